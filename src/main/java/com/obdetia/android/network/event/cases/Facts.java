/*
 * Gson fills this plain model with a fact's id, case id, timestamps, description and datetime.
 * Description and datetime stay "" when their keys are missing.
 */
package com.obdetia.android.network.event.cases;

import com.google.gson.annotations.SerializedName;

public class Facts
{
    @SerializedName("id")
    public long id;

    @SerializedName("case_id")
    public long caseId;

    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("description")
    public String description="";

    @SerializedName("datetime")
    public String datetime="";
}

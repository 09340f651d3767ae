/*
 * Gson fills this plain model with a witness's id, case id, timestamps, title, description, phone
 * and date. The title, description and date fields keep "" when their keys are missing, while
 * phone is then null.
 */
package com.obdetia.android.network.event.cases;

import com.google.gson.annotations.SerializedName;

public class Witness
{
    @SerializedName("id")
    public long id;

    @SerializedName("case_id")
    public long caseId;

    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("title")
    public String title="";

    @SerializedName("description")
    public String description="";

    @SerializedName("phone")
    public String phone;

    @SerializedName("date")
    public String date="";
}

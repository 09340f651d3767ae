package com.obdetia.android.network.event.cases;

import com.google.gson.annotations.SerializedName;

/**
 * A supporting act cited on a case. The JSON keys match SupportActEntity, so a reply can be copied
 * into the Room row by a Gson round trip.
 */
public class SupportAct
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

    @SerializedName("date")
    public String date;
}

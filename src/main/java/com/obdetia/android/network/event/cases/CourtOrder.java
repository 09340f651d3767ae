package com.obdetia.android.network.event.cases;

import com.obdetia.android.event.BaseAttachmentResponseEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A court order on a case with its attached files, mapped by Gson with no parcel support.
 */
public class CourtOrder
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
    public String date="";

    @SerializedName("attachments")
    public ArrayList<BaseAttachmentResponseEvent> attachments;
}

package com.obdetia.android.network.postvalue;

import com.google.gson.annotations.SerializedName;

/**
 * Witness body. attachments is set only on edits that remove stored files; new files travel as
 * separate multipart parts.
 */
public class AddWitnessPostValueModel {

    @SerializedName("name")
    public String name;

    @SerializedName("date")
    public String date;

    @SerializedName("phone")
    public String phone;

    @SerializedName("description")
    public String description;

    @SerializedName("attachments")
    public PostAttachment attachments;
}

package com.obdetia.android.network.postvalue;

import com.google.gson.annotations.SerializedName;

/**
 * Court order body. attachments is set only on edits that remove stored files; new files travel
 * as separate multipart parts.
 */
public class AddCourtOrderPostValueModel {

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("date")
    public String date;

    @SerializedName("attachments")
    public PostAttachment attachments;
}

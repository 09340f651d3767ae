/*
 * Holds a Gson model for one comment: its id, user name, creation time and text, each kept as a
 * string.
 */
package com.obdetia.android.network.postvalue;

import com.google.gson.annotations.SerializedName;

public class CommentListResponse {

    @SerializedName("id")
    public String mCommentId;

    @SerializedName("user_name")
    public String mUsername;

    @SerializedName("created_at")
    public String mCreatedAt;

    @SerializedName("text")
    public String mText;





}

package com.obdetia.android.network.postvalue;

import com.google.gson.annotations.SerializedName;

/**
 * Body carrying the text of one task comment.
 */
public class TaskCommentPostValue {

    @SerializedName("text")
    private String mText;

    public void setmText(String mText) {
        this.mText = mText;
    }
}

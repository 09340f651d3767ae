/*
 * Holds a Gson body with the text of one note under the "note" key.
 */
package com.obdetia.android.network.postvalue;

import com.google.gson.annotations.SerializedName;

public class PostNotesModel {

    @SerializedName("note")
    public String note;
}

/*
 * Holds a Gson body with a list of attachment ids to remove; the list starts empty so callers can
 * add ids directly.
 */
package com.obdetia.android.network.postvalue;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostAttachment {

    @SerializedName("remove")
    public ArrayList<Long> remove = new ArrayList<>();

}

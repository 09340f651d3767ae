/*
 * Gson model for keys id, name and url; id is a boxed Long, null when absent.
 */
package com.obdetia.android.network.event;

import com.google.gson.annotations.SerializedName;

public class AddOns {
    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
}

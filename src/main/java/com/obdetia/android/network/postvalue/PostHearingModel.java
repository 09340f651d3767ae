/*
 * Holds a Gson body for a hearing, with a date string and a location string sent under "date" and
 * "location".
 */
package com.obdetia.android.network.postvalue;

import com.google.gson.annotations.SerializedName;

public class PostHearingModel {

    @SerializedName("date")
    public String date;

    @SerializedName("location")
    public String location;
}

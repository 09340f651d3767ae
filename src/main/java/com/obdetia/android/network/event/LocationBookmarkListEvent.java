/*
 * Extends the message event with a list of places read from the JSON key addresses, each holding a
 * name, value, label and coordinates as strings.
 */
package com.obdetia.android.network.event;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocationBookmarkListEvent extends BaseResponseEvent {

    @SerializedName("addresses")
    public ArrayList<Location> mLocation;



    public static class Location {
        @SerializedName("name")
        public String mName;
        @SerializedName("value")
        public String mAddress;
        @SerializedName("label")
        public String mLabel;
        /**
         * The coordinates stay text; parse them before any numeric use.
         */
        @SerializedName("latitude")
        public String mLatitude;
        @SerializedName("longitude")
        public String mLongitude;
    }
}

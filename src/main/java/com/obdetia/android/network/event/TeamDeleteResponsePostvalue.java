/*
 * Holds two string lists under the JSON keys mobile_nos and pd_ids for Gson.
 */
package com.obdetia.android.network.event;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TeamDeleteResponsePostvalue {

    @SerializedName("mobile_nos")
    public ArrayList<String> mMobileNos;

    @SerializedName("pd_ids")
    public ArrayList<String> mIds;
}

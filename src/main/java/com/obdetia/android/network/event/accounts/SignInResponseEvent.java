/*
 * Extends BaseResponseEvent with device name and type strings and an int read from the JSON key
 * status.
 */
package com.obdetia.android.network.event.accounts;

import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

public class SignInResponseEvent extends BaseResponseEvent {

    @SerializedName("device_name")
    public String deviceName;
    @SerializedName("device_type")
    public String deviceType;
    @SerializedName("status")
    public int statusCode;
}

/*
 * Holds a Gson body with only a status string, sent under the "status" key.
 */
package com.obdetia.android.network.postvalue;

import com.google.gson.annotations.SerializedName;

public class CompleteAppointmentPostValues {

    @SerializedName("status")
    public String mStatus;

}

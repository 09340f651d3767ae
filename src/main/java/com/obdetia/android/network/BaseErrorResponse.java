/*
 * Gson model that reads a server error message from the JSON key "e".
 */
package com.obdetia.android.network;

import com.google.gson.annotations.SerializedName;

public class BaseErrorResponse {

    @SerializedName("e")
    public String errorMessage;
}

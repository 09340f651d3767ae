/*
 * Gson model of six string fields under keys such as access_code, encRequest, redirect_url and
 * cancel_url; nothing here checks or parses them.
 */
package com.obdetia.android.network.event;

import com.google.gson.annotations.SerializedName;

public class PaymentResponseEvent {

    @SerializedName("access_code")
    public String accessCode;
    @SerializedName("encRequest")
    public String encRequest;
    @SerializedName("redirect_url")
    public String redirectUrl;
    @SerializedName("method")
    public String method;
    @SerializedName("cancel_url")
    public String cancelUrl;
    @SerializedName("path")
    public String path;
}

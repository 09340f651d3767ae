/*
 * Declares one Retrofit JSON POST that asks the server to send an auto-responder SMS. It returns a
 * Call whose raw body the caller must read.
 */
package com.obdetia.android.network;

import com.obdetia.android.network.postvalue.AutoResponderPostValues;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AutoResponderApiServiceManager {

    @Headers("Content-Type: application/json")
    @POST("api/v1/users/send_auto_responder_sms")
    Call<ResponseBody> autoResponder(@Body AutoResponderPostValues.PostValue value);
}

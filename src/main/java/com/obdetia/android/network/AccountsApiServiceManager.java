/*
 * Declares Retrofit endpoints for reference data and for signing up or in: cities, courts, OTP
 * send and verify, sign-up, sign-in, Google SSO validation and PIN reset. Reference data, OTP and
 * SSO calls return Observables. Sign-up, sign-in and PIN reset return raw Call bodies that the
 * caller parses.
 */
package com.obdetia.android.network;

import com.obdetia.android.network.event.CourtMasterResponseEvent;
import com.obdetia.android.network.event.accounts.APIGoogleSSOResponseEvent;
import com.obdetia.android.network.event.accounts.CitiesResponseEvent;
import com.obdetia.android.network.event.accounts.SendOtpResponseEvent;
import com.obdetia.android.network.event.accounts.VerifyOtpResponseEvent;
import com.obdetia.android.network.postvalue.SignupPostValuesModel;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface AccountsApiServiceManager {

    @Headers("Content-Type: application/json")
    @GET("api/v1/cities")
    Observable<CitiesResponseEvent> getCities();

    /**
     * The country filter is fixed in the path, so this method can only ever request the list for
     * that single value.
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/court_master/list?countries=IN")
    Observable<CourtMasterResponseEvent> getCourtMaster();

    @Headers("Content-Type: application/json")
    @POST("api/v1/users/send_otp")
    Observable<SendOtpResponseEvent> postSendOtp(@Body HashMap<String, String> values);

    /**
     * Targets the same send_otp endpoint as postSendOtp, but its map allows non-string values, so
     * numbers or booleans are serialized as JSON numbers or booleans rather than strings.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/users/send_otp")
    Observable<SendOtpResponseEvent> requestCall(@Body HashMap<String, Object> values);

    @Headers("Content-Type: application/json")
    @POST("api/v1/users/verify_otp")
    Observable<VerifyOtpResponseEvent> postVerifyOtp(@Body HashMap<String, String> values);

    @Headers("Content-Type: application/json")
    @POST("api/v1/users/signup")
    Call<ResponseBody> postSignUp(@Body SignupPostValuesModel values);

    @Headers("Content-Type: application/json")
    @POST("api/v1/users/signin")
    Call<ResponseBody> postSignIn(@Body HashMap<String, Object> values);

    /**
     * Unlike its neighbours, this declares no explicit Content-Type header, so the body's media
     * type comes from the converter that serializes the map.
     */
    @POST("api/v1/users/validate_google_sso?")
    Observable<APIGoogleSSOResponseEvent> postGoogleSSSO(@Body HashMap<String, String> values);

    @Headers("Content-Type: application/json")
    @POST("api/v1/users/reset_pin")
    Call<ResponseBody> postForgetPin(@Body HashMap<String, String> values);

}

/*
 * Declares Retrofit endpoints for account actions that need a signed-in session: sign-out, linking
 * an advocate, resending the verification email and fetching advocate suggestions. The three Call
 * methods do nothing until the caller executes or enqueues them. The Observable method sends its
 * request when it is subscribed to.
 */
package com.obdetia.android.network;

import com.obdetia.android.network.event.accounts.RegistrationNameSuggestionResponseEvent;
import com.obdetia.android.network.postvalue.LinkAdvocatePostValuesModel;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface AccountSignedApiServiceManager {

    @Headers("Content-Type: application/json")
    @POST("api/v1/users/signout")
    Call<ResponseBody> postSignOut(@Body HashMap<String, String> values);
    @Headers("Content-Type: application/json")
    @POST("api/v1/users/link_advocate_to_user")
    Call<ResponseBody> postLinkAdvocate(@Body LinkAdvocatePostValuesModel values);
    /**
     * Sends a POST with no request body at all, even though it declares a JSON content type.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/users/resend_email_verification")
    Call<ResponseBody> resendEmail();
    @Headers("Content-Type: application/json")
    @GET("api/v1/users/suggest_matching_advocates")
    Observable<RegistrationNameSuggestionResponseEvent> getRegistrationNameSuggestions();

}

/*
 * Sends OTP, sign-in and PIN-reset requests to the accounts API and reports each outcome on the
 * application event bus. An injectDependencies overload must run first: it fills the injected
 * fields and builds mRestClientManager, which every request uses. Each request checks connectivity
 * first and, when offline, posts DISCONNECTED on the bus instead of calling the server. The OTP
 * requests go through Rx with injected subscribers handling the responses, while signIn and
 * forgetPin use Retrofit callbacks that turn status codes into response or error events.
 */
package com.obdetia.android.account.controller;

import android.content.Context;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.account.PassCodeActivity;
import com.obdetia.android.account.SignInActivity;
import com.obdetia.android.account.SignInFromCallActivity;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.Params;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.accounts.ForgetPinResponseEvent;
import com.obdetia.android.network.event.accounts.SendOtpResponseEvent;
import com.obdetia.android.network.event.accounts.SignInResponseEvent;
import com.obdetia.android.network.event.accounts.VerifyOtpResponseEvent;
import com.obdetia.android.util.DeviceUtils;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignInController {

    @Inject
    RestClientManagerFactory mRestClientManagerFactory;

    @Inject
    Provider<Subscriber<SendOtpResponseEvent>> mSendOtpResponseEventSubscriber;

    @Inject
    Provider<Subscriber<VerifyOtpResponseEvent>> mVerifyOtpResponseEventSubscriber;

    @Inject
    ObdeTiaApplication mApp;
    /**
     * Set by injectDependencies and null until then, so a request made earlier throws a
     * NullPointerException.
     */
    private RestClientManager mRestClientManager;
    /**
     * Response header whose value is saved as the auth cookie after a successful sign-in.
     */
    static final String RESPONSE_COOKIE_NAME = "Set-Cookie";


    /**
     * Injection must come before getRestClient, since it sets mRestClientManagerFactory; init is
     * called on the activity only after the client exists.
     */
    public void injectDependencies(SignInActivity signInActivity){
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(signInActivity);
        signInActivity.init();
    }

    public void injectDependencies(SignInFromCallActivity signInActivity){
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(signInActivity);
        signInActivity.init();
    }

    /**
     * Unlike the other overloads, this one does not call init on the activity.
     */
    public void injectDependencies(PassCodeActivity signInActivity){
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(signInActivity);
    }

    public void sendOtp(String phone){
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("mobile",phone);
        // Offline, no request is made; the DISCONNECTED state is posted so listeners can react.
        if(NetworkChangeReceiver.isConnected(mApp.getApplicationContext())){
            // The call runs on the io scheduler and the result is delivered on the main thread to
            // a subscriber taken from the provider for each request.
            mRestClientManager.getAccountsAPIs().postSendOtp(hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mSendOtpResponseEventSubscriber.get());
        }else{
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    public void requestCall(String phone){
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("mobile",phone);
        // call_out is the only extra field compared with sendOtp's body, and the response goes to
        // the same send-OTP subscriber, so both responses are handled alike.
        hashMap.put("call_out", true);
        if(NetworkChangeReceiver.isConnected(mApp.getApplicationContext())){
            mRestClientManager.getAccountsAPIs().requestCall(hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mSendOtpResponseEventSubscriber.get());
        }else{
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    public void verifyOtp(String phone, String otp){
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("mobile",phone);
        hashMap.put("otp",otp);
        if(NetworkChangeReceiver.isConnected(mApp.getApplicationContext())){
            // cache() shares one network call among all subscribers of this observable and replays
            // its result; one subscriber is attached here.
            mRestClientManager.getAccountsAPIs().postVerifyOtp(hashMap)
                    .cache()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mVerifyOtpResponseEventSubscriber.get());
        }else{
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    public void signIn(final Context context, String phone, String otp, String pin, boolean isForceLogin){
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("mobile",phone);
        hashMap.put("otp",otp);
        hashMap.put("pin",pin);
        hashMap.put("device_type","Android");
        hashMap.put("device_name", DeviceUtils.getDeviceName());
        // force_login is sent only when true; otherwise the key is absent from the body.
        if(isForceLogin)
            hashMap.put("force_login",true);
        // An empty string is sent when no device token has been stored.
        hashMap.put("device_token",AccountPreferenceUtils.newInstance(mApp.getApplicationContext()).getStringPrefs("device_token",""));
        if(NetworkChangeReceiver.isConnected(mApp.getApplicationContext())){
            mRestClientManager.getAccountsAPIs().postSignIn(hashMap)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            int statusCode = response.code();
                            SignInResponseEvent signInResponseEvent = new SignInResponseEvent();
                            if(statusCode==Params.StatusCode.OK){
                                //get auth token
                                String auth = response.headers().get(RESPONSE_COOKIE_NAME);
                                AccountPreferenceUtils.newInstance(context).set("auth_cookie",auth);
                                signInResponseEvent.statusCode = Params.StatusCode.OK;
                                ObdeTiaApplication.getBus().post(signInResponseEvent);
                            }else if(statusCode==Params.StatusCode.BAD_REQUEST){
                                try {
                                    // With no error body, nothing is posted for this response.
                                    if (response.errorBody() != null) {
                                        String errorResponse = response.errorBody().string();
                                        signInResponseEvent = new Gson().fromJson(errorResponse, SignInResponseEvent.class);
                                        // Gson returns null for an empty body; that case becomes a
                                        // generic retry error.
                                        if(signInResponseEvent!=null) {
                                            signInResponseEvent.statusCode = Params.StatusCode.BAD_REQUEST;
                                            ObdeTiaApplication.getBus().post(signInResponseEvent);
                                        }else{
                                            ObdeTiaApplication.getBus().post(new ErrorResponseEvent("Try again","sign_in"));
                                        }
                                    }
                                } catch (IOException | JsonParseException e) {
                                    e.printStackTrace();
                                    // Reading or parsing failures also become the generic retry
                                    // error, tagged sign_in like the other sign-in errors.
                                    LogUtils.logException(e);
                                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent("Try again","sign_in"));
                                }
                            }else{
                                // Any other status is reported with the HTTP reason phrase as the
                                // message.
                                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(),"sign_in"));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // onFailure covers transport errors such as a timeout, where there is
                            // no HTTP status at all.
                            ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(),"sign_in"));
                        }
                    });
        }else{
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    public void forgetPin(Context context, String phone, String otp, String pin, String dob){
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("mobile",phone);
        hashMap.put("otp",otp);
        hashMap.put("pin",pin);
        hashMap.put("dob", dob);
        if(NetworkChangeReceiver.isConnected(mApp.getApplicationContext())){
            mRestClientManager.getAccountsAPIs().postForgetPin(hashMap)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            int statusCode = response.code();
                            // Only a 200 counts as success; every other status is reported with
                            // the reason phrase, and no body is read.
                            if(statusCode==Params.StatusCode.OK){
                                ObdeTiaApplication.getBus().post(new ForgetPinResponseEvent());
                            }else {
                                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(),"forget_pin"));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(),"forget_pin"));
                        }
                    });
        }else{
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }
}

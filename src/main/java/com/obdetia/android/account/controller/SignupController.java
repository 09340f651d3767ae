/*
 * Runs the account sign-up flow against a REST backend: Google sign-in token exchange,
 * registration, sign-out, lookup lists (cities, registration name suggestions, court master) and
 * advocate linking. injectDependencies must run first, because it fills the injected fields and
 * builds mRestClientManager, which every network method uses. Each network method checks
 * connectivity through NetworkChangeReceiver first, and all but getUnverifiedEmail post the
 * DISCONNECTED state on the application bus when offline. Lookup lists and Google sign-in deliver
 * results through injected RxJava subscribers. The other calls use Retrofit callbacks that post a
 * success event or an ErrorResponseEvent on the same bus, tagged with a string such as "sign_up"
 * so listeners can tell the calls apart.
 */
package com.obdetia.android.account.controller;

import android.app.Activity;
import android.content.Context;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.BaseErrorResponse;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.Params;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.CourtMasterResponseEvent;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.accounts.APIGoogleSSOResponseEvent;
import com.obdetia.android.network.event.accounts.CitiesResponseEvent;
import com.obdetia.android.network.event.accounts.LinkAdvocateResponseEvent;
import com.obdetia.android.network.event.accounts.LogOutResponseEvent;
import com.obdetia.android.network.event.accounts.RegistrationNameSuggestionResponseEvent;
import com.obdetia.android.network.event.accounts.SendOtpResponseEvent;
import com.obdetia.android.network.event.accounts.SignUpResponseEvent;
import com.obdetia.android.network.postvalue.LinkAdvocatePostValuesModel;
import com.obdetia.android.network.postvalue.SignupPostValuesModel;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignupController {

    @Inject
    ObdeTiaApplication mApp;

    /**
     * Not injected: it is built in injectDependencies from the factory and the given Activity, so
     * it stays null until that call.
     */
    private RestClientManager mRestClientManager;

    @Inject
    RestClientManagerFactory mRestClientManagerFactory;

    /**
     * Held as a Provider, and get() is called once per request, so each request subscribes
     * whatever instance the binding supplies at that moment.
     */
    @Inject
    Provider<Subscriber<CitiesResponseEvent>> mCitiesResponseEventSubscriber;

    @Inject
    Provider<Subscriber<RegistrationNameSuggestionResponseEvent>> mRegistrationNameSuggestionSubscriber;

    @Inject
    Provider<Subscriber<CourtMasterResponseEvent>> mCourtMasterResponseEventSubscriber;

    @Inject
    Provider<Subscriber<APIGoogleSSOResponseEvent>> mAPIGoogleSSOResponseEventSubscriber;

    public void injectDependencies(Activity context) {
        // Must come before the next line, because mRestClientManagerFactory is one of the fields
        // this injection fills.
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(context);
    }

    /**
     * Sends the Google ID token under the key "id_token". The reply reaches
     * mAPIGoogleSSOResponseEventSubscriber, not the bus.
     */
    public void googleSSO(String idToken) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id_token", idToken);
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread)
            // delivers the subscriber callbacks on the Android main thread. cache() shares one
            // result among any subscribers that attach.
            mRestClientManager.getAccountsAPIs().postGoogleSSSO(hashMap)
                    .cache()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mAPIGoogleSSOResponseEventSubscriber.get());
        } else {
            // When offline no request is made, and the bus receives the enum constant itself
            // rather than an event object.
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    /**
     * Builds the sign-up body from the arguments plus the device fields and the role flags stored
     * earlier, then posts it. courtMasterIds must not be null, because addAll on null throws
     * NullPointerException. For example, ids {3, 7} end up in
     * profileDetails.regPremises.courtMaster.ids.
     */
    public void doSignUp(final Context context, String fullName, String gender, String mobile, String email, String otpReference, HashSet<Long> courtMasterIds, String securityPin, String dob, String googleSSOEr) {
        SignupPostValuesModel signupPostValuesModel = new SignupPostValuesModel();
        signupPostValuesModel.fullName = fullName;
        signupPostValuesModel.gender = gender;
        signupPostValuesModel.mobile = mobile;
        signupPostValuesModel.email = email;
        signupPostValuesModel.otp = otpReference;
        signupPostValuesModel.pin = securityPin;
        signupPostValuesModel.dob = dob;
        signupPostValuesModel.deviceType = "Android";
        signupPostValuesModel.googleSSOEr = googleSSOEr;
        // Final so that the response callback can write the role flags through the same instance.
        final AccountPreferenceUtils preferenceUtils = AccountPreferenceUtils.newInstance(mApp.getApplicationContext());
        signupPostValuesModel.deviceToken = preferenceUtils.getStringPrefs("device_token", "");
        SignupPostValuesModel.ProfileDetails profileDetails = new SignupPostValuesModel.ProfileDetails();
        profileDetails.regPremises.courtMaster.ids.addAll(courtMasterIds);
        signupPostValuesModel.profileDetails = profileDetails;
        // Reads the JSON of an earlier SendOtpResponseEvent. Gson returns null for null input, so
        // a sign-in reference must already be stored or the role-flag lines throw before any
        // request is sent.
        String signInReferenceJson = preferenceUtils.getStringPrefs("sing_in_reference");
        final SendOtpResponseEvent event = new Gson().fromJson(signInReferenceJson, SendOtpResponseEvent.class);
        // The role flags come from the stored OTP reference, not from the user's input or the
        // server's reply.
        signupPostValuesModel.mIsAdmin = event.mIsAdmin;
        signupPostValuesModel.mIsClient = event.mIsClient;
        signupPostValuesModel.mIsTeamMember = event.mIsTeamMember;
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.getAccountsAPIs().postSignUp(signupPostValuesModel).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only the CREATED status counts as success; any other status, including other
                    // 2xx codes, takes the error branch.
                    if (response.code() == Params.StatusCode.CREATED) {
                        // Stores the raw Set-Cookie header value; OkHttp's get returns null when
                        // the header is absent.
                        String cookie = response.headers().get("Set-Cookie");
                        // The cookie goes through a preference instance built from the caller's
                        // context, while the role flags use the application-context instance
                        // captured above.
                        AccountPreferenceUtils.newInstance(context).set("auth_cookie", cookie);
                        preferenceUtils.set("is_admin", event.mIsAdmin);
                        preferenceUtils.set("is_client", event.mIsClient);
                        preferenceUtils.set("is_team_member", event.mIsTeamMember);
                        // The event carries no data, so listeners learn only that sign-up
                        // succeeded.
                        ObdeTiaApplication.getBus().post(new SignUpResponseEvent());
                    } else {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        if (response.errorBody() != null) {
                            try {
                                // Assumes the error body is JSON shaped like BaseErrorResponse;
                                // an empty or malformed body is reported with the status message.
                                BaseErrorResponse object = gsonBuilder.create().fromJson(response.errorBody().string(), BaseErrorResponse.class);
                                // errorBody().string() consumes the body, so it can be read only
                                // once and is parsed directly here.
                                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(object != null ? object.errorMessage : response.message(), "sign_up"));
                            } catch (IOException e) {
                                // A read failure is only printed, and no event is posted, so
                                // "sign_up" listeners receive nothing in this case.
                                e.printStackTrace();
                            } catch (JsonParseException e) {
                                // Malformed JSON in the error body falls back to the HTTP status
                                // message.
                                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(), "sign_up"));
                            }
                        } else {
                            ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(), "sign_up"));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Called for transport failures such as no route or a timeout. t.getMessage()
                    // can be null, and it is passed on as is.
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "sign_up"));
                }
            });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    /**
     * Same request and reply handling as doSignUp, but the caller supplies a model with the
     * personal and profile fields already filled. Only deviceType, deviceToken and the three role
     * flags are overwritten here, and a stored sign-in reference is required in the same way.
     */
    public void doSignUpPostValue(final Context context, SignupPostValuesModel thePostValuesModel) {
        thePostValuesModel.deviceType = "Android";
        final AccountPreferenceUtils preferenceUtils = AccountPreferenceUtils.newInstance(mApp.getApplicationContext());
        thePostValuesModel.deviceToken = preferenceUtils.getStringPrefs("device_token", "");
        String signInReferenceJson = preferenceUtils.getStringPrefs("sing_in_reference");
        final SendOtpResponseEvent event = new Gson().fromJson(signInReferenceJson, SendOtpResponseEvent.class);
        thePostValuesModel.mIsAdmin = event.mIsAdmin;
        thePostValuesModel.mIsClient = event.mIsClient;
        thePostValuesModel.mIsTeamMember = event.mIsTeamMember;
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.getAccountsAPIs().postSignUp(thePostValuesModel).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The success and error handling below matches doSignUp line for line, so a
                    // change to one should be mirrored in the other.
                    if (response.code() == Params.StatusCode.CREATED) {
                        String cookie = response.headers().get("Set-Cookie");
                        AccountPreferenceUtils.newInstance(context).set("auth_cookie", cookie);
                        preferenceUtils.set("is_admin", event.mIsAdmin);
                        preferenceUtils.set("is_client", event.mIsClient);
                        preferenceUtils.set("is_team_member", event.mIsTeamMember);
                        ObdeTiaApplication.getBus().post(new SignUpResponseEvent());
                    } else {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        if (response.errorBody() != null) {
                            try {
                                // The error body is consumed by string() here, so it cannot be
                                // read a second time.
                                BaseErrorResponse object = gsonBuilder.create().fromJson(response.errorBody().string(), BaseErrorResponse.class);
                                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(object != null ? object.errorMessage : response.message(), "sign_up"));
                            } catch (IOException e) {
                                // As in doSignUp, a read failure posts no event.
                                e.printStackTrace();
                            } catch (JsonParseException e) {
                                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(), "sign_up"));
                            }
                        } else {
                            ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(), "sign_up"));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "sign_up"));
                }
            });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    /**
     * Sends the stored device token through the signed API client, so the request goes out with
     * whatever that client attaches for an authenticated session.
     */
    public void signOut() {
        HashMap<String, String> pushToken = new HashMap<>();
        pushToken.put("device_token", AccountPreferenceUtils.newInstance(mApp.getApplicationContext()).getStringPrefs("device_token", ""));
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.getAccountsSignedAPIs().postSignOut(pushToken).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only an OK status clears local state: logged_in becomes false and the
                    // security PIN is blanked. The auth cookie and role flags are left in place.
                    if (response.code() == Params.StatusCode.OK) {
                        AccountPreferenceUtils.newInstance(mApp.getApplicationContext()).set("logged_in", false);
                        AccountPreferenceUtils.newInstance(mApp.getApplicationContext()).set("security_pin", "");
                        ObdeTiaApplication.getBus().post(new LogOutResponseEvent());
                    } else {
                        // Any other status leaves local state untouched, so the user still counts
                        // as logged in on the device.
                        ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(), "log_out"));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A transport failure also leaves the local login state unchanged.
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "log_out"));
                }
            });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    /**
     * Same Rx pipeline as googleSSO, delivering to a fresh subscriber from
     * mCitiesResponseEventSubscriber.
     */
    public void getCities() {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.getAccountsAPIs().getCities()
                    .cache()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mCitiesResponseEventSubscriber.get());
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    /**
     * Uses the signed API client, unlike getCities and getCourtMaster, which use getAccountsAPIs.
     */
    public void getRegistrationNameSuggestions() {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.getAccountsSignedAPIs().getRegistrationNameSuggestions()
                    .cache()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mRegistrationNameSuggestionSubscriber.get());
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    public void getCourtMaster() {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.getAccountsAPIs().getCourtMaster()
                    .cache()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mCourtMasterResponseEventSubscriber.get());
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    /**
     * Copies the ids into a new HashSet owned by the request body. A null set throws
     * NullPointerException before the connectivity check.
     */
    public void linkAdvocate(Set<Long> advocates) {
        final LinkAdvocatePostValuesModel valuesModel = new LinkAdvocatePostValuesModel();
        valuesModel.advocateIds = new HashSet<>();
        valuesModel.advocateIds.addAll(advocates);
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.getAccountsSignedAPIs().postLinkAdvocate(valuesModel).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only an OK status produces LinkAdvocateResponseEvent; every other status
                    // becomes an error tagged "link_advocate".
                    if (response.code() == Params.StatusCode.OK) {
                        ObdeTiaApplication.getBus().post(new LinkAdvocateResponseEvent());
                    } else {
                        ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(), "link_advocate"));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "link_advocate"));
                }
            });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    /**
     * Asks the signed API to resend the verification email. Both callbacks are empty and nothing
     * is posted when offline, so callers receive no signal for any outcome.
     */
    public void getUnverifiedEmail() {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.getAccountsSignedAPIs().resendEmail().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
    }
}

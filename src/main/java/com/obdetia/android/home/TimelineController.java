/*
 * Fetches timeline data over the REST client and turns the results into stored rows, preferences
 * and events on the application bus. One of the injectDependencies overloads must run first. It
 * fills the injected fields and then builds mRestClientManager from the factory, and every request
 * method uses that client. Each request method first checks connectivity and, when isConnected
 * reports no connection, posts DISCONNECTED instead of calling the server. All requests except
 * saveProfile are RxJava observables run on the io scheduler. Their results reach the UI thread
 * either through observeOn(mainThread) or through mActivity.runOnUiThread, while saveProfile uses
 * a Retrofit Call with enqueue.
 */
package com.obdetia.android.home;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.ErrorDialogActivity;
import com.obdetia.android.R;
import com.obdetia.android.database.contract.CourtCalendarContract;
import com.obdetia.android.database.contract.ProfileContract;
import com.obdetia.android.network.HolidayResponseEvent;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.Params;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.CourtCalendarHolidayResponseEvent;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.ProfilePreferenceResponseEvent;
import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.network.event.UserActivityResponseEvent;
import com.obdetia.android.network.event.cases.ProfileEditEvent;
import com.obdetia.android.network.postvalue.ProfilePostValuesModel;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.SharedPreference.CommonPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimelineController {
    /**
     * Supplies the context, the content resolver and the connectivity checks. It is set only by
     * injection, so it stays null until an injectDependencies overload has run.
     */
    @Inject
    ObdeTiaApplication mApp;
    @Inject
    RestClientManagerFactory mRestClientManagerFactory;
    /**
     * This is a provider rather than one subscriber, so getUserActivityList asks it for a
     * subscriber on every call instead of reusing a single RxJava Subscriber.
     */
    @Inject
    Provider<Subscriber<UserActivityResponseEvent>> mUserActivityResponseEventSubscriber;
    /**
     * The subscribers that run on the io scheduler call runOnUiThread on this activity to post bus
     * events on the UI thread. Only the Fragment and Activity overloads set it.
     */
    private Activity mActivity;
    /**
     * Built from mRestClientManagerFactory after injection. Every request method reads it, so it
     * must be set before any request is made.
     */
    private RestClientManager mRestClientManager;

    /**
     * Takes the activity the fragment is attached to, and reads getActivity() twice, once for
     * mActivity and once for the client.
     */
    void injectDependencies(TimelineFragment fragment) {
        mActivity = fragment.getActivity();
        // Injection must come before the next line, because injection is what sets
        // mRestClientManagerFactory.
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(fragment.getActivity());
    }

    public void injectDependencies(Activity activity) {
        mActivity = activity;
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(activity);
    }

    /**
     * Builds the REST client from the application alone and sets no activity reference.
     */
    public void injectDependencies(Application application) {
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(application);
    }

    /**
     * Returns the request without subscribing to it. cache() lets several subscribers share one
     * server call and replay its result, and observeOn delivers the items on the main thread.
     */
    public Observable<UserActivityResponseEvent> getUserActivity(String personalDetailId) {
        return mRestClientManager.
                getCommonAPIs().
                getUserActivity(personalDetailId).
                cache().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    public void getUserActivityList(String personalDetailId) {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            // Posts CONNECTED before the request starts, so listeners learn the connectivity state
            // even if the call later fails.
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.CONNECTED);
            // Uses the same chain as getUserActivity but subscribes at once, with the subscriber
            // taken from the injected provider handling the result.
            mRestClientManager.
                    getCommonAPIs().
                    getUserActivity(personalDetailId).
                    cache().
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(mUserActivityResponseEventSubscriber.get());
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }


    /**
     * Only holidays of states whose name appears in stateNames are stored; an empty list still
     * clears the table and stores nothing.
     */
    void getCourtCalendarHolidays(final ArrayList<String> stateNames) {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            // There is no observeOn here, so onNext and onError run on the io scheduler. The
            // database writes stay off the main thread, and the bus posts go through
            // mActivity.runOnUiThread.
            mRestClientManager.
                    getCommonAPIs().
                    getCourtCalendarHolidays().
                    cache().
                    subscribeOn(Schedulers.io()).
                    subscribe(new Subscriber<CourtCalendarHolidayResponseEvent>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {
                            // checkError receives the error first, and then an ErrorResponseEvent
                            // tagged court_holiday is posted on the UI thread.
                            ErrorDialogActivity.Companion.checkError(e, mApp.getApplicationContext());
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(),
                                            "court_holiday"));
                                }
                            });
                        }

                        @Override
                        public void onNext(CourtCalendarHolidayResponseEvent courtCalendarHolidayResponseEvent) {
                            if (courtCalendarHolidayResponseEvent == null) return;
                            // Every stored holiday is deleted before the inserts, so rows for
                            // states that are no longer listed do not remain in the table.
                            mApp.getContentResolver().delete(CourtCalendarContract.CONTENT_URI, null, null);
                            Log.i("vvTL", "datecheck" + stateNames);

                            for (CourtCalendarHolidayResponseEvent.Country country : courtCalendarHolidayResponseEvent.countries) {
                                for (CourtCalendarHolidayResponseEvent.State state : country.states) {
                                    // Matching is an exact contains() on the state name. Example:
                                    // with stateNames [Kerala], a country holding Kerala and Goa
                                    // gives one insert per Kerala holiday, each stored with the
                                    // name Kerala, and Goa is skipped.
                                    if (stateNames.contains(state.name)) {
                                        for (CourtCalendarHolidayResponseEvent.Holiday holiday : state.holidays) {
                                            mApp.getContentResolver().insert(CourtCalendarContract.CONTENT_URI,
                                                    CourtCalendarContract.getContentValues(holiday, state.name));
                                        }
                                    }
                                }
                            }
                            // Stores the current year as a decimal string under
                            // last_calendar_sync_year, and only after all the inserts have
                            // finished.
                            Calendar calendar = Calendar.getInstance();
                            CommonPreferenceUtils.
                                    newInstance(mApp.getApplicationContext()).
                                    set("last_calendar_sync_year", String.valueOf(calendar.get(Calendar.YEAR)));
                            // HolidayResponseEvent is posted after the writes, so a listener that
                            // reloads the table sees the new rows.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ObdeTiaApplication.getBus().post(new HolidayResponseEvent());
                                }
                            });
                        }
                    });


        } else
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);

    }

    /**
     * Requests the profile with only personal_detail included and writes nothing to storage. It
     * only reports the result or the error.
     */
    void getProfileForValidityCheck(final boolean needEventCallBacks) {
        HashMap<String, String> map = new HashMap<>();
        map.put("include", "personal_detail");
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.
                    getCommonAPIs().
                    getProfiles(map).
                    cache().
                    subscribeOn(Schedulers.io()).
                    subscribe(new Subscriber<ProfileResponseEvent>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {
                            e.printStackTrace();
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The value -1 marks a failure with no HTTP status, such as a
                                    // network error. Example: an HttpException with code 500 gives
                                    // errorCode 500, and an ErrorResponseEvent tagged get_profile
                                    // carries that 500.
                                    int errorCode = -1;
                                    if (e instanceof HttpException)
                                        errorCode = ((HttpException) e).code();
                                    // An unauthorized status opens ErrorDialogActivity with a
                                    // Security title, the invalid_user text and a Login button,
                                    // and no ErrorResponseEvent is posted.
                                    if (errorCode == Params.StatusCode.UN_AUTHORIZED) {
                                        if (mActivity != null) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("title", "Security");
                                            bundle.putString("content", mActivity.getString(R.string.invalid_user));
                                            bundle.putString("positive_btn_text", "Login");
                                            ErrorDialogActivity.Companion.start(mActivity, bundle);
                                        }
                                    } else {
                                        ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(),
                                                "get_profile", errorCode));
                                    }
                                }
                            });
                        }

                        @Override
                        public void onNext(final ProfileResponseEvent profileResponseEvent) {
                            if (profileResponseEvent == null) return;
                            // When needEventCallBacks is false, a successful response has no
                            // visible effect.
                            if (needEventCallBacks) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ObdeTiaApplication.getBus().post(profileResponseEvent);
                                    }
                                });
                            }

                        }

                    });

        } else
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);

    }

    /**
     * Requests the full profile with every listed include. On success it stores the validity date,
     * the role flags and a single profile row, and then it may post the event.
     */
    void getProfile(final boolean needEventCallBacks) {
        HashMap<String, String> map = new HashMap<>();
        map.put("include", "personal_detail,contact_detail,address,prof_details,team_members,team_stats,staff_requests");
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.
                    getCommonAPIs().
                    getProfiles(map).
                    cache().
                    subscribeOn(Schedulers.io()).
                    subscribe(new Subscriber<ProfileResponseEvent>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {
                            e.printStackTrace();
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Unlike getProfileForValidityCheck, an unauthorized status is
                                    // posted here as an ordinary ErrorResponseEvent.
                                    int errorCode = -1;
                                    if (e instanceof HttpException)
                                        errorCode = ((HttpException) e).code();
                                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(),
                                            "get_profile", errorCode));
                                }
                            });
                        }

                        @Override
                        public void onNext(final ProfileResponseEvent profileResponseEvent) {
                            if (profileResponseEvent == null) return;
                            AccountPreferenceUtils accountPreferenceUtils =
                                    AccountPreferenceUtils.newInstance(mApp.getApplicationContext());
                            // validity_date is written before the role check, so it is updated
                            // even when the role list is empty.
                            accountPreferenceUtils.set("validity_date", profileResponseEvent.validity);
                            /*User Roles*/
                            ArrayList<String> roleList = new ArrayList<>();
                            // When isEmptyList reports the roles empty, the three flags keep their
                            // stored values. Example: roles [STAFF, ADMIN] set is_admin to true
                            // and leave the other two false.
                            if (!Utils.isEmptyList(profileResponseEvent.mRoles)) {
                                roleList.addAll(profileResponseEvent.mRoles);
                                // Only the first match in the order ADMIN, CLIENT, STAFF sets a
                                // flag. All flags are cleared first, so a role removed on the
                                // server does not keep its old flag.
                                accountPreferenceUtils.set("is_admin", false);
                                accountPreferenceUtils.set("is_client", false);
                                accountPreferenceUtils.set("is_team_member", false);
                                if (roleList.contains("ADMIN")) {
                                    accountPreferenceUtils.set("is_admin", true);
                                } else if (roleList.contains("CLIENT")) {
                                    accountPreferenceUtils.set("is_client", true);
                                } else if (roleList.contains("STAFF")) {
                                    accountPreferenceUtils.set("is_team_member", true);
                                }
                            }

                            /*Delete and Insert the profile data to db*/
                            mApp.getContentResolver().delete(ProfileContract.CONTENT_URI, null, null);
                            // Together with the delete just before it, this leaves the profile
                            // table holding only this one row.
                            mApp.getContentResolver().insert(ProfileContract.CONTENT_URI, ProfileContract.getContentValues(profileResponseEvent));

                            // The event is posted only after the database write, so listeners that
                            // read the table see the new profile.
                            if (needEventCallBacks) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ObdeTiaApplication.getBus().post(profileResponseEvent);
                                    }
                                });
                            }
                        }
                    });

        } else
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);

    }


    /**
     * Results arrive on the main thread through observeOn, unlike the profile requests above, so
     * no runOnUiThread step is needed here.
     */
    public void getProfilePreference() {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.
                    getCommonAPIs().getProfilePreference().
                    cache().
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<ProfilePreferenceResponseEvent>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors go only to checkError, and no ErrorResponseEvent is posted
                            // for this request.
                            ErrorDialogActivity.Companion.checkError(e, mApp.getApplicationContext());
                        }

                        @Override
                        public void onNext(ProfilePreferenceResponseEvent profilePreferenceResponseEvent) {
                            if (profilePreferenceResponseEvent == null) return;
                            // The whole response object is serialized with Gson and stored under
                            // profile_preference.
                            AccountPreferenceUtils.newInstance(mApp.getApplicationContext()).set("profile_preference",
                                    new Gson().toJson(profilePreferenceResponseEvent));
                        }
                    });

        } else
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);

    }

    /**
     * Sends the edited profile as a Retrofit Call rather than an observable. enqueue runs the call
     * asynchronously and reports through the callback.
     */
    public void saveProfile(ProfilePostValuesModel profilePostValuesModel) {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.
                    getCommonAPIs().saveProfiles(profilePostValuesModel).
                    enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // Only a status equal to Params.StatusCode.OK counts as success. Any
                            // other code posts an ErrorResponseEvent tagged edit_profile with an
                            // empty message.
                            if (response.code() == Params.StatusCode.OK) {
                                ObdeTiaApplication.getBus().post(new ProfileEditEvent());
                            } else {
                                ObdeTiaApplication.getBus().post(new ErrorResponseEvent("", "edit_profile"));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // onFailure covers calls that produced no HTTP response, and it passes
                            // on the Throwable's message.
                            ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "edit_profile"));
                        }
                    });

        } else
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
    }
}

/*
 * Calls the team endpoints through a RestClientManager and reports every outcome as an event on
 * the application bus instead of returning values. injectDependencies must run first: it stores
 * the Activity, fills the injected fields and builds mRestClientManager, and all the calls use
 * these. The write calls use Retrofit enqueue callbacks. The two reads subscribe on the io
 * scheduler and switch back with mActivity.runOnUiThread before posting. Every method except
 * deleteTeamMember checks connectivity first, and when offline it posts the DISCONNECTED state
 * itself to the bus.
 */
package com.obdetia.android.team;

import android.app.Activity;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.Params;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.AddOrDeleteTeamResponseEvent;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.network.event.TeamDeleteResponsePostvalue;
import com.obdetia.android.network.event.accounts.ChangeRoleCompleteResponseEvent;
import com.obdetia.android.network.postvalue.AddTeamMemberPostValue;
import com.obdetia.android.network.postvalue.ChangeTeamMemberPostValue;
import com.obdetia.android.network.postvalue.RejectTeamMemberPostValue;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Calls the team APIs and posts the results as events over the {@link com.obdetia.android.ObdeTiaApplication#getBus()}
 */
public class TeamController {

    /**
     * These three are set by the component inside injectDependencies and stay null after the
     * no-arg constructor until then.
     */
    @Inject
    RestClientManagerFactory mRestClientManagerFactory;
    @Inject
    ObdeTiaApplication mApp;
    @Inject
    AccountPreferenceUtils mAccountPreferenceUtils;
    /**
     * Used only by the two reads to post on the UI thread, which means this controller keeps a
     * reference to the Activity.
     */
    private Activity mActivity;
    /**
     * Built for a specific Activity by the factory, so a controller is bound to the Activity it
     * was set up with.
     */
    private RestClientManager mRestClientManager;

    /**
     * Leaves every field null, so injectDependencies must be called before any request method.
     */
    public TeamController() {
    }

    /**
     * This overload also sets mActivity, which getTeamStats and getTeamMember use for
     * mActivity.runOnUiThread afterwards.
     */
    public void injectDependencies(MyTeamActivity activity) {
        this.mActivity = activity;
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(activity);
    }

    /**
     * Same steps as the MyTeamActivity overload; Java chooses that overload only when the
     * argument's static type is MyTeamActivity.
     */
    public void injectDependencies(Activity activity) {
        this.mActivity = activity;
        // Injection must come before getRestClient, because mRestClientManagerFactory is null
        // until the component fills it.
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(activity);
    }

    public void addTeamMember(AddTeamMemberPostValue addTeamMemberPostValue) {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.getTeamApis().addTeamMember(addTeamMemberPostValue).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // For a non-2xx status the error carries the code, for example 409, so
                    // subscribers can branch on it; only a success posts
                    // AddOrDeleteTeamResponseEvent.
                    if (!response.isSuccessful()) {
                        ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(), "add_team_member", response.code()));
                        return;
                    }
                    ObdeTiaApplication.getBus().post(new AddOrDeleteTeamResponseEvent());
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    // A transport failure uses the two-argument ErrorResponseEvent, which has no
                    // status code.
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(throwable.getMessage(), "add_team_member"));
                }
            });
        } else
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
    }

    public void deleteTeamMember(TeamDeleteResponsePostvalue teamDeleteResponsePostvalue) {
        // With no connectivity check, an offline attempt is never reported as DISCONNECTED;
        // whatever the call does is reported only through this callback.
        mRestClientManager.getTeamApis().deleteTeamMember(teamDeleteResponsePostvalue).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (!response.isSuccessful()) {
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(), "delete_team_member", response.code()));
                    return;
                }
                ObdeTiaApplication.getBus().post(new AddOrDeleteTeamResponseEvent());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(throwable.getMessage(), "delete_team_member"));
            }
        });
    }

    public void rejectRole(RejectTeamMemberPostValue postValue) {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.getTeamApis().rejectRole(postValue).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Posts the completion event for every HTTP response, error statuses included;
                    // only a transport failure produces an error event.
                    ObdeTiaApplication.getBus().post(new ChangeRoleCompleteResponseEvent());
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(throwable.getMessage(), "reject mem"));
                }
            });
        } else
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);

    }

    public void changeRole(ChangeTeamMemberPostValue changeTeamMemberPostValue) {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.getTeamApis().changeRole(changeTeamMemberPostValue).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only OK or CREATED store is_team_member as true. Any other status still
                    // posts the completion event but leaves the preference unchanged.
                    if ((response.code() == Params.StatusCode.OK) || (response.code() == Params.StatusCode.CREATED)) {
                        AccountPreferenceUtils.newInstance(mApp.getApplicationContext()).set("is_team_member", true);
                    }

                    ObdeTiaApplication.getBus().post(new ChangeRoleCompleteResponseEvent());
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {

                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(throwable.getMessage(), "change_role"));
                }
            });
        } else
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
    }

    /**
     * There is no observeOn, so onNext and onError are not on the main thread; each one switches
     * with runOnUiThread before posting.
     */
    public void getTeamStats() {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.getTeamApis().getTeamState().cache().subscribeOn(Schedulers.io()).subscribe(new Subscriber<ProfileResponseEvent.TeamStats>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // -1 marks a failure without an HTTP status; an HttpException with a
                            // 401 gives a resultCode of 401.
                            int resultCode = -1;
                            if (e instanceof HttpException) resultCode = ((HttpException) e).code();

                            ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "get_profile", resultCode));
                        }
                    });
                }

                @Override
                public void onNext(final ProfileResponseEvent.TeamStats teamStats) {

                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Posts the TeamStats object itself, so bus subscribers receive it by
                            // its type.
                            ObdeTiaApplication.getBus().post(teamStats);
                        }
                    });
                }
            });
        } else
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
    }

    public void getTeamMember() {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            // A single-entry map whose one value asks for two parts separated by a comma.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("include", "team_members,team_stats");
            mRestClientManager.getTeamApis().getTeamMember(map).cache().subscribeOn(Schedulers.io()).subscribe(new Subscriber<ProfileResponseEvent>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(final Throwable e) {
                    // e is final so the Runnable can capture it.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int resultCode = -1;
                            if (e instanceof HttpException) resultCode = ((HttpException) e).code();
                            ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "get_team_member", resultCode));
                        }
                    });
                }

                @Override
                public void onNext(final ProfileResponseEvent profileResponseEvent) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The full profile event is posted, and subscribers read the members
                            // and stats from it.
                            ObdeTiaApplication.getBus().post(profileResponseEvent);
                        }
                    });

                }
            });
        } else
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
    }
}

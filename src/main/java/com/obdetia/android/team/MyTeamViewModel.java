/*
 * Holds the team screen's state as LiveData and fills it from TeamRemoteRepository. Each operation
 * first checks NetworkChangeReceiver.isConnected; when offline it posts DISCONNECTED to
 * internetLiveData and makes no request. Add and delete share one Retrofit callback, and on
 * success that callback calls getTeamMemberDetailsFromRemote, so a completed write leads to a
 * fresh profile. The two fetch methods subscribe to RxJava observables on the io scheduler and
 * observe on the main thread. Every failure becomes an ErrorResponseEvent tagged "team" on the
 * single error LiveData.
 */
package com.obdetia.android.team;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.network.event.TeamDeleteResponsePostvalue;
import com.obdetia.android.network.postvalue.AddTeamMemberPostValue;
import com.obdetia.android.team.Repository.TeamRemoteRepository;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyTeamViewModel extends AndroidViewModel {


    /**
     * Set by the app component in the constructor and null until that call returns.
     */
    @Inject
    TeamRemoteRepository remoteRepository;
    /**
     * The setters all use postValue, so they may be called from any thread, including Retrofit
     * callback threads.
     */
    private MutableLiveData<ProfileResponseEvent> profileResponseEventLiveData;
    private MutableLiveData<ProfileResponseEvent.TeamStats> teamStatsMutableLiveData;
    private MutableLiveData<ErrorResponseEvent> errorResponseEventMutableLiveData;
    private MutableLiveData<NetworkChangeReceiver.InternetConnectivityState> internetLiveData;

    public MyTeamViewModel(@NonNull Application application) {
        super(application);
        // Must come before the next line, which dereferences remoteRepository; only the component
        // assigns that field.
        ObdeTiaApplication.getAppComponent().inject(this);
        remoteRepository.injectDependencies(application);
        profileResponseEventLiveData = new MutableLiveData<>();
        teamStatsMutableLiveData = new MutableLiveData<>();
        errorResponseEventMutableLiveData = new MutableLiveData<>();
        internetLiveData = new MutableLiveData<>();
    }


    /**
     * postValue hands the value to the main thread; if several values are posted before it runs,
     * observers see only the latest.
     */
    private void setProfileResponseEventLiveData(ProfileResponseEvent profileResponseEvent) {
        this.profileResponseEventLiveData.postValue(profileResponseEvent);
    }

    /**
     * Package-private, so only classes in this package can observe or write it.
     */
    MutableLiveData<ProfileResponseEvent> getProfileResponseEventLiveData() {
        return profileResponseEventLiveData;
    }


    private void setTeamStatsMutableLiveData(ProfileResponseEvent.TeamStats teamStats) {
        this.teamStatsMutableLiveData.postValue(teamStats);
    }

  /**
   * Shared by add and delete: a successful HTTP response triggers a reload of the team details,
   * an error status becomes an error event tagged "team".
   */
  private Callback<ResponseBody> responseBodyCallback =new Callback<ResponseBody>() {
        // isSuccessful means a 2xx status: a 204 reloads the team, while a 404 becomes an error
        // event.
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // A rejected add or delete is reported as an error instead of refreshing.
            if (response.isSuccessful()) {
                // The reload runs through the same connectivity check, so losing the connection
                // right after the write posts DISCONNECTED instead of a profile.
                getTeamMemberDetailsFromRemote();
            } else {
                // response.message() is the HTTP status message, not the body, so any server error
                // text in the body is not passed on.
                ErrorResponseEvent errorResponseEvent = new ErrorResponseEvent(response.message(), "team");
                setErrorResponseEventMutableLiveData(errorResponseEvent);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Reached when no HTTP response arrived at all, for example a timeout; the tag is the
            // same as for an HTTP error.
            ErrorResponseEvent errorResponseEvent = new ErrorResponseEvent(t.getMessage(), "team");
            setErrorResponseEventMutableLiveData(errorResponseEvent);
        }
    };

    MutableLiveData<ProfileResponseEvent.TeamStats> getTeamStatsMutableLiveData() {
        return teamStatsMutableLiveData;
    }

    private void setErrorResponseEventMutableLiveData(ErrorResponseEvent errorResponseEvent) {
        this.errorResponseEventMutableLiveData.postValue(errorResponseEvent);
    }

    MutableLiveData<ErrorResponseEvent> getErrorResponseEventMutableLiveData() {
        return errorResponseEventMutableLiveData;
    }

    /**
     * Only DISCONNECTED is ever posted here; nothing in this class posts a connected state.
     */
    private void setInternetLiveData(NetworkChangeReceiver.InternetConnectivityState connectivityState) {
        this.internetLiveData.postValue(connectivityState);
    }

    MutableLiveData<NetworkChangeReceiver.InternetConnectivityState> getInternetLiveData() {
        return internetLiveData;
    }

    /**
     * The request is asynchronous, and its result arrives only through responseBodyCallback; when
     * offline nothing is queued or retried.
     */
    void addTeamMember(AddTeamMemberPostValue addTeamMemberPostValue) {

        if (NetworkChangeReceiver.isConnected(getApplication()))
            remoteRepository.getAddTeamMemberResponse(addTeamMemberPostValue).enqueue(responseBodyCallback);
        else
            setInternetLiveData(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
    }

    /**
     * Same flow as addTeamMember: a successful delete also triggers a reload of the team details.
     */
    void deleteTeamMember(TeamDeleteResponsePostvalue teamDeleteResponsePostvalue) {

        if (NetworkChangeReceiver.isConnected(getApplication()))
            remoteRepository.deleteTeamMemberResponse(teamDeleteResponsePostvalue).enqueue(responseBodyCallback);
        else
            setInternetLiveData(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
    }


    /**
     * subscribeOn(io) keeps the request off the main thread, and observeOn(main) delivers onNext
     * and onError on the main thread before postValue forwards them.
     */
    void getTeamMemberDetailsFromRemote() {
        if (NetworkChangeReceiver.isConnected(getApplication())) {
            remoteRepository.getTeamProfileObserver().cache().subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<ProfileResponseEvent>() {
                        // Completion carries no data; results arrive only through onNext.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            ErrorResponseEvent errorResponseEvent = new ErrorResponseEvent(e.getMessage(), "team");
                            setErrorResponseEventMutableLiveData(errorResponseEvent);
                        }

                        @Override
                        public void onNext(ProfileResponseEvent profileResponseEvent) {

                            // Each emitted event replaces the previous value held by the profile
                            // LiveData.
                            setProfileResponseEventLiveData(profileResponseEvent);
                        }
                    });
        } else
            setInternetLiveData(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
    }


    /**
     * Works like getTeamMemberDetailsFromRemote but fetches the stats. Its errors use the same
     * LiveData and the same "team" tag, so an observer cannot tell from the tag which fetch
     * failed.
     */
    void getTeamStats() {
        if (NetworkChangeReceiver.isConnected(getApplication())) {
            remoteRepository.getTeamStatsObserver().cache().subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<ProfileResponseEvent.TeamStats>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorResponseEvent errorResponseEvent = new ErrorResponseEvent(e.getMessage(), "team");
                            setErrorResponseEventMutableLiveData(errorResponseEvent);
                        }

                        @Override
                        public void onNext(ProfileResponseEvent.TeamStats teamStats) {

                            setTeamStatsMutableLiveData(teamStats);
                        }
                    });
        } else
            setInternetLiveData(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
    }


}

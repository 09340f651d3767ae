/*
 * Wraps the team endpoints of the REST client, handing back Retrofit calls to add or delete a team
 * member and Rx observables for team stats and the team profile. injectDependencies must run
 * first: it fills the injected fields through the app component and then builds mRestClientManager
 * from the factory. Every other method dereferences that manager and would throw
 * NullPointerException before that. The returned Call objects are not executed here; the caller
 * runs or enqueues them.
 */
package com.obdetia.android.team.Repository;

import android.app.Application;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.network.event.TeamDeleteResponsePostvalue;
import com.obdetia.android.network.postvalue.AddTeamMemberPostValue;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;

import rx.Observable;

public class TeamRemoteRepository {

    @Inject
    ObdeTiaApplication mApp;

    @Inject
    AccountPreferenceUtils mAccountPreferenceUtils;

    @Inject
    RestClientManagerFactory mRestClientManagerFactory;

    private RestClientManager mRestClientManager;

    public void injectDependencies(Application app) {
        ObdeTiaApplication.getAppComponent().inject(this);
        // The factory is read here, so this line must stay after the inject call that sets
        // mRestClientManagerFactory.
        mRestClientManager = mRestClientManagerFactory.getRestClient(app);
    }

    public Call<ResponseBody> getAddTeamMemberResponse(AddTeamMemberPostValue postValue) {
        return mRestClientManager.getTeamApis().addTeamMember(postValue);
    }

    public Call<ResponseBody> deleteTeamMemberResponse(TeamDeleteResponsePostvalue postvalue) {
        return mRestClientManager.getTeamApis().deleteTeamMember(postvalue);
    }

    public Observable<ProfileResponseEvent.TeamStats> getTeamStatsObserver() {
        return mRestClientManager.getTeamApis().getTeamState();
    }

    public Observable<ProfileResponseEvent> getTeamProfileObserver() {
        // A single query entry, so the request carries include=team_members,team_stats and the
        // profile response can bring members and stats together.
        HashMap<String, String> include = new HashMap<>();
        include.put("include", "team_members,team_stats");
        return mRestClientManager.getTeamApis().getTeamMember(include);
    }
}

/*
 * Declares a dagger module supplying a TeamController, a TeamRemoteRepository and a
 * MyTeamActivity; each provides method builds a new instance per call, and none carries a scope
 * annotation.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.team.MyTeamActivity;
import com.obdetia.android.team.Repository.TeamRemoteRepository;
import com.obdetia.android.team.TeamController;

import dagger.Provides;

@dagger.Module
public class TeamModule {

    @Provides
    TeamController provideTeamController() {
        return new TeamController();
    }

    @Provides
    TeamRemoteRepository provideTeamRemoteRepository() {
        return new TeamRemoteRepository();
    }

    @Provides
    MyTeamActivity provideMyTeamActivity() {
        return new MyTeamActivity();
    }
}

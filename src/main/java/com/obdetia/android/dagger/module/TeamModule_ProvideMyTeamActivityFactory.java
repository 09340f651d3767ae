/*
 * Adapts TeamModule's provideMyTeamActivity method to dagger's Factory interface; because that
 * method constructs a new MyTeamActivity each time, every get call on this factory returns a
 * distinct instance.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.team.MyTeamActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeamModule_ProvideMyTeamActivityFactory implements Factory<MyTeamActivity> {
    private final TeamModule module;

    public TeamModule_ProvideMyTeamActivityFactory(TeamModule module) {
        this.module = module;
    }

    @Override
    public MyTeamActivity get() {
        return Preconditions.checkNotNull(
                module.provideMyTeamActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MyTeamActivity> create(TeamModule module) {
        return new TeamModule_ProvideMyTeamActivityFactory(module);
    }

    /** Proxies {@link TeamModule#provideMyTeamActivity()}. */
    public static MyTeamActivity proxyProvideMyTeamActivity(TeamModule instance) {
        // Skips the null check that get applies to the same module call.
        return instance.provideMyTeamActivity();
    }

}

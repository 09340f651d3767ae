/*
 * Adapts TeamModule's provideTeamController method to dagger's Factory interface; get calls the
 * stored module on each request and throws a NullPointerException if it returns null.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.team.TeamController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeamModule_ProvideTeamControllerFactory implements Factory<TeamController> {
    private final TeamModule module;

    public TeamModule_ProvideTeamControllerFactory(TeamModule module) {
        this.module = module;
    }

    @Override
    public TeamController get() {
        return Preconditions.checkNotNull(
                module.provideTeamController(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call creates a new factory; the module passed in is kept for that factory's lifetime
     * and every get goes through it.
     */
    public static Factory<TeamController> create(TeamModule module) {
        return new TeamModule_ProvideTeamControllerFactory(module);
    }

    /** Proxies {@link TeamModule#provideTeamController()}. */
    public static TeamController proxyProvideTeamController(TeamModule instance) {
        return instance.provideTeamController();
    }

}

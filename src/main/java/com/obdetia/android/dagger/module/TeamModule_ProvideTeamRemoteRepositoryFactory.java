/*
 * Adapts TeamModule's provideTeamRemoteRepository method to dagger's Factory interface; since that
 * method builds a new TeamRemoteRepository per call, each get yields a fresh repository rather
 * than a shared one.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.team.Repository.TeamRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeamModule_ProvideTeamRemoteRepositoryFactory implements Factory<TeamRemoteRepository> {
    private final TeamModule module;

    public TeamModule_ProvideTeamRemoteRepositoryFactory(TeamModule module) {
        this.module = module;
    }

    @Override
    public TeamRemoteRepository get() {
        // Guards against a null return from the module, throwing with the message below rather
        // than returning it.
        return Preconditions.checkNotNull(
                module.provideTeamRemoteRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TeamRemoteRepository> create(TeamModule module) {
        return new TeamModule_ProvideTeamRemoteRepositoryFactory(module);
    }

    /** Proxies {@link TeamModule#provideTeamRemoteRepository()}. */
    public static TeamRemoteRepository proxyProvideTeamRemoteRepository(TeamModule instance) {
        return instance.provideTeamRemoteRepository();
    }
}

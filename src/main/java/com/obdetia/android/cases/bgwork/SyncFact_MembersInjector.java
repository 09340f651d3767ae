/*
 * Sets the two dependencies of a SyncFact, a CaseHistoryRemoteRepository and a Gson, by taking
 * each from its Provider and writing it straight into the target's fields. Dagger builds the
 * injector through create and then calls injectMembers on an existing SyncFact. The static inject
 * methods let the same assignments be made one field at a time.
 */
package com.obdetia.android.cases.bgwork;

import com.obdetia.android.cases.Repository.CaseHistoryRemoteRepository;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncFact_MembersInjector implements MembersInjector<SyncFact> {
    /**
     * Providers are held instead of values, so each injectMembers call asks them via get() at that
     * moment rather than once at construction.
     */
    private final Provider<CaseHistoryRemoteRepository> caseHistoryRemoteRepositoryProvider;
    private final Provider<Gson> gsonProvider;

    public SyncFact_MembersInjector(Provider<CaseHistoryRemoteRepository> caseHistoryRemoteRepositoryProvider, Provider<Gson> gsonProvider) {
        this.caseHistoryRemoteRepositoryProvider = caseHistoryRemoteRepositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<SyncFact> create(Provider<CaseHistoryRemoteRepository> caseHistoryRemoteRepositoryProvider, Provider<Gson> gsonProvider) {
        return new SyncFact_MembersInjector(caseHistoryRemoteRepositoryProvider, gsonProvider);
    }

    @Override
    public void injectMembers(SyncFact syncFact) {
        injectCaseHistoryRemoteRepository(syncFact, this.caseHistoryRemoteRepositoryProvider.get());
        injectGson(syncFact, this.gsonProvider.get());
    }

    public static void injectCaseHistoryRemoteRepository(SyncFact syncFact, CaseHistoryRemoteRepository caseHistoryRemoteRepository) {
        syncFact.caseHistoryRemoteRepository = caseHistoryRemoteRepository;
    }

    public static void injectGson(SyncFact syncFact, Gson gson) {
        syncFact.gson = gson;
    }
}

/*
 * Completes a SyncNotes object by assigning it a CaseHistoryRemoteRepository and a Gson taken from
 * Providers. injectMembers reads both providers on each call and hands the results to the two
 * static setters. Those setters write the target's fields directly, without any checks.
 */
package com.obdetia.android.cases.bgwork;

import com.obdetia.android.cases.Repository.CaseHistoryRemoteRepository;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncNotes_MembersInjector implements MembersInjector<SyncNotes> {
    private final Provider<CaseHistoryRemoteRepository> caseHistoryRemoteRepositoryProvider;
    private final Provider<Gson> gsonProvider;

    public SyncNotes_MembersInjector(Provider<CaseHistoryRemoteRepository> caseHistoryRemoteRepositoryProvider, Provider<Gson> gsonProvider) {
        this.caseHistoryRemoteRepositoryProvider = caseHistoryRemoteRepositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Returns a new injector on each call, and nothing is cached here.
     */
    public static MembersInjector<SyncNotes> create(Provider<CaseHistoryRemoteRepository> caseHistoryRemoteRepositoryProvider, Provider<Gson> gsonProvider) {
        return new SyncNotes_MembersInjector(caseHistoryRemoteRepositoryProvider, gsonProvider);
    }

    @Override
    public void injectMembers(SyncNotes syncNotes) {
        injectCaseHistoryRemoteRepository(syncNotes, this.caseHistoryRemoteRepositoryProvider.get());
        injectGson(syncNotes, this.gsonProvider.get());
    }

    public static void injectCaseHistoryRemoteRepository(SyncNotes syncNotes, CaseHistoryRemoteRepository caseHistoryRemoteRepository) {
        // There is no null check, so whatever the provider returned, including null, is stored as
        // is.
        syncNotes.caseHistoryRemoteRepository = caseHistoryRemoteRepository;
    }

    public static void injectGson(SyncNotes syncNotes, Gson gson) {
        syncNotes.gson = gson;
    }
}

/*
 * Fills a SyncHearing's caseHistoryRemoteRepository and gson fields from two Providers. Dagger
 * creates the injector with create and calls injectMembers for each SyncHearing instance it must
 * complete, and the values are fetched with get() on every call.
 */
package com.obdetia.android.cases.bgwork;

import com.obdetia.android.cases.Repository.CaseHistoryRemoteRepository;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncHearing_MembersInjector implements MembersInjector<SyncHearing> {
    private final Provider<CaseHistoryRemoteRepository> caseHistoryRemoteRepositoryProvider;
    private final Provider<Gson> gsonProvider;

    public SyncHearing_MembersInjector(Provider<CaseHistoryRemoteRepository> caseHistoryRemoteRepositoryProvider, Provider<Gson> gsonProvider) {
        this.caseHistoryRemoteRepositoryProvider = caseHistoryRemoteRepositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<SyncHearing> create(Provider<CaseHistoryRemoteRepository> caseHistoryRemoteRepositoryProvider, Provider<Gson> gsonProvider) {
        return new SyncHearing_MembersInjector(caseHistoryRemoteRepositoryProvider, gsonProvider);
    }

    @Override
    public void injectMembers(SyncHearing syncHearing) {
        // The repository is assigned before Gson, but the two assignments are independent, so
        // their order has no effect on the result.
        injectCaseHistoryRemoteRepository(syncHearing, this.caseHistoryRemoteRepositoryProvider.get());
        injectGson(syncHearing, this.gsonProvider.get());
    }

    public static void injectCaseHistoryRemoteRepository(SyncHearing syncHearing, CaseHistoryRemoteRepository caseHistoryRemoteRepository) {
        // This writes the field directly, so the field must be visible from this package, and
        // making it private would break this line.
        syncHearing.caseHistoryRemoteRepository = caseHistoryRemoteRepository;
    }

    public static void injectGson(SyncHearing syncHearing, Gson gson) {
        syncHearing.gson = gson;
    }
}

/*
 * Injects a CaseHistoryRemoteRepository and a Gson into SyncSupportAct fields. The injector holds
 * only the two Providers, and injectMembers pulls one value from each and passes it, with the
 * target, to a static setter that assigns the field. The setters are public and static, so the
 * same assignment can be made without an injector instance.
 */
package com.obdetia.android.cases.bgwork;

import com.obdetia.android.cases.Repository.CaseHistoryRemoteRepository;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncSupportAct_MembersInjector implements MembersInjector<SyncSupportAct> {
    private final Provider<CaseHistoryRemoteRepository> caseHistoryRemoteRepositoryProvider;
    private final Provider<Gson> gsonProvider;

    public SyncSupportAct_MembersInjector(Provider<CaseHistoryRemoteRepository> caseHistoryRemoteRepositoryProvider, Provider<Gson> gsonProvider) {
        this.caseHistoryRemoteRepositoryProvider = caseHistoryRemoteRepositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<SyncSupportAct> create(Provider<CaseHistoryRemoteRepository> caseHistoryRemoteRepositoryProvider, Provider<Gson> gsonProvider) {
        return new SyncSupportAct_MembersInjector(caseHistoryRemoteRepositoryProvider, gsonProvider);
    }

    @Override
    public void injectMembers(SyncSupportAct syncSupportAct) {
        // The get() calls happen here, once per injected object, so objects injected later receive
        // whatever the providers yield at that time.
        injectCaseHistoryRemoteRepository(syncSupportAct, this.caseHistoryRemoteRepositoryProvider.get());
        injectGson(syncSupportAct, this.gsonProvider.get());
    }

    public static void injectCaseHistoryRemoteRepository(SyncSupportAct syncSupportAct, CaseHistoryRemoteRepository caseHistoryRemoteRepository) {
        syncSupportAct.caseHistoryRemoteRepository = caseHistoryRemoteRepository;
    }

    public static void injectGson(SyncSupportAct syncSupportAct, Gson gson) {
        syncSupportAct.gson = gson;
    }
}

/*
 * Supplies CaseRemoteRepository objects by calling CaseModule's provide method each time get runs,
 * and turns a null result into a NullPointerException. The static proxy makes the same module call
 * without that check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.cases.Repository.CaseRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CaseModule_ProvideCaseRemoteRepositoryFactory implements Factory<CaseRemoteRepository> {
  private final CaseModule module;

  public CaseModule_ProvideCaseRemoteRepositoryFactory(CaseModule module) {
    this.module = module;
  }

  @Override
  public CaseRemoteRepository get() {
    // No instance is kept here, so each get yields what the module returns on that call.
    return Preconditions.checkNotNull(
        module.provideCaseRemoteRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CaseRemoteRepository> create(CaseModule module) {
    return new CaseModule_ProvideCaseRemoteRepositoryFactory(module);
  }

  public static CaseRemoteRepository proxyProvideCaseRemoteRepository(CaseModule instance) {
    return instance.provideCaseRemoteRepository();
  }
}

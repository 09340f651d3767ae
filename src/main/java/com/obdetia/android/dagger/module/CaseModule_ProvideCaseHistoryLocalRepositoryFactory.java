/*
 * Wraps CaseModule.provideCaseHistoryLocalRepository as a Factory. get asks the held module for a
 * new repository on each call and throws if it gets null. The static proxy skips that check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.cases.Repository.CaseHistoryLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CaseModule_ProvideCaseHistoryLocalRepositoryFactory implements Factory<CaseHistoryLocalRepository> {
  private final CaseModule module;

  public CaseModule_ProvideCaseHistoryLocalRepositoryFactory(CaseModule module) {
    this.module = module;
  }

  @Override
  public CaseHistoryLocalRepository get() {
    // No instance is reused, so two injection sites get different CaseHistoryLocalRepository
    // objects.
    return Preconditions.checkNotNull(
        module.provideCaseHistoryLocalRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CaseHistoryLocalRepository> create(CaseModule module) {
    return new CaseModule_ProvideCaseHistoryLocalRepositoryFactory(module);
  }

  public static CaseHistoryLocalRepository proxyProvideCaseHistoryLocalRepository(
      CaseModule instance) {
    return instance.provideCaseHistoryLocalRepository();
  }
}

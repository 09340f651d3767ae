/*
 * Provides CaseLocalRepository from a stored CaseModule. create builds the factory, get delegates
 * with a null check, and the static proxy delegates without one.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.cases.Repository.CaseLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CaseModule_ProvideCaseLocalRepositoryFactory implements Factory<CaseLocalRepository> {
  private final CaseModule module;

  public CaseModule_ProvideCaseLocalRepositoryFactory(CaseModule module) {
    this.module = module;
  }

  @Override
  public CaseLocalRepository get() {
    // The module builds a new repository per call, so repeated gets never return the same object.
    return Preconditions.checkNotNull(
        module.provideCaseLocalRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CaseLocalRepository> create(CaseModule module) {
    return new CaseModule_ProvideCaseLocalRepositoryFactory(module);
  }

  public static CaseLocalRepository proxyProvideCaseLocalRepository(CaseModule instance) {
    return instance.provideCaseLocalRepository();
  }
}

/*
 * Adapts CaseModule.caseHistoryRemoteRepository to the Factory interface. get asks the stored
 * module for a new repository each time and rejects null. The static proxy calls the same method
 * on a given module with no check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.cases.Repository.CaseHistoryRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CaseModule_CaseHistoryRemoteRepositoryFactory implements Factory<CaseHistoryRemoteRepository> {
  private final CaseModule module;

  public CaseModule_CaseHistoryRemoteRepositoryFactory(CaseModule module) {
    this.module = module;
  }

  @Override
  public CaseHistoryRemoteRepository get() {
    // Each call returns a separate CaseHistoryRemoteRepository, because the module constructs it
    // with new.
    return Preconditions.checkNotNull(
        module.caseHistoryRemoteRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CaseHistoryRemoteRepository> create(CaseModule module) {
    return new CaseModule_CaseHistoryRemoteRepositoryFactory(module);
  }

  public static CaseHistoryRemoteRepository proxyCaseHistoryRemoteRepository(CaseModule instance) {
    return instance.caseHistoryRemoteRepository();
  }
}

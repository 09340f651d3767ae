/*
 * Supplies CaseManagementFragmentController objects to the injection graph by calling CaseModule's
 * provide method on each get, and rejects a null result. The static proxy calls the same module
 * method directly and skips that null check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.cases.CaseManagementFragmentController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CaseModule_ProvideCaseManagementFragmentControllerFactory implements Factory<CaseManagementFragmentController> {
  private final CaseModule module;

  public CaseModule_ProvideCaseManagementFragmentControllerFactory(CaseModule module) {
    this.module = module;
  }

  @Override
  public CaseManagementFragmentController get() {
    // Nothing is cached, so each get returns whatever the module builds on that call. A null
    // return throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideCaseManagementFragmentController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CaseManagementFragmentController> create(CaseModule module) {
    return new CaseModule_ProvideCaseManagementFragmentControllerFactory(module);
  }

  public static CaseManagementFragmentController proxyProvideCaseManagementFragmentController(
      CaseModule instance) {
    return instance.provideCaseManagementFragmentController();
  }
}

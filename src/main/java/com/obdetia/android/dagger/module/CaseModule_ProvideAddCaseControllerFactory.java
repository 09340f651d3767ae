/*
 * Supplies AddCaseController through a Factory built around one CaseModule. get delegates with a
 * null guard, and the static proxy delegates without it.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.cases.AddCaseController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CaseModule_ProvideAddCaseControllerFactory implements Factory<AddCaseController> {
  private final CaseModule module;

  public CaseModule_ProvideAddCaseControllerFactory(CaseModule module) {
    this.module = module;
  }

  @Override
  public AddCaseController get() {
    // Called anew for every get, so no two callers share a controller.
    return Preconditions.checkNotNull(
        module.provideAddCaseController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddCaseController> create(CaseModule module) {
    return new CaseModule_ProvideAddCaseControllerFactory(module);
  }

  public static AddCaseController proxyProvideAddCaseController(CaseModule instance) {
    return instance.provideAddCaseController();
  }
}

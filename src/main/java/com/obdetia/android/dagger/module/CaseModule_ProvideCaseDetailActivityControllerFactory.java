/*
 * Exposes CaseDetailActivityController via a Factory holding one CaseModule. create wraps a
 * module, get calls it with a null check, and the static proxy calls it for any module passed in.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.cases.CaseDetailActivityController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CaseModule_ProvideCaseDetailActivityControllerFactory implements Factory<CaseDetailActivityController> {
  private final CaseModule module;

  public CaseModule_ProvideCaseDetailActivityControllerFactory(CaseModule module) {
    this.module = module;
  }

  @Override
  public CaseDetailActivityController get() {
    // Because the module method uses new, each get gives a distinct controller. A null result
    // raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCaseDetailActivityController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CaseDetailActivityController> create(CaseModule module) {
    return new CaseModule_ProvideCaseDetailActivityControllerFactory(module);
  }

  public static CaseDetailActivityController proxyProvideCaseDetailActivityController(
      CaseModule instance) {
    return instance.provideCaseDetailActivityController();
  }
}

/*
 * Turns CaseModule.provideAddDetailsController into a Factory. The stored module is asked for a
 * new AddDetailsController on each get, and a null result is refused.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.cases.adddetail.AddDetailsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CaseModule_ProvideAddDetailsControllerFactory implements Factory<AddDetailsController> {
  private final CaseModule module;

  public CaseModule_ProvideAddDetailsControllerFactory(CaseModule module) {
    this.module = module;
  }

  @Override
  public AddDetailsController get() {
    // A null here raises a NullPointerException with the message below. The static proxy lets the
    // same null through instead.
    return Preconditions.checkNotNull(
        module.provideAddDetailsController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddDetailsController> create(CaseModule module) {
    return new CaseModule_ProvideAddDetailsControllerFactory(module);
  }

  public static AddDetailsController proxyProvideAddDetailsController(CaseModule instance) {
    return instance.provideAddDetailsController();
  }
}

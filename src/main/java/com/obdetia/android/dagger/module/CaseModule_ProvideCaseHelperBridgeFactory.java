/*
 * Delivers CaseHelperBridge objects by delegating to the stored CaseModule, checking get's result
 * for null but not the static proxy's.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.cases.Repository.CaseHelperBridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CaseModule_ProvideCaseHelperBridgeFactory implements Factory<CaseHelperBridge> {
  private final CaseModule module;

  public CaseModule_ProvideCaseHelperBridgeFactory(CaseModule module) {
    this.module = module;
  }

  @Override
  public CaseHelperBridge get() {
    // Every get yields a new bridge, since nothing here or in the module keeps one.
    return Preconditions.checkNotNull(
        module.provideCaseHelperBridge(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CaseHelperBridge> create(CaseModule module) {
    return new CaseModule_ProvideCaseHelperBridgeFactory(module);
  }

  public static CaseHelperBridge proxyProvideCaseHelperBridge(CaseModule instance) {
    return instance.provideCaseHelperBridge();
  }
}

/*
 * Supplies WorkRequestHelper objects by calling CaseModule's provide method on every get, and
 * throws when that method returns null. The static proxy calls the module method directly without
 * the null check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.syncprocess.WorkRequestHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CaseModule_ProvideWorkRequestHelperFactory implements Factory<WorkRequestHelper> {
  private final CaseModule module;

  public CaseModule_ProvideWorkRequestHelperFactory(CaseModule module) {
    this.module = module;
  }

  @Override
  public WorkRequestHelper get() {
    // No caching happens here, so each get returns the module's result for that call.
    return Preconditions.checkNotNull(
        module.provideWorkRequestHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorkRequestHelper> create(CaseModule module) {
    return new CaseModule_ProvideWorkRequestHelperFactory(module);
  }

  public static WorkRequestHelper proxyProvideWorkRequestHelper(CaseModule instance) {
    return instance.provideWorkRequestHelper();
  }
}

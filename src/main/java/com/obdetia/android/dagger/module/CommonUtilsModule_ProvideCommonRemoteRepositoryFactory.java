/*
 * Supplies CommonRemoteRepository objects by calling CommonUtilsModule's provide method on each
 * get. A null result throws instead of being passed on.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.CommonRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonUtilsModule_ProvideCommonRemoteRepositoryFactory implements Factory<CommonRemoteRepository> {
  private final CommonUtilsModule module;

  public CommonUtilsModule_ProvideCommonRemoteRepositoryFactory(CommonUtilsModule module) {
    this.module = module;
  }

  @Override
  public CommonRemoteRepository get() {
    // Nothing is cached, so each get returns the module's result for that call.
    return Preconditions.checkNotNull(
        module.provideCommonRemoteRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonRemoteRepository> create(CommonUtilsModule module) {
    return new CommonUtilsModule_ProvideCommonRemoteRepositoryFactory(module);
  }
}

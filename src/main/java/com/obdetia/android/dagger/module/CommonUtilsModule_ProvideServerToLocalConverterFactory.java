/*
 * Supplies ServerToLocalConverter objects by delegating each get to CommonUtilsModule's provide
 * method. A null result throws a NullPointerException.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.syncprocess.remotesync.ServerToLocalConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonUtilsModule_ProvideServerToLocalConverterFactory implements Factory<ServerToLocalConverter> {
  private final CommonUtilsModule module;

  public CommonUtilsModule_ProvideServerToLocalConverterFactory(CommonUtilsModule module) {
    this.module = module;
  }

  @Override
  public ServerToLocalConverter get() {
    // Nothing is cached, so each get returns that call's module result.
    return Preconditions.checkNotNull(
        module.provideServerToLocalConverter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServerToLocalConverter> create(CommonUtilsModule module) {
    return new CommonUtilsModule_ProvideServerToLocalConverterFactory(module);
  }
}

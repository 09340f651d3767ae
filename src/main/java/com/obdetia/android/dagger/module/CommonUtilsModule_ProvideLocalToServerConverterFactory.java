/*
 * Supplies LocalToServerConverter objects by delegating every get to CommonUtilsModule's provide
 * method. A null result throws a NullPointerException.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.syncprocess.LocalToServerConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonUtilsModule_ProvideLocalToServerConverterFactory implements Factory<LocalToServerConverter> {
  private final CommonUtilsModule module;

  public CommonUtilsModule_ProvideLocalToServerConverterFactory(CommonUtilsModule module) {
    this.module = module;
  }

  @Override
  public LocalToServerConverter get() {
    // Each call goes back to the module, so no instance is held between calls.
    return Preconditions.checkNotNull(
        module.provideLocalToServerConverter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalToServerConverter> create(CommonUtilsModule module) {
    return new CommonUtilsModule_ProvideLocalToServerConverterFactory(module);
  }
}

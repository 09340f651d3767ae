/*
 * Supplies ValidationUtils objects by calling CommonUtilsModule's provide method on each get. A
 * null result throws.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.util.ValidationUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonUtilsModule_ProvideValidationUtilsFactory implements Factory<ValidationUtils> {
  private final CommonUtilsModule module;

  public CommonUtilsModule_ProvideValidationUtilsFactory(CommonUtilsModule module) {
    this.module = module;
  }

  @Override
  public ValidationUtils get() {
    // Each call reaches the module again, so no instance is reused here.
    return Preconditions.checkNotNull(
        module.provideValidationUtils(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ValidationUtils> create(CommonUtilsModule module) {
    return new CommonUtilsModule_ProvideValidationUtilsFactory(module);
  }
}

/*
 * Supplies AccountPreferenceUtils to the injection graph. Each get pulls a Context from the held
 * provider and passes it to CommonUtilsModule's provide method, and a null result throws.
 */
package com.obdetia.android.dagger.module;

import android.content.Context;

import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonUtilsModule_ProvideAccountPreferenceUtilsFactory implements Factory<AccountPreferenceUtils> {
  private final CommonUtilsModule module;

  private final Provider<Context> contextProvider;

  public CommonUtilsModule_ProvideAccountPreferenceUtilsFactory(
      CommonUtilsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountPreferenceUtils get() {
    // The Context is fetched again on every call and is not stored. A null result from the module
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAccountPreferenceUtils(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountPreferenceUtils> create(
      CommonUtilsModule module, Provider<Context> contextProvider) {
    return new CommonUtilsModule_ProvideAccountPreferenceUtilsFactory(module, contextProvider);
  }
}

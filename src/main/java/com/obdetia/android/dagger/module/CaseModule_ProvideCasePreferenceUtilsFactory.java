/*
 * Supplies CasePreferenceUtils to the injection graph. Each get takes a Context from the held
 * provider and hands it to CaseModule's provide method, and a null result is rejected. The static
 * proxy takes the Context as a plain argument and skips the null check.
 */
package com.obdetia.android.dagger.module;

import android.content.Context;

import com.obdetia.android.util.SharedPreference.CasePreferenceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CaseModule_ProvideCasePreferenceUtilsFactory implements Factory<CasePreferenceUtils> {
  private final CaseModule module;

  private final Provider<Context> contextProvider;

  public CaseModule_ProvideCasePreferenceUtilsFactory(
      CaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CasePreferenceUtils get() {
    // The Context is fetched from the provider again on every call, before the module method runs.
    // A null result from the module throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCasePreferenceUtils(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CasePreferenceUtils> create(
      CaseModule module, Provider<Context> contextProvider) {
    return new CaseModule_ProvideCasePreferenceUtilsFactory(module, contextProvider);
  }

  public static CasePreferenceUtils proxyProvideCasePreferenceUtils(
      CaseModule instance, Context context) {
    return instance.provideCasePreferenceUtils(context);
  }
}

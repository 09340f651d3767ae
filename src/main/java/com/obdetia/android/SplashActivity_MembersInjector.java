package com.obdetia.android;

import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Dagger members injector for SplashActivity; it hands the activity a Lazy over the preference
 * provider, so the helper is built on first use.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  public SplashActivity_MembersInjector(
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    return new SplashActivity_MembersInjector(mAccountPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each injection wraps the provider in a new Lazy, so one activity reuses its first value
    // while another activity gets its own.
    injectMAccountPreferenceUtils(instance, DoubleCheck.lazy(mAccountPreferenceUtilsProvider));
  }

  public static void injectMAccountPreferenceUtils(
      SplashActivity instance, Lazy<AccountPreferenceUtils> mAccountPreferenceUtils) {
    // Writes the package-private field directly, which is why that field cannot be private.
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }
}

package com.obdetia.android;

import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SmartAssistActivity; it sets the injected preference field from its
 * provider.
 */
public final class SmartAssistActivity_MembersInjector implements MembersInjector<SmartAssistActivity> {
  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  public SmartAssistActivity_MembersInjector(
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
  }

  public static MembersInjector<SmartAssistActivity> create(
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    return new SmartAssistActivity_MembersInjector(mAccountPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(SmartAssistActivity instance) {
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
  }

  public static void injectMAccountPreferenceUtils(
      SmartAssistActivity instance, AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }
}

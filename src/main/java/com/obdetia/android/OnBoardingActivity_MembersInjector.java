/*
 * Copies the AccountPreferenceUtils from its provider into the activity's package-visible field
 * when the app component injects an OnBoardingActivity. The static injectMAccountPreferenceUtils
 * method performs the same assignment for any helper instance passed in.
 */
package com.obdetia.android;

import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  public OnBoardingActivity_MembersInjector(
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
  }

  public static MembersInjector<OnBoardingActivity> create(
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    return new OnBoardingActivity_MembersInjector(mAccountPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(OnBoardingActivity instance) {
    // Provider.get is called for each injection, so each activity gets whatever instance the
    // binding's scope supplies.
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
  }

  public static void injectMAccountPreferenceUtils(
      OnBoardingActivity instance, AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }
}

/*
 * Copies the AccountPreferenceUtils from its provider into the fragment's package-visible field
 * whenever the app component injects a MoreActionsFragment. The static
 * injectMAccountPreferenceUtils method lets that assignment be done with an instance supplied by
 * the caller.
 */
package com.obdetia.android;

import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreActionsFragment_MembersInjector implements MembersInjector<MoreActionsFragment> {
  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  public MoreActionsFragment_MembersInjector(
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
  }

  public static MembersInjector<MoreActionsFragment> create(
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    return new MoreActionsFragment_MembersInjector(mAccountPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(MoreActionsFragment instance) {
    // Provider.get runs on each injection; whether every fragment receives the same helper depends
    // on how the binding is scoped.
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
  }

  public static void injectMAccountPreferenceUtils(
      MoreActionsFragment instance, AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }
}

/*
 * Sets the accountPreferenceUtils field of an ApptLocalRepository that was constructed elsewhere.
 * create wraps a Provider, and injectMembers asks that Provider for a value on each call and hands
 * it to the static setter.
 */
package com.obdetia.android.appointment.Repository;

import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApptLocalRepository_MembersInjector implements MembersInjector<ApptLocalRepository> {
  private final Provider<AccountPreferenceUtils> accountPreferenceUtilsProvider;

  public ApptLocalRepository_MembersInjector(
      Provider<AccountPreferenceUtils> accountPreferenceUtilsProvider) {
    this.accountPreferenceUtilsProvider = accountPreferenceUtilsProvider;
  }

  public static MembersInjector<ApptLocalRepository> create(
      Provider<AccountPreferenceUtils> accountPreferenceUtilsProvider) {
    return new ApptLocalRepository_MembersInjector(accountPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(ApptLocalRepository instance) {
    injectAccountPreferenceUtils(instance, accountPreferenceUtilsProvider.get());
  }

  /**
   * Assigns the field directly, so a caller can also pass a value it made itself. For this
   * assignment to compile from another class, the field cannot be private.
   */
  public static void injectAccountPreferenceUtils(ApptLocalRepository instance,
      AccountPreferenceUtils accountPreferenceUtils) {
    instance.accountPreferenceUtils = accountPreferenceUtils;
  }
}

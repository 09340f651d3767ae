/*
 * Sets the account preference field of a TempTaskLocalRepository from a Provider held since
 * construction. injectMembers asks the provider for a value on each call. The static
 * injectAccountPreferenceUtils sets the field from an instance the caller already has.
 */
package com.obdetia.android.task.Repository;

import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TempTaskLocalRepository_MembersInjector implements MembersInjector<TempTaskLocalRepository> {
  private final Provider<AccountPreferenceUtils> accountPreferenceUtilsProvider;

  public TempTaskLocalRepository_MembersInjector(
      Provider<AccountPreferenceUtils> accountPreferenceUtilsProvider) {
    this.accountPreferenceUtilsProvider = accountPreferenceUtilsProvider;
  }

  public static MembersInjector<TempTaskLocalRepository> create(
      Provider<AccountPreferenceUtils> accountPreferenceUtilsProvider) {
    return new TempTaskLocalRepository_MembersInjector(accountPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(TempTaskLocalRepository instance) {
    injectAccountPreferenceUtils(instance, accountPreferenceUtilsProvider.get());
  }

  public static void injectAccountPreferenceUtils(TempTaskLocalRepository instance,
      AccountPreferenceUtils accountPreferenceUtils) {
    // The field is written directly, so it must stay visible to this package.
    instance.accountPreferenceUtils = accountPreferenceUtils;
  }
}

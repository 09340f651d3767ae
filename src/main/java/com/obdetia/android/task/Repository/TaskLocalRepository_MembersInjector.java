/*
 * Dagger members injector that sets the accountPreferenceUtils field of a TaskLocalRepository from
 * a provider. injectMembers fetches the value and passes it to the static inject method, which
 * writes the package-visible field directly.
 */
package com.obdetia.android.task.Repository;

import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskLocalRepository_MembersInjector implements MembersInjector<TaskLocalRepository> {
  private final Provider<AccountPreferenceUtils> accountPreferenceUtilsProvider;

  public TaskLocalRepository_MembersInjector(
      Provider<AccountPreferenceUtils> accountPreferenceUtilsProvider) {
    this.accountPreferenceUtilsProvider = accountPreferenceUtilsProvider;
  }

  public static MembersInjector<TaskLocalRepository> create(
      Provider<AccountPreferenceUtils> accountPreferenceUtilsProvider) {
    return new TaskLocalRepository_MembersInjector(accountPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(TaskLocalRepository instance) {
    // The provider is asked again on each call, so each TaskLocalRepository gets whatever instance
    // the provider returns at that moment.
    injectAccountPreferenceUtils(instance, accountPreferenceUtilsProvider.get());
  }

  public static void injectAccountPreferenceUtils(TaskLocalRepository instance,
      AccountPreferenceUtils accountPreferenceUtils) {
    instance.accountPreferenceUtils = accountPreferenceUtils;
  }
}

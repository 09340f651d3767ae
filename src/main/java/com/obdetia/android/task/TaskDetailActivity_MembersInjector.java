/*
 * Sets a TaskDetailActivity's controller and account-preference fields from Dagger providers. The
 * two providers are stored at construction, either directly or through create. injectMembers then
 * takes one value from each provider on every call and passes it to the static setters, which
 * write the package-visible fields directly.
 */
package com.obdetia.android.task;

import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskDetailActivity_MembersInjector
    implements MembersInjector<TaskDetailActivity> {

  private final Provider<NewTaskActivityController> mControllerProvider;

  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  public TaskDetailActivity_MembersInjector(
      Provider<NewTaskActivityController> mControllerProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    this.mControllerProvider = mControllerProvider;
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
  }

  public static MembersInjector<TaskDetailActivity> create(
      Provider<NewTaskActivityController> mControllerProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    return new TaskDetailActivity_MembersInjector(mControllerProvider,
        mAccountPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(TaskDetailActivity instance) {
    // Each call asks the providers again, so whether two activities share one controller depends
    // on how that provider is scoped.
    injectMController(instance, mControllerProvider.get());
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
  }

  public static void injectMController(TaskDetailActivity instance,
      NewTaskActivityController mController) {
    instance.mController = mController;
  }

  public static void injectMAccountPreferenceUtils(TaskDetailActivity instance,
      AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }
}

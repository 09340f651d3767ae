/*
 * Implements Dagger's MembersInjector for TaskFragment. injectMembers pulls an
 * AccountPreferenceUtils and a WorkRequestHelper from the two providers and assigns them to the
 * fragment's package-visible mAccountPreferenceUtils and helper fields. The static inject methods
 * set one field each.
 */
package com.obdetia.android.task;

import com.obdetia.android.syncprocess.WorkRequestHelper;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskFragment_MembersInjector implements MembersInjector<TaskFragment> {
  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  private final Provider<WorkRequestHelper> helperProvider;

  public TaskFragment_MembersInjector(
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider,
      Provider<WorkRequestHelper> helperProvider) {
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(TaskFragment instance) {
    // The two fields are set in declaration order, and each value comes from its provider's get at
    // this moment.
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
    injectHelper(instance, helperProvider.get());
  }

  public static MembersInjector<TaskFragment> create(
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider,
      Provider<WorkRequestHelper> helperProvider) {
    return new TaskFragment_MembersInjector(mAccountPreferenceUtilsProvider, helperProvider);
  }

  public static void injectMAccountPreferenceUtils(
      TaskFragment instance, AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }

  public static void injectHelper(TaskFragment instance, WorkRequestHelper helper) {
    instance.helper = helper;
  }
}

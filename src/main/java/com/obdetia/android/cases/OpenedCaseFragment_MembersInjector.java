/*
 * Fills the workRequestHelper field of an OpenedCaseFragment: create wraps a Provider, and each
 * injectMembers call asks it for a value and assigns it through injectWorkRequestHelper.
 */
package com.obdetia.android.cases;

import com.obdetia.android.syncprocess.WorkRequestHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenedCaseFragment_MembersInjector implements MembersInjector<OpenedCaseFragment> {
  private final Provider<WorkRequestHelper> workRequestHelperProvider;

  public OpenedCaseFragment_MembersInjector(Provider<WorkRequestHelper> workRequestHelperProvider) {
    this.workRequestHelperProvider = workRequestHelperProvider;
  }

  public static MembersInjector<OpenedCaseFragment> create(Provider<WorkRequestHelper> workRequestHelperProvider) {
    return new OpenedCaseFragment_MembersInjector(workRequestHelperProvider);
  }

  @Override
  public void injectMembers(OpenedCaseFragment instance) {
    injectWorkRequestHelper(instance, workRequestHelperProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be accessible from this package and cannot be
   * private.
   */
  public static void injectWorkRequestHelper(OpenedCaseFragment instance,
      WorkRequestHelper workRequestHelper) {
    instance.workRequestHelper = workRequestHelper;
  }
}

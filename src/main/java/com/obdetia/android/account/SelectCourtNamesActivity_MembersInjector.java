/*
 * Supplies SelectCourtNamesActivity's mSignupController for Dagger. The provider given at
 * construction is asked for an instance on every injectMembers call. The static
 * injectMSignupController does the plain field write, so it can also be called directly with any
 * SignupController, as onCreate's injection path relies on that field being set before use.
 */
package com.obdetia.android.account;

import com.obdetia.android.account.controller.SignupController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCourtNamesActivity_MembersInjector implements MembersInjector<SelectCourtNamesActivity> {
  private final Provider<SignupController> mSignupControllerProvider;

  public SelectCourtNamesActivity_MembersInjector(
      Provider<SignupController> mSignupControllerProvider) {
    this.mSignupControllerProvider = mSignupControllerProvider;
  }

  public static MembersInjector<SelectCourtNamesActivity> create(
      Provider<SignupController> mSignupControllerProvider) {
    return new SelectCourtNamesActivity_MembersInjector(mSignupControllerProvider);
  }

  @Override
  public void injectMembers(SelectCourtNamesActivity instance) {
    injectMSignupController(instance, mSignupControllerProvider.get());
  }

  public static void injectMSignupController(
      SelectCourtNamesActivity instance, SignupController mSignupController) {
    instance.mSignupController = mSignupController;
  }
}

/*
 * Supplies SelectCityActivity's mSignupController for Dagger. The provider passed in at
 * construction is asked for an instance on every injectMembers call. The static
 * injectMSignupController does the actual field write, so it can also be called directly with any
 * SignupController.
 */
package com.obdetia.android.account;

import com.obdetia.android.account.controller.SignupController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCityActivity_MembersInjector implements MembersInjector<SelectCityActivity> {
  private final Provider<SignupController> mSignupControllerProvider;

  public SelectCityActivity_MembersInjector(Provider<SignupController> mSignupControllerProvider) {
    this.mSignupControllerProvider = mSignupControllerProvider;
  }

  public static MembersInjector<SelectCityActivity> create(
      Provider<SignupController> mSignupControllerProvider) {
    return new SelectCityActivity_MembersInjector(mSignupControllerProvider);
  }

  @Override
  public void injectMembers(SelectCityActivity instance) {
    injectMSignupController(instance, mSignupControllerProvider.get());
  }

  public static void injectMSignupController(
      SelectCityActivity instance, SignupController mSignupController) {
    instance.mSignupController = mSignupController;
  }
}

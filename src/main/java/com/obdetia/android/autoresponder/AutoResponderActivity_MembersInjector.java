/*
 * Sets the injected SignupController field of AutoResponderActivity from a Dagger provider, which
 * is called once each time injectMembers runs.
 */
package com.obdetia.android.autoresponder;

import com.obdetia.android.account.controller.SignupController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoResponderActivity_MembersInjector implements MembersInjector<AutoResponderActivity> {
  private final Provider<SignupController> mSignupControllerProvider;

  public AutoResponderActivity_MembersInjector(
      Provider<SignupController> mSignupControllerProvider) {
    this.mSignupControllerProvider = mSignupControllerProvider;
  }

  public static MembersInjector<AutoResponderActivity> create(
      Provider<SignupController> mSignupControllerProvider) {
    return new AutoResponderActivity_MembersInjector(mSignupControllerProvider);
  }

  @Override
  public void injectMembers(AutoResponderActivity instance) {
    injectMSignupController(instance, mSignupControllerProvider.get());
  }

  /**
   * Direct field assignment with no check, so this must run before onCreate uses the controller.
   */
  public static void injectMSignupController(
      AutoResponderActivity instance, SignupController mSignupController) {
    instance.mSignupController = mSignupController;
  }
}

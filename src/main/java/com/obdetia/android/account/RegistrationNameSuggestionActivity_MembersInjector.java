/*
 * Dagger members injector that sets RegistrationNameSuggestionActivity's SignupController field
 * from one provider.
 */
package com.obdetia.android.account;

import com.obdetia.android.account.controller.SignupController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationNameSuggestionActivity_MembersInjector implements MembersInjector<RegistrationNameSuggestionActivity> {
  private final Provider<SignupController> mControllerProvider;

  public RegistrationNameSuggestionActivity_MembersInjector(Provider<SignupController> mControllerProvider) {
    this.mControllerProvider = mControllerProvider;
  }

  public static MembersInjector<RegistrationNameSuggestionActivity> create(Provider<SignupController> mControllerProvider) {  
      return new RegistrationNameSuggestionActivity_MembersInjector(mControllerProvider);
  }

  @Override
  public void injectMembers(RegistrationNameSuggestionActivity instance) {
    // The controller is looked up when injection runs; onCreate calls injection before using
    // mController.
    instance.mController = mControllerProvider.get();
  }

  /**
   * Sets the field directly, without going through a provider.
   */
  public static void injectMController(RegistrationNameSuggestionActivity instance, SignupController mController) {
    instance.mController = mController;
  }
}

/*
 * Copies three dependencies into a SignUpActivity's fields by implementing Dagger's
 * MembersInjector. The constructor or create keeps one Provider per field, and injectMembers asks
 * each provider for a value and hands it to the matching static inject method. The order is fixed:
 * the signup controller, then the account preference utils, then the validation utils. Each static
 * method writes one field directly, so it can also be called on its own with a value supplied by
 * the caller.
 */
package com.obdetia.android.account;

import com.obdetia.android.account.controller.SignupController;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.ValidationUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only the providers; no field is touched until injectMembers is given an activity.
 */
public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<SignupController> mSignupControllerProvider;

  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  private final Provider<ValidationUtils> mValidationUtilsProvider;

  public SignUpActivity_MembersInjector(
      Provider<SignupController> mSignupControllerProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider,
      Provider<ValidationUtils> mValidationUtilsProvider) {
    this.mSignupControllerProvider = mSignupControllerProvider;
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
    this.mValidationUtilsProvider = mValidationUtilsProvider;
  }

  /**
   * Static factory that builds the same object as the constructor, with the providers in the same
   * order.
   */
  public static MembersInjector<SignUpActivity> create(
      Provider<SignupController> mSignupControllerProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider,
      Provider<ValidationUtils> mValidationUtilsProvider) {
    return new SignUpActivity_MembersInjector(
        mSignupControllerProvider, mAccountPreferenceUtilsProvider, mValidationUtilsProvider);
  }

  /**
   * Calls get() on each provider for every injected instance, so the provider decides whether the
   * activity gets a shared or a new object.
   */
  @Override
  public void injectMembers(SignUpActivity instance) {
    injectMSignupController(instance, mSignupControllerProvider.get());
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
    injectMValidationUtils(instance, mValidationUtilsProvider.get());
  }

  /**
   * Writes the field directly, so the field in SignUpActivity must stay accessible from this
   * package.
   */
  public static void injectMSignupController(
      SignUpActivity instance, SignupController mSignupController) {
    instance.mSignupController = mSignupController;
  }

  public static void injectMAccountPreferenceUtils(
      SignUpActivity instance, AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }

  public static void injectMValidationUtils(
      SignUpActivity instance, ValidationUtils mValidationUtils) {
    instance.mValidationUtils = mValidationUtils;
  }
}

/*
 * Populates the injected fields of a PassCodeActivity from four Dagger providers, plus static
 * setters for assigning each field on its own. The SignupController provider feeds two fields,
 * mSignUpController and signupController, through two separate get() calls, so the two fields hold
 * the same object only if that provider returns the same instance each time.
 */
package com.obdetia.android.account;

import com.obdetia.android.CommonRemoteRepository;
import com.obdetia.android.account.controller.SignInController;
import com.obdetia.android.account.controller.SignupController;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassCodeActivity_MembersInjector implements MembersInjector<PassCodeActivity> {
  /**
   * Serves both SignupController fields of the activity, which is why its name joins the two field
   * names.
   */
  private final Provider<SignupController> mSignUpControllerAndSignupControllerProvider;

  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  private final Provider<CommonRemoteRepository> commonRemoteRepositoryProvider;

  private final Provider<SignInController> signInControllerProvider;

  /**
   * All four providers are required and kept for the life of the injector; nothing is resolved
   * until injectMembers runs.
   */
  public PassCodeActivity_MembersInjector(
      Provider<SignupController> mSignUpControllerAndSignupControllerProvider, 
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider, 
      Provider<CommonRemoteRepository> commonRemoteRepositoryProvider, 
      Provider<SignInController> signInControllerProvider) {
    this.mSignUpControllerAndSignupControllerProvider = mSignUpControllerAndSignupControllerProvider;
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
    this.commonRemoteRepositoryProvider = commonRemoteRepositoryProvider;
    this.signInControllerProvider = signInControllerProvider;
  }

  /**
   * Static factory that does the same thing as the constructor, so callers need not use new.
   */
  public static MembersInjector<PassCodeActivity> create(Provider<SignupController> mSignUpControllerAndSignupControllerProvider, Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider, Provider<CommonRemoteRepository> commonRemoteRepositoryProvider, Provider<SignInController> signInControllerProvider) {  
      return new PassCodeActivity_MembersInjector(mSignUpControllerAndSignupControllerProvider, mAccountPreferenceUtilsProvider, commonRemoteRepositoryProvider, signInControllerProvider);
  }

  @Override
  public void injectMembers(PassCodeActivity instance) {
    // Each field is assigned from a fresh provider lookup at injection time, in declaration order;
    // the activity must not read these fields before this method has run.
    instance.mSignUpController = mSignUpControllerAndSignupControllerProvider.get();
    instance.mAccountPreferenceUtils = mAccountPreferenceUtilsProvider.get();
    instance.commonRemoteRepository = commonRemoteRepositoryProvider.get();
    instance.signInController = signInControllerProvider.get();
    // Second lookup on the same provider as the first line; with an unscoped provider this field
    // can get a different SignupController instance than mSignUpController.
    instance.signupController = mSignUpControllerAndSignupControllerProvider.get();
  }

  /**
   * Sets a single field directly, leaving the other fields as they are.
   */
  public static void injectMSignUpController(PassCodeActivity instance, SignupController mSignUpController) {
    instance.mSignUpController = mSignUpController;
  }

  public static void injectMAccountPreferenceUtils(PassCodeActivity instance, AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }

  public static void injectCommonRemoteRepository(PassCodeActivity instance, CommonRemoteRepository commonRemoteRepository) {
    instance.commonRemoteRepository = commonRemoteRepository;
  }

  public static void injectSignInController(PassCodeActivity instance, SignInController signInController) {
    instance.signInController = signInController;
  }

  public static void injectSignupController(PassCodeActivity instance, SignupController signupController) {
    instance.signupController = signupController;
  }
}

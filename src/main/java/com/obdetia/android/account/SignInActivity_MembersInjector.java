/*
 * Fills the three @Inject fields of SignInActivity from Dagger providers. create or the
 * constructor keeps a provider each for the sign-in controller, account preferences and remote
 * repository; injectMembers then calls get on each provider once and assigns the result through
 * the matching static inject method, in the order controller, preferences, repository.
 */
package com.obdetia.android.account;

import com.obdetia.android.CommonRemoteRepository;
import com.obdetia.android.account.controller.SignInController;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInActivity_MembersInjector
    implements MembersInjector<SignInActivity> {
  /**
   * Each provider is asked again on every injectMembers call, so its scope decides whether
   * instances are shared between activities.
   */
  private final Provider<SignInController> mSignInControllerProvider;

  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  private final Provider<CommonRemoteRepository> commonRemoteRepositoryProvider;

  public SignInActivity_MembersInjector(
      Provider<SignInController> mSignInControllerProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider,
      Provider<CommonRemoteRepository> commonRemoteRepositoryProvider) {
    this.mSignInControllerProvider = mSignInControllerProvider;
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
    this.commonRemoteRepositoryProvider = commonRemoteRepositoryProvider;
  }

  public static MembersInjector<SignInActivity> create(
      Provider<SignInController> mSignInControllerProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider,
      Provider<CommonRemoteRepository> commonRemoteRepositoryProvider) {
    return new SignInActivity_MembersInjector(mSignInControllerProvider, mAccountPreferenceUtilsProvider, commonRemoteRepositoryProvider);
  }

  /**
   * Must finish before the activity touches the fields; SignInActivity.onCreate injects right
   * before calling injectDependencies on the controller and repository.
   */
  @Override
  public void injectMembers(SignInActivity instance) {
    injectMSignInController(instance, mSignInControllerProvider.get());
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
    injectCommonRemoteRepository(instance, commonRemoteRepositoryProvider.get());
  }

  /**
   * The static setters write the activity's package-private fields directly, which needs this
   * class in the same package.
   */
  public static void injectMSignInController(
      SignInActivity instance, SignInController mSignInController) {
    instance.mSignInController = mSignInController;
  }

  public static void injectMAccountPreferenceUtils(
      SignInActivity instance, AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }

  public static void injectCommonRemoteRepository(
      SignInActivity instance, CommonRemoteRepository commonRemoteRepository) {
    instance.commonRemoteRepository = commonRemoteRepository;
  }
}

/*
 * Fills the three injected fields of SignInFromCallActivity from Dagger providers. The constructor
 * or create stores a provider each for the sign-in controller, account preferences and remote
 * repository; injectMembers then calls get on each provider once and passes the result to the
 * matching static inject method, in the order controller, preferences, repository.
 */
package com.obdetia.android.account;

import com.obdetia.android.CommonRemoteRepository;
import com.obdetia.android.account.controller.SignInController;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInFromCallActivity_MembersInjector
    implements MembersInjector<SignInFromCallActivity> {
  /**
   * Each provider is asked again on every injectMembers call, so its scope decides whether
   * instances are shared.
   */
  private final Provider<SignInController> mSignInControllerProvider;

  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  private final Provider<CommonRemoteRepository> commonRemoteRepositoryProvider;

  public SignInFromCallActivity_MembersInjector(
      Provider<SignInController> mSignInControllerProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider,
      Provider<CommonRemoteRepository> commonRemoteRepositoryProvider) {
    this.mSignInControllerProvider = mSignInControllerProvider;
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
    this.commonRemoteRepositoryProvider = commonRemoteRepositoryProvider;
  }

  public static MembersInjector<SignInFromCallActivity> create(
      Provider<SignInController> mSignInControllerProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider,
      Provider<CommonRemoteRepository> commonRemoteRepositoryProvider) {
    return new SignInFromCallActivity_MembersInjector(
        mSignInControllerProvider, mAccountPreferenceUtilsProvider, commonRemoteRepositoryProvider);
  }

  /**
   * All three fields are set in one call, so the activity can rely on them together once injection
   * returns.
   */
  @Override
  public void injectMembers(SignInFromCallActivity instance) {
    injectMSignInController(instance, mSignInControllerProvider.get());
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
    injectCommonRemoteRepository(instance, commonRemoteRepositoryProvider.get());
  }

  /**
   * The static setters assign the activity's fields directly, which needs them visible from this
   * package.
   */
  public static void injectMSignInController(
      SignInFromCallActivity instance, SignInController mSignInController) {
    instance.mSignInController = mSignInController;
  }

  public static void injectMAccountPreferenceUtils(
      SignInFromCallActivity instance, AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }

  public static void injectCommonRemoteRepository(
      SignInFromCallActivity instance, CommonRemoteRepository commonRemoteRepository) {
    instance.commonRemoteRepository = commonRemoteRepository;
  }
}

/*
 * Dagger members injector for MyTeamFragment. It holds one provider per @Inject field, and
 * injectMembers asks each provider for an instance and assigns it straight to the package-private
 * field. The static inject methods let the same assignments be made one field at a time. Fields
 * are set in the order of the calls in injectMembers.
 */
package com.obdetia.android.team;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTeamFragment_MembersInjector implements MembersInjector<MyTeamFragment> {
  private final Provider<TeamController> mTeamControllerProvider;

  private final Provider<ObdeTiaApplication> mAppProvider;

  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  public MyTeamFragment_MembersInjector(
      Provider<TeamController> mTeamControllerProvider,
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    this.mTeamControllerProvider = mTeamControllerProvider;
    this.mAppProvider = mAppProvider;
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
  }

  public static MembersInjector<MyTeamFragment> create(
      Provider<TeamController> mTeamControllerProvider,
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    return new MyTeamFragment_MembersInjector(
        mTeamControllerProvider, mAppProvider, mAccountPreferenceUtilsProvider);
  }

  /**
   * Each call takes new values from the providers, so whether repeated injection returns the same
   * objects depends on how each binding is scoped.
   */
  @Override
  public void injectMembers(MyTeamFragment instance) {
    injectMTeamController(instance, mTeamControllerProvider.get());
    injectMApp(instance, mAppProvider.get());
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
  }

  public static void injectMTeamController(
      MyTeamFragment instance, TeamController mTeamController) {
    instance.mTeamController = mTeamController;
  }

  public static void injectMApp(
      MyTeamFragment instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMAccountPreferenceUtils(
      MyTeamFragment instance, AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }
}

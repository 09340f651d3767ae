/*
 * Fills TeamController's three injected fields from providers. injectMembers calls get once on
 * each provider per injection and assigns the results in this order: app, rest client factory,
 * account preferences. It assigns them through static setters that write the package-private
 * fields directly, so this class must stay in TeamController's package. create is a static factory
 * that does the same as the constructor.
 */
package com.obdetia.android.team;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamController_MembersInjector implements MembersInjector<TeamController> {
  /**
   * Each provider is held for the injector's lifetime and queried again on every injectMembers
   * call.
   */
  private final Provider<ObdeTiaApplication> mAppProvider;

  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;

  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  public TeamController_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
  }

  public static MembersInjector<TeamController> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    return new TeamController_MembersInjector(
        mAppProvider, mRestClientManagerFactoryProvider, mAccountPreferenceUtilsProvider);
  }

  /**
   * Runs when the component's inject is called with a TeamController, which injectDependencies
   * does before it builds the rest client.
   */
  @Override
  public void injectMembers(TeamController instance) {
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
  }

  /**
   * Each static setter can also be called alone to set one field, for example with a substitute
   * value.
   */
  public static void injectMApp(TeamController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(
      TeamController instance,
      RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }

  public static void injectMAccountPreferenceUtils(
      TeamController instance,
      AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }
}

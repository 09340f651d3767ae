/*
 * Fills the three @Inject fields of TeamRemoteRepository from providers. injectMembers takes one
 * value from each provider per call and assigns it through the static helpers, which write the
 * package-visible fields directly. This class does not build the RestClientManager;
 * TeamRemoteRepository.injectDependencies does that after injection has set the factory.
 */
package com.obdetia.android.team.Repository;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamRemoteRepository_MembersInjector implements MembersInjector<TeamRemoteRepository> {
  private final Provider<ObdeTiaApplication> mAppProvider;

  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;

  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  public TeamRemoteRepository_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
  }

  /**
   * Only stores the providers; none of them is called until injectMembers runs.
   */
  public static MembersInjector<TeamRemoteRepository> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    return new TeamRemoteRepository_MembersInjector(
        mAppProvider,
        mRestClientManagerFactoryProvider,
        mAccountPreferenceUtilsProvider);
  }

  /**
   * The three assignments are independent, so their order does not matter. Whether each get()
   * returns a shared or a fresh instance depends on how the provider is scoped.
   */
  @Override
  public void injectMembers(TeamRemoteRepository instance) {
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
  }

  /**
   * Static so a caller can set a single field without building an injector. It performs no null
   * check, so a null argument is stored as is.
   */
  public static void injectMApp(TeamRemoteRepository instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(TeamRemoteRepository instance,
      RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }

  public static void injectMAccountPreferenceUtils(TeamRemoteRepository instance,
      AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }
}

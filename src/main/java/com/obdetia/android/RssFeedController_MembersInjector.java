package com.obdetia.android;

import com.obdetia.android.network.RestClientManagerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills RssFeedController's injected fields; called from the app component's
 * inject(RssFeedController), which the controller requests itself in injectDependencies.
 */
public final class RssFeedController_MembersInjector implements MembersInjector<RssFeedController> {
  private final Provider<ObdeTiaApplication> mAppProvider;
  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;

  public RssFeedController_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
  }

  public static MembersInjector<RssFeedController> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    return new RssFeedController_MembersInjector(mAppProvider, mRestClientManagerFactoryProvider);
  }

  @Override
  public void injectMembers(RssFeedController instance) {
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
  }

  public static void injectMApp(RssFeedController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(
      RssFeedController instance, RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }
}

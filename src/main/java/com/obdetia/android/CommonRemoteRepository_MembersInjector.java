package com.obdetia.android;

import com.obdetia.android.network.RestClientManagerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CommonRemoteRepository's injected fields; called from the app component's
 * inject(CommonRemoteRepository), which the repository requests itself in injectDependencies.
 */
public final class CommonRemoteRepository_MembersInjector implements MembersInjector<CommonRemoteRepository> {
  private final Provider<ObdeTiaApplication> mAppProvider;
  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;

  public CommonRemoteRepository_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
  }

  public static MembersInjector<CommonRemoteRepository> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    return new CommonRemoteRepository_MembersInjector(mAppProvider, mRestClientManagerFactoryProvider);
  }

  @Override
  public void injectMembers(CommonRemoteRepository instance) {
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
  }

  public static void injectMApp(CommonRemoteRepository instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(
      CommonRemoteRepository instance, RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }
}

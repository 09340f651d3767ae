/*
 * Fills AutoResponderController's two injected fields, the application and the REST client
 * factory, from Dagger providers given at construction. injectMembers asks each provider once and
 * passes the value to a static method that assigns that one field. The controller's own
 * injectDependencies then uses both.
 */
package com.obdetia.android.autoresponder;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoResponderController_MembersInjector
    implements MembersInjector<AutoResponderController> {
  private final Provider<ObdeTiaApplication> mAppProvider;

  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;

  public AutoResponderController_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
  }

  public static MembersInjector<AutoResponderController> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    return new AutoResponderController_MembersInjector(
        mAppProvider, mRestClientManagerFactoryProvider);
  }

  /**
   * The application is assigned before the factory; a provider returning null leaves that field
   * null, and injectDependencies would then fail when it calls the factory.
   */
  @Override
  public void injectMembers(AutoResponderController instance) {
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
  }

  public static void injectMApp(AutoResponderController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(
      AutoResponderController instance, RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }
}

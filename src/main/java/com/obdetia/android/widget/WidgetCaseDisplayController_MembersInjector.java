/*
 * Dagger MembersInjector that fills the two @Inject fields of WidgetCaseDisplayController from
 * providers. injectMembers asks each provider for a value on every call and assigns it through the
 * static helpers. The helpers write the package-private fields directly, so those fields cannot be
 * private.
 */
package com.obdetia.android.widget;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetCaseDisplayController_MembersInjector implements MembersInjector<WidgetCaseDisplayController> {
  private final Provider<ObdeTiaApplication> mAppProvider;

  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;

  public WidgetCaseDisplayController_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
  }

  public static MembersInjector<WidgetCaseDisplayController> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    return new WidgetCaseDisplayController_MembersInjector(
        mAppProvider, mRestClientManagerFactoryProvider);
  }

  /**
   * Sets mApp first, then the factory. The controller's own injectDependencies later uses the
   * factory to build its REST client.
   */
  @Override
  public void injectMembers(WidgetCaseDisplayController instance) {
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
  }

  public static void injectMApp(
      WidgetCaseDisplayController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(
      WidgetCaseDisplayController instance,
      RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }
}

/*
 * Sets the two injected fields of NewTaskActivityController. injectMembers gets an
 * ObdeTiaApplication and a RestClientManagerFactory from their providers and assigns them straight
 * to the package-visible fields. The static inject methods can also set either field on its own.
 */
package com.obdetia.android.task;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewTaskActivityController_MembersInjector implements MembersInjector<NewTaskActivityController> {
  private final Provider<ObdeTiaApplication> mAppProvider;

  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;

  public NewTaskActivityController_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
  }

  public static MembersInjector<NewTaskActivityController> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    return new NewTaskActivityController_MembersInjector(
        mAppProvider, mRestClientManagerFactoryProvider);
  }

  @Override
  public void injectMembers(NewTaskActivityController instance) {
    // Calls get() on each provider for every injection. Whether the same instance comes back
    // depends on how the provider is scoped.
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
  }

  public static void injectMApp(NewTaskActivityController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(
      NewTaskActivityController instance, RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }
}

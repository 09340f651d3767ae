/*
 * Fills the two injected fields of AddDetailsController from providers: injectMembers asks each
 * provider for a value and hands it to a static helper that writes the package-visible field
 * directly. The constructor and create only keep the providers, so values are fetched when
 * injection runs, not when the injector is made.
 */
package com.obdetia.android.cases.adddetail;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDetailsController_MembersInjector implements MembersInjector<AddDetailsController> {
  private final Provider<ObdeTiaApplication> mAppProvider;

  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;

  public AddDetailsController_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
  }

  public static MembersInjector<AddDetailsController> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    return new AddDetailsController_MembersInjector(mAppProvider, mRestClientManagerFactoryProvider);
  }

  @Override
  public void injectMembers(AddDetailsController instance) {
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
  }

  public static void injectMApp(AddDetailsController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(AddDetailsController instance, RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }
}

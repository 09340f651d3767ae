/*
 * Dagger members injector for LocationBookMarkController. It sets the controller's two @Inject
 * fields from providers, and each injectMembers call asks each provider for one value. Whether
 * those values are shared between controllers depends on the providers' scopes.
 */
package com.obdetia.android.appointment.map;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationBookMarkController_MembersInjector implements MembersInjector<LocationBookMarkController> {
  private final Provider<ObdeTiaApplication> mAppProvider;
  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;

  public LocationBookMarkController_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {  
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
  }

  public static MembersInjector<LocationBookMarkController> create(
      Provider<ObdeTiaApplication> mAppProvider, 
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {  
    return new LocationBookMarkController_MembersInjector(mAppProvider, mRestClientManagerFactoryProvider);
  }

  @Override
  public void injectMembers(LocationBookMarkController instance) {  
    // The application is set before the factory. injectDependancy reads the factory only after
    // injection returns, so both fields are set by the time getRestClient is called.
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
  }

  /**
   * These static setters write the fields directly, so mApp and mRestClientManagerFactory in the
   * controller cannot be private.
   */
  public static void injectMApp(LocationBookMarkController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(LocationBookMarkController instance, RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }
}

/*
 * Dagger members injector for AppointmentFragmentController: injectMembers resolves the
 * application and REST client factory providers and assigns each to the controller's
 * package-visible @Inject fields, using two static helpers that can also be called alone.
 */
package com.obdetia.android.appointment;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentFragmentController_MembersInjector
    implements MembersInjector<AppointmentFragmentController> {
  private final Provider<ObdeTiaApplication> mAppProvider;
  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;

  public AppointmentFragmentController_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
  }

  /**
   * Static factory that only wraps the two providers; nothing is resolved until injectMembers
   * runs.
   */
  public static MembersInjector<AppointmentFragmentController> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    return new AppointmentFragmentController_MembersInjector(
        mAppProvider, mRestClientManagerFactoryProvider);
  }

  @Override
  public void injectMembers(AppointmentFragmentController instance) {
    // Both providers are read once per call, so the controller keeps whatever instance each
    // provider returned at that moment.
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
  }

  public static void injectMApp(
      AppointmentFragmentController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(
      AppointmentFragmentController instance,
      RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }
}

/*
 * Dagger members injector for AppointmentDetailController. On injectMembers it writes the
 * application and REST client factory, each drawn from its provider at that moment, into the
 * controller's fields. The subscriber provider itself is assigned, not a value drawn from it. Each
 * static inject method does one field assignment, so it can also be called on its own.
 */
package com.obdetia.android.appointment;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Subscriber;

public final class AppointmentDetailController_MembersInjector implements MembersInjector<AppointmentDetailController> {
  private final Provider<ObdeTiaApplication> mAppProvider;

  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;

  /**
   * Kept as a provider and handed on unresolved, so the controller decides when, and how often, to
   * ask it for a subscriber.
   */
  private final Provider<Subscriber<UpcomingAppointmentResponseEvent.Appointment>> mAppointmentDetailResponseEventSubscriberProvider;

  public AppointmentDetailController_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<Subscriber<UpcomingAppointmentResponseEvent.Appointment>> mAppointmentDetailResponseEventSubscriberProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
    this.mAppointmentDetailResponseEventSubscriberProvider = mAppointmentDetailResponseEventSubscriberProvider;
  }

  /**
   * Static factory used in place of the constructor; it only wraps the three providers, and
   * nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<AppointmentDetailController> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<Subscriber<UpcomingAppointmentResponseEvent.Appointment>>
          mAppointmentDetailResponseEventSubscriberProvider) {
    return new AppointmentDetailController_MembersInjector(
        mAppProvider, mRestClientManagerFactoryProvider, mAppointmentDetailResponseEventSubscriberProvider);
  }

  @Override
  public void injectMembers(AppointmentDetailController instance) {
    // Both values here are resolved once per injectMembers call, so a controller keeps whatever
    // instance each provider returned at injection time.
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
    // Unlike the two lines above, no get() is called here; the controller receives the Provider
    // and must draw subscribers from it itself.
    injectMAppointmentDetailResponseEventSubscriber(instance, mAppointmentDetailResponseEventSubscriberProvider);
  }

  public static void injectMApp(AppointmentDetailController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(AppointmentDetailController instance, RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }

  public static void injectMAppointmentDetailResponseEventSubscriber(AppointmentDetailController instance, Provider<Subscriber<UpcomingAppointmentResponseEvent.Appointment>> mAppointmentDetailResponseEventSubscriber) {
    instance.mAppointmentDetailResponseEventSubscriber = mAppointmentDetailResponseEventSubscriber;
  }
}

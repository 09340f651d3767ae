/*
 * Fills the four injected fields of an AddAppointmentController from providers. create builds the
 * injector with one provider per field, and injectMembers assigns each field through a static
 * setter. This works only because the target fields are package-visible and this class shares
 * their package. Three fields receive one instance each from get(), while the subscriber field
 * receives the Provider itself.
 */
package com.obdetia.android.appointment;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.appointments.FilterAppointmentListResponseEvent;
import com.obdetia.android.syncprocess.WorkRequestHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Subscriber;

@SuppressWarnings("cast")
public final class AddAppointmentController_MembersInjector implements MembersInjector<AddAppointmentController> {
  private final Provider<ObdeTiaApplication> mAppProvider;
  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;
  private final Provider<Subscriber<FilterAppointmentListResponseEvent>> mAppointmentListResponseEventSubscriberProvider;
  private final Provider<WorkRequestHelper> workRequestHelperProvider;

  public AddAppointmentController_MembersInjector(Provider<ObdeTiaApplication> mAppProvider, Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider, Provider<Subscriber<FilterAppointmentListResponseEvent>> mAppointmentListResponseEventSubscriberProvider, Provider<WorkRequestHelper> workRequestHelperProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
    this.mAppointmentListResponseEventSubscriberProvider = mAppointmentListResponseEventSubscriberProvider;
    this.workRequestHelperProvider = workRequestHelperProvider;
  }

  /**
   * A static factory that is equivalent to calling the constructor.
   */
  public static MembersInjector<AddAppointmentController> create(Provider<ObdeTiaApplication> mAppProvider, Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider, Provider<Subscriber<FilterAppointmentListResponseEvent>> mAppointmentListResponseEventSubscriberProvider, Provider<WorkRequestHelper> workRequestHelperProvider) {return new AddAppointmentController_MembersInjector(mAppProvider, mRestClientManagerFactoryProvider, mAppointmentListResponseEventSubscriberProvider, workRequestHelperProvider);}

  @Override
  public void injectMembers(AddAppointmentController instance) {
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
    // The Provider itself is stored, to match the field type, so no Subscriber is obtained at
    // injection time.
    injectMAppointmentListResponseEventSubscriber(instance, mAppointmentListResponseEventSubscriberProvider);
    injectWorkRequestHelper(instance, workRequestHelperProvider.get());
  }

  /**
   * These static setters can set one field alone. They assign directly, without any check on the
   * value.
   */
  public static void injectMApp(AddAppointmentController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(AddAppointmentController instance,
      RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }

  public static void injectMAppointmentListResponseEventSubscriber(AddAppointmentController instance,
      Provider<Subscriber<FilterAppointmentListResponseEvent>> mAppointmentListResponseEventSubscriber) {
    instance.mAppointmentListResponseEventSubscriber = mAppointmentListResponseEventSubscriber;
  }

  public static void injectWorkRequestHelper(AddAppointmentController instance,
      WorkRequestHelper workRequestHelper) {
    instance.workRequestHelper = workRequestHelper;
  }
}

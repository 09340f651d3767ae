/*
 * Supplies, through Dagger's Factory interface, the subscriber whose type is the nested
 * UpcomingAppointmentResponseEvent.Appointment class rather than a top-level response event. get()
 * asks the stored module for a new Subscriber each time and throws NullPointerException if the
 * provider yields null. create() builds the factory, and the proxy method calls the provider
 * without the null check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideAppointmentDetailResponseEventSubscriberFactory
    implements Factory<Subscriber<UpcomingAppointmentResponseEvent.Appointment>> {
  private final RestModule module;

  public RestModule_ProvideAppointmentDetailResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Subscriber<UpcomingAppointmentResponseEvent.Appointment> get() {
    return Preconditions.checkNotNull(
        module.provideAppointmentDetailResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Subscriber<UpcomingAppointmentResponseEvent.Appointment>> create(
      RestModule module) {
    return new RestModule_ProvideAppointmentDetailResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideAppointmentDetailResponseEventSubscriber()}. */
  public static Subscriber<UpcomingAppointmentResponseEvent.Appointment>
      proxyProvideAppointmentDetailResponseEventSubscriber(RestModule instance) {
    return instance.provideAppointmentDetailResponseEventSubscriber();
  }
}

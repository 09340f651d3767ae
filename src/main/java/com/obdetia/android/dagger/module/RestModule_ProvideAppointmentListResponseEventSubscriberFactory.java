/*
 * Wraps RestModule's appointment-list provider, which yields a Subscriber for
 * FilterAppointmentListResponseEvent, in Dagger's Factory interface. Each get() calls the stored
 * module afresh and rejects a null result with NullPointerException. create() produces the
 * factory, while the static proxy method returns the provider's result directly without that
 * check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.appointments.FilterAppointmentListResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideAppointmentListResponseEventSubscriberFactory
    implements Factory<Subscriber<FilterAppointmentListResponseEvent>> {
  private final RestModule module;

  public RestModule_ProvideAppointmentListResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Subscriber<FilterAppointmentListResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.provideAppointmentListResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Subscriber<FilterAppointmentListResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideAppointmentListResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideAppointmentListResponseEventSubscriber()}. */
  public static Subscriber<FilterAppointmentListResponseEvent>
      proxyProvideAppointmentListResponseEventSubscriber(RestModule instance) {
    return instance.provideAppointmentListResponseEventSubscriber();
  }
}

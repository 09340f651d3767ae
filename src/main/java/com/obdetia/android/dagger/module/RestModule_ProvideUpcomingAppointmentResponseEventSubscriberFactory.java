/*
 * Provides the upcoming-appointment response subscriber to the dependency graph. The RestModule
 * given to the constructor is the factory's only state, and each get() calls that module's
 * provider again, so whether callers share one subscriber depends on the module method.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideUpcomingAppointmentResponseEventSubscriberFactory implements Factory<Subscriber<UpcomingAppointmentResponseEvent>> {
  private final RestModule module;

  public RestModule_ProvideUpcomingAppointmentResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  /**
   * A null from the module stops here with NullPointerException.
   */
  @Override
  public Subscriber<UpcomingAppointmentResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.provideUpcomingAppointmentResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Subscriber<UpcomingAppointmentResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideUpcomingAppointmentResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideUpcomingAppointmentResponseEventSubscriber()}. */
  public static Subscriber<UpcomingAppointmentResponseEvent> proxyProvideUpcomingAppointmentResponseEventSubscriber(RestModule instance) {
    // Returns the module's value unchecked, unlike get().
    return instance.provideUpcomingAppointmentResponseEventSubscriber();
  }
}

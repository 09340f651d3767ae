/*
 * Provides the court-master response subscriber by forwarding get() to the stored RestModule;
 * since no value is cached, repeated get() calls each run the module method.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.CourtMasterResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideCourtMasterResponseEventSubscriberFactory implements Factory<Subscriber<CourtMasterResponseEvent>> {
  private final RestModule module;

  /**
   * A null module is not rejected here; the failure appears as a NullPointerException on the first
   * get().
   */
  public RestModule_ProvideCourtMasterResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Subscriber<CourtMasterResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.provideCourtMasterResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Subscriber<CourtMasterResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideCourtMasterResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideCourtMasterResponseEventSubscriber()}. */
  public static Subscriber<CourtMasterResponseEvent> proxyProvideCourtMasterResponseEventSubscriber(RestModule instance) {
    // Bypasses get(), so a null from the module passes straight through.
    return instance.provideCourtMasterResponseEventSubscriber();
  }
}

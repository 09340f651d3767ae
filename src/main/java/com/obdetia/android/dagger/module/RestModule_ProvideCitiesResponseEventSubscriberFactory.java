/*
 * Hands out the cities response subscriber by calling RestModule's provider method on every get();
 * the module reference, fixed at construction, is the only state.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.accounts.CitiesResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideCitiesResponseEventSubscriberFactory implements Factory<Subscriber<CitiesResponseEvent>> {
  private final RestModule module;

  public RestModule_ProvideCitiesResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  /**
   * A null result from the module aborts with NullPointerException instead of reaching an
   * injection site.
   */
  @Override
  public Subscriber<CitiesResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.provideCitiesResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but returns the factory typed only as its Factory interface.
   */
  public static Factory<Subscriber<CitiesResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideCitiesResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideCitiesResponseEventSubscriber()}. */
  public static Subscriber<CitiesResponseEvent> proxyProvideCitiesResponseEventSubscriber(RestModule instance) {
    return instance.provideCitiesResponseEventSubscriber();
  }
}

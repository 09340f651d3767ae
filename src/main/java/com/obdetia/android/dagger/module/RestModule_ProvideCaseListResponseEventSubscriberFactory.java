/*
 * Supplies the case-list response subscriber to the dependency graph by delegating to a RestModule
 * instance held for the factory's life. Each get() call asks the module again, since nothing is
 * cached here.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.cases.CaseListResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideCaseListResponseEventSubscriberFactory implements Factory<Subscriber<CaseListResponseEvent>> {
  private final RestModule module;

  public RestModule_ProvideCaseListResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  /**
   * Throws NullPointerException with the message below if the module method returns null.
   */
  @Override
  public Subscriber<CaseListResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.provideCaseListResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Subscriber<CaseListResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideCaseListResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideCaseListResponseEventSubscriber()}. */
  public static Subscriber<CaseListResponseEvent> proxyProvideCaseListResponseEventSubscriber(RestModule instance) {
    // Unlike get(), this path applies no null check.
    return instance.provideCaseListResponseEventSubscriber();
  }
}

/*
 * Presents RestModule's case-detail subscriber provider as a Dagger Factory. get() invokes the
 * provider on the module kept from construction each time it is called and throws
 * NullPointerException with the quoted text on a null result. create() makes the factory, and the
 * proxy method calls the provider without checking.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.cases.CaseDetailResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideCaseDetailResponseEventSubscriberFactory
    implements Factory<Subscriber<CaseDetailResponseEvent>> {
  private final RestModule module;

  public RestModule_ProvideCaseDetailResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Subscriber<CaseDetailResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.provideCaseDetailResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Subscriber<CaseDetailResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideCaseDetailResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideCaseDetailResponseEventSubscriber()}. */
  public static Subscriber<CaseDetailResponseEvent> proxyProvideCaseDetailResponseEventSubscriber(
      RestModule instance) {
    return instance.provideCaseDetailResponseEventSubscriber();
  }
}

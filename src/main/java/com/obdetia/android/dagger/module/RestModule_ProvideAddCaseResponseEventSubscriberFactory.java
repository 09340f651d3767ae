/*
 * Lets Dagger obtain the add-case Subscriber through the Factory interface. get() delegates to the
 * stored RestModule on every call and throws NullPointerException with the quoted text if the
 * provider returns null. create() is the static way to build the factory, and the proxy method
 * invokes the provider without that check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.cases.AddCaseResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideAddCaseResponseEventSubscriberFactory
    implements Factory<Subscriber<AddCaseResponseEvent>> {
  private final RestModule module;

  public RestModule_ProvideAddCaseResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Subscriber<AddCaseResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.provideAddCaseResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Subscriber<AddCaseResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideAddCaseResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideAddCaseResponseEventSubscriber()}. */
  public static Subscriber<AddCaseResponseEvent> proxyProvideAddCaseResponseEventSubscriber(
      RestModule instance) {
    return instance.provideAddCaseResponseEventSubscriber();
  }
}

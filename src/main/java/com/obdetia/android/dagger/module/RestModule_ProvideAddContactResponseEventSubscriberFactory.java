/*
 * Exposes RestModule's add-contact subscriber provider as a Dagger Factory. The module given at
 * construction is kept, and get() calls its provider each time, rejecting a null result. create()
 * builds the factory statically, and the proxy method reaches the provider with no null check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.contacts.AddContactResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideAddContactResponseEventSubscriberFactory
    implements Factory<Subscriber<AddContactResponseEvent>> {
  private final RestModule module;

  public RestModule_ProvideAddContactResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Subscriber<AddContactResponseEvent> get() {
    // The provider builds a new Subscriber on each call, so no two get() results are the same
    // instance.
    return Preconditions.checkNotNull(
        module.provideAddContactResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Subscriber<AddContactResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideAddContactResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideAddContactResponseEventSubscriber()}. */
  public static Subscriber<AddContactResponseEvent> proxyProvideAddContactResponseEventSubscriber(
      RestModule instance) {
    return instance.provideAddContactResponseEventSubscriber();
  }
}

/*
 * Wraps a RestModule so the graph can obtain the contact response subscriber; get() forwards to
 * the module each time and holds no result of its own.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.contacts.ContactResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideContactResponseEventSubscriberFactory implements Factory<Subscriber<ContactResponseEvent>> {
  private final RestModule module;

  public RestModule_ProvideContactResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  /**
   * The null check means a module method returning null fails here with NullPointerException.
   */
  @Override
  public Subscriber<ContactResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.provideContactResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Subscriber<ContactResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideContactResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideContactResponseEventSubscriber()}. */
  public static Subscriber<ContactResponseEvent> proxyProvideContactResponseEventSubscriber(RestModule instance) {
    // Calls the module directly, skipping the null check done in get().
    return instance.provideContactResponseEventSubscriber();
  }
}

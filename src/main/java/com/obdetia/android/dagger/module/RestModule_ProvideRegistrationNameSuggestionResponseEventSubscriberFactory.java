/*
 * Supplies the registration name-suggestion response subscriber to the graph. It holds the
 * RestModule passed at construction and calls its provider method on each get(), so the lifetime
 * and sharing of the subscriber are decided by that module method, not here.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.accounts.RegistrationNameSuggestionResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideRegistrationNameSuggestionResponseEventSubscriberFactory implements Factory<Subscriber<RegistrationNameSuggestionResponseEvent>> {
  private final RestModule module;

  public RestModule_ProvideRegistrationNameSuggestionResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  /**
   * A null from the module becomes a NullPointerException with the message below.
   */
  @Override
  public Subscriber<RegistrationNameSuggestionResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.provideRegistrationNameSuggestionResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Subscriber<RegistrationNameSuggestionResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideRegistrationNameSuggestionResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideRegistrationNameSuggestionResponseEventSubscriber()}. */
  public static Subscriber<RegistrationNameSuggestionResponseEvent> proxyProvideRegistrationNameSuggestionResponseEventSubscriber(RestModule instance) {
    // Bare forwarding call with no null check.
    return instance.provideRegistrationNameSuggestionResponseEventSubscriber();
  }
}

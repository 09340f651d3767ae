/*
 * Hands the sign-up response subscriber to the graph by forwarding each get() to the RestModule
 * captured at construction; no value is kept here.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.accounts.SignUpResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideSignUpResponseEventSubscriberFactory implements Factory<Subscriber<SignUpResponseEvent>> {
  private final RestModule module;

  /**
   * A null module is stored as is and surfaces only at get().
   */
  public RestModule_ProvideSignUpResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  /**
   * The module is called afresh each time, and null is rejected with NullPointerException.
   */
  @Override
  public Subscriber<SignUpResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.provideSignUpResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Subscriber<SignUpResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideSignUpResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideSignUpResponseEventSubscriber()}. */
  public static Subscriber<SignUpResponseEvent> proxyProvideSignUpResponseEventSubscriber(RestModule instance) {
    // Unlike get(), returns the module's result unchecked.
    return instance.provideSignUpResponseEventSubscriber();
  }
}

/*
 * Makes the payment response subscriber available for injection by calling RestModule's provider
 * on every get(); the module field is its only state.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.PaymentResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvidePaymentResponseEventSubscriberFactory implements Factory<Subscriber<PaymentResponseEvent>> {
  private final RestModule module;

  /**
   * The module is stored as given; a null one only fails when get() dereferences it.
   */
  public RestModule_ProvidePaymentResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  /**
   * Each call reaches the module again; a null result ends in NullPointerException.
   */
  @Override
  public Subscriber<PaymentResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.providePaymentResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Subscriber<PaymentResponseEvent>> create(RestModule module) {
    return new RestModule_ProvidePaymentResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#providePaymentResponseEventSubscriber()}. */
  public static Subscriber<PaymentResponseEvent> proxyProvidePaymentResponseEventSubscriber(RestModule instance) {
    // Skips the null check that get() applies.
    return instance.providePaymentResponseEventSubscriber();
  }
}

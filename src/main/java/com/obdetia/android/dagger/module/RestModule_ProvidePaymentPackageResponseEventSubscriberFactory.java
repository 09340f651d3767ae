/*
 * Serves the payment-package response subscriber by delegating each get() to the RestModule
 * captured in the constructor; no instance is stored between calls.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.PaymentPackageResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvidePaymentPackageResponseEventSubscriberFactory implements Factory<Subscriber<PaymentPackageResponseEvent>> {
  private final RestModule module;

  public RestModule_ProvidePaymentPackageResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  /**
   * If the module returns null, checkNotNull throws NullPointerException carrying the message
   * below.
   */
  @Override
  public Subscriber<PaymentPackageResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.providePaymentPackageResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that exposes only the Factory interface.
   */
  public static Factory<Subscriber<PaymentPackageResponseEvent>> create(RestModule module) {
    return new RestModule_ProvidePaymentPackageResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#providePaymentPackageResponseEventSubscriber()}. */
  public static Subscriber<PaymentPackageResponseEvent> proxyProvidePaymentPackageResponseEventSubscriber(RestModule instance) {
    // Returns whatever the module returns, including null.
    return instance.providePaymentPackageResponseEventSubscriber();
  }
}

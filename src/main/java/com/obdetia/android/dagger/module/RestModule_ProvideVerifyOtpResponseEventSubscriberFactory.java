/*
 * Makes the verify-OTP response subscriber injectable: get() asks the stored RestModule each time
 * and keeps nothing between calls.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.accounts.VerifyOtpResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideVerifyOtpResponseEventSubscriberFactory implements Factory<Subscriber<VerifyOtpResponseEvent>> {
  private final RestModule module;

  public RestModule_ProvideVerifyOtpResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  /**
   * If the module method returns null, a NullPointerException with the message below is thrown
   * instead.
   */
  @Override
  public Subscriber<VerifyOtpResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.provideVerifyOtpResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor.
   */
  public static Factory<Subscriber<VerifyOtpResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideVerifyOtpResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideVerifyOtpResponseEventSubscriber()}. */
  public static Subscriber<VerifyOtpResponseEvent> proxyProvideVerifyOtpResponseEventSubscriber(RestModule instance) {
    // Skips the null check applied in get().
    return instance.provideVerifyOtpResponseEventSubscriber();
  }
}

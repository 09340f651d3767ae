/*
 * Gives the dependency graph the send-OTP response subscriber, obtained from the RestModule held
 * by this factory on each get(); nothing is cached between calls.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.accounts.SendOtpResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideSendOtpResponseEventSubscriberFactory implements Factory<Subscriber<SendOtpResponseEvent>> {
  private final RestModule module;

  public RestModule_ProvideSendOtpResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  /**
   * checkNotNull turns a null from the module into a NullPointerException with the message below.
   */
  @Override
  public Subscriber<SendOtpResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.provideSendOtpResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<Subscriber<SendOtpResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideSendOtpResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideSendOtpResponseEventSubscriber()}. */
  public static Subscriber<SendOtpResponseEvent> proxyProvideSendOtpResponseEventSubscriber(RestModule instance) {
    // Direct call that lets a null module result through.
    return instance.provideSendOtpResponseEventSubscriber();
  }
}

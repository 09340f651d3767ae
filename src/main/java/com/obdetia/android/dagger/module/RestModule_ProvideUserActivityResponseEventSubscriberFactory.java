/*
 * Serves the user-activity response subscriber by forwarding each get() to the RestModule kept
 * from construction; no result is cached.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.UserActivityResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideUserActivityResponseEventSubscriberFactory implements Factory<Subscriber<UserActivityResponseEvent>> {
  private final RestModule module;

  public RestModule_ProvideUserActivityResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  /**
   * Null results are rejected by checkNotNull, which throws NullPointerException with the message
   * below.
   */
  @Override
  public Subscriber<UserActivityResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.provideUserActivityResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor but returns only the Factory interface.
   */
  public static Factory<Subscriber<UserActivityResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideUserActivityResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideUserActivityResponseEventSubscriber()}. */
  public static Subscriber<UserActivityResponseEvent> proxyProvideUserActivityResponseEventSubscriber(RestModule instance) {
    // This direct path performs no null check.
    return instance.provideUserActivityResponseEventSubscriber();
  }
}

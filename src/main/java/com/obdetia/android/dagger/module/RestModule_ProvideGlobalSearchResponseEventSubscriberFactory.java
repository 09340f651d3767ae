/*
 * Lets the dependency graph obtain the global-search response subscriber; the factory keeps only
 * the RestModule it was built with and forwards each get() to it, caching nothing.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.cases.GlobalSearchResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideGlobalSearchResponseEventSubscriberFactory implements Factory<Subscriber<GlobalSearchResponseEvent>> {
  private final RestModule module;

  public RestModule_ProvideGlobalSearchResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  /**
   * Rejects a null module result with NullPointerException so injection never receives null.
   */
  @Override
  public Subscriber<GlobalSearchResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.provideGlobalSearchResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<Subscriber<GlobalSearchResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideGlobalSearchResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideGlobalSearchResponseEventSubscriber()}. */
  public static Subscriber<GlobalSearchResponseEvent> proxyProvideGlobalSearchResponseEventSubscriber(RestModule instance) {
    // Direct forwarding with no null check, unlike get().
    return instance.provideGlobalSearchResponseEventSubscriber();
  }
}

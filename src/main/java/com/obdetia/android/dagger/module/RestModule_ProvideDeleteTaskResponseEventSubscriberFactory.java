/*
 * Supplies a subscriber for delete-task replies, typed on retrofit2.Response so the receiver sees
 * the HTTP wrapper with status code, headers and body rather than the bare event. Each get() calls
 * the stored RestModule anew.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.tasks.DeleteTaskResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Response;

import rx.Subscriber;

public final class RestModule_ProvideDeleteTaskResponseEventSubscriberFactory implements Factory<Subscriber<Response<DeleteTaskResponseEvent>>> {
  private final RestModule module;

  public RestModule_ProvideDeleteTaskResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  /**
   * Null from the module triggers NullPointerException with the message below.
   */
  @Override
  public Subscriber<Response<DeleteTaskResponseEvent>> get() {
    return Preconditions.checkNotNull(
        module.provideDeleteTaskResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed only as Factory, with the same effect as the constructor.
   */
  public static Factory<Subscriber<Response<DeleteTaskResponseEvent>>> create(RestModule module) {
    return new RestModule_ProvideDeleteTaskResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideDeleteTaskResponseEventSubscriber()}. */
  public static Subscriber<Response<DeleteTaskResponseEvent>> proxyProvideDeleteTaskResponseEventSubscriber(RestModule instance) {
    // Same call as get() minus the null check.
    return instance.provideDeleteTaskResponseEventSubscriber();
  }
}

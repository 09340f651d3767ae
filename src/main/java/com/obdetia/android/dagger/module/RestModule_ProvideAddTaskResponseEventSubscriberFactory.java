/*
 * Adapts RestModule's add-task subscriber provider to Dagger's Factory interface. get() calls the
 * stored module on every request and lets Preconditions.checkNotNull throw NullPointerException
 * for a null result. create() constructs the factory, while the proxy method skips that check and
 * returns whatever the provider gives.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.tasks.AddTaskResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideAddTaskResponseEventSubscriberFactory
    implements Factory<Subscriber<AddTaskResponseEvent>> {
  private final RestModule module;

  public RestModule_ProvideAddTaskResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Subscriber<AddTaskResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.provideAddTaskResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Subscriber<AddTaskResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideAddTaskResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideAddTaskResponseEventSubscriber()}. */
  public static Subscriber<AddTaskResponseEvent> proxyProvideAddTaskResponseEventSubscriber(
      RestModule instance) {
    return instance.provideAddTaskResponseEventSubscriber();
  }
}

/*
 * Supplies the task-list response subscriber by delegating get() to the stored RestModule, caching
 * nothing, so every lookup runs the module method again.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.tasks.TaskListResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideTaskListResponseEventSubscriberFactory implements Factory<Subscriber<TaskListResponseEvent>> {
  private final RestModule module;

  public RestModule_ProvideTaskListResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  /**
   * Guards injection sites against null: a null module result throws NullPointerException with
   * this message.
   */
  @Override
  public Subscriber<TaskListResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.provideTaskListResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<Subscriber<TaskListResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideTaskListResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideTaskListResponseEventSubscriber()}. */
  public static Subscriber<TaskListResponseEvent> proxyProvideTaskListResponseEventSubscriber(RestModule instance) {
    // Forwards with no null check.
    return instance.provideTaskListResponseEventSubscriber();
  }
}

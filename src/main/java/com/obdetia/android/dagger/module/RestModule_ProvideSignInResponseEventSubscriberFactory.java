/*
 * Resolves the sign-in response subscriber for injection by asking the stored RestModule on every
 * get(); the module reference is the only state.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.accounts.SignInResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideSignInResponseEventSubscriberFactory implements Factory<Subscriber<SignInResponseEvent>> {
  private final RestModule module;

  public RestModule_ProvideSignInResponseEventSubscriberFactory(RestModule module) {
    this.module = module;
  }

  /**
   * A null return from the module fails fast with NullPointerException.
   */
  @Override
  public Subscriber<SignInResponseEvent> get() {
    return Preconditions.checkNotNull(
        module.provideSignInResponseEventSubscriber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor, typed as the Factory interface.
   */
  public static Factory<Subscriber<SignInResponseEvent>> create(RestModule module) {
    return new RestModule_ProvideSignInResponseEventSubscriberFactory(module);
  }

  /** Proxies {@link RestModule#provideSignInResponseEventSubscriber()}. */
  public static Subscriber<SignInResponseEvent> proxyProvideSignInResponseEventSubscriber(RestModule instance) {
    // No null check on this path.
    return instance.provideSignInResponseEventSubscriber();
  }
}

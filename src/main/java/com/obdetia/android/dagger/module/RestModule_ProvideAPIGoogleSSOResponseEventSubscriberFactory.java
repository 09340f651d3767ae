/*
 * Wraps RestModule's Google SSO subscriber provider in Dagger's Factory interface. An instance
 * keeps the module passed to its constructor, and every get() asks that module for a fresh
 * Subscriber, so repeated calls never share one. The static create() returns such a factory, while
 * the static proxy method calls the provider directly and skips the null check that get() applies.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.event.accounts.APIGoogleSSOResponseEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Subscriber;

public final class RestModule_ProvideAPIGoogleSSOResponseEventSubscriberFactory
        implements Factory<Subscriber<APIGoogleSSOResponseEvent>> {
    private final RestModule module;

    public RestModule_ProvideAPIGoogleSSOResponseEventSubscriberFactory(
            RestModule module) {
        this.module = module;
    }

    @Override
    public Subscriber<APIGoogleSSOResponseEvent> get() {
        return Preconditions.checkNotNull(
                module.provideAPIGoogleSSOResponseEventSubscriber(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Subscriber<APIGoogleSSOResponseEvent>> create(RestModule module) {
        return new RestModule_ProvideAPIGoogleSSOResponseEventSubscriberFactory(module);
    }

    /**
     * Proxies {@link RestModule#provideAPIGoogleSSOResponseEventSubscriber()}.
     */
    public static Subscriber<APIGoogleSSOResponseEvent> proxyProvideAPIGoogleSSOResponseEventSubscriber(
            RestModule instance) {
        return instance.provideAPIGoogleSSOResponseEventSubscriber();
    }
}

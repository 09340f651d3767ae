/*
 * Produces the RestClientManagerFactory object for injection by forwarding get() to the stored
 * RestModule; the provided type is itself named with a Factory suffix and is distinct from the
 * dagger Factory this class implements.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.network.RestClientManagerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestModule_ProvideRestClientManagerFactoryFactory implements Factory<RestClientManagerFactory> {
  private final RestModule module;

  public RestModule_ProvideRestClientManagerFactoryFactory(RestModule module) {
    this.module = module;
  }

  /**
   * No caching: every call runs the module method, and a null result throws NullPointerException.
   */
  @Override
  public RestClientManagerFactory get() {
    return Preconditions.checkNotNull(
        module.provideRestClientManagerFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestClientManagerFactory> create(RestModule module) {
    return new RestModule_ProvideRestClientManagerFactoryFactory(module);
  }

  /** Proxies {@link RestModule#provideRestClientManagerFactory()}. */
  public static RestClientManagerFactory proxyProvideRestClientManagerFactory(RestModule instance) {
    // Forwards without the null check.
    return instance.provideRestClientManagerFactory();
  }
}

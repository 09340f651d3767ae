package com.obdetia.android.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Context held by AppModule. The module returns the same object on every call, so
 * every get hands out the Context the application passed in.
 */
public final class AppModule_ContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // A null Context from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.context(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModule_ContextFactory(module);
  }

  /**
   * Direct call with no null check.
   */
  public static Context proxyContext(AppModule instance) {
    return instance.context();
  }
}

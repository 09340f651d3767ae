package com.obdetia.android.dagger.module;

import com.obdetia.android.ObdeTiaApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the application object held by AppModule. The component wraps this factory in
 * DoubleCheck, which keeps the first result for the component's lifetime.
 */
public final class AppModule_ProvideAppFactory implements Factory<ObdeTiaApplication> {
  private final AppModule module;

  public AppModule_ProvideAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ObdeTiaApplication get() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObdeTiaApplication> create(AppModule module) {
    return new AppModule_ProvideAppFactory(module);
  }

  /**
   * Direct call with no null check.
   */
  public static ObdeTiaApplication proxyProvideApp(AppModule instance) {
    return instance.provideApp();
  }
}

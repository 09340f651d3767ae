package com.obdetia.android.dagger.module;

import com.obdetia.android.ObdeTiaApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the application object held by AppCaseModule. DaggerAppCaseComponent wraps this
 * factory in DoubleCheck, so the case component hands out one instance.
 */
public final class AppCaseModule_ProvideAppFactory implements Factory<ObdeTiaApplication> {
  private final AppCaseModule module;

  public AppCaseModule_ProvideAppFactory(AppCaseModule module) {
    this.module = module;
  }

  @Override
  public ObdeTiaApplication get() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObdeTiaApplication> create(AppCaseModule module) {
    return new AppCaseModule_ProvideAppFactory(module);
  }

  /**
   * Direct call with no null check.
   */
  public static ObdeTiaApplication proxyProvideApp(AppCaseModule instance) {
    return instance.provideApp();
  }
}

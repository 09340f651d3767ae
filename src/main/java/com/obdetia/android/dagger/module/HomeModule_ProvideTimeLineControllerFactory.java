/*
 * Supplies TimelineController objects by delegating each get to HomeModule's
 * provideTimeLineController, and a null result throws. The static proxy calls the same method
 * directly without the null check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.home.TimelineController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideTimeLineControllerFactory implements Factory<TimelineController> {
  private final HomeModule module;

  public HomeModule_ProvideTimeLineControllerFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public TimelineController get() {
    // No instance is kept between calls, so each get builds through the module again.
    return Preconditions.checkNotNull(
        module.provideTimeLineController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimelineController> create(HomeModule module) {
    return new HomeModule_ProvideTimeLineControllerFactory(module);
  }

  public static TimelineController proxyProvideTimeLineController(HomeModule instance) {
    return instance.provideTimeLineController();
  }
}

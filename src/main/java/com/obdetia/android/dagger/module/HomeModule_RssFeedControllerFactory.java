/*
 * Supplies RssFeedController objects by calling HomeModule's rssFeedController on each get, and
 * rejects a null result. The static proxy makes the same call without that check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.RssFeedController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_RssFeedControllerFactory implements Factory<RssFeedController> {
  private final HomeModule module;

  public HomeModule_RssFeedControllerFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public RssFeedController get() {
    // Each get reaches the module again, so no controller is reused here.
    return Preconditions.checkNotNull(
        module.rssFeedController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RssFeedController> create(HomeModule module) {
    return new HomeModule_RssFeedControllerFactory(module);
  }

  public static RssFeedController proxyRssFeedController(HomeModule instance) {
    return instance.rssFeedController();
  }
}

/*
 * Supplies TaskFragmentController objects by calling HomeModule's provide method on each get, and
 * throws when it returns null. The static proxy reaches the package-private module method directly
 * and skips the null check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.task.TaskFragmentController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideTaskFragmentControllerFactory implements Factory<TaskFragmentController> {
  private final HomeModule module;

  public HomeModule_ProvideTaskFragmentControllerFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public TaskFragmentController get() {
    // Nothing is cached, so each get returns the module's result for that call.
    return Preconditions.checkNotNull(
        module.provideTaskFragmentController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskFragmentController> create(HomeModule module) {
    return new HomeModule_ProvideTaskFragmentControllerFactory(module);
  }

  public static TaskFragmentController proxyProvideTaskFragmentController(HomeModule instance) {
    return instance.provideTaskFragmentController();
  }
}

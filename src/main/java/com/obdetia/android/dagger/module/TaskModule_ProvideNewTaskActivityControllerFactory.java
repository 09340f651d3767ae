/*
 * Wraps TaskModule's provideNewTaskActivityController method as a dagger Factory, so each get call
 * asks the module for a NewTaskActivityController and fails fast if it returns null.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.task.NewTaskActivityController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskModule_ProvideNewTaskActivityControllerFactory implements Factory<NewTaskActivityController> {
  private final TaskModule module;

  public TaskModule_ProvideNewTaskActivityControllerFactory(TaskModule module) {
    this.module = module;
  }

  @Override
  public NewTaskActivityController get() {
    return Preconditions.checkNotNull(
        module.provideNewTaskActivityController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a fresh factory bound to the given module on each call; the static proxy below calls
   * the same module method directly, without the null check that get applies.
   */
  public static Factory<NewTaskActivityController> create(TaskModule module) {
    return new TaskModule_ProvideNewTaskActivityControllerFactory(module);
  }

  /** Proxies {@link TaskModule#provideNewTaskActivityController()}. */
  public static NewTaskActivityController proxyProvideNewTaskActivityController(
      TaskModule instance) {
    return instance.provideNewTaskActivityController();
  }
}

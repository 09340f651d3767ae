/*
 * Adapts TaskModule's provideTaskLocalRepository method to dagger's Factory interface, holding the
 * module and delegating to it on every get call.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.task.Repository.TaskLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskModule_ProvideTaskLocalRepositoryFactory implements Factory<TaskLocalRepository> {
  private final TaskModule module;

  public TaskModule_ProvideTaskLocalRepositoryFactory(TaskModule module) {
    this.module = module;
  }

  @Override
  public TaskLocalRepository get() {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module returns null, instead of handing null to the caller.
    return Preconditions.checkNotNull(
            module.provideTaskLocalRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskLocalRepository> create(TaskModule module) {
    return new TaskModule_ProvideTaskLocalRepositoryFactory(module);
  }

  /** Proxies {@link TaskModule#provideTaskLocalRepository()}. */
  public static TaskLocalRepository proxyProvideTaskLocalRepository(TaskModule instance) {
    return instance.provideTaskLocalRepository();
  }
}

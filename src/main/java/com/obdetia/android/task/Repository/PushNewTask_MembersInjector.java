/*
 * Dagger members injector for PushNewTask. It keeps one provider for the remote task repository
 * and one for the local task repository. injectMembers takes an instance from each provider and
 * writes it straight into the matching field of the target. The static inject methods set a single
 * field without building an injector, so the fields they write must stay non-private and in this
 * package.
 */
package com.obdetia.android.task.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNewTask_MembersInjector implements MembersInjector<PushNewTask> {
  private final Provider<TaskRemoteRepository> taskRemoteRepositoryProvider;

  private final Provider<TaskLocalRepository> taskLocalRepositoryProvider;

  public PushNewTask_MembersInjector(
      Provider<TaskRemoteRepository> taskRemoteRepositoryProvider,
      Provider<TaskLocalRepository> taskLocalRepositoryProvider) {
    this.taskRemoteRepositoryProvider = taskRemoteRepositoryProvider;
    this.taskLocalRepositoryProvider = taskLocalRepositoryProvider;
  }

  public static MembersInjector<PushNewTask> create(
      Provider<TaskRemoteRepository> taskRemoteRepositoryProvider,
      Provider<TaskLocalRepository> taskLocalRepositoryProvider) {
    return new PushNewTask_MembersInjector(
        taskRemoteRepositoryProvider, taskLocalRepositoryProvider);
  }

  @Override
  public void injectMembers(PushNewTask instance) {
    // Calls get once per field on each injection, remote repository first, then local.
    injectTaskRemoteRepository(instance, taskRemoteRepositoryProvider.get());
    injectTaskLocalRepository(instance, taskLocalRepositoryProvider.get());
  }

  public static void injectTaskRemoteRepository(
      PushNewTask instance, TaskRemoteRepository taskRemoteRepository) {
    instance.taskRemoteRepository = taskRemoteRepository;
  }

  public static void injectTaskLocalRepository(
      PushNewTask instance, TaskLocalRepository taskLocalRepository) {
    instance.taskLocalRepository = taskLocalRepository;
  }
}

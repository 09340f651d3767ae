/*
 * Fills the local and remote task repository fields of a TaskDetailViewModel from the Providers
 * supplied at construction or through create. injectMembers takes one value from each provider per
 * call and sets the local field first. The static per-field methods let a caller set either field
 * from an instance it already has.
 */
package com.obdetia.android.task.viewmodels;

import com.obdetia.android.task.Repository.TaskLocalRepository;
import com.obdetia.android.task.Repository.TaskRemoteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskDetailViewModel_MembersInjector implements MembersInjector<TaskDetailViewModel> {
  private final Provider<TaskLocalRepository> taskLocalRepositoryProvider;

  private final Provider<TaskRemoteRepository> taskRemoteRepositoryProvider;

  public TaskDetailViewModel_MembersInjector(
      Provider<TaskLocalRepository> taskLocalRepositoryProvider,
      Provider<TaskRemoteRepository> taskRemoteRepositoryProvider) {
    this.taskLocalRepositoryProvider = taskLocalRepositoryProvider;
    this.taskRemoteRepositoryProvider = taskRemoteRepositoryProvider;
  }

  public static MembersInjector<TaskDetailViewModel> create(
      Provider<TaskLocalRepository> taskLocalRepositoryProvider,
      Provider<TaskRemoteRepository> taskRemoteRepositoryProvider) {
    return new TaskDetailViewModel_MembersInjector(
        taskLocalRepositoryProvider, taskRemoteRepositoryProvider);
  }

  @Override
  public void injectMembers(TaskDetailViewModel instance) {
    injectTaskLocalRepository(instance, taskLocalRepositoryProvider.get());
    injectTaskRemoteRepository(instance, taskRemoteRepositoryProvider.get());
  }

  /**
   * The field is assigned directly, so TaskDetailViewModel must keep taskLocalRepository visible
   * to this package; the same holds for taskRemoteRepository below.
   */
  public static void injectTaskLocalRepository(TaskDetailViewModel instance,
      TaskLocalRepository taskLocalRepository) {
    instance.taskLocalRepository = taskLocalRepository;
  }

  public static void injectTaskRemoteRepository(TaskDetailViewModel instance,
      TaskRemoteRepository taskRemoteRepository) {
    instance.taskRemoteRepository = taskRemoteRepository;
  }
}

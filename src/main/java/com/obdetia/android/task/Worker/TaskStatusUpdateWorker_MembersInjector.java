/*
 * Fills the local and remote repository fields of a TaskStatusUpdateWorker from the Providers
 * supplied at construction or through create. injectMembers asks each provider once per call and
 * sets the local field before the remote one. Each static inject method sets a single field, so a
 * caller holding ready instances can set them without providers.
 */
package com.obdetia.android.task.Worker;

import com.obdetia.android.task.Repository.TaskLocalRepository;
import com.obdetia.android.task.Repository.TaskRemoteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskStatusUpdateWorker_MembersInjector implements MembersInjector<TaskStatusUpdateWorker> {
  private final Provider<TaskLocalRepository> taskLocalRepositoryProvider;

  private final Provider<TaskRemoteRepository> taskRemoteRepositoryProvider;

  public TaskStatusUpdateWorker_MembersInjector(
      Provider<TaskLocalRepository> taskLocalRepositoryProvider,
      Provider<TaskRemoteRepository> taskRemoteRepositoryProvider) {
    this.taskLocalRepositoryProvider = taskLocalRepositoryProvider;
    this.taskRemoteRepositoryProvider = taskRemoteRepositoryProvider;
  }

  /**
   * Static factory that only forwards both providers to the constructor.
   */
  public static MembersInjector<TaskStatusUpdateWorker> create(
      Provider<TaskLocalRepository> taskLocalRepositoryProvider,
      Provider<TaskRemoteRepository> taskRemoteRepositoryProvider) {
    return new TaskStatusUpdateWorker_MembersInjector(
        taskLocalRepositoryProvider, taskRemoteRepositoryProvider);
  }

  @Override
  public void injectMembers(TaskStatusUpdateWorker instance) {
    injectTaskLocalRepository(instance, taskLocalRepositoryProvider.get());
    injectTaskRemoteRepository(instance, taskRemoteRepositoryProvider.get());
  }

  /**
   * Assigns the worker's fields directly, so both must stay visible to this package.
   */
  public static void injectTaskLocalRepository(TaskStatusUpdateWorker instance,
      TaskLocalRepository taskLocalRepository) {
    instance.taskLocalRepository = taskLocalRepository;
  }

  public static void injectTaskRemoteRepository(TaskStatusUpdateWorker instance,
      TaskRemoteRepository taskRemoteRepository) {
    instance.taskRemoteRepository = taskRemoteRepository;
  }
}

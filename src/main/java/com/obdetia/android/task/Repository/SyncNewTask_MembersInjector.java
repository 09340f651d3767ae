/*
 * Dagger members injector for SyncNewTask that fills three fields from providers: the local task
 * repository, the remote task repository and a Gson instance. injectMembers asks each provider for
 * a value and hands it to the matching static inject method, which assigns the field directly.
 * Code that already holds a value can call these static methods to set one field without a
 * provider.
 */
package com.obdetia.android.task.Repository;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncNewTask_MembersInjector implements MembersInjector<SyncNewTask> {
  private final Provider<TaskLocalRepository> taskLocalRepositoryProvider;

  private final Provider<TaskRemoteRepository> taskRemoteRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public SyncNewTask_MembersInjector(
      Provider<TaskLocalRepository> taskLocalRepositoryProvider,
      Provider<TaskRemoteRepository> taskRemoteRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.taskLocalRepositoryProvider = taskLocalRepositoryProvider;
    this.taskRemoteRepositoryProvider = taskRemoteRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<SyncNewTask> create(
      Provider<TaskLocalRepository> taskLocalRepositoryProvider,
      Provider<TaskRemoteRepository> taskRemoteRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new SyncNewTask_MembersInjector(
        taskLocalRepositoryProvider, taskRemoteRepositoryProvider, gsonProvider);
  }

  @Override
  public void injectMembers(SyncNewTask instance) {
    // Fields are set in a fixed order: local repository, remote repository, then Gson. Each
    // provider gets one get call on every injection.
    injectTaskLocalRepository(instance, taskLocalRepositoryProvider.get());
    injectTaskRemoteRepository(instance, taskRemoteRepositoryProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectTaskLocalRepository(
      SyncNewTask instance, TaskLocalRepository taskLocalRepository) {
    instance.taskLocalRepository = taskLocalRepository;
  }

  public static void injectTaskRemoteRepository(
      SyncNewTask instance, TaskRemoteRepository taskRemoteRepository) {
    instance.taskRemoteRepository = taskRemoteRepository;
  }

  public static void injectGson(SyncNewTask instance, Gson gson) {
    instance.gson = gson;
  }
}

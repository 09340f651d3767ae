/*
 * Provides a SyncTask with its local and remote task repositories and a Gson instance, all through
 * Dagger providers. Each injectMembers call resolves the three providers once and writes the
 * results directly into the target's fields. The static inject methods each perform a single one
 * of those writes.
 */
package com.obdetia.android.syncprocess.remotesync;

import com.obdetia.android.task.Repository.TaskLocalRepository;
import com.obdetia.android.task.Repository.TaskRemoteRepository;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncTask_MembersInjector implements MembersInjector<SyncTask> {
  private final Provider<TaskLocalRepository> taskLocalRepositoryProvider;

  private final Provider<TaskRemoteRepository> taskRemoteRepositoryProvider;

  /**
   * Gson is injected rather than built by the target, so the serializer configuration comes from
   * whichever binding provides it.
   */
  private final Provider<Gson> gsonProvider;

  public SyncTask_MembersInjector(Provider<TaskLocalRepository> taskLocalRepositoryProvider,
      Provider<TaskRemoteRepository> taskRemoteRepositoryProvider, Provider<Gson> gsonProvider) {
    this.taskLocalRepositoryProvider = taskLocalRepositoryProvider;
    this.taskRemoteRepositoryProvider = taskRemoteRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<SyncTask> create(
      Provider<TaskLocalRepository> taskLocalRepositoryProvider,
      Provider<TaskRemoteRepository> taskRemoteRepositoryProvider, Provider<Gson> gsonProvider) {
    return new SyncTask_MembersInjector(taskLocalRepositoryProvider, taskRemoteRepositoryProvider, gsonProvider);
  }

  @Override
  public void injectMembers(SyncTask instance) {
    injectTaskLocalRepository(instance, taskLocalRepositoryProvider.get());
    injectTaskRemoteRepository(instance, taskRemoteRepositoryProvider.get());
    // Gson is assigned last, so an exception from gsonProvider leaves both repositories already
    // set but the gson field unchanged.
    injectGson(instance, gsonProvider.get());
  }

  public static void injectTaskLocalRepository(SyncTask instance,
      TaskLocalRepository taskLocalRepository) {
    instance.taskLocalRepository = taskLocalRepository;
  }

  public static void injectTaskRemoteRepository(SyncTask instance,
      TaskRemoteRepository taskRemoteRepository) {
    instance.taskRemoteRepository = taskRemoteRepository;
  }

  public static void injectGson(SyncTask instance, Gson gson) {
    instance.gson = gson;
  }
}

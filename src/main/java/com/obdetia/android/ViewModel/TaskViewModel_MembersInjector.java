/*
 * Sets the five dependency fields of a TaskViewModel through Dagger's MembersInjector contract.
 * The constructor or create stores one Provider per dependency. injectMembers then asks each
 * provider for a value and passes it to the matching static setter, which assigns the field
 * directly. The setters can also be called alone to fill a single field.
 */
package com.obdetia.android.ViewModel;

import com.obdetia.android.syncprocess.LocalToServerConverter;
import com.obdetia.android.syncprocess.WorkRequestHelper;
import com.obdetia.android.task.Repository.TaskLocalRepository;
import com.obdetia.android.task.Repository.TaskRemoteRepository;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskViewModel_MembersInjector implements MembersInjector<TaskViewModel> {
  // Each provider is final and set only once; get() is called again on every injection, so whether
  // instances are shared depends on how each provider is scoped.
  private final Provider<TaskLocalRepository> taskLocalRepositoryProvider;

  private final Provider<TaskRemoteRepository> taskRemoteRepositoryProvider;

  private final Provider<WorkRequestHelper> workRequestHelperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LocalToServerConverter> localToServerConverterProvider;

  public TaskViewModel_MembersInjector(
      Provider<TaskLocalRepository> taskLocalRepositoryProvider,
      Provider<TaskRemoteRepository> taskRemoteRepositoryProvider,
      Provider<WorkRequestHelper> workRequestHelperProvider, Provider<Gson> gsonProvider,
      Provider<LocalToServerConverter> localToServerConverterProvider) {
    this.taskLocalRepositoryProvider = taskLocalRepositoryProvider;
    this.taskRemoteRepositoryProvider = taskRemoteRepositoryProvider;
    this.workRequestHelperProvider = workRequestHelperProvider;
    this.gsonProvider = gsonProvider;
    this.localToServerConverterProvider = localToServerConverterProvider;
  }

  // Does the same as the constructor, but returns the interface type, so callers hold only a
  // MembersInjector.
  public static MembersInjector<TaskViewModel> create(
      Provider<TaskLocalRepository> taskLocalRepositoryProvider,
      Provider<TaskRemoteRepository> taskRemoteRepositoryProvider,
      Provider<WorkRequestHelper> workRequestHelperProvider, Provider<Gson> gsonProvider,
      Provider<LocalToServerConverter> localToServerConverterProvider) {
    return new TaskViewModel_MembersInjector(taskLocalRepositoryProvider, taskRemoteRepositoryProvider, workRequestHelperProvider, gsonProvider, localToServerConverterProvider);
  }

  @Override
  public void injectMembers(TaskViewModel instance) {
    injectTaskLocalRepository(instance, taskLocalRepositoryProvider.get());
    injectTaskRemoteRepository(instance, taskRemoteRepositoryProvider.get());
    injectWorkRequestHelper(instance, workRequestHelperProvider.get());
    injectGson(instance, gsonProvider.get());
    injectLocalToServerConverter(instance, localToServerConverterProvider.get());
  }

  // The setters write the TaskViewModel fields directly, with no null check, so a null argument
  // replaces whatever the field held.
  public static void injectTaskLocalRepository(TaskViewModel instance,
      TaskLocalRepository taskLocalRepository) {
    instance.taskLocalRepository = taskLocalRepository;
  }

  public static void injectTaskRemoteRepository(TaskViewModel instance,
      TaskRemoteRepository taskRemoteRepository) {
    instance.taskRemoteRepository = taskRemoteRepository;
  }

  public static void injectWorkRequestHelper(TaskViewModel instance,
      WorkRequestHelper workRequestHelper) {
    instance.workRequestHelper = workRequestHelper;
  }

  // Works without a provider, for callers that already hold a Gson instance.
  public static void injectGson(TaskViewModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectLocalToServerConverter(TaskViewModel instance,
      LocalToServerConverter localToServerConverter) {
    instance.localToServerConverter = localToServerConverter;
  }
}

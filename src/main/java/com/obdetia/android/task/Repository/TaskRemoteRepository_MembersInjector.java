/*
 * Dagger members injector that sets the restClientManagerFactory field of a TaskRemoteRepository.
 * injectMembers takes one value from the provider and assigns it through the static inject method,
 * so the field must remain non-private within this package.
 */
package com.obdetia.android.task.Repository;

import com.obdetia.android.network.RestClientManagerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskRemoteRepository_MembersInjector implements MembersInjector<TaskRemoteRepository> {
  private final Provider<RestClientManagerFactory> restClientManagerFactoryProvider;

  public TaskRemoteRepository_MembersInjector(
      Provider<RestClientManagerFactory> restClientManagerFactoryProvider) {
    this.restClientManagerFactoryProvider = restClientManagerFactoryProvider;
  }

  public static MembersInjector<TaskRemoteRepository> create(
      Provider<RestClientManagerFactory> restClientManagerFactoryProvider) {
    return new TaskRemoteRepository_MembersInjector(restClientManagerFactoryProvider);
  }

  @Override
  public void injectMembers(TaskRemoteRepository instance) {
    // The provider is queried on every injection rather than once in the constructor, so the
    // injector holds no value of its own.
    injectRestClientManagerFactory(instance, restClientManagerFactoryProvider.get());
  }

  public static void injectRestClientManagerFactory(TaskRemoteRepository instance,
      RestClientManagerFactory restClientManagerFactory) {
    instance.restClientManagerFactory = restClientManagerFactory;
  }
}

/*
 * Sets the restClientManagerFactory field of an ApptRemoteRepository that was constructed
 * elsewhere. create wraps a Provider, and injectMembers asks that Provider for a value on each
 * call and hands it to the static setter.
 */
package com.obdetia.android.appointment.Repository;

import com.obdetia.android.network.RestClientManagerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApptRemoteRepository_MembersInjector implements MembersInjector<ApptRemoteRepository> {
  private final Provider<RestClientManagerFactory> restClientManagerFactoryProvider;

  public ApptRemoteRepository_MembersInjector(
      Provider<RestClientManagerFactory> restClientManagerFactoryProvider) {
    this.restClientManagerFactoryProvider = restClientManagerFactoryProvider;
  }

  public static MembersInjector<ApptRemoteRepository> create(
      Provider<RestClientManagerFactory> restClientManagerFactoryProvider) {
    return new ApptRemoteRepository_MembersInjector(restClientManagerFactoryProvider);
  }

  @Override
  public void injectMembers(ApptRemoteRepository instance) {
    injectRestClientManagerFactory(instance, restClientManagerFactoryProvider.get());
  }

  /**
   * Writes the field directly instead of going through a constructor, so the repository must
   * already exist. The field must be visible within the package for this line to compile.
   */
  public static void injectRestClientManagerFactory(ApptRemoteRepository instance,
      RestClientManagerFactory restClientManagerFactory) {
    instance.restClientManagerFactory = restClientManagerFactory;
  }
}

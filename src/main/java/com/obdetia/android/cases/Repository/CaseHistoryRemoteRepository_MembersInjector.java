/*
 * Sets the single injected field of CaseHistoryRemoteRepository, mRestClientManagerFactory, from a
 * Dagger provider. create wraps a provider in a new injector. injectMembers takes a value from the
 * provider on each call and hands it to the static injectMRestClientManagerFactory, which assigns
 * the package-private field directly and can also be used alone with a ready factory.
 */
package com.obdetia.android.cases.Repository;

import com.obdetia.android.network.RestClientManagerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaseHistoryRemoteRepository_MembersInjector implements MembersInjector<CaseHistoryRemoteRepository> {
  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;

  public CaseHistoryRemoteRepository_MembersInjector(
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
  }

  public static MembersInjector<CaseHistoryRemoteRepository> create(
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider) {
    return new CaseHistoryRemoteRepository_MembersInjector(mRestClientManagerFactoryProvider);
  }

  @Override
  public void injectMembers(CaseHistoryRemoteRepository instance) {
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
  }

  public static void injectMRestClientManagerFactory(
      CaseHistoryRemoteRepository instance, RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }
}

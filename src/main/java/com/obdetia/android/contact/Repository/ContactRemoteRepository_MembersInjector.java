/*
 * Fills the three @Inject fields of ContactRemoteRepository from Dagger Providers. injectMembers
 * calls get() on each provider and assigns the results through static setters in the order
 * application, local repository, factory. The static setters also allow a single field to be set
 * on its own. Whether get() returns a new or shared object depends on how each provider is bound.
 */
package com.obdetia.android.contact.Repository;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactRemoteRepository_MembersInjector implements MembersInjector<ContactRemoteRepository> {
  private final Provider<ObdeTiaApplication> mAppProvider;

  private final Provider<ContactLocalRepository> contactLocalRepositoryProvider;

  private final Provider<RestClientManagerFactory> restClientManagerFactoryProvider;

  public ContactRemoteRepository_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<ContactLocalRepository> contactLocalRepositoryProvider,
      Provider<RestClientManagerFactory> restClientManagerFactoryProvider) {
    this.mAppProvider = mAppProvider;
    this.contactLocalRepositoryProvider = contactLocalRepositoryProvider;
    this.restClientManagerFactoryProvider = restClientManagerFactoryProvider;
  }

  public static MembersInjector<ContactRemoteRepository> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<ContactLocalRepository> contactLocalRepositoryProvider,
      Provider<RestClientManagerFactory> restClientManagerFactoryProvider) {
    return new ContactRemoteRepository_MembersInjector(
        mAppProvider, contactLocalRepositoryProvider, restClientManagerFactoryProvider);
  }

  /**
   * Each provider's get() is called once per injection, so with unscoped bindings every injected
   * repository gets its own ContactLocalRepository.
   */
  @Override
  public void injectMembers(ContactRemoteRepository instance) {
    injectMApp(instance, mAppProvider.get());
    injectContactLocalRepository(instance, contactLocalRepositoryProvider.get());
    injectRestClientManagerFactory(instance, restClientManagerFactoryProvider.get());
  }

  /**
   * Direct field assignment works because the target fields are package-private and this class is
   * in the same package.
   */
  public static void injectMApp(
      ContactRemoteRepository instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectContactLocalRepository(
      ContactRemoteRepository instance, ContactLocalRepository contactLocalRepository) {
    instance.contactLocalRepository = contactLocalRepository;
  }

  public static void injectRestClientManagerFactory(
      ContactRemoteRepository instance, RestClientManagerFactory restClientManagerFactory) {
    instance.restClientManagerFactory = restClientManagerFactory;
  }
}

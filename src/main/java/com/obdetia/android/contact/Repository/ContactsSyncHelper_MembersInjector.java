/*
 * Dagger members injector for ContactsSyncHelper. It keeps one provider each for the application
 * and the repository. In injectMembers it takes an instance from each provider and writes it
 * straight into the helper's package-private fields. The static inject methods allow a single
 * field to be set on its own.
 */
package com.obdetia.android.contact.Repository;

import com.obdetia.android.ObdeTiaApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsSyncHelper_MembersInjector
    implements MembersInjector<ContactsSyncHelper> {
  private final Provider<ObdeTiaApplication> mAppProvider;

  private final Provider<ContactLocalRepository> contactLocalRepositoryProvider;

  public ContactsSyncHelper_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<ContactLocalRepository> contactLocalRepositoryProvider) {
    this.mAppProvider = mAppProvider;
    this.contactLocalRepositoryProvider = contactLocalRepositoryProvider;
  }

  public static MembersInjector<ContactsSyncHelper> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<ContactLocalRepository> contactLocalRepositoryProvider) {
    return new ContactsSyncHelper_MembersInjector(
        mAppProvider, contactLocalRepositoryProvider);
  }

  @Override
  public void injectMembers(ContactsSyncHelper instance) {
    // The application is injected before the repository; the two assignments do not depend on each
    // other.
    injectMApp(instance, mAppProvider.get());
    injectContactLocalRepository(instance, contactLocalRepositoryProvider.get());
  }

  public static void injectMApp(
      ContactsSyncHelper instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectContactLocalRepository(
      ContactsSyncHelper instance,
      ContactLocalRepository contactLocalRepository) {
    instance.contactLocalRepository = contactLocalRepository;
  }
}

/*
 * Implements Dagger's MembersInjector for LocalToServerConverter, setting its
 * contactLocalRepository field from a Provider each time injectMembers runs.
 */
package com.obdetia.android.syncprocess;

import com.obdetia.android.contact.Repository.ContactLocalRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalToServerConverter_MembersInjector
    implements MembersInjector<LocalToServerConverter> {
  private final Provider<ContactLocalRepository> contactLocalRepositoryProvider;

  public LocalToServerConverter_MembersInjector(
      Provider<ContactLocalRepository> contactLocalRepositoryProvider) {
    this.contactLocalRepositoryProvider = contactLocalRepositoryProvider;
  }

  public static MembersInjector<LocalToServerConverter> create(
      Provider<ContactLocalRepository> contactLocalRepositoryProvider) {
    return new LocalToServerConverter_MembersInjector(contactLocalRepositoryProvider);
  }

  @Override
  public void injectMembers(LocalToServerConverter instance) {
    // get() runs on every injection; the provider's scope decides whether instances are shared.
    injectContactLocalRepository(instance, contactLocalRepositoryProvider.get());
  }

  public static void injectContactLocalRepository(
      LocalToServerConverter instance, ContactLocalRepository contactLocalRepository) {
    // Assigns the field directly, which is possible since it is not private and the classes share
    // a package.
    instance.contactLocalRepository = contactLocalRepository;
  }
}

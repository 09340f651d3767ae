/*
 * Supplies a ServerToLocalConverter with its local contact repository from a Dagger provider.
 * injectMembers reads the provider on every call and assigns the value directly to the converter's
 * field, which therefore has to be reachable from this package.
 */
package com.obdetia.android.syncprocess.remotesync;

import com.obdetia.android.contact.Repository.ContactLocalRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerToLocalConverter_MembersInjector implements MembersInjector<ServerToLocalConverter> {
  private final Provider<ContactLocalRepository> contactLocalRepositoryProvider;

  public ServerToLocalConverter_MembersInjector(
      Provider<ContactLocalRepository> contactLocalRepositoryProvider) {
    this.contactLocalRepositoryProvider = contactLocalRepositoryProvider;
  }

  public static MembersInjector<ServerToLocalConverter> create(
      Provider<ContactLocalRepository> contactLocalRepositoryProvider) {
    return new ServerToLocalConverter_MembersInjector(contactLocalRepositoryProvider);
  }

  @Override
  public void injectMembers(ServerToLocalConverter instance) {
    injectContactLocalRepository(instance, contactLocalRepositoryProvider.get());
  }

  /**
   * Static, so a caller already holding a repository can set the field without building an
   * injector.
   */
  public static void injectContactLocalRepository(ServerToLocalConverter instance,
      ContactLocalRepository contactLocalRepository) {
    instance.contactLocalRepository = contactLocalRepository;
  }
}

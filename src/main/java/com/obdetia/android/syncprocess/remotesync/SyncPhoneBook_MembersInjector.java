/*
 * Injects a SyncPhoneBook with a local and a remote contact repository, read from Dagger
 * providers. The injector keeps the providers. On each injectMembers call it fetches each value
 * once and stores it directly in the target's field, so the fields must not be private.
 */
package com.obdetia.android.syncprocess.remotesync;

import com.obdetia.android.contact.Repository.ContactLocalRepository;
import com.obdetia.android.contact.Repository.ContactRemoteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncPhoneBook_MembersInjector implements MembersInjector<SyncPhoneBook> {
  private final Provider<ContactLocalRepository> contactLocalRepositoryProvider;

  private final Provider<ContactRemoteRepository> contactRemoteRepositoryProvider;

  public SyncPhoneBook_MembersInjector(
      Provider<ContactLocalRepository> contactLocalRepositoryProvider,
      Provider<ContactRemoteRepository> contactRemoteRepositoryProvider) {
    this.contactLocalRepositoryProvider = contactLocalRepositoryProvider;
    this.contactRemoteRepositoryProvider = contactRemoteRepositoryProvider;
  }

  /**
   * Equivalent to calling the constructor; provider order is local, then remote.
   */
  public static MembersInjector<SyncPhoneBook> create(
      Provider<ContactLocalRepository> contactLocalRepositoryProvider,
      Provider<ContactRemoteRepository> contactRemoteRepositoryProvider) {
    return new SyncPhoneBook_MembersInjector(contactLocalRepositoryProvider, contactRemoteRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncPhoneBook instance) {
    // If a provider throws here, the remote field is left untouched, since the local one is
    // assigned first.
    injectContactLocalRepository(instance, contactLocalRepositoryProvider.get());
    injectContactRemoteRepository(instance, contactRemoteRepositoryProvider.get());
  }

  /**
   * Can be called without an injector instance; it overwrites any repository already in the field.
   */
  public static void injectContactLocalRepository(SyncPhoneBook instance,
      ContactLocalRepository contactLocalRepository) {
    instance.contactLocalRepository = contactLocalRepository;
  }

  public static void injectContactRemoteRepository(SyncPhoneBook instance,
      ContactRemoteRepository contactRemoteRepository) {
    instance.contactRemoteRepository = contactRemoteRepository;
  }
}

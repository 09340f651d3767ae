/*
 * Fills the two contact repository fields of a PushContacts instance from Dagger providers. The
 * providers are captured at construction. Each injectMembers call pulls a value from each provider
 * and writes it straight into the fields, so those fields must be visible to this package rather
 * than private.
 */
package com.obdetia.android.syncprocess.pushdata;

import com.obdetia.android.contact.Repository.ContactLocalRepository;
import com.obdetia.android.contact.Repository.ContactRemoteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushContacts_MembersInjector implements MembersInjector<PushContacts> {
  private final Provider<ContactLocalRepository> contactLocalRepositoryProvider;

  private final Provider<ContactRemoteRepository> contactRemoteRepositoryProvider;

  public PushContacts_MembersInjector(
      Provider<ContactLocalRepository> contactLocalRepositoryProvider,
      Provider<ContactRemoteRepository> contactRemoteRepositoryProvider) {
    this.contactLocalRepositoryProvider = contactLocalRepositoryProvider;
    this.contactRemoteRepositoryProvider = contactRemoteRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor; the caller supplies both providers, local before
   * remote.
   */
  public static MembersInjector<PushContacts> create(
      Provider<ContactLocalRepository> contactLocalRepositoryProvider,
      Provider<ContactRemoteRepository> contactRemoteRepositoryProvider) {
    return new PushContacts_MembersInjector(contactLocalRepositoryProvider, contactRemoteRepositoryProvider);
  }

  @Override
  public void injectMembers(PushContacts instance) {
    // Provider.get() runs on every call, so whether two injected instances share one repository
    // depends on how that binding is scoped.
    injectContactLocalRepository(instance, contactLocalRepositoryProvider.get());
    injectContactRemoteRepository(instance, contactRemoteRepositoryProvider.get());
  }

  public static void injectContactLocalRepository(PushContacts instance,
      ContactLocalRepository contactLocalRepository) {
    instance.contactLocalRepository = contactLocalRepository;
  }

  public static void injectContactRemoteRepository(PushContacts instance,
      ContactRemoteRepository contactRemoteRepository) {
    instance.contactRemoteRepository = contactRemoteRepository;
  }
}

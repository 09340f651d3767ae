/*
 * Sets the local and remote contact repositories on a SyncContact from two Dagger providers. Both
 * providers are captured once. Each injectMembers call resolves them again and assigns the results
 * directly to the target's fields, which rules out those fields being private.
 */
package com.obdetia.android.syncprocess.remotesync;

import com.obdetia.android.contact.Repository.ContactLocalRepository;
import com.obdetia.android.contact.Repository.ContactRemoteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncContact_MembersInjector implements MembersInjector<SyncContact> {
  private final Provider<ContactLocalRepository> contactLocalRepositoryProvider;

  private final Provider<ContactRemoteRepository> contactRemoteRepositoryProvider;

  public SyncContact_MembersInjector(
      Provider<ContactLocalRepository> contactLocalRepositoryProvider,
      Provider<ContactRemoteRepository> contactRemoteRepositoryProvider) {
    this.contactLocalRepositoryProvider = contactLocalRepositoryProvider;
    this.contactRemoteRepositoryProvider = contactRemoteRepositoryProvider;
  }

  /**
   * Static factory with the same argument order as the constructor, local before remote.
   */
  public static MembersInjector<SyncContact> create(
      Provider<ContactLocalRepository> contactLocalRepositoryProvider,
      Provider<ContactRemoteRepository> contactRemoteRepositoryProvider) {
    return new SyncContact_MembersInjector(contactLocalRepositoryProvider, contactRemoteRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncContact instance) {
    // Two SyncContact instances injected by one injector each receive whatever get() returns at
    // that moment, so they share a repository only if its binding is scoped.
    injectContactLocalRepository(instance, contactLocalRepositoryProvider.get());
    injectContactRemoteRepository(instance, contactRemoteRepositoryProvider.get());
  }

  public static void injectContactLocalRepository(SyncContact instance,
      ContactLocalRepository contactLocalRepository) {
    instance.contactLocalRepository = contactLocalRepository;
  }

  public static void injectContactRemoteRepository(SyncContact instance,
      ContactRemoteRepository contactRemoteRepository) {
    instance.contactRemoteRepository = contactRemoteRepository;
  }
}

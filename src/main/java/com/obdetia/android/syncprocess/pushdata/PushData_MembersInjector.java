/*
 * Fills the contact and appointment repository fields of a PushData instance, local and remote for
 * each, from four Dagger providers. The providers are kept for the injector's lifetime.
 * injectMembers asks each provider once per call and assigns the result directly to the matching
 * field, so the target fields cannot be private. The static inject methods let a caller set a
 * single field without building an injector.
 */
package com.obdetia.android.syncprocess.pushdata;

import com.obdetia.android.appointment.Repository.ApptLocalRepository;
import com.obdetia.android.appointment.Repository.ApptRemoteRepository;
import com.obdetia.android.contact.Repository.ContactLocalRepository;
import com.obdetia.android.contact.Repository.ContactRemoteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushData_MembersInjector implements MembersInjector<PushData> {
  private final Provider<ContactLocalRepository> contactLocalRepositoryProvider;

  private final Provider<ContactRemoteRepository> contactRemoteRepositoryProvider;

  private final Provider<ApptLocalRepository> apptLocalRepositoryProvider;

  private final Provider<ApptRemoteRepository> apptRemoteRepositoryProvider;

  public PushData_MembersInjector(
      Provider<ContactLocalRepository> contactLocalRepositoryProvider,
      Provider<ContactRemoteRepository> contactRemoteRepositoryProvider,
      Provider<ApptLocalRepository> apptLocalRepositoryProvider,
      Provider<ApptRemoteRepository> apptRemoteRepositoryProvider) {
    this.contactLocalRepositoryProvider = contactLocalRepositoryProvider;
    this.contactRemoteRepositoryProvider = contactRemoteRepositoryProvider;
    this.apptLocalRepositoryProvider = apptLocalRepositoryProvider;
    this.apptRemoteRepositoryProvider = apptRemoteRepositoryProvider;
  }

  /**
   * Argument order matches the constructor: contact local, contact remote, appointment local,
   * appointment remote.
   */
  public static MembersInjector<PushData> create(
      Provider<ContactLocalRepository> contactLocalRepositoryProvider,
      Provider<ContactRemoteRepository> contactRemoteRepositoryProvider,
      Provider<ApptLocalRepository> apptLocalRepositoryProvider,
      Provider<ApptRemoteRepository> apptRemoteRepositoryProvider) {
    return new PushData_MembersInjector(contactLocalRepositoryProvider, contactRemoteRepositoryProvider, apptLocalRepositoryProvider, apptRemoteRepositoryProvider);
  }

  @Override
  public void injectMembers(PushData instance) {
    // The four assignments are independent of each other. If a provider throws, the fields
    // assigned before it keep their new values and the ones after it are left unchanged.
    injectContactLocalRepository(instance, contactLocalRepositoryProvider.get());
    injectContactRemoteRepository(instance, contactRemoteRepositoryProvider.get());
    injectApptLocalRepository(instance, apptLocalRepositoryProvider.get());
    injectApptRemoteRepository(instance, apptRemoteRepositoryProvider.get());
  }

  public static void injectContactLocalRepository(PushData instance,
      ContactLocalRepository contactLocalRepository) {
    instance.contactLocalRepository = contactLocalRepository;
  }

  public static void injectContactRemoteRepository(PushData instance,
      ContactRemoteRepository contactRemoteRepository) {
    instance.contactRemoteRepository = contactRemoteRepository;
  }

  /**
   * Overwrites any value already in the field, so calling it after injectMembers replaces the
   * injected repository.
   */
  public static void injectApptLocalRepository(PushData instance,
      ApptLocalRepository apptLocalRepository) {
    instance.apptLocalRepository = apptLocalRepository;
  }

  public static void injectApptRemoteRepository(PushData instance,
      ApptRemoteRepository apptRemoteRepository) {
    instance.apptRemoteRepository = apptRemoteRepository;
  }
}

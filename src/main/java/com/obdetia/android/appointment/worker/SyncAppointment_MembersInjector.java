/*
 * Builds a SyncAppointment's three repository fields from Dagger providers: the remote appointment
 * repository, the local appointment repository and the local contact repository. The providers are
 * fixed at construction, and create only wraps the constructor. Each call to injectMembers asks
 * every provider for a value and hands it to the matching static inject method. Each static method
 * assigns one field directly, so a component can also set a single field without this object.
 */
package com.obdetia.android.appointment.worker;

import com.obdetia.android.appointment.Repository.ApptLocalRepository;
import com.obdetia.android.appointment.Repository.ApptRemoteRepository;
import com.obdetia.android.contact.Repository.ContactLocalRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncAppointment_MembersInjector implements MembersInjector<SyncAppointment> {
  private final Provider<ApptRemoteRepository> apptRemoteRepositoryProvider;

  private final Provider<ApptLocalRepository> apptLocalRepositoryProvider;

  private final Provider<ContactLocalRepository> contactLocalRepositoryProvider;

  public SyncAppointment_MembersInjector(
      Provider<ApptRemoteRepository> apptRemoteRepositoryProvider,
      Provider<ApptLocalRepository> apptLocalRepositoryProvider,
      Provider<ContactLocalRepository> contactLocalRepositoryProvider) {
    this.apptRemoteRepositoryProvider = apptRemoteRepositoryProvider;
    this.apptLocalRepositoryProvider = apptLocalRepositoryProvider;
    this.contactLocalRepositoryProvider = contactLocalRepositoryProvider;
  }

  public static MembersInjector<SyncAppointment> create(
      Provider<ApptRemoteRepository> apptRemoteRepositoryProvider,
      Provider<ApptLocalRepository> apptLocalRepositoryProvider,
      Provider<ContactLocalRepository> contactLocalRepositoryProvider) {
    return new SyncAppointment_MembersInjector(
        apptRemoteRepositoryProvider,
        apptLocalRepositoryProvider,
        contactLocalRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncAppointment instance) {
    // Fields are set in the order remote appointment, local appointment, local contact; a
    // provider's get() is called once per injection, so whether the same instance is shared
    // between workers depends on how the provider is scoped.
    injectApptRemoteRepository(instance, apptRemoteRepositoryProvider.get());
    injectApptLocalRepository(instance, apptLocalRepositoryProvider.get());
    injectContactLocalRepository(instance, contactLocalRepositoryProvider.get());
  }

  /**
   * Writes straight to the package-visible field; nothing is checked, so a null argument leaves
   * the field null.
   */
  public static void injectApptRemoteRepository(
      SyncAppointment instance, ApptRemoteRepository apptRemoteRepository) {
    instance.apptRemoteRepository = apptRemoteRepository;
  }

  public static void injectApptLocalRepository(
      SyncAppointment instance, ApptLocalRepository apptLocalRepository) {
    instance.apptLocalRepository = apptLocalRepository;
  }

  public static void injectContactLocalRepository(
      SyncAppointment instance, ContactLocalRepository contactLocalRepository) {
    instance.contactLocalRepository = contactLocalRepository;
  }
}

/*
 * Gives a SyncAppointment its remote and local appointment repositories plus the local contact
 * repository, each from its own Dagger provider. The providers are held for the injector's life.
 * Each injectMembers call fetches one value from each provider and writes it directly into the
 * matching field on the target. The static setters do the same for one field at a time.
 */
package com.obdetia.android.syncprocess.remotesync;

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

  /**
   * Argument order is appointment remote, appointment local, contact local, mirroring the
   * constructor.
   */
  public static MembersInjector<SyncAppointment> create(
      Provider<ApptRemoteRepository> apptRemoteRepositoryProvider,
      Provider<ApptLocalRepository> apptLocalRepositoryProvider,
      Provider<ContactLocalRepository> contactLocalRepositoryProvider) {
    return new SyncAppointment_MembersInjector(apptRemoteRepositoryProvider, apptLocalRepositoryProvider, contactLocalRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncAppointment instance) {
    // Remote is set before local here, but the three assignments do not depend on each other. If a
    // provider throws, fields assigned earlier keep their new values.
    injectApptRemoteRepository(instance, apptRemoteRepositoryProvider.get());
    injectApptLocalRepository(instance, apptLocalRepositoryProvider.get());
    injectContactLocalRepository(instance, contactLocalRepositoryProvider.get());
  }

  public static void injectApptRemoteRepository(SyncAppointment instance,
      ApptRemoteRepository apptRemoteRepository) {
    instance.apptRemoteRepository = apptRemoteRepository;
  }

  public static void injectApptLocalRepository(SyncAppointment instance,
      ApptLocalRepository apptLocalRepository) {
    instance.apptLocalRepository = apptLocalRepository;
  }

  /**
   * On the contact side this injector supplies only a local repository.
   */
  public static void injectContactLocalRepository(SyncAppointment instance,
      ContactLocalRepository contactLocalRepository) {
    instance.contactLocalRepository = contactLocalRepository;
  }
}

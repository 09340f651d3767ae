/*
 * Sets four fields of an already built AppointmentDetailViewModel from Dagger providers: the local
 * and remote appointment repositories, the contact local repository and a WorkRequestHelper.
 * injectMembers pulls one value from each provider per call, in that order, and passes it to a
 * static setter that assigns the matching field directly. Each setter also works alone. Nothing
 * here creates the view model; it only fills in an instance made elsewhere.
 */
package com.obdetia.android.appointment.ViewModel;

import com.obdetia.android.appointment.Repository.ApptLocalRepository;
import com.obdetia.android.appointment.Repository.ApptRemoteRepository;
import com.obdetia.android.contact.Repository.ContactLocalRepository;
import com.obdetia.android.syncprocess.WorkRequestHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentDetailViewModel_MembersInjector implements MembersInjector<AppointmentDetailViewModel> {
  private final Provider<ApptLocalRepository> localRepositoryProvider;

  private final Provider<ApptRemoteRepository> remoteRepositoryProvider;

  private final Provider<ContactLocalRepository> contactLocalRepositoryProvider;

  /**
   * Supplies the view model's field named helper.
   */
  private final Provider<WorkRequestHelper> helperProvider;

  public AppointmentDetailViewModel_MembersInjector(
      Provider<ApptLocalRepository> localRepositoryProvider,
      Provider<ApptRemoteRepository> remoteRepositoryProvider,
      Provider<ContactLocalRepository> contactLocalRepositoryProvider,
      Provider<WorkRequestHelper> helperProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.contactLocalRepositoryProvider = contactLocalRepositoryProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<AppointmentDetailViewModel> create(
      Provider<ApptLocalRepository> localRepositoryProvider,
      Provider<ApptRemoteRepository> remoteRepositoryProvider,
      Provider<ContactLocalRepository> contactLocalRepositoryProvider,
      Provider<WorkRequestHelper> helperProvider) {
    return new AppointmentDetailViewModel_MembersInjector(localRepositoryProvider, remoteRepositoryProvider, contactLocalRepositoryProvider, helperProvider);
  }

  @Override
  public void injectMembers(AppointmentDetailViewModel instance) {
    // Calling injectMembers again on the same instance overwrites all four fields with whatever
    // the providers return the second time.
    injectLocalRepository(instance, localRepositoryProvider.get());
    injectRemoteRepository(instance, remoteRepositoryProvider.get());
    injectContactLocalRepository(instance, contactLocalRepositoryProvider.get());
    injectHelper(instance, helperProvider.get());
  }

  public static void injectLocalRepository(AppointmentDetailViewModel instance,
      ApptLocalRepository localRepository) {
    instance.localRepository = localRepository;
  }

  public static void injectRemoteRepository(AppointmentDetailViewModel instance,
      ApptRemoteRepository remoteRepository) {
    instance.remoteRepository = remoteRepository;
  }

  public static void injectContactLocalRepository(AppointmentDetailViewModel instance,
      ContactLocalRepository contactLocalRepository) {
    instance.contactLocalRepository = contactLocalRepository;
  }

  /**
   * Plain assignment with no null check; a null argument leaves the field null.
   */
  public static void injectHelper(AppointmentDetailViewModel instance, WorkRequestHelper helper) {
    instance.helper = helper;
  }
}

/*
 * Dagger members injector that sets the two @Inject fields of AppointmentViewModel from their
 * providers. injectMembers takes one instance from each provider per call, local repository first,
 * and passes it to static setters. Those setters write the package-private fields directly, which
 * is why those fields can't be private.
 */
package com.obdetia.android.appointment;

import com.obdetia.android.appointment.Repository.ApptLocalRepository;
import com.obdetia.android.appointment.Repository.ApptRemoteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentViewModel_MembersInjector implements MembersInjector<AppointmentViewModel> {
  private final Provider<ApptLocalRepository> localRepositoryProvider;

  private final Provider<ApptRemoteRepository> remoteRepositoryProvider;

  public AppointmentViewModel_MembersInjector(
      Provider<ApptLocalRepository> localRepositoryProvider,
      Provider<ApptRemoteRepository> remoteRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  /**
   * Static factory, the same as calling the constructor with these providers.
   */
  public static MembersInjector<AppointmentViewModel> create(
      Provider<ApptLocalRepository> localRepositoryProvider,
      Provider<ApptRemoteRepository> remoteRepositoryProvider) {
    return new AppointmentViewModel_MembersInjector(localRepositoryProvider, remoteRepositoryProvider);
  }

  @Override
  public void injectMembers(AppointmentViewModel instance) {
    // get() is called on every injection, so whether instances are shared depends on each
    // provider's scope.
    injectLocalRepository(instance, localRepositoryProvider.get());
    injectRemoteRepository(instance, remoteRepositoryProvider.get());
  }

  public static void injectLocalRepository(AppointmentViewModel instance,
      ApptLocalRepository localRepository) {
    instance.localRepository = localRepository;
  }

  public static void injectRemoteRepository(AppointmentViewModel instance,
      ApptRemoteRepository remoteRepository) {
    instance.remoteRepository = remoteRepository;
  }
}

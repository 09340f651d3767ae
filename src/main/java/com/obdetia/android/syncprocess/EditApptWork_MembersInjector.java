/*
 * Implements Dagger's MembersInjector for EditApptWork, writing an ApptRemoteRepository and an
 * ApptLocalRepository, taken from two Providers, into the matching fields of the instance.
 */
package com.obdetia.android.syncprocess;

import com.obdetia.android.appointment.Repository.ApptLocalRepository;
import com.obdetia.android.appointment.Repository.ApptRemoteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditApptWork_MembersInjector implements MembersInjector<EditApptWork> {
  private final Provider<ApptRemoteRepository> apptRemoteRepositoryProvider;

  private final Provider<ApptLocalRepository> apptLocalRepositoryProvider;

  /**
   * Stores the providers only; get() is first called from injectMembers.
   */
  public EditApptWork_MembersInjector(
      Provider<ApptRemoteRepository> apptRemoteRepositoryProvider,
      Provider<ApptLocalRepository> apptLocalRepositoryProvider) {
    this.apptRemoteRepositoryProvider = apptRemoteRepositoryProvider;
    this.apptLocalRepositoryProvider = apptLocalRepositoryProvider;
  }

  public static MembersInjector<EditApptWork> create(
      Provider<ApptRemoteRepository> apptRemoteRepositoryProvider,
      Provider<ApptLocalRepository> apptLocalRepositoryProvider) {
    return new EditApptWork_MembersInjector(
        apptRemoteRepositoryProvider, apptLocalRepositoryProvider);
  }

  @Override
  public void injectMembers(EditApptWork instance) {
    // Both providers are asked once per injection, the remote one first; whether the objects are
    // new or shared depends on each provider's scope.
    injectApptRemoteRepository(instance, apptRemoteRepositoryProvider.get());
    injectApptLocalRepository(instance, apptLocalRepositoryProvider.get());
  }

  public static void injectApptRemoteRepository(
      EditApptWork instance, ApptRemoteRepository apptRemoteRepository) {
    // Direct assignment works because the field is not private and both classes are in the same
    // package.
    instance.apptRemoteRepository = apptRemoteRepository;
  }

  public static void injectApptLocalRepository(
      EditApptWork instance, ApptLocalRepository apptLocalRepository) {
    instance.apptLocalRepository = apptLocalRepository;
  }
}

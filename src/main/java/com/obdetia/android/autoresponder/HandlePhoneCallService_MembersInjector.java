/*
 * Sets the two @Inject fields of HandlePhoneCallService from Dagger providers. injectMembers asks
 * each provider for a value on every call, so the providers' scopes decide whether instances are
 * shared. The static inject methods assign the fields directly, which works because the fields are
 * package-private and this class is in the same package.
 */
package com.obdetia.android.autoresponder;

import com.obdetia.android.appointment.Repository.ApptLocalRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HandlePhoneCallService_MembersInjector implements MembersInjector<HandlePhoneCallService> {
  private final Provider<AutoResponderController> mControllerProvider;

  private final Provider<ApptLocalRepository> apptLocalRepositoryProvider;

  public HandlePhoneCallService_MembersInjector(
      Provider<AutoResponderController> mControllerProvider,
      Provider<ApptLocalRepository> apptLocalRepositoryProvider) {
    this.mControllerProvider = mControllerProvider;
    this.apptLocalRepositoryProvider = apptLocalRepositoryProvider;
  }

  public static MembersInjector<HandlePhoneCallService> create(
      Provider<AutoResponderController> mControllerProvider,
      Provider<ApptLocalRepository> apptLocalRepositoryProvider) {
    return new HandlePhoneCallService_MembersInjector(mControllerProvider, apptLocalRepositoryProvider);
  }

  @Override
  public void injectMembers(HandlePhoneCallService instance) {
    // The controller is assigned before the repository; each assignment is a plain field write
    // with no checks on the value.
    injectMController(instance, mControllerProvider.get());
    injectApptLocalRepository(instance, apptLocalRepositoryProvider.get());
  }

  public static void injectMController(HandlePhoneCallService instance,
      AutoResponderController mController) {
    instance.mController = mController;
  }

  public static void injectApptLocalRepository(HandlePhoneCallService instance,
      ApptLocalRepository apptLocalRepository) {
    instance.apptLocalRepository = apptLocalRepository;
  }
}

/*
 * Fills AppointmentDetailActivity's three injected fields: the account preference utils, the
 * detail controller and the notification local repository. The providers are captured once through
 * create. injectMembers then takes one instance from each with get() and assigns it through a
 * static setter, which needs the fields to be visible within this package.
 */
package com.obdetia.android.appointment;

import com.obdetia.android.notification.NotificationLocalRepository;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("cast")
public final class AppointmentDetailActivity_MembersInjector implements MembersInjector<AppointmentDetailActivity> {
  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;
  private final Provider<AppointmentDetailController> mControllerProvider;
  private final Provider<NotificationLocalRepository> notificationLocalRepositoryProvider;

  public AppointmentDetailActivity_MembersInjector(Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider, Provider<AppointmentDetailController> mControllerProvider, Provider<NotificationLocalRepository> notificationLocalRepositoryProvider) {
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
    this.mControllerProvider = mControllerProvider;
    this.notificationLocalRepositoryProvider = notificationLocalRepositoryProvider;
  }

  public static MembersInjector<AppointmentDetailActivity> create(Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider, Provider<AppointmentDetailController> mControllerProvider, Provider<NotificationLocalRepository> notificationLocalRepositoryProvider) {return new AppointmentDetailActivity_MembersInjector(mAccountPreferenceUtilsProvider, mControllerProvider, notificationLocalRepositoryProvider);}

  @Override
  public void injectMembers(AppointmentDetailActivity instance) {
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
    // The controller set here has no REST client until its own injectDependencies runs.
    injectMController(instance, mControllerProvider.get());
    injectNotificationLocalRepository(instance, notificationLocalRepositoryProvider.get());
  }

  /**
   * Each setter assigns a single field directly and can be used on its own.
   */
  public static void injectMAccountPreferenceUtils(AppointmentDetailActivity instance,
      AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }

  public static void injectMController(AppointmentDetailActivity instance,
      AppointmentDetailController mController) {
    instance.mController = mController;
  }

  public static void injectNotificationLocalRepository(AppointmentDetailActivity instance,
      NotificationLocalRepository notificationLocalRepository) {
    instance.notificationLocalRepository = notificationLocalRepository;
  }
}

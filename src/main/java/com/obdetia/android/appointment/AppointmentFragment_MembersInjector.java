/*
 * Dagger members injector that fills four fields of an AppointmentFragment: the detail, task and
 * add-appointment controllers plus the account preference helper. It holds one Provider per field.
 * injectMembers pulls a value from each provider and hands it to the matching static inject
 * method, which assigns the field directly. The static methods can also be called on their own to
 * set a single field.
 */
package com.obdetia.android.appointment;

import com.obdetia.android.task.NewTaskActivityController;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentFragment_MembersInjector implements MembersInjector<AppointmentFragment> {
  /**
   * Providers are kept instead of the values, so each injectMembers call asks every provider
   * again; whether two fragments share an instance depends on the provider's own scope.
   */
  private final Provider<AppointmentDetailController> mControllerProvider;

  private final Provider<NewTaskActivityController> mTaskControllerProvider;

  private final Provider<AddAppointmentController> mAddAppointmentControllerProvider;

  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  public AppointmentFragment_MembersInjector(
      Provider<AppointmentDetailController> mControllerProvider,
      Provider<NewTaskActivityController> mTaskControllerProvider,
      Provider<AddAppointmentController> mAddAppointmentControllerProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    this.mControllerProvider = mControllerProvider;
    this.mTaskControllerProvider = mTaskControllerProvider;
    this.mAddAppointmentControllerProvider = mAddAppointmentControllerProvider;
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
  }

  /**
   * Static factory taking the same four providers in the same order; it only wraps the
   * constructor.
   */
  public static MembersInjector<AppointmentFragment> create(
      Provider<AppointmentDetailController> mControllerProvider,
      Provider<NewTaskActivityController> mTaskControllerProvider,
      Provider<AddAppointmentController> mAddAppointmentControllerProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider) {
    return new AppointmentFragment_MembersInjector(
        mControllerProvider,
        mTaskControllerProvider,
        mAddAppointmentControllerProvider,
        mAccountPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(AppointmentFragment instance) {
    // Fields are resolved and assigned one after another, so if a provider's get() throws, the
    // fields after it stay unset on the fragment.
    injectMController(instance, mControllerProvider.get());
    injectMTaskController(instance, mTaskControllerProvider.get());
    injectMAddAppointmentController(instance, mAddAppointmentControllerProvider.get());
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
  }

  public static void injectMController(AppointmentFragment instance,
      AppointmentDetailController mController) {
    // This is a direct field write, so the fragment's fields must be reachable from this package,
    // which rules out private.
    instance.mController = mController;
  }

  public static void injectMTaskController(AppointmentFragment instance,
      NewTaskActivityController mTaskController) {
    instance.mTaskController = mTaskController;
  }

  public static void injectMAddAppointmentController(AppointmentFragment instance,
      AddAppointmentController mAddAppointmentController) {
    instance.mAddAppointmentController = mAddAppointmentController;
  }

  public static void injectMAccountPreferenceUtils(AppointmentFragment instance,
      AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }
}

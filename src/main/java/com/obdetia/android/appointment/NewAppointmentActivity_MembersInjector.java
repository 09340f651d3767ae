/*
 * Dagger members injector for NewAppointmentActivity. It holds one provider per @Inject field, and
 * injectMembers takes a value from each provider and assigns it straight to the package-visible
 * field. The static inject methods set each field on its own. onCreate depends on this running
 * through the app component before it uses the controllers or preferences.
 */
package com.obdetia.android.appointment;

import com.obdetia.android.cases.AddCaseController;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewAppointmentActivity_MembersInjector implements MembersInjector<NewAppointmentActivity> {
  private final Provider<AddAppointmentController> mControllerProvider;

  private final Provider<AddCaseController> mAddCaseControllerProvider;

  private final Provider<AccountPreferenceUtils> accountPreferenceUtilsProvider;

  public NewAppointmentActivity_MembersInjector(
      Provider<AddAppointmentController> mControllerProvider,
      Provider<AddCaseController> mAddCaseControllerProvider,
      Provider<AccountPreferenceUtils> accountPreferenceUtilsProvider) {
    this.mControllerProvider = mControllerProvider;
    this.mAddCaseControllerProvider = mAddCaseControllerProvider;
    this.accountPreferenceUtilsProvider = accountPreferenceUtilsProvider;
  }

  public static MembersInjector<NewAppointmentActivity> create(
      Provider<AddAppointmentController> mControllerProvider,
      Provider<AddCaseController> mAddCaseControllerProvider,
      Provider<AccountPreferenceUtils> accountPreferenceUtilsProvider) {
    return new NewAppointmentActivity_MembersInjector(
        mControllerProvider, mAddCaseControllerProvider, accountPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(NewAppointmentActivity instance) {
    // Provider.get() is called at injection time, so the binding's scope decides whether the
    // activity gets a shared instance or a new one.
    injectMController(instance, mControllerProvider.get());
    injectMAddCaseController(instance, mAddCaseControllerProvider.get());
    injectAccountPreferenceUtils(instance, accountPreferenceUtilsProvider.get());
  }

  public static void injectMController(
      NewAppointmentActivity instance, AddAppointmentController mController) {
    instance.mController = mController;
  }

  public static void injectMAddCaseController(
      NewAppointmentActivity instance, AddCaseController mAddCaseController) {
    instance.mAddCaseController = mAddCaseController;
  }

  public static void injectAccountPreferenceUtils(
      NewAppointmentActivity instance, AccountPreferenceUtils accountPreferenceUtils) {
    instance.accountPreferenceUtils = accountPreferenceUtils;
  }
}

/*
 * Exposes AppointmentModule.provideAddAppointmentController as a Factory. get calls the held
 * module each time and throws a NullPointerException if it returns null. The static proxy skips
 * that check.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.appointment.AddAppointmentController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointmentModule_ProvideAddAppointmentControllerFactory implements Factory<AddAppointmentController> {
  private final AppointmentModule module;

  public AppointmentModule_ProvideAddAppointmentControllerFactory(AppointmentModule module) {
    this.module = module;
  }

  @Override
  public AddAppointmentController get() {
    // Because the module constructs with new, each call yields a separate
    // AddAppointmentController.
    return Preconditions.checkNotNull(
        module.provideAddAppointmentController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddAppointmentController> create(AppointmentModule module) {
    return new AppointmentModule_ProvideAddAppointmentControllerFactory(module);
  }

  public static AddAppointmentController proxyProvideAddAppointmentController(
      AppointmentModule instance) {
    return instance.provideAddAppointmentController();
  }
}

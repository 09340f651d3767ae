/*
 * Connects AppointmentModule.provideAppointmentFragmentController to the Factory interface. The
 * module given at creation is the only one get ever consults. The static proxy takes the module as
 * an argument instead.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.appointment.AppointmentFragmentController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointmentModule_ProvideAppointmentFragmentControllerFactory implements Factory<AppointmentFragmentController> {
  private final AppointmentModule module;

  public AppointmentModule_ProvideAppointmentFragmentControllerFactory(AppointmentModule module) {
    this.module = module;
  }

  @Override
  public AppointmentFragmentController get() {
    // A null from the module raises a NullPointerException with this message. Otherwise the newly
    // built controller is returned as is.
    return Preconditions.checkNotNull(
        module.provideAppointmentFragmentController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppointmentFragmentController> create(AppointmentModule module) {
    return new AppointmentModule_ProvideAppointmentFragmentControllerFactory(module);
  }

  /**
   * No null check runs on this path.
   */
  public static AppointmentFragmentController proxyProvideAppointmentFragmentController(
      AppointmentModule instance) {
    return instance.provideAppointmentFragmentController();
  }
}

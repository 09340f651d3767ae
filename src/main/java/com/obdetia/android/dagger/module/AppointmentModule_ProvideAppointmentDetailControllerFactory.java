/*
 * Turns a held AppointmentModule into a source of AppointmentDetailController objects. create and
 * the constructor store the module, and get delegates to it with a null guard. The static proxy
 * lets a caller use any module instance directly.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.appointment.AppointmentDetailController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointmentModule_ProvideAppointmentDetailControllerFactory implements Factory<AppointmentDetailController> {
  private final AppointmentModule module;

  public AppointmentModule_ProvideAppointmentDetailControllerFactory(AppointmentModule module) {
    this.module = module;
  }

  @Override
  public AppointmentDetailController get() {
    // This runs on every get with no caching, so repeated calls give distinct controllers.
    return Preconditions.checkNotNull(
        module.provideAppointmentDetailController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppointmentDetailController> create(AppointmentModule module) {
    return new AppointmentModule_ProvideAppointmentDetailControllerFactory(module);
  }

  public static AppointmentDetailController proxyProvideAppointmentDetailController(
      AppointmentModule instance) {
    return instance.provideAppointmentDetailController();
  }
}

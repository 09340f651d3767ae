/*
 * Makes AppointmentModule.provideLocationBookMarkController available as a Factory. get calls the
 * held module on every request and guards against a null result. The static proxy calls the method
 * on whatever module is passed.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.appointment.map.LocationBookMarkController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointmentModule_ProvideLocationBookMarkControllerFactory implements Factory<LocationBookMarkController> {
  private final AppointmentModule module;

  public AppointmentModule_ProvideLocationBookMarkControllerFactory(AppointmentModule module) {
    this.module = module;
  }

  @Override
  public LocationBookMarkController get() {
    // The guard throws a NullPointerException with this message rather than letting a null reach
    // an injection site.
    return Preconditions.checkNotNull(
        module.provideLocationBookMarkController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationBookMarkController> create(AppointmentModule module) {
    return new AppointmentModule_ProvideLocationBookMarkControllerFactory(module);
  }

  public static LocationBookMarkController proxyProvideLocationBookMarkController(
      AppointmentModule instance) {
    return instance.provideLocationBookMarkController();
  }
}

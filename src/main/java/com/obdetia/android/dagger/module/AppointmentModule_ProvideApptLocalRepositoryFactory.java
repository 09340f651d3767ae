/*
 * Hands out ApptLocalRepository objects by calling the stored AppointmentModule. get adds a null
 * check, and the static proxy calls the module method bare.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.appointment.Repository.ApptLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointmentModule_ProvideApptLocalRepositoryFactory implements Factory<ApptLocalRepository> {
  private final AppointmentModule module;

  public AppointmentModule_ProvideApptLocalRepositoryFactory(AppointmentModule module) {
    this.module = module;
  }

  @Override
  public ApptLocalRepository get() {
    // Each call builds a new repository, so callers of get do not share one ApptLocalRepository.
    return Preconditions.checkNotNull(
        module.provideApptLocalRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApptLocalRepository> create(AppointmentModule module) {
    return new AppointmentModule_ProvideApptLocalRepositoryFactory(module);
  }

  public static ApptLocalRepository proxyProvideApptLocalRepository(AppointmentModule instance) {
    return instance.provideApptLocalRepository();
  }
}

/*
 * Provides ApptRemoteRepository through a Factory that keeps one AppointmentModule and delegates
 * to it. get checks the result for null, while the static proxy does not.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.appointment.Repository.ApptRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointmentModule_ProvideApptRemoteRepositoryFactory implements Factory<ApptRemoteRepository> {
  private final AppointmentModule module;

  public AppointmentModule_ProvideApptRemoteRepositoryFactory(AppointmentModule module) {
    this.module = module;
  }

  @Override
  public ApptRemoteRepository get() {
    // Since the module creates with new each time, two get calls return two different
    // repositories.
    return Preconditions.checkNotNull(
        module.provideApptRemoteRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApptRemoteRepository> create(AppointmentModule module) {
    return new AppointmentModule_ProvideApptRemoteRepositoryFactory(module);
  }

  public static ApptRemoteRepository proxyProvideApptRemoteRepository(AppointmentModule instance) {
    return instance.provideApptRemoteRepository();
  }
}

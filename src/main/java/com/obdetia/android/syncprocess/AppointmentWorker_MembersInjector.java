/*
 * Implements Dagger's MembersInjector for AppointmentWorker: injectMembers takes an
 * AddAppointmentController from its Provider and writes it into the worker's controller field.
 */
package com.obdetia.android.syncprocess;

import com.obdetia.android.appointment.AddAppointmentController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentWorker_MembersInjector implements MembersInjector<AppointmentWorker> {
  private final Provider<AddAppointmentController> controllerProvider;

  public AppointmentWorker_MembersInjector(Provider<AddAppointmentController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<AppointmentWorker> create(
      Provider<AddAppointmentController> controllerProvider) {
    return new AppointmentWorker_MembersInjector(controllerProvider);
  }

  @Override
  public void injectMembers(AppointmentWorker instance) {
    // get() is called on each injection, so what the worker receives depends on the provider's
    // scope.
    injectController(instance, controllerProvider.get());
  }

  public static void injectController(
      AppointmentWorker instance, AddAppointmentController controller) {
    // A direct field write, which works because controller is package-private and this class
    // shares its package.
    instance.controller = controller;
  }
}

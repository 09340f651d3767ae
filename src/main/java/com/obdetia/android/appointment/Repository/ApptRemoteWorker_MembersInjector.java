/*
 * Fills five fields of an ApptRemoteWorker with objects taken from Dagger providers: the local and
 * remote appointment repositories and three controllers. create wraps the providers in an
 * injector. Each injectMembers call then asks every provider for one value and hands it to a
 * static setter, which assigns one field of the worker directly. The setters can also be called on
 * their own to set a single field without touching the others. Because they assign fields
 * directly, those fields cannot be private on ApptRemoteWorker.
 */
package com.obdetia.android.appointment.Repository;

import com.obdetia.android.appointment.AddAppointmentController;
import com.obdetia.android.cases.AddCaseController;
import com.obdetia.android.contact.ContactsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApptRemoteWorker_MembersInjector implements MembersInjector<ApptRemoteWorker> {
  /**
   * Providers are held instead of values, so each injectMembers call runs a fresh get(). Whether
   * that returns a new object or a shared one depends on how the binding is scoped.
   */
  private final Provider<ApptLocalRepository> localRepositoryProvider;

  private final Provider<ApptRemoteRepository> remoteRepositoryProvider;

  private final Provider<AddCaseController> addCaseControllerProvider;

  private final Provider<ContactsController> contactsControllerProvider;

  private final Provider<AddAppointmentController> addAppointmentControllerProvider;

  public ApptRemoteWorker_MembersInjector(
      Provider<ApptLocalRepository> localRepositoryProvider,
      Provider<ApptRemoteRepository> remoteRepositoryProvider,
      Provider<AddCaseController> addCaseControllerProvider,
      Provider<ContactsController> contactsControllerProvider,
      Provider<AddAppointmentController> addAppointmentControllerProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.addCaseControllerProvider = addCaseControllerProvider;
    this.contactsControllerProvider = contactsControllerProvider;
    this.addAppointmentControllerProvider = addAppointmentControllerProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<ApptRemoteWorker> create(
      Provider<ApptLocalRepository> localRepositoryProvider,
      Provider<ApptRemoteRepository> remoteRepositoryProvider,
      Provider<AddCaseController> addCaseControllerProvider,
      Provider<ContactsController> contactsControllerProvider,
      Provider<AddAppointmentController> addAppointmentControllerProvider) {
    return new ApptRemoteWorker_MembersInjector(localRepositoryProvider, remoteRepositoryProvider, addCaseControllerProvider, contactsControllerProvider, addAppointmentControllerProvider);
  }

  @Override
  public void injectMembers(ApptRemoteWorker instance) {
    // The get() calls run in field order. If one provider throws, fields set before it keep their
    // new values and the later fields are left as they were.
    injectLocalRepository(instance, localRepositoryProvider.get());
    injectRemoteRepository(instance, remoteRepositoryProvider.get());
    injectAddCaseController(instance, addCaseControllerProvider.get());
    injectContactsController(instance, contactsControllerProvider.get());
    injectAddAppointmentController(instance, addAppointmentControllerProvider.get());
  }

  /**
   * Assigns the field with no null check, so passing null clears it.
   */
  public static void injectLocalRepository(ApptRemoteWorker instance,
      ApptLocalRepository localRepository) {
    instance.localRepository = localRepository;
  }

  public static void injectRemoteRepository(ApptRemoteWorker instance,
      ApptRemoteRepository remoteRepository) {
    instance.remoteRepository = remoteRepository;
  }

  public static void injectAddCaseController(ApptRemoteWorker instance,
      AddCaseController addCaseController) {
    instance.addCaseController = addCaseController;
  }

  public static void injectContactsController(ApptRemoteWorker instance,
      ContactsController contactsController) {
    instance.contactsController = contactsController;
  }

  public static void injectAddAppointmentController(ApptRemoteWorker instance,
      AddAppointmentController addAppointmentController) {
    instance.addAppointmentController = addAppointmentController;
  }
}

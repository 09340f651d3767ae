/*
 * Dagger members injector for TaskRemoteWorker that holds six providers: two appointment
 * repositories, the case, contact and new-task controllers, and the temporary task repository.
 * injectMembers takes one value from each provider and assigns it to the worker's matching field
 * through a static inject method. The fields are set in the order they are declared in the worker.
 * A caller that already has a value can also use the static methods to set a single field.
 */
package com.obdetia.android.task.Repository;

import com.obdetia.android.appointment.Repository.ApptLocalRepository;
import com.obdetia.android.appointment.Repository.ApptRemoteRepository;
import com.obdetia.android.cases.AddCaseController;
import com.obdetia.android.contact.ContactsController;
import com.obdetia.android.task.NewTaskActivityController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskRemoteWorker_MembersInjector implements MembersInjector<TaskRemoteWorker> {
  private final Provider<ApptLocalRepository> localRepositoryProvider;

  private final Provider<ApptRemoteRepository> remoteRepositoryProvider;

  private final Provider<AddCaseController> addCaseControllerProvider;

  private final Provider<ContactsController> contactsControllerProvider;

  private final Provider<NewTaskActivityController> taskActivityControllerProvider;

  private final Provider<TempTaskLocalRepository> tempTaskLocalRepositoryProvider;

  /**
   * The constructor only stores the providers. No provider is queried until injectMembers runs, so
   * nothing is created when the injector is built.
   */
  public TaskRemoteWorker_MembersInjector(
      Provider<ApptLocalRepository> localRepositoryProvider,
      Provider<ApptRemoteRepository> remoteRepositoryProvider,
      Provider<AddCaseController> addCaseControllerProvider,
      Provider<ContactsController> contactsControllerProvider,
      Provider<NewTaskActivityController> taskActivityControllerProvider,
      Provider<TempTaskLocalRepository> tempTaskLocalRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.addCaseControllerProvider = addCaseControllerProvider;
    this.contactsControllerProvider = contactsControllerProvider;
    this.taskActivityControllerProvider = taskActivityControllerProvider;
    this.tempTaskLocalRepositoryProvider = tempTaskLocalRepositoryProvider;
  }

  /**
   * Static factory used in place of the constructor. It takes the providers in the same order as
   * the constructor and stores them unchanged.
   */
  public static MembersInjector<TaskRemoteWorker> create(
      Provider<ApptLocalRepository> localRepositoryProvider,
      Provider<ApptRemoteRepository> remoteRepositoryProvider,
      Provider<AddCaseController> addCaseControllerProvider,
      Provider<ContactsController> contactsControllerProvider,
      Provider<NewTaskActivityController> taskActivityControllerProvider,
      Provider<TempTaskLocalRepository> tempTaskLocalRepositoryProvider) {
    return new TaskRemoteWorker_MembersInjector(
        localRepositoryProvider,
        remoteRepositoryProvider,
        addCaseControllerProvider,
        contactsControllerProvider,
        taskActivityControllerProvider,
        tempTaskLocalRepositoryProvider);
  }

  @Override
  public void injectMembers(TaskRemoteWorker instance) {
    // Every field is written unconditionally, so a field set earlier on the same worker is
    // overwritten by a fresh get call.
    injectLocalRepository(instance, localRepositoryProvider.get());
    injectRemoteRepository(instance, remoteRepositoryProvider.get());
    injectAddCaseController(instance, addCaseControllerProvider.get());
    injectContactsController(instance, contactsControllerProvider.get());
    injectTaskActivityController(instance, taskActivityControllerProvider.get());
    injectTempTaskLocalRepository(instance, tempTaskLocalRepositoryProvider.get());
  }

  /**
   * Each static inject method is a plain field assignment with no null check, so passing null
   * leaves that field null on the worker.
   */
  public static void injectLocalRepository(
      TaskRemoteWorker instance, ApptLocalRepository localRepository) {
    instance.localRepository = localRepository;
  }

  public static void injectRemoteRepository(
      TaskRemoteWorker instance, ApptRemoteRepository remoteRepository) {
    instance.remoteRepository = remoteRepository;
  }

  public static void injectAddCaseController(
      TaskRemoteWorker instance, AddCaseController addCaseController) {
    instance.addCaseController = addCaseController;
  }

  public static void injectContactsController(
      TaskRemoteWorker instance, ContactsController contactsController) {
    instance.contactsController = contactsController;
  }

  /**
   * The controller set here still receives a context later, through injectDependencies in
   * TaskRemoteWorker.doWork.
   */
  public static void injectTaskActivityController(
      TaskRemoteWorker instance, NewTaskActivityController taskActivityController) {
    instance.taskActivityController = taskActivityController;
  }

  public static void injectTempTaskLocalRepository(
      TaskRemoteWorker instance, TempTaskLocalRepository tempTaskLocalRepository) {
    // TaskRemoteWorker uses this repository to delete the temporary task after a CREATED upload
    // response.
    instance.tempTaskLocalRepository = tempTaskLocalRepository;
  }
}

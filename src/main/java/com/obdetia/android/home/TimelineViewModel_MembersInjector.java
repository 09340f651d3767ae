/*
 * Injects the dependencies a TimelineViewModel needs (task and appointment repositories, a
 * timeline controller and a Gson instance) by assigning its fields directly. The constructor only
 * stores four providers. Nothing is resolved until injectMembers runs, and then each provider is
 * asked for its value at that moment. The static inject methods set one field at a time from a
 * value the caller already holds. Because the fields are assigned from this separate class, they
 * must stay visible to the package and cannot be private.
 */
package com.obdetia.android.home;

import com.obdetia.android.appointment.Repository.ApptLocalRepository;
import com.obdetia.android.task.Repository.TaskLocalRepository;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimelineViewModel_MembersInjector implements MembersInjector<TimelineViewModel> {
  /**
   * One provider per injected field, kept for the life of this injector so that every
   * injectMembers call can ask each provider again.
   */
  private final Provider<TaskLocalRepository> taskLocalRepositoryProvider;

  private final Provider<ApptLocalRepository> apptLocalRepositoryProvider;

  private final Provider<TimelineController> timelineControllerProvider;

  private final Provider<Gson> gsonProvider;

  public TimelineViewModel_MembersInjector(
      Provider<TaskLocalRepository> taskLocalRepositoryProvider,
      Provider<ApptLocalRepository> apptLocalRepositoryProvider,
      Provider<TimelineController> timelineControllerProvider,
      Provider<Gson> gsonProvider) {
    this.taskLocalRepositoryProvider = taskLocalRepositoryProvider;
    this.apptLocalRepositoryProvider = apptLocalRepositoryProvider;
    this.timelineControllerProvider = timelineControllerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(TimelineViewModel instance) {
    // Each provider's get() is called exactly once per injection, in field order. A provider that
    // builds a new object on every call therefore gives each view model its own instance, while a
    // singleton-scoped provider gives all of them the same one.
    instance.taskLocalRepository = taskLocalRepositoryProvider.get();
    instance.apptLocalRepository = apptLocalRepositoryProvider.get();
    instance.timelineController = timelineControllerProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * Static factory that only wraps the constructor, so callers can obtain a MembersInjector
   * without naming this concrete class.
   */
  public static MembersInjector<TimelineViewModel> create(
      Provider<TaskLocalRepository> taskLocalRepositoryProvider,
      Provider<ApptLocalRepository> apptLocalRepositoryProvider,
      Provider<TimelineController> timelineControllerProvider,
      Provider<Gson> gsonProvider) {
    return new TimelineViewModel_MembersInjector(
        taskLocalRepositoryProvider,
        apptLocalRepositoryProvider,
        timelineControllerProvider,
        gsonProvider);
  }

  /**
   * Sets just this one field from a ready value and leaves the other three fields as they were.
   */
  public static void injectTaskLocalRepository(
      TimelineViewModel instance, TaskLocalRepository taskLocalRepository) {
    instance.taskLocalRepository = taskLocalRepository;
  }

  public static void injectApptLocalRepository(
      TimelineViewModel instance, ApptLocalRepository apptLocalRepository) {
    instance.apptLocalRepository = apptLocalRepository;
  }

  public static void injectTimelineController(
      TimelineViewModel instance, TimelineController timelineController) {
    instance.timelineController = timelineController;
  }

  public static void injectGson(TimelineViewModel instance, Gson gson) {
    instance.gson = gson;
  }
}

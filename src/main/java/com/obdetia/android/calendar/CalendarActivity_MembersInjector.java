package com.obdetia.android.calendar;

import com.obdetia.android.home.TimelineController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for CalendarActivity; it sets the injected timeline controller from its
 * provider.
 */
public final class CalendarActivity_MembersInjector implements MembersInjector<CalendarActivity> {
  private final Provider<TimelineController> mTimelineControllerProvider;

  public CalendarActivity_MembersInjector(Provider<TimelineController> mTimelineControllerProvider) {
    this.mTimelineControllerProvider = mTimelineControllerProvider;
  }

  public static MembersInjector<CalendarActivity> create(
      Provider<TimelineController> mTimelineControllerProvider) {
    return new CalendarActivity_MembersInjector(mTimelineControllerProvider);
  }

  @Override
  public void injectMembers(CalendarActivity instance) {
    injectMTimelineController(instance, mTimelineControllerProvider.get());
  }

  public static void injectMTimelineController(
      CalendarActivity instance, TimelineController mTimelineController) {
    instance.mTimelineController = mTimelineController;
  }
}

/*
 * Fills the five injected fields of TimelineFragment through Dagger's MembersInjector interface:
 * the timeline controller, the application, the account preferences, the case detail controller
 * and the RSS feed controller. The constructor and create only store the providers. The values are
 * obtained when injectMembers runs, with one get() call per field in declaration order. Each
 * static inject method assigns one field directly, so those fields must be visible within the
 * package.
 */
package com.obdetia.android.home;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.RssFeedController;
import com.obdetia.android.cases.CaseDetailActivityController;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimelineFragment_MembersInjector implements MembersInjector<TimelineFragment> {
  /**
   * The providers are kept for the life of the injector and are read only inside injectMembers.
   */
  private final Provider<TimelineController> mTimelineControllerProvider;
  private final Provider<ObdeTiaApplication> mAppProvider;
  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;
  private final Provider<CaseDetailActivityController> mCaseDetailActivityControllerProvider;
  private final Provider<RssFeedController> rssFeedControllerProvider;

  public TimelineFragment_MembersInjector(
      Provider<TimelineController> mTimelineControllerProvider,
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider,
      Provider<CaseDetailActivityController> mCaseDetailActivityControllerProvider,
      Provider<RssFeedController> rssFeedControllerProvider) {
    this.mTimelineControllerProvider = mTimelineControllerProvider;
    this.mAppProvider = mAppProvider;
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
    this.mCaseDetailActivityControllerProvider = mCaseDetailActivityControllerProvider;
    this.rssFeedControllerProvider = rssFeedControllerProvider;
  }

  /**
   * A static factory that does the same as calling the constructor with the same five providers.
   */
  public static MembersInjector<TimelineFragment> create(
      Provider<TimelineController> mTimelineControllerProvider,
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider,
      Provider<CaseDetailActivityController> mCaseDetailActivityControllerProvider,
      Provider<RssFeedController> rssFeedControllerProvider) {
    return new TimelineFragment_MembersInjector(mTimelineControllerProvider, mAppProvider, mAccountPreferenceUtilsProvider, mCaseDetailActivityControllerProvider, rssFeedControllerProvider);
  }

  @Override
  public void injectMembers(TimelineFragment instance) {
    // Every injection takes a fresh get() from each provider. Whether that yields a new instance
    // or a shared one depends on the provider's binding, not on this class.
    injectMTimelineController(instance, mTimelineControllerProvider.get());
    injectMApp(instance, mAppProvider.get());
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
    injectMCaseDetailActivityController(instance, mCaseDetailActivityControllerProvider.get());
    injectRssFeedController(instance, rssFeedControllerProvider.get());
  }

  public static void injectMTimelineController(
      TimelineFragment instance,
      TimelineController mTimelineController) {
    // The controller set here still needs one of its injectDependencies overloads to run before
    // its request methods can use the REST client.
    instance.mTimelineController = mTimelineController;
  }

  public static void injectMApp(TimelineFragment instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMAccountPreferenceUtils(
      TimelineFragment instance,
      AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }

  public static void injectMCaseDetailActivityController(
      TimelineFragment instance,
      CaseDetailActivityController mCaseDetailActivityController) {
    instance.mCaseDetailActivityController = mCaseDetailActivityController;
  }

  public static void injectRssFeedController(
      TimelineFragment instance,
      RssFeedController rssFeedController) {
    instance.rssFeedController = rssFeedController;
  }
}

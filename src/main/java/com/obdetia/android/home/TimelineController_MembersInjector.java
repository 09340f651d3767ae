/*
 * Fills the three injected fields of TimelineController from Dagger providers through the
 * MembersInjector interface. injectMembers calls get() once on the application provider and once
 * on the factory provider. It hands over the subscriber provider itself, so the controller can
 * draw a subscriber on each request. The static inject methods write the fields directly, which
 * works because those fields are package-private and this class is in the same package.
 */
package com.obdetia.android.home;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.UserActivityResponseEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Subscriber;

public final class TimelineController_MembersInjector implements MembersInjector<TimelineController> {
  /**
   * The providers are stored here and read only when injectMembers runs.
   */
  private final Provider<ObdeTiaApplication> mAppProvider;
  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;
  private final Provider<Subscriber<UserActivityResponseEvent>>
      mUserActivityResponseEventSubscriberProvider;

  public TimelineController_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<Subscriber<UserActivityResponseEvent>> mUserActivityResponseEventSubscriberProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
    this.mUserActivityResponseEventSubscriberProvider = mUserActivityResponseEventSubscriberProvider;
  }

  /**
   * A static factory that does the same as calling the constructor with the three providers.
   */
  public static MembersInjector<TimelineController> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<Subscriber<UserActivityResponseEvent>> mUserActivityResponseEventSubscriberProvider) {
    return new TimelineController_MembersInjector(mAppProvider, mRestClientManagerFactoryProvider, mUserActivityResponseEventSubscriberProvider);
  }

  @Override
  public void injectMembers(TimelineController instance) {
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
    // Passes the provider itself rather than provider.get(), to match the Provider-typed field in
    // TimelineController.
    injectMUserActivityResponseEventSubscriber(instance, mUserActivityResponseEventSubscriberProvider);
  }

  public static void injectMApp(TimelineController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(
      TimelineController instance,
      RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }

  public static void injectMUserActivityResponseEventSubscriber(
      TimelineController instance,
      Provider<Subscriber<UserActivityResponseEvent>> mUserActivityResponseEventSubscriber) {
    instance.mUserActivityResponseEventSubscriber = mUserActivityResponseEventSubscriber;
  }
}

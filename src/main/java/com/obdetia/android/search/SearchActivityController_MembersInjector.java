/*
 * Dagger members injector that fills SearchActivityController's three @Inject fields. The
 * constructor and create capture one Provider per field. injectMembers resolves the application
 * and the REST client factory immediately, but it hands over the subscriber Provider itself, so a
 * subscriber is obtained only when the controller calls get() during a search. The static inject
 * methods assign the controller's package-private fields directly, which requires the injector to
 * sit in the same package.
 */
package com.obdetia.android.search;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.cases.GlobalSearchResponseEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Subscriber;

public final class SearchActivityController_MembersInjector implements MembersInjector<SearchActivityController> {
  private final Provider<ObdeTiaApplication> mAppProvider;

  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;

  private final Provider<Subscriber<GlobalSearchResponseEvent>> mSearchResponseEventSubscriberProvider;

  public SearchActivityController_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<Subscriber<GlobalSearchResponseEvent>> mSearchResponseEventSubscriberProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
    this.mSearchResponseEventSubscriberProvider = mSearchResponseEventSubscriberProvider;
  }

  /**
   * Static factory that is equivalent to the constructor. It keeps the three providers in the same
   * order as the fields.
   */
  public static MembersInjector<SearchActivityController> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<Subscriber<GlobalSearchResponseEvent>> mSearchResponseEventSubscriberProvider) {
    return new SearchActivityController_MembersInjector(mAppProvider, mRestClientManagerFactoryProvider, mSearchResponseEventSubscriberProvider);
  }

  @Override
  public void injectMembers(SearchActivityController instance) {
    // Each call to injectMembers resolves these two providers once. Whether the values are shared
    // or new depends on the providers' own bindings.
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
    // The provider is passed unresolved, to match the field type
    // Provider<Subscriber<GlobalSearchResponseEvent>>.
    injectMSearchResponseEventSubscriber(instance, mSearchResponseEventSubscriberProvider);
  }

  public static void injectMApp(SearchActivityController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(SearchActivityController instance, RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }

  /**
   * Assigns the provider as given. Nothing here checks it for null.
   */
  public static void injectMSearchResponseEventSubscriber(SearchActivityController instance, Provider<Subscriber<GlobalSearchResponseEvent>> mSearchResponseEventSubscriber) {
    instance.mSearchResponseEventSubscriber = mSearchResponseEventSubscriber;
  }
}

/*
 * Fills the dependency fields of a CaseDetailActivityController from three providers held since
 * construction. injectMembers resolves the application and the REST client factory through get()
 * on each call, but hands the subscriber provider over unresolved. The static inject methods each
 * set one field straight from a value the caller already has, with no provider involved.
 */
package com.obdetia.android.cases;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Subscriber;

public final class CaseDetailActivityController_MembersInjector implements MembersInjector<CaseDetailActivityController> {
  private final Provider<ObdeTiaApplication> mAppProvider;

  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;

  private final Provider<Subscriber<CaseDetailResponseEvent>> mCaseDetailResponseEventSubscriberProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public CaseDetailActivityController_MembersInjector(Provider<ObdeTiaApplication> mAppProvider, Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider, Provider<Subscriber<CaseDetailResponseEvent>> mCaseDetailResponseEventSubscriberProvider) {  
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
    this.mCaseDetailResponseEventSubscriberProvider = mCaseDetailResponseEventSubscriberProvider;
  }

  /**
   * A null instance throws NullPointerException at the first assignment. Calling this again on the
   * same controller calls get() again and overwrites both resolved fields.
   */
  @Override
  public void injectMembers(CaseDetailActivityController instance) {  
    instance.mApp = mAppProvider.get();
    instance.mRestClientManagerFactory = mRestClientManagerFactoryProvider.get();
    // The subscriber is injected as a provider, not as a resolved instance
    instance.mCaseDetailResponseEventSubscriber = mCaseDetailResponseEventSubscriberProvider;
  }

  /**
   * Does the same as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<CaseDetailActivityController> create(Provider<ObdeTiaApplication> mAppProvider, Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider, Provider<Subscriber<CaseDetailResponseEvent>> mCaseDetailResponseEventSubscriberProvider) {  
      return new CaseDetailActivityController_MembersInjector(mAppProvider, mRestClientManagerFactoryProvider, mCaseDetailResponseEventSubscriberProvider);
  }

  /**
   * Assigns the given value as is, with no provider lookup.
   */
  public static void injectMApp(CaseDetailActivityController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(CaseDetailActivityController instance, RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }

  /**
   * Takes the provider itself, matching the field's provider type rather than a single subscriber.
   */
  public static void injectMCaseDetailResponseEventSubscriber(CaseDetailActivityController instance, Provider<Subscriber<CaseDetailResponseEvent>> mCaseDetailResponseEventSubscriber) {
    instance.mCaseDetailResponseEventSubscriber = mCaseDetailResponseEventSubscriber;
  }
}

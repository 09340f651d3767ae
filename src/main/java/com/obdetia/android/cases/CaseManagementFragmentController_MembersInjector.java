/*
 * A Dagger members injector that fills the three injected fields of
 * CaseManagementFragmentController. It keeps one provider for each field, and injectMembers copies
 * values from them into an instance; the static create wraps the constructor. The static inject
 * methods each set a single field directly, without the providers.
 */
package com.obdetia.android.cases;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.cases.CaseListResponseEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Subscriber;

public final class CaseManagementFragmentController_MembersInjector implements MembersInjector<CaseManagementFragmentController> {
  private final Provider<ObdeTiaApplication> mAppProvider;
  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;
  private final Provider<Subscriber<CaseListResponseEvent>> mCreateCaseResponseEventSubscriberProvider;

  public CaseManagementFragmentController_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<Subscriber<CaseListResponseEvent>> mCreateCaseResponseEventSubscriberProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
    this.mCreateCaseResponseEventSubscriberProvider = mCreateCaseResponseEventSubscriberProvider;
  }

  public static MembersInjector<CaseManagementFragmentController> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<Subscriber<CaseListResponseEvent>> mCreateCaseResponseEventSubscriberProvider) {
    return new CaseManagementFragmentController_MembersInjector(
        mAppProvider, mRestClientManagerFactoryProvider, mCreateCaseResponseEventSubscriberProvider);
  }

  @Override
  public void injectMembers(CaseManagementFragmentController instance) {
    // A fresh get() is made on each injectMembers call, so whether instances are shared depends on
    // how the providers are scoped.
    instance.mApp = mAppProvider.get();
    instance.mRestClientManagerFactory = mRestClientManagerFactoryProvider.get();
    // The provider itself is stored here, not a resolved subscriber, because the field is typed as
    // a Provider; each get() on it is resolved later by the provider.
    instance.mCreateCaseResponseEventSubscriber = mCreateCaseResponseEventSubscriberProvider;
  }

  public static void injectMApp(CaseManagementFragmentController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(CaseManagementFragmentController instance,
      RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }

  public static void injectMCreateCaseResponseEventSubscriber(CaseManagementFragmentController instance,
      Provider<Subscriber<CaseListResponseEvent>> mCreateCaseResponseEventSubscriber) {
    instance.mCreateCaseResponseEventSubscriber = mCreateCaseResponseEventSubscriber;
  }
}

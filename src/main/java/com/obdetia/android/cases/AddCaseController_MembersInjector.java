/*
 * Dagger members injector that fills AddCaseController's three @Inject fields. The app and the
 * REST client factory are taken from their providers once, at each injectMembers call. For the
 * subscriber, the Provider itself is stored rather than a value, so the controller calls get() on
 * it each time it needs a subscriber. create only wraps the constructor. Each static inject method
 * sets one field and can be called on its own.
 */
package com.obdetia.android.cases;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.cases.AddCaseResponseEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Subscriber;

public final class AddCaseController_MembersInjector
    implements MembersInjector<AddCaseController> {
  private final Provider<ObdeTiaApplication> mAppProvider;
  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;
  private final Provider<Subscriber<AddCaseResponseEvent>> mCreateCaseResponseEventSubscriberProvider;

  public AddCaseController_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<Subscriber<AddCaseResponseEvent>> mCreateCaseResponseEventSubscriberProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
    this.mCreateCaseResponseEventSubscriberProvider = mCreateCaseResponseEventSubscriberProvider;
  }

  public static MembersInjector<AddCaseController> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<Subscriber<AddCaseResponseEvent>> mCreateCaseResponseEventSubscriberProvider) {
    return new AddCaseController_MembersInjector(
        mAppProvider,
        mRestClientManagerFactoryProvider,
        mCreateCaseResponseEventSubscriberProvider);
  }

  @Override
  public void injectMembers(AddCaseController instance) {
    // Fields are set in declaration order: app, then factory, then the subscriber provider.
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
    // No get() call here, because the target field has type Provider and not Subscriber.
    injectMCreateCaseResponseEventSubscriber(
        instance, mCreateCaseResponseEventSubscriberProvider);
  }

  public static void injectMApp(AddCaseController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(
      AddCaseController instance, RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }

  /**
   * The fully qualified javax.inject.Provider is the same type as the imported Provider.
   */
  public static void injectMCreateCaseResponseEventSubscriber(
      AddCaseController instance,
      javax.inject.Provider<Subscriber<AddCaseResponseEvent>>
          mCreateCaseResponseEventSubscriber) {
    instance.mCreateCaseResponseEventSubscriber = mCreateCaseResponseEventSubscriber;
  }
}

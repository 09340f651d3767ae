/*
 * Fills the injected fields of a SignInController from four providers. The application and the
 * REST client factory are resolved during injectMembers and stored as values, while the two
 * subscriber providers are stored as they are, so the controller gets a subscriber from them for
 * each request. Each static inject method writes one package-private field and can also be called
 * on its own.
 */
package com.obdetia.android.account.controller;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.accounts.SendOtpResponseEvent;
import com.obdetia.android.network.event.accounts.VerifyOtpResponseEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Subscriber;

public final class SignInController_MembersInjector implements MembersInjector<SignInController> {
  private final Provider<ObdeTiaApplication> mAppProvider;
  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;
  private final Provider<Subscriber<SendOtpResponseEvent>> mSendOtpResponseEventSubscriberProvider;
  private final Provider<Subscriber<VerifyOtpResponseEvent>> mVerifyOtpResponseEventSubscriberProvider;

  /**
   * Only keeps the providers; nothing is resolved until injectMembers runs.
   */
  public SignInController_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<Subscriber<SendOtpResponseEvent>> mSendOtpResponseEventSubscriberProvider,
      Provider<Subscriber<VerifyOtpResponseEvent>> mVerifyOtpResponseEventSubscriberProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
    this.mSendOtpResponseEventSubscriberProvider = mSendOtpResponseEventSubscriberProvider;
    this.mVerifyOtpResponseEventSubscriberProvider = mVerifyOtpResponseEventSubscriberProvider;
  }

  public static MembersInjector<SignInController> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<Subscriber<SendOtpResponseEvent>> mSendOtpResponseEventSubscriberProvider,
      Provider<Subscriber<VerifyOtpResponseEvent>> mVerifyOtpResponseEventSubscriberProvider) {
    return new SignInController_MembersInjector(
        mAppProvider,
        mRestClientManagerFactoryProvider,
        mSendOtpResponseEventSubscriberProvider,
        mVerifyOtpResponseEventSubscriberProvider);
  }

  @Override
  public void injectMembers(SignInController instance) {
    // The providers are asked again on every injectMembers call, so a second injection may hand
    // the controller different instances unless the bindings return the same one.
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
    injectMSendOtpResponseEventSubscriber(
        instance, mSendOtpResponseEventSubscriberProvider);
    injectMVerifyOtpResponseEventSubscriber(
        instance, mVerifyOtpResponseEventSubscriberProvider);
  }

  public static void injectMApp(SignInController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(
      SignInController instance, RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }

  /**
   * Stores the provider, not a subscriber, so the controller can draw a fresh one per request.
   */
  public static void injectMSendOtpResponseEventSubscriber(
      SignInController instance,
      Provider<Subscriber<SendOtpResponseEvent>> mSendOtpResponseEventSubscriber) {
    instance.mSendOtpResponseEventSubscriber = mSendOtpResponseEventSubscriber;
  }

  public static void injectMVerifyOtpResponseEventSubscriber(
      SignInController instance,
      Provider<Subscriber<VerifyOtpResponseEvent>> mVerifyOtpResponseEventSubscriber) {
    instance.mVerifyOtpResponseEventSubscriber = mVerifyOtpResponseEventSubscriber;
  }
}

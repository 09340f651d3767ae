/*
 * Fills SignupController's @Inject fields from six Providers that are handed in through the
 * constructor or create. On injectMembers, the application and the RestClientManagerFactory are
 * resolved once with get() and stored as plain objects. The four subscriber Providers are stored
 * as Providers, so the controller obtains a subscriber per request. Each static inject method sets
 * one field, so a single field can be filled on its own. These methods write package-private
 * fields directly, which works because this class is in the controller's package.
 */
package com.obdetia.android.account.controller;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.CourtMasterResponseEvent;
import com.obdetia.android.network.event.accounts.APIGoogleSSOResponseEvent;
import com.obdetia.android.network.event.accounts.CitiesResponseEvent;
import com.obdetia.android.network.event.accounts.RegistrationNameSuggestionResponseEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Subscriber;

public final class SignupController_MembersInjector implements MembersInjector<SignupController> {
  private final Provider<ObdeTiaApplication> mAppProvider;

  private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;

  private final Provider<Subscriber<CitiesResponseEvent>> mCitiesResponseEventSubscriberProvider;

  private final Provider<Subscriber<RegistrationNameSuggestionResponseEvent>>
      mRegistrationNameSuggestionSubscriberProvider;

  private final Provider<Subscriber<CourtMasterResponseEvent>>
      mCourtMasterResponseEventSubscriberProvider;

  private final Provider<Subscriber<APIGoogleSSOResponseEvent>>
      mAPIGoogleSSOResponseEventSubscriberProvider;

  /**
   * Only stores the Providers; nothing is resolved until injectMembers runs.
   */
  public SignupController_MembersInjector(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<Subscriber<CitiesResponseEvent>> mCitiesResponseEventSubscriberProvider,
      Provider<Subscriber<RegistrationNameSuggestionResponseEvent>>
          mRegistrationNameSuggestionSubscriberProvider,
      Provider<Subscriber<CourtMasterResponseEvent>> mCourtMasterResponseEventSubscriberProvider,
      Provider<Subscriber<APIGoogleSSOResponseEvent>>
          mAPIGoogleSSOResponseEventSubscriberProvider) {
    this.mAppProvider = mAppProvider;
    this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
    this.mCitiesResponseEventSubscriberProvider = mCitiesResponseEventSubscriberProvider;
    this.mRegistrationNameSuggestionSubscriberProvider = mRegistrationNameSuggestionSubscriberProvider;
    this.mCourtMasterResponseEventSubscriberProvider = mCourtMasterResponseEventSubscriberProvider;
    this.mAPIGoogleSSOResponseEventSubscriberProvider = mAPIGoogleSSOResponseEventSubscriberProvider;
  }

  /**
   * Static factory that returns a new injector over the same six Providers.
   */
  public static MembersInjector<SignupController> create(
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider,
      Provider<Subscriber<CitiesResponseEvent>> mCitiesResponseEventSubscriberProvider,
      Provider<Subscriber<RegistrationNameSuggestionResponseEvent>>
          mRegistrationNameSuggestionSubscriberProvider,
      Provider<Subscriber<CourtMasterResponseEvent>> mCourtMasterResponseEventSubscriberProvider,
      Provider<Subscriber<APIGoogleSSOResponseEvent>>
          mAPIGoogleSSOResponseEventSubscriberProvider) {
    return new SignupController_MembersInjector(
        mAppProvider,
        mRestClientManagerFactoryProvider,
        mCitiesResponseEventSubscriberProvider,
        mRegistrationNameSuggestionSubscriberProvider,
        mCourtMasterResponseEventSubscriberProvider,
        mAPIGoogleSSOResponseEventSubscriberProvider);
  }

  /**
   * Must run before SignupController.injectDependencies reads mRestClientManagerFactory. Calling
   * it again replaces every field.
   */
  @Override
  public void injectMembers(SignupController instance) {
    // get() runs at injection time, so later changes in what this Provider supplies do not reach
    // an already injected controller.
    injectMApp(instance, mAppProvider.get());
    injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
    // The Provider itself is passed, not get(), which defers subscriber creation until the
    // controller makes a request.
    injectMCitiesResponseEventSubscriber(instance, mCitiesResponseEventSubscriberProvider);
    injectMRegistrationNameSuggestionSubscriber(
        instance, mRegistrationNameSuggestionSubscriberProvider);
    injectMCourtMasterResponseEventSubscriber(
        instance, mCourtMasterResponseEventSubscriberProvider);
    injectMAPIGoogleSSOResponseEventSubscriber(
        instance, mAPIGoogleSSOResponseEventSubscriberProvider);
  }

  /**
   * Writes the package-private field directly, with no null check on the value passed in.
   */
  public static void injectMApp(SignupController instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectMRestClientManagerFactory(
      SignupController instance, RestClientManagerFactory mRestClientManagerFactory) {
    instance.mRestClientManagerFactory = mRestClientManagerFactory;
  }

  public static void injectMCitiesResponseEventSubscriber(
      SignupController instance,
      Provider<Subscriber<CitiesResponseEvent>> mCitiesResponseEventSubscriber) {
    instance.mCitiesResponseEventSubscriber = mCitiesResponseEventSubscriber;
  }

  public static void injectMRegistrationNameSuggestionSubscriber(
      SignupController instance,
      Provider<Subscriber<RegistrationNameSuggestionResponseEvent>>
          mRegistrationNameSuggestionSubscriber) {
    instance.mRegistrationNameSuggestionSubscriber = mRegistrationNameSuggestionSubscriber;
  }

  public static void injectMCourtMasterResponseEventSubscriber(
      SignupController instance,
      Provider<Subscriber<CourtMasterResponseEvent>> mCourtMasterResponseEventSubscriber) {
    instance.mCourtMasterResponseEventSubscriber = mCourtMasterResponseEventSubscriber;
  }

  public static void injectMAPIGoogleSSOResponseEventSubscriber(
      SignupController instance,
      Provider<Subscriber<APIGoogleSSOResponseEvent>> mAPIGoogleSSOResponseEventSubscriber) {
    instance.mAPIGoogleSSOResponseEventSubscriber = mAPIGoogleSSOResponseEventSubscriber;
  }
}

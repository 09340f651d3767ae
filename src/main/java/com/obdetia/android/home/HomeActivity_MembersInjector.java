/*
 * Fills the ten dependency fields of a HomeActivity from Provider objects supplied when the
 * injector is built. The injector keeps one Provider per field. injectMembers asks each one for a
 * value with get() and passes it to a matching static method, which writes it straight into the
 * activity's field. Because these are plain field assignments made from outside the class, the
 * target fields in HomeActivity must stay non-private and reachable from this package. Renaming or
 * retyping one of them breaks the matching method here. The injector has no other state, so one
 * instance can inject any number of activities.
 */
package com.obdetia.android.home;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.CommonRemoteRepository;
import com.obdetia.android.account.controller.SignupController;
import com.obdetia.android.appointment.AppointmentFragmentController;
import com.obdetia.android.cases.CaseManagementFragmentController;
import com.obdetia.android.contact.ContactsController;
import com.obdetia.android.contact.Repository.ContactRemoteRepository;
import com.obdetia.android.task.TaskFragmentController;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements dagger's MembersInjector contract for HomeActivity. It only sets fields, so it must
 * run on an activity that already exists and before that activity reads any of the injected
 * fields.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Each Provider is final and set once in the constructor. get() is called again for every
   * activity injected, so whether two activities share one controller depends on how the provider
   * is bound, not on this class.
   */
  private final Provider<ContactsController> mContactsControllerProvider;

  private final Provider<SignupController> mSignUpControllerProvider;

  private final Provider<TaskFragmentController> mTaskFragmentControllerProvider;

  private final Provider<AppointmentFragmentController> mAppointmentControllerProvider;

  private final Provider<CaseManagementFragmentController> mCaseControllerProvider;

  private final Provider<TimelineController> mTimelineControllerProvider;

  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  private final Provider<ObdeTiaApplication> mAppProvider;

  private final Provider<ContactRemoteRepository> contactRemoteRepositoryProvider;

  private final Provider<CommonRemoteRepository> commonRemoteRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until
   * injectMembers runs. A null provider is not checked here; it would only show up as a
   * NullPointerException at injection time.
   */
  public HomeActivity_MembersInjector(
      Provider<ContactsController> mContactsControllerProvider,
      Provider<SignupController> mSignUpControllerProvider,
      Provider<TaskFragmentController> mTaskFragmentControllerProvider,
      Provider<AppointmentFragmentController> mAppointmentControllerProvider,
      Provider<CaseManagementFragmentController> mCaseControllerProvider,
      Provider<TimelineController> mTimelineControllerProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider,
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<ContactRemoteRepository> contactRemoteRepositoryProvider,
      Provider<CommonRemoteRepository> commonRemoteRepositoryProvider) {
    this.mContactsControllerProvider = mContactsControllerProvider;
    this.mSignUpControllerProvider = mSignUpControllerProvider;
    this.mTaskFragmentControllerProvider = mTaskFragmentControllerProvider;
    this.mAppointmentControllerProvider = mAppointmentControllerProvider;
    this.mCaseControllerProvider = mCaseControllerProvider;
    this.mTimelineControllerProvider = mTimelineControllerProvider;
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
    this.mAppProvider = mAppProvider;
    this.contactRemoteRepositoryProvider = contactRemoteRepositoryProvider;
    this.commonRemoteRepositoryProvider = commonRemoteRepositoryProvider;
  }

  /**
   * Static factory that forwards its ten arguments, in the same order, to the constructor and
   * returns the result typed as MembersInjector<HomeActivity>.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<ContactsController> mContactsControllerProvider,
      Provider<SignupController> mSignUpControllerProvider,
      Provider<TaskFragmentController> mTaskFragmentControllerProvider,
      Provider<AppointmentFragmentController> mAppointmentControllerProvider,
      Provider<CaseManagementFragmentController> mCaseControllerProvider,
      Provider<TimelineController> mTimelineControllerProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider,
      Provider<ObdeTiaApplication> mAppProvider,
      Provider<ContactRemoteRepository> contactRemoteRepositoryProvider,
      Provider<CommonRemoteRepository> commonRemoteRepositoryProvider) {
    return new HomeActivity_MembersInjector(
        mContactsControllerProvider,
        mSignUpControllerProvider,
        mTaskFragmentControllerProvider,
        mAppointmentControllerProvider,
        mCaseControllerProvider,
        mTimelineControllerProvider,
        mAccountPreferenceUtilsProvider,
        mAppProvider,
        contactRemoteRepositoryProvider,
        commonRemoteRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Fields are filled in this fixed order, with one provider call each. If a provider throws,
    // the fields before it are already assigned and the ones after it stay unset, so the activity
    // is left partly injected.
    injectMContactsController(instance, mContactsControllerProvider.get());
    injectMSignUpController(instance, mSignUpControllerProvider.get());
    injectMTaskFragmentController(instance, mTaskFragmentControllerProvider.get());
    injectMAppointmentController(instance, mAppointmentControllerProvider.get());
    injectMCaseController(instance, mCaseControllerProvider.get());
    injectMTimelineController(instance, mTimelineControllerProvider.get());
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
    injectMApp(instance, mAppProvider.get());
    injectContactRemoteRepository(instance, contactRemoteRepositoryProvider.get());
    injectCommonRemoteRepository(instance, commonRemoteRepositoryProvider.get());
  }

  /**
   * Each static inject method assigns one field and nothing else. Code that already holds a value
   * can use it to set a single dependency without going through the providers. A null argument is
   * stored as null.
   */
  public static void injectMContactsController(HomeActivity instance,
      ContactsController mContactsController) {
    instance.mContactsController = mContactsController;
  }

  public static void injectMSignUpController(HomeActivity instance,
      SignupController mSignUpController) {
    instance.mSignUpController = mSignUpController;
  }

  public static void injectMTaskFragmentController(HomeActivity instance,
      TaskFragmentController mTaskFragmentController) {
    instance.mTaskFragmentController = mTaskFragmentController;
  }

  public static void injectMAppointmentController(HomeActivity instance,
      AppointmentFragmentController mAppointmentController) {
    instance.mAppointmentController = mAppointmentController;
  }

  public static void injectMCaseController(HomeActivity instance,
      CaseManagementFragmentController mCaseController) {
    instance.mCaseController = mCaseController;
  }

  public static void injectMTimelineController(HomeActivity instance,
      TimelineController mTimelineController) {
    instance.mTimelineController = mTimelineController;
  }

  public static void injectMAccountPreferenceUtils(HomeActivity instance,
      AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }

  /**
   * mApp gets its ObdeTiaApplication from its provider, the same way as every other dependency
   * here.
   */
  public static void injectMApp(HomeActivity instance, ObdeTiaApplication mApp) {
    instance.mApp = mApp;
  }

  public static void injectContactRemoteRepository(HomeActivity instance,
      ContactRemoteRepository contactRemoteRepository) {
    instance.contactRemoteRepository = contactRemoteRepository;
  }

  /**
   * This is the last assignment made by injectMembers; once it returns, all ten fields hold
   * whatever their providers returned.
   */
  public static void injectCommonRemoteRepository(HomeActivity instance,
      CommonRemoteRepository commonRemoteRepository) {
    instance.commonRemoteRepository = commonRemoteRepository;
  }
}

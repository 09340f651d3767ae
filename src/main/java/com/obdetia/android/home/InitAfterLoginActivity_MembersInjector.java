/*
 * Fills the ten @Inject fields of an InitAfterLoginActivity from Provider objects supplied when
 * the injector is built. injectMembers pulls one value from each provider with get() and passes it
 * to a static method that assigns the activity's field directly, so those fields must stay
 * non-private and in this package. caseRemoteRepository and locationController have no provider
 * here and are left untouched; the activity creates caseRemoteRepository itself in onCreate.
 * onCreate calls the app component's inject method before using any of these fields, so every
 * field must be set by the time that call returns.
 */
package com.obdetia.android.home;

import com.obdetia.android.account.controller.SignupController;
import com.obdetia.android.appointment.AppointmentFragmentController;
import com.obdetia.android.cases.CaseManagementFragmentController;
import com.obdetia.android.contact.ContactsController;
import com.obdetia.android.contact.Repository.ContactRemoteRepository;
import com.obdetia.android.syncprocess.WorkRequestHelper;
import com.obdetia.android.task.TaskFragmentController;
import com.obdetia.android.team.TeamController;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only the ten final providers and no per-activity state, so one injector can serve every
 * InitAfterLoginActivity it is given.
 */
public final class InitAfterLoginActivity_MembersInjector implements MembersInjector<InitAfterLoginActivity> {
  private final Provider<ContactsController> mContactsControllerProvider;

  private final Provider<SignupController> mSignUpControllerProvider;

  private final Provider<TaskFragmentController> mTaskFragmentControllerProvider;

  private final Provider<AppointmentFragmentController> mAppointmentControllerProvider;

  private final Provider<CaseManagementFragmentController> mCaseControllerProvider;

  private final Provider<TimelineController> mTimelineControllerProvider;

  private final Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider;

  private final Provider<ContactRemoteRepository> contactRemoteRepositoryProvider;

  private final Provider<WorkRequestHelper> helperProvider;

  private final Provider<TeamController> mTeamControllerProvider;

  /**
   * Only stores the providers and calls none of them, so building each dependency, and any failure
   * in doing so, waits until injectMembers. A null provider shows up there as a
   * NullPointerException.
   */
  public InitAfterLoginActivity_MembersInjector(
      Provider<ContactsController> mContactsControllerProvider,
      Provider<SignupController> mSignUpControllerProvider,
      Provider<TaskFragmentController> mTaskFragmentControllerProvider,
      Provider<AppointmentFragmentController> mAppointmentControllerProvider,
      Provider<CaseManagementFragmentController> mCaseControllerProvider,
      Provider<TimelineController> mTimelineControllerProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider,
      Provider<ContactRemoteRepository> contactRemoteRepositoryProvider,
      Provider<WorkRequestHelper> helperProvider,
      Provider<TeamController> mTeamControllerProvider) {
    this.mContactsControllerProvider = mContactsControllerProvider;
    this.mSignUpControllerProvider = mSignUpControllerProvider;
    this.mTaskFragmentControllerProvider = mTaskFragmentControllerProvider;
    this.mAppointmentControllerProvider = mAppointmentControllerProvider;
    this.mCaseControllerProvider = mCaseControllerProvider;
    this.mTimelineControllerProvider = mTimelineControllerProvider;
    this.mAccountPreferenceUtilsProvider = mAccountPreferenceUtilsProvider;
    this.contactRemoteRepositoryProvider = contactRemoteRepositoryProvider;
    this.helperProvider = helperProvider;
    this.mTeamControllerProvider = mTeamControllerProvider;
  }

  /**
   * Static factory taking the same ten parameters, in the same order, as the constructor, which it
   * calls directly.
   */
  public static MembersInjector<InitAfterLoginActivity> create(
      Provider<ContactsController> mContactsControllerProvider,
      Provider<SignupController> mSignUpControllerProvider,
      Provider<TaskFragmentController> mTaskFragmentControllerProvider,
      Provider<AppointmentFragmentController> mAppointmentControllerProvider,
      Provider<CaseManagementFragmentController> mCaseControllerProvider,
      Provider<TimelineController> mTimelineControllerProvider,
      Provider<AccountPreferenceUtils> mAccountPreferenceUtilsProvider,
      Provider<ContactRemoteRepository> contactRemoteRepositoryProvider,
      Provider<WorkRequestHelper> helperProvider,
      Provider<TeamController> mTeamControllerProvider) {
    return new InitAfterLoginActivity_MembersInjector(
        mContactsControllerProvider,
        mSignUpControllerProvider,
        mTaskFragmentControllerProvider,
        mAppointmentControllerProvider,
        mCaseControllerProvider,
        mTimelineControllerProvider,
        mAccountPreferenceUtilsProvider,
        contactRemoteRepositoryProvider,
        helperProvider,
        mTeamControllerProvider);
  }

  @Override
  public void injectMembers(InitAfterLoginActivity instance) {
    // The activity's fields are assigned in this order. If a provider throws, the fields after it,
    // such as helper and mTeamController, stay null.
    injectMContactsController(instance, mContactsControllerProvider.get());
    injectMSignUpController(instance, mSignUpControllerProvider.get());
    injectMTaskFragmentController(instance, mTaskFragmentControllerProvider.get());
    injectMAppointmentController(instance, mAppointmentControllerProvider.get());
    injectMCaseController(instance, mCaseControllerProvider.get());
    injectMTimelineController(instance, mTimelineControllerProvider.get());
    injectMAccountPreferenceUtils(instance, mAccountPreferenceUtilsProvider.get());
    injectContactRemoteRepository(instance, contactRemoteRepositoryProvider.get());
    // helper is the WorkRequestHelper that the activity uses for pushData in onCreate and for
    // pushAndPullData in initHome.
    injectHelper(instance, helperProvider.get());
    // mTeamController is set last. onCreate hands it the activity, and the team dialog uses it for
    // changeRole and rejectRole.
    injectMTeamController(instance, mTeamControllerProvider.get());
  }

  /**
   * Each static method assigns exactly one field and can be called on its own, for example to set
   * a single dependency by hand. It stores whatever it receives, null included.
   */
  public static void injectMContactsController(InitAfterLoginActivity instance,
      ContactsController mContactsController) {
    instance.mContactsController = mContactsController;
  }

  public static void injectMSignUpController(InitAfterLoginActivity instance,
      SignupController mSignUpController) {
    instance.mSignUpController = mSignUpController;
  }

  public static void injectMTaskFragmentController(InitAfterLoginActivity instance,
      TaskFragmentController mTaskFragmentController) {
    instance.mTaskFragmentController = mTaskFragmentController;
  }

  public static void injectMAppointmentController(InitAfterLoginActivity instance,
      AppointmentFragmentController mAppointmentController) {
    instance.mAppointmentController = mAppointmentController;
  }

  public static void injectMCaseController(InitAfterLoginActivity instance,
      CaseManagementFragmentController mCaseController) {
    instance.mCaseController = mCaseController;
  }

  public static void injectMTimelineController(InitAfterLoginActivity instance,
      TimelineController mTimelineController) {
    instance.mTimelineController = mTimelineController;
  }

  public static void injectMAccountPreferenceUtils(InitAfterLoginActivity instance,
      AccountPreferenceUtils mAccountPreferenceUtils) {
    instance.mAccountPreferenceUtils = mAccountPreferenceUtils;
  }

  public static void injectContactRemoteRepository(InitAfterLoginActivity instance,
      ContactRemoteRepository contactRemoteRepository) {
    instance.contactRemoteRepository = contactRemoteRepository;
  }

  /**
   * Unlike the controller fields, the target here is named helper, so the method is injectHelper.
   */
  public static void injectHelper(InitAfterLoginActivity instance, WorkRequestHelper helper) {
    instance.helper = helper;
  }

  public static void injectMTeamController(InitAfterLoginActivity instance,
      TeamController mTeamController) {
    instance.mTeamController = mTeamController;
  }
}

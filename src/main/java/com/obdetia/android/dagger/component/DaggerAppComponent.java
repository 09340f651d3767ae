/*
 * Builds the app's Dagger object graph and fills the injected fields of activities, fragments,
 * controllers, view models, repositories, workers and response events. A caller gets a Builder,
 * sets the AppModule (the only required module), optionally swaps any of the other eleven modules,
 * and calls build(). The constructor then runs initialize(), which copies the module instances
 * into fields and wraps a few module methods in Provider objects. After that, each public
 * inject(...) forwards to a private helper that hands values to the target type's
 * _MembersInjector. Most values are obtained by calling a module method directly at injection
 * time. Only the application object is cached, and that cache is per component.
 */
package com.obdetia.android.dagger.component;

import android.content.Context;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.CommonRemoteRepository;
import com.obdetia.android.CommonRemoteRepository_MembersInjector;
import com.obdetia.android.GoogleSyncWorkHelper;
import com.obdetia.android.GoogleSyncWorkHelper_MembersInjector;
import com.obdetia.android.MoreActionsFragment;
import com.obdetia.android.MoreActionsFragment_MembersInjector;
import com.obdetia.android.OnBoardingActivity;
import com.obdetia.android.OnBoardingActivity_MembersInjector;
import com.obdetia.android.RssFeedController;
import com.obdetia.android.RssFeedController_MembersInjector;
import com.obdetia.android.SmartAssistActivity;
import com.obdetia.android.SmartAssistActivity_MembersInjector;
import com.obdetia.android.SplashActivity;
import com.obdetia.android.SplashActivity_MembersInjector;
import com.obdetia.android.ViewModel.TaskViewModel;
import com.obdetia.android.ViewModel.TaskViewModel_MembersInjector;
import com.obdetia.android.account.PassCodeActivity;
import com.obdetia.android.account.PassCodeActivity_MembersInjector;
import com.obdetia.android.account.RegistrationNameSuggestionActivity;
import com.obdetia.android.account.RegistrationNameSuggestionActivity_MembersInjector;
import com.obdetia.android.account.SelectCityActivity;
import com.obdetia.android.account.SelectCityActivity_MembersInjector;
import com.obdetia.android.account.SelectCourtNamesActivity;
import com.obdetia.android.account.SelectCourtNamesActivity_MembersInjector;
import com.obdetia.android.account.SignInActivity;
import com.obdetia.android.account.SignInActivity_MembersInjector;
import com.obdetia.android.account.SignInFromCallActivity;
import com.obdetia.android.account.SignInFromCallActivity_MembersInjector;
import com.obdetia.android.account.SignUpActivity;
import com.obdetia.android.account.SignUpActivity_MembersInjector;
import com.obdetia.android.account.controller.OtpSmsReceiverController;
import com.obdetia.android.account.controller.SignInController;
import com.obdetia.android.account.controller.SignInController_MembersInjector;
import com.obdetia.android.account.controller.SignupController;
import com.obdetia.android.account.controller.SignupController_MembersInjector;
import com.obdetia.android.appointment.AddAppointmentController;
import com.obdetia.android.appointment.AddAppointmentController_MembersInjector;
import com.obdetia.android.appointment.AppointmentDetailActivity;
import com.obdetia.android.appointment.AppointmentDetailActivity_MembersInjector;
import com.obdetia.android.appointment.AppointmentDetailController;
import com.obdetia.android.appointment.AppointmentDetailController_MembersInjector;
import com.obdetia.android.appointment.AppointmentFragment;
import com.obdetia.android.appointment.AppointmentFragmentController;
import com.obdetia.android.appointment.AppointmentFragmentController_MembersInjector;
import com.obdetia.android.appointment.AppointmentFragment_MembersInjector;
import com.obdetia.android.appointment.AppointmentViewModel;
import com.obdetia.android.appointment.AppointmentViewModel_MembersInjector;
import com.obdetia.android.appointment.NewAppointmentActivity;
import com.obdetia.android.appointment.NewAppointmentActivity_MembersInjector;
import com.obdetia.android.appointment.Repository.ApptLocalRepository;
import com.obdetia.android.appointment.Repository.ApptLocalRepository_MembersInjector;
import com.obdetia.android.appointment.Repository.ApptRemoteRepository;
import com.obdetia.android.appointment.Repository.ApptRemoteRepository_MembersInjector;
import com.obdetia.android.appointment.Repository.ApptRemoteWorker;
import com.obdetia.android.appointment.Repository.ApptRemoteWorker_MembersInjector;
import com.obdetia.android.appointment.ViewModel.AppointmentDetailViewModel;
import com.obdetia.android.appointment.ViewModel.AppointmentDetailViewModel_MembersInjector;
import com.obdetia.android.appointment.map.LocationBookMarkController;
import com.obdetia.android.appointment.map.LocationBookMarkController_MembersInjector;
import com.obdetia.android.appointment.map.MapActivity;
import com.obdetia.android.appointment.map.MapActivity_MembersInjector;
import com.obdetia.android.autoresponder.AutoResponderActivity;
import com.obdetia.android.autoresponder.AutoResponderActivity_MembersInjector;
import com.obdetia.android.autoresponder.AutoResponderController;
import com.obdetia.android.autoresponder.AutoResponderController_MembersInjector;
import com.obdetia.android.autoresponder.HandlePhoneCallService;
import com.obdetia.android.autoresponder.HandlePhoneCallService_MembersInjector;
import com.obdetia.android.calendar.CalendarActivity;
import com.obdetia.android.calendar.CalendarActivity_MembersInjector;
import com.obdetia.android.cases.AddCaseController;
import com.obdetia.android.cases.AddCaseController_MembersInjector;
import com.obdetia.android.cases.AddCaseFormActivity;
import com.obdetia.android.cases.AddCaseFormActivity_MembersInjector;
import com.obdetia.android.cases.CaseDetailActivityController;
import com.obdetia.android.cases.CaseDetailActivityController_MembersInjector;
import com.obdetia.android.cases.CaseDetailsActivity;
import com.obdetia.android.cases.CaseDetailsActivity_MembersInjector;
import com.obdetia.android.cases.CaseManagementFragment;
import com.obdetia.android.cases.CaseManagementFragmentController;
import com.obdetia.android.cases.CaseManagementFragmentController_MembersInjector;
import com.obdetia.android.cases.ClosedCaseFragment;
import com.obdetia.android.cases.OpenedCaseFragment;
import com.obdetia.android.cases.OpenedCaseFragment_MembersInjector;
import com.obdetia.android.cases.Repository.CaseLocalRepository;
import com.obdetia.android.cases.Repository.CaseLocalRepository_MembersInjector;
import com.obdetia.android.cases.adddetail.AddCourtOrderActivity;
import com.obdetia.android.cases.adddetail.AddCourtOrderActivity_MembersInjector;
import com.obdetia.android.cases.adddetail.AddDetailsController;
import com.obdetia.android.cases.adddetail.AddDetailsController_MembersInjector;
import com.obdetia.android.cases.adddetail.AddEvidenceActivity;
import com.obdetia.android.cases.adddetail.AddEvidenceActivity_MembersInjector;
import com.obdetia.android.cases.adddetail.AddFactActivity;
import com.obdetia.android.cases.adddetail.AddFactActivity_MembersInjector;
import com.obdetia.android.cases.adddetail.AddHearingActivity;
import com.obdetia.android.cases.adddetail.AddHearingActivity_MembersInjector;
import com.obdetia.android.cases.adddetail.AddNotesActivity;
import com.obdetia.android.cases.adddetail.AddNotesActivity_MembersInjector;
import com.obdetia.android.cases.adddetail.AddSupportActActivity;
import com.obdetia.android.cases.adddetail.AddSupportActActivity_MembersInjector;
import com.obdetia.android.cases.adddetail.AddWitnessActivity;
import com.obdetia.android.cases.adddetail.AddWitnessActivity_MembersInjector;
import com.obdetia.android.contact.ContactsActivity;
import com.obdetia.android.contact.ContactsActivity_MembersInjector;
import com.obdetia.android.contact.ContactsController;
import com.obdetia.android.contact.ContactsController_MembersInjector;
import com.obdetia.android.contact.Repository.ContactRemoteRepository;
import com.obdetia.android.contact.Repository.ContactRemoteRepository_MembersInjector;
import com.obdetia.android.contact.Repository.ContactViewModel;
import com.obdetia.android.contact.Repository.ContactViewModel_MembersInjector;
import com.obdetia.android.contact.Repository.ContactsSyncHelper;
import com.obdetia.android.contact.Repository.ContactsSyncHelper_MembersInjector;
import com.obdetia.android.dagger.module.AccountModule;
import com.obdetia.android.dagger.module.AccountModule_ProvideRegistrationControllerFactory;
import com.obdetia.android.dagger.module.AccountModule_ProvideSignInControllerFactory;
import com.obdetia.android.dagger.module.AppModule;
import com.obdetia.android.dagger.module.AppModule_ContextFactory;
import com.obdetia.android.dagger.module.AppModule_ProvideAppFactory;
import com.obdetia.android.dagger.module.AppointmentModule;
import com.obdetia.android.dagger.module.AppointmentModule_ProvideAddAppointmentControllerFactory;
import com.obdetia.android.dagger.module.AppointmentModule_ProvideAppointmentDetailControllerFactory;
import com.obdetia.android.dagger.module.AppointmentModule_ProvideAppointmentFragmentControllerFactory;
import com.obdetia.android.dagger.module.AppointmentModule_ProvideApptLocalRepositoryFactory;
import com.obdetia.android.dagger.module.AppointmentModule_ProvideApptRemoteRepositoryFactory;
import com.obdetia.android.dagger.module.AppointmentModule_ProvideLocationBookMarkControllerFactory;
import com.obdetia.android.dagger.module.AutoReponderModule;
import com.obdetia.android.dagger.module.AutoReponderModule_ProvideAutoResponderControllerFactory;
import com.obdetia.android.dagger.module.CaseModule;
import com.obdetia.android.dagger.module.CaseModule_ProvideAddCaseControllerFactory;
import com.obdetia.android.dagger.module.CaseModule_ProvideAddDetailsControllerFactory;
import com.obdetia.android.dagger.module.CaseModule_ProvideCaseDetailActivityControllerFactory;
import com.obdetia.android.dagger.module.CaseModule_ProvideCaseManagementFragmentControllerFactory;
import com.obdetia.android.dagger.module.CaseModule_ProvideWorkRequestHelperFactory;
import com.obdetia.android.dagger.module.CommonUtilsModule;
import com.obdetia.android.dagger.module.CommonUtilsModule_ProvideAccountPreferenceUtilsFactory;
import com.obdetia.android.dagger.module.ContactsModule;
import com.obdetia.android.dagger.module.ContactsModule_ProvideContactLocalRepositoryFactory;
import com.obdetia.android.dagger.module.ContactsModule_ProvideContactRemoteRepositoryFactory;
import com.obdetia.android.dagger.module.ContactsModule_ProvideContactsControllerFactory;
import com.obdetia.android.dagger.module.HomeModule;
import com.obdetia.android.dagger.module.HomeModule_ProvideTaskFragmentControllerFactory;
import com.obdetia.android.dagger.module.HomeModule_ProvideTimeLineControllerFactory;
import com.obdetia.android.dagger.module.HomeModule_RssFeedControllerFactory;
import com.obdetia.android.dagger.module.RestModule;
import com.obdetia.android.dagger.module.RestModule_ProvideAPIGoogleSSOResponseEventSubscriberFactory;
import com.obdetia.android.dagger.module.RestModule_ProvideAddCaseResponseEventSubscriberFactory;
import com.obdetia.android.dagger.module.RestModule_ProvideAddContactResponseEventSubscriberFactory;
import com.obdetia.android.dagger.module.RestModule_ProvideAppointmentDetailResponseEventSubscriberFactory;
import com.obdetia.android.dagger.module.RestModule_ProvideAppointmentListResponseEventSubscriberFactory;
import com.obdetia.android.dagger.module.RestModule_ProvideCaseDetailResponseEventSubscriberFactory;
import com.obdetia.android.dagger.module.RestModule_ProvideCaseListResponseEventSubscriberFactory;
import com.obdetia.android.dagger.module.RestModule_ProvideCitiesResponseEventSubscriberFactory;
import com.obdetia.android.dagger.module.RestModule_ProvideCourtMasterResponseEventSubscriberFactory;
import com.obdetia.android.dagger.module.RestModule_ProvideGlobalSearchResponseEventSubscriberFactory;
import com.obdetia.android.dagger.module.RestModule_ProvideRegistrationNameSuggestionResponseEventSubscriberFactory;
import com.obdetia.android.dagger.module.RestModule_ProvideRestClientManagerFactoryFactory;
import com.obdetia.android.dagger.module.RestModule_ProvideSendOtpResponseEventSubscriberFactory;
import com.obdetia.android.dagger.module.RestModule_ProvideUserActivityResponseEventSubscriberFactory;
import com.obdetia.android.dagger.module.RestModule_ProvideVerifyOtpResponseEventSubscriberFactory;
import com.obdetia.android.dagger.module.SearchModule;
import com.obdetia.android.dagger.module.SearchModule_ProvideSearchActivityControllerFactory;
import com.obdetia.android.dagger.module.TaskModule;
import com.obdetia.android.dagger.module.TaskModule_ProvideAttachmentViewerControllerFactory;
import com.obdetia.android.dagger.module.TaskModule_ProvideNewTaskActivityControllerFactory;
import com.obdetia.android.dagger.module.TaskModule_ProvideTaskLocalRepositoryFactory;
import com.obdetia.android.dagger.module.TaskModule_ProvideTaskRemoteRepositoryFactory;
import com.obdetia.android.dagger.module.TaskModule_ProvideTempTaskLocalRepositoryFactory;
import com.obdetia.android.dagger.module.TeamModule;
import com.obdetia.android.dagger.module.TeamModule_ProvideTeamControllerFactory;
import com.obdetia.android.dagger.module.TeamModule_ProvideTeamRemoteRepositoryFactory;
import com.obdetia.android.gallery.viewer.AttachmentViewerController;
import com.obdetia.android.gallery.viewer.AttachmentViewerController_MembersInjector;
import com.obdetia.android.gallery.viewer.AttachmentViewerFragment;
import com.obdetia.android.gallery.viewer.AttachmentViewerFragment_MembersInjector;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.home.HomeActivity_MembersInjector;
import com.obdetia.android.home.InitAfterLoginActivity;
import com.obdetia.android.home.InitAfterLoginActivity_MembersInjector;
import com.obdetia.android.home.TimelineController;
import com.obdetia.android.home.TimelineController_MembersInjector;
import com.obdetia.android.home.TimelineFragment;
import com.obdetia.android.home.TimelineFragment_MembersInjector;
import com.obdetia.android.home.TimelineViewModel;
import com.obdetia.android.home.TimelineViewModel_MembersInjector;
import com.obdetia.android.network.event.CourtMasterResponseEvent;
import com.obdetia.android.network.event.UserActivityResponseEvent;
import com.obdetia.android.network.event.accounts.APIGoogleSSOResponseEvent;
import com.obdetia.android.network.event.accounts.CitiesResponseEvent;
import com.obdetia.android.network.event.accounts.RegistrationNameSuggestionResponseEvent;
import com.obdetia.android.network.event.accounts.SendOtpResponseEvent;
import com.obdetia.android.network.event.accounts.SignInResponseEvent;
import com.obdetia.android.network.event.accounts.SignUpResponseEvent;
import com.obdetia.android.network.event.accounts.VerifyOtpResponseEvent;
import com.obdetia.android.network.event.appointments.FilterAppointmentListResponseEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.event.cases.AddCaseResponseEvent;
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent;
import com.obdetia.android.network.event.cases.CaseListResponseEvent;
import com.obdetia.android.network.event.cases.DisplayResponseEvent;
import com.obdetia.android.network.event.cases.GlobalSearchResponseEvent;
import com.obdetia.android.network.event.contacts.AddContactResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.network.event.tasks.AddTaskResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.notification.FirebaseInstanceIdService;
import com.obdetia.android.notification.FirebaseInstanceIdService_MembersInjector;
import com.obdetia.android.notification.NotificationActivity;
import com.obdetia.android.notification.NotificationActivity_MembersInjector;
import com.obdetia.android.profile.ProfileDetailsActivity;
import com.obdetia.android.profile.ProfileDetailsActivity_MembersInjector;
import com.obdetia.android.search.SearchActivity;
import com.obdetia.android.search.SearchActivityController;
import com.obdetia.android.search.SearchActivityController_MembersInjector;
import com.obdetia.android.search.SearchActivity_MembersInjector;
import com.obdetia.android.syncprocess.AppointmentWorker;
import com.obdetia.android.syncprocess.AppointmentWorker_MembersInjector;
import com.obdetia.android.syncprocess.EditApptWork;
import com.obdetia.android.syncprocess.EditApptWork_MembersInjector;
import com.obdetia.android.syncprocess.LocalToServerConverter;
import com.obdetia.android.syncprocess.LocalToServerConverter_MembersInjector;
import com.obdetia.android.syncprocess.pushdata.PushContacts;
import com.obdetia.android.syncprocess.pushdata.PushContacts_MembersInjector;
import com.obdetia.android.syncprocess.pushdata.PushData;
import com.obdetia.android.syncprocess.pushdata.PushData_MembersInjector;
import com.obdetia.android.syncprocess.remotesync.ServerToLocalConverter;
import com.obdetia.android.syncprocess.remotesync.ServerToLocalConverter_MembersInjector;
import com.obdetia.android.syncprocess.remotesync.SyncAppointment;
import com.obdetia.android.syncprocess.remotesync.SyncAppointment_MembersInjector;
import com.obdetia.android.syncprocess.remotesync.SyncContact;
import com.obdetia.android.syncprocess.remotesync.SyncContact_MembersInjector;
import com.obdetia.android.syncprocess.remotesync.SyncPhoneBook;
import com.obdetia.android.syncprocess.remotesync.SyncPhoneBook_MembersInjector;
import com.obdetia.android.syncprocess.remotesync.SyncTask;
import com.obdetia.android.syncprocess.remotesync.SyncTask_MembersInjector;
import com.obdetia.android.task.NewTaskActivity;
import com.obdetia.android.task.NewTaskActivityController;
import com.obdetia.android.task.NewTaskActivityController_MembersInjector;
import com.obdetia.android.task.NewTaskActivity_MembersInjector;
import com.obdetia.android.task.Repository.PushNewTask;
import com.obdetia.android.task.Repository.PushNewTask_MembersInjector;
import com.obdetia.android.task.Repository.SyncNewTask;
import com.obdetia.android.task.Repository.SyncNewTask_MembersInjector;
import com.obdetia.android.task.Repository.TaskLocalRepository;
import com.obdetia.android.task.Repository.TaskLocalRepository_MembersInjector;
import com.obdetia.android.task.Repository.TaskRemoteRepository;
import com.obdetia.android.task.Repository.TaskRemoteRepository_MembersInjector;
import com.obdetia.android.task.Repository.TaskRemoteWorker;
import com.obdetia.android.task.Repository.TaskRemoteWorker_MembersInjector;
import com.obdetia.android.task.Repository.TempTaskLocalRepository;
import com.obdetia.android.task.Repository.TempTaskLocalRepository_MembersInjector;
import com.obdetia.android.task.TaskDetailActivity;
import com.obdetia.android.task.TaskDetailActivity_MembersInjector;
import com.obdetia.android.task.TaskFragment;
import com.obdetia.android.task.TaskFragmentController;
import com.obdetia.android.task.TaskFragmentController_MembersInjector;
import com.obdetia.android.task.TaskFragment_MembersInjector;
import com.obdetia.android.task.Worker.TaskStatusUpdateWorker;
import com.obdetia.android.task.Worker.TaskStatusUpdateWorker_MembersInjector;
import com.obdetia.android.task.viewmodels.TaskDetailViewModel;
import com.obdetia.android.task.viewmodels.TaskDetailViewModel_MembersInjector;
import com.obdetia.android.team.MyTeamActivity;
import com.obdetia.android.team.MyTeamActivity_MembersInjector;
import com.obdetia.android.team.MyTeamFragment;
import com.obdetia.android.team.MyTeamFragment_MembersInjector;
import com.obdetia.android.team.MyTeamViewModel;
import com.obdetia.android.team.MyTeamViewModel_MembersInjector;
import com.obdetia.android.team.Repository.TeamRemoteRepository;
import com.obdetia.android.team.Repository.TeamRemoteRepository_MembersInjector;
import com.obdetia.android.team.TeamController;
import com.obdetia.android.team.TeamController_MembersInjector;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.ValidationUtils;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Subscriber;

/**
 * AppComponent implementation that keeps its state in two kinds of field: the module instances
 * taken from the Builder, and Provider objects created once in initialize(). Every inject method
 * reads those fields, so none may run before initialize() has finished. The constructor guarantees
 * this because it is private and calls initialize() before returning.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Produces the Context by calling AppModule.context() through its factory. Nothing caches it, so
   * each get() calls the module again. Its only reader is the AccountPreferenceUtils factory built
   * in initialize().
   */
  private Provider<Context> contextProvider;

  /**
   * Unscoped provider of AccountPreferenceUtils, built on top of contextProvider. Only
   * injectSplashActivity reads it, wrapping it in a Lazy. Every other target gets its
   * AccountPreferenceUtils from getAccountPreferenceUtils(), which calls the module directly.
   * Changing how one path builds the object does not change the other.
   */
  private Provider<AccountPreferenceUtils> provideAccountPreferenceUtilsProvider;

  /**
   * Wrapped in DoubleCheck.provider, so the first get() calls AppModule's provideApp factory and
   * later calls return that same object, with locking for concurrent callers. For example,
   * injecting a SignInController and then a TimelineFragment calls provideApp once, and both
   * receive one shared ObdeTiaApplication instance. A second component built from another Builder
   * has its own cache.
   */
  private Provider<ObdeTiaApplication> provideAppProvider;

  /**
   * First of fourteen subscriber providers, each built in initialize() from a RestModule factory.
   * None is wrapped in DoubleCheck, so this component caches nothing. Targets receive the Provider
   * itself rather than a Subscriber, which lets them call get() when they need one. Each such call
   * goes back through the RestModule factory.
   */
  private Provider<Subscriber<SendOtpResponseEvent>>
      provideSendOtpResponseEventSubscriberProvider;

  private Provider<Subscriber<VerifyOtpResponseEvent>>
      provideVerifyOtpResponseEventSubscriberProvider;

  private Provider<Subscriber<CitiesResponseEvent>> provideCitiesResponseEventSubscriberProvider;

  private Provider<Subscriber<RegistrationNameSuggestionResponseEvent>>
      provideRegistrationNameSuggestionResponseEventSubscriberProvider;

  private Provider<Subscriber<CourtMasterResponseEvent>>
      provideCourtMasterResponseEventSubscriberProvider;

  private Provider<Subscriber<APIGoogleSSOResponseEvent>>
      provideAPIGoogleSSOResponseEventSubscriberProvider;

  private Provider<Subscriber<AddContactResponseEvent>>
      provideAddContactResponseEventSubscriberProvider;

  private Provider<Subscriber<FilterAppointmentListResponseEvent>>
      provideAppointmentListResponseEventSubscriberProvider;

  /**
   * This provider's element type is the nested UpcomingAppointmentResponseEvent.Appointment, not a
   * top-level event class. It is handed to AppointmentDetailController in
   * injectAppointmentDetailController.
   */
  private Provider<Subscriber<UpcomingAppointmentResponseEvent.Appointment>>
      provideAppointmentDetailResponseEventSubscriberProvider;

  private Provider<Subscriber<UserActivityResponseEvent>>
      provideUserActivityResponseEventSubscriberProvider;

  private Provider<Subscriber<AddCaseResponseEvent>> provideAddCaseResponseEventSubscriberProvider;

  private Provider<Subscriber<CaseListResponseEvent>>
      provideCaseListResponseEventSubscriberProvider;

  private Provider<Subscriber<CaseDetailResponseEvent>>
      provideCaseDetailResponseEventSubscriberProvider;

  private Provider<Subscriber<GlobalSearchResponseEvent>>
      provideGlobalSearchResponseEventSubscriberProvider;

  /**
   * Module instances copied from the Builder in initialize(). The inject helpers call methods on
   * them directly. After build() they are all non-null: appModule is checked, and every other
   * module is created with its no-argument constructor when the caller did not set one.
   */
  private AppModule appModule;

  private CommonUtilsModule commonUtilsModule;

  private RestModule restModule;

  private AccountModule accountModule;

  private HomeModule homeModule;

  private TaskModule taskModule;

  private ContactsModule contactsModule;

  private AppointmentModule appointmentModule;

  private CaseModule caseModule;

  private SearchModule searchModule;

  private AutoReponderModule autoReponderModule;

  private TeamModule teamModule;

  /**
   * Reachable only through Builder.build(). That method has already rejected a missing AppModule
   * and filled in defaults, so initialize() can read every builder field without null checks.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder on each call. Two builders share no modules, so two components
   * built from them hold separate application caches.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs the whole chain on every call with no caching. First it calls appModule.context() and
   * null-checks the result. Then it passes that Context to
   * commonUtilsModule.provideAccountPreferenceUtils and null-checks what comes back. If the
   * context is null, the NullPointerException is thrown before the utils module is called. Each
   * injection that uses this method triggers one fresh module call, so whether targets share an
   * object depends only on CommonUtilsModule.
   */
  private AccountPreferenceUtils getAccountPreferenceUtils() {
    return Preconditions.checkNotNull(
        commonUtilsModule.provideAccountPreferenceUtils(Preconditions.checkNotNull(
            appModule.context(), "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the Provider fields and copies the module references. The only ordering rule that
   * matters is that contextProvider must exist before the AccountPreferenceUtils factory that
   * takes it as an argument. Otherwise that factory would capture a null provider and fail on its
   * first get(). The remaining assignments are independent of each other.
   */
  private void initialize(final Builder builder) {

    // Created first because the next assignment captures it.
    this.contextProvider = AppModule_ContextFactory.create(builder.appModule);

    // The factory keeps both builder.commonUtilsModule and contextProvider. Each get() calls
    // provideAccountPreferenceUtils with a freshly obtained Context.
    this.provideAccountPreferenceUtilsProvider =
        CommonUtilsModule_ProvideAccountPreferenceUtilsFactory.create(
            builder.commonUtilsModule, contextProvider);

    // DoubleCheck.provider adds memoization on top of the plain factory. Every
    // provideAppProvider.get() in the inject helpers relies on this to return a single instance.
    this.provideAppProvider =
        DoubleCheck.provider(AppModule_ProvideAppFactory.create(builder.appModule));

    // Stored for the inject helpers, which call
    // RestModule_ProvideRestClientManagerFactoryFactory's proxy with this field. The subscriber
    // factories below capture builder.restModule, which is the same object, so both paths use one
    // RestModule.
    this.restModule = builder.restModule;

    // Each subscriber factory keeps a reference to the RestModule and calls its provider method
    // again on every get().
    this.provideSendOtpResponseEventSubscriberProvider =
        RestModule_ProvideSendOtpResponseEventSubscriberFactory.create(builder.restModule);

    this.provideVerifyOtpResponseEventSubscriberProvider =
        RestModule_ProvideVerifyOtpResponseEventSubscriberFactory.create(builder.restModule);

    // The module fields are read only by the inject helpers and getAccountPreferenceUtils, so
    // their position among the provider assignments does not matter.
    this.accountModule = builder.accountModule;

    // getAccountPreferenceUtils reads this field, while contextProvider was built from
    // builder.appModule. Both refer to the same AppModule.
    this.appModule = builder.appModule;

    this.commonUtilsModule = builder.commonUtilsModule;

    // Cities, name-suggestion, court-master and Google SSO subscriber providers are all consumed
    // by injectSignupController.
    this.provideCitiesResponseEventSubscriberProvider =
        RestModule_ProvideCitiesResponseEventSubscriberFactory.create(builder.restModule);

    this.provideRegistrationNameSuggestionResponseEventSubscriberProvider =
        RestModule_ProvideRegistrationNameSuggestionResponseEventSubscriberFactory.create(
            builder.restModule);

    this.provideCourtMasterResponseEventSubscriberProvider =
        RestModule_ProvideCourtMasterResponseEventSubscriberFactory.create(builder.restModule);

    this.provideAPIGoogleSSOResponseEventSubscriberProvider =
        RestModule_ProvideAPIGoogleSSOResponseEventSubscriberFactory.create(builder.restModule);

    this.caseModule = builder.caseModule;

    // Consumed by injectContactsController.
    this.provideAddContactResponseEventSubscriberProvider =
        RestModule_ProvideAddContactResponseEventSubscriberFactory.create(builder.restModule);

    this.contactsModule = builder.contactsModule;

    this.taskModule = builder.taskModule;

    // Consumed by injectAddAppointmentController.
    this.provideAppointmentListResponseEventSubscriberProvider =
        RestModule_ProvideAppointmentListResponseEventSubscriberFactory.create(builder.restModule);

    this.appointmentModule = builder.appointmentModule;

    // Consumed by injectAppointmentDetailController.
    this.provideAppointmentDetailResponseEventSubscriberProvider =
        RestModule_ProvideAppointmentDetailResponseEventSubscriberFactory.create(builder.restModule);

    this.homeModule = builder.homeModule;

    // Consumed by injectTimelineController.
    this.provideUserActivityResponseEventSubscriberProvider =
        RestModule_ProvideUserActivityResponseEventSubscriberFactory.create(builder.restModule);

    // The add-case, case-list and case-detail providers go to AddCaseController,
    // CaseManagementFragmentController and CaseDetailActivityController respectively.
    this.provideAddCaseResponseEventSubscriberProvider =
        RestModule_ProvideAddCaseResponseEventSubscriberFactory.create(builder.restModule);

    this.provideCaseListResponseEventSubscriberProvider =
        RestModule_ProvideCaseListResponseEventSubscriberFactory.create(builder.restModule);

    this.provideCaseDetailResponseEventSubscriberProvider =
        RestModule_ProvideCaseDetailResponseEventSubscriberFactory.create(builder.restModule);

    this.searchModule = builder.searchModule;

    // Consumed by injectSearchActivityController.
    this.provideGlobalSearchResponseEventSubscriberProvider =
        RestModule_ProvideGlobalSearchResponseEventSubscriberFactory.create(builder.restModule);

    this.autoReponderModule = builder.autoReponderModule;

    this.teamModule = builder.teamModule;
  }

  /**
   * Every non-empty public inject method forwards to the matching private helper and ignores the
   * returned instance. That instance is the argument itself, so the caller's object is filled in
   * place. Calling inject again on the same object repeats every module call and overwrites the
   * fields.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(SignInController signInController) {
    injectSignInController(signInController);
  }

  @Override
  public void inject(SignInActivity signInActivity) {
    injectSignInActivity(signInActivity);
  }

  @Override
  public void inject(SignUpActivity signUpActivity) {
    injectSignUpActivity(signUpActivity);
  }

  /**
   * Empty body: the OtpSmsReceiverController passed in is left unchanged.
   */
  @Override
  public void inject(OtpSmsReceiverController otpSmsReceiverController) {}

  @Override
  public void inject(SignupController signupController) {
    injectSignupController(signupController);
  }

  @Override
  public void inject(SelectCityActivity selectCityActivity) {
    injectSelectCityActivity(selectCityActivity);
  }

  /**
   * Empty body, as for the other response-event overloads below. Passing an event here sets
   * nothing on it.
   */
  @Override
  public void inject(SendOtpResponseEvent sendOtpResponseEvent) {}

  /**
   * Empty body: no fields are set.
   */
  @Override
  public void inject(VerifyOtpResponseEvent verifyOtpResponseEvent) {}

  /**
   * Empty body: no fields are set.
   */
  @Override
  public void inject(SignInResponseEvent signInResponseEvent) {}

  /**
   * Empty body: no fields are set.
   */
  @Override
  public void inject(SignUpResponseEvent signUpResponseEvent) {}

  /**
   * Empty body. ValidationUtils instances reach their users through
   * commonUtilsModule.provideValidationUtils, not through this overload.
   */
  @Override
  public void inject(ValidationUtils validationUtils) {}

  /**
   * Fills the controller with the cached application and a RestModule client-manager factory.
   */
  @Override
  public void inject(TaskFragmentController taskFragmentController) {
    injectTaskFragmentController(taskFragmentController);
  }

  @Override
  public void inject(TaskFragment taskFragment) {
    injectTaskFragment(taskFragment);
  }

  /**
   * Fills the controller with the cached application and a RestModule client-manager factory.
   */
  @Override
  public void inject(NewTaskActivityController newTaskActivityController) {
    injectNewTaskActivityController(newTaskActivityController);
  }

  @Override
  public void inject(NewTaskActivity newTaskActivity) {
    injectNewTaskActivity(newTaskActivity);
  }

  @Override
  public void inject(ContactsController contactsController) {
    injectContactsController(contactsController);
  }

  @Override
  public void inject(ContactsActivity contactsActivity) {
    injectContactsActivity(contactsActivity);
  }

  @Override
  public void inject(TaskDetailActivity taskDetailActivity) {
    injectTaskDetailActivity(taskDetailActivity);
  }

  /**
   * Fills the controller with the application, the client-manager factory, the appointment-list
   * subscriber provider and a work-request helper from CaseModule.
   */
  @Override
  public void inject(AddAppointmentController addAppointmentController) {
    injectAddAppointmentController(addAppointmentController);
  }

  @Override
  public void inject(NewAppointmentActivity newAppointmentActivity) {
    injectNewAppointmentActivity(newAppointmentActivity);
  }

  @Override
  public void inject(AppointmentFragmentController appointmentFragmentController) {
    injectAppointmentFragmentController(appointmentFragmentController);
  }

  @Override
  public void inject(AppointmentFragment appointmentFragment) {
    injectAppointmentFragment(appointmentFragment);
  }

  @Override
  public void inject(AppointmentDetailController appointmentDetailController) {
    injectAppointmentDetailController(appointmentDetailController);
  }

  @Override
  public void inject(AppointmentDetailActivity appointmentDetailActivity) {
    injectAppointmentDetailActivity(appointmentDetailActivity);
  }

  @Override
  public void inject(CalendarActivity calendarActivity) {
    injectCalendarActivity(calendarActivity);
  }

  @Override
  public void inject(TimelineController timelineController) {
    injectTimelineController(timelineController);
  }

  @Override
  public void inject(TimelineFragment timelineFragment) {
    injectTimelineFragment(timelineFragment);
  }

  @Override
  public void inject(AddCaseController addCaseController) {
    injectAddCaseController(addCaseController);
  }

  @Override
  public void inject(AddCaseFormActivity addCaseFormActivity) {
    injectAddCaseFormActivity(addCaseFormActivity);
  }

  @Override
  public void inject(CaseManagementFragmentController caseManagementFragmentController) {
    injectCaseManagementFragmentController(caseManagementFragmentController);
  }

  /**
   * Empty body: a CaseManagementFragment passed here is left unchanged.
   */
  @Override
  public void inject(CaseManagementFragment caseManagementFragment) {}

  @Override
  public void inject(OpenedCaseFragment openedCaseFragment) {
    injectOpenedCaseFragment(openedCaseFragment);
  }

  /**
   * Empty body: a ClosedCaseFragment passed here is left unchanged, unlike OpenedCaseFragment,
   * which gets a work-request helper.
   */
  @Override
  public void inject(ClosedCaseFragment closedCaseFragment) {}

  @Override
  public void inject(CaseDetailsActivity caseDetailsActivity) {
    injectCaseDetailsActivity(caseDetailsActivity);
  }

  @Override
  public void inject(CaseDetailActivityController caseDetailActivityController) {
    injectCaseDetailActivityController(caseDetailActivityController);
  }

  @Override
  public void inject(AddDetailsController addDetailsController) {
    injectAddDetailsController(addDetailsController);
  }

  @Override
  public void inject(AddHearingActivity addHearingActivity) {
    injectAddHearingActivity(addHearingActivity);
  }

  @Override
  public void inject(AddNotesActivity addNotesActivity) {
    injectAddNotesActivity(addNotesActivity);
  }

  @Override
  public void inject(AddSupportActActivity addSupportActActivity) {
    injectAddSupportActActivity(addSupportActActivity);
  }

  @Override
  public void inject(AddWitnessActivity addWitnessActivity) {
    injectAddWitnessActivity(addWitnessActivity);
  }

  @Override
  public void inject(AddFactActivity addFactActivity) {
    injectAddFactActivity(addFactActivity);
  }

  @Override
  public void inject(AddEvidenceActivity addEvidenceActivity) {
    injectAddEvidenceActivity(addEvidenceActivity);
  }

  @Override
  public void inject(AddCourtOrderActivity addCourtOrderActivity) {
    injectAddCourtOrderActivity(addCourtOrderActivity);
  }

  @Override
  public void inject(AttachmentViewerController attachmentViewerController) {
    injectAttachmentViewerController(attachmentViewerController);
  }

  @Override
  public void inject(AttachmentViewerFragment attachmentViewerFragment) {
    injectAttachmentViewerFragment(attachmentViewerFragment);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  /**
   * Empty body: no fields are set.
   */
  @Override
  public void inject(CitiesResponseEvent citiesResponseEvent) {}

  @Override
  public void inject(RegistrationNameSuggestionActivity registrationNameSuggestionActivity) {
    injectRegistrationNameSuggestionActivity(registrationNameSuggestionActivity);
  }

  @Override
  public void inject(ProfileDetailsActivity profileDetailsActivity) {
    injectProfileDetailsActivity(profileDetailsActivity);
  }

  @Override
  public void inject(SelectCourtNamesActivity selectCourtNamesActivity) {
    injectSelectCourtNamesActivity(selectCourtNamesActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    injectSearchActivity(searchActivity);
  }

  @Override
  public void inject(SearchActivityController searchActivityController) {
    injectSearchActivityController(searchActivityController);
  }

  @Override
  public void inject(PassCodeActivity passCodeActivity) {
    injectPassCodeActivity(passCodeActivity);
  }

  @Override
  public void inject(OnBoardingActivity onBoardingActivity) {
    injectOnBoardingActivity(onBoardingActivity);
  }

  @Override
  public void inject(MapActivity mapActivity) {
    injectMapActivity(mapActivity);
  }

  @Override
  public void inject(AutoResponderActivity autoResponderActivity) {
    injectAutoResponderActivity(autoResponderActivity);
  }

  @Override
  public void inject(AutoResponderController autoResponderController) {
    injectAutoResponderController(autoResponderController);
  }

  @Override
  public void inject(HandlePhoneCallService handlePhoneCallService) {
    injectHandlePhoneCallService(handlePhoneCallService);
  }

  @Override
  public void inject(LocationBookMarkController locationBookMarkController) {
    injectLocationBookMarkController(locationBookMarkController);
  }

  /**
   * Empty body. AccountPreferenceUtils instances are created by CommonUtilsModule rather than
   * filled here.
   */
  @Override
  public void inject(AccountPreferenceUtils accountPreferenceUtils) {}

  @Override
  public void inject(MyTeamActivity myTeamActivity) {
    injectMyTeamActivity(myTeamActivity);
  }

  @Override
  public void inject(TeamController teamController) {
    injectTeamController(teamController);
  }

  @Override
  public void inject(MyTeamFragment myTeamFragment) {
    injectMyTeamFragment(myTeamFragment);
  }

  @Override
  public void inject(ContactViewModel contactViewModel) {
    injectContactViewModel(contactViewModel);
  }

  @Override
  public void inject(MyTeamViewModel myTeamViewModel) {
    injectMyTeamViewModel(myTeamViewModel);
  }

  @Override
  public void inject(TeamRemoteRepository teamRemoteRepository) {
    injectTeamRemoteRepository(teamRemoteRepository);
  }

  @Override
  public void inject(ContactRemoteRepository contactRemoteRepository) {
    injectContactRemoteRepository(contactRemoteRepository);
  }

  @Override
  public void inject(CaseLocalRepository caseLocalRepository) {
    injectCaseLocalRepository(caseLocalRepository);
  }

  /**
   * Empty body: no fields are set.
   */
  @Override
  public void inject(AddContactResponseEvent addContactResponseEvent) {}

  @Override
  public void inject(ApptLocalRepository apptLocalRepository) {
    injectApptLocalRepository(apptLocalRepository);
  }

  @Override
  public void inject(AppointmentViewModel appointmentViewModel) {
    injectAppointmentViewModel(appointmentViewModel);
  }

  /**
   * Empty body: no fields are set.
   */
  @Override
  public void inject(FilterAppointmentListResponseEvent filterAppointmentListResponseEvent) {}

  @Override
  public void inject(ApptRemoteWorker apptRemoteWorker) {
    injectApptRemoteWorker(apptRemoteWorker);
  }

  @Override
  public void inject(TaskLocalRepository taskLocalRepository) {
    injectTaskLocalRepository(taskLocalRepository);
  }

  @Override
  public void inject(TaskViewModel taskViewModel) {
    injectTaskViewModel(taskViewModel);
  }

  /**
   * Empty body: no fields are set.
   */
  @Override
  public void inject(ContactResponseEvent contactResponseEvent) {}

  @Override
  public void inject(TaskRemoteWorker taskRemoteWorker) {
    injectTaskRemoteWorker(taskRemoteWorker);
  }

  @Override
  public void inject(ContactsSyncHelper contactsSyncHelper) {
    injectContactsSyncHelper(contactsSyncHelper);
  }

  @Override
  public void inject(TempTaskLocalRepository tempTaskLocalRepository) {
    injectTempTaskLocalRepository(tempTaskLocalRepository);
  }

  @Override
  public void inject(SyncContact syncContact) {
    injectSyncContact(syncContact);
  }

  @Override
  public void inject(SyncAppointment syncAppointment) {
    injectSyncAppointment(syncAppointment);
  }

  @Override
  public void inject(ApptRemoteRepository apptRemoteRepository) {
    injectApptRemoteRepository(apptRemoteRepository);
  }

  @Override
  public void inject(EditApptWork editApptWork) {
    injectEditApptWork(editApptWork);
  }

  @Override
  public void inject(CommonRemoteRepository commonRemoteRepository) {
    injectCommonRemoteRepository(commonRemoteRepository);
  }

  @Override
  public void inject(AppointmentWorker appointmentWorker) {
    injectAppointmentWorker(appointmentWorker);
  }

  @Override
  public void inject(AppointmentDetailViewModel appointmentDetailViewModel) {
    injectAppointmentDetailViewModel(appointmentDetailViewModel);
  }

  @Override
  public void inject(PushData pushData) {
    injectPushData(pushData);
  }

  @Override
  public void inject(FirebaseInstanceIdService firebaseInstanceIdService) {
    injectFirebaseInstanceIdService(firebaseInstanceIdService);
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    injectNotificationActivity(notificationActivity);
  }

  @Override
  public void inject(SyncTask syncTask) {
    injectSyncTask(syncTask);
  }

  @Override
  public void inject(TaskRemoteRepository taskRemoteRepository) {
    injectTaskRemoteRepository(taskRemoteRepository);
  }

  /**
   * Empty body: no fields are set.
   */
  @Override
  public void inject(AddTaskResponseEvent addTaskResponseEvent) {}

  @Override
  public void inject(ServerToLocalConverter serverToLocalConverter) {
    injectServerToLocalConverter(serverToLocalConverter);
  }

  @Override
  public void inject(LocalToServerConverter localToServerConverter) {
    injectLocalToServerConverter(localToServerConverter);
  }

  @Override
  public void inject(SyncNewTask syncNewTask) {
    injectSyncNewTask(syncNewTask);
  }

  @Override
  public void inject(PushContacts pushContacts) {
    injectPushContacts(pushContacts);
  }

  /**
   * Empty body: no fields are set.
   */
  @Override
  public void inject(TaskListResponseEvent taskListResponseEvent) {}

  @Override
  public void inject(PushNewTask pushNewTask) {
    injectPushNewTask(pushNewTask);
  }

  @Override
  public void inject(TaskDetailViewModel taskDetailViewModel) {
    injectTaskDetailViewModel(taskDetailViewModel);
  }

  @Override
  public void inject(TimelineViewModel timelineViewModel) {
    injectTimelineViewModel(timelineViewModel);
  }

  @Override
  public void inject(SyncPhoneBook syncPhoneBook) {
    injectSyncPhoneBook(syncPhoneBook);
  }

  @Override
  public void inject(TaskStatusUpdateWorker taskStatusUpdateWorker) {
    injectTaskStatusUpdateWorker(taskStatusUpdateWorker);
  }

  @Override
  public void inject(SignInFromCallActivity signInFromCallActivity) {
    injectSignInFromCallActivity(signInFromCallActivity);
  }

  @Override
  public void inject(GoogleSyncWorkHelper googleSyncWorkHelper) {
    injectGoogleSyncWorkHelper(googleSyncWorkHelper);
  }

  @Override
  public void inject(MoreActionsFragment moreActionsFragment) {
    injectMoreActionsFragment(moreActionsFragment);
  }

  @Override
  public void inject(InitAfterLoginActivity initAfterLoginActivity) {
    injectInitAfterLoginActivity(initAfterLoginActivity);
  }

  @Override
  public void inject(SmartAssistActivity smartAssistActivity) {
    injectSmartAssistActivity(smartAssistActivity);
  }

  @Override
  public void inject(RssFeedController rssFeedController) {
    injectRssFeedController(rssFeedController);
  }

  /**
   * Empty body: no fields are set.
   */
  @Override
  public void inject(DisplayResponseEvent displayResponseEvent) {}

  /**
   * The only target that receives AccountPreferenceUtils lazily. DoubleCheck.lazy wraps the
   * unscoped provider in a new Lazy for each SplashActivity. The module is not called during
   * injection. It is called on that activity's first Lazy.get(), and later get() calls on the same
   * Lazy return the stored object. Two SplashActivity instances get two separate Lazy objects,
   * each doing its own first call.
   */
  @CanIgnoreReturnValue
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectMAccountPreferenceUtils(
        instance, DoubleCheck.lazy(provideAccountPreferenceUtilsProvider));
    return instance;
  }

  @CanIgnoreReturnValue
  private SignInController injectSignInController(SignInController instance) {
    SignInController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    // The proxy calls the RestModule method directly on each injection. Whether targets share one
    // client-manager factory is decided by RestModule, not by this component.
    SignInController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    SignInController_MembersInjector.injectMSendOtpResponseEventSubscriber(
        instance, provideSendOtpResponseEventSubscriberProvider);
    SignInController_MembersInjector.injectMVerifyOtpResponseEventSubscriber(
        instance, provideVerifyOtpResponseEventSubscriberProvider);
    return instance;
  }

  /**
   * Gives the activity a SignInController from AccountModule, AccountPreferenceUtils from
   * getAccountPreferenceUtils(), and a CommonRemoteRepository from CommonUtilsModule. Each value
   * is null-checked as it is obtained, in that order. The controller object comes from the module
   * as returned. This helper does not pass it through injectSignInController, so any members it
   * needs must be filled by the module or by a separate inject call.
   */
  @CanIgnoreReturnValue
  private SignInActivity injectSignInActivity(SignInActivity instance) {
    SignInActivity_MembersInjector.injectMSignInController(
        instance,
        Preconditions.checkNotNull(
            AccountModule_ProvideSignInControllerFactory.proxyProvideSignInController(accountModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    SignInActivity_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    SignInActivity_MembersInjector.injectCommonRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            commonUtilsModule.provideCommonRemoteRepository(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the registration controller from AccountModule, AccountPreferenceUtils, and
   * ValidationUtils from CommonUtilsModule. Each is null-checked as it is obtained. A null from
   * any module stops injection at that point with a NullPointerException.
   */
  @CanIgnoreReturnValue
  private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
    SignUpActivity_MembersInjector.injectMSignupController(
        instance,
        Preconditions.checkNotNull(
            AccountModule_ProvideRegistrationControllerFactory.proxyProvideRegistrationController(
                accountModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    SignUpActivity_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    SignUpActivity_MembersInjector.injectMValidationUtils(
        instance,
        Preconditions.checkNotNull(
            commonUtilsModule.provideValidationUtils(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the application, the client-manager factory, and four subscriber providers: cities, name
   * suggestion, court master and Google SSO. The four providers are the unscoped fields from
   * initialize(), so each get() the controller makes produces a value from RestModule on demand.
   */
  @CanIgnoreReturnValue
  private SignupController injectSignupController(SignupController instance) {
    SignupController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    SignupController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    SignupController_MembersInjector.injectMCitiesResponseEventSubscriber(
        instance, provideCitiesResponseEventSubscriberProvider);
    SignupController_MembersInjector.injectMRegistrationNameSuggestionSubscriber(
        instance, provideRegistrationNameSuggestionResponseEventSubscriberProvider);
    SignupController_MembersInjector.injectMCourtMasterResponseEventSubscriber(
        instance, provideCourtMasterResponseEventSubscriberProvider);
    SignupController_MembersInjector.injectMAPIGoogleSSOResponseEventSubscriber(
        instance, provideAPIGoogleSSOResponseEventSubscriberProvider);
    return instance;
  }

  /**
   * Needs only the registration controller. It is obtained with one AccountModule call and
   * null-checked.
   */
  @CanIgnoreReturnValue
  private SelectCityActivity injectSelectCityActivity(SelectCityActivity instance) {
    SelectCityActivity_MembersInjector.injectMSignupController(
        instance,
        Preconditions.checkNotNull(
            AccountModule_ProvideRegistrationControllerFactory.proxyProvideRegistrationController(
                accountModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the cached application and a RestModule client-manager factory, which is null-checked.
   */
  @CanIgnoreReturnValue
  private TaskFragmentController injectTaskFragmentController(TaskFragmentController instance) {
    TaskFragmentController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    TaskFragmentController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets AccountPreferenceUtils through getAccountPreferenceUtils() and a work-request helper from
   * CaseModule, which is null-checked. Each injection makes one call to each module.
   */
  @CanIgnoreReturnValue
  private TaskFragment injectTaskFragment(TaskFragment instance) {
    TaskFragment_MembersInjector.injectMAccountPreferenceUtils(instance, getAccountPreferenceUtils());
    TaskFragment_MembersInjector.injectHelper(instance, Preconditions.checkNotNull(
        CaseModule_ProvideWorkRequestHelperFactory.proxyProvideWorkRequestHelper(caseModule),
        "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the cached application and a null-checked client-manager factory from RestModule.
   */
  @CanIgnoreReturnValue
  private NewTaskActivityController injectNewTaskActivityController(
      NewTaskActivityController instance) {
    NewTaskActivityController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    NewTaskActivityController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the Gson instance from CommonUtilsModule, which is null-checked. Whether Gson
   * objects are shared across targets depends on that module.
   */
  @CanIgnoreReturnValue
  private NewTaskActivity injectNewTaskActivity(NewTaskActivity instance) {
    NewTaskActivity_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            commonUtilsModule.provideGson(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the application, the client-manager factory, the add-contact subscriber provider and a
   * ContactLocalRepository from ContactsModule. The repository is obtained and null-checked last,
   * after the subscriber provider is set.
   */
  @CanIgnoreReturnValue
  private ContactsController injectContactsController(ContactsController instance) {
    ContactsController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    ContactsController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    ContactsController_MembersInjector.injectMAddContactResponseEventSubscriber(
        instance, provideAddContactResponseEventSubscriberProvider);
    ContactsController_MembersInjector.injectContactLocalRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactLocalRepositoryFactory.proxyProvideContactLocalRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets a ContactsController from ContactsModule and AccountPreferenceUtils. The controller is
   * used as the module returns it. This helper does not run injectContactsController on it.
   */
  @CanIgnoreReturnValue
  private ContactsActivity injectContactsActivity(ContactsActivity instance) {
    ContactsActivity_MembersInjector.injectMContactsController(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactsControllerFactory.proxyProvideContactsController(contactsModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    ContactsActivity_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    return instance;
  }

  /**
   * Sets the activity's controller from TaskModule's NewTaskActivityController provider and sets
   * AccountPreferenceUtils. Both are null-checked, in that order.
   */
  @CanIgnoreReturnValue
  private TaskDetailActivity injectTaskDetailActivity(TaskDetailActivity instance) {
    TaskDetailActivity_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideNewTaskActivityControllerFactory.proxyProvideNewTaskActivityController(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    TaskDetailActivity_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    return instance;
  }

  /**
   * Same pattern as the other controllers, with two additions: the appointment-list subscriber
   * provider, and a work-request helper fetched from CaseModule and null-checked.
   */
  @CanIgnoreReturnValue
  private AddAppointmentController injectAddAppointmentController(
      AddAppointmentController instance) {
    AddAppointmentController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    AddAppointmentController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    AddAppointmentController_MembersInjector.injectMAppointmentListResponseEventSubscriber(
        instance, provideAppointmentListResponseEventSubscriberProvider);
    AddAppointmentController_MembersInjector.injectWorkRequestHelper(
        instance, Preconditions.checkNotNull(
        CaseModule_ProvideWorkRequestHelperFactory.proxyProvideWorkRequestHelper(caseModule),
        "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets three members: an AddAppointmentController from AppointmentModule, an AddCaseController
   * from CaseModule, and AccountPreferenceUtils. Each module call is separate, so a failure in
   * CaseModule leaves mController already set.
   */
  @CanIgnoreReturnValue
  private NewAppointmentActivity injectNewAppointmentActivity(NewAppointmentActivity instance) {
    NewAppointmentActivity_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideAddAppointmentControllerFactory.proxyProvideAddAppointmentController(appointmentModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    NewAppointmentActivity_MembersInjector.injectMAddCaseController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideAddCaseControllerFactory.proxyProvideAddCaseController(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    NewAppointmentActivity_MembersInjector.injectAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    return instance;
  }

  /**
   * Sets the cached application and a null-checked client-manager factory.
   */
  @CanIgnoreReturnValue
  private AppointmentFragmentController injectAppointmentFragmentController(
      AppointmentFragmentController instance) {
    AppointmentFragmentController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    AppointmentFragmentController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets four members in order: the appointment-detail controller and the add-appointment
   * controller from AppointmentModule, a NewTaskActivityController from TaskModule, and
   * AccountPreferenceUtils. AppointmentModule is called twice, once per controller type.
   */
  @CanIgnoreReturnValue
  private AppointmentFragment injectAppointmentFragment(AppointmentFragment instance) {
    AppointmentFragment_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideAppointmentDetailControllerFactory.proxyProvideAppointmentDetailController(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    AppointmentFragment_MembersInjector.injectMTaskController(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideNewTaskActivityControllerFactory.proxyProvideNewTaskActivityController(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    AppointmentFragment_MembersInjector.injectMAddAppointmentController(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideAddAppointmentControllerFactory.proxyProvideAddAppointmentController(appointmentModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    AppointmentFragment_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    return instance;
  }

  /**
   * Sets the application, the client-manager factory, and the provider of appointment-detail
   * subscribers typed on UpcomingAppointmentResponseEvent.Appointment.
   */
  @CanIgnoreReturnValue
  private AppointmentDetailController injectAppointmentDetailController(
      AppointmentDetailController instance) {
    AppointmentDetailController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    AppointmentDetailController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    AppointmentDetailController_MembersInjector.injectMAppointmentDetailResponseEventSubscriber(
        instance, provideAppointmentDetailResponseEventSubscriberProvider);
    return instance;
  }

  /**
   * Sets AccountPreferenceUtils first, then the appointment-detail controller from
   * AppointmentModule, then a notification local repository from CommonUtilsModule. Each value is
   * null-checked when obtained.
   */
  @CanIgnoreReturnValue
  private AppointmentDetailActivity injectAppointmentDetailActivity(
      AppointmentDetailActivity instance) {
    AppointmentDetailActivity_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    AppointmentDetailActivity_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideAppointmentDetailControllerFactory.proxyProvideAppointmentDetailController(appointmentModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    AppointmentDetailActivity_MembersInjector.injectNotificationLocalRepository(
        instance, Preconditions.checkNotNull(
        commonUtilsModule.provideNotificationLocalRepository(),
        "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the timeline controller, obtained through HomeModule's proxy and null-checked.
   */
  @CanIgnoreReturnValue
  private CalendarActivity injectCalendarActivity(CalendarActivity instance) {
    CalendarActivity_MembersInjector.injectMTimelineController(
        instance,
        Preconditions.checkNotNull(
            HomeModule_ProvideTimeLineControllerFactory.proxyProvideTimeLineController(homeModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the application, the client-manager factory, and the user-activity subscriber provider.
   */
  @CanIgnoreReturnValue
  private TimelineController injectTimelineController(TimelineController instance) {
    TimelineController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    TimelineController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    TimelineController_MembersInjector.injectMUserActivityResponseEventSubscriber(
        instance, provideUserActivityResponseEventSubscriberProvider);
    return instance;
  }

  /**
   * Sets five members from three modules and one cached provider. The timeline controller and the
   * RSS feed controller come from HomeModule, the case-detail controller from CaseModule, the
   * application from provideAppProvider, and AccountPreferenceUtils from
   * getAccountPreferenceUtils(). HomeModule is called twice per injection, once per controller.
   */
  @CanIgnoreReturnValue
  private TimelineFragment injectTimelineFragment(TimelineFragment instance) {
    TimelineFragment_MembersInjector.injectMTimelineController(
        instance,
        Preconditions.checkNotNull(
            HomeModule_ProvideTimeLineControllerFactory.proxyProvideTimeLineController(homeModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    TimelineFragment_MembersInjector.injectMApp(instance, provideAppProvider.get());
    TimelineFragment_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    // The CaseModule proxy runs once per TimelineFragment injection. A null result throws after
    // the first three members are already set.
    TimelineFragment_MembersInjector.injectMCaseDetailActivityController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideCaseDetailActivityControllerFactory.proxyProvideCaseDetailActivityController(caseModule), "Cannot return null from a non-@Nullable @Provides method"));
    TimelineFragment_MembersInjector.injectRssFeedController(
        instance,
        Preconditions.checkNotNull(
            HomeModule_RssFeedControllerFactory.proxyRssFeedController(homeModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the application, the client-manager factory, and the add-case subscriber provider.
   */
  @CanIgnoreReturnValue
  private AddCaseController injectAddCaseController(AddCaseController instance) {
    AddCaseController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    AddCaseController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    AddCaseController_MembersInjector.injectMCreateCaseResponseEventSubscriber(
        instance, provideAddCaseResponseEventSubscriberProvider);
    return instance;
  }

  /**
   * Sets an AddCaseController from CaseModule and Gson from CommonUtilsModule, both null-checked.
   */
  @CanIgnoreReturnValue
  private AddCaseFormActivity injectAddCaseFormActivity(AddCaseFormActivity instance) {
    AddCaseFormActivity_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideAddCaseControllerFactory.proxyProvideAddCaseController(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    AddCaseFormActivity_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            commonUtilsModule.provideGson(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the application, the client-manager factory, and the case-list subscriber provider.
   */
  @CanIgnoreReturnValue
  private CaseManagementFragmentController injectCaseManagementFragmentController(
      CaseManagementFragmentController instance) {
    CaseManagementFragmentController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    CaseManagementFragmentController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    CaseManagementFragmentController_MembersInjector.injectMCreateCaseResponseEventSubscriber(
        instance, provideCaseListResponseEventSubscriberProvider);
    return instance;
  }

  /**
   * Sets only a work-request helper from CaseModule, which is null-checked.
   */
  @CanIgnoreReturnValue
  private OpenedCaseFragment injectOpenedCaseFragment(OpenedCaseFragment instance) {
    OpenedCaseFragment_MembersInjector.injectWorkRequestHelper(
        instance, Preconditions.checkNotNull(
        CaseModule_ProvideWorkRequestHelperFactory.proxyProvideWorkRequestHelper(caseModule),
        "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets a case-detail controller from CaseModule and Gson from CommonUtilsModule, both
   * null-checked.
   */
  @CanIgnoreReturnValue
  private CaseDetailsActivity injectCaseDetailsActivity(CaseDetailsActivity instance) {
    CaseDetailsActivity_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideCaseDetailActivityControllerFactory.proxyProvideCaseDetailActivityController(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    CaseDetailsActivity_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            commonUtilsModule.provideGson(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the application, the client-manager factory, and the case-detail subscriber provider.
   */
  @CanIgnoreReturnValue
  private CaseDetailActivityController injectCaseDetailActivityController(
      CaseDetailActivityController instance) {
    CaseDetailActivityController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    CaseDetailActivityController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    CaseDetailActivityController_MembersInjector.injectMCaseDetailResponseEventSubscriber(
        instance, provideCaseDetailResponseEventSubscriberProvider);
    return instance;
  }

  /**
   * Sets the cached application and a null-checked client-manager factory. The add-detail
   * activities below receive AddDetailsController objects from CaseModule rather than through this
   * helper.
   */
  @CanIgnoreReturnValue
  private AddDetailsController injectAddDetailsController(AddDetailsController instance) {
    AddDetailsController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    AddDetailsController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets an AddDetailsController from CaseModule and Gson from CommonUtilsModule, both
   * null-checked.
   */
  @CanIgnoreReturnValue
  private AddHearingActivity injectAddHearingActivity(AddHearingActivity instance) {
    AddHearingActivity_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideAddDetailsControllerFactory.proxyProvideAddDetailsController(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    AddHearingActivity_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            commonUtilsModule.provideGson(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only an AddDetailsController from CaseModule. The same one-member pattern is used for the
   * support-act, witness, fact, evidence and court-order activities below.
   */
  @CanIgnoreReturnValue
  private AddNotesActivity injectAddNotesActivity(AddNotesActivity instance) {
    AddNotesActivity_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideAddDetailsControllerFactory.proxyProvideAddDetailsController(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * One CaseModule call supplies the activity's AddDetailsController.
   */
  @CanIgnoreReturnValue
  private AddSupportActActivity injectAddSupportActActivity(AddSupportActActivity instance) {
    AddSupportActActivity_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideAddDetailsControllerFactory.proxyProvideAddDetailsController(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * One CaseModule call supplies the activity's AddDetailsController.
   */
  @CanIgnoreReturnValue
  private AddWitnessActivity injectAddWitnessActivity(AddWitnessActivity instance) {
    AddWitnessActivity_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideAddDetailsControllerFactory.proxyProvideAddDetailsController(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * One CaseModule call supplies the activity's AddDetailsController.
   */
  @CanIgnoreReturnValue
  private AddFactActivity injectAddFactActivity(AddFactActivity instance) {
    AddFactActivity_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideAddDetailsControllerFactory.proxyProvideAddDetailsController(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * One CaseModule call supplies the activity's AddDetailsController.
   */
  @CanIgnoreReturnValue
  private AddEvidenceActivity injectAddEvidenceActivity(AddEvidenceActivity instance) {
    AddEvidenceActivity_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideAddDetailsControllerFactory.proxyProvideAddDetailsController(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * One CaseModule call supplies the activity's AddDetailsController.
   */
  @CanIgnoreReturnValue
  private AddCourtOrderActivity injectAddCourtOrderActivity(AddCourtOrderActivity instance) {
    AddCourtOrderActivity_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideAddDetailsControllerFactory.proxyProvideAddDetailsController(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the cached application and a null-checked client-manager factory.
   */
  @CanIgnoreReturnValue
  private AttachmentViewerController injectAttachmentViewerController(
      AttachmentViewerController instance) {
    AttachmentViewerController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    AttachmentViewerController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the attachment-viewer controller from TaskModule, which is null-checked.
   */
  @CanIgnoreReturnValue
  private AttachmentViewerFragment injectAttachmentViewerFragment(
      AttachmentViewerFragment instance) {
    AttachmentViewerFragment_MembersInjector.injectMAttachmentViewerController(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideAttachmentViewerControllerFactory.proxyProvideAttachmentViewerController(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * The widest injection in this component, with ten members. Controllers come from
   * ContactsModule, AccountModule, HomeModule (twice), AppointmentModule and CaseModule. After
   * them come AccountPreferenceUtils, the cached application, a contact remote repository and a
   * CommonRemoteRepository. Values are obtained in member order, so a null from a later module
   * leaves the earlier members set when the NullPointerException is thrown.
   */
  @CanIgnoreReturnValue
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    HomeActivity_MembersInjector.injectMContactsController(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactsControllerFactory.proxyProvideContactsController(contactsModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    HomeActivity_MembersInjector.injectMSignUpController(
        instance,
        Preconditions.checkNotNull(
            AccountModule_ProvideRegistrationControllerFactory.proxyProvideRegistrationController(
                accountModule), "Cannot return null from a non-@Nullable @Provides method"));
    // HomeModule is called here for the task-fragment controller and again below for the timeline
    // controller. These are two independent calls.
    HomeActivity_MembersInjector.injectMTaskFragmentController(
        instance,
        Preconditions.checkNotNull(
            HomeModule_ProvideTaskFragmentControllerFactory.proxyProvideTaskFragmentController(homeModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    HomeActivity_MembersInjector.injectMAppointmentController(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideAppointmentFragmentControllerFactory.proxyProvideAppointmentFragmentController(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    HomeActivity_MembersInjector.injectMCaseController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideCaseManagementFragmentControllerFactory.proxyProvideCaseManagementFragmentController(
                caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    HomeActivity_MembersInjector.injectMTimelineController(
        instance,
        Preconditions.checkNotNull(
            HomeModule_ProvideTimeLineControllerFactory.proxyProvideTimeLineController(homeModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    HomeActivity_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    // The application comes from the DoubleCheck provider, so it is the same object every other
    // target receives from this component.
    HomeActivity_MembersInjector.injectMApp(instance, provideAppProvider.get());
    HomeActivity_MembersInjector.injectContactRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactRemoteRepositoryFactory.proxyProvideContactRemoteRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    HomeActivity_MembersInjector.injectCommonRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            commonUtilsModule.provideCommonRemoteRepository(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the registration controller from AccountModule, which is null-checked.
   */
  @CanIgnoreReturnValue
  private RegistrationNameSuggestionActivity injectRegistrationNameSuggestionActivity(
      RegistrationNameSuggestionActivity instance) {
    RegistrationNameSuggestionActivity_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            AccountModule_ProvideRegistrationControllerFactory.proxyProvideRegistrationController(
                accountModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets mController to the timeline controller supplied by HomeModule's proxy, null-checked.
   */
  @CanIgnoreReturnValue
  private ProfileDetailsActivity injectProfileDetailsActivity(ProfileDetailsActivity instance) {
    ProfileDetailsActivity_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            HomeModule_ProvideTimeLineControllerFactory.proxyProvideTimeLineController(homeModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the registration controller from AccountModule, which is null-checked.
   */
  @CanIgnoreReturnValue
  private SelectCourtNamesActivity injectSelectCourtNamesActivity(SelectCourtNamesActivity instance) {
    SelectCourtNamesActivity_MembersInjector.injectMSignupController(
        instance,
        Preconditions.checkNotNull(
            AccountModule_ProvideRegistrationControllerFactory.proxyProvideRegistrationController(
                accountModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the search controller from SearchModule, which is null-checked.
   */
  @CanIgnoreReturnValue
  private SearchActivity injectSearchActivity(SearchActivity instance) {
    SearchActivity_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            SearchModule_ProvideSearchActivityControllerFactory.proxyProvideSearchActivityController(searchModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the application, the client-manager factory, and the global-search subscriber provider.
   */
  @CanIgnoreReturnValue
  private SearchActivityController injectSearchActivityController(SearchActivityController instance) {
    SearchActivityController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    SearchActivityController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    SearchActivityController_MembersInjector.injectMSearchResponseEventSubscriber(
        instance, provideGlobalSearchResponseEventSubscriberProvider);
    return instance;
  }

  /**
   * Sets five members. AccountModule's registration controller provider is called twice, once for
   * mSignUpController and once for signupController. Whether those two members end up referring to
   * one object depends on AccountModule, since this component caches neither result. A
   * SignInController, AccountPreferenceUtils and a CommonRemoteRepository complete the set.
   */
  @CanIgnoreReturnValue
  private PassCodeActivity injectPassCodeActivity(PassCodeActivity instance) {
    PassCodeActivity_MembersInjector.injectMSignUpController(
        instance,
        Preconditions.checkNotNull(
            AccountModule_ProvideRegistrationControllerFactory.proxyProvideRegistrationController(
                accountModule), "Cannot return null from a non-@Nullable @Provides method"));
    PassCodeActivity_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    PassCodeActivity_MembersInjector.injectCommonRemoteRepository(
        instance, Preconditions.checkNotNull(
        commonUtilsModule.provideCommonRemoteRepository(),
        "Cannot return null from a non-@Nullable @Provides method"));
    PassCodeActivity_MembersInjector.injectSignInController(
        instance,
        Preconditions.checkNotNull(
            AccountModule_ProvideSignInControllerFactory.proxyProvideSignInController(accountModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    PassCodeActivity_MembersInjector.injectSignupController(
        instance,
        Preconditions.checkNotNull(
            AccountModule_ProvideRegistrationControllerFactory.proxyProvideRegistrationController(
                accountModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only AccountPreferenceUtils, with one module call per injection.
   */
  @CanIgnoreReturnValue
  private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
    OnBoardingActivity_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    return instance;
  }

  /**
   * Sets the cached application and a location-bookmark controller from AppointmentModule, which
   * is null-checked.
   */
  @CanIgnoreReturnValue
  private MapActivity injectMapActivity(MapActivity instance) {
    MapActivity_MembersInjector.injectMApp(instance, provideAppProvider.get());
    MapActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideLocationBookMarkControllerFactory.proxyProvideLocationBookMarkController(appointmentModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the registration controller from AccountModule, which is null-checked.
   */
  @CanIgnoreReturnValue
  private AutoResponderActivity injectAutoResponderActivity(AutoResponderActivity instance) {
    AutoResponderActivity_MembersInjector.injectMSignupController(
        instance,
        Preconditions.checkNotNull(
            AccountModule_ProvideRegistrationControllerFactory.proxyProvideRegistrationController(
                accountModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the cached application and a null-checked client-manager factory.
   */
  @CanIgnoreReturnValue
  private AutoResponderController injectAutoResponderController(AutoResponderController instance) {
    AutoResponderController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    AutoResponderController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets an auto-responder controller from AutoReponderModule and an ApptLocalRepository from
   * AppointmentModule, both null-checked.
   */
  @CanIgnoreReturnValue
  private HandlePhoneCallService injectHandlePhoneCallService(HandlePhoneCallService instance) {
    HandlePhoneCallService_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            AutoReponderModule_ProvideAutoResponderControllerFactory.proxyProvideAutoResponderController(autoReponderModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    HandlePhoneCallService_MembersInjector.injectApptLocalRepository(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideApptLocalRepositoryFactory.proxyProvideApptLocalRepository(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the cached application and a null-checked client-manager factory.
   */
  @CanIgnoreReturnValue
  private LocationBookMarkController injectLocationBookMarkController(
      LocationBookMarkController instance) {
    LocationBookMarkController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    LocationBookMarkController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets AccountPreferenceUtils, then a ContactsController from ContactsModule, which is
   * null-checked.
   */
  @CanIgnoreReturnValue
  private MyTeamActivity injectMyTeamActivity(MyTeamActivity instance) {
    MyTeamActivity_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    MyTeamActivity_MembersInjector.injectMContactsController(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactsControllerFactory.proxyProvideContactsController(contactsModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the application, the client-manager factory, and AccountPreferenceUtils, in that order.
   */
  @CanIgnoreReturnValue
  private TeamController injectTeamController(TeamController instance) {
    TeamController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    TeamController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    TeamController_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    return instance;
  }

  /**
   * Sets a team controller from TeamModule, the cached application, and AccountPreferenceUtils.
   */
  @CanIgnoreReturnValue
  private MyTeamFragment injectMyTeamFragment(MyTeamFragment instance) {
    MyTeamFragment_MembersInjector.injectMTeamController(
        instance,
        Preconditions.checkNotNull(
            TeamModule_ProvideTeamControllerFactory.proxyProvideTeamController(teamModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    MyTeamFragment_MembersInjector.injectMApp(instance, provideAppProvider.get());
    MyTeamFragment_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    return instance;
  }

  /**
   * Sets a ContactsController and a ContactLocalRepository, both from ContactsModule, through two
   * separate calls.
   */
  @CanIgnoreReturnValue
  private ContactViewModel injectContactViewModel(ContactViewModel instance) {
    ContactViewModel_MembersInjector.injectContactsController(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactsControllerFactory.proxyProvideContactsController(contactsModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    ContactViewModel_MembersInjector.injectContactLocalRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactLocalRepositoryFactory.proxyProvideContactLocalRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the team remote repository from TeamModule, which is null-checked.
   */
  @CanIgnoreReturnValue
  private MyTeamViewModel injectMyTeamViewModel(MyTeamViewModel instance) {
    MyTeamViewModel_MembersInjector.injectRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            TeamModule_ProvideTeamRemoteRepositoryFactory.proxyProvideTeamRemoteRepository(teamModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the cached application, the client-manager factory, and AccountPreferenceUtils.
   */
  @CanIgnoreReturnValue
  private TeamRemoteRepository injectTeamRemoteRepository(TeamRemoteRepository instance) {
    TeamRemoteRepository_MembersInjector.injectMApp(instance, provideAppProvider.get());
    TeamRemoteRepository_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    TeamRemoteRepository_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    return instance;
  }

  /**
   * Sets the cached application, a ContactLocalRepository from ContactsModule, and the
   * client-manager factory from RestModule, in that order.
   */
  @CanIgnoreReturnValue
  private ContactRemoteRepository injectContactRemoteRepository(ContactRemoteRepository instance) {
    ContactRemoteRepository_MembersInjector.injectMApp(instance, provideAppProvider.get());
    ContactRemoteRepository_MembersInjector.injectContactLocalRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactLocalRepositoryFactory.proxyProvideContactLocalRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    ContactRemoteRepository_MembersInjector.injectRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets AccountPreferenceUtils first, then the cached application.
   */
  @CanIgnoreReturnValue
  private CaseLocalRepository injectCaseLocalRepository(CaseLocalRepository instance) {
    CaseLocalRepository_MembersInjector.injectAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    CaseLocalRepository_MembersInjector.injectMApp(instance, provideAppProvider.get());
    return instance;
  }

  /**
   * Sets only AccountPreferenceUtils, with one module call per injection.
   */
  @CanIgnoreReturnValue
  private ApptLocalRepository injectApptLocalRepository(ApptLocalRepository instance) {
    ApptLocalRepository_MembersInjector.injectAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    return instance;
  }

  /**
   * Sets local and remote appointment repositories through two AppointmentModule calls. The
   * repositories are used as the module returns them. The separate inject overloads for those
   * repository types are not run here.
   */
  @CanIgnoreReturnValue
  private AppointmentViewModel injectAppointmentViewModel(AppointmentViewModel instance) {
    AppointmentViewModel_MembersInjector.injectLocalRepository(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideApptLocalRepositoryFactory.proxyProvideApptLocalRepository(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    AppointmentViewModel_MembersInjector.injectRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideApptRemoteRepositoryFactory.proxyProvideApptRemoteRepository(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets five members drawn from AppointmentModule (three calls), CaseModule and ContactsModule.
   * Each value is null-checked when obtained. A failure at any step leaves the earlier members
   * set.
   */
  @CanIgnoreReturnValue
  private ApptRemoteWorker injectApptRemoteWorker(ApptRemoteWorker instance) {
    ApptRemoteWorker_MembersInjector.injectLocalRepository(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideApptLocalRepositoryFactory.proxyProvideApptLocalRepository(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    ApptRemoteWorker_MembersInjector.injectRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideApptRemoteRepositoryFactory.proxyProvideApptRemoteRepository(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    ApptRemoteWorker_MembersInjector.injectAddCaseController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideAddCaseControllerFactory.proxyProvideAddCaseController(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    ApptRemoteWorker_MembersInjector.injectContactsController(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactsControllerFactory.proxyProvideContactsController(contactsModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    ApptRemoteWorker_MembersInjector.injectAddAppointmentController(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideAddAppointmentControllerFactory.proxyProvideAddAppointmentController(appointmentModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only AccountPreferenceUtils, with one module call per injection.
   */
  @CanIgnoreReturnValue
  private TaskLocalRepository injectTaskLocalRepository(TaskLocalRepository instance) {
    TaskLocalRepository_MembersInjector.injectAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    return instance;
  }

  /**
   * Sets five members. Local and remote repositories come from TaskModule, a work-request helper
   * from CaseModule, and Gson and a LocalToServerConverter from CommonUtilsModule. The converter
   * is used as CommonUtilsModule returns it. The LocalToServerConverter overload is not applied to
   * it here.
   */
  @CanIgnoreReturnValue
  private TaskViewModel injectTaskViewModel(TaskViewModel instance) {
    TaskViewModel_MembersInjector.injectTaskLocalRepository(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideTaskLocalRepositoryFactory.proxyProvideTaskLocalRepository(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    TaskViewModel_MembersInjector.injectTaskRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideTaskRemoteRepositoryFactory.proxyProvideTaskRemoteRepository(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    TaskViewModel_MembersInjector.injectWorkRequestHelper(
        instance, Preconditions.checkNotNull(
        CaseModule_ProvideWorkRequestHelperFactory.proxyProvideWorkRequestHelper(caseModule),
        "Cannot return null from a non-@Nullable @Provides method"));
    TaskViewModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            commonUtilsModule.provideGson(),
            "Cannot return null from a non-@Nullable @Provides method"));
    TaskViewModel_MembersInjector.injectLocalToServerConverter(
        instance,
        Preconditions.checkNotNull(
            commonUtilsModule.provideLocalToServerConverter(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets six members. The local and remote repository slots are filled from AppointmentModule's
   * appointment-repository providers. The add-case, contacts and task controllers come from
   * CaseModule, ContactsModule and TaskModule, and the temporary task repository comes from
   * TaskModule. Each value is null-checked when obtained.
   */
  @CanIgnoreReturnValue
  private TaskRemoteWorker injectTaskRemoteWorker(TaskRemoteWorker instance) {
    TaskRemoteWorker_MembersInjector.injectLocalRepository(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideApptLocalRepositoryFactory.proxyProvideApptLocalRepository(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    TaskRemoteWorker_MembersInjector.injectRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideApptRemoteRepositoryFactory.proxyProvideApptRemoteRepository(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    TaskRemoteWorker_MembersInjector.injectAddCaseController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideAddCaseControllerFactory.proxyProvideAddCaseController(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    TaskRemoteWorker_MembersInjector.injectContactsController(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactsControllerFactory.proxyProvideContactsController(contactsModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    TaskRemoteWorker_MembersInjector.injectTaskActivityController(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideNewTaskActivityControllerFactory.proxyProvideNewTaskActivityController(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    TaskRemoteWorker_MembersInjector.injectTempTaskLocalRepository(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideTempTaskLocalRepositoryFactory.proxyProvideTempTaskLocalRepository(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the cached application and a ContactLocalRepository from ContactsModule.
   */
  @CanIgnoreReturnValue
  private ContactsSyncHelper injectContactsSyncHelper(ContactsSyncHelper instance) {
    ContactsSyncHelper_MembersInjector.injectMApp(instance, provideAppProvider.get());
    ContactsSyncHelper_MembersInjector.injectContactLocalRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactLocalRepositoryFactory.proxyProvideContactLocalRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only AccountPreferenceUtils, with one module call per injection.
   */
  @CanIgnoreReturnValue
  private TempTaskLocalRepository injectTempTaskLocalRepository(
      TempTaskLocalRepository instance) {
    TempTaskLocalRepository_MembersInjector.injectAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    return instance;
  }

  /**
   * Sets the contact local and remote repositories through two ContactsModule calls, both
   * null-checked.
   */
  @CanIgnoreReturnValue
  private SyncContact injectSyncContact(SyncContact instance) {
    SyncContact_MembersInjector.injectContactLocalRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactLocalRepositoryFactory.proxyProvideContactLocalRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    SyncContact_MembersInjector.injectContactRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactRemoteRepositoryFactory.proxyProvideContactRemoteRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the appointment remote and local repositories from AppointmentModule and the contact
   * local repository from ContactsModule.
   */
  @CanIgnoreReturnValue
  private SyncAppointment injectSyncAppointment(SyncAppointment instance) {
    SyncAppointment_MembersInjector.injectApptRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideApptRemoteRepositoryFactory.proxyProvideApptRemoteRepository(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    SyncAppointment_MembersInjector.injectApptLocalRepository(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideApptLocalRepositoryFactory.proxyProvideApptLocalRepository(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    SyncAppointment_MembersInjector.injectContactLocalRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactLocalRepositoryFactory.proxyProvideContactLocalRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the client-manager factory, obtained through RestModule's proxy. This is the value
   * an ApptRemoteRepository needs when passed to inject.
   */
  @CanIgnoreReturnValue
  private ApptRemoteRepository injectApptRemoteRepository(ApptRemoteRepository instance) {
    ApptRemoteRepository_MembersInjector.injectRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the appointment remote and local repositories through two AppointmentModule calls.
   */
  @CanIgnoreReturnValue
  private EditApptWork injectEditApptWork(EditApptWork instance) {
    EditApptWork_MembersInjector.injectApptRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideApptRemoteRepositoryFactory.proxyProvideApptRemoteRepository(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    EditApptWork_MembersInjector.injectApptLocalRepository(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideApptLocalRepositoryFactory.proxyProvideApptLocalRepository(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the cached application and a null-checked client-manager factory.
   */
  @CanIgnoreReturnValue
  private CommonRemoteRepository injectCommonRemoteRepository(CommonRemoteRepository instance) {
    CommonRemoteRepository_MembersInjector.injectMApp(instance, provideAppProvider.get());
    CommonRemoteRepository_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the add-appointment controller from AppointmentModule, which is null-checked.
   */
  @CanIgnoreReturnValue
  private AppointmentWorker injectAppointmentWorker(AppointmentWorker instance) {
    AppointmentWorker_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideAddAppointmentControllerFactory.proxyProvideAddAppointmentController(appointmentModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets four members: the appointment local and remote repositories, a ContactLocalRepository,
   * and a work-request helper from CaseModule. The order is AppointmentModule twice, then
   * ContactsModule, then CaseModule.
   */
  @CanIgnoreReturnValue
  private AppointmentDetailViewModel injectAppointmentDetailViewModel(
      AppointmentDetailViewModel instance) {
    AppointmentDetailViewModel_MembersInjector.injectLocalRepository(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideApptLocalRepositoryFactory.proxyProvideApptLocalRepository(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    AppointmentDetailViewModel_MembersInjector.injectRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideApptRemoteRepositoryFactory.proxyProvideApptRemoteRepository(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    AppointmentDetailViewModel_MembersInjector.injectContactLocalRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactLocalRepositoryFactory.proxyProvideContactLocalRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    AppointmentDetailViewModel_MembersInjector.injectHelper(
        instance, Preconditions.checkNotNull(
        CaseModule_ProvideWorkRequestHelperFactory.proxyProvideWorkRequestHelper(caseModule),
        "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets four repositories: contact local and remote from ContactsModule, then appointment local
   * and remote from AppointmentModule. There are four separate module calls.
   */
  @CanIgnoreReturnValue
  private PushData injectPushData(PushData instance) {
    PushData_MembersInjector.injectContactLocalRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactLocalRepositoryFactory.proxyProvideContactLocalRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    PushData_MembersInjector.injectContactRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactRemoteRepositoryFactory.proxyProvideContactRemoteRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    PushData_MembersInjector.injectApptLocalRepository(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideApptLocalRepositoryFactory.proxyProvideApptLocalRepository(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    PushData_MembersInjector.injectApptRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideApptRemoteRepositoryFactory.proxyProvideApptRemoteRepository(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the notification local repository from CommonUtilsModule, which is null-checked.
   */
  @CanIgnoreReturnValue
  private FirebaseInstanceIdService injectFirebaseInstanceIdService(
      FirebaseInstanceIdService instance) {
    FirebaseInstanceIdService_MembersInjector.injectNotificationLocalRepository(
        instance,
        Preconditions.checkNotNull(
            commonUtilsModule.provideNotificationLocalRepository(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the notification local repository from CommonUtilsModule, which is null-checked.
   */
  @CanIgnoreReturnValue
  private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    NotificationActivity_MembersInjector.injectLocalRepository(
        instance, Preconditions.checkNotNull(
        commonUtilsModule.provideNotificationLocalRepository(),
        "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets task local and remote repositories from TaskModule and Gson from CommonUtilsModule.
   */
  @CanIgnoreReturnValue
  private SyncTask injectSyncTask(SyncTask instance) {
    SyncTask_MembersInjector.injectTaskLocalRepository(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideTaskLocalRepositoryFactory.proxyProvideTaskLocalRepository(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    SyncTask_MembersInjector.injectTaskRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideTaskRemoteRepositoryFactory.proxyProvideTaskRemoteRepository(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    SyncTask_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            commonUtilsModule.provideGson(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the client-manager factory, obtained through RestModule's proxy and null-checked.
   */
  @CanIgnoreReturnValue
  private TaskRemoteRepository injectTaskRemoteRepository(TaskRemoteRepository instance) {
    TaskRemoteRepository_MembersInjector.injectRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only a ContactLocalRepository from ContactsModule, which is null-checked.
   */
  @CanIgnoreReturnValue
  private ServerToLocalConverter injectServerToLocalConverter(ServerToLocalConverter instance) {
    ServerToLocalConverter_MembersInjector.injectContactLocalRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactLocalRepositoryFactory.proxyProvideContactLocalRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only a ContactLocalRepository from ContactsModule, which is null-checked.
   */
  @CanIgnoreReturnValue
  private LocalToServerConverter injectLocalToServerConverter(LocalToServerConverter instance) {
    LocalToServerConverter_MembersInjector.injectContactLocalRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactLocalRepositoryFactory.proxyProvideContactLocalRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets task local and remote repositories from TaskModule and Gson from CommonUtilsModule.
   */
  @CanIgnoreReturnValue
  private SyncNewTask injectSyncNewTask(SyncNewTask instance) {
    SyncNewTask_MembersInjector.injectTaskLocalRepository(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideTaskLocalRepositoryFactory.proxyProvideTaskLocalRepository(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    SyncNewTask_MembersInjector.injectTaskRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideTaskRemoteRepositoryFactory.proxyProvideTaskRemoteRepository(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    SyncNewTask_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            commonUtilsModule.provideGson(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets contact local and remote repositories through two ContactsModule calls.
   */
  @CanIgnoreReturnValue
  private PushContacts injectPushContacts(PushContacts instance) {
    PushContacts_MembersInjector.injectContactLocalRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactLocalRepositoryFactory.proxyProvideContactLocalRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    PushContacts_MembersInjector.injectContactRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactRemoteRepositoryFactory.proxyProvideContactRemoteRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets the remote repository before the local one, both from TaskModule.
   */
  @CanIgnoreReturnValue
  private PushNewTask injectPushNewTask(PushNewTask instance) {
    PushNewTask_MembersInjector.injectTaskRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideTaskRemoteRepositoryFactory.proxyProvideTaskRemoteRepository(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    PushNewTask_MembersInjector.injectTaskLocalRepository(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideTaskLocalRepositoryFactory.proxyProvideTaskLocalRepository(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets task local and remote repositories through two TaskModule calls.
   */
  @CanIgnoreReturnValue
  private TaskDetailViewModel injectTaskDetailViewModel(TaskDetailViewModel instance) {
    TaskDetailViewModel_MembersInjector.injectTaskLocalRepository(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideTaskLocalRepositoryFactory.proxyProvideTaskLocalRepository(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    TaskDetailViewModel_MembersInjector.injectTaskRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideTaskRemoteRepositoryFactory.proxyProvideTaskRemoteRepository(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets four members: a task local repository from TaskModule, an appointment local repository
   * from AppointmentModule, the timeline controller from HomeModule, and Gson from
   * CommonUtilsModule.
   */
  @CanIgnoreReturnValue
  private TimelineViewModel injectTimelineViewModel(TimelineViewModel instance) {
    TimelineViewModel_MembersInjector.injectTaskLocalRepository(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideTaskLocalRepositoryFactory.proxyProvideTaskLocalRepository(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    TimelineViewModel_MembersInjector.injectApptLocalRepository(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideApptLocalRepositoryFactory.proxyProvideApptLocalRepository(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    TimelineViewModel_MembersInjector.injectTimelineController(
        instance,
        Preconditions.checkNotNull(
            HomeModule_ProvideTimeLineControllerFactory.proxyProvideTimeLineController(homeModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    TimelineViewModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            commonUtilsModule.provideGson(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets contact local and remote repositories through two ContactsModule calls.
   */
  @CanIgnoreReturnValue
  private SyncPhoneBook injectSyncPhoneBook(SyncPhoneBook instance) {
    SyncPhoneBook_MembersInjector.injectContactLocalRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactLocalRepositoryFactory.proxyProvideContactLocalRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    SyncPhoneBook_MembersInjector.injectContactRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactRemoteRepositoryFactory.proxyProvideContactRemoteRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets task local and remote repositories through two TaskModule calls.
   */
  @CanIgnoreReturnValue
  private TaskStatusUpdateWorker injectTaskStatusUpdateWorker(TaskStatusUpdateWorker instance) {
    TaskStatusUpdateWorker_MembersInjector.injectTaskLocalRepository(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideTaskLocalRepositoryFactory.proxyProvideTaskLocalRepository(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    TaskStatusUpdateWorker_MembersInjector.injectTaskRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideTaskRemoteRepositoryFactory.proxyProvideTaskRemoteRepository(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Same three members as SignInActivity: a SignInController from AccountModule,
   * AccountPreferenceUtils, and a CommonRemoteRepository from CommonUtilsModule.
   */
  @CanIgnoreReturnValue
  private SignInFromCallActivity injectSignInFromCallActivity(SignInFromCallActivity instance) {
    SignInFromCallActivity_MembersInjector.injectMSignInController(
        instance,
        Preconditions.checkNotNull(
            AccountModule_ProvideSignInControllerFactory.proxyProvideSignInController(accountModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    SignInFromCallActivity_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    SignInFromCallActivity_MembersInjector.injectCommonRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            commonUtilsModule.provideCommonRemoteRepository(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets an appointment remote repository, a task remote repository, AccountPreferenceUtils, and
   * the add-appointment controller. AppointmentModule is called twice, for the repository and for
   * the controller.
   */
  @CanIgnoreReturnValue
  private GoogleSyncWorkHelper injectGoogleSyncWorkHelper(GoogleSyncWorkHelper instance) {
    GoogleSyncWorkHelper_MembersInjector.injectApptRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideApptRemoteRepositoryFactory.proxyProvideApptRemoteRepository(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    GoogleSyncWorkHelper_MembersInjector.injectTaskRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            TaskModule_ProvideTaskRemoteRepositoryFactory.proxyProvideTaskRemoteRepository(taskModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    GoogleSyncWorkHelper_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    GoogleSyncWorkHelper_MembersInjector.injectMAddAppointmentController(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideAddAppointmentControllerFactory.proxyProvideAddAppointmentController(appointmentModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only AccountPreferenceUtils, with one module call per injection.
   */
  @CanIgnoreReturnValue
  private MoreActionsFragment injectMoreActionsFragment(MoreActionsFragment instance) {
    MoreActionsFragment_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    return instance;
  }

  /**
   * Sets ten members, the same first six as HomeActivity: controllers from ContactsModule,
   * AccountModule, HomeModule (twice), AppointmentModule and CaseModule. These are followed by
   * AccountPreferenceUtils, a contact remote repository, a work-request helper from CaseModule and
   * a team controller from TeamModule. Unlike HomeActivity, this activity receives no application
   * object or CommonRemoteRepository.
   */
  @CanIgnoreReturnValue
  private InitAfterLoginActivity injectInitAfterLoginActivity(InitAfterLoginActivity instance) {
    InitAfterLoginActivity_MembersInjector.injectMContactsController(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactsControllerFactory.proxyProvideContactsController(contactsModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    InitAfterLoginActivity_MembersInjector.injectMSignUpController(
        instance,
        Preconditions.checkNotNull(
            AccountModule_ProvideRegistrationControllerFactory.proxyProvideRegistrationController(
                accountModule), "Cannot return null from a non-@Nullable @Provides method"));
    InitAfterLoginActivity_MembersInjector.injectMTaskFragmentController(
        instance,
        Preconditions.checkNotNull(
            HomeModule_ProvideTaskFragmentControllerFactory.proxyProvideTaskFragmentController(homeModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    InitAfterLoginActivity_MembersInjector.injectMAppointmentController(
        instance,
        Preconditions.checkNotNull(
            AppointmentModule_ProvideAppointmentFragmentControllerFactory.proxyProvideAppointmentFragmentController(
                appointmentModule), "Cannot return null from a non-@Nullable @Provides method"));
    InitAfterLoginActivity_MembersInjector.injectMCaseController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideCaseManagementFragmentControllerFactory.proxyProvideCaseManagementFragmentController(
                caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    InitAfterLoginActivity_MembersInjector.injectMTimelineController(
        instance,
        Preconditions.checkNotNull(
            HomeModule_ProvideTimeLineControllerFactory.proxyProvideTimeLineController(homeModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    InitAfterLoginActivity_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    InitAfterLoginActivity_MembersInjector.injectContactRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            ContactsModule_ProvideContactRemoteRepositoryFactory.proxyProvideContactRemoteRepository(
                contactsModule), "Cannot return null from a non-@Nullable @Provides method"));
    InitAfterLoginActivity_MembersInjector.injectHelper(
        instance, Preconditions.checkNotNull(
        CaseModule_ProvideWorkRequestHelperFactory.proxyProvideWorkRequestHelper(caseModule),
        "Cannot return null from a non-@Nullable @Provides method"));
    InitAfterLoginActivity_MembersInjector.injectMTeamController(
        instance,
        Preconditions.checkNotNull(
            TeamModule_ProvideTeamControllerFactory.proxyProvideTeamController(teamModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only AccountPreferenceUtils, with one module call per injection.
   */
  @CanIgnoreReturnValue
  private SmartAssistActivity injectSmartAssistActivity(SmartAssistActivity instance) {
    SmartAssistActivity_MembersInjector.injectMAccountPreferenceUtils(
        instance, getAccountPreferenceUtils());
    return instance;
  }

  /**
   * Sets the cached application and a null-checked client-manager factory.
   */
  @CanIgnoreReturnValue
  private RssFeedController injectRssFeedController(RssFeedController instance) {
    RssFeedController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    RssFeedController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Collects module instances before the component exists. Fields left null are filled at build()
   * time, except appModule, which must be set. A Builder can be reused: calling build() again
   * creates another component that shares this builder's module objects but has its own
   * application cache.
   */
  public static final class Builder {
    /**
     * Required: build() throws if this is still null, because contextProvider, provideAppProvider
     * and getAccountPreferenceUtils all depend on it.
     */
    private AppModule appModule;

    private CommonUtilsModule commonUtilsModule;

    private RestModule restModule;

    private AccountModule accountModule;

    private HomeModule homeModule;

    private TaskModule taskModule;

    private ContactsModule contactsModule;

    private AppointmentModule appointmentModule;

    private CaseModule caseModule;

    private SearchModule searchModule;

    private AutoReponderModule autoReponderModule;

    private TeamModule teamModule;

    /**
     * Private, so builders are obtained only through DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Checks the one required module, fills every missing optional module with a new instance, and
     * hands the builder to the constructor. Example: setting only appModule leaves eleven fields
     * null, so eleven no-argument constructors run here and the component receives twelve non-null
     * modules. Defaults are written back into the builder fields, so a second build() on the same
     * builder reuses those default instances.
     */
    public AppComponent build() {
      // Throws before any default module is created, so a failed build() leaves the other builder
      // fields as they were.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Each optional module gets its own check. A module the caller already supplied is kept as
      // is.
      if (commonUtilsModule == null) {
        this.commonUtilsModule = new CommonUtilsModule();
      }
      if (restModule == null) {
        this.restModule = new RestModule();
      }
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      if (caseModule == null) {
        this.caseModule = new CaseModule();
      }
      if (contactsModule == null) {
        this.contactsModule = new ContactsModule();
      }
      if (taskModule == null) {
        this.taskModule = new TaskModule();
      }
      if (appointmentModule == null) {
        this.appointmentModule = new AppointmentModule();
      }
      if (homeModule == null) {
        this.homeModule = new HomeModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (autoReponderModule == null) {
        this.autoReponderModule = new AutoReponderModule();
      }
      if (teamModule == null) {
        this.teamModule = new TeamModule();
      }
      // At this point all twelve builder fields are non-null, which is what initialize() relies
      // on.
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null with a NullPointerException and returns this for chaining. Calling it again
     * replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null rejection and chaining as every setter below. Passing a module here skips the
     * default that build() would otherwise create.
     */
    public Builder commonUtilsModule(CommonUtilsModule commonUtilsModule) {
      this.commonUtilsModule = Preconditions.checkNotNull(commonUtilsModule);
      return this;
    }

    /**
     * The given RestModule is used both for the subscriber factories and for the client-manager
     * proxy calls.
     */
    public Builder restModule(RestModule restModule) {
      this.restModule = Preconditions.checkNotNull(restModule);
      return this;
    }

    /**
     * Supplies the module behind every SignInController and registration controller handed out by
     * this component.
     */
    public Builder accountModule(AccountModule accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    /**
     * Supplies the timeline, task-fragment and RSS feed controllers.
     */
    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    /**
     * Supplies task repositories and the task and attachment controllers.
     */
    public Builder taskModule(TaskModule taskModule) {
      this.taskModule = Preconditions.checkNotNull(taskModule);
      return this;
    }

    /**
     * Supplies contact repositories and ContactsController instances.
     */
    public Builder contactsModule(ContactsModule contactsModule) {
      this.contactsModule = Preconditions.checkNotNull(contactsModule);
      return this;
    }

    /**
     * Supplies appointment repositories and the appointment controllers.
     */
    public Builder appointmentModule(AppointmentModule appointmentModule) {
      this.appointmentModule = Preconditions.checkNotNull(appointmentModule);
      return this;
    }

    /**
     * Supplies case controllers and the work-request helper.
     */
    public Builder caseModule(CaseModule caseModule) {
      this.caseModule = Preconditions.checkNotNull(caseModule);
      return this;
    }

    /**
     * Supplies the search controller used only by SearchActivity.
     */
    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    /**
     * Supplies the auto-responder controller used only by HandlePhoneCallService.
     */
    public Builder autoReponderModule(AutoReponderModule autoReponderModule) {
      this.autoReponderModule = Preconditions.checkNotNull(autoReponderModule);
      return this;
    }

    /**
     * Supplies the team controller and the team remote repository.
     */
    public Builder teamModule(TeamModule teamModule) {
      this.teamModule = Preconditions.checkNotNull(teamModule);
      return this;
    }
  }
}

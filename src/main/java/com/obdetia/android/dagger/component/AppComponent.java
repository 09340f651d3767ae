/*
 * Defines the main singleton-scoped component over AppModule, whose only job is members injection
 * into objects built elsewhere. A caller passes an already constructed instance to the matching
 * inject overload. The component then assigns that instance's injected fields and calls its
 * injected methods using AppModule's bindings, and creates and returns nothing for the caller.
 * Every overload is checked against AppModule when the graph is built, so each injected member of
 * each listed class needs a binding reachable from AppModule. Singleton bindings are held by the
 * component instance, so sharing them depends on callers reusing one instance.
 */
package com.obdetia.android.dagger.component;

import com.obdetia.android.CommonRemoteRepository;
import com.obdetia.android.GoogleSyncWorkHelper;
import com.obdetia.android.MoreActionsFragment;
import com.obdetia.android.OnBoardingActivity;
import com.obdetia.android.RssFeedController;
import com.obdetia.android.SmartAssistActivity;
import com.obdetia.android.SplashActivity;
import com.obdetia.android.ViewModel.TaskViewModel;
import com.obdetia.android.account.PassCodeActivity;
import com.obdetia.android.account.RegistrationNameSuggestionActivity;
import com.obdetia.android.account.SelectCityActivity;
import com.obdetia.android.account.SelectCourtNamesActivity;
import com.obdetia.android.account.SignInActivity;
import com.obdetia.android.account.SignInFromCallActivity;
import com.obdetia.android.account.SignUpActivity;
import com.obdetia.android.account.controller.OtpSmsReceiverController;
import com.obdetia.android.account.controller.SignInController;
import com.obdetia.android.account.controller.SignupController;
import com.obdetia.android.appointment.AddAppointmentController;
import com.obdetia.android.appointment.AppointmentDetailActivity;
import com.obdetia.android.appointment.AppointmentDetailController;
import com.obdetia.android.appointment.AppointmentFragment;
import com.obdetia.android.appointment.AppointmentFragmentController;
import com.obdetia.android.appointment.AppointmentViewModel;
import com.obdetia.android.appointment.NewAppointmentActivity;
import com.obdetia.android.appointment.Repository.ApptLocalRepository;
import com.obdetia.android.appointment.Repository.ApptRemoteRepository;
import com.obdetia.android.appointment.Repository.ApptRemoteWorker;
import com.obdetia.android.appointment.ViewModel.AppointmentDetailViewModel;
import com.obdetia.android.appointment.map.LocationBookMarkController;
import com.obdetia.android.appointment.map.MapActivity;
import com.obdetia.android.autoresponder.AutoResponderActivity;
import com.obdetia.android.autoresponder.AutoResponderController;
import com.obdetia.android.autoresponder.HandlePhoneCallService;
import com.obdetia.android.calendar.CalendarActivity;
import com.obdetia.android.cases.AddCaseController;
import com.obdetia.android.cases.AddCaseFormActivity;
import com.obdetia.android.cases.CaseDetailActivityController;
import com.obdetia.android.cases.CaseDetailsActivity;
import com.obdetia.android.cases.CaseManagementFragment;
import com.obdetia.android.cases.CaseManagementFragmentController;
import com.obdetia.android.cases.ClosedCaseFragment;
import com.obdetia.android.cases.OpenedCaseFragment;
import com.obdetia.android.cases.Repository.CaseLocalRepository;
import com.obdetia.android.cases.adddetail.AddCourtOrderActivity;
import com.obdetia.android.cases.adddetail.AddDetailsController;
import com.obdetia.android.cases.adddetail.AddEvidenceActivity;
import com.obdetia.android.cases.adddetail.AddFactActivity;
import com.obdetia.android.cases.adddetail.AddHearingActivity;
import com.obdetia.android.cases.adddetail.AddNotesActivity;
import com.obdetia.android.cases.adddetail.AddSupportActActivity;
import com.obdetia.android.cases.adddetail.AddWitnessActivity;
import com.obdetia.android.contact.ContactsActivity;
import com.obdetia.android.contact.ContactsController;
import com.obdetia.android.contact.Repository.ContactRemoteRepository;
import com.obdetia.android.contact.Repository.ContactViewModel;
import com.obdetia.android.contact.Repository.ContactsSyncHelper;
import com.obdetia.android.dagger.module.AppModule;
import com.obdetia.android.gallery.viewer.AttachmentViewerController;
import com.obdetia.android.gallery.viewer.AttachmentViewerFragment;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.home.InitAfterLoginActivity;
import com.obdetia.android.home.TimelineController;
import com.obdetia.android.home.TimelineFragment;
import com.obdetia.android.home.TimelineViewModel;
import com.obdetia.android.network.event.accounts.CitiesResponseEvent;
import com.obdetia.android.network.event.accounts.SendOtpResponseEvent;
import com.obdetia.android.network.event.accounts.SignInResponseEvent;
import com.obdetia.android.network.event.accounts.SignUpResponseEvent;
import com.obdetia.android.network.event.accounts.VerifyOtpResponseEvent;
import com.obdetia.android.network.event.appointments.FilterAppointmentListResponseEvent;
import com.obdetia.android.network.event.cases.DisplayResponseEvent;
import com.obdetia.android.network.event.contacts.AddContactResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.network.event.tasks.AddTaskResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.notification.FirebaseInstanceIdService;
import com.obdetia.android.notification.NotificationActivity;
import com.obdetia.android.profile.ProfileDetailsActivity;
import com.obdetia.android.search.SearchActivity;
import com.obdetia.android.search.SearchActivityController;
import com.obdetia.android.syncprocess.AppointmentWorker;
import com.obdetia.android.syncprocess.EditApptWork;
import com.obdetia.android.syncprocess.LocalToServerConverter;
import com.obdetia.android.syncprocess.pushdata.PushContacts;
import com.obdetia.android.syncprocess.pushdata.PushData;
import com.obdetia.android.syncprocess.remotesync.ServerToLocalConverter;
import com.obdetia.android.syncprocess.remotesync.SyncAppointment;
import com.obdetia.android.syncprocess.remotesync.SyncContact;
import com.obdetia.android.syncprocess.remotesync.SyncPhoneBook;
import com.obdetia.android.syncprocess.remotesync.SyncTask;
import com.obdetia.android.task.NewTaskActivity;
import com.obdetia.android.task.NewTaskActivityController;
import com.obdetia.android.task.Repository.PushNewTask;
import com.obdetia.android.task.Repository.SyncNewTask;
import com.obdetia.android.task.Repository.TaskLocalRepository;
import com.obdetia.android.task.Repository.TaskRemoteRepository;
import com.obdetia.android.task.Repository.TaskRemoteWorker;
import com.obdetia.android.task.Repository.TempTaskLocalRepository;
import com.obdetia.android.task.TaskDetailActivity;
import com.obdetia.android.task.TaskFragment;
import com.obdetia.android.task.TaskFragmentController;
import com.obdetia.android.task.Worker.TaskStatusUpdateWorker;
import com.obdetia.android.task.viewmodels.TaskDetailViewModel;
import com.obdetia.android.team.MyTeamActivity;
import com.obdetia.android.team.MyTeamFragment;
import com.obdetia.android.team.MyTeamViewModel;
import com.obdetia.android.team.Repository.TeamRemoteRepository;
import com.obdetia.android.team.TeamController;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.ValidationUtils;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The Singleton scope here lets AppModule declare singleton-scoped bindings; a binding carrying a
 * different scope than this component is rejected at build time.
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
    // The overload is chosen by the argument's static type, so a subclass with extra injected
    // members needs its own exact overload; otherwise those extra members are left untouched by
    // the call.
    void inject(CommonRemoteRepository commonRemoteRepository);
    void inject(AccountPreferenceUtils accountPreferenceUtils);
    void inject(ValidationUtils validationUtils);

    // An injected field of a target is assigned only during its inject call, so code in the target
    // that reads it earlier sees the field's default value, null for references.
    void inject(CitiesResponseEvent event);
    void inject(SendOtpResponseEvent event);
    void inject(VerifyOtpResponseEvent event);
    void inject(SignUpResponseEvent event);
    void inject(SignInResponseEvent event);
    void inject(ContactResponseEvent event);
    void inject(AddContactResponseEvent event);
    void inject(DisplayResponseEvent event);
    void inject(FilterAppointmentListResponseEvent event);
    void inject(AddTaskResponseEvent event);
    void inject(TaskListResponseEvent event);

    // Injecting the same instance twice reassigns its members: unscoped bindings supply fresh
    // objects each time, while singleton bindings hand back the instance already cached in this
    // component.
    void inject(FirebaseInstanceIdService service);

    // Dagger rejects private and static injected fields at build time, so each injected field on a
    // target listed here must be non-private and non-static.
    void inject(GoogleSyncWorkHelper googleSyncWorkHelper);

    void inject(SignUpActivity signUpActivity);

    void inject(SignupController signupController);

    void inject(SignInController signInController);

    // Within one call, supertype members are injected before subtype members, and fields before
    // methods, so an injected method may rely on the target's injected fields already being set.
    void inject(HomeActivity homeActivity);

    void inject(TimelineFragment timelineFragment);

    void inject(TimelineController timelineController);

    void inject(TimelineViewModel timelineViewModel);

    // These case targets, down through AddCaseController, plus CaseDetailActivityController and
    // AddDetailsController, are also declared on AppCaseComponent, so a new injected member on
    // them needs a binding in AppModule and in AppCaseModule.
    void inject(OpenedCaseFragment openedCaseFragment);

    void inject(ClosedCaseFragment closedCaseFragment);

    void inject(CaseDetailsActivity caseDetailsActivity);

    void inject(CaseDetailActivityController caseDetailActivityController);

    void inject(CaseManagementFragment caseManagementFragment);

    void inject(CaseManagementFragmentController caseManagementFragmentController);

    void inject(AddCaseFormActivity addCaseFormActivity);

    void inject(AddCaseController addCaseController);


    // Parameter names carry no meaning; only the parameter type identifies the overload, and each
    // must take one argument and return void or that same type.
    void inject(AddWitnessActivity addWitnessActivity);

    void inject(AddHearingActivity addHearingActivity);

    void inject(AddNotesActivity addNotesActivity);

    void inject(AddCourtOrderActivity addCourtOrderActivity);

    void inject(AddEvidenceActivity addEvidenceActivity);

    void inject(AddSupportActActivity addSupportActActivity);

    void inject(AddFactActivity addFactActivity);

    void inject(AddDetailsController addDetailsController);


    // Adding a new target class needs its own overload here; without one, a call with that type
    // either fails to compile or falls back to a supertype overload and injects only the
    // supertype's members.
    void inject(ContactsSyncHelper contactsSyncHelper);

    void inject(ContactsActivity contactsActivity);

    void inject(ContactViewModel contactViewModel);

    void inject(ContactRemoteRepository contactRemoteRepository);

    void inject(ContactsController contactsController);

    void inject(SplashActivity splashActivity);

    void inject(InitAfterLoginActivity initAfterLogin);

    // Every listed type is validated even if no caller invokes its overload, so an unsatisfied
    // injected member on any target breaks the whole component build.
    void inject(AppointmentDetailActivity appointmentDetailActivity);

    void inject(AppointmentDetailController appointmentDetailController);

    void inject(AppointmentViewModel appointmentViewModel);

    void inject(AppointmentDetailViewModel appointmentDetailViewModel);

    void inject(AppointmentFragmentController appointmentFragmentController);
    // Singleton bindings are created under double-checked locking, so inject calls made from a
    // background thread and from the main thread still share one instance of each.
    void inject(ApptRemoteWorker apptRemoteWorker);

    void inject(ApptRemoteRepository apptRemoteRepository);

    void inject(NewTaskActivity newTaskActivity);

    void inject(NewTaskActivityController newTaskActivityController);

    void inject(TaskFragmentController taskFragmentController);

    void inject(TaskViewModel taskViewModel);

    void inject(TaskDetailViewModel taskDetailViewModel);

    void inject(AddAppointmentController addAppointmentController);

    // A target's own injected dependencies are built by this component, but the target object
    // itself is never placed in the graph, so other targets cannot receive it through injection.
    void inject(PushData pushData);

    void inject(NewAppointmentActivity newAppointmentActivity);

    void inject(AutoResponderActivity autoResponderActivity);

    void inject(AutoResponderController autoResponderController);

    void inject(HandlePhoneCallService handlePhoneCallService);

    void inject(TaskDetailActivity taskDetailActivity);

    void inject(SelectCourtNamesActivity courtNamesActivity);

    void inject(RssFeedController rssFeedController);

    void inject(TaskFragment taskFragment);

    void inject(SignInActivity signInActivity);

    void inject(AppointmentFragment appointmentFragment);

    void inject(MoreActionsFragment moreActionsFragment);

    // Removing an overload changes overload resolution: existing calls with that static type then
    // match a supertype overload if one exists, otherwise they stop compiling.
    void inject(SyncTask syncTask);

    void inject(SearchActivity searchActivity);

    void inject(SearchActivityController searchActivityController);


    // Members injection does not run constructors, so an injected constructor on a target listed
    // here takes effect only when this component or another graph builds the object, not through
    // these calls.
    void inject(LocalToServerConverter localToServerConverter);

    void inject(ServerToLocalConverter serverToLocalConverter);

    void inject(ProfileDetailsActivity profileDetailsActivity);

    void inject(PushContacts pushContacts);

    void inject(MapActivity mapActivity);

    void inject(LocationBookMarkController locationBookMarkController);

    void inject(MyTeamFragment myTeamFragment);

    void inject(MyTeamActivity myTeamActivity);

    void inject(MyTeamViewModel teamViewModel);

    void inject(TeamController teamController);

    // Because the component's bindings come only from AppModule, a member whose type is bound
    // solely in AppCaseModule or RestModule cannot be satisfied through this overload.
    void inject(NotificationActivity notificationActivity);

    void inject(PassCodeActivity passCodeActivity);

    void inject(SignInFromCallActivity signInFromCallActivity);

    void inject(OnBoardingActivity onBoardingActivity);

    void inject(CalendarActivity calendarActivity);

    void inject(OtpSmsReceiverController smsReceiverController);

    void inject(RegistrationNameSuggestionActivity registrationNameSuggestionActivity);

    // Declaration order has no effect on behaviour; overloads can be regrouped freely as long as
    // each parameter type appears exactly once.
    void inject(TaskStatusUpdateWorker taskStatusUpdateWorker);

    void inject(TempTaskLocalRepository temptask);

    void inject(SyncContact syncContact);

    void inject(TeamRemoteRepository teamRemoteRepository);

    void inject(PushNewTask newTask);

    void inject(SyncNewTask syncNewTask);

    void inject(AttachmentViewerFragment attachmentViewerFragment);

    void inject(AttachmentViewerController attachmentViewerController);

    // Targets built off the main thread still use the same singleton instances as those built on
    // it, since all singletons live in the single component instance a caller shares.
    void inject(AppointmentWorker appointmentWorker);

    void inject(SyncPhoneBook phoneBook);

    void inject(SyncAppointment syncAppointment);

    void inject(EditApptWork editApptWork);

    void inject(SmartAssistActivity smartAssistActivity);

    void inject(SelectCityActivity cityActivity);

    // Each overload fills only the one instance passed in; objects the target creates itself
    // receive nothing unless they are passed to their own overload.
    void inject(TaskRemoteWorker remoteWorker);

    void inject(TaskRemoteRepository taskRemoteRepository);

    // These last three targets are injected the same way as the others, and their injected members
    // must likewise be bindable from AppModule alone.
    void inject(CaseLocalRepository caseLocalRepository);

    void inject(TaskLocalRepository taskLocalRepository);

    void inject(ApptLocalRepository apptLocalRepository);
}

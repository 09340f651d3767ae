/*
 * Runs between login and the home screen. It checks the account's validity online, preloads tasks
 * and cases, fetches court holidays, and then opens HomeActivity. Control is driven by events:
 * initSync sends requests through the injected controllers and repositories, and the Otto
 * @Subscribe handlers react to the replies. Each reply ends either in initHome or on the payment
 * page. mIsValidityCheck, fixed from the Intent action in onCreate, chooses between the full
 * preload and a validity-only run, and only the validity-only run can offer a pending team
 * request. initHome is the single way on to the home screen.
 */
package com.obdetia.android.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.LocationController;
import com.obdetia.android.R;
import com.obdetia.android.account.controller.SignupController;
import com.obdetia.android.appointment.AppointmentFragmentController;
import com.obdetia.android.cases.CaseManagementFragmentController;
import com.obdetia.android.cases.Repository.CaseRemoteRepository;
import com.obdetia.android.contact.ContactsController;
import com.obdetia.android.contact.Repository.ContactRemoteRepository;
import com.obdetia.android.network.HolidayResponseEvent;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.network.event.accounts.ChangeRoleCompleteResponseEvent;
import com.obdetia.android.network.postvalue.ChangeTeamMemberPostValue;
import com.obdetia.android.network.postvalue.RejectTeamMemberPostValue;
import com.obdetia.android.payment.PaymentBrowserActivity;
import com.obdetia.android.payment.PaymentUtils;
import com.obdetia.android.syncprocess.WorkRequestHelper;
import com.obdetia.android.task.TaskFragmentController;
import com.obdetia.android.team.TeamController;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.SharedPreference.CommonPreferenceUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import javax.inject.Inject;

public class InitAfterLoginActivity extends BaseAppCompatActivity {

    private LocationController locationController;

    @Inject
    SignupController mSignUpController;

    @Inject
    AppointmentFragmentController mAppointmentController;

    @Inject
    CaseManagementFragmentController mCaseController;

    @Inject
    TaskFragmentController mTaskFragmentController;

    @Inject
    ContactsController mContactsController;

    @Inject
    TimelineController mTimelineController;

    @Inject
    ContactRemoteRepository contactRemoteRepository;

    @Inject
    AccountPreferenceUtils mAccountPreferenceUtils;

    @Inject
    WorkRequestHelper helper;

    /**
     * Not injected. onCreate creates it and hands it this activity, so it is null until then.
     */
    CaseRemoteRepository caseRemoteRepository;

    /**
     * True only when the activity was started by startForOnlyValidityCheck. It skips the task and
     * case preload and changes how the profile reply and the offline case are handled.
     */
    private boolean mIsValidityCheck;

    @Inject
    TeamController mTeamController;

    private static final String ACTION_ONLY_VALIDITY_CHECK = "action_only_validity_check";

    public static void start(final Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, InitAfterLoginActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Same as start, but it sets the action that onCreate compares against to switch on
     * validity-only mode. Extras from a non-null bundle are passed along.
     */
    public static void startForOnlyValidityCheck(final Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, InitAfterLoginActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        intent.setAction(ACTION_ONLY_VALIDITY_CHECK);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_after_login);
        // Registers on the bus before any request is sent, so replies to the calls made later in
        // onCreate can reach the @Subscribe handlers.
        ObdeTiaApplication.getBus().register(this);
        // Fills the @Inject fields. Every use of those fields below needs this to have run first,
        // or it would hit null.
        ObdeTiaApplication.getAppComponent().inject(this);
        if(Objects.equals(ACTION_ONLY_VALIDITY_CHECK, getIntent().getAction())){
            mIsValidityCheck = true;
        }
        // Each controller is handed this activity before initSync sends any request through it.
        mTimelineController.injectDependencies(this);
        mContactsController.injectDependencies(this);
        mAppointmentController.injectDependencies(this);
        mTaskFragmentController.injectDependencies(this);
        mSignUpController.injectDependencies(this);
        mCaseController.injectDependencies(this);

        caseRemoteRepository = new CaseRemoteRepository();
        caseRemoteRepository.injectDependancy(this);
        contactRemoteRepository.injectDependancy(this);

        mTeamController.injectDependencies(this);

        // The is_sync_start preference makes pushData run once. After the first run the flag is
        // true, so later launches skip the push.
        if(!mAccountPreferenceUtils.getBooleanPrefs("is_sync_start", false)){
            helper.pushData();
            mAccountPreferenceUtils.set("is_sync_start", true);
        }
        initSync();
    }

    public void initSync() {
        // Online: hides the retry view, shows progress and requests the profile. The
        // ProfileResponseEvent or ErrorResponseEvent that comes back decides the next step. Tasks
        // and cases are fetched only in full mode.
        if (NetworkChangeReceiver.isConnected(getApplicationContext())) {
            hideNoDataWithRetry();
            findViewById(R.id.progress_lay).setVisibility(View.VISIBLE);
            mTimelineController.getProfileForValidityCheck(true);
            if(!mIsValidityCheck) {
                mTaskFragmentController.getTaskList(null);
                caseRemoteRepository.getAllCases();
            }
        } else {
            // Offline, full mode always shows the expiry dialog, whatever the stored date.
            // Validity-only mode goes home only when the stored validity_date gives state 2. For
            // example, validity-only with state 2 goes to initHome, while full mode with state 2
            // still shows the dialog.
            String validityDate = AccountPreferenceUtils.newInstance(getApplicationContext())
                    .getStringPrefs("validity_date", "");
            // Payment state 2 means the validity is still active
            if(!mIsValidityCheck || PaymentUtils.getUserPaymentState(validityDate) != 2) {
                findViewById(R.id.progress_lay).setVisibility(View.GONE);
                showValidityExpireDialogue();
            } else{
                initHome();
            }
        }
    }

    private void showValidityExpireDialogue() {
        TimeUtils.isToday(AccountPreferenceUtils.newInstance(getApplicationContext())
                .getStringPrefs("validity_date", ""));
        // Retry runs initSync again and can bring this dialog back if the device is still offline.
        // Skip goes home without a validity result. Because the dialog is not cancelable, the user
        // must press one of the two buttons.
        final Dialog dialog = new Dialog(InitAfterLoginActivity.this);
        dialog.setContentView(com.obdetia.android.R.layout.dialog_validity_expired);
        ((TextView) dialog.findViewById(com.obdetia.android.R.id.tv_dialog_title)).setText(getString(R.string.validity_Expired));
        ((TextView) dialog.findViewById(com.obdetia.android.R.id.tv_dialog_description)).setText(
                getString(R.string.validity_Expired_Exp)+"\n\n"+getString(com.obdetia.android.R.string.no_internet_chek));

        final Button positiveButton = (Button) dialog.findViewById(com.obdetia.android.R.id.btn_dialog_ok);
        final Button negativeButton = (Button) dialog.findViewById(com.obdetia.android.R.id.btn_dialog_cancel);
        positiveButton.setText(getString(R.string.retry_label));
        negativeButton.setText(getString(R.string.skip_label));
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSync();
                dialog.dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initHome();
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showTeamDialogue(final ProfileResponseEvent event) {

        new Dialog(InitAfterLoginActivity.this).setContentView(com.obdetia.android.R.layout.dialog_custom);

        // Called only when mStaffRequests is non-empty, so get(0) has an element. Accept sends the
        // first request's mParentMobile, and the ChangeRoleCompleteResponseEvent that follows
        // leads to initHome. Decline sends an empty reject request.
        showCustomDialog(getString(R.string.add_team_mem_title), getString(R.string.add_team_mem_desc), "Accept", "Decline",
                false, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChangeTeamMemberPostValue postValue = new ChangeTeamMemberPostValue(event.mStaffRequests.get(0).mParentMobile);
                        mTeamController.changeRole(postValue);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RejectTeamMemberPostValue postValue = new RejectTeamMemberPostValue();
                        mTeamController.rejectRole(postValue);
                    }
                });
    }

    @Subscribe
    public void onEvent(ChangeRoleCompleteResponseEvent responseEvent) {
        initHome();
    }

    /**
     * Requests court holidays for the given state codes only when last_calendar_sync_year differs
     * from the current calendar year. A HolidayResponseEvent or a court_holiday error then calls
     * initHome; holidays already fetched this year go home at once.
     */
    public void loadCourtHolidays(ArrayList<String> stateNames){
        if(!CommonPreferenceUtils.newInstance(this).getStringPrefs("last_calendar_sync_year").
                equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))){
            mTimelineController.getCourtCalendarHolidays(stateNames);
        } else {
            initHome();
        }
    }

    @Subscribe
    public void onEvent(ProfileResponseEvent responseEvent) {
        if (responseEvent == null) {
            return;
        }
        // Any state other than 2 opens the payment page, and finishAffinity closes this activity
        // and those below it in the task. With state 2, validity-only mode shows the team dialog
        // if staff requests exist and otherwise goes home. Full mode goes on to the court holidays
        // for the user's states.
        if(PaymentUtils.getUserPaymentState(responseEvent.validity) == 2) {
            if(mIsValidityCheck){
                if(!Utils.isEmptyList(responseEvent.mStaffRequests)){
                    showTeamDialogue(responseEvent);
                }else{
                    initHome();
                }
            }else {
                loadCourtHolidays(getUserStates(responseEvent));
            }
        }else{
            PaymentBrowserActivity.start(this, "https://www.payments-host.example/cb//users/verifications_payments?mobile_render=true", getString(R.string.payment));
            finishAffinity();
        }
    }

    @Subscribe
    public void onEvent(HolidayResponseEvent event) {
        initHome();
    }

    @Subscribe
    public void onEvent(ErrorResponseEvent errorResponseEvent) {
        // Only get_profile and court_holiday errors are handled; other error types are ignored. A
        // get_profile error with code 403 leads to the payment page, just as an invalid payment
        // state does. Any other profile error still goes home.
        if (errorResponseEvent.getErrorType().equals("get_profile")) {
            if(errorResponseEvent.getErrorCode() == 403){
                PaymentBrowserActivity.start(this, "https://www.payments-host.example/cb//users/verifications_payments?mobile_render=true", getString(R.string.payment));
                finishAffinity();
            }else{
                initHome();
            }
        }
        else if (errorResponseEvent.getErrorType().equals("court_holiday")) {
            initHome();
        }
    }

    /**
     * Collects the stateShortName of every registered premises in order, keeping duplicates. A
     * null event, null professionalDetails or empty list gives an empty list, never null.
     */
    private ArrayList<String> getUserStates(ProfileResponseEvent responseEvent){
        ArrayList<String> states = new ArrayList<>();
        if (responseEvent != null && responseEvent.professionalDetails != null && !Utils.isEmptyList(responseEvent.professionalDetails.regPremises)) {
            for (ProfileResponseEvent.RegPremises regPremises : responseEvent.professionalDetails.regPremises) {
                states.add(regPremises.stateShortName);
            }
        }
        return states;
    }

    private void initHome(){
        // Only when online: sets contact_sync_finish to false and then starts a full push and pull
        // of data.
        if (NetworkChangeReceiver.isConnected(InitAfterLoginActivity.this)) {
            // Sync all data with the server
            mAccountPreferenceUtils.set("contact_sync_finish", false);
            helper.pushAndPullData();
        }

        // Unregistering before starting HomeActivity stops further bus events from reaching these
        // handlers and calling initHome again. finishAffinity then removes this activity and those
        // below it from the task.
        ObdeTiaApplication.getBus().unregister(this);
        HomeActivity.start(this, new Bundle());
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        try {
            ObdeTiaApplication.getBus().unregister(this);
        } catch (IllegalArgumentException ignored) {
            // Already unregistered by initHome.
        }
        super.onDestroy();
    }
}

/*
 * The home screen: its tabs (the day's board, meetings and tasks, cases, more actions, judgements,
 * add-ons, tasks) under a header with the user's name and the ways to search, notifications,
 * profile, settings and sign out. It keeps what its tabs share: the signed-in profile (mProfileEvent and the registered state
 * codes in state), the last loaded day on the board, and the reload calls the tabs ask for. The
 * profile is read from the local profile table at start, so the tabs have it offline, and is then
 * refreshed from the server. A "date" extra (dd-MM-yy, from a notification) opens the board at
 * that day.
 */
package com.obdetia.android.home;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.obdetia.android.AddOns.AddOnsFragment;
import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.JudgementsFragment;
import com.obdetia.android.CommonRemoteRepository;
import com.obdetia.android.MeetingTaskFragment;
import com.obdetia.android.MoreActionsFragment;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.SplashActivity;
import com.obdetia.android.SupportActivity;
import com.obdetia.android.account.controller.SignupController;
import com.obdetia.android.appointment.AppointmentFragmentController;
import com.obdetia.android.appointment.DeeplinkDateEvent;
import com.obdetia.android.calendar.GoogleSync;
import com.obdetia.android.cases.CaseManagementFragment;
import com.obdetia.android.cases.CaseManagementFragmentController;
import com.obdetia.android.common.CommonPagerAdapter;
import com.obdetia.android.contact.ContactsController;
import com.obdetia.android.contact.Repository.ContactRemoteRepository;
import com.obdetia.android.database.ObdeTiaContentProvider;
import com.obdetia.android.database.contract.ProfileContract;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.network.event.UserActivityResponseCombinedListEvent;
import com.obdetia.android.network.event.UserActivityResponseEvent;
import com.obdetia.android.network.event.accounts.LogOutResponseEvent;
import com.obdetia.android.notification.NotificationActivity;
import com.obdetia.android.profile.ProfileDetailsActivity;
import com.obdetia.android.search.SearchActivity;
import com.obdetia.android.settings.SettingsActivity;
import com.obdetia.android.syncprocess.WorkRequestHelper;
import com.obdetia.android.task.TaskFragment;
import com.obdetia.android.task.TaskFragmentController;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.PermissionUtility;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.SharedPreference.CommonPreferenceUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

public class HomeActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Short codes (e.g. "TN") of the states the user's courts are registered in, taken from the
     * profile. Screens that create a case or speak a language read it.
     */
    public static HashSet<String> state = new HashSet<>();

    /**
     * Set once the meetings list has shown rows; the cases tab clears it when it refreshes.
     */
    public static boolean oneTime;

    /**
     * The call permissions Smart Assist needs. Declining them in the permission dialog turns Smart
     * Assist off.
     */
    public static String[] permissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG};

    /**
     * Preference flag remembering that the Smart Assist permissions were asked for once.
     */
    private static final String SMART_ASSIST_PERMISSION_GROUP = "smart_assist_permissions";

    private static final int TAB_BOARD = 0;

    @Inject
    ContactsController mContactsController;
    @Inject
    SignupController mSignUpController;
    @Inject
    TaskFragmentController mTaskFragmentController;
    @Inject
    AppointmentFragmentController mAppointmentController;
    @Inject
    CaseManagementFragmentController mCaseController;
    @Inject
    TimelineController mTimelineController;
    @Inject
    AccountPreferenceUtils mAccountPreferenceUtils;
    @Inject
    ObdeTiaApplication mApp;
    @Inject
    ContactRemoteRepository contactRemoteRepository;
    @Inject
    CommonRemoteRepository commonRemoteRepository;

    /**
     * The signed-in user's profile; null until the local table or the server has given one.
     */
    public ProfileResponseEvent mProfileEvent;

    public TextView mUserNameTv;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * The day last loaded on the board, kept here so a recreated board tab shows it again at once.
     */
    private UserActivityResponseEvent mActivityResponseEvent;

    private GoogleSync mGoogleSync;

    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, HomeActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ObdeTiaApplication.getBus().register(this);
        ObdeTiaApplication.getAppComponent().inject(this);

        // Every controller gets this activity before the tabs ask it to load anything.
        mTimelineController.injectDependencies(this);
        mAppointmentController.injectDependencies(this);
        mTaskFragmentController.injectDependencies(this);
        mCaseController.injectDependencies(this);
        mContactsController.injectDependencies(this);
        mSignUpController.injectDependencies(this);
        contactRemoteRepository.injectDependancy(this);
        commonRemoteRepository.injectDependencies(this);

        initViews();
        // The stored profile comes first, so the tabs built below can read it offline.
        readStoredProfile();
        initTabs();

        loadProfiles();
        mTimelineController.getProfilePreference();

        if (mAccountPreferenceUtils.getBooleanPrefs(AccountPreferenceUtils.PreferenceName.CALLER_ENABLED)) {
            PermissionUtility.Companion.requestSingleGroupPermission(this, permissions, SMART_ASSIST_PERMISSION_GROUP);
        }
    }

    private void initViews() {
        mUserNameTv = findViewById(R.id.home_user_name_tv);
        mTabLayout = findViewById(R.id.home_tab_layout);
        mViewPager = findViewById(R.id.home_view_pager);
        mUserNameTv.setOnClickListener(this);
        findViewById(R.id.home_search_btn).setOnClickListener(this);
        findViewById(R.id.home_notification_btn).setOnClickListener(this);
        findViewById(R.id.home_settings_btn).setOnClickListener(this);
        findViewById(R.id.home_sign_out_btn).setOnClickListener(this);
    }

    private void initTabs() {
        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        TimelineFragment timelineFragment = new TimelineFragment();
        String date = getIntent().getStringExtra(TimelineFragment.EXTRAS_DATE);
        if (!Utils.isEmptyString(date)) {
            Bundle arguments = new Bundle();
            arguments.putString(TimelineFragment.EXTRAS_DATE, date);
            timelineFragment.setArguments(arguments);
        }
        pagerAdapter.addFragment(timelineFragment, getString(R.string.core_tab_board));
        pagerAdapter.addFragment(new MeetingTaskFragment(), getString(R.string.core_tab_meetings));
        pagerAdapter.addFragment(new CaseManagementFragment(), getString(R.string.core_tab_cases));
        pagerAdapter.addFragment(new MoreActionsFragment(), getString(R.string.core_tab_more));
        pagerAdapter.addFragment(new JudgementsFragment(), getString(R.string.home_tab_judgements));
        pagerAdapter.addFragment(new AddOnsFragment(), getString(R.string.home_tab_add_ons));
        pagerAdapter.addFragment(new TaskFragment(), getString(R.string.task_label));
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * A notification tapped while home is open brings its day onto the board.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String date = intent.getStringExtra(TimelineFragment.EXTRAS_DATE);
        if (!Utils.isEmptyString(date)) {
            mViewPager.setCurrentItem(TAB_BOARD);
            ObdeTiaApplication.getBus().post(new DeeplinkDateEvent(TimeUtils.parseddMMyyToDate(date)));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.home_user_name_tv) {
            ProfileDetailsActivity.startForResult(this, null);
        } else if (id == R.id.home_search_btn) {
            SearchActivity.start(this, null);
        } else if (id == R.id.home_notification_btn) {
            NotificationActivity.start(this);
        } else if (id == R.id.home_settings_btn) {
            SettingsActivity.start(this, null);
        } else if (id == R.id.home_sign_out_btn) {
            confirmSignOut();
        }
    }

    /**
     * Fills mProfileEvent from the single row the profile table keeps (see
     * TimelineController.getProfile); an empty table leaves it as it is.
     */
    private void readStoredProfile() {
        Cursor cursor = getContentResolver().query(ProfileContract.CONTENT_URI,
                ProfileContract.ColumnNames.COLUMN_NAMES_FULL, null, null, null);
        if (!CursorUtils.isCursorEmpty(cursor) && cursor.moveToFirst()) {
            Gson gson = new Gson();
            ProfileResponseEvent profile = new ProfileResponseEvent();
            profile.enrollmentNumber = cursor.getString(cursor.getColumnIndex(ProfileContract.ColumnNames.ENROLLMENT_NO));
            profile.mobile = cursor.getString(cursor.getColumnIndex(ProfileContract.ColumnNames.MOBILE));
            profile.email = cursor.getString(cursor.getColumnIndex(ProfileContract.ColumnNames.EMAIL));
            profile.validity = cursor.getString(cursor.getColumnIndex(ProfileContract.ColumnNames.VALIDITY));
            profile.personalDetails = gson.fromJson(cursor.getString(cursor.getColumnIndex(ProfileContract.ColumnNames.PERSONAL_DETAILS)),
                    ProfileResponseEvent.PersonalDetails.class);
            profile.professionalDetails = gson.fromJson(cursor.getString(cursor.getColumnIndex(ProfileContract.ColumnNames.PROFESSIONAL_DETAILS)),
                    ProfileResponseEvent.ProfessionalDetails.class);
            bindProfile(profile);
        }
        CursorUtils.closeCursor(cursor);
    }

    /**
     * Keeps the profile, shows the user's name and rebuilds the registered state codes.
     */
    private void bindProfile(ProfileResponseEvent profile) {
        mProfileEvent = profile;
        if (profile.personalDetails != null && !Utils.isEmptyString(profile.personalDetails.name)) {
            mUserNameTv.setText(profile.personalDetails.name);
        }
        if (profile.professionalDetails != null && !Utils.isEmptyList(profile.professionalDetails.regPremises)) {
            state.clear();
            for (ProfileResponseEvent.RegPremises regPremises : profile.professionalDetails.regPremises) {
                if (!Utils.isEmptyString(regPremises.stateShortName)) {
                    state.add(regPremises.stateShortName);
                }
            }
        }
    }

    /**
     * The cases tab as currently attached, or null before the pager has created it.
     */
    private CaseManagementFragment findCaseManagementFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CaseManagementFragment && fragment.getView() != null) {
                return (CaseManagementFragment) fragment;
            }
        }
        return null;
    }

    public void hideTab(boolean hide) {
        mTabLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Refreshes the full profile; the reply arrives as a ProfileResponseEvent.
     */
    public void loadProfiles() {
        mTimelineController.getProfile(true);
    }

    /**
     * Fetches every case again; the reply arrives as a CaseListResponseEvent.
     */
    public void loadCases() {
        mCaseController.getCases();
    }

    /**
     * Pulls only the cases changed since the last case sync, in the background.
     */
    public void loadUpdatedCase() {
        WorkManager.getInstance().enqueue(new WorkRequestHelper().syncCase());
    }

    public void loadAppointments() {
        mAppointmentController.getUpcomingAppointments();
    }

    public void loadTasks() {
        mTaskFragmentController.getTaskList(null);
    }

    /**
     * Imports Google Calendar events when the calendar permission is granted and calendar sync is
     * switched on. Without a chosen Google account the account picker opens first.
     */
    public void googleCalnderSync(boolean isCalendarGranted) {
        if (!isCalendarGranted || !mAccountPreferenceUtils.getBooleanPrefs(AccountPreferenceUtils.PreferenceName.CALENDAR_SYC)) {
            return;
        }
        mGoogleSync = new GoogleSync(this);
        String accountName = mAccountPreferenceUtils.getStringPrefs(AccountPreferenceUtils.PreferenceName.GOOGLE_ACC_NAME);
        if (Utils.isEmptyString(accountName)) {
            mGoogleSync.chooseAccount();
        } else {
            mGoogleSync.setmGoogleAccountCredential(accountName);
            mGoogleSync.getResultsFromApi();
        }
    }

    public UserActivityResponseEvent getResponseEvent() {
        return mActivityResponseEvent;
    }

    public void setActivityResponseEvent(UserActivityResponseEvent activityResponseEvent) {
        mActivityResponseEvent = activityResponseEvent;
    }

    /**
     * The board rebuilds its rows from the day's response, so only the response is kept.
     */
    public void setTimeLineData(ArrayList<UserActivityResponseCombinedListEvent> data, UserActivityResponseEvent activityResponseEvent) {
        mActivityResponseEvent = activityResponseEvent;
    }

    public void callSupport() {
        SupportActivity.start(this, new Bundle());
    }

    private void confirmSignOut() {
        showCustomDialog(getString(R.string.core_sign_out), getString(R.string.core_sign_out_confirm),
                getString(R.string.core_sign_out), getString(R.string.cancel_label), true, false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideCustomDialog();
                        if (NetworkChangeReceiver.isConnected(getApplicationContext())) {
                            showProgress();
                            mSignUpController.signOut();
                        } else {
                            showNoInternetSnackBar();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideCustomDialog();
                    }
                });
    }

    @Subscribe
    public void onEvent(ProfileResponseEvent event) {
        if (event == null) {
            return;
        }
        bindProfile(event);
        CaseManagementFragment caseManagementFragment = findCaseManagementFragment();
        if (caseManagementFragment != null) {
            caseManagementFragment.stopRefresh();
        }
    }

    /**
     * The server has dropped this device's session: local account data goes, and the start
     * screen routes to sign-in (the tour is marked as seen).
     */
    @Subscribe
    public void onEvent(LogOutResponseEvent event) {
        hideProgress();
        CommonPreferenceUtils.newInstance(this).clear();
        mAccountPreferenceUtils.clear();
        mAccountPreferenceUtils.set(AccountPreferenceUtils.PreferenceName.PRODUCT_TOUR, true);
        getContentResolver().delete(ObdeTiaContentProvider.DELETE_ALL_PATH_CONTRACT, null, null);
        state.clear();
        oneTime = false;
        SplashActivity.start(this);
        finishAffinity();
    }

    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        if (event == null) {
            return;
        }
        if ("get_profile".equals(event.getErrorType())) {
            CaseManagementFragment caseManagementFragment = findCaseManagementFragment();
            if (caseManagementFragment != null) {
                caseManagementFragment.stopRefresh();
            }
        } else if ("log_out".equals(event.getErrorType())) {
            hideProgress();
            showSnackBar(getString(R.string.api_error));
        }
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState connectivityState) {
        if (connectivityState == NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED) {
            hideProgress();
            CaseManagementFragment caseManagementFragment = findCaseManagementFragment();
            if (caseManagementFragment != null) {
                caseManagementFragment.noInternet(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ProfileDetailsActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            loadProfiles();
        } else if (requestCode == GoogleSync.REQUEST_ACCOUNT_PICKER && resultCode == RESULT_OK
                && data != null && mGoogleSync != null) {
            String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            if (!Utils.isEmptyString(accountName)) {
                mAccountPreferenceUtils.set(AccountPreferenceUtils.PreferenceName.GOOGLE_ACC_NAME, accountName);
                GoogleSync.storeCalSyncAccount(this, accountName);
                mGoogleSync.setmGoogleAccountCredential(accountName);
                mGoogleSync.getResultsFromApi();
            }
        } else if (requestCode == GoogleSync.REQUEST_AUTHORIZATION && resultCode == RESULT_OK && mGoogleSync != null) {
            mGoogleSync.getResultsFromApi();
        }
    }

    @Override
    protected void onDestroy() {
        ObdeTiaApplication.getBus().unregister(this);
        super.onDestroy();
    }
}

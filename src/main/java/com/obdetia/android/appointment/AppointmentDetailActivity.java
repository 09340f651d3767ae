/*
 * Shows one appointment and lets the user cancel, delay, reschedule, rebook, answer the completion
 * prompt or add a task for it. The extras carry a local database id or a server id. initViews
 * picks one and observes the matching AppointmentEntity. apptObserver turns each emission into an
 * UpcomingAppointmentResponseEvent.Appointment copy, which populateData draws and the click
 * handlers read. Updates also arrive as Otto bus events, so the activity registers on the bus in
 * onCreate and unregisters in onDestroy, where the Rx subscriptions held in compositeDisposable
 * are disposed too. An entity flagged sync pending is posted while online, and the flag is cleared
 * once the server answers OK.
 */
package com.obdetia.android.appointment;

import android.app.Activity;
import android.app.NotificationManager;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.appointment.ViewModel.AppointmentDetailViewModel;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.Params;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.accounts.SendOtpResponseEvent;
import com.obdetia.android.network.event.appointments.CompleteAppointmentResponseEvent;
import com.obdetia.android.network.event.appointments.DelayAppointmentResponseEvent;
import com.obdetia.android.network.event.appointments.DeleteAppointmentResponseEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.network.postvalue.AddAppointmentPostValues;
import com.obdetia.android.notification.NotificationHelper;
import com.obdetia.android.notification.NotificationLocalRepository;
import com.obdetia.android.room.Entities.AppointmentEntity;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.task.NewTaskActivity;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Implements View.OnClickListener so one onClick handles both the screen's buttons and the delay
 * dialog's minute buttons.
 */
public class AppointmentDetailActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private static final String TAG = "vvADA";

    public static final int APPT_LOADER_ID = 731;
    /**
     * Request code that both startForResult helpers pass, so the caller can match this screen's
     * result in its own onActivityResult.
     */
    public static final int REQUEST_TASK_DETAIL_CODE = 44;
    /**
     * Extra holding the local database id; when it is non-zero, initViews uses it in preference to
     * EXTRA_APPT_ID.
     */
    public static final String EXTRA_APPT_LOCAL_ID = "extra_appt_local_id";
    public static final String EXTRA_DATA = "extra_data";
    /**
     * Boolean extra that makes the first populateData pass open the delay chooser.
     */
    public static final String IS_DELAY = "is_delay";



    private TextView mClientTv, mEventTv, mCaseNoTv, mNotesTv, mDateTv, mLocationTv, mStatusTv;
    private View mContentLay, mMeetingCompleteLay;
    private View mLocationLay;

    /**
     * Read once in onCreate from the "is_client" preference before initViews runs, which hides the
     * editing controls when it is true; populateData checks it again before showing the add-task
     * button or the completion prompt.
     */
    private boolean isClient = false;
    private Button mAddTask;
    /**
     * Display copy of the appointment; the click handlers and dialogs read it, and the delay
     * confirmation writes the shifted start date back into it.
     */
    private UpcomingAppointmentResponseEvent.Appointment mAppointment;
    /**
     * Extra holding the server id as a long.
     */
    public static final String EXTRA_APPT_ID = "appt_id";
    /**
     * Fallback extra holding the server id as a string, read only when EXTRA_APPT_ID is absent or
     * zero.
     */
    public static final String ID = "id";
    /**
     * Minutes chosen in the delay dialog, kept so showAppointmentDelayedDialog can shift the
     * displayed start time by the same amount.
     */
    private int mRequestedDelay;
    private long mApptId;

    private AppointmentDetailViewModel detailViewModel;
    /**
     * The delay chooser built by showDelayDialog; it stays null until that dialog has been shown
     * once.
     */
    private AlertDialog mAlertDialog;
    private SendOtpResponseEvent event;

    @Inject
    AccountPreferenceUtils mAccountPreferenceUtils;

    @Inject
    AppointmentDetailController mController;

    @Inject
    NotificationLocalRepository notificationLocalRepository;
    private boolean mIsApptRescheduled;
    private AppointmentViewModel appointmentViewModel;
    /**
     * Taken from the extras, then overwritten with entity.mId on every apptObserver emission, so
     * later cancel, status and contact calls use the loaded entity's id even when the screen was
     * opened by server id.
     */
    private long mApptLocalId;
    /**
     * The entity last delivered to apptObserver; delayAppt and responseObserver work on this
     * object rather than on mAppointment.
     */
    private AppointmentEntity appointment;
    private boolean isDelay = false;
    /**
     * Request-shaped copy of mAppointment, rebuilt on each data update; the cancel handler
     * proceeds only once it exists, that is, once an appointment has loaded.
     */
    AddAppointmentPostValues.Appointment mPostAppointmentValues;
    /**
     * Holds the subscriptions made through postApptObserver so onDestroy can dispose them.
     */
    private CompositeDisposable compositeDisposable;
    private Gson gson;

    /**
     * The result goes to the fragment's onActivityResult with REQUEST_TASK_DETAIL_CODE; with a
     * null bundle there are no extras, so the screen observes server id 0.
     */
    public static void startForResult(Fragment fragment, Bundle bundle) {
        Intent intent = new Intent(fragment.getActivity(), AppointmentDetailActivity.class);
        if (null != bundle) {
            intent.putExtras(bundle);
        }

        fragment.startActivityForResult(intent, REQUEST_TASK_DETAIL_CODE);
    }

    /**
     * Same as the fragment variant, except that the result goes to the activity's
     * onActivityResult.
     */
    public static void startForResult(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, AppointmentDetailActivity.class);
        if (null != bundle) {
            intent.putExtras(bundle);
        }

        activity.startActivityForResult(intent, REQUEST_TASK_DETAIL_CODE);
    }

    /**
     * Starts without expecting a result, so the setResult calls made before finish reach no
     * caller.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AppointmentDetailActivity.class);
        if (null != bundle) {
            intent.putExtras(bundle);
        }

        // A receiver or worker starts it outside any activity, which needs a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_detail);

        // Registering lets the @Subscribe methods below receive posted events until onDestroy
        // unregisters.
        ObdeTiaApplication.getBus().register(this);
        // Injection has to come before the controller call and the preference read below, since
        // both use injected fields.
        ObdeTiaApplication.getAppComponent().inject(this);

        mController.injectDependencies(this);


        // Opening the detail clears the appointment notification by its fixed id, whichever way
        // the screen was reached.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NotificationHelper.APPT_NOTIFICATION_ID);
        }

        // Both must exist before any observer callback, since the callbacks use gson to convert
        // data and compositeDisposable to keep subscriptions.
        compositeDisposable = new CompositeDisposable();
        gson = new Gson();

        if (null != getIntent() && null != getIntent().getExtras()) {
            // Missing keys read as 0 and false, so an intent without EXTRA_APPT_ID falls through
            // to the string ID check below.
            mApptId = getIntent().getExtras().getLong(EXTRA_APPT_ID);
            isDelay = getIntent().getExtras().getBoolean(IS_DELAY);
            mApptLocalId = getIntent().getExtras().getLong(EXTRA_APPT_LOCAL_ID);
            if (mApptId == 0 && (getIntent().getExtras().getString(ID) != null)) {
                // Long.parseLong accepts only a decimal string such as "1042" and throws
                // NumberFormatException for anything else.
                mApptId = Long.parseLong(getIntent().getExtras().getString(ID));
            }
        } else if (null != getIntent()) {
            Bundle bundle = new Bundle();
        }

        isClient = mAccountPreferenceUtils.getBooleanPrefs("is_client");

        // Runs last because view setup needs the ids and isClient read above.
        initViews();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow behaves like the back key, so onBackPressed can set the result
        // first.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Init views
     */
    private void initViews() {
        // The title stays empty until populateData sets it to the appointment name.
        setToolBar("", true);

        mClientTv = findViewById(R.id.client);
        mEventTv = findViewById(R.id.matter);
        mCaseNoTv = findViewById(R.id.case_no);
        mNotesTv = findViewById(R.id.notes);
        mDateTv = findViewById(R.id.start_date);
        mLocationTv = findViewById(R.id.location);
        mLocationLay = findViewById(R.id.location_lay);
        mStatusTv = findViewById(R.id.status);

        mContentLay = findViewById(R.id.content_lay);
        Button mAddAppointmentBtn = findViewById(R.id.bookNext);
        mAddTask = findViewById(R.id.add_task);
        mMeetingCompleteLay = findViewById(R.id.app_complete_lay);

        // The layout buttons and the yes/no completion buttons all route to onClick.
        mAddAppointmentBtn.setOnClickListener(this);
        mAddTask.setOnClickListener(this);
        mNotesTv.setMovementMethod(new ScrollingMovementMethod());

        findViewById(R.id.delay_btn).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.reschedule_btn).setOnClickListener(this);
        findViewById(R.id.view_map).setOnClickListener(this);
        findViewById(R.id.yes_btn).setOnClickListener(this);
        findViewById(R.id.no_btn).setOnClickListener(this);

        // Client accounts lose the reschedule, delay, completion, rebook and add-task controls;
        // populateData checks isClient again, so later status changes bring back neither the
        // add-task button nor the completion prompt.
        if (isClient) {
            findViewById(R.id.reschedule_btn).setVisibility(View.GONE);
            findViewById(R.id.delay_btn).setVisibility(View.GONE);
            mMeetingCompleteLay.setVisibility(View.GONE);
            mAddAppointmentBtn.setVisibility(View.GONE);
            mAddTask.setVisibility(View.GONE);

        }

        // Both view models are scoped to this activity, so they and their LiveData survive
        // configuration changes.
        detailViewModel = ViewModelProviders.of(this).get(AppointmentDetailViewModel.class);
        appointmentViewModel = ViewModelProviders.of(this).get(AppointmentViewModel.class);
        // apptObserver is attached to two sources, this one and the id-based one below, and
        // whichever emits last sets the displayed appointment.
        appointmentViewModel.getAppointment().observe(this, apptObserver);
        detailViewModel.getResponseData().observe(this, responseObserver);
        detailViewModel.getErroMessage().observe(this, errorMessageObserver);
        appointmentViewModel.contactEntityList.observe(this, contactEntityListObserver);

        // A non-zero local id takes precedence; otherwise the server id is observed, which is 0
        // when no id extra was given.
        if (mApptLocalId != 0) {
            detailViewModel.observeAppointmentByLocalId(mApptLocalId).observe(this, apptObserver);
        } else {
            detailViewModel.observeAppointmentByApptId(mApptId).observe(this, apptObserver);
        }
    }


    /**
     * Needs mAppointment set, which apptObserver does just before calling this. The case id
     * becomes a string by concatenation, so 57 becomes "57", and notes are copied only when the
     * list has entries.
     */
    private void populateAppointmentPostValue() {
        mPostAppointmentValues = new AddAppointmentPostValues.Appointment();
        mPostAppointmentValues.mStatus = mAppointment.mStatus;
        mPostAppointmentValues.mName = mAppointment.mName;
        mPostAppointmentValues.mEndDate = mAppointment.mEndDate;
        mPostAppointmentValues.mStartDate = mAppointment.mStartDate;
        mPostAppointmentValues.mCaseId = "" + mAppointment.mCaseId;
        mPostAppointmentValues.mContactId = mAppointment.mContactId;
        mPostAppointmentValues.mContactName = mAppointment.mContactName;
        mPostAppointmentValues.mDescription = mAppointment.mDescription;
        mPostAppointmentValues.mLocation = mAppointment.mLocation;
        mPostAppointmentValues.mRefNumber = mAppointment.mRefNumber;

        if (!Utils.isEmptyList(mAppointment.mNotes)) {
            mPostAppointmentValues.mNotes = mAppointment.mNotes;
        }

    }


    /**
     * Show up appointment data
     */
    private void populateData() {

        // Leaves the views untouched until an appointment has loaded, for example when a
        // connectivity event arrives first.
        if (null == mAppointment) {
            return;
        }

        setToolBar(mAppointment.mName, true);

        mEventTv.setText(mAppointment.mName);

        // The case line prefers the case number over the reference number and prefixes either with
        // the case type and a space. Case type "Civil" with case number "88" shows "Civil 88"; no
        // case type and reference "R7" shows " R7".
        String refNo = mAppointment.mRefNumber;
        String caseType = "";
        if (null != mAppointment.mCaseType) {
            caseType = mAppointment.mCaseType;
        }

        if (!Utils.isEmptyString(mAppointment.mCaseNumber)) {
            refNo = caseType + " " + mAppointment.mCaseNumber;
            mCaseNoTv.setText(refNo);

        } else if (!Utils.isEmptyString(refNo)) {
            refNo = caseType + " " + refNo;
            mCaseNoTv.setText(refNo);

        } else {
            mCaseNoTv.setText(getString(R.string.meetings_no_case));
        }

        // Only the first note is shown; with no notes the text view keeps its previous text.
        if (!Utils.isEmptyList(mAppointment.mNotes)) {
            mNotesTv.setText(mAppointment.mNotes.get(0));
        }

        // The start is shown as a date and the end as a time; if the first parse gives an empty
        // string, both are retried after parseUtcToStandard converts the raw values.
        String date = TimeUtils.parseUtcToDisplay(mAppointment.mStartDate);
        String time = TimeUtils.parseUtcToTime(mAppointment.mEndDate);

        if (Utils.isEmptyString(date)) {
            date = TimeUtils.parseUtcToDisplay(TimeUtils.parseUtcToStandard(mAppointment.mStartDate));
            time = TimeUtils.parseUtcToTime(TimeUtils.parseUtcToStandard(mAppointment.mEndDate));
        }


        mDateTv.setText(String.format(getString(R.string.meeting), date, time));

        mLocationLay.setVisibility(TextUtils.isEmpty(mAppointment.mLocation) ? View.GONE : View.VISIBLE);
        mLocationTv.setText(mAppointment.mLocation);

        // An empty or null status skips the switch and leaves the visibilities as they were.
        if (!Utils.isEmptyString(mAppointment.mStatus)) {

            switch (mAppointment.mStatus) {
                // In progress: the options stay visible, but delay is hidden and the completion
                // prompt is removed.
                case "IN_PROGRESS":
                    findViewById(R.id.bottom_option_lay).setVisibility(View.VISIBLE);
                    findViewById(R.id.delay_btn).setVisibility(View.GONE);
                    mStatusTv.setVisibility(View.GONE);
                    if (mMeetingCompleteLay.getVisibility() == View.VISIBLE) {
                        mMeetingCompleteLay.setVisibility(View.GONE);
                    }
                    break;

                // Completed and cancelled both hide the options and show the status label and the
                // result area; they differ in colour, and only completed offers add-task to
                // non-clients.
                case "COMPLETED":
                    findViewById(R.id.bottom_option_lay).setVisibility(View.GONE);
                    mStatusTv.setText(mAppointment.mStatus);
                    mStatusTv.setBackgroundColor(ContextCompat.getColor(this, R.color.textPositive));
                    mStatusTv.setVisibility(View.VISIBLE);
                    if (!isClient) {
                        mAddTask.setVisibility(View.VISIBLE);
                    }
                    findViewById(R.id.result_lay).setVisibility(View.VISIBLE);
                    if (mMeetingCompleteLay.getVisibility() == View.VISIBLE) {
                        mMeetingCompleteLay.setVisibility(View.GONE);
                    }
                    break;

                case "CANCELLED":
                    mStatusTv.setText(mAppointment.mStatus);
                    mStatusTv.setBackgroundColor(ContextCompat.getColor(this, R.color.textNegative));
                    findViewById(R.id.bottom_option_lay).setVisibility(View.GONE);
                    mStatusTv.setVisibility(View.VISIBLE);
                    findViewById(R.id.result_lay).setVisibility(View.VISIBLE);
                    if (mMeetingCompleteLay.getVisibility() == View.VISIBLE) {
                        mMeetingCompleteLay.setVisibility(View.GONE);
                    }
                    break;

                // Any other status shows the options. For non-clients, the completion prompt
                // replaces the options once TimeUtils.isTimeGreaterThanCurrent accepts the end
                // date. The end date gets the same parseUtcToStandard fallback as the display
                // text, and an unparseable date leaves the options shown.
                default:

                    findViewById(R.id.bottom_option_lay).setVisibility(View.VISIBLE);
                    mStatusTv.setVisibility(View.GONE);
                    if (!Utils.isEmptyString(mAppointment.mEndDate)) {
                        Date endDate = TimeUtils.parseUtcToDate(mAppointment.mEndDate);
                        if(endDate == null) {
                            endDate = TimeUtils.parseUtcToDate(TimeUtils.parseUtcToStandard(mAppointment.mEndDate));
                        }

                        if (!isClient && null != endDate && TimeUtils.isTimeGreaterThanCurrent(endDate)) {
                            mMeetingCompleteLay.setVisibility(View.VISIBLE);
                            findViewById(R.id.bottom_option_lay).setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }

        // This runs on every populateData call; the IS_DELAY extra opens the delay dialog only on
        // the first data refresh.
        if (isDelay) {
            isDelay = false;
            showDelayDialog();
        }

        // Contacts are loaded by local id, and also by server id when there is no local id. The
        // observer registered in initViews receives either list, and observing again with the same
        // observer and owner adds no second registration.
        appointmentViewModel.fetchAllApptContact(mApptLocalId);

        if(mApptLocalId != 0){
            appointmentViewModel.contactEntityList.observe(this,contactEntityListObserver);
        }else{
            appointmentViewModel.fetchAllApptContactUsingApptId(mApptId);
        }


    }

    /**
     * Shows every contact of the appointment on one comma-separated line: names "Ann" and "Bo"
     * build "Ann, Bo, ", which is displayed as "Ann, Bo". A null or empty list leaves the client
     * text unchanged.
     */
    Observer<List<ContactEntity>> contactEntityListObserver = new Observer<List<ContactEntity>>() {
        @Override
        public void onChanged(@Nullable List<ContactEntity> contactEntities) {
            Log.i(TAG, "onChanged: " + gson.toJson(contactEntities));

            if(!Utils.isEmptyList(contactEntities)){
                StringBuilder sb = new StringBuilder();

                for(int i =0; i<contactEntities.size();i++){
                    sb.append(contactEntities.get(i).mName);
                    sb.append(", ");
                }

                // drop the trailing separator
                mClientTv.setText(sb.substring(0, sb.length() - 2));

            }


        }
    };



    /**
     * On task list response event
     *
     * @param taskListResponseEvent
     */
    @Subscribe
    public void onEvent(TaskListResponseEvent taskListResponseEvent) {
        // Any task list response posted on the bus while this screen is registered closes it with
        // RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Each call builds a new dialog and replaces mAlertDialog. The four minute buttons go to
     * onClick, which records the minutes, sends the delay and dismisses this dialog through
     * mAlertDialog.
     */
    private void showDelayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.layout_appt_delay_dialog, null);
        builder.setView(dialogView);

        dialogView.findViewById(R.id.mins_15).setOnClickListener(this);
        dialogView.findViewById(R.id.mins_30).setOnClickListener(this);
        dialogView.findViewById(R.id.mins_45).setOnClickListener(this);
        dialogView.findViewById(R.id.mins_60).setOnClickListener(this);

        mAlertDialog = builder.create();
        mAlertDialog.setCancelable(true);
        mAlertDialog.show();
    }


    /**
     * appointment response event
     *
     * @param appointment
     */
    @Subscribe
    public void onEvent(UpcomingAppointmentResponseEvent.Appointment appointment) {

        // An appointment posted on the bus replaces the displayed one and rebuilds the request
        // values the same way populateAppointmentPostValue does; a null event still redraws the
        // current data and hides progress.
        if (appointment != null) {
            mAppointment = appointment;
            mPostAppointmentValues = new AddAppointmentPostValues.Appointment();
            mPostAppointmentValues.mStatus = mAppointment.mStatus;
            mPostAppointmentValues.mName = mAppointment.mName;
            mPostAppointmentValues.mEndDate = mAppointment.mEndDate;
            mPostAppointmentValues.mStartDate = mAppointment.mStartDate;
            mPostAppointmentValues.mCaseId = "" + mAppointment.mCaseId;
            mPostAppointmentValues.mContactId = mAppointment.mContactId;
            mPostAppointmentValues.mContactName = mAppointment.mContactName;
            mPostAppointmentValues.mDescription = mAppointment.mDescription;
            mPostAppointmentValues.mLocation = mAppointment.mLocation;
            mPostAppointmentValues.mRefNumber = mAppointment.mRefNumber;

            if (!Utils.isEmptyList(appointment.mNotes)) {
                mPostAppointmentValues.mNotes = mAppointment.mNotes;
            }

        }

        populateData();
        hideProgress();
    }


    /**
     * Handle error
     *
     * @param errorResponseEvent
     */
    @Subscribe
    public void onEvent(ErrorResponseEvent errorResponseEvent) {
        // Progress is hidden only for the "appt_detail" and "delete_appt" error types; other error
        // events have no effect here.
        if (null != errorResponseEvent) {
            if (errorResponseEvent.getErrorType().equals("appt_detail")) {
                hideProgress();
            }

            if (errorResponseEvent.getErrorType().equals("delete_appt")) {
                hideProgress();
            }
        }
    }

    /**
     * Handle internet disconnection event
     *
     * @param state
     */
    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState state) {
        // On disconnect the screen redraws from the appointment already in memory; progress is
        // hidden for every connectivity change.
        if (state == NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED) {
            populateData();
        }
        hideProgress();
    }

    /**
     * Delete appointment
     *
     * @param responseEvent
     */
    @Subscribe
    public void onEvent(DeleteAppointmentResponseEvent responseEvent) {
        // A delete response closes the screen with RESULT_OK so the caller can react.
        hideProgress();
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe
    public void onEvent(DelayAppointmentResponseEvent delayAppointmentResponseEvent) {
        // Confirms the delay in a dialog whose OK button closes the screen.
        showAppointmentDelayedDialog(getString(R.string.appointment_delayed));
    }

    @Subscribe
    public void onEvent(CompleteAppointmentResponseEvent completeAppointmentResponseEvent){
        // A completion response only hides the yes/no prompt.
        mMeetingCompleteLay.setVisibility(View.GONE);
    }

    /**
     * Needs mAppointment and mAlertDialog set, which holds when the delay was started from the
     * chooser. The dialog is not cancelable, so the OK button, which sets RESULT_OK and finishes,
     * is the way out.
     */
    private void showAppointmentDelayedDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.layout_appt_created_dialog, null);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.ok_label, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(RESULT_OK);
                finish();
            }
        });

        TextView mTitleTv = dialogView.findViewById(R.id.dialog_title);
        TextView mDateTv = dialogView.findViewById(R.id.booked_time);
        TextView mClientTv = dialogView.findViewById(R.id.booked_client);
        TextView mLocationTv = dialogView.findViewById(R.id.booked_location);

        mTitleTv.setText(message);
        //update start date and display
        mAppointment.mStartDate = TimeUtils.delayTime(mAppointment.mStartDate, mRequestedDelay) + "";
        mDateTv.setText(TimeUtils.parseDateWithSlashToDisplay(mAppointment.mStartDate));
        mClientTv.setText(mAppointment.mContactName);

        // The case row here depends only on the reference number, unlike the case line in
        // populateData.
        if (Utils.isEmptyString(mAppointment.mRefNumber)) {
            dialogView.findViewById(R.id.case_no_lay).setVisibility(View.GONE);
        } else {
            TextView mCaseNoTv = dialogView.findViewById(R.id.booked_case_no);
            mCaseNoTv.setText(mAppointment.mRefNumber);
        }

        if (Utils.isEmptyString(mAppointment.mLocation)) {
            dialogView.findViewById(R.id.location_lay).setVisibility(View.GONE);
        } else {
            mLocationTv.setText(mAppointment.mLocation);
        }

        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();

        // Closes the chooser in case it is still showing.
        mAlertDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching a destroyed activity; disposing cancels
        // pending delay and status subscriptions.
        ObdeTiaApplication.getBus().unregister(this);

        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.delay_btn:
                // Ignored until an appointment has loaded, since the delay handlers read
                // mAppointment.
                if (mAppointment == null) break;
                Log.i(TAG, "onClick: delay dialog");
                showDelayDialog();
                break;

            case R.id.cancel_btn:
                // Asks for confirmation first; Yes cancels by local id, and only once request
                // values exist.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_AlertDialog);
                builder.setTitle(getString(R.string.cancel_appt_label));
                builder.setMessage(getString(R.string.sure_cancel_meeting));
                builder.setNegativeButton(getString(R.string.no_label), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(getString(R.string.yes_label), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(mPostAppointmentValues != null)
                            detailViewModel.cancelAppointment(mApptLocalId);

                    }
                });
                builder.create().show();
                break;

            case R.id.reschedule_btn:

                // Opens the editor in reschedule mode; onActivityResult passes its OK result on to
                // this screen's caller.
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_reschedule", Boolean.TRUE);
                bundle.putParcelable("appt", mAppointment);
                bundle.putLong(EXTRA_APPT_LOCAL_ID, mApptLocalId);
                NewAppointmentActivity.startForResult(this, bundle);
                break;

            case R.id.bookNext:
                // Opens the editor prefilled from this appointment to book another one.
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("is_book_again", Boolean.TRUE);
                bundle2.putParcelable("appt", mAppointment);
                bundle2.putLong("extra_appt_local_id", mApptLocalId);
                bundle2.putBoolean("is_book_again", true);
                NewAppointmentActivity.startForResult(this, bundle2);
                break;


            case R.id.add_task:
                // Opens task creation with this appointment attached.
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean(NewTaskActivity.IS_FROM_MEETING, Boolean.TRUE);
                bundle3.putParcelable(NewTaskActivity.EXTRA_APPT, mAppointment);
                NewTaskActivity.startForResult(this, bundle3);
                break;

            case R.id.view_map:
                // Uri.encode escapes the location, so "12 Main St" goes into the web map search
                // query as "12%20Main%20St"; the URL is opened by whatever app handles
                // ACTION_VIEW.
                if (mAppointment == null) break;
                String address = mAppointment.mLocation;
                String geoUri = "http://maps.google.co.in/maps?q=" + Uri.encode(address);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                startActivity(intent);
                break;

            case R.id.mins_15:
                // The minutes are stored before the request because the confirmation dialog reads
                // them later. The entity and the current start and end strings go to delayAppt,
                // and the chooser is dismissed at once; the other minute buttons below differ only
                // in the value.
                mRequestedDelay = 15;
                detailViewModel.delayAppt(appointment,mRequestedDelay, mAppointment.mStartDate,
                        mAppointment.mEndDate).subscribe(postApptObserver);
                mAlertDialog.dismiss();
                break;

            case R.id.mins_30:
                mRequestedDelay = 30;
                detailViewModel.delayAppt(appointment,mRequestedDelay, mAppointment.mStartDate,
                        mAppointment.mEndDate).subscribe(postApptObserver);
                mAlertDialog.dismiss();
                break;

            case R.id.mins_45:
                mRequestedDelay = 45;
                detailViewModel.delayAppt(appointment,mRequestedDelay, mAppointment.mStartDate,
                        mAppointment.mEndDate).subscribe(postApptObserver);
                mAlertDialog.dismiss();
                break;

            case R.id.mins_60:
                mRequestedDelay = 60;
                detailViewModel.delayAppt(appointment,mRequestedDelay, mAppointment.mStartDate,
                        mAppointment.mEndDate).subscribe(postApptObserver);
                mAlertDialog.dismiss();
                break;

            case R.id.yes_btn:
                // The yes button sends true and the no button sends false;
                // subscribeOn(Schedulers.io()) runs the status edit off the main thread.
                detailViewModel.editAppointmentStatus(mApptLocalId, true)
                        .subscribeOn(Schedulers.io()).subscribe(postApptObserver);
                break;

            case R.id.no_btn:
                detailViewModel.editAppointmentStatus(mApptLocalId, false)
                        .subscribeOn(Schedulers.io()).subscribe(postApptObserver);
                break;

            default:
                break;

        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }


    /**
     * Shared by the delay and status Singles. Each subscription's Disposable goes into
     * compositeDisposable, the Integer result is unused, and errors are only logged.
     */
    SingleObserver<Integer> postApptObserver = new SingleObserver<Integer>() {
        @Override
        public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
        }

        @Override
        public void onSuccess(Integer integer) {

        }
        @Override
        public void onError(Throwable e) {
            LogUtils.logException(e);
        }
    };



    /**
     * On an OK response to postAppt, the sync flag on the held entity is cleared and saved, so a
     * later apptObserver pass with this entity does not post it again. Other codes and a null
     * response leave the flag set.
     */
    private Observer<Response<ResponseBody>> responseObserver = new Observer<Response<ResponseBody>>() {
        @Override
        public void onChanged(@Nullable Response<ResponseBody> responseBodyResponse) {
            if(responseBodyResponse != null && (responseBodyResponse.code() == Params.StatusCode.OK)){
                appointment.mSyncPending = false;
                detailViewModel.updateAppt(appointment);
            }
        }
    };

    private Observer<String> errorMessageObserver = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            // Shows each error message the view model publishes as a snackbar.
            showSnackBar(s);
        }
    };



    private Observer<AppointmentEntity> apptObserver = new Observer<AppointmentEntity>() {
        @Override
        public void onChanged(@Nullable AppointmentEntity entity) {

            // Null emissions are skipped, so the screen keeps showing whatever it last drew.
            if(entity == null) return;
            appointment = entity;
            mApptLocalId = entity.mId;
            // Converts the entity into the display model by serializing it to JSON and reading it
            // back, so only fields whose JSON names match are carried over.
            mAppointment = gson.fromJson(gson.toJson(entity), UpcomingAppointmentResponseEvent.Appointment.class);
            populateData();
            populateAppointmentPostValue();

            // A pending entity is posted only while online and only when it already has a non-zero
            // server id.
            if(NetworkChangeReceiver.isConnected(AppointmentDetailActivity.this)){
                if(entity.mSyncPending && entity.mApptId != 0)
                    detailViewModel.postAppt(entity);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For the new-appointment screen, the result and any extras from the child screen are
        // passed through to this screen's caller, and this screen closes.
        if (RESULT_OK == resultCode) {
            if (NewAppointmentActivity.REQUEST_CODE == requestCode) {

                // putExtras copies only data's extras into a fresh intent for this screen's
                // caller.
                Intent intent = new Intent();
                if (null != data) {
                    intent.putExtras(data);
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_OK);
                }

                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before super.onBackPressed finishes the activity, so the result reaches
        // the caller.
        if (mIsApptRescheduled) {
            setResult(RESULT_OK);
        }

        super.onBackPressed();
    }
}

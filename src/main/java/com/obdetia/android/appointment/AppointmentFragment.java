/*
 * Shows the home screen's appointment list and turns calendar events into appointments and tasks.
 * Appointments arrive from a cursor loader or from view-model LiveData. Each path converts its
 * rows to UpcomingAppointmentResponseEvent.Appointment and hands them to processAppointments,
 * which groups them by day, sorts the days, adds date header rows and scrolls to today. When
 * calendar Events arrive on the bus, they are matched against appointmentArrayList by event id.
 * Same-day timed events become new or edited appointments, and multi-day or all-day events are
 * kept in mGoogleTaskEventList. The task loader is then restarted so onLoadFinished can match
 * those events against stored tasks, which requires onEvent(Events) to fill that list and reset
 * oneTimeTask first.
 */
package com.obdetia.android.appointment;

import static android.app.Activity.RESULT_OK;
import static com.obdetia.android.util.ImageUtils.drawableToBitmap;
import static com.obdetia.android.util.TimeUtils.dateStrToDate;
import static com.obdetia.android.util.TimeUtils.dateTimeToDateString;
import static com.obdetia.android.util.TimeUtils.dateTimeToTimeString;
import static com.obdetia.android.util.TimeUtils.dateToListTag;
import static com.obdetia.android.util.TimeUtils.dateToddMMMYYYYFormet;
import static com.obdetia.android.util.TimeUtils.parseDDMYYYYToYYYYMMDD;
import static com.obdetia.android.util.TimeUtils.parseUtcToDateDDMMYYYY;
import static com.obdetia.android.util.TimeUtils.parseUtcToDateDDMYYYY;
import static com.obdetia.android.util.TimeUtils.parseUtcToStandard;
import static com.obdetia.android.util.TimeUtils.parseUtcToTime;
import static com.obdetia.android.util.TimeUtils.yyyyMMddToddMMyyyy;
import static com.obdetia.android.util.Utils.isEmptyList;
import static com.obdetia.android.util.Utils.isEmptyMap;
import static com.obdetia.android.util.Utils.isEmptyString;

import android.Manifest;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdetia.android.BaseFragment;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.GAManager;
import com.obdetia.android.R;
import com.obdetia.android.appointment.ViewModel.AppointmentDetailViewModel;
import com.obdetia.android.calendar.GoogleSync;
import com.obdetia.android.database.contract.AppointmentContract;
import com.obdetia.android.database.contract.TaskContract;
import com.obdetia.android.event.TimelineRefreshEvent;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.home.TimelineFragment;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.Params;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.appointments.CompleteAppointmentResponseEvent;
import com.obdetia.android.network.event.appointments.DeleteAppointmentResponseEvent;
import com.obdetia.android.network.event.appointments.EditAppointmentResponseEvent;
import com.obdetia.android.network.event.appointments.FilterAppointmentListResponseEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.event.tasks.AddTaskResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.network.postvalue.AddAppointmentPostValues;
import com.obdetia.android.network.postvalue.AddTaskPostValues;
import com.obdetia.android.notification.BaseNotificationRequestHelper;
import com.obdetia.android.room.Entities.AppointmentEntity;
import com.obdetia.android.room.db.ObdetiaRoomDatabase;
import com.obdetia.android.syncprocess.WorkRequestHelper;
import com.obdetia.android.task.NewTaskActivity;
import com.obdetia.android.task.NewTaskActivityController;
import com.obdetia.android.util.Constants;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.DeviceUtils;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.PermissionUtility;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Controls the home page Appointment Listing
 */
public class AppointmentFragment
        extends BaseFragment
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        UpcomingAppointmentRecyclerAdapter.OnUpcomingAppointmentItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = "vvAppointmentFragment";
    /**
     * Host activity, cast in onAttach and nulled in onDetach, so it is only usable between those
     * two callbacks; used for tab hiding, the connectivity check in apptObserver, calendar
     * permission forwarding and appointment reloads.
     */
    private HomeActivity mHomeActivity;
    private Button mRetryButton, mJumpUpBtn, mJumpDownBtn;
    private View mNoDataLay;
    private TextView mNoDataTextView;
    private View mErrorImage;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mApptListRecyclerView;
    private FloatingActionButton mDemobtn;
    private UpcomingAppointmentRecyclerAdapter mUpcomingAppointmentRecyclerAdapter;
    /**
     * Loader ids told apart in onCreateLoader and onLoadFinished; onCreateLoader builds the task
     * query for any id other than APP_APPT_LOADER_ID.
     */
    public static final int APP_APPT_LOADER_ID = 740;
    public static final int TASK_LOADER = 741;
    public static final String EXTRA_APPT_ID = "extra_appt_id";
    private FabSpeedDial mCreatebtn;
    /**
     * The recycler's own LinearLayoutManager, captured in initViews so the jump buttons can scroll
     * without fetching it again.
     */
    LinearLayoutManager manager;
    /**
     * Adapter position of today's date header, written by processAppointments and read by the jump
     * buttons and by the first scroll listener in initViews.
     */
    private int position;
    private LinearLayout mCreateView;
    private FloatingActionButton mGoogleSync;
    /**
     * First visible position seen at the previous scroll-state change; the second scroll listener
     * compares against it to tell scrolling down from scrolling up.
     */
    private int tabposition;
    private FrameLayout myLayout;
    private int toolbarposition;
    private FloatingActionsMenu mFabMenu;
    private ProgressBar mProgressBar;

    /**
     * Gate that lets the task pass in onLoadFinished run once per calendar result: onEvent(Events)
     * sets it to true, and onLoadFinished clears it before processing, so a later reload of the
     * task cursor does not post the same tasks again.
     */
    private boolean oneTimeTask = true;
    /**
     * isVisible remembers a visibility hint that arrived before the views existed, and
     * isAllViewInitialized marks that initViews has finished; initViews replays a remembered hint,
     * and hiding the fragment resets isAllViewInitialized to false.
     */
    private boolean isVisible = false;
    private boolean isAllViewInitialized = false;
    private boolean databaseCalled = false;
    /**
     * Read from preferences at the start of initViews, before the adapter is built, because the
     * adapter takes it; when true the create button is hidden.
     */
    private boolean isClient = false;
    /**
     * Appended after the cursor rows in onLoadFinished, so these entries are shown even when the
     * cursor is empty.
     */
    ArrayList<UpcomingAppointmentResponseEvent.Appointment> mUnsyncedApptArrayList = new ArrayList<>();
    /**
     * Working list rebuilt by onLoadFinished and apptListObserver; onEvent(Events) matches
     * calendar events against it by mGoogleEventId, so it must hold the current appointments when
     * a sync result arrives or every event looks new.
     */
    ArrayList<UpcomingAppointmentResponseEvent.Appointment> appointmentArrayList = new ArrayList<>();
    /**
     * Used both as an activity request code in onActivityResult and as a permission request code
     * in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_READCALENDAR = 15;
    private static final String[] SCOPES = {"https://www.googleapis.com/auth/calendar.readonly"};
    /**
     * Created by performCalendarSync and performSyncWithAnotherAcc; onActivityResult resumes the
     * fetch on this same instance after the account picker or authorization screen returns.
     */
    private GoogleSync googleSync;
    private static Boolean isSyncStart = false;
    private static boolean isGetLast;

    /**
     * The injected fields are filled by the app component in onCreate, so they are null before
     * that; setUserVisibleHint checks mAccountPreferenceUtils for this reason.
     */
    @Inject
    AccountPreferenceUtils mAccountPreferenceUtils;

    @Inject
    AppointmentDetailController mController;

    /**
     * Creates appointments in one batch and edits them one by one from calendar events in
     * onEvent(Events).
     */
    @Inject
    AddAppointmentController mAddAppointmentController;
    private ObdetiaRoomDatabase roomDatabase;

    /**
     * Calendar events that are not single-day timed events, that is multi-day timed events and
     * all-day events; rebuilt on each non-null Events result and consumed by the task pass in
     * onLoadFinished.
     */
    private ArrayList<com.google.api.services.calendar.model.Event> mGoogleTaskEventList;
    private Handler handler;

    /**
     * Assigns new tasks and edits matched tasks during the task pass in onLoadFinished.
     */
    @Inject
    NewTaskActivityController mTaskController;
    /**
     * Holds the subscription handed to postApptObserver in onSubscribe.
     */
    private CompositeDisposable compositeDisposable;
    ArrayList<UpcomingAppointmentResponseEvent.Appointment> mAppointmentArrayList;


    /**
     * Source of the appointment, response and error LiveData observed in onViewCreated, and the
     * target for posting, updating, status edits and cancellation by local id.
     */
    AppointmentDetailViewModel detailViewModel;
    private Gson gson;

    Observer<List<AppointmentEntity>> unSyncedObserver = new Observer<List<AppointmentEntity>>() {
        @Override
        public void onChanged(@Nullable List<AppointmentEntity> appointmentEntities) {
        }
    };
    private AppointmentViewModel apptViewModel;
    /**
     * Last entity delivered by apptObserver; the response observer marks this object as synced, so
     * a response is expected only after apptObserver has stored an appointment.
     */
    private AppointmentEntity appointment;

    /**
     * When the detail view model publishes an entity, it is kept in appointment and, if the device
     * is online and the entity still has mSyncPending set, it is posted; the response observer
     * then clears the flag on success.
     */
    private Observer<AppointmentEntity> apptObserver = new Observer<AppointmentEntity>() {
        @Override
        public void onChanged(@Nullable AppointmentEntity appointmentEntity) {
            if (appointmentEntity != null) {
                appointment = appointmentEntity;
                if (NetworkChangeReceiver.isConnected(mHomeActivity) && appointmentEntity.mSyncPending) {
                    detailViewModel.postAppt(appointmentEntity);
                }
            }
        }
    };

    /**
     * The cast throws ClassCastException if the fragment is attached to any activity other than
     * HomeActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mHomeActivity = ((HomeActivity) context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ObdeTiaApplication.getBus().register(this);
        // Injection must run before the three injectDependencies calls, because those controllers
        // are the injected fields and are null until now.
        ObdeTiaApplication.getAppComponent().inject(this);
        mController.injectDependencies(getActivity());
        mTaskController.injectDependencies(getActivity());
        mAddAppointmentController.injectDependencies(getActivity());
        roomDatabase = ObdeTiaApplication.getRoomDatabase();
        compositeDisposable = new CompositeDisposable();
        handler = new Handler();
        gson = new Gson();
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appointment, container, false);
    }

    /**
     * initViews runs before any observer is registered, because the observers reach
     * processAppointments, which uses the adapter and the recycler view built there.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Both view models are scoped to this fragment, so they survive configuration changes
        // while it does.
        apptViewModel = ViewModelProviders.of(this).get(AppointmentViewModel.class);
        detailViewModel = ViewModelProviders.of(this).get(AppointmentDetailViewModel.class);
        detailViewModel.getResponseData().observe(this, response);
        detailViewModel.getErroMessage().observe(this, errorMessage);
        detailViewModel.getAppointment().observe(this, apptObserver);

        // Observing keeps the unsynced list LiveData active for the lifetime of this fragment's
        // lifecycle owner.
        apptViewModel.getUnSyncedApptList().observe(this, unSyncedObserver);

        apptViewModel.getAllAppointment().observe(this, apptListObserver);
        initNoData(view);

        apptViewModel.upcommingApptList.observe(this, upCommingApptList);

        // Starts the view model's appointment load only after every observer above is registered.
        apptViewModel.getAllAppts();

    }


    /**
     * The appointment query returns the full column set sorted by start_datetime ascending; the
     * task query has no selection and no sort order.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == APP_APPT_LOADER_ID) {
            return new CursorLoader(getContext(),
                    AppointmentContract.CONTENT_URI,
                    AppointmentContract.ColumnNames.COLUMN_NAMES_FULL,
                    "",
                    null,
                    "start_datetime ASC ");
        } else {
            return new CursorLoader(getContext(),
                    TaskContract.CONTENT_URI,
                    TaskContract.ColumnNames.COLUMN_NAMES_FULL,
                    null,
                    null,
                    null);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (loader.getId() == 739) {
            mUpcomingAppointmentRecyclerAdapter.getData().clear();
        }
    }


    /**
     * Handles the two loaders: appointment rows are rebuilt into appointmentArrayList and
     * displayed, and task rows are compared with the collected calendar events to create or edit
     * tasks.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Set on every load, whichever loader finished.
        databaseCalled = true;
        if (loader.getId() == APP_APPT_LOADER_ID) {
            // Refresh spinner, progress and error layout are cleared before the cursor is
            // inspected, so they reset even when it is empty.
            mSwipeRefreshLayout.setRefreshing(false);
            hideProgress();
            hideErrorMessage();
            // moveToFirst is false for an empty cursor, so the do-while below always starts on a
            // real row.
            if (!CursorUtils.isCursorEmpty(cursor) && cursor.moveToFirst()) {

                // Static flag recording that appointment rows have been loaded once; while it is
                // true, a later empty cursor does not show the no-appointments message.
                HomeActivity.oneTime = true;

                // Cleared before rebuilding so repeated loads replace the list instead of
                // appending duplicates.
                if (!Utils.isEmptyList(appointmentArrayList)) {
                    appointmentArrayList.clear();
                }


                // Column indices are looked up once outside the loop; getColumnIndex returns -1
                // for an absent name, so each name must be part of COLUMN_NAMES_FULL.
                int id_col = cursor.getColumnIndex("appointment_id");
                int name_col = cursor.getColumnIndex("name");
                int caseId_col = cursor.getColumnIndex("case_id");
                int userId_col = cursor.getColumnIndex("user_id");
                int caseNumber_col = cursor.getColumnIndex("case_number");
                int refNumber_col = cursor.getColumnIndex("ref_no");
                int description_col = cursor.getColumnIndex("description");
                int start_col = cursor.getColumnIndex("start_datetime");
                int end_col = cursor.getColumnIndex("end_datetime");
                int contactId_col = cursor.getColumnIndex("contact_id");
                int contactName_col = cursor.getColumnIndex("contact_name");
                int status_col = cursor.getColumnIndex("status");
                int location_col = cursor.getColumnIndex("location");
                int note_col = cursor.getColumnIndex("notes");
                int caseType_col = cursor.getColumnIndex("case_type");
                int googleEventIdCol = cursor.getColumnIndex("google_cal_event_id");
                Gson gson = new Gson();
                do {
                    UpcomingAppointmentResponseEvent.Appointment appointment = new UpcomingAppointmentResponseEvent.Appointment();

                    appointment.mId = cursor.getLong(id_col);
                    appointment.mName = cursor.getString(name_col);
                    appointment.mCaseId = cursor.getLong(caseId_col);
                    appointment.mUserId = cursor.getString(userId_col);
                    appointment.mCaseNumber = cursor.getString(caseNumber_col);
                    appointment.mRefNumber = cursor.getString(refNumber_col);
                    appointment.mDescription = cursor.getString(description_col);
                    appointment.mStartDate = cursor.getString(start_col);
                    appointment.mEndDate = cursor.getString(end_col);
                    appointment.mContactId = cursor.getLong(contactId_col);
                    appointment.mContactName = cursor.getString(contactName_col);
                    appointment.mStatus = cursor.getString(status_col);
                    appointment.mLocation = cursor.getString(location_col);
                    appointment.mCaseType = cursor.getString(caseType_col);
                    appointment.mGoogleEventId = cursor.getString(googleEventIdCol);

                    // Notes are stored as a JSON array of strings, for example ["call
                    // first","bring forms"] becomes a two-element list; Gson returns null for a
                    // null column value.
                    appointment.mNotes = gson.fromJson(cursor.getString(note_col),
                            new TypeToken<ArrayList<String>>() {
                            }.getType());

                    appointmentArrayList.add(appointment);
                } while (cursor.moveToNext());
                // Unsynced entries go after the cursor rows; processAppointments regroups
                // everything by day, so within one day they follow the stored rows.
                if (!Utils.isEmptyList(mUnsyncedApptArrayList)) {
                    appointmentArrayList.addAll(mUnsyncedApptArrayList);
                }
                processAppointments(appointmentArrayList);
            } else {

                // Empty cursor: the list is still cleared so stale rows from a previous load are
                // not reused.
                if (!Utils.isEmptyList(appointmentArrayList)) {
                    appointmentArrayList.clear();
                }

                // Unsynced entries alone are enough to show a list when the table is empty.
                if (!Utils.isEmptyList(mUnsyncedApptArrayList)) {
                    appointmentArrayList.addAll(mUnsyncedApptArrayList);
                    processAppointments(appointmentArrayList);
                } else if (!HomeActivity.oneTime) {
                    // Shown only when nothing has loaded yet, because HomeActivity.oneTime stays
                    // true after the first non-empty load.
                    noData(getString(R.string.no_appointment), Boolean.FALSE,
                            Constants.ErrorConstant.APPOINTMENT);
                }
            }


        } else if (loader.getId() == TASK_LOADER) {
            // Runs once per calendar result; oneTimeTask is cleared immediately so a cursor reload
            // triggered by the tasks created below does not repeat the pass.
            if (oneTimeTask) {
                oneTimeTask = false;
                if (!CursorUtils.isCursorEmpty(cursor) && cursor.moveToFirst()) {

                    // Task column indices are looked up once and reused for every calendar event's
                    // scan of the cursor.
                    int googleEventIdCol = cursor.getColumnIndex("google_cal_event_id");
                    int taskid_col = cursor.getColumnIndex("task_id");
                    int start_datetime_col = cursor.getColumnIndex("start_datetime");
                    int due_datetime_col = cursor.getColumnIndex("due_datetime");
                    int description_col = cursor.getColumnIndex("description");
                    int name_col = cursor.getColumnIndex("name");

                    // With no collected events there is nothing to compare, so the loop body is
                    // skipped.
                    if (!Utils.isEmptyList(mGoogleTaskEventList)) {
                        // Each event scans every stored task; the outer loop order is the order
                        // the events appeared in the Events result.
                        for (com.google.api.services.calendar.model.Event event : mGoogleTaskEventList) {

                            // Rewinds the cursor because the inner do-while leaves it past the
                            // last row after each event.
                            cursor.moveToFirst();

                            // Per-event results of the scan: isSkip for a match that was never
                            // edited, isExist for any match, isUpdated for a changed match, and
                            // priviousTaskId for the matched task.
                            boolean isUpdated = false;
                            boolean isExist = false;
                            String priviousTaskId = "";
                            boolean isSkip = false;
                            DateTime createdTime = event.getCreated();
                            DateTime updatedTime = event.getUpdated();


                            // Created and updated times are reduced to time strings only so they
                            // can be compared for equality; the skip test below treats a missing
                            // timestamp as never edited.
                            String latestCreatedTime = null, latestUpdatedTime = null;

                            if (createdTime != null) {
                                latestCreatedTime = dateTimeToTimeString(event.getCreated());
                            }

                            if (updatedTime != null) {
                                latestUpdatedTime = dateTimeToTimeString(event.getUpdated());
                            }

                            // Each row is turned into a Task so checkTaskIsUpdatedOrNot can
                            // compare dates, description and name against the event.
                            do {

                                TaskListResponseEvent.Task task = new TaskListResponseEvent.Task();
                                String eventId = cursor.getString(googleEventIdCol);
                                String taskid = cursor.getString(taskid_col);
                                task.setStartDateTime(cursor.getString(start_datetime_col));
                                task.setDueDateTime(cursor.getString(due_datetime_col));
                                task.setDescription(cursor.getString(description_col));
                                task.setName(cursor.getString(name_col));


                                // Matching is by google_cal_event_id, ignoring case; rows without
                                // an event id never match.
                                if (eventId != null && eventId.equalsIgnoreCase(event.getId())) {
                                    // never edited on the calendar side (or no timestamps): nothing to sync
                                    if (Utils.isEmptyString(latestCreatedTime) || Utils.isEmptyString(latestUpdatedTime)
                                            || latestCreatedTime.equalsIgnoreCase(latestUpdatedTime)) {
                                        isSkip = true;
                                        break;
                                    }

                                    // When several rows share the event id, the last matching row
                                    // decides isUpdated and priviousTaskId.
                                    isUpdated = checkTaskIsUpdatedOrNot(event, task);
                                    priviousTaskId = taskid;
                                    isExist = true;
                                }

                            } while (cursor.moveToNext());


                            // The post model is built for every event, including skipped and
                            // unchanged ones, and is then used only for a create or an edit.
                            AddTaskPostValues.Task taskPostValueModel = getTaskPostValueModel(event);

                            ArrayList<Uri> mAtachmentUriList = new ArrayList<>();


                            // Outcome per event: a matched but never-edited event does nothing, an
                            // unmatched event is assigned as a new task, a matched and changed
                            // event edits the matched task id, and a matched unchanged event does
                            // nothing.
                            if (!isSkip) {
                                if (!isExist) {
                                    mTaskController.assignNewTask(getContext(), taskPostValueModel, mAtachmentUriList);

                                } else if (isUpdated) {
                                    mTaskController.editTask(getContext(), taskPostValueModel, mAtachmentUriList, priviousTaskId);
                                }
                            }

                        }
                    }
                } else {
                    // No stored tasks: every collected calendar event is assigned as a new task,
                    // without matching or skipping.
                    for (com.google.api.services.calendar.model.Event googleTaskEvent : mGoogleTaskEventList) {
                        AddTaskPostValues.Task taskPostValueModel = getTaskPostValueModel(googleTaskEvent);
                        ArrayList<Uri> mAtachmentUriList = new ArrayList<>();
                        mTaskController.assignNewTask(getContext(), taskPostValueModel, mAtachmentUriList);
                    }
                }
            }
        }
    }

    /**
     * Builds the adapter's flat list: appointments are bucketed by start day, the days are sorted
     * ascending, and each day contributes one header row followed by its appointments. Today's
     * header position is then stored and scrolled to.
     */
    private void processAppointments(ArrayList<UpcomingAppointmentResponseEvent.Appointment> appointmentArrayList) {
        LinkedHashMap<String, ArrayList<UpcomingAppointmentResponseEvent.Appointment>> upcomingDatesMap = new LinkedHashMap<>();

        for (UpcomingAppointmentResponseEvent.Appointment appointment :
                appointmentArrayList) {

            // The day key comes from parseUtcToDateDDMMYYYY; if that yields an empty string, the
            // value is normalised with parseUtcToStandard and parsed again, so both timestamp
            // forms land in the same bucket.
            String startDate = parseUtcToDateDDMMYYYY(appointment.mStartDate);
            if (isEmptyString(startDate)) {
                startDate = parseUtcToDateDDMMYYYY(parseUtcToStandard(appointment.mStartDate));
            }
            // All three branches add the appointment to its day's bucket and create the bucket if
            // it is missing; appointments keep their input order within a day.
            if (isEmptyMap(upcomingDatesMap)) {
                ArrayList<UpcomingAppointmentResponseEvent.Appointment> dayAppointments = new ArrayList<>();
                dayAppointments.add(appointment);
                upcomingDatesMap.put(startDate, dayAppointments);
            } else {
                if (upcomingDatesMap.containsKey(startDate)) {
                    ArrayList<UpcomingAppointmentResponseEvent.Appointment> dayAppointments = upcomingDatesMap.get(startDate);
                    dayAppointments.add(appointment);
                    upcomingDatesMap.put(startDate, dayAppointments);
                } else {
                    ArrayList<UpcomingAppointmentResponseEvent.Appointment> dayAppointments = new ArrayList<>();
                    dayAppointments.add(appointment);
                    upcomingDatesMap.put(startDate, dayAppointments);
                }
            }
        }

        // sort the dates in Ascending Order
        ArrayList<UpcomingAppointmentResponseEvent.Appointment> appointments = new ArrayList<>();
        // Keys are parsed back to Date so the sort is chronological; sorting day-first strings
        // would put the 2nd of a later month before the 3rd of an earlier one.
        List<java.util.Date> dates = new ArrayList<>();
        Set<String> set = upcomingDatesMap.keySet();
        for (String date : set) {
            dates.add(dateStrToDate(date));
        }
        Collections.sort(dates);

        List<String> stringDates = new ArrayList<>();
        for (java.util.Date date : dates) {
            // The sorted dates are formatted again and used as map keys at the get below, so
            // dateToddMMMYYYYFormet must produce exactly the text parseUtcToDateDDMMYYYY produced,
            // or the bucket lookup returns null.
            stringDates.add(dateToddMMMYYYYFormet(date));
        }

        // todayIndex is the adapter position of today's header row, counting both header and
        // appointment rows. For example, with 2 appointments yesterday, today's header sits at
        // adapter position 3 and todayIndex is 3.
        int todayIndex = 0;
        if (!Utils.isEmptyList(stringDates)) {
            int i = 0;
            for (String date : stringDates) {
                UpcomingAppointmentResponseEvent.Appointment dateAppointment =
                        new UpcomingAppointmentResponseEvent.Appointment();
                // Header rows are Appointment objects flagged with mIsDateItemType, and their
                // mDate holds the list tag made by dateToListTag.
                dateAppointment.mIsDateItemType = true;
                dateAppointment.mDate = dateToListTag(date);
                appointments.add(dateAppointment);

                if (dateAppointment.mDate.equalsIgnoreCase("today")) {
                    // If no day is tagged today, todayIndex stays 0 and the list scrolls toward
                    // the top.
                    todayIndex = appointments.size() - 1;
                }
                ArrayList<UpcomingAppointmentResponseEvent.Appointment> dayAppointments = upcomingDatesMap.get(date);

                for (UpcomingAppointmentResponseEvent.Appointment appointment : dayAppointments) {
                    i++;
                    appointments.add(appointment);
                }
            }
        }


        // An empty result, which happens only when the input list was empty, shows the
        // no-appointments message instead of touching the adapter.
        if (!isEmptyList(appointments)) {
            hideNoData();
            mUpcomingAppointmentRecyclerAdapter.addData(appointments);

            // The later scrollToPositionWithOffset decides where the list ends up: it puts the row
            // above today's header 30 pixels below the top, for example row 2 when todayIndex is
            // 3, so the previous row stays in view.
            position = todayIndex;
            mApptListRecyclerView.scrollToPosition(todayIndex);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mApptListRecyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(todayIndex - 1, 30);

        } else {

            noData(getString(R.string.no_appointment), Boolean.FALSE, Constants.ErrorConstant.APPOINTMENT);
        }
    }

    /**
     * On an HTTP OK reply to the post made in apptObserver, the stored appointment is marked as no
     * longer pending and saved through the view model; other codes and null replies leave it
     * pending.
     */
    private Observer<Response<ResponseBody>> response = new Observer<Response<ResponseBody>>() {
        @Override
        public void onChanged(@Nullable Response<ResponseBody> responseBodyResponse) {
            if (responseBodyResponse != null && responseBodyResponse.code() == Params.StatusCode.OK) {
                appointment.mSyncPending = false;
                detailViewModel.updateAppt(appointment);
            }
        }
    };

    /**
     * Error text from the detail view model is shown in a snackbar, with 1000 passed as its
     * duration.
     */
    private Observer<String> errorMessage = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            showSnackBar(s, 1000);
        }
    };


    /**
     * Rebuilds the list from Room entities by a Gson round trip: each entity is serialised and
     * read back as an Appointment, so only fields with matching JSON names carry over. The
     * entity's mId is then copied into mApptLocalId, which the click handlers pass on.
     */
    private Observer<List<AppointmentEntity>> apptListObserver = new Observer<List<AppointmentEntity>>() {
        @Override
        public void onChanged(@Nullable List<AppointmentEntity> appointmentEntities) {
            if (!isEmptyList(appointmentEntities)) {
                // hideNoData runs only when there were previous rows to clear; processAppointments
                // also hides it once rows exist.
                if (!isEmptyList(appointmentArrayList)) {
                    appointmentArrayList.clear();
                    hideNoData();
                }

                for (AppointmentEntity appointmentEntity : appointmentEntities) {
                    UpcomingAppointmentResponseEvent.Appointment appointment =
                            gson.fromJson(gson.toJson(appointmentEntity),
                                    UpcomingAppointmentResponseEvent.Appointment.class);
                    appointment.mApptLocalId = appointmentEntity.mId;
                    appointmentArrayList.add(appointment);
                }
                if (!Utils.isEmptyList(appointmentArrayList)) {
                    processAppointments(appointmentArrayList);
                }

            } else {
                // A null or empty entity list shows the no-appointments message; the rows already
                // in the adapter are not cleared here.
                noData(getString(R.string.no_appointment), Boolean.FALSE, Constants.ErrorConstant.APPOINTMENT);
            }
            hideProgress();
        }
    };

    /**
     * Replaces the display with the upcoming list from the view model; a null or empty list is
     * ignored and leaves the current rows in place.
     */
    private Observer<ArrayList<UpcomingAppointmentResponseEvent.Appointment>> upCommingApptList = new Observer<ArrayList<UpcomingAppointmentResponseEvent.Appointment>>() {
        @Override
        public void onChanged(@Nullable ArrayList<UpcomingAppointmentResponseEvent.Appointment> appointments) {
            if (!Utils.isEmptyList(appointments)) {
                processAppointments(appointments);
            }
        }
    };


    /**
     * Adds its subscription to compositeDisposable and logs any error; a successful result is
     * ignored.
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
     * Looks up the views, wires click, refresh and scroll listeners, creates the adapter and sets
     * up the speed-dial menu. It ends by replaying a visibility hint that arrived early.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initViews(View view) {
        isClient = mAccountPreferenceUtils.getBooleanPrefs(
                "is_client", false);

        mSwipeRefreshLayout = view.findViewById(R.id.appt_swipe_refresh_layout);

        mNoDataLay = view.findViewById(R.id.layout_no_data);
        mRetryButton = view.findViewById(R.id.error_retry);
        mNoDataTextView = view.findViewById(R.id.error_msg);
        mErrorImage = view.findViewById(R.id.error_img);
        mJumpUpBtn = (Button) view.findViewById(R.id.jump_up_btn);
        mJumpDownBtn = (Button) view.findViewById(R.id.jump_down_btn);
        mDemobtn = (FloatingActionButton) view.findViewById(R.id.demo_btn);
        mGoogleSync = (FloatingActionButton) view.findViewById(R.id.google_sync);
        mCreatebtn = (FabSpeedDial) view.findViewById(R.id.create_btn_1);
        mCreatebtn.setOnClickListener(this);
        mDemobtn.setOnClickListener(this);
        ((FloatingActionButton) view.findViewById(R.id.add_meeting_btn)).findViewById(R.id.add_meeting_btn).setOnClickListener(this);

        mRetryButton.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mJumpUpBtn.setOnClickListener(this);
        mJumpDownBtn.setOnClickListener(this);
        mGoogleSync.setOnClickListener(this);


        // setHasFixedSize tells the recycler that adapter changes do not resize the view itself.
        mApptListRecyclerView = (RecyclerView) view.findViewById(R.id.appt_recycler_view);
        mApptListRecyclerView.setHasFixedSize(true);
        mApptListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment is the adapter's item listener, so row taps and row actions arrive in the
        // onAppt* and onUpcomingAppointmentItemClick methods below.
        mUpcomingAppointmentRecyclerAdapter = new UpcomingAppointmentRecyclerAdapter(getContext(), this, isClient);
        mApptListRecyclerView.setAdapter(mUpcomingAppointmentRecyclerAdapter);
        manager = ((LinearLayoutManager) mApptListRecyclerView.getLayoutManager());
        // position starts at 0, so it becomes -1 here until processAppointments sets it to
        // today's header position. The jump buttons and the visibility checks compare against that value.
        position--;


        // Client accounts cannot create meetings, so the speed-dial create button is removed from
        // the layout.
        if (isClient) {
            mCreatebtn.setVisibility(View.GONE);
        }

        // After each scroll-state change, today's header is compared with the first visible row.
        // For example, with position 20 and first visible row 10, 15 > 10 shows jump-down; with
        // first visible row 30, 25 < 30 shows jump-up. Both buttons hide once today's header is
        // between the first and last visible rows.
        mApptListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int firstpos = layoutManager.findFirstVisibleItemPosition();
                int lastpos = layoutManager.findLastVisibleItemPosition();

                if (position - 5 > firstpos) {
                    if (mJumpUpBtn.getVisibility() == View.VISIBLE) {
                        mJumpUpBtn.setVisibility(View.GONE);
                    }
                    mJumpDownBtn.setVisibility(View.VISIBLE);
                } else if (position + 5 < firstpos) {
                    if (mJumpDownBtn.getVisibility() == View.VISIBLE) {
                        mJumpDownBtn.setVisibility(View.GONE);
                    }
                    mJumpUpBtn.setVisibility(View.VISIBLE);
                }

                if ((firstpos <= position) && position <= lastpos) {
                    if (mJumpUpBtn.getVisibility() == View.VISIBLE) {
                        mJumpUpBtn.setVisibility(View.GONE);
                    }

                    if (mJumpDownBtn.getVisibility() == View.VISIBLE) {
                        mJumpDownBtn.setVisibility(View.GONE);
                    }
                }

            }

        });

        isAllViewInitialized = true;
        // if view will take time to initialize then setUserVisible will not be called often.
        if (isVisible) {
            // setUserVisibleHint(true) now finds isAllViewInitialized set, so the delayed runnable
            // can be posted.
            setUserVisibleHint(true);
        }
        // Reset so the first scroll after building the views is measured from the top.
        tabposition = 0;

        // Hides the host's tab bar while the first visible row moves down and shows it while it
        // moves up. It samples only on scroll-state changes, so the comparison is with the
        // previous change, not with each frame.
        mApptListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int firstpos = layoutManager.findFirstVisibleItemPosition();

                if (firstpos > tabposition)
                    mHomeActivity.hideTab(true);

                else if (firstpos < tabposition)
                    mHomeActivity.hideTab(false);

                tabposition = firstpos;
            }

        });

        // Speed-dial actions match onClick, except that NewAppointmentActivity is started with the
        // activity instead of this fragment, and the permission check also receives the activity.
        mCreatebtn.setMenuListener(new SimpleMenuListenerAdapter() {
            @Override
            public boolean onMenuItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.add_meeting_btn:
                        Bundle gaBundle = new Bundle();
                        gaBundle.putString("source", "tab_meetings");
                        GAManager.getInstance(getContext()).customEvent("add_meeting_init", gaBundle);
                        NewAppointmentActivity.startForResult(getActivity(), null);
                        break;
                    case R.id.demo_btn_meeting:
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("extra_demo", true);
                        NewAppointmentActivity.startForResult(getActivity(), bundle);
                        break;
                    case R.id.google_sync:
                        // Calendar sync runs on Marshmallow and later only when checkPermission
                        // reports READ_CALENDAR as granted; earlier versions have no runtime
                        // permissions and sync directly.
                        if (DeviceUtils.hasMarshmallow()) {
                            if (PermissionUtility.Companion.checkPermission(
                                    getActivity(), Manifest.permission.READ_CALENDAR)) {
                                performCalendarSync();
                            }
                        } else {
                            performCalendarSync();
                        }
                        break;
                }
                // Returning false from the menu listener after handling the item.
                return false;
            }

        });


    }

    /**
     * A filter result only stops the refresh spinner and progress; the list itself is updated
     * elsewhere.
     */
    @Subscribe
    public void onEvent(FilterAppointmentListResponseEvent event) {
        mSwipeRefreshLayout.setRefreshing(false);
        hideProgress();
    }

    /**
     * Upcoming-list, edit and task events only set the static TimelineFragment.isMyBoardRefresh
     * flag and leave this list unchanged.
     */
    @Subscribe
    public void onEvent(UpcomingAppointmentResponseEvent event) {
        TimelineFragment.isMyBoardRefresh = true;
    }

    @Subscribe
    public void onEvent(EditAppointmentResponseEvent event) {
        TimelineFragment.isMyBoardRefresh = true;
    }

    @Subscribe
    public void onEvent(AddTaskResponseEvent event) {
        TimelineFragment.isMyBoardRefresh = true;
    }

    @Subscribe
    public void onEvent(TaskListResponseEvent.Task task) {
        TimelineFragment.isMyBoardRefresh = true;
    }

    @Subscribe
    public void onEvent(CompleteAppointmentResponseEvent event) {
        hideProgress();
    }

    /**
     * A deletion triggers a full refresh, which pulls appointments again when online.
     */
    @Subscribe
    public void onEvent(DeleteAppointmentResponseEvent event) {
        onRefresh();
    }

    /**
     * Progress is hidden for every error. The type "upcoming_appt" replaces the list with the
     * error layout and its retry button, "complete_appt" shows a long snackbar, and any other type
     * shows nothing.
     */
    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        hideProgress();
        if (event != null && event.getErrorType().equals("upcoming_appt")) {
            mSwipeRefreshLayout.setRefreshing(false);
            showErrorMessage(getString(R.string.unable_meeting), Boolean.TRUE);
        } else if (event != null && event.getErrorType().equals("complete_appt")) {
            showSnackBar(getString(R.string.error_complete_meeting), Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Public switch for the refresh spinner: true starts it, false stops it and hides progress;
     * the null check covers calls made before initViews has run.
     */
    public void noInternet(boolean flag) {
        if (mSwipeRefreshLayout != null) {
            if (flag) {
                mSwipeRefreshLayout.setRefreshing(true);
            } else {
                hideProgress();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }


    /**
     * Both jump buttons scroll to the row above today's header, 20 pixels from the top, for
     * example row 2 when position is 3; which button was tapped only decides which one hides.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_meeting_btn:
                Bundle bundle = new Bundle();
                bundle.putString("source", "tab_meetings");
                GAManager.getInstance(getContext()).customEvent("add_meeting_init", bundle);
                NewAppointmentActivity.startForResult(this, null);

                break;
            case R.id.demo_btn:
                Bundle bundle_1 = new Bundle();
                bundle_1.putBoolean("extra_demo", true);
                NewAppointmentActivity.startForResult(this, bundle_1);
                break;
            case R.id.error_retry:
                onRefresh();
                break;
            case R.id.google_sync:
                if (DeviceUtils.hasMarshmallow()) {
                    // Here the fragment itself is passed to checkPermission, while the speed-dial
                    // menu passes the activity.
                    if (PermissionUtility.Companion.checkPermission(
                            this, Manifest.permission.READ_CALENDAR)) {
                        performCalendarSync();
                    }
                } else {
                    performCalendarSync();
                }
                break;
            case R.id.jump_up_btn:
                manager.scrollToPositionWithOffset(position - 1, 20);
                mJumpUpBtn.setVisibility(View.GONE);
                break;
            case R.id.jump_down_btn:
                manager.scrollToPositionWithOffset(position - 1, 20);
                mJumpDownBtn.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the list for the no-data layout with the given message; show decides whether the retry
     * button appears.
     */
    private void showErrorMessage(String mESG, boolean show) {
        mNoDataTextView.setText(mESG);
        mNoDataLay.setVisibility(View.VISIBLE);
        mApptListRecyclerView.setVisibility(View.GONE);
        mRetryButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Restores the list and hides the no-data layout; the retry button's visibility is left as it
     * was.
     */
    private void hideErrorMessage() {
        mNoDataLay.setVisibility(View.GONE);
        mApptListRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Public, and null-safe because it can be called before the views exist.
     */
    public void stopRefresh() {
        hideProgress();
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Offline, only the spinner is stopped. Online, progress is shown and an appointment pull is
     * scheduled through WorkRequestHelper; the result of the calendar permission check is not used
     * here. Progress is hidden by later bus events or by the list observers.
     */
    @Override
    public void onRefresh() {
        if (NetworkChangeReceiver.isConnected(getContext())) {
            showProgress();
            WorkRequestHelper helper = new WorkRequestHelper();
            helper.pullAppointments();
            if (DeviceUtils.hasMarshmallow()) {
                PermissionUtility.Companion.checkPermission(this, Manifest.permission.READ_CALENDAR);
            }
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }


    }

    /**
     * Starts account selection on a fresh GoogleSync; the picker's result is handled in
     * onActivityResult under GoogleSync.REQUEST_ACCOUNT_PICKER.
     */
    public void performSyncWithAnotherAcc() {
        googleSync = new GoogleSync(this);
        googleSync.chooseAccount();
    }

    /**
     * when user tap on sync meeting button
     */
    private void performCalendarSync() {
        // Does nothing offline; when online, a fresh GoogleSync is created and the calendar is
        // fetched only while the calendar_sync preference is true. onEvent(Events) handles Events
        // posted on the bus.
        if (NetworkChangeReceiver.isConnected(getContext())) {

            googleSync = new GoogleSync(this);

            String cal_sync_account = mAccountPreferenceUtils.getStringPrefs("cal_sync_accounts", "");
            if (Utils.isEmptyString(cal_sync_account)) {
                mAccountPreferenceUtils.getStringPrefs("registered_email");
            }

            if (mAccountPreferenceUtils.getBooleanPrefs("calendar_sync"))
                googleSync.getResultsFromApi();
        }
    }


    /**
     * Opens the detail screen with the row serialised to JSON plus its server id and local id; the
     * result comes back through onActivityResult.
     */
    @Override
    public void onUpcomingAppointmentItemClick(int position) {
        Bundle bundle = new Bundle();
        // position indexes the adapter's data, which includes date header rows.
        bundle.putString("extra_data", new Gson().toJson(mUpcomingAppointmentRecyclerAdapter.getData().get(position)));
        // The server id and the local id are sent separately because the detail screen's result
        // identifies the appointment by extra_appt_local_id.
        bundle.putLong("appt_id", mUpcomingAppointmentRecyclerAdapter.getData().get(position).mId);
        bundle.putLong("extra_appt_local_id", mUpcomingAppointmentRecyclerAdapter.getData().get(position).mApptLocalId);

        AppointmentDetailActivity.startForResult(this, bundle);
    }


    /**
     * Opens the appointment editor in reschedule mode for the tapped row, which is passed as a
     * Parcelable; isBookAgain tells a new booking from a moved one.
     */
    @Override
    public void onApptRebookClick(int position, boolean isBookAgain) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_reschedule", Boolean.TRUE);
        bundle.putBoolean("is_book_again", isBookAgain);
        bundle.putLong("extra_appt_local_id", mUpcomingAppointmentRecyclerAdapter.getData().get(position).mApptLocalId);
        bundle.putParcelable("appt", mUpcomingAppointmentRecyclerAdapter.getData().get(position));
        NewAppointmentActivity.startForResult(this, bundle);
    }

    /**
     * Both completion answers go to editStatusAppt with the row's local id; only the yes answer
     * also posts a notification.
     */
    @Override
    public void onApptCompleteNoClick(int position) {
        detailViewModel.editStatusAppt(mUpcomingAppointmentRecyclerAdapter.getData().get(position).mApptLocalId, false);

    }

    @Override
    public void onApptCompleteYesClick(int position) {
        detailViewModel.editStatusAppt(mUpcomingAppointmentRecyclerAdapter.getData().get(position).mApptLocalId, true);

        // show notification for appointment complete
        showNotification();

    }

    /**
     * Builds the completion notification with the meeting icon as the large image and posts it
     * under the fixed id 5, so a later completion replaces the earlier notification instead of
     * stacking.
     */
    private void showNotification() {

        Bitmap largeIcon = drawableToBitmap(ContextCompat.getDrawable(Objects.requireNonNull(getContext()),
                R.drawable.vc_meeting_shortcut));

        NotificationCompat.Builder builder = BaseNotificationRequestHelper.buildNotification(getContext(),
                getString(R.string.appointment_completed_title), "", null,
                largeIcon, null, true);

        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(5, builder.build());

    }

    /**
     * The same bundle is logged as the add_meeting_init event and then passed as the task screen's
     * extras, so it carries is_from_meeting, appt and source in both places.
     */
    @Override
    public void onApptAddTask(int position) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_meeting", Boolean.TRUE);
        bundle.putParcelable("appt", mUpcomingAppointmentRecyclerAdapter.getData().get(position));
        bundle.putString("source", "tab_meetings");
        GAManager.getInstance(getContext()).customEvent("add_meeting_init", bundle);

        NewTaskActivity.startForResult(this, bundle);
    }

    /**
     * Shows progress and cancels through the view model by local id; the row stays in the list
     * until the observers deliver new data.
     */
    @Override
    public void onApptCancelMeeting(int position) {
        UpcomingAppointmentResponseEvent.Appointment appointment = mUpcomingAppointmentRecyclerAdapter.getData().get(position);
        Gson gson = new Gson();
        AddAppointmentPostValues.Appointment appointment1 = gson.fromJson(gson.toJson(appointment), AddAppointmentPostValues.Appointment.class);

        showProgress();
        detailViewModel.cancelAppointment(appointment.mApptLocalId);

    }


    /**
     * Dispatches on the request code: calendar availability, authorization and account-picker
     * results resume the calendar fetch, appointment editor and detail results update the local
     * appointment by id, and any other successful result refreshes the timeline.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult:requestCode " + requestCode + " Result code: " + resultCode);
        switch (requestCode) {

            // A failed result here shows the Play Services message; a successful one retries the
            // fetch on the existing googleSync.
            case REQUEST_CODE_READCALENDAR:
                if (resultCode != RESULT_OK) {
                    hideProgress();
                    showSnackBar("This app requires Google Play Services. Please install " +
                            "Google Play Services on your device and relaunch this app.", Snackbar.LENGTH_LONG);
                } else {
                    googleSync.getResultsFromApi();
                }
                break;
            // Authorization granted: the fetch that needed it is retried; a refusal is ignored.
            case GoogleSync.REQUEST_AUTHORIZATION:
                if (resultCode == RESULT_OK) {
                    googleSync.getResultsFromApi();
                }
                break;
            case GoogleSync.REQUEST_ACCOUNT_PICKER:
                // account picked for calendar sync
                if (resultCode == RESULT_OK && data != null &&
                        data.getExtras() != null) {

                    // A picked account is saved under google_acc_name and as the calendar sync
                    // account before the fetch is retried; an empty name does nothing, and a
                    // cancelled picker only hides progress.
                    String accountName =
                            data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    Log.i(TAG, "onActivityResult: accName: " + accountName);
                    if (!Utils.isEmptyString(accountName)) {
                        AccountPreferenceUtils.newInstance(getActivity())
                                .set("google_acc_name", accountName);

                        GoogleSync.storeCalSyncAccount(getContext(), accountName);


                        googleSync.getResultsFromApi();
                    }
                } else {
                    hideProgress();
                }
                break;
            case NewAppointmentActivity.REQUEST_CODE:
                if (data != null && data.getExtras() != null) {
                    Long appt_id = data.getLongExtra("extra_appt_local_id", 0);
                    // 0 is getLongExtra's default, so a missing extra_appt_local_id skips the
                    // local update.
                    if (appt_id != 0) {
                        detailViewModel.postEditAppointmentLocally(appt_id);

                    }
                }
                break;
            case AppointmentDetailActivity.REQUEST_TASK_DETAIL_CODE:
                if (data != null && data.getExtras() != null) {
                    Long appt_id = data.getLongExtra("extra_appt_local_id", 0);
                    if (appt_id != 0) {

                        detailViewModel.postEditAppointmentLocally(appt_id);
                    }
                }
                break;
            default:
                // Any other request that returned OK posts TimelineRefreshEvent on the bus;
                // cancelled results post nothing.
                if (resultCode == RESULT_OK) {
                    ObdeTiaApplication.getBus().post(new TimelineRefreshEvent());
                }
                break;
        }
    }

    /**
     * Handles two request codes: REQUEST_CODE_READCALENDAR and, on Marshmallow and later,
     * PermissionUtility.REQUEST_CODE_READ_CALENDER; super is called after both checks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean isCalendarGranted = false;
        // grantResults can be empty when the request is interrupted, so the length check guards
        // the index.
        if (requestCode == REQUEST_CODE_READCALENDAR && grantResults.length > 0) {
            isCalendarGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }

        if (DeviceUtils.hasMarshmallow()) {
            // The calendar permission's request records that it was asked for and forwards the
            // grant result to the activity's calendar sync.
            if (requestCode == PermissionUtility.REQUEST_CODE_READ_CALENDER && grantResults.length > 0) {
                // Stores that READ_CALENDAR was asked for, whether or not it was granted.
                mAccountPreferenceUtils.set(Manifest.permission.READ_CALENDAR, true);
                isCalendarGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                mHomeActivity.googleCalnderSync(isCalendarGranted);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Pairs with the bus registration in onCreate; events posted after this are no longer
     * delivered here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mHomeActivity = null;
    }

    /**
     * Posted 1.5 seconds after the fragment becomes visible while the demo_tour_appt preference is
     * false, and removed when the fragment is hidden.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

        }
    };


    /**
     * A visible hint posts the delayed runnable only when the views are built and the preferences
     * are injected. A hidden hint resets isAllViewInitialized and cancels a pending runnable, so
     * later visible hints post nothing until initViews runs again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;

        Log.i(TAG, "is visible to user: " + isVisibleToUser);
        if (isVisibleToUser) {
            if (isAllViewInitialized) {
                if (mAccountPreferenceUtils != null) {
                    boolean demoTour = mAccountPreferenceUtils.getBooleanPrefs("demo_tour_appt");
                    if (!demoTour) {
                        handler.postDelayed(runnable, 1500);
                    }
                }
            }
        } else {
            isAllViewInitialized = false;
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }

    }

    /**
     * One-shot reload: when the sync_appoinment preference is set, the host reloads appointments
     * and the flag is cleared so the next call does nothing.
     */
    private void checkAppoinmentSync() {
        Log.i(TAG, "checkAppoinmentSync: ");
        if (mAccountPreferenceUtils.getBooleanPrefs("sync_appoinment", false)) {
            mHomeActivity.loadAppointments();
            mAccountPreferenceUtils.set("sync_appoinment", false);
        }
    }


    /**
     * Sorts a calendar result into appointment creates, appointment edits and task candidates.
     * Each event is matched by id against appointmentArrayList; same-day timed events become
     * appointments and other dated events are saved for the task pass. The task loader is then
     * restarted to run that pass.
     */
    @Subscribe
    public void onEvent(Events event) {
        Log.i(TAG, "onEvent: " + gson.toJson(event));

        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);

        // Records that at least one calendar result has been received.
        if (!mAccountPreferenceUtils.getBooleanPrefs("google_sync_onetime", false)) {
            mAccountPreferenceUtils.set("google_sync_onetime", true);
        }


        // Re-arms the task pass so the loader restart at the end processes this result's task
        // candidates exactly once.
        oneTimeTask = true;

        boolean isUpdated = false;
        long appointment_id = 0;
        boolean isExist = false;
        boolean isSkip = false;

        // A null result, or one with null items, skips the whole pass, leaves mGoogleTaskEventList
        // as it was and only hides progress.
        if (event != null) {
            List<Event> items = event.getItems();
            if (items != null) {
                // Replaced on every result, so task candidates from an earlier result are
                // discarded.
                mGoogleTaskEventList = new ArrayList<>();

                // New appointments are collected here and sent together in one createAppointment
                // call after the loop.
                AddAppointmentPostValues postValues = new AddAppointmentPostValues();
                postValues.mAppointments = new ArrayList<>();


                // Keyed by the matched appointment's mId, so two changed events matching the same
                // appointment leave only the later one's values.
                HashMap<Long, AddAppointmentPostValues.Appointment> editAppointmentMap = new HashMap<>();

                for (com.google.api.services.calendar.model.Event event1 : items) {

                    // The match flags are reset for each event so one event's result does not leak
                    // into the next.
                    isExist = false;
                    isUpdated = false;
                    appointment_id = 0;
                    isSkip = false;

                    if (event1 != null) {
                        DateTime createdTime = event1.getCreated();
                        DateTime updatedTime = event1.getUpdated();

                        String latestCreatedTime = null, latestUpdatedTime = null;

                        if (createdTime != null) {
                            latestCreatedTime = dateTimeToTimeString(event1.getCreated());
                        }

                        if (updatedTime != null) {
                            latestUpdatedTime = dateTimeToTimeString(event1.getUpdated());
                        }


                        // get existing data of appointment

                        if (!Utils.isEmptyList(appointmentArrayList)) {
                            // The scan does not stop at a match, only at a skip, so with duplicate
                            // event ids the last matching appointment decides isUpdated and
                            // appointment_id.
                            for (UpcomingAppointmentResponseEvent.Appointment appointment : appointmentArrayList) {
                                if (appointment.mGoogleEventId != null && appointment.mGoogleEventId.equalsIgnoreCase(event1.getId())) {
                                    // never edited on the calendar side (or no timestamps): nothing to sync
                                    if (Utils.isEmptyString(latestCreatedTime) || Utils.isEmptyString(latestUpdatedTime)
                                            || latestCreatedTime.equalsIgnoreCase(latestUpdatedTime)) {
                                        isSkip = true;
                                        break;
                                    }

                                    // A matched event counts as changed when its times, location,
                                    // summary or description differ from the stored appointment,
                                    // as checked in checkAppoinmentIsUpdatedOrNot.
                                    isUpdated = checkAppoinmentIsUpdatedOrNot(event1, appointment);
                                    appointment_id = appointment.mId;
                                    isExist = true;
                                }
                            }
                        }


                        // Skipped events add nothing, and events missing their start or their end
                        // are not classified.
                        if (!isSkip) {
                            // An event that lacks its start or its end produces nothing.
                            if (event1.getStart() == null || event1.getEnd() == null) {

                            } else {
                                // Timed events, where both ends have dateTime, are split by
                                // calendar day; events with only date values, which are all-day
                                // events, go to the task candidates; events with neither are
                                // ignored.
                                if (event1.getStart().getDateTime() != null && event1.getEnd().getDateTime() != null) {
                                    DateTime startDate = event1.getStart().getDateTime();
                                    DateTime endDate = event1.getEnd().getDateTime();

                                    String startD = dateTimeToDateString(startDate);
                                    String endD = dateTimeToDateString(endDate);

                                    // For example, 10:00 to 11:00 on one day is an appointment,
                                    // while an evening that runs into the next day becomes a task
                                    // candidate.
                                    if (startD.equalsIgnoreCase(endD)) {

                                        // An unmatched event is created, a matched and changed one
                                        // is edited, and a matched unchanged one is dropped.
                                        if (!isExist) {
                                            postValues.mAppointments.add(getAppoinmentPostValueModel(event1));
                                        } else if (isUpdated) {
                                            editAppointmentMap.put(appointment_id, getAppoinmentPostValueModel(event1));
                                        }
                                    } else {
                                        // Task candidates keep the whole event and are matched
                                        // against stored tasks later, so the appointment match
                                        // flags are not used for them.
                                        mGoogleTaskEventList.add(event1);
                                    }
                                } else {
                                    if (event1.getStart().getDate() != null && event1.getEnd().getDate() != null) {
                                        mGoogleTaskEventList.add(event1);
                                    }
                                }
                            }
                        }
                    }
                }  // google appointment iteration loop end
                // Creates are sent as one batch, while each edit is sent by its own call with the
                // appointment id.
                if (!Utils.isEmptyList(postValues.mAppointments)) {
                    mAddAppointmentController.createAppointment(postValues);
                }

                if (editAppointmentMap.size() > 0) {
                    Set<Long> keys = editAppointmentMap.keySet();
                    for (Long localId : keys) {
                        mAddAppointmentController.editAppointment(localId, editAppointmentMap.get(localId));
                    }
                }
                // The task pass runs in onLoadFinished on the tasks the provider holds.
                getLoaderManager().restartLoader(TASK_LOADER, null, this);

            }
        }
        // Progress is hidden even when the result was null or had no items.
        hideProgress();
    }

    /**
     * Builds an appointment from a timed event: times come from getAppoinmentStartAndEndTime,
     * which needs both dateTime values, so only the timed branch calls it. Location and name are
     * set only when the event has them, the status is IN_PROGRESS, and a non-empty description
     * becomes a one-element notes list.
     */
    private AddAppointmentPostValues.Appointment getAppoinmentPostValueModel(Event event) {
        AddAppointmentPostValues.Appointment appointment = getAppoinmentStartAndEndTime(event);
        appointment.mGoogleEventId = event.getId();
        String location = event.getLocation();
        if (!Utils.isEmptyString(location)) {
            appointment.mLocation = location;
        }
        String summary = event.getSummary();
        if (!Utils.isEmptyString(summary)) {
            appointment.mName = summary;
        }
        // Every imported appointment starts as IN_PROGRESS, whatever the event's state.
        appointment.mStatus = "IN_PROGRESS";
        String notes = event.getDescription();

        if (!Utils.isEmptyString(notes)) {
            // Wrapped in a new ArrayList because Collections.singletonList cannot be modified
            // later.
            appointment.mNotes = new ArrayList<>(Collections.singletonList(notes));
        }

        // default set null for keeping blank
        appointment.mContactId = null;
        return appointment;
    }

    /**
     * Joins each end's date string and time string with one space; checkAppoinmentIsUpdatedOrNot
     * builds the stored appointment's times in this same shape so the two can be compared as
     * strings.
     */
    private AddAppointmentPostValues.Appointment getAppoinmentStartAndEndTime(Event event) {
        AddAppointmentPostValues.Appointment appointment = new AddAppointmentPostValues.Appointment();
        DateTime startDate = event.getStart().getDateTime();
        DateTime endDate = event.getEnd().getDateTime();
        String startDate_yyyyMMdd = dateTimeToDateString(startDate);
        String startDate_HHmmss = dateTimeToTimeString(startDate);
        String endDate_yyyyMMdd = dateTimeToDateString(endDate);
        String endDate_HHmmss = dateTimeToTimeString(endDate);
        appointment.mStartDate = startDate_yyyyMMdd + " " + startDate_HHmmss;
        appointment.mEndDate = endDate_yyyyMMdd + " " + endDate_HHmmss;
        return appointment;
    }


    /**
     * Builds a task from a calendar event: dates come from getTaskStartAndEndTime, priority is the
     * low string resource trimmed and upper-cased, a non-empty description and summary become the
     * description and name, and the task is assigned to self as PENDING.
     */
    private AddTaskPostValues.Task getTaskPostValueModel(com.google.api.services.calendar.model.Event event1) {
        AddTaskPostValues.Task task = getTaskStartAndEndTime(event1);
        task.mGoogleEventId = event1.getId();
        // For example a resource text of " low " becomes "LOW".
        String priority = getResources().getString(R.string.low).trim().toUpperCase();
        task.mPriority = priority;
        String notes = event1.getDescription();
        if (!Utils.isEmptyString(notes)) {
            task.mDescription = notes; // task description
        }
        String summary = event1.getSummary();
        if (!Utils.isEmptyString(summary)) {
            task.mName = summary;  // task name
        }
        task.mAssginees.mAssignToSelf = true;
        task.mStatus = "PENDING";
        return task;
    }

    /**
     * Prefers the all-day dates; otherwise it takes the date part of the timed values. Both
     * branches convert yyyy-MM-dd text to the dd-MM-yyyy form, and an event with neither pair
     * leaves both dates unset.
     */
    public AddTaskPostValues.Task getTaskStartAndEndTime(com.google.api.services.calendar.model.Event event) {
        AddTaskPostValues.Task task = new AddTaskPostValues.Task();
        DateTime start = event.getStart().getDate();
        DateTime end = event.getEnd().getDate();

        DateTime startDate = event.getStart().getDateTime();
        DateTime endDate = event.getEnd().getDateTime();

        String startDate_yyyyMMdd, endDate_yyyyMMdd;
        // For date-only values, toString gives the RFC 3339 date text, which yyyyMMddToddMMyyyy
        // converts.
        if (start != null && end != null) {
            startDate_yyyyMMdd = start.toString();
            endDate_yyyyMMdd = end.toString();
            task.mStartDatetime = yyyyMMddToddMMyyyy(startDate_yyyyMMdd);
            task.mDueDatetime = yyyyMMddToddMMyyyy(endDate_yyyyMMdd);
        } else if (startDate != null && endDate != null) {
            startDate_yyyyMMdd = dateTimeToDateString(startDate);
            endDate_yyyyMMdd = dateTimeToDateString(endDate);
            task.mStartDatetime = yyyyMMddToddMMyyyy(startDate_yyyyMMdd);
            task.mDueDatetime = yyyyMMddToddMMyyyy(endDate_yyyyMMdd);
        }

        return task;
    }

    /**
     * Returns true when a timed event differs from a stored appointment. Start and end are
     * compared first as date plus time strings, and any difference counts. Otherwise location,
     * then summary against name, then description against each note are compared, ignoring case. A
     * null argument returns false.
     */
    public boolean checkAppoinmentIsUpdatedOrNot(Event event, UpcomingAppointmentResponseEvent.Appointment appointment) {
        if (event != null && appointment != null) {
            AddAppointmentPostValues.Appointment appointmentPostValueModel = getAppoinmentStartAndEndTime(event);

            // The stored UTC start is rebuilt into the same date-plus-time shape as
            // getAppoinmentStartAndEndTime, by way of the day-month-year form.
            String appt_start_date = parseDDMYYYYToYYYYMMDD(parseUtcToDateDDMYYYY(appointment.mStartDate))
                    + " " + parseUtcToTime(appointment.mStartDate);

            String appt_end_date = parseDDMYYYYToYYYYMMDD(parseUtcToDateDDMYYYY(appointment.mEndDate))
                    + " " + parseUtcToTime(appointment.mEndDate);

            if (appointmentPostValueModel.mStartDate.equalsIgnoreCase(appt_start_date) && appointmentPostValueModel.mEndDate.equalsIgnoreCase(appt_end_date)) {
                // An empty location on either side counts as unchanged; only two non-empty,
                // different values mark an update.
                if (Utils.isEmptyString(event.getLocation()) || Utils.isEmptyString(appointment.mLocation)) {

                } else if (appointment.mLocation.equalsIgnoreCase(event.getLocation())) {

                } else {
                    return true;
                }

                if (Utils.isEmptyString(event.getSummary()) || Utils.isEmptyString(appointment.mName)) {

                } else if (appointment.mName.equalsIgnoreCase(event.getSummary())) {

                } else {
                    return true;
                }

                // The description is compared with each non-empty note, so with notes ["a","b"]
                // and description "a", the note "b" differs and the method returns true.
                if (Utils.isEmptyString(event.getDescription())) {

                } else if (!Utils.isEmptyList(appointment.mNotes)) {
                    for (String str : appointment.mNotes) {
                        if (!Utils.isEmptyString(str) && !event.getDescription().equalsIgnoreCase(str)) {
                            return true;
                        }
                    }
                }

            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when a calendar event differs from a stored task. The dates must match at day
     * level, and after that description and name are compared, ignoring case and treating an empty
     * value on either side as unchanged. Times within the day are not compared, so moving a task
     * inside the same day is not an update.
     */
    public boolean checkTaskIsUpdatedOrNot(com.google.api.services.calendar.model.Event event, TaskListResponseEvent.Task task) {
        AddTaskPostValues.Task taskPostValueModel = getTaskPostValueModel(event);
        if (event != null && task != null) {

            // Stored UTC dates are reduced to the day-month-year form, which must equal the
            // yyyyMMddToddMMyyyy output in the post model for the dates to count as unchanged.
            String task_start_date = parseUtcToDateDDMYYYY(task.getStartDateTime());
            String task_end_date = parseUtcToDateDDMYYYY(task.getDueDateTime());

            if (task_start_date.equalsIgnoreCase(taskPostValueModel.mStartDatetime)
                    && task_end_date.equalsIgnoreCase(taskPostValueModel.mDueDatetime)) {

                if (Utils.isEmptyString(event.getDescription()) || Utils.isEmptyString(task.getDescription())) {

                } else if (event.getDescription().equalsIgnoreCase(task.getDescription())) {
                } else {
                    return true;
                }

                if (Utils.isEmptyString(event.getSummary()) || Utils.isEmptyString(task.getName())) {

                } else if (event.getSummary().equalsIgnoreCase(task.getName())) {
                } else {
                    return true;
                }


            } else {
                return true;
            }
        }
        return false;
    }

}

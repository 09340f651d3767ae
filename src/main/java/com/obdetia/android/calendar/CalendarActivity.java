package com.obdetia.android.calendar;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.cymeria.model.CalendarMode;
import com.cymeria.view.SwipeCalendarView;
import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.appointment.AppointmentDetailActivity;
import com.obdetia.android.appointment.NewAppointmentActivity;
import com.obdetia.android.cases.CaseDetailsActivity;
import com.obdetia.android.database.contract.CourtCalendarContract;
import com.obdetia.android.event.SummaryItemEvent;
import com.obdetia.android.home.TimelineController;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.CourtCalendarHolidayResponseEvent;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.UserActivityResponseCombinedListEvent;
import com.obdetia.android.network.event.UserActivityResponseEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.task.NewTaskActivity;
import com.obdetia.android.task.TaskDetailActivity;
import com.obdetia.android.util.Constants;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

/**
 * Calendar day view: a swipe calendar to pick the day and, below it, that day's court holidays,
 * hearings, appointments and tasks, each group under a summary row. The day's activity comes from
 * the server through TimelineController and the bus; holidays come from the court calendar table.
 * The bus registration lasts from onCreate to onDestroy.
 */
public class CalendarActivity extends BaseAppCompatActivity implements CalendarListAdapter.OnTimelineItemClickListener,
        SwipeCalendarView.OnDateClickListener, SwipeRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener {

    private static final int DAY_HOLIDAY_LOADER_ID = 761;
    /**
     * Months shown before the current one and months shown after it in the swipe calendar.
     */
    private static final int MONTHS_BEFORE_TODAY = 3;
    private static final int MONTHS_AFTER = 12;

    @Inject
    TimelineController mTimelineController;

    private Date mSelectedDate = new Date();
    private TextView mDateTv;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CalendarListAdapter mCalendarListAdapter;
    private UserActivityResponseEvent mUserActivityResponse;
    private ArrayList<CourtCalendarHolidayResponseEvent.Holiday> mHolidays = new ArrayList<>();
    private boolean mIsClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ObdeTiaApplication.getBus().register(this);
        ObdeTiaApplication.getAppComponent().inject(this);
        mTimelineController.injectDependencies(this);
        mIsClient = AccountPreferenceUtils.newInstance(this).getBooleanPrefs(AccountPreferenceUtils.PreferenceName.IS_CLIENT, false);
        initViews();
        loadSelectedDay();
    }

    private void initViews() {
        setToolBar(getString(R.string.calendar_title), Boolean.TRUE);
        initNoDataView();
        findViewById(R.id.error_retry).setOnClickListener(this);
        mDateTv = findViewById(R.id.calendar_date);

        SwipeCalendarView swipeCalendarView = findViewById(R.id.swipe_calendar);
        swipeCalendarView.setCalendarParameters(getFragmentManager(), MONTHS_BEFORE_TODAY, MONTHS_AFTER, CalendarMode.MONTHS);
        swipeCalendarView.setOnDateClickListener(this);

        mSwipeRefreshLayout = findViewById(R.id.calendar_swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        RecyclerView recyclerView = findViewById(R.id.calendar_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCalendarListAdapter = new CalendarListAdapter(this, this);
        recyclerView.setAdapter(mCalendarListAdapter);
    }

    /**
     * Asks for the day's activity and reloads the day's holidays. The activity arrives on the bus
     * as a UserActivityResponseEvent, or as an error or DISCONNECTED state.
     */
    private void loadSelectedDay() {
        mDateTv.setText(TimeUtils.parseDateToDateTimelineDisplay(mSelectedDate));
        mSwipeRefreshLayout.setRefreshing(true);
        mTimelineController.getUserActivityList(TimeUtils.parseDateToPostValueYYYYMMDD(mSelectedDate));
        getSupportLoaderManager().restartLoader(DAY_HOLIDAY_LOADER_ID, null, this);
    }

    @Override
    public void onDateClick(Date date) {
        mSelectedDate = date;
        // The previous day's rows are dropped at once, so they are never shown under the new date.
        mUserActivityResponse = null;
        mCalendarListAdapter.clear();
        loadSelectedDay();
    }

    @Override
    public void onRefresh() {
        loadSelectedDay();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.error_retry) {
            hideNoData();
            loadSelectedDay();
        }
    }

    @Subscribe
    public void onEvent(UserActivityResponseEvent event) {
        mSwipeRefreshLayout.setRefreshing(false);
        mUserActivityResponse = event;
        showDay();
    }

    /**
     * Only errors of type "user_activity" belong to this screen.
     */
    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        if (event != null && "user_activity".equals(event.getErrorType())) {
            mSwipeRefreshLayout.setRefreshing(false);
            showSnackBar(getString(R.string.api_error));
            showDay();
        }
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState state) {
        if (state == NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED) {
            mSwipeRefreshLayout.setRefreshing(false);
            mCalendarListAdapter.clear();
            noData(true, Constants.ErrorConstant.INTERNET);
        }
    }

    /**
     * Builds the rows in the order holidays, hearings, appointments, tasks and pending tasks. The
     * appointment and task groups always get a summary row, whose button adds one (not for client
     * accounts); holiday and hearing groups get a summary row only when the day has some.
     */
    private void showDay() {
        ArrayList<UserActivityResponseCombinedListEvent> rows = new ArrayList<>();
        UserActivityResponseEvent response = mUserActivityResponse != null ? mUserActivityResponse : new UserActivityResponseEvent();

        if (!Utils.isEmptyList(mHolidays)) {
            rows.add(new UserActivityResponseCombinedListEvent(new SummaryItemEvent(SummaryItemEvent.SummaryTypes.TYPE_HOLIDAY, "")));
            rows.add(new UserActivityResponseCombinedListEvent(mHolidays));
        }

        if (!Utils.isEmptyList(response.mHearings)) {
            rows.add(new UserActivityResponseCombinedListEvent(new SummaryItemEvent(SummaryItemEvent.SummaryTypes.TYPE_HEARING, "")));
            for (UserActivityResponseEvent.Hearing hearing : response.mHearings) {
                if (hearing != null && hearing.cases != null) {
                    rows.add(new UserActivityResponseCombinedListEvent(hearing.cases));
                }
            }
        }

        if (!mIsClient || !Utils.isEmptyList(response.mAppointments)) {
            rows.add(new UserActivityResponseCombinedListEvent(new SummaryItemEvent(SummaryItemEvent.SummaryTypes.TYPE_MEETING,
                    mIsClient ? "" : getString(R.string.calendar_add_meeting))));
        }
        if (!Utils.isEmptyList(response.mAppointments)) {
            for (UpcomingAppointmentResponseEvent.Appointment appointment : response.mAppointments) {
                rows.add(new UserActivityResponseCombinedListEvent(appointment));
            }
        }

        if (!mIsClient || !Utils.isEmptyList(response.mTasks) || !Utils.isEmptyList(response.mPendingtask)) {
            rows.add(new UserActivityResponseCombinedListEvent(new SummaryItemEvent(SummaryItemEvent.SummaryTypes.TYPE_TASK,
                    mIsClient ? "" : getString(R.string.add_task))));
        }
        if (!Utils.isEmptyList(response.mTasks)) {
            for (TaskListResponseEvent.Task task : response.mTasks) {
                rows.add(new UserActivityResponseCombinedListEvent(null, task));
            }
        }
        if (!Utils.isEmptyList(response.mPendingtask)) {
            for (TaskListResponseEvent.Task task : response.mPendingtask) {
                rows.add(new UserActivityResponseCombinedListEvent(null, task));
            }
        }

        hideNoData();
        mCalendarListAdapter.addData(rows, response);
        if (rows.isEmpty()) {
            noData(false, Constants.ErrorConstant.UPDATES);
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Holiday rows store their date as yyyy-MM-dd, the same form the day is requested in.
        return new CursorLoader(this,
                CourtCalendarContract.CONTENT_URI,
                CourtCalendarContract.ColumnNames.FULL_COLUMN_NAMES,
                CourtCalendarContract.ColumnNames.DATE + "=?",
                new String[]{TimeUtils.parseDateToPostValueYYYYMMDD(mSelectedDate)},
                null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() != DAY_HOLIDAY_LOADER_ID) {
            return;
        }
        mHolidays = new ArrayList<>();
        if (!CursorUtils.isCursorEmpty(cursor) && cursor.moveToFirst()) {
            int nameIndex = cursor.getColumnIndex(CourtCalendarContract.ColumnNames.NAME);
            int stateIndex = cursor.getColumnIndex(CourtCalendarContract.ColumnNames.STATE);
            int dateIndex = cursor.getColumnIndex(CourtCalendarContract.ColumnNames.DATE);
            do {
                CourtCalendarHolidayResponseEvent.Holiday holiday = new CourtCalendarHolidayResponseEvent.Holiday();
                holiday.name = cursor.getString(nameIndex);
                holiday.stateName = cursor.getString(stateIndex);
                holiday.date = cursor.getString(dateIndex);
                mHolidays.add(holiday);
            } while (cursor.moveToNext());
        }
        // Holidays are shown at once, together with whatever activity of the day has arrived.
        if (mUserActivityResponse != null || !Utils.isEmptyList(mHolidays)) {
            showDay();
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    /**
     * Opens the detail screen of the tapped row: a task, an appointment, or the case of a hearing.
     * Holiday rows open nothing.
     */
    @Override
    public void onItemClick(int position, int itemViewType) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        UserActivityResponseCombinedListEvent row = mCalendarListAdapter.getData().get(position);
        switch (itemViewType) {
            case CalendarListAdapter.TYPE_TASK:
                Bundle taskArgs = new Bundle();
                if (!Utils.isEmptyString(row.mTask.getId())) {
                    taskArgs.putString(TaskDetailActivity.ID, row.mTask.getId());
                }
                taskArgs.putLong(TaskDetailActivity.EXTRA_TASK_LOCAL_ID, row.mTask.mTaskLocalId);
                TaskDetailActivity.startForResult(this, taskArgs);
                break;
            case CalendarListAdapter.TYPE_APPOINTMENT:
                Bundle appointmentArgs = new Bundle();
                appointmentArgs.putLong(AppointmentDetailActivity.EXTRA_APPT_ID, row.mAppointment.mId);
                appointmentArgs.putLong(AppointmentDetailActivity.EXTRA_APPT_LOCAL_ID, row.mAppointment.mApptLocalId);
                AppointmentDetailActivity.startForResult(this, appointmentArgs);
                break;
            case CalendarListAdapter.TYPE_HEARING:
                if (row.mCase != null) {
                    Bundle caseArgs = new Bundle();
                    caseArgs.putLong(CaseDetailsActivity.EXTRA_CASE_ID, row.mCase.id);
                    caseArgs.putString(CaseDetailsActivity.EXTRA_REF_ID, row.mCase.refNo);
                    caseArgs.putLong(CaseDetailsActivity.EXTRA_LOCAL_ID, row.mCase.localId);
                    caseArgs.putBoolean(CaseDetailsActivity.EXTRA_IS_PUBLIC_CASE, row.mCase.publicData != null);
                    CaseDetailsActivity.start(this, caseArgs);
                }
                break;
        }
    }

    /**
     * The add button of the appointment or task summary opens the matching create screen; a
     * saved result reloads the day.
     */
    @Override
    public void onItemAddBtnClick(int position, int type) {
        if (mIsClient) {
            return;
        }
        if (type == CalendarListAdapter.TYPE_APPOINTMENT) {
            NewAppointmentActivity.startForResult(this, null);
        } else if (type == CalendarListAdapter.TYPE_TASK) {
            NewTaskActivity.startForResult(this, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadSelectedDay();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
    }
}

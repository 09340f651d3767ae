/*
 * Lets the user pick a date and a start and end time for a new or rescheduled appointment, lists
 * the appointments already booked on that date, and limits the time picker to free quarter-hour
 * slots. Picking a date from the swipe calendar, from the month dialog or from today's date at
 * start-up goes through onDateClick, which clears both time fields and asks the view model for
 * that day's appointments. The observer hands them to processAppt, which fills the adapter and
 * calls getFilteredTime to rebuild the shared start, end, common and free time-point lists that
 * showTime, setStartTime, setEndTime and getNextAvailableTime all read. A start time auto-fills an
 * end time, an end time is checked against booked meetings, and the host activity's FAB is enabled
 * only once an end time is shown. A CursorLoader supplies court holidays to highlight in the month
 * dialog, a chained GuideView tour explains the screen, and the host calls getSelectedDateTime to
 * collect the result.
 */
package com.obdetia.android.appointment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.obdetia.android.BaseFragment;
import com.obdetia.android.R;
import com.obdetia.android.appointment.ViewModel.AppointmentDetailViewModel;
import com.obdetia.android.database.contract.AppointmentContract;
import com.obdetia.android.database.contract.CourtCalendarContract;
import com.obdetia.android.network.event.CourtCalendarHolidayResponseEvent;
import com.obdetia.android.network.event.UserActivityResponseCombinedListEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.postvalue.AddAppointmentPostValues;
import com.obdetia.android.room.Entities.AppointmentEntity;
import com.obdetia.android.util.Constants;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.DBUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.views.RecyclerHeightLayoutManager;
import com.cymeria.model.CalendarMode;
import com.cymeria.view.SwipeCalendarView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.LocalDateTime;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

/**
 * Acts as the click, swipe-calendar date, appointment-row and cursor-loader callback all at once,
 * so each callback branches on view id or loader id to tell the sources apart.
 */
public class AppointmentTimeFragment extends BaseFragment implements View.OnClickListener, SwipeCalendarView.OnDateClickListener, ExistingAppointmentRecyclerAdapter.OnAppointmentItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    public static final String FRAGMENT_TAG = "add_appt_time";
    private static final String TAG = "vvATF";
    /**
     * The loader callbacks treat this id as the day's appointment query and every other id,
     * including CALENDER_ID, as the holiday query; only CALENDER_ID is started in this class.
     */
    public static final int EXISTING_APPT_LOADER_ID = 744;
    private static final int CALENDER_ID = 745;
    /**
     * Assigned only when the host is a NewAppointmentActivity, yet read without a null check from
     * initViews onward, so the fragment needs that host.
     */
    private NewAppointmentActivity mActivity;
    private ImageButton mMonthView;
    private ExistingAppointmentRecyclerAdapter mApptAdapter;
    /**
     * Reused list that both load paths clear and refill; it is passed to the adapter and to
     * getFilteredTime.
     */
    private ArrayList<UserActivityResponseCombinedListEvent> mExistingPrograms = new ArrayList<>();
    private TextView mStartTime, mNoAppt;
    private TextView mEndTime;
    private SwipeCalendarView mSwipeCalendar;
    /**
     * Minutes since midnight from TimeUtils.getMinutes; zero is read as no start chosen by
     * getSelectedDateTime, getMeetingCount and showStartTime.
     */
    private long mSelectedStartTime;
    /**
     * Minutes since midnight of the end; zero means unset, as for the start.
     */
    private long mSelectedEndTime;
    private TextView mStartTimeError;
    private TextView mEndTimeError;
    private ArrayList<CourtCalendarHolidayResponseEvent.Holiday> mHolidays;
    /**
     * Display-format date from composeDateDisplay; checkToday parses it back, and composePostDate
     * turns it into the prefix for the loader query and the posted start and end strings.
     */
    private String mSelectedDate;
    private ScrollView mScrollView;
    /**
     * Stays false through the first appointment load so the picker is not popped open on arrival;
     * after that, a load that finds no appointments while the start field is empty opens the time
     * picker automatically.
     */
    boolean newmeeting = false;
    /**
     * 0 means the picker is for the start time, 1 for the end; the picker's listener reads it when
     * the user confirms, not when the dialog opens.
     */
    private int mTime = 0;
    /**
     * Holiday dates highlighted in the month dialog; null until the holiday loader has delivered
     * at least one dated row.
     */
    private Calendar[] calendars;
    private GuideView guideMonthButton, guideSwipeCalendar, guideTimeSelectionView;
    /**
     * Set on reschedule so the first appointment load opens the month dialog once; the load paths
     * clear it after use.
     */
    private boolean oneTime;
    /**
     * Any click sets this, which stops the delayed tour from appearing once the user has started
     * working.
     */
    private boolean actionHappen = false;
    /**
     * Posted five seconds after setup when the tour was seen before and this is not a reschedule;
     * it re-shows the month-view tour only if nothing was clicked meanwhile.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!actionHappen) {
                showUserGuide(false);
            }
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment; the
     * runnable is removed in onDestroy.
     */
    Handler handler = new Handler();
    /**
     * True when the screen is opened as a demo; the tour then targets the demo views and automatic
     * picker opening is suppressed in processAppt.
     */
    private boolean demo;
    private View mDemoView, mTimeSelection;
    private AppointmentDetailViewModel detailViewModel;
    /**
     * Start times of the day's appointments, in appointment order; index i matches
     * endTimepointArrayList only when both lists have the same size, which getMeetingCount and the
     * minute-disabling loop check first.
     */
    ArrayList<Timepoint> startTimepointArrayList;
    ArrayList<Timepoint> endTimepointArrayList;
    /**
     * Free quarter-hour slots returned by getFilteredTime; showTime copies it before adding
     * boundary times.
     */
    private ArrayList<Timepoint> mTimeSelectionList;
    /**
     * Times that are the start of one appointment and the end of another on the same day; showTime
     * removes them from every picker list.
     */
    ArrayList<Timepoint> mCommanTimePoints;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewAppointmentActivity) {
            mActivity = (NewAppointmentActivity) context;
        }
    }

    @Override
    public void onDestroy() {
        // Drops the pending tour runnable so it cannot touch views after the fragment is
        // destroyed.
        handler.removeCallbacks(runnable);
        Log.i(TAG, "onReceive: ");
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle; a missing key yields false.
        demo = getArguments().getBoolean("extra_demo");
        Log.i(TAG, "onCreate: " + demo);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_time, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Holidays are reset before initViews starts the holiday loader.
        mHolidays = new ArrayList<>();
        initViews(view);
        // Runs after initViews because its onDateClick call clears both time fields; the prefilled
        // times written afterwards stay visible.
        if (mActivity.mIsReschedule) {
            preFillData();
            oneTime = true;
        }
    }

    public void initViews(View view) {
        // The FAB stays disabled until setTimeInView writes an end time or setEndTime accepts one.
        mActivity.setFabBtnState(false);
        mSwipeCalendar = view.findViewById(R.id.swipe_calendar);

        // Uses the activity's framework fragment manager, the same one the month and time dialogs
        // are shown on.
        mSwipeCalendar.setCalendarParameters(getActivity().getFragmentManager(), 0, 90, CalendarMode.MONTHS);
        mSwipeCalendar.setOnDateClickListener(this);

        mScrollView = view.findViewById(R.id.scroll_view);
        mDemoView = view.findViewById(R.id.demo_view);
        mTimeSelection = view.findViewById(R.id.demo_time);
        mStartTime = view.findViewById(R.id.start_time);
        mStartTimeError = view.findViewById(R.id.start_time_error);
        mEndTimeError = view.findViewById(R.id.end_time_error);
        mEndTime = view.findViewById(R.id.end_time);
        mMonthView = view.findViewById(R.id.month_view_btn);

        mDemoView.setOnClickListener(this);
        mMonthView.setOnClickListener(this);
        mStartTime.setOnClickListener(this);
        mEndTime.setOnClickListener(this);

        mNoAppt = view.findViewById(R.id.no_appt_view);
        RecyclerView rv = view.findViewById(R.id.appt_recycler_view);
        RecyclerHeightLayoutManager layFromList = new RecyclerHeightLayoutManager(getActivity().getApplicationContext(), DividerItemDecoration.VERTICAL, Boolean.FALSE);
        rv.setLayoutManager(layFromList);
        mApptAdapter = new ExistingAppointmentRecyclerAdapter(getContext(), this);
        rv.setAdapter(mApptAdapter);

        // The view model is scoped to this fragment and the observer is tied to its lifecycle, so
        // processAppt runs each time getAppt publishes a list while the fragment is active.
        detailViewModel = ViewModelProviders.of(this).get(AppointmentDetailViewModel.class);
        detailViewModel.getSelectedAppt().observe(this, selectedObserver);

        // Selects today at start-up, which clears the time fields and requests today's
        // appointments before the user taps anything.
        onDateClick(new Date());
        // Only the holiday loader is started here; today's appointments come through the view
        // model instead.
        getLoaderManager().initLoader(CALENDER_ID, null, this);
        // Demo mode starts the tour at the date step, a first normal visit gets the full tour, and
        // a returning user gets it again after five idle seconds unless rescheduling.
        if (demo) {
            showUserGuide(true);
        } else {

            // This key is set to true when the last guide is dismissed in guideTimeSelection.
            boolean tourShowed = AccountPreferenceUtils.newInstance(getContext()).getBooleanPrefs("tour_meeting_time", false);
            if (!tourShowed) {
                showUserGuide(false);
            } else if (!mActivity.mIsReschedule) {
                handler.postDelayed(runnable, 5 * 1000);
            }
        }

    }


    /**
     * The parameter shadows the demo field; true skips the month-button step and starts at the
     * date-selection guide.
     */
    private void showUserGuide(boolean demo) {
        if (demo) {
            guideDateSelection();
        } else {
            guideMonthView();
        }
    }

    Observer<List<AppointmentEntity>> selectedObserver = new Observer<List<AppointmentEntity>>() {
        @Override
        public void onChanged(@Nullable List<AppointmentEntity> appointments) {
            processAppt(appointments);
        }
    };

    /**
     * Builds list rows from view-model entities, keeping entries with no status and dropping those
     * whose status matches the cancelled label case-insensitively, then recomputes the free slots.
     */
    private void processAppt(@Nullable List<AppointmentEntity> appointmentEntities) {
        mExistingPrograms.clear();
        if (!Utils.isEmptyList(appointmentEntities)) {
            for (AppointmentEntity appt : appointmentEntities) {
                // Both branches build the same appointment; the null check is needed only because
                // equalsIgnoreCase is called on the status.
                if (appt.mStatus == null) {
                    UpcomingAppointmentResponseEvent.Appointment appointment = new UpcomingAppointmentResponseEvent.Appointment();
                    appointment.mId = appt.mApptId;
                    appointment.mApptLocalId = appt.mId;
                    appointment.mStartDate = appt.mStartTime;
                    appointment.mEndDate = appt.mEndTime;
                    appointment.mLocation = appt.mLocation;
                    appointment.mName = appt.mName;
                    appointment.mDescription = appt.mDescription;
                    mExistingPrograms.add(new UserActivityResponseCombinedListEvent(appointment));
                } else if (!appt.mStatus.equalsIgnoreCase(getString(R.string.cancelled_label))) {
                    UpcomingAppointmentResponseEvent.Appointment appointment = new UpcomingAppointmentResponseEvent.Appointment();
                    appointment.mId = appt.mApptId;
                    appointment.mApptLocalId = appt.mId;
                    appointment.mStartDate = appt.mStartTime;
                    appointment.mEndDate = appt.mEndTime;
                    appointment.mLocation = appt.mLocation;
                    appointment.mName = appt.mName;
                    appointment.mDescription = appt.mDescription;
                    mExistingPrograms.add(new UserActivityResponseCombinedListEvent(appointment));
                }
            }
            // The placeholder depends on whether the incoming list was empty, before cancelled
            // entries are dropped.
            mNoAppt.setVisibility(View.GONE);
        } else {
            mNoAppt.setVisibility(View.VISIBLE);
        }

        // getFilteredTime must run before the showTime call below, because showTime reads the
        // lists it rebuilds.
        mApptAdapter.addData(mExistingPrograms);
        mTimeSelectionList = getFilteredTime(mExistingPrograms);
        if (oneTime) {
            handleMonthClick();
            oneTime = false;
        }

        // On the first load newmeeting is only armed; on a later load of an empty day with no
        // start chosen, the start picker opens unless in demo mode.
        if (mApptAdapter.getItemCount() == 0) {
            if (newmeeting && TextUtils.isEmpty(mStartTime.getText())) {
                if (!demo) {
                    showTime();
                }
            } else {
                newmeeting = true;
            }
        } else {
            newmeeting = true;
        }
    }


    /**
     * Restores the rescheduled appointment's times; when the first UTC parse returns null, the
     * string is normalised with parseUtcToStandard and parsed again.
     */
    private void preFillData() {
        if (mActivity.mAppointment != null) {
            UpcomingAppointmentResponseEvent.Appointment appt = mActivity.mAppointment;
            Date sTime = TimeUtils.parseUtcToDate(appt.mStartDate);
            if (sTime == null) {
                sTime = TimeUtils.parseUtcToDate(TimeUtils.parseUtcToStandard(appt.mStartDate));
            }
            Calendar s = Calendar.getInstance();
            s.setTime(sTime);
            // setStartTime also proposes an end one hour later; the stored end time, when present,
            // then overwrites that proposal.
            setStartTime(s.get(Calendar.HOUR_OF_DAY), s.get(Calendar.MINUTE));

            if (!Utils.isEmptyString(appt.mEndDate)) {
                Date eTime = TimeUtils.parseUtcToDate(appt.mEndDate);
                if (eTime == null) {
                    eTime = TimeUtils.parseUtcToDate(TimeUtils.parseUtcToStandard(appt.mEndDate));
                }
                Calendar e = Calendar.getInstance();
                e.setTime(eTime);
                setEndTime(e.get(Calendar.HOUR_OF_DAY), e.get(Calendar.MINUTE));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any click cancels the pending idle tour.
        actionHappen = true;
        switch (v.getId()) {
            case R.id.month_view_btn:
                handleMonthClick();
                break;
            case R.id.start_time:
                mTime = 0;
                showTime();
                break;
            case R.id.end_time:
                mTime = 1;
                showTime();
                break;
        }
    }

    /**
     * Opens a month date picker starting at today, with earlier days blocked and holidays
     * highlighted; a chosen day moves the swipe calendar and reloads through onDateClick.
     */
    private void handleMonthClick() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // The calendar keeps the current time of day, but onDateClick uses only
                        // its year, month and day.
                        Calendar date = Calendar.getInstance();
                        date.set(Calendar.YEAR, year);
                        date.set(Calendar.MONTH, monthOfYear);
                        date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        mSwipeCalendar.selectProvidedDate(LocalDateTime.fromCalendarFields(date));
                        onDateClick(date.getTime());
                    }
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.autoDismiss(true);
        dpd.setAccentColor(getResources().getColor(R.color.black));
        dpd.setThemeDark(false);
        dpd.setMinDate(Calendar.getInstance());
        dpd.setCancelColor(getResources().getColor(R.color.buttonRed));
        dpd.setOkColor(getResources().getColor(R.color.buttonRed));

        // Holidays are highlighted only after the holiday loader has filled calendars.
        if (calendars != null && calendars.length > 0) {
            dpd.setHighlightedDays(calendars);
        }
        dpd.show(getActivity().getFragmentManager(), "select Date From Month view");
    }

    /**
     * Builds the library time picker and restricts it to the free slots plus the boundary times of
     * booked meetings. For a future day with a 10:00 to 11:00 booking, getFilteredTime removes
     * 10:00 through 11:00; the start picker adds back 11:00, the end of a booking, so a meeting
     * can start as another ends, and the end picker adds back 10:00 so one can end as another
     * starts.
     */
    private void showTime() {
        Calendar now = Calendar.getInstance();
        if (mTime != 0) {   // end time: start the picker from the current end time
            if (!Utils.isEmptyString(mEndTime.getText().toString())) {
                Calendar endTime = TimeUtils.parseStringTohhMMCalender(mEndTime.getText().toString());
                if (endTime != null) {
                    now.setTime(endTime.getTime());
                }
            }
        }
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        // mTime is read when the user confirms, so it must still hold the value
                        // set by the click that opened the dialog.
                        if (mTime == 0) {
                            setStartTime(hourOfDay, minute);
                        } else {
                            setEndTime(hourOfDay, minute);
                        }
                    }
                },
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false
        );
        tpd.setVersion(TimePickerDialog.Version.VERSION_1);
        tpd.show(getActivity().getFragmentManager(), "select Time");
        // Works on a copy so the shared free-slot list is not changed by adding boundary times.
        ArrayList<Timepoint> validTimePointsFiltered = new ArrayList<>();
        if (!(Utils.isEmptyList(mTimeSelectionList))) {
            validTimePointsFiltered.addAll(mTimeSelectionList);
        }
        ArrayList<Timepoint> validList = null;


        // The lists are swapped on purpose: a new start may sit on an existing end, and a new end
        // on an existing start.
        if (mTime == 0) {
            validList = endTimepointArrayList;
        } else {
            validList = startTimepointArrayList;
        }
        // On today's date, boundary times earlier than the current hour and minute are left out.
        if (checkToday()) {
            Calendar c = Calendar.getInstance();
            Timepoint currentTimePoint = new Timepoint(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));

            for (Timepoint timePoint : validList) {
                if (timePoint.compareTo(currentTimePoint) >= 0)
                    validTimePointsFiltered.add(timePoint);

            }
        } else {
            validTimePointsFiltered.addAll(validList);
        }

        // If no time survives, the selectable-times restriction and the colours are not applied
        // and the dialog keeps its defaults.
        if (!Utils.isEmptyList(validTimePointsFiltered)) {
            // removeAll matches through Timepoint.equals, so times shared by a start and an end go
            // even after being re-added as boundaries.
            validTimePointsFiltered.removeAll(mCommanTimePoints);
            Timepoint[] validTimePointsFiltered2 = new Timepoint[validTimePointsFiltered.size()];

            for (int i = 0; i < validTimePointsFiltered.size(); i++) {
                validTimePointsFiltered2[i] = validTimePointsFiltered.get(i);
            }
            tpd.setSelectableTimes(validTimePointsFiltered2);
            tpd.setAccentColor(getResources().getColor(R.color.black));
            tpd.setThemeDark(false);
            tpd.setCancelColor(getResources().getColor(R.color.color_selector_button_red));
            tpd.setOkColor(getResources().getColor(R.color.color_selector_button_red));
        }
    }

    /**
     * Reports whether the selected date is today by zeroing hour, minute and millisecond on both
     * calendars and comparing them; if mSelectedDate does not parse, the selected calendar keeps
     * today's date and the result is true.
     */
    private boolean checkToday() {
        Calendar mSelectedCalendar = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        Calendar selectedDate = TimeUtils.parseStringToCalender(mSelectedDate);
        if (selectedDate != null) {
            mSelectedCalendar.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR));
            mSelectedCalendar.set(Calendar.MONTH, selectedDate.get(Calendar.MONTH));
            mSelectedCalendar.set(Calendar.DATE, selectedDate.get(Calendar.DATE));
        }
        mSelectedCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mSelectedCalendar.set(Calendar.MINUTE, 0);
        mSelectedCalendar.set(Calendar.MILLISECOND, 0);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.MILLISECOND, 0);

        return today.compareTo(mSelectedCalendar) == 0;
    }

    /**
     * Writes a 12-hour label such as 13:30 to "01:30 PM", 0:05 to "12:05 AM" and 12:00 to "12:00
     * PM"; Locale.ENGLISH keeps ASCII digits and AM/PM. This label is what
     * parseStringTohhMMCalender reads back and what getSelectedDateTime posts, so the format must
     * stay in step with both.
     */
    private void setTimeInView(int selectedHour, int selectedMinute, TextView textView) {
        boolean amPm = selectedHour >= 12;
        textView.setText(String.format(Locale.ENGLISH, "%02d:%02d %s", (selectedHour == 12 || selectedHour == 0) ? 12 : selectedHour % 12, selectedMinute, amPm ? "PM" : "AM"));
        textView.setError(null);
        // Showing any end time enables the host's FAB.
        if (textView == mEndTime) {
            mActivity.setFabBtnState(true);
        }
    }

    /**
     * Opens the platform time picker at the stored start, splitting minutes since midnight back
     * into hour and minute (570 gives 9:30), or at the current time when no start is set.
     */
    private void showStartTime() {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        if (mSelectedStartTime != 0) {
            minute = (int) (mSelectedStartTime % 60);
            hour = (int) (mSelectedStartTime / 60);
        }

        android.app.TimePickerDialog mTimeDialog = new android.app.TimePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme,
                new android.app.TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                        setStartTime(selectedHour, selectedMinute);
                    }
                }, hour, minute, false);
        mTimeDialog.setTitle(getString(R.string.start_time_label));
        mTimeDialog.show();
    }

    /**
     * Stores the start and proposes an end one hour later; from hour 23 the end is clamped to
     * 23:59 so it never rolls into the next day. For example 14:15 proposes 15:15 and 23:40
     * proposes 23:59.
     */
    private void setStartTime(int selectedHour, int selectedMinute) {
        mSelectedStartTime = TimeUtils.getMinutes(selectedHour, selectedMinute);
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, selectedHour);
        now.set(Calendar.MINUTE, selectedMinute);
        if (selectedHour >= 23) {
            now.set(Calendar.MINUTE, 59);
        } else {
            now.add(Calendar.HOUR_OF_DAY, 1);
        }
        // mSelectedEndTime takes the one-hour proposal before any adjustment by
        // getNextAvailableTime.
        mSelectedEndTime = TimeUtils.getMinutes(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        // When the day has bookings, the proposal may be pulled back to the next booked start.
        if (!Utils.isEmptyList(startTimepointArrayList) && !Utils.isEmptyList(endTimepointArrayList)) {
            now = getNextAvailableTime(now);
        }

        // The null check covers getNextAvailableTime's return when it has no start times to scan.
        if (now != null) {
            setTimeInView(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), mEndTime);

        }
        mEndTimeError.setVisibility(View.GONE);
        setTimeInView(selectedHour, selectedMinute, mStartTime);
        mStartTime.setError(null);

        mStartTimeError.setVisibility(View.GONE);

    }

    /**
     * Mutates and may return its argument. It steps back an hour to recover the start, finds the
     * first booked start at or after it, and measures the gap. Start 10:00 with a booking at 10:30
     * gives 0 hours 30 minutes, so 10:30 is the end; a booking at 12:00 gives 2 hours, so 11:00 is
     * returned.
     */
    private Calendar getNextAvailableTime(Calendar time) {
        time.add(Calendar.HOUR_OF_DAY, -1);
        if (!Utils.isEmptyList(startTimepointArrayList)) {
            Calendar timepoint = Calendar.getInstance();
            // The first match in list order wins; if none matches, timepoint keeps the last
            // entry's time, which lies before the start.
            for (int i = 0; i < startTimepointArrayList.size(); i++) {
                timepoint.set(Calendar.HOUR_OF_DAY, startTimepointArrayList.get(i).getHour());
                timepoint.set(Calendar.MINUTE, startTimepointArrayList.get(i).getMinute());
                if (time.compareTo(timepoint) < 0 || time.compareTo(timepoint) == 0) {
                    break;
                }
            }
            Timestamp oldTime = new Timestamp(time.getTime().getTime());
            Timestamp newTime = new Timestamp(timepoint.getTime().getTime());
            long diff = newTime.getTime() - oldTime.getTime(); //result in millis
            int numOfSecs = (int) (diff / 1000);
            int hours = numOfSecs / 3600;
            numOfSecs -= hours * 3600;
            int mins = numOfSecs / 60;
            numOfSecs -= mins * 60;
            int secs = numOfSecs;
            // Restores the proposed end so the fallback branches return start plus one hour.
            time.add(Calendar.HOUR_OF_DAY, 1);
            // A gap of 0 hours and negative minutes (booking up to an hour earlier) or any nonzero
            // hour count (a later booking an hour or more away, or an earlier one more than an
            // hour back) keeps start plus one hour; only a booking under an hour ahead becomes the
            // end.
            if (hours == 0) {
                if (mins < 0) {
                    return time;
                } else {
                    return timepoint;
                }
            } else {
                return time;
            }
        }
        return null;
    }

    /**
     * Opens the platform time picker at the stored end, or at the current time when no end is set,
     * and hands the result to setEndTime.
     */
    private void showEndTime() {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        if (mSelectedEndTime != 0) {
            minute = (int) (mSelectedEndTime % 60);
            hour = (int) (mSelectedEndTime / 60);
        }

        android.app.TimePickerDialog mTimeDialog = new android.app.TimePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme,
                new android.app.TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                        setEndTime(selectedHour, selectedMinute);
                    }
                }, hour, minute, false);
        mTimeDialog.setTitle(getString(R.string.end_time_label));
        mTimeDialog.show();
    }

    /**
     * Accepts only an end strictly after the start in minutes since midnight: with a 10:00 start,
     * 10:00 is refused with a snackbar and the FAB disabled. An accepted end is checked against
     * booked meetings; with none inside the range it is shown and the FAB enabled.
     */
    private void setEndTime(int selectedHour, int selectedMinute) {
        if (mSelectedStartTime < TimeUtils.getMinutes(selectedHour, selectedMinute)) {
            mSelectedEndTime = TimeUtils.getMinutes(selectedHour, selectedMinute);
            int meetingCount = 0;
            if (!Utils.isEmptyList(startTimepointArrayList) && !Utils.isEmptyList(endTimepointArrayList)) {
                meetingCount = getMeetingCount(selectedHour, selectedMinute);
            }
            if (meetingCount == 0) {
                setTimeInView(selectedHour, selectedMinute, mEndTime);
                mActivity.setFabBtnState(true);
            } else {
                mActivity.setFabBtnState(false);

                showSnackBar(getString(R.string.meeting_count, meetingCount), Snackbar.LENGTH_LONG);

                String startTime = null;
                if (mStartTime.getText() != null) {
                    startTime = mStartTime.getText().toString();
                }
                Calendar time = TimeUtils.parseStringTohhMMCalender(startTime);
                if (time != null) {
                    // The parsed time sits on the epoch day; moving it to today lets
                    // getNextAvailableTime compare it with the booked times, as in setStartTime.
                    Calendar today = Calendar.getInstance();
                    time.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
                    if (time.get(Calendar.HOUR_OF_DAY) >= 23) {
                        time.set(Calendar.MINUTE, 59);
                    } else {
                        time.add(Calendar.HOUR_OF_DAY, 1);
                    }
                }
                if (!Utils.isEmptyList(startTimepointArrayList) && !Utils.isEmptyList(endTimepointArrayList)) {
                    time = getNextAvailableTime(time);
                }
                if (time != null) {
                    mSelectedEndTime = TimeUtils.getMinutes(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
                    setTimeInView(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), mEndTime);
                }

            }
        } else {
            mActivity.setFabBtnState(false);
            showSnackBar(getString(R.string.end_time_error), Snackbar.LENGTH_LONG);
        }

    }

    /**
     * Counts booked meetings lying wholly inside the new range: an existing start strictly after
     * the new start and an existing end at or before the new end. For a new 10:00 to 12:00 slot,
     * 10:30 to 11:00 counts, 09:30 to 10:30 does not, and 10:00 to 10:30 does not, since its start
     * is not strictly later.
     */
    private int getMeetingCount(int selectedHour, int selectedMinute) {
        int count = 0;
        if (mSelectedStartTime != 0) {
            Calendar startTime = TimeUtils.parseStringTohhMMCalender(mStartTime.getText().toString());
            Calendar endTime = Calendar.getInstance();
            if (startTime != null) {
                // Every calendar gets the same out-of-range year, month and day, which lenient
                // Calendar normalises to one common date, so only time of day decides the
                // comparisons.
                startTime.set(Calendar.YEAR, 0);
                startTime.set(Calendar.MONTH, 0);
                startTime.set(Calendar.DATE, 0);
            }
            endTime.set(Calendar.HOUR_OF_DAY, selectedHour);
            endTime.set(Calendar.MINUTE, selectedMinute);
            endTime.set(Calendar.YEAR, 0);
            endTime.set(Calendar.MONTH, 0);
            endTime.set(Calendar.DATE, 0);
            // Start and end lists are paired by index, so unequal sizes skip counting and return
            // zero.
            if (startTimepointArrayList.size() == endTimepointArrayList.size()) {
                for (int i = 0; i < startTimepointArrayList.size(); i++) {
                    Calendar startTimeCompare = Calendar.getInstance();
                    Calendar endTimeCompare = Calendar.getInstance();
                    startTimeCompare.set(Calendar.HOUR_OF_DAY, startTimepointArrayList.get(i).getHour());
                    startTimeCompare.set(Calendar.MINUTE, startTimepointArrayList.get(i).getMinute());
                    startTimeCompare.set(Calendar.YEAR, 0);
                    startTimeCompare.set(Calendar.MONTH, 0);
                    startTimeCompare.set(Calendar.DATE, 0);
                    endTimeCompare.set(Calendar.HOUR_OF_DAY, endTimepointArrayList.get(i).getHour());
                    endTimeCompare.set(Calendar.MINUTE, endTimepointArrayList.get(i).getMinute());
                    endTimeCompare.set(Calendar.YEAR, 0);
                    endTimeCompare.set(Calendar.MONTH, 0);
                    endTimeCompare.set(Calendar.DATE, 0);
                    if (startTimeCompare.compareTo(startTime) > 0) {

                        if (endTimeCompare.compareTo(endTime) < 0 || endTimeCompare.compareTo(endTime) == 0) {
                            count = count + 1;
                        }
                    }
                }
            }
        }
        return count;
    }


    /**
     * Called by the host to collect the chosen slot; it returns null after showing the matching
     * error and scrolling down when the start or end is still zero. Otherwise each value is the
     * post-format date, a space and the 12-hour label, such as the date followed by " 02:30 PM".
     */
    public AddAppointmentPostValues.Appointment getSelectedDateTime() {
        if (mSelectedStartTime == 0) {
            mStartTimeError.setVisibility(View.VISIBLE);
            mStartTime.setFocusable(true);
            mStartTime.requestFocus();
            mScrollView.fullScroll(View.FOCUS_DOWN);
            return null;
        }

        if (mSelectedEndTime == 0) {
            mEndTimeError.setVisibility(View.VISIBLE);
            mEndTime.setFocusable(true);
            mEndTime.requestFocus();
            mScrollView.fullScroll(View.FOCUS_DOWN);
            return null;
        }

        AddAppointmentPostValues.Appointment appointment = new AddAppointmentPostValues.Appointment();
        appointment.mStartDate = TimeUtils.composePostDate(mSelectedDate) + " " + mStartTime.getText().toString();
        appointment.mEndDate = TimeUtils.composePostDate(mSelectedDate) + " " + mEndTime.getText().toString();
        // A reschedule keeps the appointment's current status.
        if (mActivity.mIsReschedule) {
            appointment.mStatus = mActivity.mAppointment.mStatus;
        }
        return appointment;
    }


    /**
     * Resets both time fields so times picked for one day are not carried to another, stores the
     * display date, and asks the view model for that day's appointments; Calendar months are
     * zero-based, hence the added one.
     */
    @Override
    public void onDateClick(Date date) {
        mStartTime.setText("");
        mEndTime.setText("");
        mSelectedStartTime = 0;
        mSelectedEndTime = 0;
        mStartTime.setHint(getString(R.string.empty_time));
        mEndTime.setHint(getString(R.string.empty_time));
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        mSelectedDate = TimeUtils.composeDateDisplay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        String apptDate = TimeUtils.composeDateDisplayYYYYMMDD(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        detailViewModel.getAppt(apptDate);
    }


    /**
     * Opens the detail screen only for rows that carry an appointment, passing both the server id
     * and the local row id.
     */
    @Override
    public void onAppointmentClick(int position) {
        if (mApptAdapter.getData().get(position).mAppointment != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("appt_id", mApptAdapter.getData().get(position).mAppointment.mId);
            bundle.putLong("extra_appt_local_id", mApptAdapter.getData().get(position).mAppointment.mApptLocalId);
            AppointmentDetailActivity.startForResult(this, bundle);
        }
    }

    /**
     * Clears the adapter before any load. The appointment query matches rows whose start_datetime
     * begins with the post-format date through a LIKE pattern ending in %, sorted by start
     * ascending; the other branch reads every holiday row unfiltered.
     */
    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        mApptAdapter.getData().clear();
        mApptAdapter.notifyDataSetChanged();

        CursorLoader loader = null;
        if (id == EXISTING_APPT_LOADER_ID) {
            String selection = "start_datetime" + DBUtils.getLikeSelection(TimeUtils.composePostDate(mSelectedDate) + "%");
            String orderBy = "start_datetime" + " ASC ";
            loader = new CursorLoader(Objects.requireNonNull(getContext()),
                    AppointmentContract.CONTENT_URI,
                    AppointmentContract.ColumnNames.COLUMN_NAMES_FULL,
                    selection,
                    null,
                    orderBy);
        } else {
            loader = new CursorLoader(getContext(), CourtCalendarContract.CONTENT_URI, CourtCalendarContract.ColumnNames.FULL_COLUMN_NAMES, null, null, null);
        }
        return loader;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Only the appointment loader holds adapter data, so only its reset clears it.
        if (loader.getId() == EXISTING_APPT_LOADER_ID) {
            mApptAdapter.getData().clear();
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == EXISTING_APPT_LOADER_ID) {
            processAppointments(cursor);
        } else {
            // Rebuilds the holiday list from the name, state and date columns, then converts the
            // dates for the month dialog.
            if (!CursorUtils.isCursorEmpty(cursor)) {
                if (cursor.moveToFirst()) {
                    final int columnIndexName = cursor.getColumnIndex("name");
                    final int cIndexState = cursor.getColumnIndex("state");
                    final int columnIndexDate = cursor.getColumnIndex("date");
                    mHolidays = new ArrayList<>();
                    do {
                        CourtCalendarHolidayResponseEvent.Holiday holiday = new CourtCalendarHolidayResponseEvent.Holiday();
                        holiday.name = cursor.getString(columnIndexName);
                        holiday.stateName = cursor.getString(cIndexState);
                        holiday.date = cursor.getString(columnIndexDate);
                        mHolidays.add(holiday);
                    } while (cursor.moveToNext());
                    if (!Utils.isEmptyList(mHolidays)) {
                        setHolidayEventInCalendar();
                    }
                }
            }
        }
    }

    /**
     * Turns each dated holiday into a Calendar; when at least one exists, an array of exactly that
     * size is created so toArray fills it in place.
     */
    private void setHolidayEventInCalendar() {
        ArrayList<Calendar> holidayCalenderList = new ArrayList<Calendar>();
        for (CourtCalendarHolidayResponseEvent.Holiday holiday :
                mHolidays) {
            if (!Utils.isEmptyString(holiday.date)) {
                Calendar c = Calendar.getInstance();
                c.setTime(TimeUtils.parseUtcToDateYYYYMMDDWithoutMilliSecond(holiday.date));
                holidayCalenderList.add(c);
            }
        }
        if (!Utils.isEmptyList(holidayCalenderList)) {
            calendars = new Calendar[holidayCalenderList.size()];
        }
        calendars = holidayCalenderList.toArray(calendars);
    }

    /**
     * Cursor counterpart of processAppt: rows whose status matches the cancelled label are
     * skipped, the rest fill the list, and the same free-slot, month-dialog and auto-picker steps
     * follow, here without the demo check.
     */
    private void processAppointments(Cursor cursor) {
        mExistingPrograms.clear();
        if (!CursorUtils.isCursorEmpty(cursor) && cursor.moveToFirst()) {
            final int columnIndexId = cursor.getColumnIndex("appointment_id");
            final int columnIndexStart = cursor.getColumnIndex("start_datetime");
            final int columnIndexEnd = cursor.getColumnIndex("end_datetime");
            final int columnIndexLocation = cursor.getColumnIndex("location");
            final int columnIndexStatus = cursor.getColumnIndex("status");
            do {
                String status = cursor.getString(columnIndexStatus);
                if (!status.equalsIgnoreCase(getString(R.string.cancelled_label))) {
                    UpcomingAppointmentResponseEvent.Appointment appointment = new UpcomingAppointmentResponseEvent.Appointment();
                    appointment.mId = cursor.getLong(columnIndexId);
                    appointment.mStartDate = cursor.getString(columnIndexStart);
                    appointment.mEndDate = cursor.getString(columnIndexEnd);
                    appointment.mLocation = cursor.getString(columnIndexLocation);
                    mExistingPrograms.add(new UserActivityResponseCombinedListEvent(appointment));
                }
            } while (cursor.moveToNext());
            mNoAppt.setVisibility(View.GONE);
        } else {
            mNoAppt.setVisibility(View.VISIBLE);
        }
        mApptAdapter.addData(mExistingPrograms);
        mTimeSelectionList = getFilteredTime(mExistingPrograms);

        if (oneTime) {
            handleMonthClick();
            oneTime = false;
        }

        if (mApptAdapter.getItemCount() == 0) {
            if (newmeeting && TextUtils.isEmpty(mStartTime.getText())) {
                showTime();
            } else {
                newmeeting = true;
            }
        } else {
            newmeeting = true;
        }
    }


    /**
     * Rebuilds all shared time lists for the day. Each appointment's start and end are parsed to
     * hour and minute, retrying through parseUtcToStandard when the first parse is empty; a
     * missing end is taken as 15 minutes after the start just parsed. Every minute from a start to
     * its end, both included, is then disabled, and a base grid of quarter hours minus those
     * minutes is returned.
     */
    private ArrayList<Timepoint> getFilteredTime(ArrayList<UserActivityResponseCombinedListEvent> userActivityResponseCombinedListEvents) {
        int hour = 0;
        int minute = 0;
        int eHour = 0;
        int eMinute = 0;
        boolean reachedEnd = false;
        String startTime = null;
        String endTime = null;
        String sTime;
        String eTime;
        int count = userActivityResponseCombinedListEvents.size();
        startTimepointArrayList = new ArrayList<>();
        endTimepointArrayList = new ArrayList<>();
        mTimeSelectionList = new ArrayList<>();
        mCommanTimePoints = new ArrayList<>();
        ArrayList<Timepoint> timeToDisable = new ArrayList<>();
        Calendar calender = Calendar.getInstance();
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                startTime = userActivityResponseCombinedListEvents.get(i).mAppointment.mStartDate;
                endTime = userActivityResponseCombinedListEvents.get(i).mAppointment.mEndDate;

                if (!Utils.isEmptyString(startTime)) {
                    sTime = TimeUtils.parseUtcToTimeHHmmFormat(startTime);
                    if (Utils.isEmptyString(sTime)) {
                        sTime = TimeUtils.parseUtcToTimeHHmmFormat(TimeUtils.parseUtcToStandard(startTime));
                    }
                    Date date = TimeUtils.parseHHmmFormatToDate(sTime);
                    if (date != null) {
                        calender.setTime(date);
                        startTimepointArrayList.add(new Timepoint(calender.get(Calendar.HOUR_OF_DAY), calender.get(Calendar.MINUTE)));
                    }
                }
                if (!Utils.isEmptyString(endTime)) {
                    eTime = TimeUtils.parseUtcToTimeHHmmFormat(endTime);
                    if (Utils.isEmptyString(eTime)) {
                        eTime = TimeUtils.parseUtcToTimeHHmmFormat(TimeUtils.parseUtcToStandard(endTime));
                    }
                    Date date = TimeUtils.parseHHmmFormatToDate(eTime);
                    if (date != null) {
                        calender.setTime(date);
                        endTimepointArrayList.add(new Timepoint(calender.get(Calendar.HOUR_OF_DAY), calender.get(Calendar.MINUTE)));
                    }
                } else {
                    calender.add(Calendar.MINUTE, 15);
                    endTimepointArrayList.add(new Timepoint(calender.get(Calendar.HOUR_OF_DAY), calender.get(Calendar.MINUTE)));
                }
            }
            if (!Utils.isEmptyList(startTimepointArrayList) && !Utils.isEmptyList(endTimepointArrayList)) {
                // Minute-by-minute disabling needs paired lists; 10:00 to 10:30 disables 31
                // points, and the minute counter rolls into the next hour at 60.
                if (startTimepointArrayList.size() == endTimepointArrayList.size()) {
                    // disable every minute from each appointment's start up to its end
                    for (int i = 0; i < count; i++) {
                        hour = startTimepointArrayList.get(i).getHour();
                        minute = startTimepointArrayList.get(i).getMinute();
                        eHour = endTimepointArrayList.get(i).getHour();
                        eMinute = endTimepointArrayList.get(i).getMinute();
                        reachedEnd = false;
                        do {
                            if (minute == 60) {
                                hour = hour + 1;
                                minute = 0;
                            }
                            // The loop ends after reaching the end's exact hour and minute, so the
                            // end point itself is disabled too, or at midnight for an end on the next day.
                            if (minute == eMinute && hour == eHour) {
                                reachedEnd = true;
                            }
                            Timepoint timepoint = new Timepoint(hour, minute);
                            timeToDisable.add(timepoint);
                            minute = minute + 1;
                        } while (reachedEnd != true && hour * 60 + minute < 24 * 60);
                    }
                }
            }

        }
        ArrayList<Timepoint> timePointList = new ArrayList<>();
        if (checkToday()) {
            Calendar c = Calendar.getInstance();
            // On today, hours after the current one are kept whole and the current hour keeps only
            // quarters at or after the current minute; at 14:20 the list starts at 14:30.
            for (hour = 0; hour < 24; hour++) {
                for (minute = 0; minute < 60; minute = minute + 15) {
                    if (hour >= c.get(Calendar.HOUR_OF_DAY)) {
                        if (hour == c.get(Calendar.HOUR_OF_DAY)) {
                            if (minute >= c.get(Calendar.MINUTE)) {
                                timePointList.add(new Timepoint(hour, minute));
                            }
                        } else {
                            timePointList.add(new Timepoint(hour, minute));
                        }
                    }
                }
            }
        } else {
            // A future day offers all 96 quarter-hour slots.
            for (hour = 0; hour < 24; hour++) {
                for (minute = 0; minute < 60; minute = minute + 15) {
                    timePointList.add(new Timepoint(hour, minute));
                }
            }
        }
        // Any time that is both some appointment's start and some appointment's end, such as one
        // meeting ending at 11:00 and another starting at 11:00, is disabled and remembered for
        // showTime.
        for (Timepoint startPoint : startTimepointArrayList) {
            for (Timepoint endPoint : endTimepointArrayList) {
                int stime = startPoint.getHour();
                int sminute = startPoint.getMinute();
                int etime = endPoint.getHour();
                int eminute = endPoint.getMinute();
                if (stime == etime && sminute == eminute) {
                    Timepoint timepoint = new Timepoint(startPoint.getHour(), startPoint.getMinute());
                    timeToDisable.add(timepoint);
                    mCommanTimePoints.add(timepoint);
                }
            }
        }

        timePointList.removeAll(timeToDisable);
        return timePointList;
    }


    /**
     * First tour step: points at the month button and, once dismissed anywhere, opens the
     * date-selection guide.
     */
    private void guideMonthView() {
        guideMonthButton = new GuideView.Builder(getContext())
                .setTitle("Select your date here")
                .setTargetView(mMonthView)
                .setGravity(Gravity.center)
                .setDismissType(DismissType.anywhere)
                .setTitleTextSize(Constants.DemoConstants.TITLE_TEXT_SIZE)
                .setGuideListener(new GuideListener() {
                    @Override
                    public void onDismiss(View view) {
                        guideDateSelection();
                    }
                })
                .build();
        guideMonthButton.show();
    }

    /**
     * Demo mode points at the demo view and dismisses only on that view; otherwise the swipe
     * calendar is highlighted and any tap dismisses it. Either way the time-selection guide
     * follows.
     */
    private void guideDateSelection() {
        View v;
        String message;
        DismissType type;

        if (demo) {
            message = "Select Date here";
            v = mDemoView;
            type = DismissType.targetView;
        } else {
            message = "You can set date by scrolling here";
            v = mSwipeCalendar;
            type = DismissType.anywhere;
        }

        guideSwipeCalendar = new GuideView.Builder(getContext())
                .setTitle(message)
                .setTargetView(v)
                .setGravity(Gravity.center)
                .setDismissType(type)
                .setTitleTextSize(Constants.DemoConstants.TITLE_TEXT_SIZE)
                .setGuideListener(new GuideListener() {
                    @Override
                    public void onDismiss(View view) {
                        guideTimeSelection();
                    }
                })
                .build();
        guideSwipeCalendar.show();
    }

    /**
     * Last tour step; dismissing it opens the start picker in demo mode and always records the
     * tour as shown, so later normal visits skip it.
     */
    private void guideTimeSelection() {
        String message;
        DismissType type;
        View view;
        if (demo) {
            view = mTimeSelection;
            message = "Select start time";
            type = DismissType.targetView;
        } else {
            view = mStartTime;
            message = "Click here to set start time";
            type = DismissType.anywhere;
        }

        guideTimeSelectionView = new GuideView.Builder(getContext())
                .setTitle(message)
                .setTargetView(view)
                .setGravity(Gravity.center)
                .setDismissType(type)
                .setTitleTextSize(Constants.DemoConstants.TITLE_TEXT_SIZE)
                .setGuideListener(new GuideListener() {
                    @Override
                    public void onDismiss(View view) {
                        if (demo) {
                            showTime();
                        }
                        AccountPreferenceUtils.newInstance(getContext()).set("tour_meeting_time", true);
                    }
                })
                .build();
        guideTimeSelectionView.show();
    }
}

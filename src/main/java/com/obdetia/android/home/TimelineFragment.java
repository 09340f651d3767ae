/*
 * Shows one day of the user's work as a single list: court holidays first, then hearings,
 * appointments, tasks and pending tasks, with a spoken greeting, a court-complex filter and an
 * auto-scrolling news strip. The day lives in mSelectedDate, and setSelectedDate and onRefresh ask
 * TimelineViewModel for that day's activity (online or offline by connectivity) and restart the
 * day's holiday loader. Both results end in processUserActivity, which merges mHolidays with the
 * latest response, writes caches, hands the list to TimelineListAdapter and HomeActivity, and
 * picks between the list and the empty view. The Otto bus, registered in onCreate and unregistered
 * in onDestroy, delivers deep-linked dates, news feeds, errors and connectivity changes. Injection
 * in onCreate must run before onViewCreated, because view setup reads the injected preferences and
 * controllers.
 */
package com.obdetia.android.home;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obdetia.android.BaseFragment;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.HomeActionsFragment;
import com.obdetia.android.R;
import com.obdetia.android.RssChannel;
import com.obdetia.android.RssFeed;
import com.obdetia.android.RssFeedAdapter;
import com.obdetia.android.RssFeedController;
import com.obdetia.android.WebviewActivity;
import com.obdetia.android.appointment.AppointmentDetailActivity;
import com.obdetia.android.appointment.DeeplinkDateEvent;
import com.obdetia.android.appointment.NewAppointmentActivity;
import com.obdetia.android.cases.CaseDetailActivityController;
import com.obdetia.android.cases.CaseDetailsActivity;
import com.obdetia.android.cases.CaseFilterAdapter;
import com.obdetia.android.database.contract.ContactContract;
import com.obdetia.android.database.contract.CourtCalendarContract;
import com.obdetia.android.database.contract.HearingContract;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.CourtCalendarHolidayResponseEvent;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.UserActivityResponseCombinedListEvent;
import com.obdetia.android.network.event.UserActivityResponseEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.event.cases.Hearing;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.speech.SpeechActivity;
import com.obdetia.android.task.NewTaskActivity;
import com.obdetia.android.task.TaskDetailActivity;
import com.obdetia.android.util.Constants;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.DeviceUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * The fragment is itself the listener for its clicks, refresh, list items, both date pickers,
 * loaders, filter selection, speech engine and news items, so every one of those callbacks works
 * directly on the fields below.
 */
public class TimelineFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        TimelineListAdapter.OnTimelineItemClickListener, DatePickerDialog.OnDateSetListener, LoaderManager.LoaderCallbacks<Cursor>, FilterAdapter.OnItemClick, CaseFilterAdapter.OnItemSelectedListener, TextToSpeech.OnInitListener, RssFeedAdapter.OnRssFeedItemClickListener {



    private static final String TAG = "vvTimelineFragment";

    /**
     * Argument key whose string value onViewCreated parses with TimeUtils.parseddMMyyToDate to
     * open the timeline at that day.
     */
    public static final String EXTRAS_DATE = "date";

    /**
     * The day on display, starting at the current moment; every activity request and the day's
     * holiday query format this value, so it should change only through setSelectedDate, which
     * keeps the label and the data in step.
     */
    private Date mSelectedDate = new Date();

    private TextView mDate;
    /**
     * Holds the day's summary text, which speakOut later reads back when there is data.
     */
    private TextView mSummaryView;
    private ImageButton mFilterButton;
    private View mFilterView;

    private TimelineListAdapter mTimelineListAdapter;

    private com.obdetia.android.home.HomeActivity mHomeActivity;

    /**
     * Last unfiltered response delivered by the view model; processFilter builds from it, and
     * clearFilter and a finished day-holiday load render it again, while filtered copies are never
     * stored here.
     */
    private UserActivityResponseEvent mUserActivityResponse;

    /**
     * Set by onRefresh; once true, onViewCreated without arguments skips its own initial load of
     * the day's activity.
     */
    private boolean oneTimeCall = false;
    /**
     * Read from the "is_client" preference; when true the actions button is hidden.
     */
    private boolean isClient = false;

    /**
     * Loader id for every court-calendar row, used to mark holidays in the month picker;
     * onCreateLoader treats any id other than the two holiday ids as the contact query.
     */
    private static final int ALL_HOLIDAY = 753;
    /**
     * Loader id for the court-calendar rows whose date equals the formatted mSelectedDate.
     */
    public static final int APP_HOLIDAY_LOADER_ID = 742;

    /**
     * True only while processFilter's filtered result passes through processUserActivity: the
     * apply click sets it and toggleFilterVisibility, called at the end of processFilter, clears
     * it. While it is true, the cause list and filter button keep the state they got from the
     * unfiltered data.
     */
    private boolean filter = false;

    private RecyclerView mCauseFilterRv;

    /**
     * Distinct court complexes of the current hearings; its contents are copied into causeList for
     * the filter adapter.
     */
    private HashSet<String> causeListSet = new HashSet<>();

    /**
     * List form of causeListSet handed to CaseFilterAdapter; its order follows the set's iteration
     * order.
     */
    private ArrayList<String> causeList = new ArrayList<>();

    /**
     * Court complexes ticked in the filter panel, filled by onItemSelect and cleared after each
     * apply, so each apply uses only the choices made since the previous one.
     */
    private HashSet<String> filteredCauseList = new HashSet<>();

    //Calendar
    private Calendar[] calendars;

    /**
     * Contact id to text, shared with the timeline adapter: the contact loader adds a mobile
     * number only for ids not yet present, while task processing writes assignee names and
     * overwrites any existing entry.
     */
    private HashMap<Long, String> contactDetails;

    private TextToSpeech tts;

    /**
     * Context from onAttach, used for the connectivity check; mContext below is the activity taken
     * in onCreateView and feeds the news strip's smooth scroller.
     */
    private Context context;

    private Gson gson;

    private Context mContext;
    @Inject
    CaseDetailActivityController mCaseDetailActivityController;
    @Inject
    AccountPreferenceUtils mAccountPreferenceUtils;
    /**
     * Next position the news strip scrolls to; it returns to zero when it reaches the adapter's
     * item count.
     */
    int scrollCount = 0;
    /**
     * Kept so onDestroyView can remove the pending auto-scroll callback.
     */
    private Handler autoScrollHandler;
    private Runnable autoScrollRunnable;
    /**
     * Holidays on the selected day, rebuilt by each day-holiday load and placed first in the
     * timeline; null until the first such load finishes.
     */
    ArrayList<CourtCalendarHolidayResponseEvent.Holiday> mHolidays;
    /**
     * Every holiday row from the court calendar, used only to build the highlighted days in
     * calendars.
     */
    ArrayList<CourtCalendarHolidayResponseEvent.Holiday> mAllHolidays;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View parentView;
    /**
     * First visible timeline position at the last scroll-state change, compared with the new one
     * to hide or show HomeActivity's tabs.
     */
    private int tabposition;
    private TimelineViewModel timelineViewModel;
    /**
     * Performance trace started in the offline branch of loadUserActivity and stopped when
     * userActivityObserver receives a value.
     */
    private Trace activityTrace;
    /**
     * Static, so it is shared by every instance; when true, becoming visible runs checkMyboard,
     * and resetValue sets it back to false.
     */
    public static boolean isMyBoardRefresh;
    @Inject
    TimelineController mTimelineController;
    @Inject
    RssFeedController rssFeedController;
    @Inject
    ObdeTiaApplication mApp;
    RecyclerView timelineRecyclerView;
    private RecyclerView rssRecyclerView;
    private RssFeedAdapter rssPageAdapter;
    /**
     * Article list of the last RssFeed event; news clicks index into it by adapter position, so it
     * has to stay the same list the adapter was given.
     */
    private ArrayList<RssChannel> mRsslist;

    RecyclerView causeRecyclerView;

    /**
     * A null value counts as not in progress and hides the indicator.
     */
    Observer<Boolean> progressObserver = isInProgress -> {
        if (isInProgress != null && isInProgress) {
            showProgress();
        } else {
            hideProgress();
        }
    };

    /**
     * Any non-null error shows a snackbar whose action calls HomeActivity's support call; a null
     * value is ignored.
     */
    Observer<ErrorResponseEvent> errorResponseObserver = new Observer<ErrorResponseEvent>() {
        @Override
        public void onChanged(@Nullable ErrorResponseEvent errorResponseEvent) {
            if (errorResponseEvent != null)
                showSnackBarWithActionButton(parentView, getString(R.string.api_error), getString(R.string.menu_contact_us), view -> mHomeActivity.callSupport());
        }
    };

    /**
     * Every value, null included, stops the trace and hides progress; only a non-null response
     * replaces mUserActivityResponse and is rendered.
     */
    Observer<UserActivityResponseEvent> userActivityObserver = new Observer<UserActivityResponseEvent>() {
        @Override
        public void onChanged(@Nullable UserActivityResponseEvent userActivityResponseEvent) {
            activityTrace.stop();
            hideProgress();
            Log.i(TAG, "onChanged: user ac observer");
            if (userActivityResponseEvent != null) {
                mUserActivityResponse = userActivityResponseEvent;
                processUserActivity(userActivityResponseEvent);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be HomeActivity, since the cast throws ClassCastException otherwise, and
        // many later steps call into mHomeActivity.
        mHomeActivity = (HomeActivity) context;
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext is captured here, so it is set before rssNewsFeedView builds the scroller
        // during onViewCreated.
        mContext = getActivity();
        return inflater.inflate(R.layout.fragment_timeline, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initNoData(view);
        // initViews must run before rssNewsFeedView, which configures the rssRecyclerView that
        // initViews looks up; it also registers the view-model observers before any load below can
        // deliver.
        initViews(view);
        rssNewsFeedView();
        // Arguments carry the date the timeline should open at.
        if (getArguments() != null) {
            // setSelectedDate both loads the activity and restarts the day-holiday loader, so this
            // branch needs no separate load.
            mSelectedDate = TimeUtils.parseddMMyyToDate(getArguments().getString(EXTRAS_DATE));
            setSelectedDate(mSelectedDate);
            Log.i("vvTF", "mstartingselectedday" + mSelectedDate);
        } else {
            Log.i(TAG, "onViewCreated: ");
            // After a refresh the data has already been requested, so a recreated view does not
            // ask for it again.
            if (!oneTimeCall) {
                loadUserActivity();
            }
            // initLoader reuses an existing loader with this id, so a recreated view gets the last
            // cursor instead of a new query.
            getLoaderManager().initLoader(APP_HOLIDAY_LOADER_ID, null, this);

        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so bus events follow the
        // fragment's lifetime rather than its view's.
        ObdeTiaApplication.getBus().register(this);
        // Injection has to come before the lines below, which read mAccountPreferenceUtils and the
        // three controllers.
        ObdeTiaApplication.getAppComponent().inject(this);
        // Scoped to this fragment, so the view model and its live data survive recreation of the
        // view.
        timelineViewModel = ViewModelProviders.of(this).get(TimelineViewModel.class);
        isClient = mAccountPreferenceUtils.getBooleanPrefs("is_client", false);
        mTimelineController.injectDependencies(TimelineFragment.this);
        rssFeedController.injectDependencies(TimelineFragment.this);
        mCaseDetailActivityController.injectDependencies(getActivity());
        activityTrace = FirebasePerformance.getInstance().newTrace("activity");
        contactDetails = new HashMap<>();
        mAllHolidays = new ArrayList<>();
        gson = new Gson();
        // The all-holiday loader starts with the fragment, so the month picker's highlighted days
        // can be ready before any date is chosen.
        getLoaderManager().initLoader(ALL_HOLIDAY, null, this);
        // The fragment is the init listener; the engine is stopped and shut down in onDestroy.
        tts = new TextToSpeech(getContext(), this);
        tts.setSpeechRate(1.0f);
        tts.setPitch(1.0f);

    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == APP_HOLIDAY_LOADER_ID) {
            // The clause matches rows whose date column equals the quoted, formatted
            // mSelectedDate; it is fixed when the loader is created, which is why date changes
            // restart this loader.
            String whereClause = "date=" + "'" + TimeUtils.parseDateToPostValueYYYYMMDD(mSelectedDate) + "'";
            return new CursorLoader(mHomeActivity,
                    CourtCalendarContract.CONTENT_URI,
                    CourtCalendarContract.ColumnNames.FULL_COLUMN_NAMES,
                    whereClause, null, null);
        } else if (id == ALL_HOLIDAY) {
            // No selection, so every court-calendar row is returned.
            return new CursorLoader(mHomeActivity,
                    CourtCalendarContract.CONTENT_URI,       // uri
                    CourtCalendarContract.ColumnNames.FULL_COLUMN_NAMES,  // projection
                    null,                                   // where clause
                    null,
                    null);
        } else {
            // Any other id reads every contact with the contact columns.
            return new CursorLoader(mHomeActivity,
                    ContactContract.CONTENT_URI,
                    ContactContract.ContactsColumns.CONTACT_COLUMN_NAMES,       // projection
                    null,                                   // where clause
                    null,
                    null);
        }
    }

    /**
     * Each APP_HOLIDAY_LOADER_ID load replaces mHolidays, so the day's holidays hold only what the
     * latest such result put there, and shows them with the day's activity when that came first.
     * Each ALL_HOLIDAY load replaces the rows in mAllHolidays, and each such load rebuilds the
     * highlighted calendar days from that list.
     */
    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == APP_HOLIDAY_LOADER_ID) {
            mHolidays = new ArrayList<>();
        } else if (loader.getId() == ALL_HOLIDAY) {
            mAllHolidays.clear();
        }
        if (loader.getId() == APP_HOLIDAY_LOADER_ID || loader.getId() == ALL_HOLIDAY) {
            if (!CursorUtils.isCursorEmpty(cursor) && cursor.moveToFirst()) {
                // Column positions are looked up by name once, before the loop, and each row
                // becomes a Holiday with name, state and date.
                int nameIndex = cursor.getColumnIndex("name");
                int stateIndex = cursor.getColumnIndex("state");
                int dateIndex = cursor.getColumnIndex("date");
                do {
                    CourtCalendarHolidayResponseEvent.Holiday holiday = new CourtCalendarHolidayResponseEvent.Holiday();
                    holiday.name = cursor.getString(nameIndex);
                    holiday.stateName = cursor.getString(stateIndex);
                    holiday.date = cursor.getString(dateIndex);
                    if (loader.getId() == APP_HOLIDAY_LOADER_ID) {
                        mHolidays.add(holiday);
                    } else {
                        holiday.date = cursor.getString(dateIndex);
                        mAllHolidays.add(holiday);
                    }
                } while (cursor.moveToNext());
                // mAllHolidays keeps its rows across day-holiday loads, so the calendar rebuild
                // also runs after those whenever the list is non-empty.
                if (!Utils.isEmptyList(mAllHolidays)) {
                    setHolidayEventInCalendar();
                }
            }
            if (loader.getId() == APP_HOLIDAY_LOADER_ID && mUserActivityResponse != null) {
                processUserActivity(mUserActivityResponse);
            }
        } else {
            // On a fresh cursor, positioned before its first row, moveToNext lands on the first
            // row; ids already in contactDetails keep their existing text.
            if (!CursorUtils.isCursorEmpty(cursor) && cursor.moveToNext()) {
                do {
                    long contactId = cursor.getLong(cursor.getColumnIndex("contact_id"));
                    String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                    if (contactDetails.get(contactId) == null) {
                        contactDetails.put(contactId, mobile);
                    }
                } while (cursor.moveToNext());
                // The whole map goes to the adapter only when at least one contact row was read.
                mTimelineListAdapter.addContactDetails(contactDetails);
            }
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    private void loadUserActivity() {
        // Online, progress shows until the observer or an error hides it; offline, the trace
        // starts and the offline path is asked for the same formatted date.
        if (NetworkChangeReceiver.isConnected(context)) {
            showProgress();
            Log.i(TAG, "loadUserActivity: online");
            timelineViewModel.getUserActivityOnline(TimeUtils.parseDateToPostValueYYYYMMDD(mSelectedDate));
        } else {
            activityTrace.start();
            Log.i(TAG, "loadUserActivity: offline ");
            timelineViewModel.getUserActivityOffline(TimeUtils.parseDateToPostValueYYYYMMDD(mSelectedDate));
        }
    }

    private void setHolidayEventInCalendar() {
        // Each holiday with a non-empty date becomes a Calendar at the parsed instant and the rest
        // are skipped. Example: three holidays, one with an empty date, give an array of two
        // calendars.
        ArrayList<Calendar> calendarArrayList = new ArrayList<>();
        for (CourtCalendarHolidayResponseEvent.Holiday holiday : mAllHolidays) {
            if (!Utils.isEmptyString(holiday.date)) {
                Calendar calender = Calendar.getInstance();
                Date date = TimeUtils.parseUtcToDateYYYYMMDDWithoutMilliSecond(holiday.date);
                calender.setTime(date);
                calendarArrayList.add(calender);
            }
        }
        if (!Utils.isEmptyList(calendarArrayList)) {
            // Sized exactly to the list, so toArray fills and returns this array.
            calendars = new Calendar[calendarArrayList.size()];
        }
        calendars = calendarArrayList.toArray(calendars);
    }

    private void initViews(View parent) {
        mDate = parent.findViewById(R.id.date);
        mSummaryView = parent.findViewById(R.id.item_type_label);
        mFilterButton = parent.findViewById(R.id.filter);
        mCauseFilterRv = parent.findViewById(R.id.cause_list_recy);
        parentView = parent.findViewById(R.id.parent);
        mFilterView = parent.findViewById(R.id.filter_view);
        FloatingActionButton actionsFab = parent.findViewById(R.id.actions_fab);

        parent.findViewById(R.id.prev_date).setOnClickListener(this);
        parent.findViewById(R.id.next_date).setOnClickListener(this);
        parent.findViewById(R.id.date_view).setOnClickListener(this);
        parent.findViewById(R.id.error_retry).setOnClickListener(this);
        parent.findViewById(R.id.apply_filter).setOnClickListener(this);
        parent.findViewById(R.id.clear_filter).setOnClickListener(this);
        actionsFab.setOnClickListener(this);
        mFilterButton.setOnClickListener(this);
        // The label is set from mSelectedDate before any load, so it shows a day even when no
        // arguments arrive.
        mDate.setText(TimeUtils.parseDateToDateTimelineDisplay(mSelectedDate));

        // isClient is read again here as well as in onCreate, so the button follows the preference
        // as of each view creation.
        isClient = mAccountPreferenceUtils.getBooleanPrefs("is_client", false);
        if (isClient) {
            actionsFab.setVisibility(View.GONE);
        }

        mSwipeRefreshLayout = parent.findViewById(R.id.timeline_swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        timelineRecyclerView = (RecyclerView) parent.findViewById(R.id.timeline_recycler_view);
        timelineRecyclerView.setHasFixedSize(true);
        timelineRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reports clicks to onItemClick through this fragment, which indexes the
        // adapter's data by position.
        mTimelineListAdapter = new TimelineListAdapter((HomeActivity) getActivity(), this);
        timelineRecyclerView.setAdapter(mTimelineListAdapter);

        causeRecyclerView = parent.findViewById(R.id.causelist_rv);
        causeRecyclerView.setHasFixedSize(true);
        causeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        causeRecyclerView.setAdapter(new FilterAdapter(this));


        rssRecyclerView = parent.findViewById(R.id.rsslist_rv);

        // A response HomeActivity kept from an earlier render is drawn at once, so a recreated
        // view shows data while any new load runs.
        UserActivityResponseEvent userActivityResponseEvent = mHomeActivity.getResponseEvent();
        if (userActivityResponseEvent != null) {
            if (!Utils.isEmptyList(userActivityResponseEvent.mHearings) || (!Utils.isEmptyList(userActivityResponseEvent.mAppointments)) || !Utils.isEmptyList(userActivityResponseEvent.mTasks))
                Log.i(TAG, "initViews: ");
            processUserActivity(userActivityResponseEvent);
        }

        tabposition = 0;
        timelineRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only scroll-state changes are checked: the first visible row moving down hides
                // the tabs, moving up shows them, and no change leaves them. Example: tabposition
                // 0 and a new first row of 3 hide the tabs; a later first row of 1 shows them
                // again.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position > tabposition) {
                    mHomeActivity.hideTab(true);
                } else if (position < tabposition) {
                    mHomeActivity.hideTab(false);
                }
                tabposition = position;
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // The three observers are tied to the fragment's lifecycle rather than the view's.
        timelineViewModel.getProgressBar().observe(this, progressObserver);

        timelineViewModel.getUserActivity().observe(this, userActivityObserver);

        timelineViewModel.getErrorResposeEvent().observe(this, errorResponseObserver);

        // Runs a refresh now if another screen flagged tasks, appointments or cases as changed.
        checkMyboard();
    }

    /**
     * The runnable posts itself again every 2500 ms, so it keeps advancing the news strip one
     * position per tick until the fragment's view is destroyed. When scrollCount reaches the
     * item count, the adapter is notified before the scroll.
     */
    public void autoScrollAnother() {
        scrollCount = 0;
        // The handler uses the calling thread's looper, the main thread here, so each scroll runs
        // on the UI thread.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Example with four articles: ticks scroll to 0, 1, 2 and 3, then scrollCount
                // equals 4, so it resets and the next scroll goes back to 0.
                if (scrollCount == rssPageAdapter.getItemCount()) {
                    rssPageAdapter.notifyDataSetChanged();
                    scrollCount = 0;
                }
                rssRecyclerView.smoothScrollToPosition(scrollCount++);
                handler.postDelayed(this, 2500);
            }
        };
        handler.postDelayed(runnable, 2500);
        // Stored so onDestroyView can cancel it; each call replaces the stored pair.
        autoScrollHandler = handler;
        autoScrollRunnable = runnable;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the callback ends the loop, which otherwise keeps reposting itself after the
        // view and its news strip are gone.
        if (autoScrollHandler != null) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable);
        }
    }


    private void rssNewsFeedView() {
        LinearLayoutManager linearLayoutManager;
        // The override runs a scroller whose calculateSpeedPerPixel returns 3000 / densityDpi
        // milliseconds per pixel, so a glide over the same physical distance takes the same time
        // on any density; at 480 dpi that is 6.25 ms per pixel.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                super.smoothScrollToPosition(recyclerView, state, position);
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {
                    private static final float SPEED = 3000f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return SPEED / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        // The loop's first tick comes 2500 ms later, after rssPageAdapter below has been assigned,
        // which is why it can start before the adapter exists.
        autoScrollAnother();
        rssPageAdapter = new RssFeedAdapter(getContext(), this);
        rssRecyclerView.setLayoutManager(linearLayoutManager);
        rssRecyclerView.setHasFixedSize(true);
        rssRecyclerView.setAdapter(rssPageAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only the change to visible matters, and only while the static refresh flag is set.
            if (isMyBoardRefresh) {
                checkMyboard();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.prev_date:
                // One day back or forward; setSelectedDate reloads both the activity and the day's
                // holidays.
                setSelectedDate(TimeUtils.getPreviousDate(mSelectedDate));
                break;

            case R.id.next_date:
                setSelectedDate(TimeUtils.getNextDate(mSelectedDate));
                break;

            case R.id.date_view:
                // The month picker opens at today and highlights court holidays once they are
                // loaded.
                handleMonthClick();
                break;
            case R.id.error_retry:
                onRefresh();
                break;
            case R.id.filter:
                toggleFilterVisibility();
                break;
            case R.id.apply_filter:
                // Apply and clear each end with toggleFilterVisibility, which closes the panel
                // when it is open.
                filter = true;
                processFilter();
                break;
            case R.id.clear_filter:
                filter = false;
                clearFilter();
                break;

            case R.id.actions_fab:
                // Replaces whatever is in the parent container with the actions screen, without
                // adding to the back stack, and asks the activity for a slide-up animation.
                HomeActionsFragment actionsFragment = new HomeActionsFragment();
                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.replace(R.id.parent, actionsFragment);
                    fragmentTransaction.commit();
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.slide_in_up, 0);
                    }
                }
                break;

            case R.id.mic_fab_btn:
                Intent intent = new Intent(getActivity(), SpeechActivity.class);
                // Passes HomeActivity.state to the speech screen under "extra_data".
                intent.putExtra("extra_data", HomeActivity.state);
                startActivity(intent);
                break;
        }
    }

    private void clearFilter() {
        filter = false;
        Log.i(TAG, "clearFilter: ");
        // Clearing renders the stored unfiltered response again, then toggles the panel.
        processUserActivity(mUserActivityResponse);
        toggleFilterVisibility();
    }

    private void processFilter() {
        // The filtered copy keeps every task and appointment and narrows only hearings; pending
        // tasks and court details are not copied, so a filtered view shows no pending tasks.
        UserActivityResponseEvent userActivityResponseEvent = new UserActivityResponseEvent();
        userActivityResponseEvent.mTasks = new ArrayList<>();
        userActivityResponseEvent.mAppointments = new ArrayList<>();
        userActivityResponseEvent.mHearings = new ArrayList<>();

        if (!Utils.isEmptyList(mUserActivityResponse.mTasks)) {
            userActivityResponseEvent.mTasks.addAll(mUserActivityResponse.mTasks);
        }

        if (!Utils.isEmptyList(mUserActivityResponse.mAppointments)) {
            userActivityResponseEvent.mAppointments.addAll(mUserActivityResponse.mAppointments);
        }

        if (!Utils.isEmptyList(mUserActivityResponse.mHearings)) {
            // Example: with A chosen, a hearing whose details list courts B and A is kept once,
            // and one listing only B is dropped.
            for (UserActivityResponseEvent.Hearing hearing : mUserActivityResponse.mHearings) {
                if (hearing != null && hearing.cases != null && !Utils.isEmptyList(hearing.cases.hearing)) {
                    // A hearing is added once when any of its detail entries has a chosen
                    // courtComplex.
                    for (Hearing hearingDetails : hearing.cases.hearing) {
                        if (hearingDetails != null && !Utils.isEmptyString(hearingDetails.courtComplex)) {
                            if (filteredCauseList.contains(hearingDetails.courtComplex)) {
                                userActivityResponseEvent.mHearings.add(hearing);
                                break;
                            }
                        }
                    }
                }
            }
        }
        Log.i(TAG, "processFilter: ");
        // The filtered event passes through processUserActivity, which also rewrites the cached
        // hearings and the hearing table from it.
        processUserActivity(userActivityResponseEvent);
        filteredCauseList.clear();
        toggleFilterVisibility();
    }

    public void checkMyboard() {
        if (mAccountPreferenceUtils != null) {
            // The three flags are read by the keys shown, spelled as they stand; any one being
            // true triggers one refresh, after which all three are cleared.
            if (mAccountPreferenceUtils.getBooleanPrefs("sync_task") || mAccountPreferenceUtils.getBooleanPrefs("sync_appoinment") || mAccountPreferenceUtils.getBooleanPrefs("sync_case")) {
                onRefresh();
                resetValue();
            }
        }

    }

    private void resetValue() {
        mAccountPreferenceUtils.set("sync_task", false);
        mAccountPreferenceUtils.set("sync_case", false);
        mAccountPreferenceUtils.set("sync_appoinment", false);
        // Clearing the static flag stops setUserVisibleHint from repeating the check.
        isMyBoardRefresh = false;
    }

    private void handleMonthClick() {
        // The dialog opens on today's date, not on mSelectedDate.
        Calendar now = Calendar.getInstance();
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is used directly as Calendar.MONTH, which counts from zero, and the
                // time of day stays at the current moment.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DATE, dayOfMonth);
                setSelectedDate(calendar.getTime());
            }

        },
                now.get(Calendar.YEAR), // Initial year selection
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH)); // Inital day selection
        dpd.autoDismiss(true);

        dpd.setAccentColor(getResources().getColor(R.color.black));
        dpd.setThemeDark(false);
        // Days are highlighted only after the all-holiday load has filled calendars.
        if (calendars != null && calendars.length > 0)
            dpd.setHighlightedDays(calendars);

        if (getActivity() != null) {
            // This picker is shown through the activity's framework fragment manager rather than
            // the support one used elsewhere in this class.
            dpd.show(getActivity().getFragmentManager(), "select Date From Month view");
        }
    }

    @Subscribe
    public void onEvent(DeeplinkDateEvent event) {
        // A deep link moves the timeline to the linked date with the same reloads as any other
        // date change.
        setSelectedDate(event.date);
    }

    private void setSelectedDate(Date date) {
        mSelectedDate = date;
        mDate.setText(TimeUtils.parseDateToDateTimelineDisplay(mSelectedDate));

        Log.i(TAG, "setSelectedDate: ");
        loadUserActivity();
        // restartLoader is needed instead of initLoader because the holiday query's date is fixed
        // when the loader is created; initLoader would return the old day's rows.
        getLoaderManager().restartLoader(APP_HOLIDAY_LOADER_ID, null, this);
    }


    @Subscribe
    public void onEvent(com.obdetia.android.RssFeed rssFeed) {
        // The list is kept for clicks, and the adapter receives the same reference.
        mRsslist = rssFeed.getArticleList();
        rssPageAdapter.addRssFeed(mRsslist);
    }

    private void processUserActivity(UserActivityResponseEvent userActivityResponseEvent) {
        // Rows go in a fixed order: holidays, hearings, appointments, tasks, then pending tasks,
        // and the adapter shows them in that order.
        hideProgress();
        ArrayList<UserActivityResponseCombinedListEvent> data = new ArrayList<>();
        boolean noData = true;
        StringBuilder summary = new StringBuilder();
        if (!Utils.isEmptyList(mHolidays)) {
            data.add(new UserActivityResponseCombinedListEvent(mHolidays));
        }
        if (userActivityResponseEvent != null) {
            mHomeActivity.setActivityResponseEvent(userActivityResponseEvent);
            // The courts with their coordinates are kept for the auto-responder's geofences.
            if (!Utils.isEmptyList(userActivityResponseEvent.mCourtMasterDetails)) {
                mAccountPreferenceUtils.set("court_master_details", gson.toJson(userActivityResponseEvent.mCourtMasterDetails));
            }
            // Each non-empty hearing list replaces the "cached_hearings" preference and empties
            // and refills the hearing table, so both mirror the last hearings rendered.
            if (!Utils.isEmptyList(userActivityResponseEvent.mHearings)) {
                causeListSet.clear();
                if (!filter) {
                    checkCauseList(userActivityResponseEvent.mHearings);
                }
                mAccountPreferenceUtils.set("cached_hearings", gson.toJson(userActivityResponseEvent.mHearings));
                mApp.getContentResolver().delete(HearingContract.CONTENT_URI, null, null);
                for (UserActivityResponseEvent.Hearing hearing : userActivityResponseEvent.mHearings) {
                    data.add(new UserActivityResponseCombinedListEvent(hearing.cases));
                    if (hearing.cases.hearing != null) {
                        for (Hearing hearingDetails : hearing.cases.hearing) {
                            mApp.getContentResolver().insert(HearingContract.CONTENT_URI, HearingContract.getContentValues(hearingDetails));
                        }
                    }
                    // Cases with id 0 are skipped; every other case triggers a detail fetch on
                    // each render.
                    if (hearing.cases.id != 0)
                        mCaseDetailActivityController.getCaseDetail(hearing.cases.id);
                }
                if (!Utils.isEmptyList(data)) {
                    mAccountPreferenceUtils.set("is_hearing_found", true);
                }
                // Summary parts are joined with " , ". Example: two hearings and one task give the
                // hearing plural for 2, then " , ", then the task plural for 1.
                if (!Utils.isEmptyList(userActivityResponseEvent.mHearings) && getActivity() != null) {
                    summary.append(getActivity().getResources().getQuantityString(R.plurals.hearing, userActivityResponseEvent.mHearings.size(), userActivityResponseEvent.mHearings.size()));
                }
                noData = false;
            } else {
                // noData is set here from hearings alone and each later non-empty list sets it
                // false, so it ends true only when hearings, appointments, tasks and pending tasks
                // are all empty; holidays alone still show the empty view.
                noData = true;
                if (!filter) {
                    // While filtering, the button stays, so a filtered result with no hearings can
                    // still be cleared.
                    mFilterButton.setVisibility(View.GONE);
                }
            }

            if (!Utils.isEmptyList(userActivityResponseEvent.mAppointments)) {
                for (UpcomingAppointmentResponseEvent.Appointment eachAppointment : userActivityResponseEvent.mAppointments) {
                    data.add(new UserActivityResponseCombinedListEvent(eachAppointment, null));
                }

                if (!Utils.isEmptyList(userActivityResponseEvent.mAppointments)) {
                    if (Utils.isEmptyString(summary.toString())) {
                        summary.append(getActivity().getResources().getQuantityString(R.plurals.meeting, userActivityResponseEvent.mAppointments.size(), userActivityResponseEvent.mAppointments.size()));
                    } else {
                        summary.append(" , ");
                        summary.append(getActivity().getResources().getQuantityString(R.plurals.meeting, userActivityResponseEvent.mAppointments.size(), userActivityResponseEvent.mAppointments.size()));
                    }
                }
                noData = false;
            }

            if (!Utils.isEmptyList(userActivityResponseEvent.mTasks)) {
                for (TaskListResponseEvent.Task eachTask : userActivityResponseEvent.mTasks) {
                    data.add(new UserActivityResponseCombinedListEvent(null, eachTask));
                    // Each assignee contact's name is stored under its id, overwriting any mobile
                    // number the contact loader put there.
                    int size = eachTask.getmAssignee().getmContacts().size();
                    for (int i = 0; i < size; i++) {
                        TaskListResponseEvent.Contact contact = eachTask.getmAssignee().getmContacts().get(i);
                        contactDetails.put(contact.getId(), contact.getmName());
                    }
                }
                if (!Utils.isEmptyList(userActivityResponseEvent.mTasks)) {
                    if (Utils.isEmptyString(summary.toString())) {
                        summary.append(getActivity().getResources().getQuantityString(R.plurals.task, userActivityResponseEvent.mTasks.size(), userActivityResponseEvent.mTasks.size()));
                    } else {
                        summary.append(" , ");
                        summary.append(getActivity().getResources().getQuantityString(R.plurals.task, userActivityResponseEvent.mTasks.size(), userActivityResponseEvent.mTasks.size()));
                    }
                }
                noData = false;
            }

            if (!Utils.isEmptyList(userActivityResponseEvent.mPendingtask)) {
                for (TaskListResponseEvent.Task pendingTask : userActivityResponseEvent.mPendingtask) {
                    data.add(new UserActivityResponseCombinedListEvent(null, pendingTask));
                    int size = pendingTask.getmAssignee().getmContacts().size();
                    for (int i = 0; i < size; i++) {
                        TaskListResponseEvent.Contact contact = pendingTask.getmAssignee().getmContacts().get(i);
                        contactDetails.put(contact.getId(), contact.getmName());
                    }
                }
                if (Utils.isEmptyString(summary.toString())) {
                    summary.append(getActivity().getResources().getQuantityString(R.plurals.task, userActivityResponseEvent.mPendingtask.size(), userActivityResponseEvent.mPendingtask.size()));
                } else {
                    summary.append(" , ");
                    summary.append(getActivity().getResources().getQuantityString(R.plurals.pending_task, userActivityResponseEvent.mPendingtask.size(), userActivityResponseEvent.mPendingtask.size()));
                }
                noData = false;

            }
        }
        // With nothing counted, the summary becomes a welcome line with the name from
        // HomeActivity's user label; speakOut adds the summary only when noData is false.
        if (Utils.isEmptyString(summary.toString())) {
            summary.append("Welcome ");
            summary.append(mHomeActivity.mUserNameTv.getText());
        }
        mSummaryView.setText(summary);
        // The greeting runs before the adapter update and reads the summary already set on
        // mSummaryView.
        readMyBoard(noData);
        mTimelineListAdapter.addData(data, summary.toString());
        // HomeActivity receives the same list and the event that produced it, which may be a
        // filtered copy.
        mHomeActivity.setTimeLineData(data, userActivityResponseEvent);
        mSwipeRefreshLayout.setRefreshing(false);
        Log.i(TAG, "processUserActivity: " + noData);
        if (noData) {
            noData(getString(R.string.no_updates), false, Constants.ErrorConstant.UPDATES);
        } else {
            hideNoData();
        }
    }

    private void readMyBoard(boolean noData) {
        // "myboard_speech" holds the day of the last greeting, written by speakOut; the greeting
        // plays when that value is missing or unparsable, or when its day is before today.
        String boardReadTo = mAccountPreferenceUtils.getStringPrefs("myboard_speech");
        if (!Utils.isEmptyString(boardReadTo)) {
            Date previousDate = TimeUtils.parseDateStringToDateFormat(boardReadTo);
            if (previousDate != null) {
                Date currentDate = Calendar.getInstance().getTime();
                // speakOut stores today before the recursive call, so that call finds a stored day
                // that is not before today and speaks nothing more; a toast follows instead when
                // the system volume level is 20 or less.
                if (TimeUtils.getZeroDateCalendar(previousDate).before(TimeUtils.getZeroDateCalendar(currentDate))) {
                    speakOut(noData);
                    if (!Utils.isEmptyString(boardReadTo)) {
                        if (DeviceUtils.getSystemCurrentVolumeLevel(getActivity()) <= 20) {
                            Toast.makeText(getContext(), "Turn on your volume", Toast.LENGTH_SHORT).show();
                        } else {
                            readMyBoard(noData);
                        }
                    }
                }
            } else {
                speakOut(noData);
            }
        } else {
            speakOut(noData);
        }
    }

    /**
     * Gathers the distinct, non-empty court complexes of all hearing details. The filter button is
     * made visible only when there are at least two, since one complex leaves nothing to choose.
     * Otherwise it is hidden.
     */
    private void checkCauseList(ArrayList<UserActivityResponseEvent.Hearing> mHearings) {
        causeListSet.clear();
        causeList.clear();
        for (UserActivityResponseEvent.Hearing hearing : mHearings) {
            if (hearing != null && hearing.cases != null && !Utils.isEmptyList(hearing.cases.hearing)) {
                for (Hearing hearingDetails : hearing.cases.hearing) {
                    if (hearingDetails != null && !Utils.isEmptyString(hearingDetails.courtComplex)) {
                        causeListSet.add(hearingDetails.courtComplex);
                    }
                }
            }
        }
        causeList.addAll(causeListSet);
        if (causeListSet.size() > 1) {
            mFilterButton.setVisibility(View.VISIBLE);
        } else {
            mFilterButton.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        // Only errors typed "user_activity" end the refresh spinner and progress; other types are
        // ignored here.
        if (event != null && event.getErrorType().equals("user_activity")) {
            mSwipeRefreshLayout.setRefreshing(false);
            hideProgress();
        }
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState state) {
        Log.i(TAG, "onEvent: Network Change Receiver");
        // Only a disconnect is handled, and only once the refresh layout exists, so loading
        // indicators stop when the connection drops.
        if (state == NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED && mSwipeRefreshLayout != null) {
            hideProgress();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * eventType TYPE_TASK opens a task, TYPE_APPOINTMENT an appointment and TYPE_HEARING a case.
     * The position indexes the adapter's current data, which is the filtered list when a filter
     * is applied.
     */
    @Override
    public void onItemClick(int position, int eventType) {
        switch (eventType) {
            case TimelineListAdapter.TYPE_TASK:
                Bundle taskArgs = new Bundle();
                // Task ids are held as strings and must parse as a long; a non-numeric id throws
                // NumberFormatException here.
                taskArgs.putLong("task_id", Long.parseLong(mTimelineListAdapter.getData().get(position).mTask.getId()));
                taskArgs.putLong("task_local_id", mTimelineListAdapter.getData().get(position).mTask.mTaskLocalId);
                TaskDetailActivity.startForResult(this, taskArgs);
                break;

            case TimelineListAdapter.TYPE_APPOINTMENT:
                Bundle appointmentArgs = new Bundle();
                appointmentArgs.putLong("appt_id", mTimelineListAdapter.getData().get(position).mAppointment.mId);
                appointmentArgs.putLong("extra_appt_local_id", mTimelineListAdapter.getData().get(position).mAppointment.mApptLocalId);
                AppointmentDetailActivity.startForResult(this, appointmentArgs);
                break;

            case TimelineListAdapter.TYPE_HEARING:
                Bundle args = new Bundle();
                args.putLong("case_id", mTimelineListAdapter.getData().get(position).mCase.id);
                args.putString("ref_id", mTimelineListAdapter.getData().get(position).mCase.refNo);
                args.putLong("local_id", mTimelineListAdapter.getData().get(position).mCase.localId);
                // A case counts as public when its publicData is non-null.
                args.putBoolean("is_public_case", mTimelineListAdapter.getData().get(position).mCase.publicData != null);
                CaseDetailsActivity.start(getActivity(), args);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads both the day's holidays and its activity for the same mSelectedDate; oneTimeCall
        // records that a load has been requested.
        getLoaderManager().restartLoader(APP_HOLIDAY_LOADER_ID, null, this);
        oneTimeCall = true;
        Log.i(TAG, "onRefresh: ");
        loadUserActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume requests the feed again; the result arrives through the RssFeed bus event.
        rssFeedController.getRssFeed();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Same conversion as the month picker: the month is passed straight to Calendar.MONTH and
        // the current time of day is kept.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DATE, dayOfMonth);
        setSelectedDate(calendar.getTime());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in onCreate; the speech engine is stopped and then
        // shut down to release it.
        ObdeTiaApplication.getBus().unregister(this);
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    /**
     * Any successful result reloads the day. A new appointment's result also reloads appointments,
     * and a new task's reloads tasks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Log.i(TAG, "onActivityResult: ");
            loadUserActivity();
            if (requestCode == NewAppointmentActivity.REQUEST_CODE) {
                mHomeActivity.loadAppointments();
            }

            if (requestCode == NewTaskActivity.REQUEST_CODE) {
                mHomeActivity.loadTasks();
            }
        }
    }

    private void toggleFilterVisibility() {
        // filter is reset first; opening builds the list of complexes and disables swipe refresh
        // while the panel shows, and closing enables it again.
        filter = false;
        if (mFilterView.getVisibility() == View.GONE) {
            getFilterDetails();
            mSwipeRefreshLayout.setEnabled(false);
            mFilterView.setVisibility(View.VISIBLE);
        } else {
            mFilterView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    private void getFilterDetails() {
        mCauseFilterRv.setHasFixedSize(true);
        mCauseFilterRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter on each opening gives it the current causeList; onItemSelect receives its
        // selections.
        CaseFilterAdapter filterAdapter = new CaseFilterAdapter(getActivity(), causeList, 1, this);
        mCauseFilterRv.setAdapter(filterAdapter);

    }

    @Override
    public void onItemSelect(String id, boolean isSelected, int type) {
        // The set ignores duplicates, so ticking a complex twice keeps one entry and unticking
        // removes it.
        if (isSelected) {
            filteredCauseList.add(id);
        } else {
            filteredCauseList.remove(id);
        }
    }

    private void speakOut(boolean noData) {
        StringBuilder text = new StringBuilder();
        Calendar c = Calendar.getInstance();
        String currentTime = "";
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        // Hours 4 to 11 give Morning, 12 to 15 Afternoon and 16 to 22 evening; 23 and 0 to 3 leave
        // the word empty. Example: at 13:00 the greeting uses Afternoon.
        if (timeOfDay >= 4 && timeOfDay < 12) {
            currentTime = "Morning";
        } else if (timeOfDay >= 12 && timeOfDay < 16) {
            currentTime = "Afternoon";
        } else if (timeOfDay >= 16 && timeOfDay <= 22) {
            currentTime = "evening";
        }
        text.append(getString(R.string.lawyer_message, currentTime));
        if (!noData && !Utils.isEmptyString(mSummaryView.getText().toString())) {
            text.append(" You have ");
            text.append(mSummaryView.getText().toString());
        }
        // QUEUE_FLUSH drops anything still queued, so only the newest greeting plays.
        tts.speak(text.toString(), TextToSpeech.QUEUE_FLUSH, null);
        // Today's date with its time zeroed is stored, which readMyBoard compares with the current
        // day on the next render.
        Date boardReadTo = Calendar.getInstance().getTime();
        Date today = TimeUtils.getZeroDateCalendar(boardReadTo).getTime();
        String boardReadToday = TimeUtils.dateToddMMyyyyFormet(today);
        mAccountPreferenceUtils.set("myboard_speech", boardReadToday);

    }

    @Override
    public void onInit(int status) {

    }

    @Override
    public void onItemClick(long id, @NotNull String name) {

    }

    @Override
    public void onRssFeedUrlItemClick(int position, int id) {
        // The position has to index mRsslist, the list last given to the adapter; the link opens
        // in WebviewActivity titled "News".
        String url = mRsslist.get(position).getLink();
        WebviewActivity.start(getContext(), url, "News");
    }
}

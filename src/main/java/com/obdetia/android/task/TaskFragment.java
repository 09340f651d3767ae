/*
 * Shows the signed-in user's tasks in a list, with a filter panel of priority, assignment, status
 * and sort toggles and swipe-to-refresh. processFilter reads the toggles and builds three things:
 * status and priority lists for TaskViewModel, a SQL selection for the task CursorLoader, and a
 * label for the filter text. View-model results arrive through newTaskList, which rebuilds
 * mTaskList and hands it to TaskListAdapter. mTaskList is shared by the observers, onLoadFinished
 * and onItemClick, and its positions must match the adapter's. processFilter reads views and the
 * view model, so it can only run after onViewCreated has set them up.
 */
package com.obdetia.android.task;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obdetia.android.BaseFragment;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.GAManager;
import com.obdetia.android.R;
import com.obdetia.android.ViewModel.TaskViewModel;
import com.obdetia.android.database.contract.ContactContract;
import com.obdetia.android.database.contract.TaskContract;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.home.TimelineAsynTask;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.room.Entities.TaskEntity;
import com.obdetia.android.room.Entities.TempTaskEntity;
import com.obdetia.android.syncprocess.WorkRequestHelper;
import com.obdetia.android.task.database.NewTaskEntity;
import com.obdetia.android.util.Constants;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.views.CheckedTextViewPlus;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class TaskFragment extends BaseFragment implements View.OnClickListener, TaskListAdapter.OnTaskItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, CheckedTextViewPlus.OnCheckedListener,
    LoaderManager.LoaderCallbacks<Cursor> {

  public static final String EXTRA_TASK_ID = "extra_task_id";
  /**
   * Both loader ids go through the same callbacks; onCreateLoader builds the contacts query for
   * any id other than this one.
   */
  public static final int APP_TASK_LOADER_ID = 739;
  public static final int CONTACT_LOADER_ID = 101;
  private static final String TAG = "vvTaskFragment";
  @Inject AccountPreferenceUtils mAccountPreferenceUtils;
  @Inject WorkRequestHelper helper;
  private HomeActivity mHomeActivity;
  private SwipeRefreshLayout mSwipeRefreshLayout;
  private RecyclerView mTaskListRecyclerView;
  private CheckBox mDoNowFilter;
  private CheckBox mAssignedFilter;
  private CheckBox mPlannedFilter;
  private CheckedTextViewPlus mStatusInProgress;
  private CheckedTextViewPlus mStatusTodo;
  private CheckedTextViewPlus mStatusComplete;
  private CheckedTextViewPlus mOldestOnTop;
  private CheckedTextViewPlus mNewestOnTop;
  private Button mClearFilter;
  /**
   * SQL WHERE clause rebuilt by each processFilter call, with values inlined rather than bound; an
   * empty clause loads every task.
   */
  private StringBuilder mSelection = new StringBuilder();
  /**
   * Kept with surrounding spaces so it can be appended straight after "due_datetime"; it also sets
   * the direction of the in-memory sort in newTaskList.
   */
  private String mSortOrder = " ASC ";
  /**
   * Comma-joined labels of the checked options, shown in mFilterText and placed in the no-result
   * message.
   */
  private String mSelectedFilters = "";
  private TextView mFilterText;
  private TaskListAdapter mAdapter;
  private Gson gson;
  /**
   * Once set, onLoadFinished calls restartLoader for the contacts loader so it queries again,
   * instead of initLoader, which reuses an existing loader.
   */
  private boolean isLoaderRestart = false;
  private ArrayList<TaskListResponseEvent.Task> mTaskList = new ArrayList<>();
  /**
   * When true and Assigned is checked, onLoadFinished keeps only tasks that are delegated; it is
   * reset after each pass over the task cursor.
   */
  private boolean isFilterApply = false;
  private TaskViewModel taskViewModel;
  /**
   * The LiveData currently observed by newTaskList; processFilter swaps it for a new query each
   * time the filter changes.
   */
  private LiveData<List<NewTaskEntity>> mShownTasks;

  private Context context;
  /**
   * Both lists are cleared and refilled by processFilter and passed to the view-model queries;
   * default values are supplied when nothing is checked.
   */
  private ArrayList<String> statusList;
  private ArrayList<String> priorityList;
  private boolean databaseCalled = false;
  /**
   * Tasks built from TempTaskEntity rows, appended after the stored tasks whenever the list is
   * rebuilt.
   */
  private ArrayList<TaskListResponseEvent.Task> unsyncedTask = new ArrayList<>();
  private View mFilterView;
  private boolean isClient = false;
  /**
   * Contact id as a string, mapped to its mobile number, filled from the contacts cursor and
   * passed to the adapter.
   */
  private HashMap<String, String> contactDetails;
  /**
   * First visible item position recorded at the previous scroll-state change, used to tell scroll
   * direction.
   */
  private int tabposition;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The cast fails with ClassCastException unless the host is HomeActivity; the scroll listener
    // calls hideTab on it.
    mHomeActivity = (HomeActivity) context;
    this.context = context;
  }

  /**
   * A null list is ignored and the previous tasks stay shown; otherwise mTaskList is replaced in
   * full by the converted entities.
   */
  Observer<List<NewTaskEntity>> newTaskList = new Observer<List<NewTaskEntity>>() {
    @Override public void onChanged(@Nullable List<NewTaskEntity> newTaskEntities) {
      if (newTaskEntities == null) {
        return;
      }
      mTaskList.clear();
      for (NewTaskEntity entity : newTaskEntities) {
        TaskListResponseEvent.Task task = TaskHelper.parseEntityToTask(entity);
        // The local row id travels with the task so onItemClick can pass it to the detail screen.
        task.mTaskLocalId = entity.getMId();
        mTaskList.add(task);
      }
      // Sorted by due date in the chosen order, as the task cursor was.
      Collections.sort(mTaskList, (a, b) -> (" DESC ".equals(mSortOrder) ? -1 : 1)
          * String.valueOf(a.getDueDateTime()).compareTo(String.valueOf(b.getDueDateTime())));
      mAdapter.addData(mTaskList);
    }
  };
  /**
   * Entities are converted by a Gson round trip, serialised and parsed as Task, so only fields
   * with matching JSON names carry over; an empty or null list leaves the current list in place.
   */
  Observer<List<TaskEntity>> taskListObserver = new Observer<List<TaskEntity>>() {
    @Override public void onChanged(@Nullable List<TaskEntity> taskEntities) {
      if (Utils.isEmptyList(taskEntities)) {
        return;
      }
      mTaskList.clear();
      for (TaskEntity entity : taskEntities) {
        TaskListResponseEvent.Task task = gson.fromJson(gson.toJson(entity), TaskListResponseEvent.Task.class);
        task.mTaskLocalId = entity.mId;
        mTaskList.add(task);
      }
      if (!Utils.isEmptyList(mTaskList)) {
        mAdapter.addData(mTaskList);
      }
    }
  };
  /**
   * A non-empty list replaces unsyncedTask and is appended to the adapter and mTaskList; an empty
   * one, when unsynced tasks were shown, clears them and reruns processFilter to reload without
   * them.
   */
  Observer<List<TempTaskEntity>> unsyncedTaskListObserver = new Observer<List<TempTaskEntity>>() {
    @Override public void onChanged(@Nullable List<TempTaskEntity> taskEntities) {
      if (!Utils.isEmptyList(taskEntities)) {
        if (!Utils.isEmptyList(unsyncedTask)) {
          unsyncedTask.clear();
        }
        for (TempTaskEntity entity : taskEntities) {
          TaskListResponseEvent.Task task = gson.fromJson(gson.toJson(entity), TaskListResponseEvent.Task.class);
          unsyncedTask.add(task);
        }
        if (!Utils.isEmptyList(unsyncedTask)) {
          mAdapter.updateList(unsyncedTask);
          mTaskList.addAll(unsyncedTask);
        }
      } else {
        if (!Utils.isEmptyList(unsyncedTask)) {
          unsyncedTask.clear();
          processFilter();
        }
      }
    }
  };

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come first, since initViews reads mAccountPreferenceUtils and onRefresh uses
    // helper.
    ObdeTiaApplication.getAppComponent().inject(this);
    // Registered on the bus from onCreate to onDestroy, so events can arrive while the view is
    // gone. The onEvent handlers touch the views only once they exist.
    ObdeTiaApplication.getBus().register(this);
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_task, container, false);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews(view);
    initNoData(view);
    // The view model, lists and observer must be set before processFilter, which clears the lists
    // and replaces mShownTasks.
    taskViewModel = ViewModelProviders.of(this).get(TaskViewModel.class);
    statusList = new ArrayList<>();
    priorityList = new ArrayList<>();
    // If the view is recreated while the fragment instance survives, the old LiveData still holds
    // newTaskList, so it is detached before a new one is observed.
    if (mShownTasks != null) {
      mShownTasks.removeObserver(newTaskList);
    }
    mShownTasks = taskViewModel.getTaskList();
    mShownTasks.observe(this, newTaskList);
    // With the defaults set in initViews, the first query asks for PENDING and IN_PROGRESS tasks
    // of HIGH and MEDIUM priority.
    processFilter();
  }

  @NonNull @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    // The task query uses the clause and direction from processFilter, for example "due_datetime
    // DESC " when Newest on top is checked; selection args are null because values are written
    // into the clause.
    if (id == APP_TASK_LOADER_ID) {
      return new CursorLoader(getContext(), TaskContract.CONTENT_URI, TaskContract.ColumnNames.COLUMN_NAMES_FULL,
          mSelection.toString(), null, "due_datetime" + mSortOrder);
    }
    return new CursorLoader(getContext(), ContactContract.CONTENT_URI, ContactContract.ContactsColumns.CONTACT_COLUMN_NAMES, null, null, null);
  }

  @Override public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    if (loader.getId() == APP_TASK_LOADER_ID) {
    }
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (mAdapter != null && mAdapter.getItemCount() == 0) {
    }
  }

  /**
   * The task branch rebuilds mTaskList from the cursor, adds unsynced tasks, updates the adapter
   * and no-data state, then starts the contacts loader. The other branch fills contactDetails.
   */
  @Override public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
    hideProgress();
    databaseCalled = true;
    if (loader.getId() == APP_TASK_LOADER_ID) {
      mSwipeRefreshLayout.setRefreshing(false);
      if (!CursorUtils.isCursorEmpty(data) && data.moveToFirst()) {
        hideNoData();

        // Resetting the task List to get a fresh list
        if (!Utils.isEmptyList(mTaskList)) {
          mTaskList.clear();
        }

        do {
          // Each cursor row is turned into a Task by TimelineAsynTask.getTask, reading the row the
          // cursor currently points at.
          TaskListResponseEvent.Task task = new TimelineAsynTask(getActivity()).getTask(data);
          if (isFilterApply) {
            if (mAssignedFilter.isChecked()) {
              // A task is kept if it is not assigned to self or lists at least one contact; for
              // example assignedToSelf true with an empty contact list is dropped.
              if (!task.getmAssignee().isAssignedToSelf() || (task.getmAssignee().getmContacts() != null
                  && task.getmAssignee().getmContacts().size() > 0)) {
                mTaskList.add(task);
              }
            } else {
              mTaskList.add(task);
            }
          } else {
            mTaskList.add(task);
          }
        } while (data.moveToNext());
        isFilterApply = false;
        if (!Utils.isEmptyList(unsyncedTask)) {
          mTaskList.addAll(unsyncedTask);
        }
        mAdapter.addData(mTaskList);
        if (Utils.isEmptyList(mTaskList)) {
          // When the Assigned filter removed every row, its label is appended to the filter text
          // shown in the message.
          if (mAssignedFilter.isChecked()) {
            mSelectedFilters = mSelectedFilters + getString(R.string.assigned);
          }
          noData(String.format(getString(R.string.no_task_filter), mSelectedFilters), false, Constants.ErrorConstant.TASK);
        }
      } else {
        hideProgress();
        if (!Utils.isEmptyList(unsyncedTask)) {
          mTaskList.addAll(unsyncedTask);
        }
        if (Utils.isEmptyList(mTaskList)) {
          mAdapter.clearData();
        }
        // An empty clause means no filter was set, so the plain no-task text is shown; otherwise
        // the text for an empty filtered result.
        if (Utils.isEmptyString(mSelection.toString())) {
          noData(getString(R.string.no_task), false, Constants.ErrorConstant.TASK);
        } else {
          noData(getString(R.string.task_no_filter), false, Constants.ErrorConstant.TASK);
        }
      }
      if (isLoaderRestart) {
        getLoaderManager().restartLoader(CONTACT_LOADER_ID, null, this);
      } else {
        getLoaderManager().initLoader(CONTACT_LOADER_ID, null, this);
      }
    } else {
      if (data != null && data.moveToNext()) {
        do {
          // Ids are read as long and stored as strings, so the map keys are decimal text.
          String contactId = String.valueOf(data.getLong(data.getColumnIndex("contact_id")));
          String contactNumber = data.getString(data.getColumnIndex("mobile"));
          contactDetails.put(contactId, contactNumber);
        } while (data.moveToNext());
        if (mAdapter != null) {
          mAdapter.addContact(contactDetails);
        }
      }
    }
    hideProgress();
  }

  /**
   * Looks up every view and wires the listeners; all later methods that touch the filter views
   * depend on it having run.
   */
  private void initViews(View view) {
    isClient = mAccountPreferenceUtils.getBooleanPrefs("is_client", false);

    contactDetails = new HashMap<>();
    mSwipeRefreshLayout = view.findViewById(R.id.task_swipe_refresh_layout);

    View filterToggleView = view.findViewById(R.id.filter_toggle);

    mFilterView = view.findViewById(R.id.filter_view);
    mClearFilter = view.findViewById(R.id.clear_filter);

    filterToggleView.setOnClickListener(this);
    mClearFilter.setOnClickListener(this);

    TextView text = view.findViewById(R.id.create_btn);
    text.setText(getString(R.string.add_task));
    // findViewById on a view returns that view when its own id matches, so the click listener
    // lands on the create button itself.
    text.findViewById(R.id.create_btn).setOnClickListener(this);

    mSwipeRefreshLayout.setOnRefreshListener(this);
    gson = new Gson();
    mFilterText = view.findViewById(R.id.selected_filter_text);

    mDoNowFilter = view.findViewById(R.id.do_now_auto);
    mAssignedFilter = view.findViewById(R.id.delegated_auto);
    mPlannedFilter = view.findViewById(R.id.planned_auto);
    mStatusComplete = view.findViewById(R.id.complete);
    mStatusInProgress = view.findViewById(R.id.in_progress);
    mStatusTodo = view.findViewById(R.id.to_do);
    mOldestOnTop = view.findViewById(R.id.oldest_top);
    mNewestOnTop = view.findViewById(R.id.latest_top);
    view.findViewById(R.id.apply_filter).setOnClickListener(this);

    mTaskListRecyclerView = view.findViewById(R.id.task_recycler_view);
    mTaskListRecyclerView.setHasFixedSize(true);
    mTaskListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mAdapter = new TaskListAdapter(getActivity(), this);
    mTaskListRecyclerView.setAdapter(mAdapter);

    mDoNowFilter.setOnClickListener(this);
    mAssignedFilter.setOnClickListener(this);
    mPlannedFilter.setOnClickListener(this);
    mStatusComplete.setOnCheckedListener(this);
    mStatusInProgress.setOnCheckedListener(this);
    mStatusTodo.setOnCheckedListener(this);
    mOldestOnTop.setOnCheckedListener(this);
    mNewestOnTop.setOnCheckedListener(this);
    // Starts with To do and In progress checked, which processFilter turns into the default status
    // filter.
    setDefaultSettings();

    // Client accounts cannot create tasks, so the create button row is hidden.
    if (isClient) {
      view.findViewById(R.id.create_btn_lay).setVisibility(View.GONE);
    }

    tabposition = 0;
    mTaskListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Compares the first visible item with the previous value: going from 0 to 5 hides the
        // tabs, going from 5 to 2 shows them, and an equal position leaves them as they are.
        int scrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (scrollPosition > tabposition) {
          mHomeActivity.hideTab(true);
        } else if (scrollPosition < tabposition) {
          mHomeActivity.hideTab(false);
        }
        tabposition = scrollPosition;
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }

  private void setDefaultSettings() {
    mStatusTodo.setChecked(true);
    mStatusInProgress.setChecked(true);
  }

  /**
   * The bus registration outlives the view, so the refresh layout may still be null here.
   */
  @Subscribe public void onEvent(TaskListResponseEvent event) {
    if (mSwipeRefreshLayout != null) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
    isLoaderRestart = true;
  }

  @Subscribe public void onEvent(ErrorResponseEvent event) {
    hideProgress();
    // Only errors of type "task_list" are shown, and only while the fragment has a view.
    if (event != null && event.getErrorType().equals("task_list") && getView() != null) {
      showNoData(getString(R.string.unable_task), true);
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  public void noInternet(boolean isOfflineSort) {
    // An offline sort leaves the refresh indicator running; any other call stops it.
    if (mSwipeRefreshLayout != null && !isOfflineSort) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * Opening the panel only shows it; closing it runs processFilter, so the filter takes effect
   * when the panel is hidden.
   */
  private void toggleFilterVisibility() {
    if (mFilterView.getVisibility() == View.GONE) {
      mFilterView.setVisibility(View.VISIBLE);
    } else {
      processFilter();
      mFilterView.setVisibility(View.GONE);
    }
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.filter_toggle:
        toggleFilterVisibility();
        break;

      case R.id.apply_filter:
        // Apply works through the toggle, so its closing branch reloads the list.
        toggleFilterVisibility();
        break;

      case R.id.clear_filter:
        clearFilter(true);
        isLoaderRestart = true;
        break;

      // The priority and Assigned checkboxes reload at once; the status and sort options use
      // onChecked, which does not reload.
      case R.id.do_now_auto:
        processFilter();
        break;

      case R.id.delegated_auto:
        processFilter();
        break;

      case R.id.planned_auto:
        processFilter();
        break;

      case R.id.create_btn:
        Bundle bundle = new Bundle();
        bundle.putString("source", "tab_task");
        GAManager.getInstance(getContext()).customEvent("add_task_init", bundle);
        // A RESULT_OK result from the new-task screen reloads the list in onActivityResult.
        NewTaskActivity.startForResult(this, null);
        break;

      case R.id.nodata_retry:
        hideNoData();
        break;
    }
  }

  /**
   * Turns the checked options into a label, a SQL clause, the sort direction and the view-model
   * lists, then observes a new query.
   */
  private void processFilter() {
    boolean isAssigned = false;
    mSelection = new StringBuilder();
    mSelectedFilters = "";
    priorityList.clear();
    statusList.clear();

    if (mDoNowFilter.isChecked()) {
      priorityList.add("HIGH");
      mSelectedFilters += getString(R.string.do_now);
      // Priority values come from string resources and are compared without case, while the
      // view-model list gets the fixed values "HIGH" and "MEDIUM".
      mSelection.append("priority");
      mSelection.append("=").append("'").append(getString(R.string.priority_high)).append("'");
      mSelection.append(" COLLATE NOCASE ");
      mSelection.append(" OR ");
    }

    if (mPlannedFilter.isChecked()) {
      priorityList.add("MEDIUM");
      mSelectedFilters += ", " + getString(R.string.planned);
      mSelection.append("priority");
      mSelection.append("=").append("'").append(getString(R.string.priority_medium)).append("'");
      mSelection.append(" COLLATE NOCASE ");
      mSelection.append(" OR ");
    }

    if (mAssignedFilter.isChecked()) {
      mSelectedFilters += ", " + getString(R.string.assigned);
      isAssigned = true;
    }

    if (mStatusTodo.isChecked()) {
      statusList.add("PENDING");
      mSelectedFilters += ", " + getString(R.string.to_do);
      mSelection.append("status");
      mSelection.append("=").append("'").append("PENDING").append("'");
      mSelection.append(" COLLATE NOCASE ");
      mSelection.append(" OR ");
    }

    if (mStatusInProgress.isChecked()) {
      statusList.add("IN_PROGRESS");
      mSelectedFilters += ", " + getString(R.string.in_progress);
      mSelection.append("status");
      mSelection.append("=").append("'").append("IN_PROGRESS").append("'");
      mSelection.append(" COLLATE NOCASE ");
      mSelection.append(" OR ");
    }

    if (mStatusComplete.isChecked()) {
      statusList.add("COMPLETED");
      mSelectedFilters += ", " + getString(R.string.complete);
      mSelection.append("status");
      mSelection.append("=").append("'").append("COMPLETED").append("'");
      mSelection.append(" COLLATE NOCASE ");
      mSelection.append(" OR ");
    }

    // The direction changes only when a sort box is checked; if neither is, the last chosen
    // direction stays.
    if (mOldestOnTop.isChecked()) {
      mSelectedFilters += ", " + getString(R.string.oldest_top);
      mSortOrder = " ASC ";
    }

    if (mNewestOnTop.isChecked()) {
      mSelectedFilters += ", " + getString(R.string.latest_top);
      mSortOrder = " DESC ";
    }

    // Only a leading comma is removed; with Do now checked the label starts with its text and
    // nothing is removed.
    if (!Utils.isEmptyString(mSelectedFilters) && mSelectedFilters.charAt(0) == ',') {
      mSelectedFilters = mSelectedFilters.replaceFirst(",", "");
    }

    // isFilterApply ends up true whenever a SQL clause was built, and otherwise only when Assigned
    // is checked.
    if (!Utils.isEmptyString(mSelection.toString())) {
      isFilterApply = true;
      int endIndex = mSelection.toString().length() - " AND ".length();
      mSelection = new StringBuilder(mSelection.replace(endIndex, mSelection.toString().length(), ""));
    } else {
      isFilterApply = mAssignedFilter.isChecked();
      if (!Utils.isEmptyString(mSelection.toString())) {
        isFilterApply = true;
        int endIndex = mSelection.toString().length() - " AND ".length();
        mSelection = new StringBuilder(mSelection.replace(endIndex, mSelection.toString().length(), ""));
      } else {
        isFilterApply = mAssignedFilter.isChecked();
      }
    }
    mFilterText.setText(mSelectedFilters);

    // With no status checked the query falls back to PENDING and IN_PROGRESS, the same as the
    // defaults.
    if (Utils.isEmptyList(statusList)) {
      statusList.add("PENDING");
      statusList.add("IN_PROGRESS");
    }

    // With neither priority checked both HIGH and MEDIUM are queried, so unchecking them widens
    // the result rather than emptying it.
    if (Utils.isEmptyList(priorityList)) {
      priorityList.add("HIGH");
      priorityList.add("MEDIUM");
    }

    // Each call observes a new LiveData with the same observer, so results arrive through
    // newTaskList; the previous filter's LiveData is let go.
    mShownTasks.removeObserver(newTaskList);
    // Assigned switches to the view-model query that also filters on assignment; the status and
    // priority lists are passed the same way to both.
    if (isAssigned) {
      mShownTasks = taskViewModel.fetchTaskBasedOnFilterWithAssigned(statusList, priorityList);
    } else {
      mShownTasks = taskViewModel.fetchTaskBasedOnFilter(statusList, priorityList);
    }
    mShownTasks.observe(this, newTaskList);
    isLoaderRestart = true;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreate so the bus holds no reference after destruction.
    ObdeTiaApplication.getBus().unregister(this);
  }

  @Override public void onItemClick(int position) {
    // Taps that arrive while the item is being removed or laid out report NO_POSITION and are
    // ignored.
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    // Relies on mTaskList holding the same order the adapter shows; the task id must be a numeric
    // string, or parseLong throws NumberFormatException.
    TaskListResponseEvent.Task task = mTaskList.get(position);
    Bundle extras = new Bundle();
    extras.putString("extra_data", gson.toJson(task));
    extras.putLong("task_id", Long.parseLong(task.getId()));
    extras.putLong("task_local_id", task.mTaskLocalId);
    TaskDetailActivity.startForResult(this, extras);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // The request code is not checked, so an OK result from either the detail or the new-task
    // screen reloads the list.
    if (resultCode == Activity.RESULT_OK) {
      processFilter();
      isLoaderRestart = true;
    }
  }

  @Override public void onRefresh() {
    hideNoData();
    // When online a pull is queued and the progress shown is later stopped by the bus events or
    // stopRefresh; when offline the indicator stops at once.
    if (NetworkChangeReceiver.isConnected(context)) {
      helper.pullTask();
      showProgress();
    } else {
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  public void stopRefresh() {
    hideProgress();
    // May be called before the view exists, hence the null check.
    if (mSwipeRefreshLayout != null) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override public void onChecked(View view, boolean isChecked) {
    view.getId();

    // Checking any option reveals Clear; unchecking never hides it again.
    if (isChecked) {
      mClearFilter.setVisibility(View.VISIBLE);
    }

    if (!mDoNowFilter.isChecked()
        && !mPlannedFilter.isChecked()
        && !mAssignedFilter.isChecked()
        && !mStatusComplete.isChecked()
        && !mStatusInProgress.isChecked()
        && !mStatusTodo.isChecked()) {
    }
  }

  /**
   * Resets to the default filter of To do and In progress; clearing the sort boxes does not reset
   * mSortOrder, which keeps its last value.
   */
  private void clearFilter(boolean isSortOreder) {
    mDoNowFilter.setChecked(false);
    mAssignedFilter.setChecked(false);
    mPlannedFilter.setChecked(false);
    mStatusComplete.setChecked(false);
    mStatusInProgress.setChecked(true);
    mStatusTodo.setChecked(true);

    if (isSortOreder) {
      mOldestOnTop.setChecked(false);
      mNewestOnTop.setChecked(false);
    }

    processFilter();
    // If the panel is open this closes it and runs processFilter a second time; if it is closed,
    // this opens it.
    toggleFilterVisibility();
  }

  @Override public void onDetach() {
    super.onDetach();
    // Dropped so the fragment keeps no reference to the activity after detaching.
    mHomeActivity = null;
  }

  /**
   * Returns true when Back closed the filter panel, which also applies the filter, so the host
   * should not handle it further.
   */
  public boolean handleBackPressed() {
    if (mFilterView != null && mFilterView.getVisibility() == View.VISIBLE) {
      toggleFilterVisibility();
      return true;
    }
    return false;
  }
}

/*
 * Feeds a RecyclerView with one day's calendar rows, each a combined-list entry holding a summary,
 * task, appointment, holiday list or case. getItemViewType picks a row kind from whichever field
 * of the entry is set. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder dispatches on the holder's class to a per-kind binder. addData replaces the
 * whole list and keeps the response event whose appointment and task lists the summary rows count.
 * Row taps and the summary add button go to the OnTimelineItemClickListener given at construction,
 * with the adapter position and a type code.
 */
package com.obdetia.android.calendar;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.event.SummaryItemEvent;
import com.obdetia.android.network.event.CourtCalendarHolidayResponseEvent;
import com.obdetia.android.network.event.UserActivityResponseCombinedListEvent;
import com.obdetia.android.network.event.UserActivityResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;

import java.util.ArrayList;

/**
 * Adapter for the calendar day list (summaries, tasks, appointments, hearings and holidays).
 */

@SuppressWarnings({"unchecked", "unused"})
class CalendarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    // View-type codes returned by getItemViewType and handed to the click listener; the summary
    // add button reports TYPE_APPOINTMENT or TYPE_TASK instead of TYPE_SUMMARY.
    static final int TYPE_TASK = 1;
    static final int TYPE_APPOINTMENT = 2;
    static final int TYPE_HEARING = 3;
    private static final int TYPE_SUMMARY = 4;
    private static final int TYPE_HOLIDAY = 5;
    static final int TYPE_PENDING_TASK = 6;

    // Backing rows owned by the adapter; addData copies the caller's entries into this list, so
    // the caller's list object itself is not kept.
    private ArrayList<UserActivityResponseCombinedListEvent> mList;
    private OnTimelineItemClickListener mOnTimelineItemClickListener;
    // Used only to resolve string and plural resources while binding.
    private CalendarActivity mActivity;
    // Response from the latest addData; summary rows read its mAppointments and mTasks sizes when
    // they are bound, not when the data is added.
    private UserActivityResponseEvent mResponseEvent;

    CalendarListAdapter(CalendarActivity activity, OnTimelineItemClickListener onTimelineItemClickListener) {
        this.mActivity = activity;
        this.mList = new ArrayList<>();
        this.mOnTimelineItemClickListener = onTimelineItemClickListener;
    }

    // Replaces the rows instead of appending: old contents are cleared first, so calling twice
    // with the same list shows it once.
    void addData(ArrayList<UserActivityResponseCombinedListEvent> list, UserActivityResponseEvent responseEvent) {
        mList.clear();
        mList.addAll(list);
        this.notifyDataSetChanged();
        this.mResponseEvent = responseEvent;
    }


    // Empties the rows but keeps mResponseEvent as it was.
    void clear() {
        mList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_TASK:
                // attachToRoot is false because the RecyclerView attaches the returned item view
                // itself.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_task, parent, false);
                return new TaskViewHolder(view);
            case TYPE_APPOINTMENT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_meeting, parent, false);
                return new AppointmentViewHolder(view);
            case TYPE_HEARING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_hearing, parent, false);
                return new HearingViewHolder(view);
            case TYPE_SUMMARY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_summary, parent, false);
                return new SummaryViewHolder(view);
            case TYPE_HOLIDAY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_holiday, parent, false);
                return new HolidayViewHolder(view);

        }
        return null;
    }

    // Returns the live backing list, not a copy; changes made through it are not announced to the
    // RecyclerView.
    public ArrayList<UserActivityResponseCombinedListEvent> getData() {
        return mList;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in priority order. An entry with both a summary and a task shows as a
        // summary. An entry with no summary, task, appointment or holidays falls through to a
        // hearing row, whose binder then reads mCase.
        if (mList.get(position).mSummary != null) {
            return TYPE_SUMMARY;
        }
        if (mList.get(position).mTask != null) {
            return TYPE_TASK;
        }
        if (mList.get(position).mAppointment != null) {
            return TYPE_APPOINTMENT;
        }
        if (mList.get(position).mHolidays != null) {
            return TYPE_HOLIDAY;
        }
        return TYPE_HEARING;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's runtime class rather than on the view type; each binder
        // re-reads the entry at position from mList.
        if (holder instanceof TaskViewHolder)
            onBindTaskViewHolder((TaskViewHolder) holder, position);
        else if (holder instanceof AppointmentViewHolder)
            onBindAppointmentViewHolder(((AppointmentViewHolder) holder), position);
        else if (holder instanceof SummaryViewHolder)
            onBindSummaryViewHolder(((SummaryViewHolder) holder), position);
        else if (holder instanceof HolidayViewHolder)
            onBindHolidayViewHolder((HolidayViewHolder) holder, position);
        else if (holder instanceof HearingViewHolder)
            onBindHearingViewHolder((HearingViewHolder) holder, position);
    }


    /*TASK*/
    private void onBindTaskViewHolder(final TaskViewHolder holder, int position) {
        // Entries that also carry an appointment are skipped, so the title keeps whatever text the
        // holder already had.
        if (mList.get(position).mAppointment == null) {
            TaskListResponseEvent.Task task = mList.get(position).mTask;
            bindTaskAssignee(holder.mTitle, task);
        }
    }


    // Builds "name - assignees": "You" comes first when the task is assigned to self, then each
    // contact name, each piece followed by ", ". For example, self plus contacts A and B gives
    // "You, A, B, ", which is trimmed to "You, A, B". With no self and no contacts the builder
    // stays empty and the no_assignee string is used.
    private void bindTaskAssignee(TextView assigneeTextView, TaskListResponseEvent.Task task) {
        String title = task.getName() + " - ";
        StringBuilder assignee = new StringBuilder(task.getmAssignee() != null && task.getmAssignee().isAssignedToSelf()
                ? "You" + ", "
                : "");
        if (task.getmAssignee() != null && !Utils.isEmptyList(task.getmAssignee().getmContacts())) {
            for (TaskListResponseEvent.Contact contact : task.getmAssignee().getmContacts()) {
                assignee.append(contact.getmName());
                assignee.append(", ");
            }
        }
        // A non-empty builder always ends with ", ", because every append adds it, so cutting two
        // characters cannot go past the start.
        if (Utils.isEmptyString(assignee.toString())) {
            assignee.append(mActivity.getString(R.string.no_assignee));
        } else {
            // drop the trailing ", "
            assignee = new StringBuilder(assignee.toString().substring(0, assignee.length() - 2));
        }

        assigneeTextView.setText(title + assignee.toString());
    }

    /*APPOINTMENT*/
    @SuppressLint("SetTextI18n")
    private void onBindAppointmentViewHolder(AppointmentViewHolder holder, int position) {
        // Only the start time and the location are shown; TimeUtils converts the start date from
        // its UTC form.
        String date = TimeUtils.parseUtcToTime(mList.get(position).mAppointment.mStartDate);
        holder.mTime.setText(date);
        holder.mLocation.setText(mList.get(position).mAppointment.mLocation);
    }

    /*SUMMARY*/
    private void onBindSummaryViewHolder(SummaryViewHolder holder, int position) {
        // The summary subtype picks the label. Meeting and task rows count the response lists,
        // while holiday and hearing rows use fixed strings. The add button text comes from the
        // entry whatever the subtype.
        if (mList.get(position).mSummary.mSummaryType == SummaryItemEvent.SummaryTypes.TYPE_MEETING)
            onBindSummaryAppointment(holder);

        else if (mList.get(position).mSummary.mSummaryType == SummaryItemEvent.SummaryTypes.TYPE_TASK)
            onBindSummaryTask(holder);
        else if (mList.get(position).mSummary.mSummaryType == SummaryItemEvent.SummaryTypes.TYPE_HOLIDAY)
            holder.mItemTitle.setText(mActivity.getString(R.string.holiday_label));
        else if (mList.get(position).mSummary.mSummaryType == SummaryItemEvent.SummaryTypes.TYPE_HEARING)
            holder.mItemTitle.setText(mActivity.getString(R.string.hearings_label));
        holder.mAddBtn.setText(mList.get(position).mSummary.mButtonText);

    }

    // getQuantityString lets the count pick the singular or plural form and also fills in the
    // number, so 3 appointments give the plural text with 3. A null or empty list leaves the
    // builder empty and no_appointment_day is shown instead.
    private void onBindSummaryAppointment(SummaryViewHolder holder) {
        StringBuilder appointmentText = new StringBuilder();
        if (!Utils.isEmptyList(mResponseEvent.mAppointments)) {
            appointmentText.append(mActivity.getResources().
                    getQuantityString(R.plurals.meeting, mResponseEvent.mAppointments.size(),
                            mResponseEvent.mAppointments.size()));
        }

        if (Utils.isEmptyString(appointmentText.toString())) {
            appointmentText.append(mActivity.getString(R.string.no_appointment_day));
        }
        holder.mItemTitle.setText(appointmentText.toString());
    }

    // Same scheme as the appointment summary, counting mResponseEvent.mTasks and falling back to
    // no_task_day.
    private void onBindSummaryTask(SummaryViewHolder holder) {
        StringBuilder taskText = new StringBuilder();
        if (!Utils.isEmptyList(mResponseEvent.mTasks)) {
            taskText.append(mActivity.getResources().
                    getQuantityString(R.plurals.task, mResponseEvent.mTasks.size(),
                            mResponseEvent.mTasks.size()));
        }

        if (Utils.isEmptyString(taskText.toString())) {
            taskText.append(mActivity.getString(R.string.no_task_day));
        }
        holder.mItemTitle.setText(taskText.toString());
    }

    /*HOLIDAY*/
    private void onBindHolidayViewHolder(HolidayViewHolder holder, int position) {
        // Writes one "state: name" line per holiday and cuts the final newline, so holidays X and
        // Y give exactly two lines. A null or empty list leaves the title untouched.
        if (!Utils.isEmptyList(mList.get(position).mHolidays)) {
            StringBuilder holiday = new StringBuilder("");
            for (CourtCalendarHolidayResponseEvent.Holiday h : mList.get(position).mHolidays) {
                holiday.append(h.stateName);
                holiday.append(": ");
                holiday.append(h.name);
                holiday.append("\n");
            }
            holder.mItemTitle.setText(holiday.toString().substring(0, holiday.toString().length() - 1));
        }
    }

    /*HEARING*/
    private void onBindHearingViewHolder(HearingViewHolder holder, int position) {
        // Only the first hearing is shown. Its date is reordered from year-month-day to
        // day-month-year, followed by the case number when public data exists and then a non-empty
        // location, joined by "-". For example, date, number and location give
        // "date-number-location"; with no public data and no location only the date remains.
        if (!Utils.isEmptyList(mList.get(position).mCase.hearing)) {

            String date = TimeUtils.dateYYYYMMDDToListTagDDMMYYYY(mList.get(position).mCase.hearing.get(0).date);
            StringBuilder subTitle = new StringBuilder(date);
            if (mList.get(position).mCase.publicData != null) {
                subTitle.append("-");
                subTitle.append(mList.get(position).mCase.publicData.case_number);
            }
            String location = mList.get(position).mCase.hearing.get(0).location;
            if (!Utils.isEmptyString(location)) {
                subTitle.append("-");
                subTitle.append(location);
            }
            holder.mItemTitle.setText(subTitle.toString());
        }
    }

    // onItemClick receives the adapter position and the holder's view type. onItemAddBtnClick
    // receives the position and the kind of item to add, either TYPE_APPOINTMENT or TYPE_TASK.
    interface OnTimelineItemClickListener {
        void onItemClick(int position, int itemViewType);

        void onItemAddBtnClick(int position, int type);
    }


    // The whole row is clickable, and a tap reports the current adapter position with TYPE_TASK.
    private class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTitle, mPendingTask;

        TaskViewHolder(View itemView) {
            super(itemView);
            this.mTitle = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            mOnTimelineItemClickListener.onItemClick(getAdapterPosition(), getItemViewType());
        }
    }

    // The whole row is clickable; a tap reports the position with TYPE_APPOINTMENT.
    private class AppointmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mTime, mLocation;

        AppointmentViewHolder(View itemView) {
            super(itemView);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mLocation = (TextView) itemView.findViewById(R.id.location);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            mOnTimelineItemClickListener.onItemClick(getAdapterPosition(), getItemViewType());
        }
    }

    // Reached for every entry that getItemViewType maps to TYPE_HEARING; taps report that type.
    private class HearingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mItemTitle;

        HearingViewHolder(View itemView) {
            super(itemView);
            mItemTitle = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            mOnTimelineItemClickListener.onItemClick(getAdapterPosition(), getItemViewType());
        }
    }

    // A single title lists all of the day's holidays; taps report TYPE_HOLIDAY.
    private class HolidayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mItemTitle;

        HolidayViewHolder(View itemView) {
            super(itemView);
            mItemTitle = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            mOnTimelineItemClickListener.onItemClick(getAdapterPosition(), getItemViewType());
        }
    }

    // Only the add button listens for clicks here, not the whole row.
    private class SummaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mItemTitle;
        Button mAddBtn;

        SummaryViewHolder(View itemView) {
            super(itemView);
            mItemTitle = (TextView) itemView.findViewById(R.id.item_type_label);
            mAddBtn = (Button) itemView.findViewById(R.id.add_btn);
            mAddBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the holder is no longer tied to an item, for example during
            // removal, so mList must not be indexed with it.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Only meeting and task summaries start an add; holiday and hearing summaries ignore
            // the press.
            if (mList.get(getAdapterPosition()).mSummary.mSummaryType == SummaryItemEvent.SummaryTypes.TYPE_MEETING) {
                mOnTimelineItemClickListener.onItemAddBtnClick(getAdapterPosition(), CalendarListAdapter.TYPE_APPOINTMENT);
            } else if (mList.get(getAdapterPosition()).mSummary.mSummaryType == SummaryItemEvent.SummaryTypes.TYPE_TASK) {
                mOnTimelineItemClickListener.onItemAddBtnClick(getAdapterPosition(), CalendarListAdapter.TYPE_TASK);
            }
        }
    }
}

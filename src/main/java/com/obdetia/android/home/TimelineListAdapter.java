/*
 * Feeds a RecyclerView timeline that mixes tasks, appointments, court holidays and case hearings,
 * all held in one list of combined items. Callers replace the whole list through addData or empty
 * it with clearAll. getItemViewType picks a row kind from whichever field of an item is set,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sends each holder to a
 * per-kind bind method before playing an entry animation. Task rows look up assignee names missing
 * from the item in a contact map that addContactDetails fills, and every mutator calls
 * notifyDataSetChanged, so any change redraws all rows. Row taps go back to the activity's
 * listener as an adapter position plus a view type.
 */
package com.obdetia.android.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.RssFeed;
import com.obdetia.android.appointment.database.ApptContactResponseEvent;
import com.obdetia.android.network.event.CourtCalendarHolidayResponseEvent;
import com.obdetia.android.network.event.UserActivityResponseCombinedListEvent;
import com.obdetia.android.network.event.UserActivityResponseEvent;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.network.event.cases.Hearing;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the activity both as HomeActivity, for strings and colours, and as a plain Context, for
 * animations and the delay HTML. Rows index straight into mList, so each position handed to the
 * listener is an index into the list returned by getData.
 */
class TimelineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The backing list for every row. It is emptied and refilled in place and never reassigned, so
     * callers holding the reference from getData always see the current contents.
     */
    private ArrayList<UserActivityResponseCombinedListEvent> mList;
    private HomeActivity mActivity;
    private OnTimelineItemClickListener mOnTimelineItemClickListener;
    private ArrayList<RssFeed> mFeed;
    /**
     * Text for the summary row, set by the String overload of addData and read only by
     * onBindSummaryViewHolder.
     */
    private String summaryMsg;
    private UserActivityResponseEvent mResponseEvent;
    /**
     * Private, unlike the other kind constants, yet its value still reaches the listener through
     * getItemViewType when a holiday row is tapped.
     */
    private static final int TYPE_HOLIDAY = 5;

    /**
     * Empties the rows in place and redraws. lastPosition is not reset, so the next bound row
     * animates relative to the old position.
     */
    public void clearAll() {
        this.mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Receives the adapter position and one of the TYPE_ constants for a tapped row.
     */
    interface OnTimelineItemClickListener {
        public void onItemClick(int position, int type);
    }

    /**
     * The contact map starts empty and only gains names through addContactDetails.
     */
    TimelineListAdapter(HomeActivity activity, OnTimelineItemClickListener onTimelineItemClickListener) {
        mActivity = activity;
        mList = new ArrayList<>();
        mFeed = new ArrayList<>();
        mOnTimelineItemClickListener = onTimelineItemClickListener;
        contactDetails = new HashMap<>();
        mContext = activity;
    }

    /**
     * Row kinds returned by getItemViewType and passed on to the click listener. Together with
     * TYPE_HOLIDAY the values must stay distinct, because onCreateViewHolder switches on them.
     */
    static final int TYPE_TASK = 1;
    static final int TYPE_APPOINTMENT = 2;
    static final int TYPE_HEARING = 3;
    static final int TYPE_SUMMARY = 4;
    /**
     * Position of the most recently bound row. It starts below every valid index, so the first
     * bind always slides up from the bottom.
     */
    private int lastPosition = -1;
    /**
     * Maps contact id to display name and is used only when a task contact carries no name.
     * Entries build up across addContactDetails calls and are never removed here.
     */
    private HashMap<Long, String> contactDetails;
    private Context mContext;

    /**
     * Replaces all rows and keeps the response event alongside them. The elements are copied into
     * mList, so later adds or removes on data do not reach the adapter.
     */
    void addData(ArrayList<UserActivityResponseCombinedListEvent> data, UserActivityResponseEvent responseEvent) {
        mList.clear();
        mList.addAll(data);
        mResponseEvent = responseEvent;
        notifyDataSetChanged();
    }

    /**
     * Does the same replacement as the other overload, but stores the text for a summary row
     * instead of a response event.
     */
    void addData(ArrayList<UserActivityResponseCombinedListEvent> data, String summaryMsg) {
        mList.clear();
        mList.addAll(data);
        this.summaryMsg = summaryMsg;
        notifyDataSetChanged();
    }

    /**
     * Inflates the task, appointment, holiday or hearing layout without attaching it, which leaves
     * the RecyclerView to add the view itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_TASK:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_list_task, parent, false);
                return new TaskViewHolder(view);
            case TYPE_APPOINTMENT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_list_appointment, parent, false);
                return new AppointmentViewHolder(view);
            case TYPE_HOLIDAY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_list_holiday, parent, false);
                return new HolidayViewHolder(view);
            case TYPE_HEARING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_list_hearing, parent, false);
                return new HearingViewHolder(view);
            default:
                return null;
        }
    }

    /**
     * Returns the live backing list, not a copy. Changing it directly skips notifyDataSetChanged.
     */
    public ArrayList<UserActivityResponseCombinedListEvent> getData() {
        return mList;
    }

    /**
     * Checks the fields in a fixed order, so an item carrying both a task and an appointment
     * counts as a task. An item with none of the three set is treated as a hearing and must carry
     * mCase, which onBindHearingViewHolder reads without a null check.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList.get(position).mTask != null)
            return TYPE_TASK;
        else if (mList.get(position).mAppointment != null)
            return TYPE_APPOINTMENT;
        else if (mList.get(position).mHolidays != null)
            return TYPE_HOLIDAY;
        else
            return TYPE_HEARING;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Dispatches on the holder's class rather than on the view type, then animates every bound
     * row, whatever its kind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskViewHolder)
            onBindTaskViewHolder((TaskViewHolder) holder, position);
        else if (holder instanceof AppointmentViewHolder)
            onBindAppointmentViewHolder((AppointmentViewHolder) holder, position);
        else if (holder instanceof SummaryViewHolder)
            onBindSummaryViewHolder((SummaryViewHolder) holder);
        else if (holder instanceof HolidayViewHolder)
            onBindHolidayViewHolder((HolidayViewHolder) holder, position);
        else if (holder instanceof HearingViewHolder)
            onBindHearingViewHolder((HearingViewHolder) holder, position);

        // The direction follows scrolling by comparing against the previously bound position.
        // Binding 5 after 4 uses up_from_bottom, binding 2 after 7 uses down_from_top, and
        // rebinding the same position also uses down_from_top.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        // Recorded after the animation starts, so the next bind compares against this row.
        lastPosition = position;

    }

    /**
     * Fills the title, assignee, due date, delay counter, status label and priority of a task row.
     * Each helper sets the text and also picks a colour or a visibility.
     */
    private void onBindTaskViewHolder(TaskViewHolder holder, int position) {

        // A task row is bound whenever the item carries a task, matching the task-first order
        // in getItemViewType.
        if (mList.get(position).mTask != null) {
            TaskListResponseEvent.Task task = mList.get(position).mTask;

            holder.mTitle.setText(task.getName());
            bindTaskAssignee(holder.mAssignee, task);
            bindDueDate(holder.mDueDate, task.getDueDateTime());
            // The remaining-days view and the pending button move together: remaining text hides
            // the button, and delay text shows it.
            bindDelayedDays(holder.mRemainingDays, task.getDueDateTime(),holder.mPendingButton);
            String status = task.getStatus();
            bindStatus(holder.mItemTitle, status);
            // Runs after bindStatus, so white replaces the colour bindStatus chose for the label,
            // and only its text remains.
            holder.mItemTitle.setTextColor(ContextCompat.getColor(holder.mItemTitle.getContext(), R.color.white));
            String priority = task.getPriority();
            // Only a case-insensitive match on the high-priority string maps to do_now, and any
            // other non-empty value maps to planned. An empty priority leaves the view unchanged.
            if (!Utils.isEmptyString(priority)) {
                if (priority.equalsIgnoreCase(mActivity.getString(R.string.priority_high)))
                    bindPriority(holder.mPriority, mActivity.getString(R.string.do_now));
                else
                    bindPriority(holder.mPriority, mActivity.getString(R.string.planned));
            }
        }
    }

    /**
     * Builds a comma-joined name list that starts with "You, " when isAssignedToSelf is true. For
     * example, self plus a contact named X plus an unnamed contact whose id maps to Y gives "You,
     * X, Y, ", trimmed to "You, X, Y". A contact with neither a name nor a non-empty map entry is
     * skipped.
     */
    private void bindTaskAssignee(TextView mAssignee, TaskListResponseEvent.Task task) {
        StringBuilder result = new StringBuilder(
                task.getmAssignee() != null && task.getmAssignee().isAssignedToSelf() ? "You, " : "");
        if (task.getmAssignee() != null && !Utils.isEmptyList(task.getmAssignee().getmContacts())) {
            for (TaskListResponseEvent.Contact contact : task.getmAssignee().getmContacts()) {
                if (contact.getmName() != null) {
                    result.append(contact.getmName());
                    result.append(", ");
                } else if (!Utils.isEmptyString(contactDetails.get(contact.getId()))) {
                    result.append(contactDetails.get(contact.getId()));
                    result.append(", ");
                }
            }
        }

        // Empty only when nothing was appended. Every non-empty result ends in a comma and a
        // space, which is what makes the two-character trim below valid.
        if (Utils.isEmptyString(result.toString())) {
            mAssignee.setText(mActivity.getString(R.string.no_assignee));
            mAssignee.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextSecondary));
        } else {
            // drop the trailing ", "
            mAssignee.setText(result.toString().substring(0, result.length() - 2));
            mAssignee.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextPrimaryNormal));
        }

    }

    /**
     * Fills an appointment row from the item's appointment: times, the contact line, location,
     * case reference, cancelled status and notes. Each optional line hides its layout when it has
     * no data.
     */
    @SuppressLint("SetTextI18n")
    private void onBindAppointmentViewHolder(AppointmentViewHolder holder, int position) {
        String start = TimeUtils.parseUtcToTime(mList.get(position).mAppointment.mStartDate);
        // If the direct parse gives an empty string, the value is first normalised by
        // parseUtcToStandard and parsed again. The end time below follows the same two-step path.
        if (Utils.isEmptyString(start))
            start = TimeUtils.parseUtcToTime(TimeUtils.parseUtcToStandard(mList.get(position).mAppointment.mStartDate));
        String startDate = TimeUtils.parseUtcToTime(mList.get(position).mAppointment.mStartDate);
        String end = TimeUtils.parseUtcToTime(mList.get(position).mAppointment.mEndDate);
        if (Utils.isEmptyString(end))
            end = TimeUtils.parseUtcToTime(TimeUtils.parseUtcToStandard(mList.get(position).mAppointment.mEndDate));

        // The start time appears in the title and again, together with the end time, in the time
        // line.
        holder.mItemTitle.setText(String.format(mActivity.getString(R.string.meetings_at), start));
        holder.mTime.setText(String.format(mActivity.getString(R.string.meeting), start, end));
        // A non-empty contacts list takes precedence over mContactName. The names are joined with
        // a comma and a space and the final separator is cut, so X and Y become "X, Y". Only the
        // fallback branch changes the assignee layout's visibility.
        if(!Utils.isEmptyList(mList.get(position).mAppointment.contacts))
        {
            StringBuilder result = new StringBuilder();

            for (ApptContactResponseEvent.Contact contact : mList.get(position).mAppointment.contacts) {
                result.append(contact.name);
                result.append(", ");
            }
            String contacts= result.substring(0, result.length() - 2);
            holder.mAssignee.setText(contacts);
        }else {
        holder.mAssignee.setText(mList.get(position).mAppointment.mContactName);
        holder.mAssigneeLay.setVisibility(Utils.isEmptyString(mList.get(position).mAppointment.mContactName)
                ? View.GONE : View.VISIBLE);
        }

        if (!Utils.isEmptyString(mList.get(position).mAppointment.mLocation)) {
            holder.mLocation.setText(mList.get(position).mAppointment.mLocation);
            holder.mLocationLay.setVisibility(View.VISIBLE);
        } else
            holder.mLocationLay.setVisibility(View.GONE);
        String caseType = mList.get(position).mAppointment.mCaseType;
        if (caseType == null)
            caseType = "";
        // The reference line shows only when a case number exists. A null case type becomes empty,
        // so case number 123 with no type prints as " 123", with a leading space.
        if (!Utils.isEmptyString(mList.get(position).mAppointment.mCaseNumber)) {
            holder.mRefNoLay.setVisibility(View.VISIBLE);
            holder.mRefNo.setText(caseType + " " + mList.get(position).mAppointment.mCaseNumber);
        } else
            holder.mRefNoLay.setVisibility(View.GONE);

        // The status text appears only for the exact upper-case value CANCELLED; any other status
        // hides it.
        if (mList.get(position).mAppointment.mStatus != null && mList.get(position).mAppointment.mStatus.equals("CANCELLED")) {
            holder.mStatus.setText(mList.get(position).mAppointment.mStatus);
            holder.mStatus.setVisibility(View.VISIBLE);
        } else
            holder.mStatus.setVisibility(View.GONE);
        // The notes line depends on a non-empty Google event id and shows the appointment's name
        // rather than a separate note field.
        if (!Utils.isEmptyString(mList.get(position).mAppointment.mGoogleEventId)) {
            holder.mNotesLay.setVisibility(View.VISIBLE);
            holder.mNote.setText(mList.get(position).mAppointment.mName);
        } else
            holder.mNotesLay.setVisibility(View.GONE);

    }

    /**
     * Shows the text most recently passed to the String overload of addData.
     */
    private void onBindSummaryViewHolder(SummaryViewHolder holder) {
        holder.mItemTitle.setText(summaryMsg);
    }

    /**
     * Joins distinct holiday names one per line and then drops the last newline. For example,
     * names A, B, A give A, newline, B, newline, which is trimmed to two lines. An empty or null
     * holiday list leaves the title as it was.
     */
    private void onBindHolidayViewHolder(HolidayViewHolder holder, int position) {
        if (!Utils.isEmptyList(mList.get(position).mHolidays)) {
            StringBuilder result = new StringBuilder("");

            for (CourtCalendarHolidayResponseEvent.Holiday holiday : mList.get(position).mHolidays) {
                // The duplicate test is a substring check over the text built so far, so a name
                // found anywhere inside an earlier name is also skipped.
                if (!result.toString().contains(holiday.name)) {
                    result.append(holiday.name);
                    result.append("\n");
                }
            }
            holder.mItemTitle.setText(result.toString().substring(0, result.toString().length() - 1));
        }
    }

    /**
     * Builds the hearing row from the item's case, preferring publicData fields and falling back
     * to the case's own fields. Only the first entry of the hearing list feeds the date, judge and
     * location.
     */
    private void onBindHearingViewHolder(HearingViewHolder holder, int position) {
        Case _case = mList.get(position).mCase;
        String date = null;
        if (!Utils.isEmptyList(_case.hearing)) {
            date = TimeUtils.dateToListTagInverse(_case.hearing.get(0).date);
            if (_case.publicData != null) {
                // Title precedence is: a non-empty publicData stage, then the fixed HEARING label
                // for a date tag equal to "Today", then hearings_at filled with the date tag.
                // Without publicData the stage step is skipped.
                if (!Utils.isEmptyString(_case.publicData.stage)) {
                    holder.mItemTitle.setText(_case.publicData.stage);
                } else if (date != null && date.equals("Today")) {
                    holder.mItemTitle.setText("HEARING");
                } else {
                    holder.mItemTitle.setText(String.format(mActivity.getString(R.string.hearings_at), date));
                }
            } else if (date != null && date.equals("Today")) {
                holder.mItemTitle.setText("HEARING");
            } else {
                holder.mItemTitle.setText(String.format(mActivity.getString(R.string.hearings_at), date));
            }
        }
        if (_case.publicData != null) {
            // The case number falls back from publicData.case_number to refNo and then to an empty
            // string, and the case type falls back to empty. Both fill the case_title format.
            String caseType = TextUtils.isEmpty(_case.publicData.case_type) ? "" : _case.publicData.case_type;
            String caseNumber = TextUtils.isEmpty(_case.publicData.case_number) ?
                    (TextUtils.isEmpty(_case.refNo) ? "" : _case.refNo)
                    : _case.publicData.case_number;
            String caseNo = String.format(holder.mCaseNo.getContext().getString(R.string.case_title), caseType, caseNumber);
            holder.mCaseNo.setText(caseNo);

            String parties = "";
            String petitioners = _case.publicData.petitioners;
            String respondents = _case.publicData.respondents;
            // Parties show only when both sides are non-empty, formatted with
            // case_title_vs_format; otherwise the parties layout is hidden.
            if (!Utils.isEmptyString(petitioners) && !Utils.isEmptyString(respondents)) {
                parties = String.format(mActivity.getString(R.string.case_title_vs_format), _case.publicData.petitioners, _case.publicData.respondents);
            }
            if (!Utils.isEmptyString(parties)) {
                holder.mParties.setText(parties);
                holder.mPartiesLay.setVisibility(View.VISIBLE);
            } else
                holder.mPartiesLay.setVisibility(View.GONE);
        } else {
            // In this branch refNo goes into the format as it is, with no fallback to an empty
            // string.
            String caseType = TextUtils.isEmpty(_case.case_type) ? "" : _case.case_type;
            String refNo = _case.refNo;
            String caseNo = String.format(holder.mCaseNo.getContext().getString(R.string.case_title), caseType, refNo);
            holder.mCaseNo.setText(caseNo);

            // Without public data the parties line is formatted from the local fields, and hidden
            // as above when either side is missing.
            if (!Utils.isEmptyString(_case.petitioners) && !Utils.isEmptyString(_case.respondents)) {
                String parties = String.format(mActivity.getString(R.string.case_title_vs_format), _case.petitioners, _case.respondents);
                holder.mParties.setText(parties);
                holder.mPartiesLay.setVisibility(View.VISIBLE);
            } else
                holder.mPartiesLay.setVisibility(View.GONE);
        }
        // The client line is hidden when client_name is null or empty.
        if (Utils.isEmptyString(_case.client_name))
            holder.mClienLay.setVisibility(View.GONE);
        else {
            holder.mClient.setText(_case.client_name);
            holder.mClienLay.setVisibility(View.VISIBLE);
        }

        // Collects the court complex, hall, list and serial of the first hearing into one block,
        // adding each part only when it is non-empty.
        StringBuilder hearing = new StringBuilder("");
        if (_case.hearing != null && _case.hearing.size() > 0) {
            Hearing h = _case.hearing.get(0);
            if (!Utils.isEmptyString(h.judgeName)) {
                holder.mJudgeNameLay.setVisibility(View.VISIBLE);
                String result = "Judge: " + h.judgeName;
                holder.mJudgeName.setText(result);
            } else if (holder.mJudgeNameLay.getVisibility() == View.VISIBLE) {
                holder.mJudgeNameLay.setVisibility(View.GONE);
            }
            if (!Utils.isEmptyString(h.courtComplex)) {
                // The court complex gets its own line, and hall, list and serial follow on the
                // next line, separated by double tabs. For example, complex C with list 12 and
                // serial 3 gives C, a newline, the list label with ": 12", two tabs, then the
                // serial label with ": 3".
                hearing.append(h.courtComplex);
                hearing.append("\n");
            }
            if (!Utils.isEmptyString(h.location)) {
                hearing.append(String.format(mActivity.getString(R.string.word_space_separator), mActivity.getString(R.string.court_hall), h.location));
                hearing.append("\t\t");
            }
            if (!Utils.isEmptyString(h.listNumber)) {
                hearing.append(mActivity.getString(R.string.list));
                hearing.append(": ");
                hearing.append(h.listNumber);
                hearing.append("\t\t");
            }
            if (!Utils.isEmptyString(h.seqNumber)) {
                hearing.append(mActivity.getString(R.string.serial));
                hearing.append(": ");
                hearing.append(h.seqNumber);
            }
            // A hearing with every part empty leaves the builder empty and hides the location
            // block.
            if (Utils.isEmptyString(hearing.toString()))
                holder.mLocationLay.setVisibility(View.GONE);
            else {
                holder.mLocation.setText((hearing.toString()));
                holder.mLocationLay.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Sets the due_on text with the date formatted by parseUtcToDateDDMM. Both branches below set
     * that same text, whatever the sign of the difference.
     */
    private void bindDueDate(TextView dueDate, String content) {

        String output = TimeUtils.parseUtcToDateDDMM(content);
        String result = String.format(mActivity.getString(R.string.due_on), output);

        int duedate = 0;
        duedate = TimeUtils.dateDifference(content);

        String quantityString = mActivity.getResources().getQuantityString(R.plurals.days, duedate,
                Math.abs(duedate));

        if (duedate >= 0) {
            dueDate.setText(String.format(result));
        } else {
            dueDate.setText(String.format(result ));
        }
    }

    /**
     * Uses the sign of dateDifference: zero or more shows the remaining days and hides the button,
     * and a negative value shows the delay notice and reveals the button. The plural form is
     * chosen from the signed count while the number shown is its absolute value, so -3 displays as
     * 3 days.
     */
    @SuppressLint("StringFormatMatches")
    private void bindDelayedDays(TextView dueDate, String content, Button button)
    {
        String output = TimeUtils.parseUtcToDateDDMM(content);
        String result = String.format(mActivity.getString(R.string.due_on), output);

        int dueDays = 0;
        dueDays = TimeUtils.dateDifference(content);

        String quantityString = mActivity.getResources().getQuantityString(R.plurals.days, dueDays,
                Math.abs(dueDays));

        Log.i("TLA", "vvremaining"+quantityString);
        if (dueDays >= 0)
        {
            dueDate.setText("Remaining "+quantityString);
            button.setVisibility(View.GONE);
            Log.i("TLA", "vvlist"+quantityString);

        }
        else
        {
            // The notice is built as HTML so a font tag can colour it; Html.fromHtml turns it into
            // styled text for the view.
            dueDate.setText(Html.fromHtml(getDelayedStingInHtml(quantityString)));
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wraps the delayed_by string and the day count in a font tag with a fixed colour. The space
     * after the opening tag stays part of the visible text.
     */
    String getDelayedStingInHtml(String status) {
        String html = "<font color='#C0142C'> " +
                mContext.getString(R.string.delayed_by) + " " + status + "</font>";
        return html;
    }

    /**
     * Maps the status, compared case-insensitively, onto one of four labels in the task_item_title
     * format. Any other value, null included, shows the deleted label in red.
     */
    private void bindStatus(TextView statusText, String status) {
        if ("COMPLETED".equalsIgnoreCase(status)) {
            statusText.setText(String.format(mActivity.getString(R.string.task_item_title), mActivity.getString(R.string.status_completed)));
            statusText.setTextColor(ContextCompat.getColor(mActivity, R.color.textGreen));
        } else if ("IN_PROGRESS".equalsIgnoreCase(status)) {
            statusText.setText(String.format(mActivity.getString(R.string.task_item_title), mActivity.getString(R.string.status_inprogress)));
            statusText.setTextColor(ContextCompat.getColor(mActivity, R.color.textBlue));
        } else if ("PENDING".equalsIgnoreCase(status)) {
            statusText.setText(String.format(mActivity.getString(R.string.task_item_title), mActivity.getString(R.string.status_pending)));
            statusText.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextSecondary));
        } else {
            statusText.setText(String.format(mActivity.getString(R.string.task_item_title), mActivity.getString(R.string.status_deleted)));
            statusText.setTextColor(ContextCompat.getColor(mActivity, R.color.textRed));
        }
    }

    /**
     * The colour follows the text: the do_now string, compared case-insensitively, is red, and
     * anything else is midnight blue.
     */
    private void bindPriority(TextView priorityText, String priority) {

        priorityText.setText(priority);
        if (mActivity.getString(R.string.do_now).equalsIgnoreCase(priority)) {
            priorityText.setTextColor(ContextCompat.getColor(mActivity, R.color.textRed));
        } else {
            priorityText.setTextColor(ContextCompat.getColor(mActivity, R.color.midnightBlue));
        }
    }

    /**
     * Merges new id-to-name entries, overwriting the name of any id already present. It then
     * redraws every row, so task assignees that had no name can pick them up.
     */
    public void addContactDetails(HashMap<Long, String> createContactMap) {
        this.contactDetails.putAll(createContactMap);
        notifyDataSetChanged();
    }

    /**
     * Task row views; the whole row is the tap target.
     */
    private class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mItemTitle;
        TextView mTitle;
        TextView mAssignee;
        TextView mDueDate;
        TextView mPriority;
        TextView mRemainingDays;
        Button mPendingButton;

        TaskViewHolder(View itemView) {
            super(itemView);

            mItemTitle = itemView.findViewById(R.id.item_type_label);
            mTitle = itemView.findViewById(R.id.title);
            mAssignee = itemView.findViewById(R.id.assignee);
            mDueDate = itemView.findViewById(R.id.due_date);
            mPriority = itemView.findViewById(R.id.priority);
            mRemainingDays = itemView.findViewById(R.id.remaining_days);
            mPendingButton = itemView.findViewById(R.id.pending_task);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION occurs when the holder's item was removed or the data changed before
            // layout caught up. Forwarding it would hand the listener an index of -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            mOnTimelineItemClickListener.onItemClick(getAdapterPosition(), getItemViewType());
        }

    }

    /**
     * Appointment row views. mAssigneeLay, mRefNoLay, mLocationLay and mNotesLay are the
     * containers whose visibility hides a whole line.
     */
    private class AppointmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mItemTitle;
        TextView mTime;
        TextView mAssignee;
        View mAssigneeLay;
        View mRefNoLay;
        TextView mRefNo;
        TextView mLocation;
        TextView mStatus;
        View mLocationLay;
        View mNotesLay;
        TextView mNote;

        AppointmentViewHolder(View itemView) {
            super(itemView);

            mItemTitle = itemView.findViewById(R.id.item_type_label);
            mTime = itemView.findViewById(R.id.time);
            mAssignee = itemView.findViewById(R.id.assignee);
            mAssigneeLay = itemView.findViewById(R.id.assignee_lay);
            mRefNoLay = itemView.findViewById(R.id.ref_no_lay);
            mRefNo = itemView.findViewById(R.id.reference_no);
            mLocation = itemView.findViewById(R.id.location);
            mStatus = itemView.findViewById(R.id.status);
            mLocationLay = itemView.findViewById(R.id.location_lay);
            mNotesLay = itemView.findViewById(R.id.notes_lay);
            mNote = itemView.findViewById(R.id.notes);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            mOnTimelineItemClickListener.onItemClick(getAdapterPosition(), getItemViewType());
        }

    }

    /**
     * Summary row views, with a title set from summaryMsg.
     */
    private class SummaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mItemTitle;
        View mFilterLay;

        SummaryViewHolder(View itemView) {
            super(itemView);

            mItemTitle = itemView.findViewById(R.id.item_type_label);
            mFilterLay = itemView.findViewById(R.id.filter_lay);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mOnTimelineItemClickListener.onItemClick(getAdapterPosition(), getItemViewType());
        }

    }

    /**
     * Holiday row view. Its title lives under id title1 rather than the item_type_label used by
     * the other rows.
     */
    private class HolidayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mItemTitle;

        HolidayViewHolder(View itemView) {
            super(itemView);

            mItemTitle = itemView.findViewById(R.id.title1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mOnTimelineItemClickListener.onItemClick(getAdapterPosition(), getItemViewType());
        }

    }

    /**
     * Hearing row views. The fields ending in Lay are the containers toggled to hide a whole line,
     * and the plain TextViews hold the line's text.
     */
    private class HearingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mItemTitle;
        TextView mCaseNo;
        TextView mParties;
        TextView mClient;
        TextView mLocation;
        View mLocationLay;
        View mClienLay;
        View mPartiesLay;
        View mJudgeNameLay;
        TextView mJudgeName;

        HearingViewHolder(View itemView) {
            super(itemView);

            mItemTitle = itemView.findViewById(R.id.item_type_label);
            mCaseNo = itemView.findViewById(R.id.case_no);
            mParties = itemView.findViewById(R.id.parties);
            mClient = itemView.findViewById(R.id.client_name);
            mLocation = itemView.findViewById(R.id.location);
            mLocationLay = itemView.findViewById(R.id.location_lay);
            mClienLay = itemView.findViewById(R.id.client_name_lay);
            mPartiesLay = itemView.findViewById(R.id.parties_lay);
            mJudgeNameLay = itemView.findViewById(R.id.judge_name_lay);
            mJudgeName = itemView.findViewById(R.id.judge_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            mOnTimelineItemClickListener.onItemClick(getAdapterPosition(), getItemViewType());
        }

    }

}

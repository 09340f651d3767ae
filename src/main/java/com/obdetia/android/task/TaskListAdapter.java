/*
 * Backs a RecyclerView that shows one row per Task. Each row has the name, an assignee initial, a
 * due-date line with days remaining or overdue, and status and priority badges. An attachment
 * count appears when the task has attachments. addData replaces the rows, updateList appends to
 * them and clearData empties them, and each of these refreshes the whole list. contactDetails
 * resolves names for contacts that arrive without one. Each bind plays a slide animation whose
 * direction depends on lastPosition, and row taps are reported to the listener as adapter
 * positions.
 */
package com.obdetia.android.task;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.event.BaseAttachmentResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskViewHolder> {

    private Context mContext;
    private ArrayList<TaskListResponseEvent.Task> mTaskList;
    private OnTaskItemClickListener mOnTaskItemClickListener;
    /**
     * Position of the most recently bound row. It starts at -1 so the first bind counts as moving
     * forward.
     */
    private int lastPosition = -1;
    /**
     * Maps a contact id, as a string, to a display name. It is used only for contacts with a null
     * name, and addContact replaces it.
     */
    private HashMap<String, String> contactDetails;

    TaskListAdapter(Context context, OnTaskItemClickListener onTaskItemClickListener) {
        mContext = context;
        mOnTaskItemClickListener = onTaskItemClickListener;
        contactDetails = new HashMap<>();
        // The list is created here and never reassigned in this class; the data methods only
        // mutate it.
        mTaskList = new ArrayList<>();

    }

    /**
     * Looks up the row's views once, and is itself the row's click listener.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mTitle;
        TextView mAssignee;
        TextView mDueDate;
        TextView mStatus;
        TextView mPriority;
        TextView mAttachmentLable;

        TaskViewHolder(View itemView) {
            super(itemView);

            mTitle = itemView.findViewById(R.id.title);
            mAssignee = itemView.findViewById(R.id.assignee);
            mDueDate = itemView.findViewById(R.id.due_date);
            mStatus = itemView.findViewById(R.id.status);
            mPriority = itemView.findViewById(R.id.priority);
            mAttachmentLable = itemView.findViewById(R.id.attach_label);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a layout is pending,
            // and such a click is ignored.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            mOnTaskItemClickListener.onItemClick(pos);
        }
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_list_new,
                parent, false);
        return new TaskViewHolder(v);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull TaskViewHolder holder) {
        // Stops the bind animation so that a detached, recycled view does not keep running it.
        holder.itemView.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return mTaskList != null ? mTaskList.size() : 0;
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {

        TaskListResponseEvent.Task taskItem = mTaskList.get(position);
        holder.mTitle.setText(taskItem.getName());
        TaskListResponseEvent.Assignee assignee = taskItem.getmAssignee();
        // The task's assignee must be non-null here, because its contacts are read without a
        // check.
        ArrayList<TaskListResponseEvent.Contact> contact = assignee.getmContacts();
        bindAssignee(holder.mAssignee, contact, assignee.isAssignedToSelf());
        bindDueDate(holder.mDueDate, taskItem.getDueDateTime());
        bindStatus(holder.mStatus, taskItem.getStatus());
        bindPriority(holder.mPriority, taskItem.getPriority());

        ArrayList<BaseAttachmentResponseEvent> attachment = taskItem.getAttachments();

        if (!Utils.isEmptyList(attachment)) {

            holder.mAttachmentLable.setVisibility(View.VISIBLE);
            holder.mAttachmentLable.setText(String.valueOf(attachment.size()));

        } else {

            // The label is hidden explicitly because a recycled holder may still show the previous
            // task's count.
            holder.mAttachmentLable.setVisibility(View.GONE);
        }

        //Apply animation
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition)
                ? R.anim.up_from_bottom
                : R.anim.down_from_top);

        holder.itemView.startAnimation(animation);
        lastPosition = position;
    }

    /**
     * Builds "You, " when self-assigned, then appends each name followed by ", ". A nameless
     * contact is looked up in contactDetails by id. Only the first character of the result is
     * displayed: self-assigned with a contact "Ops" gives "You, Ops, ", so the row shows "Y". Not
     * self-assigned with a first contact "Ops" shows "O".
     */
    private void bindAssignee(TextView assignee_text, ArrayList<TaskListResponseEvent.Contact> contact, boolean selfAssigned) {
        StringBuilder builder = new StringBuilder();
        builder.append(selfAssigned ? "You, " : "");

        if (!Utils.isEmptyList(contact)) {

            for (TaskListResponseEvent.Contact each : contact) {
                if (each.getmName() != null) {
                    builder.append(each.getmName());
                    builder.append(", ");
                } else {
                    builder.append(contactDetails.get(String.valueOf(each.getId())));
                    builder.append(", ");
                }
            }
        }

        // When the task is not self-assigned and has no contacts, nothing was appended, so the
        // view is hidden.
        if (Utils.isEmptyString(builder.toString())) {
            assignee_text.setVisibility(View.GONE);
        } else {
            assignee_text.setVisibility(View.VISIBLE);
            assignee_text.setText(builder.toString().substring(0, 1));
            assignee_text.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextPrimaryNormal));
        }
    }

    private void bindDueDate(TextView due_date, String timeDate) {
        long time = TimeUtils.parseUtcToDateWithoutMilliSecond(timeDate).getTime();
        Date temp = new Date(time);

        // The due date is formatted as day and month into R.string.due_on, and
        // TimeUtils.dateDifference supplies the signed day count.
        String temp_date = TimeUtils.parseUtcToDateDDMM(timeDate);

        String dueDate = String.format(mContext.getString(R.string.due_on), temp_date);

        int days = TimeUtils.dateDifference(timeDate);

        // The plural form is chosen from the signed count while its absolute value is printed. For
        // example, -3 prints 3 in the delayed text.
        String remain = mContext.getResources().getQuantityString(R.plurals.days, days,
                Math.abs(days));

        // Zero counts as remaining, so a task due today is never shown as delayed.
        if (days >= 0) {
            due_date.setText(String.format(mContext.getString(R.string.remaining), dueDate,
                    remain));
        } else {
            due_date.setText(String.format(mContext.getString(R.string.delayed_by), dueDate,
                    remain));
        }
    }

    /**
     * Matching ignores case, and the constant is the receiver, so a null status simply falls to
     * the last branch. The three known statuses get a coloured 2px outline badge with no fill.
     */
    private void bindStatus(TextView status_text, String status) {
        if ("COMPLETED".equalsIgnoreCase(status)) {
            status_text.setText(mContext.getString(R.string.status_completed));
            status_text.setTextColor(ContextCompat.getColor(mContext, R.color.textGreen));
            setBackground(status_text, ContextCompat.getColor(mContext, R.color.textGreen),
                    Color.WHITE);
        } else if ("IN_PROGRESS".equalsIgnoreCase(status)) {
            status_text.setText(mContext.getString(R.string.status_inprogress));
            status_text.setTextColor(ContextCompat.getColor(mContext, R.color.textBlue));
            setBackground(status_text, ContextCompat.getColor(mContext, R.color.textBlue),
                    Color.WHITE);
        } else if ("PENDING".equalsIgnoreCase(status)) {
            status_text.setText(mContext.getString(R.string.status_pending));
            status_text.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextSecondary));
            setBackground(status_text, ContextCompat.getColor(mContext, R.color.colorTextSecondary),
                    Color.WHITE);
        } else {
            // Any other value, including null, shows the pending label in red and gets no new
            // background.
            status_text.setText(mContext.getString(R.string.status_pending));
            status_text.setTextColor(ContextCompat.getColor(mContext, R.color.textRed));
        }
    }

    // A stroke color of 0 means no border, a fill color of Color.WHITE means no fill
    private void setBackground(View text, int storkColor, int fillColo) {

        // The badge is a rectangle with a corner radius of 10 pixels. A stroke of 2 pixels is
        // added only for a non-zero stroke colour, and a fill only for a colour other than
        // Color.WHITE.
        GradientDrawable mDrawable = new GradientDrawable();
        mDrawable.setShape(GradientDrawable.RECTANGLE);
        mDrawable.setCornerRadius(10);
        if (storkColor != 0)
            mDrawable.setStroke(2, storkColor);
        if (fillColo != Color.WHITE)
            mDrawable.setColor(fillColo);
        text.setBackground(mDrawable);
    }

    private void bindPriority(TextView priority_text, String priority) {

        priority_text.setText(priority);

        // "HIGH", in any case, shows the do_now label on a red fill. Every other value, including
        // null, shows planned on a midnight-blue fill. Neither badge has a border.
        if ("HIGH".equalsIgnoreCase(priority)) {

            priority_text.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            priority_text.setText(mContext.getString(R.string.do_now));
            setBackground(priority_text, 0, ContextCompat.getColor(mContext, R.color.buttonRed));

        } else {

            priority_text.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            priority_text.setText(mContext.getString(R.string.planned));
            setBackground(priority_text, 0, ContextCompat.getColor(mContext, R.color.midnightBlue));
        }
    }

    /**
     * Stores the caller's map itself and rebinds every row, so contacts without a name resolve
     * against it.
     */
    public void addContact(HashMap<String, String> clients) {
        contactDetails = clients;
        notifyDataSetChanged();
    }

    /**
     * Clears the rows before copying, so the adapter shows exactly the given tasks. A null list
     * makes addAll throw after the clear.
     */
    public void addData(ArrayList<TaskListResponseEvent.Task> task) {
        mTaskList.clear();
        mTaskList.addAll(task);
        notifyDataSetChanged();
    }

    public void clearData() {
        mTaskList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing or checking for duplicates, so a task passed twice appears twice.
     */
    public void updateList(ArrayList<TaskListResponseEvent.Task> task) {
        mTaskList.addAll(task);
        notifyDataSetChanged();
    }

    /**
     * Both callbacks forward to notifyDataSetChanged, so either signal triggers a full rebind.
     */
    private DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetChanged();
        }
    };

    /**
     * Receives the adapter position of the tapped row, which the click handler has already checked
     * is not NO_POSITION.
     */
    interface OnTaskItemClickListener {

        void onItemClick(int pos);
    }
}

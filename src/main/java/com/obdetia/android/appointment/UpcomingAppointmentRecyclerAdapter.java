/*
 * Shows appointments in a RecyclerView, with date header rows and appointment rows mixed in one
 * list. getItemViewType picks the row kind from each item's mIsDateItemType, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it in. Appointment rows show time,
 * name, location, reference and status-driven action buttons, with the buttons hidden for clients.
 * Clicks go to the listener as adapter positions that index the same list. addData and addApptData
 * both write that list, and a second list keeps the items last given to addApptData so the next
 * addData puts them back after the new data.
 */
package com.obdetia.android.appointment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

class UpcomingAppointmentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for every row, headers included. getItemViewType, onBindViewHolder and the
     * click handler all index into it by position.
     */
    private ArrayList<UpcomingAppointmentResponseEvent.Appointment> mAppointments;
    /**
     * Held weakly and used only for string lookups; animations use the strong mContextappt
     * instead.
     */
    private WeakReference<Context> mContext;
    private OnUpcomingAppointmentItemClickListener onUpcomingAppointmentItemClickListener;
    /**
     * Items from the last addApptData call, appended again after the new list on every addData.
     */
    private ArrayList<UpcomingAppointmentResponseEvent.Appointment> mTempList;

    /**
     * When true, rows show no action buttons and no completion prompt, though status icons still
     * appear.
     */
    private boolean isClient = false;
    /**
     * Position of the last bound row. Starting at -1 means the first bind, at position 0 or above,
     * slides up.
     */
    private int lastPosition = -1;

    /**
     * Returns the live list rather than a copy, so a caller's changes show up once the adapter is
     * notified.
     */
    public ArrayList<UpcomingAppointmentResponseEvent.Appointment> getData() {
        return mAppointments;
    }

    /**
     * Replaces the contents with the given list followed by mTempList. For example, after
     * addApptData([A, B]), calling addData([X]) leaves [X, A, B]. The first notify runs while the
     * list is still empty.
     */
    public void addData(ArrayList<UpcomingAppointmentResponseEvent.Appointment> appointments) {
        mAppointments.clear();
        this.notifyDataSetChanged();
        mAppointments.addAll(appointments);
        if (!Utils.isEmptyList(mTempList)) {
            mAppointments.addAll(mTempList);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Replaces mTempList with the given items and also appends them to the shown list, without
     * notifying, so the view changes on the next notify. Two calls in a row append both batches to
     * mAppointments but keep only the second batch in mTempList.
     */
    public void addApptData(ArrayList<UpcomingAppointmentResponseEvent.Appointment> appointments) {
        if (!Utils.isEmptyList(mTempList)) {
            mTempList.clear();
        }
        mTempList.addAll(appointments);
        mAppointments.addAll(appointments);
    }

    UpcomingAppointmentRecyclerAdapter(Context context,
                                       OnUpcomingAppointmentItemClickListener listener,
                                       boolean isClient) {
        mContext = new WeakReference<>(context);
        mAppointments = new ArrayList<>();
        onUpcomingAppointmentItemClickListener = listener;
        mTempList = new ArrayList<>();
        this.isClient = isClient;
        this.mContextappt = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflatedView;
        // TYPE_APPT gets the appointment layout. Every other type, which getItemViewType limits to
        // TYPE_TAG, gets the header layout.
        if (TYPE_APPT == viewType) {
            inflatedView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_upcoming_appointment, parent, false);

            return new AppointmentViewHolder(inflatedView);
        } else {
            inflatedView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_appointment_tag, parent, false);
            return new TagViewHolder(inflatedView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UpcomingAppointmentResponseEvent.Appointment appointmentResponse = mAppointments.get(position);
        switch (holder.getItemViewType()) {
            case TYPE_TAG:
                TagViewHolder tagViewHolder = (TagViewHolder) holder;
                tagViewHolder.mDate.setText(appointmentResponse.mDate);
                // The text "today", in any letter case, is replaced by the string resource and
                // shown in red. Every other date is shown as given, in midnight blue.
                if (appointmentResponse.mDate.equalsIgnoreCase("today")) {
                    tagViewHolder.mDate.setText(R.string.today_caps);
                    tagViewHolder.mDate.setTextColor(ContextCompat.getColor(tagViewHolder.mDate.getContext(), R.color.buttonRed));
                } else {
                    tagViewHolder.mDate.setTextColor(ContextCompat.getColor(tagViewHolder.mDate.getContext(), R.color.midnightBlue));
                }
                break;
            case TYPE_APPT:
                AppointmentViewHolder appointmentViewHolder = (AppointmentViewHolder) holder;

                String startTime = TimeUtils.parseUtcToTime(appointmentResponse.mStartDate);
                // When the first parse yields an empty string, the value is passed through
                // parseUtcToStandard and parsed again.
                if (Utils.isEmptyString(startTime)) {
                    startTime = TimeUtils.parseUtcToTime(TimeUtils.parseUtcToStandard(appointmentResponse.mStartDate));
                }
                appointmentViewHolder.mTime.setText(startTime);

                // With no contact name, the event name is shown only when a Google event id is
                // present; otherwise the name view is cleared.
                if (Utils.isEmptyString(appointmentResponse.mContactName)) {
                    if (!Utils.isEmptyString(appointmentResponse.mGoogleEventId)) {
                        appointmentViewHolder.mClientName.setText(appointmentResponse.mName);
                    } else {
                        appointmentViewHolder.mClientName.setText("");
                    }
                } else {
                    appointmentViewHolder.mClientName.setText(appointmentResponse.mContactName);
                }
                if (TextUtils.isEmpty(appointmentResponse.mLocation)) {
                    appointmentViewHolder.mLocation.setVisibility(View.GONE);
                } else {
                    appointmentViewHolder.mLocation.setVisibility(View.VISIBLE);
                    appointmentViewHolder.mLocation.setText(appointmentResponse.mLocation);
                }
                // The reference line prefers mRefNumber and falls back to mCaseNumber, each
                // prefixed by the case type and a space. With case type "Civil" and reference "12"
                // it reads "Civil 12", and with no case type it reads " 12". With neither number
                // the line is hidden.
                String caseNumber = appointmentResponse.mCaseNumber;
                String caseType = "";
                if (!Utils.isEmptyString(appointmentResponse.mCaseType)) {
                    caseType += appointmentResponse.mCaseType;
                }

                if (!TextUtils.isEmpty(appointmentResponse.mRefNumber)) {
                    appointmentViewHolder.mRefNo.setVisibility(View.VISIBLE);
                    String refNo = caseType + " " + appointmentResponse.mRefNumber;
                    appointmentViewHolder.mRefNo.setText(refNo);
                } else if (!Utils.isEmptyString(caseNumber)) {
                    appointmentViewHolder.mRefNo.setVisibility(View.VISIBLE);
                    String refNo = caseType + " " + caseNumber;
                    appointmentViewHolder.mRefNo.setText(refNo);
                } else {
                    appointmentViewHolder.mRefNo.setVisibility(View.GONE);
                }

                // Holders are recycled, so every optional control is hidden first. Otherwise a row
                // could keep buttons from the item it showed before.
                appointmentViewHolder.mMeetingCompletedLay.setVisibility(View.GONE);
                appointmentViewHolder.mStatus.setVisibility(View.GONE);
                appointmentViewHolder.mReBook.setVisibility(View.GONE);
                appointmentViewHolder.mReCancel.setVisibility(View.GONE);
                appointmentViewHolder.mAddTask.setVisibility(View.GONE);

                // An empty status leaves all of these controls hidden.
                if (!Utils.isEmptyString(appointmentResponse.mStatus)) {
                    if (appointmentResponse.mStatus.equals("COMPLETED")) {
                        appointmentViewHolder.mStatus.setVisibility(View.VISIBLE);
                        // For a non-client, a completed row offers "book again" plus add task; a
                        // cancelled row offers only "book again".
                        if (!isClient) {
                            appointmentViewHolder.mReBook.setVisibility(View.VISIBLE);
                            appointmentViewHolder.mAddTask.setVisibility(View.VISIBLE);
                            appointmentViewHolder.mReBook.setText(mContext.get().getString(R.string.book_again_label));
                        }
                        appointmentViewHolder.mStatus.setBackground(appointmentViewHolder.mStatus.getResources().getDrawable(R.drawable.vc_correct));
                    } else if (appointmentResponse.mStatus.equals("CANCELLED")) {
                        appointmentViewHolder.mStatus.setVisibility(View.VISIBLE);
                        appointmentViewHolder.mStatus.setBackground(appointmentViewHolder.mStatus.getResources().getDrawable(R.drawable.vc_cancel));
                        if (!isClient) {
                            appointmentViewHolder.mReBook.setVisibility(View.VISIBLE);
                            appointmentViewHolder.mReBook.setText(mContext.get().getString(R.string.book_again_label));
                        }
                    } else if (appointmentResponse.mStatus.equals("IN_PROGRESS")) {
                        // In progress gives a non-client reschedule and cancel buttons but no
                        // status icon.
                        if (!isClient) {
                            appointmentViewHolder.mReBook.setVisibility(View.VISIBLE);
                            appointmentViewHolder.mReBook.setText(mContext.get().getString(R.string.reschedule_label));
                            appointmentViewHolder.mReCancel.setVisibility(View.VISIBLE);
                            appointmentViewHolder.mReCancel.setText(mContext.get().getString(R.string.cancel_label));
                        }
                    } else {
                        // Any other status shows the completion prompt to a non-client when
                        // isTimeGreaterThanCurrent returns true for the end date. The end date
                        // gets the same two-step parse as the start time, and an unparseable end
                        // date leaves the prompt hidden.
                        Date endDate = TimeUtils.parseUtcToDate(appointmentResponse.mEndDate);
                        if (endDate == null) {
                            endDate = TimeUtils.parseUtcToDate(TimeUtils.parseUtcToStandard(appointmentResponse.mEndDate));
                        }
                        if (endDate != null && TimeUtils.isTimeGreaterThanCurrent(endDate)) {
                            if (!isClient) {
                                appointmentViewHolder.mMeetingCompletedLay.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
        }

        // A row bound at a higher position than the previous bind slides up from the bottom, and
        // any other row drops from the top. Binding 4 after 3 slides up, then binding 2 slides
        // down. Header rows animate too.
        Animation animation = AnimationUtils.loadAnimation(mContextappt,
                (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
    }

    /**
     * Strong reference to the constructor's context, used only to load the row animations.
     */
    private Context mContextappt;

    @Override
    public int getItemCount() {
        return mAppointments.size();
    }

    /**
     * Row kinds returned by getItemViewType and switched on when creating and binding holders.
     */
    private static final int TYPE_TAG = 1;
    private static final int TYPE_APPT = 2;

    @Override
    public int getItemViewType(int position) {
        return mAppointments.get(position).mIsDateItemType ? TYPE_TAG : TYPE_APPT;
    }

    /**
     * Each callback receives the clicked row's adapter position, which indexes the list returned
     * by getData.
     */
    interface OnUpcomingAppointmentItemClickListener {
        /**
         * isCompleted is true only for status COMPLETED. A CANCELLED row also shows "book again"
         * on the same button but passes false, and IN_PROGRESS shows "reschedule".
         */
        void onApptRebookClick(int position, boolean isCompleted);

        void onApptCompleteYesClick(int position);

        void onApptCompleteNoClick(int position);

        void onUpcomingAppointmentItemClick(int position);

        void onApptAddTask(int position);

        void onApptCancelMeeting(int position);
    }

    private class AppointmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mClientName;
        TextView mTime;
        TextView mRefNo;
        TextView mLocation;
        ImageView mStatus;
        Button mReBook;
        Button mReCancel;
        Button mNoBtn;
        Button mYesBtn;
        View mMeetingCompletedLay;
        View mLay;
        Button mAddTask;

        AppointmentViewHolder(View itemView) {
            super(itemView);
            mClientName = (TextView) itemView.findViewById(R.id.client_name);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mRefNo = (TextView) itemView.findViewById(R.id.ref_no);
            mLocation = (TextView) itemView.findViewById(R.id.location);
            mStatus = (ImageView) itemView.findViewById(R.id.status);
            mReBook = itemView.findViewById(R.id.reschedule_btn);
            mReCancel = itemView.findViewById(R.id.cancel_btn);
            mNoBtn = itemView.findViewById(R.id.no_btn);
            mYesBtn = itemView.findViewById(R.id.yes_btn);
            mMeetingCompletedLay = itemView.findViewById(R.id.app_complete_lay);
            mAddTask = itemView.findViewById(R.id.add_task_btn);
            mLay = itemView.findViewById(R.id.item_appointment_lay);

            // The five buttons and the row itself share one listener and are told apart by view id
            // in onClick.
            mAddTask.setOnClickListener(this);
            mReBook.setOnClickListener(this);
            mNoBtn.setOnClickListener(this);
            mYesBtn.setOnClickListener(this);
            mReCancel.setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is not tied to an item at the moment, for example while
            // it is being removed, so there is nothing to look up.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()) {
                case R.id.reschedule_btn:
                    onUpcomingAppointmentItemClickListener.onApptRebookClick(getAdapterPosition(),
                            mAppointments.get(getAdapterPosition()).mStatus.equals("COMPLETED"));
                    break;
                // Yes and No hide the prompt on this holder right away, without a rebind. No also
                // reveals the reschedule button.
                case R.id.yes_btn:
                    onUpcomingAppointmentItemClickListener.onApptCompleteYesClick(getAdapterPosition());
                    mMeetingCompletedLay.setVisibility(View.GONE);
                    break;
                case R.id.no_btn:
                    onUpcomingAppointmentItemClickListener.onApptCompleteNoClick(getAdapterPosition());
                    mMeetingCompletedLay.setVisibility(View.GONE);
                    mReBook.setVisibility(View.VISIBLE);
                    mReBook.setText(mContext.get().getString(R.string.reschedule_label));
                    break;
                case R.id.add_task_btn:
                    onUpcomingAppointmentItemClickListener.onApptAddTask(getAdapterPosition());
                    break;
                case R.id.cancel_btn:
                    onUpcomingAppointmentItemClickListener.onApptCancelMeeting(getAdapterPosition());
                    break;
                // Only the row itself reaches this case, since every other registered view has its
                // own case above.
                default:
                    onUpcomingAppointmentItemClickListener.onUpcomingAppointmentItemClick(getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Holds just the date text of a header row.
     */
    private class TagViewHolder extends RecyclerView.ViewHolder {

        TextView mDate;

        TagViewHolder(View itemView) {
            super(itemView);
            mDate = (TextView) itemView.findViewById(R.id.date_tv);
        }
    }

}

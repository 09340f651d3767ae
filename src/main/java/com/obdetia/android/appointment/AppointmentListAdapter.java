/*
 * RecyclerView adapter for appointment rows, backed by two lists. mAppointments is the list the
 * rows read from. mTempList remembers the last batch passed to addApptData. addData replaces
 * mAppointments with new data and then re-appends that batch. onCreateViewHolder builds either an
 * appointment row or a date-tag row from the view type. Each appointment row passes its button and
 * row clicks to the listener, together with the row's current adapter position.
 */
package com.obdetia.android.appointment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.room.Entities.AppointmentEntity;
import com.obdetia.android.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AppointmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The context is held weakly so the adapter does not keep it alive; get() returns null once it
     * has been collected.
     */
    private WeakReference<Context> mContext;
    private ArrayList<AppointmentEntity> mAppointments;
    private final OnUpcomingAppointmentItemClickListener onUpcomingAppointmentItemClickListener;
    /**
     * Holds the batch from the last addApptData call so that addData can append it after the
     * replacement data.
     */
    private ArrayList<AppointmentEntity> mTempList;
    private boolean isClient=false;

    public AppointmentListAdapter(Context context, OnUpcomingAppointmentItemClickListener onUpcomingAppointmentItemClickListener, boolean isClient) {
        this.mContext = new WeakReference<>(context);
        this.mAppointments =new ArrayList<>();
        this.onUpcomingAppointmentItemClickListener = onUpcomingAppointmentItemClickListener;
        mTempList = new ArrayList<>();
        this.isClient=isClient;
    }

    public ArrayList<AppointmentEntity> getData(){
        return mAppointments;
    }

    /**
     * Example: with mTempList = [C], calling addData([A, B]) gives mAppointments = [A, B, C]. The
     * first notify fires while the list is empty, and the second fires after it is refilled.
     */
    public void addData(ArrayList<AppointmentEntity> data){
        mAppointments.clear();
        notifyDataSetChanged();
        mAppointments.addAll(data);
        if(!Utils.isEmptyList(mTempList)){
            mAppointments.addAll(mTempList);
        }
        notifyDataSetChanged();
    }


    /**
     * Replaces the stored batch and appends it to the main list without notifying. Example: with
     * mAppointments = [A] and mTempList = [X], passing [Y] gives mTempList = [Y] and mAppointments
     * = [A, Y]. A later addData([B]) then yields [B, Y].
     */
    public void addApptData(ArrayList<AppointmentEntity> appointmentList) {
        if(!Utils.isEmptyList(mTempList)){
            mTempList.clear();
        }
        mTempList.addAll(appointmentList);
        mAppointments.addAll(appointmentList);
    }

    /**
     * Every callback gets the adapter position at click time, not the appointment itself.
     */
    interface OnUpcomingAppointmentItemClickListener{
        void onUpcomingAppointmentItemClick(int position);

        void onApptCompleteYesClick(int adapterPosition);

        void onApptCompleteNoClick(int adapterPosition);

        void onApptAddTask(int adapterPosition);

        void onApptRebookClick(int adapterPosition, boolean isVisible);

        void onApptCancelMeeting(int adapterPosition);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
       // Any view type other than TYPE_APPT, including TYPE_TAG, produces a tag row.
       if(TYPE_APPT==viewType){
           return new AppointmentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_upcoming_appointment, viewGroup, false));
       }
       return new TagViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_appointment_tag, viewGroup, false));

    }

    private static final int TYPE_TAG=1;
    private static final int TYPE_APPT=2;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Clearing the animation before detaching keeps a running item animation from carrying
        // over onto the view when it is recycled.
        viewHolder.itemView.clearAnimation();
        super.onViewDetachedFromWindow(viewHolder);
    }

    private class AppointmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView mClientName;
        TextView mTime;
        TextView mRefNo;
        TextView mLocation;
        ImageView mStatus;
        Button mReBook;
        Button mReCancel,mNoBtn,mYesBtn;
        View mMeetingCompletedLay;
        Button mAddTask;
        View mLay;

        AppointmentViewHolder(View itemView) {
            super(itemView);
            mClientName = itemView.findViewById(R.id.client_name);
            mTime = itemView.findViewById(R.id.time);
            mRefNo = itemView.findViewById(R.id.ref_no);
            mLocation = itemView.findViewById(R.id.location);
            mStatus = itemView.findViewById(R.id.status);

            mReBook = itemView.findViewById(R.id.reschedule_btn);
            mReCancel = itemView.findViewById(R.id.cancel_btn);
            mNoBtn = itemView.findViewById(R.id.no_btn);
            mYesBtn = itemView.findViewById(R.id.yes_btn);
            mMeetingCompletedLay = itemView.findViewById(R.id.app_complete_lay);
            mAddTask = itemView.findViewById(R.id.add_task);
            mLay = itemView.findViewById(R.id.item_appointment_lay);



            // One listener object serves all four buttons, the add-task button and the whole row,
            // and onClick tells them apart by view id.
            mAddTask.setOnClickListener(AppointmentViewHolder.this);
            mReBook.setOnClickListener(AppointmentViewHolder.this);
            mNoBtn.setOnClickListener(AppointmentViewHolder.this);
            mYesBtn.setOnClickListener(AppointmentViewHolder.this);
            mReCancel.setOnClickListener(AppointmentViewHolder.this);
            itemView.setOnClickListener(AppointmentViewHolder.this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is reported while the holder's item has been removed or a layout update
            // is pending; such clicks are dropped instead of being passed on as -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()){
                case R.id.yes_btn:
                    onUpcomingAppointmentItemClickListener.onApptCompleteYesClick(getAdapterPosition());
                    // The completion prompt is hidden only in this row's views; nothing in
                    // mAppointments changes here.
                    mMeetingCompletedLay.setVisibility(View.GONE);
                    break;
                case R.id.no_btn:
                    onUpcomingAppointmentItemClickListener.onApptCompleteNoClick(getAdapterPosition());
                    mMeetingCompletedLay.setVisibility(View.GONE);
                    // After a "no" answer, the reschedule button is made visible and given the
                    // reschedule label.
                    mReBook.setVisibility(View.VISIBLE);
                    mReBook.setText(mContext.get().getString(R.string.reschedule_label));
                    break;
                case R.id.add_task:
                    onUpcomingAppointmentItemClickListener.onApptAddTask(getAdapterPosition());
                    break;
                case R.id.reschedule_btn:
                    // The flag is true only when this position's status equals "COMPLETED"
                    // exactly, with matching case.
                    onUpcomingAppointmentItemClickListener.onApptRebookClick(getAdapterPosition(), mAppointments.get(getAdapterPosition()).mStatus.equals("COMPLETED"));
                    break;
                case R.id.cancel_btn:
                    onUpcomingAppointmentItemClickListener.onApptCancelMeeting(getAdapterPosition());
                    break;
                default:
                    // Any other id, which includes a tap on the row itself, counts as a plain item
                    // click.
                    onUpcomingAppointmentItemClickListener.onUpcomingAppointmentItemClick(getAdapterPosition());
                    break;

            }
        }
    }

    private class TagViewHolder extends RecyclerView.ViewHolder{
        TextView mDate;
        TagViewHolder(@NonNull View itemView) {
            super(itemView);
            // Date text shown in a tag row.
            mDate = itemView.findViewById(R.id.date_tv);
        }

    }

}

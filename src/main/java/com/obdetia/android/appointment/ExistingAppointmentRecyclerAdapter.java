/*
 * Adapter that shows one row per combined activity event, with the location and time of its
 * appointment. addData replaces the whole list, onBindViewHolder fills each recycled holder, and a
 * tap travels from the ViewHolder to the listener as the row's adapter position. getData returns
 * the adapter's own list, so edits made through it reach the screen only after a notify call.
 */
package com.obdetia.android.appointment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.event.UserActivityResponseCombinedListEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;

import java.util.ArrayList;

/**
 * Lists existing appointments from combined activity events; rows whose event has no appointment
 * are shown with empty text.
 */
class ExistingAppointmentRecyclerAdapter extends RecyclerView.Adapter<ExistingAppointmentRecyclerAdapter.ViewHolder> {

    Context mContext;
    /**
     * Created in the constructor and never replaced, so it is never null; addData swaps its
     * contents.
     */
    private ArrayList<UserActivityResponseCombinedListEvent> mAppointments;

    private OnAppointmentItemClickListener mOnAppointmentItemClickListener;

    ExistingAppointmentRecyclerAdapter(Context context, OnAppointmentItemClickListener onAppointmentItemClickListener) {
        this.mContext = context;
        this.mAppointments = new ArrayList<>();
        this.mOnAppointmentItemClickListener = onAppointmentItemClickListener;
    }

    @Override
    public ExistingAppointmentRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_existing_appt, parent, false);

        return new ViewHolder(itemView);
    }

    public ArrayList<UserActivityResponseCombinedListEvent> getData() {
        return mAppointments;
    }

    /**
     * Copies the events into the adapter's own list, so later changes to the caller's list don't
     * show. A null argument throws from addAll after the old rows were already cleared.
     */
    void addData(ArrayList<UserActivityResponseCombinedListEvent> events) {
        mAppointments.clear();
        notifyDataSetChanged();
        mAppointments.addAll(events);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mAppointments.size();
    }

    /**
     * Receives the adapter position, not an id; the listener looks the event up itself, for
     * example through getData.
     */
    interface OnAppointmentItemClickListener {
        void onAppointmentClick(int position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String time, startTime, endTime;

        // Events without an appointment clear the text the recycled holder last showed.
        if (mAppointments.get(position).mAppointment != null) {
            UpcomingAppointmentResponseEvent.Appointment appointment = mAppointments.get(position).mAppointment;
            // Location falls back in order: mLocation if not empty, otherwise mName, otherwise
            // blank. Example: an empty location and the name "Review" show "Review".
            if (!Utils.isEmptyString(appointment.mLocation))
                holder.mLocation.setText(appointment.mLocation);
            else if (!Utils.isEmptyString(appointment.mName))
                holder.mLocation.setText(appointment.mName);
            else
                holder.mLocation.setText("");

            // First tries to read the time straight from the stored date. If that gives an empty
            // result, the date is normalized by parseUtcToStandard and read again; the end time
            // below follows the same steps.
            startTime = TimeUtils.parseUtcToTime(mAppointments.get(position).mAppointment.mStartDate);
            if(Utils.isEmptyString(startTime)) {
                startTime = TimeUtils.parseUtcToTime(TimeUtils.parseUtcToStandard(mAppointments.get(position).mAppointment.mStartDate));
            }
            endTime = TimeUtils.parseUtcToTime(mAppointments.get(position).mAppointment.mEndDate);
            if(Utils.isEmptyString(endTime)) {
                endTime = TimeUtils.parseUtcToTime(TimeUtils.parseUtcToStandard(mAppointments.get(position).mAppointment.mEndDate));
            }

            // The R.string.meeting format receives the start time first, then the end time.
            time = String.format(mContext.getString(R.string.meeting), startTime, endTime);
            holder.mTime.setText(time);
        } else {
            holder.mLocation.setText("");
            holder.mTime.setText("");
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mLabel;
        TextView mTime;
        TextView mLocation;

        ViewHolder(View itemView) {
            super(itemView);

            mLabel = (TextView) itemView.findViewById(R.id.label);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mLocation = (TextView) itemView.findViewById(R.id.location);

            // Each holder is its own click listener, so the position is read at click time rather
            // than fixed at bind time.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a data change is
            // pending, and such a click is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            mOnAppointmentItemClickListener.onAppointmentClick(getAdapterPosition());
        }
    }
}

/*
 * Binds call-log cursor rows to list items showing a call-type icon, the cached name or a fallback
 * label, the number, a formatted time and an optional "Rejected" label. CursorRecyclerViewAdapter
 * holds the cursor and hands each row to onBindViewHolder. The two constructors differ only in
 * whether a rejected-call list is kept. Each ContactHolder forwards clicks with its adapter
 * position to the listener, which in this document is the fragment that reads the row back from
 * the same cursor.
 */
package com.obdetia.android.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.postvalue.AutoResponderPostValues;
import com.obdetia.android.util.CursorRecyclerViewAdapter;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;

import java.util.ArrayList;

class RecentCallsListAdapter extends CursorRecyclerViewAdapter<RecentCallsListAdapter.ContactHolder> {

    private Context mContext;
    private OnRecentCallItemClickListener mOnRecentCallItemClickListener;
    /**
     * Stays null with the three-argument constructor, and binding then skips the rejected check.
     */
    private ArrayList<AutoResponderPostValues.PostValue> rejectedCallList;

    RecentCallsListAdapter(Context context, Cursor cursor, OnRecentCallItemClickListener listener) {
        super(cursor);
        this.mContext = context;
        mOnRecentCallItemClickListener = listener;
    }

    RecentCallsListAdapter(Context context, Cursor cursor, ArrayList<AutoResponderPostValues.PostValue> rejectedCallList,
                           OnRecentCallItemClickListener listener) {
        super(cursor);
        this.mContext = context;
        mOnRecentCallItemClickListener = listener;
        this.rejectedCallList = rejectedCallList;
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_call_list, parent, false);
        return new ContactHolder(view);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    @Override
    public void onBindViewHolder(final ContactHolder viewHolder, Cursor cursor) {

        int numberTypeColumnIndex = cursor.getColumnIndex(CallLog.Calls.TYPE);
        // TYPE is read as a string and used both to pick the icon and in the rejected check below.
        String typeString = cursor.getString(numberTypeColumnIndex);
        setCallTypeIcon(cursor.getString(numberTypeColumnIndex), viewHolder.mCallTypeIcon);
        String cachedName = cursor.getString(cursor.getColumnIndex(
                CallLog.Calls.CACHED_NAME));
        // A cached name that Utils.isEmptyString reports empty is shown as the unknown_label
        // string.
        viewHolder.mName.setText(Utils.isEmptyString(cachedName) ?
                mContext.getString(R.string.unknown_label) : cachedName);
        String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
        viewHolder.mNumber.setText(number);
        int callTimeColumnIndex = cursor.getColumnIndex(CallLog.Calls.DATE);
        // DATE holds epoch milliseconds in the call log, and TimeUtils turns it into the displayed
        // time.
        viewHolder.mTime.setText(TimeUtils.getCallTimeStamp(cursor.getLong(callTimeColumnIndex)));
        // The label is hidden first, then made visible here for rows that match.
        viewHolder.mLabel.setVisibility(View.GONE);
        if (!Utils.isEmptyList(rejectedCallList)) {
            // Matching is by substring and the loop does not stop at the first hit, so several
            // matches just set the same text; for example a row number "+919876543210" matches a
            // rejected entry "9876543210".
            for (AutoResponderPostValues.PostValue postValue : rejectedCallList) {
                // A row is marked when its number contains a rejected number and its TYPE is "1",
                // an incoming call.
                if (number.contains(postValue.mobileNumber) && typeString.equals("1")) {
                    viewHolder.mLabel.setVisibility(View.VISIBLE);
                    viewHolder.mLabel.setText("Rejected");
                }
            }
        }
    }

    private void setCallTypeIcon(String callType, ImageView imageView) {

        // parseInt throws NumberFormatException if TYPE is not numeric; call-log types other than
        // the three handled below keep the missed icon set as the default.
        int callTypeInt = Integer.parseInt(callType);
        int callTypeDrawableResId = R.drawable.vc_missed;
        switch (callTypeInt) {
            case CallLog.Calls.INCOMING_TYPE:
                callTypeDrawableResId = R.drawable.vc_incoming;
                break;
            case CallLog.Calls.MISSED_TYPE:
                callTypeDrawableResId = R.drawable.vc_missed;
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                callTypeDrawableResId = R.drawable.vc_outgoing;
                break;
        }
        if (callTypeDrawableResId != 0) {
            imageView.setImageDrawable(
                    AppCompatDrawableManager.get().getDrawable(mContext, callTypeDrawableResId));
        }
    }

    class ContactHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener{

        ImageView       mCallTypeIcon;
        TextView        mName;
        TextView        mNumber;
        TextView        mTime;
        TextView        mLabel;

        ContactHolder(View view) {
            super(view);

            mCallTypeIcon = view.findViewById(R.id.call_type_icon);
            mName = view.findViewById(R.id.name);
            mNumber = view.findViewById(R.id.number);
            mTime = view.findViewById(R.id.time);
            mLabel = view.findViewById(R.id.call_label);
            // The whole row view receives clicks, not only one child view.
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be -1 while a layout is pending; the listener gets it as is,
            // and the fragment's moveToPosition check discards it.
            mOnRecentCallItemClickListener.onItemClick(getAdapterPosition());
        }
    }

    interface OnRecentCallItemClickListener{
        void onItemClick(int position);
    }
}

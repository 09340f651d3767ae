/*
 * Binds Case objects to rows of the item_case_list layout and plays an entry animation on each
 * bind. Cases come in two shapes. Those with publicData, such as the rows ClosedCaseFragment
 * builds from the local table, read their details from it. Those without it read flat fields on
 * the Case and never show a hearing date. addData replaces the whole list, getData reads it back,
 * and row taps report the adapter position to the listener. lastPosition is the only state carried
 * between binds, and it sets the animation direction.
 */
package com.obdetia.android.cases;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;

import java.util.ArrayList;

class OpenedCasesListAdapter extends BaseRecyclerViewAdapter<OpenedCasesListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<Case> mCaseList;
    private OnCaseItemClickListener mOnCaseItemClickListener;

    /**
     * Position of the most recent bind; starting at -1 means the first bind, at position 0, counts
     * as moving down the list.
     */
    private int lastPosition = -1;

    OpenedCasesListAdapter(Context context, OnCaseItemClickListener mOnCaseItemClickListener) {
        this.mContext = context;
        this.mCaseList = new ArrayList<>();
        this.mOnCaseItemClickListener = mOnCaseItemClickListener;
    }

    void addData(ArrayList<Case> caseArrayList) {
        // Clears before adding so the call replaces rather than appends, then rebinds every
        // visible row.
        mCaseList.clear();
        mCaseList.addAll(caseArrayList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case_list, parent, false);
        return new ViewHolder(view);
    }

    public ArrayList<Case> getData() {
        return mCaseList;
    }

    @Override
    public int getItemCount() {
        // mCaseList is created in the constructor and never reassigned, so it cannot be null here.
        return mCaseList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Case caseItem = mCaseList.get(pos);

        // The presence of publicData decides which set of fields is read; rows built from the
        // local case table always have it.
        if (caseItem.publicData != null) {
            String type, number;
            type = TextUtils.isEmpty(caseItem.publicData.case_type) ? "" : caseItem.publicData.case_type;
            // Case number first, then reference number, then an empty string: case_number empty
            // and refNo R-12 gives R-12.
            number = TextUtils.isEmpty(caseItem.publicData.case_number) ? (TextUtils.isEmpty(caseItem.refNo) ? "" : caseItem.refNo) : caseItem.publicData.case_number;
            bindText(String.format(mContext.getString(R.string.case_title), type, number), viewHolder.mCaseOrRefNo);
            // The versus title needs both sides non-empty, with each side trimmed and camel-cased;
            // otherwise an empty string is bound.
            bindText(
                    (Utils.isEmptyString(caseItem.publicData.petitioners) || Utils.isEmptyString(caseItem.publicData.respondents)) ? ""
                            : String.format(mContext.getString(R.string.case_title_vs_format),
                            Utils.toCamelCase(caseItem.publicData.petitioners.trim()),
                            Utils.toCamelCase(caseItem.publicData.respondents.trim())),
                    viewHolder.mTitle,
                    viewHolder.mTitleLay
            );
            bindText(caseItem.client_name, viewHolder.mClientName, viewHolder.mClientNameLay);
            // Recycled rows may still show a previous case's hearing date, so the group is hidden
            // explicitly when fdh is empty.
            if (!Utils.isEmptyString(caseItem.publicData.fdh)) {
                bindText(TimeUtils.parseUtcToDisplay(caseItem.publicData.fdh), viewHolder.mNextHearingDate, viewHolder.mNextHearingDateLay);
            } else {
                viewHolder.mNextHearingDateLay.setVisibility(View.GONE);
            }
            bindText(caseItem.courtLocation, viewHolder.mLocation, viewHolder.mCourtLocationLay);
            viewHolder.mLocation.setText(caseItem.courtLocation);
            bindStatus(viewHolder.mCaseStatus, caseItem.publicData.status);
        } else {
            String type, number;
            type = Utils.isEmptyString(caseItem.case_type) ? "" : caseItem.case_type;
            // This branch takes the reference number, falling back to empty as above.
            number = TextUtils.isEmpty(caseItem.refNo) ? "" : caseItem.refNo;
            bindText(String.format(mContext.getString(R.string.case_title), type, number), viewHolder.mCaseOrRefNo);
            bindText(
                    (Utils.isEmptyString(caseItem.petitioners) || Utils.isEmptyString(caseItem.respondents)) ? ""
                            : String.format(mContext.getString(R.string.case_title_vs_format),
                            Utils.toCamelCase(caseItem.petitioners.trim()),
                            Utils.toCamelCase(caseItem.respondents.trim())),
                    viewHolder.mTitle,
                    viewHolder.mTitleLay
            );

            bindText(caseItem.client_name, viewHolder.mClientName, viewHolder.mClientNameLay);
            // Flat cases carry no hearing date in this binding, so the hearing group is always
            // hidden.
            viewHolder.mNextHearingDateLay.setVisibility(View.GONE);
            // Status comes from the flat mStatus field instead of publicData.status.
            bindStatus(viewHolder.mCaseStatus, caseItem.mStatus);
            bindText(caseItem.courtLocation, viewHolder.mLocation, viewHolder.mCourtLocationLay);
            viewHolder.mLocation.setText(caseItem.courtLocation);
        }
        // Direction follows scrolling. If the last bind was position 5, binding 6 uses
        // up_from_bottom and binding 4 uses down_from_top. Binding 5 again also takes
        // down_from_top, because the test is strictly greater.
        Animation animation = AnimationUtils.loadAnimation(mContext, (pos > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        viewHolder.itemView.startAnimation(animation);
        // Recorded after every bind, whichever branch ran, for the next direction test.
        lastPosition = pos;
    }

    private void bindStatus(TextView textView, String status) {
        // Matching ignores case, and DISPOSED gets its own label in medium sea green. A null
        // status or any other value shows the pending label in the secondary text color.
        if ("COMPLETED".equalsIgnoreCase(status)) {
            textView.setText(mContext.getString(R.string.status_completed));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.textGreen));
        } else if ("DELETED".equalsIgnoreCase(status)) {
            textView.setText(mContext.getString(R.string.status_deleted));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.textRed));
        } else if ("IN PROGRESS".equalsIgnoreCase(status)) {
            textView.setText(mContext.getString(R.string.status_inprogress));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.textBlue));
        } else if ("DISPOSED".equalsIgnoreCase(status)) {
            textView.setText(mContext.getString(R.string.status_disposed));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.mediumSeaGreen));
        } else {
            textView.setText(mContext.getString(R.string.status_case_pending));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextSecondary));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mCaseOrRefNo;
        TextView mTitle;
        TextView mClientName;
        TextView mNextHearingDate;
        TextView mLocation;
        TextView mCaseStatus;

        View mTitleLay;
        View mClientNameLay;
        View mNextHearingDateLay;
        View mCourtLocationLay;
        View mCaseStatusLay;

        ViewHolder(View view) {
            super(view);
            mCaseOrRefNo = view.findViewById(R.id.case_no);
            mTitle = view.findViewById(R.id.title);
            mClientName = view.findViewById(R.id.client_name);
            mNextHearingDate = view.findViewById(R.id.next_hearing_date);
            mLocation = view.findViewById(R.id.location);
            mCaseStatus = view.findViewById(R.id.case_status);

            mTitleLay = view.findViewById(R.id.title_lay);
            mClientNameLay = view.findViewById(R.id.client_name_lay);
            mNextHearingDateLay = view.findViewById(R.id.next_hearing_date_lay);
            mCourtLocationLay = view.findViewById(R.id.court_location_lay);
            mCaseStatusLay = view.findViewById(R.id.case_status_lay);

            // The entire row is clickable and forwards to onClick below.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position may be -1 (NO_POSITION) while a layout is pending; such a click is
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            mOnCaseItemClickListener.onItemClick(getAdapterPosition());
        }
    }

}

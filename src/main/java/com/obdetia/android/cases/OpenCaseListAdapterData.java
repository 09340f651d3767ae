/*
 * Binds Case objects to rows of the item_case_list_cons layout, where each optional line is a text
 * view paired with a ConstraintLayout Group that bindText receives alongside it. addData replaces
 * the whole list and getData reads it back. A row tap reports its adapter position to the listener
 * given to the constructor. Every bind reads its details from the case's publicData, and
 * bindStatus picks the status label and its color.
 */
package com.obdetia.android.cases;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;

import java.util.ArrayList;

public class OpenCaseListAdapterData extends BaseRecyclerViewAdapter<OpenCaseListAdapterData.Holder> {

    /**
     * Created in the constructor; addData refills it in place rather than replacing it, so the
     * list returned by getData stays the live backing list.
     */
    private ArrayList<Case> mCaseList;
    private Context mContext;
    private OnCaseItemClickListener mOnCaseItemClickListener;

    OpenCaseListAdapterData(Context mContext, OnCaseItemClickListener onCaseItemClickListener) {
        this.mContext = mContext;
        this.mCaseList = new ArrayList<>();
        this.mOnCaseItemClickListener = onCaseItemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case_list_cons, parent, false);
        return new Holder(view);
    }

    void addData(ArrayList<Case> caseArrayList) {
        // Clears before adding so the call replaces rather than appends; notifyDataSetChanged then
        // rebinds every visible row.
        mCaseList.clear();
        mCaseList.addAll(caseArrayList);
        notifyDataSetChanged();
    }

    public ArrayList<Case> getData() {
        return mCaseList;
    }

    @Override
    public int getItemCount() {
        if (mCaseList != null) {
            return mCaseList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        Case caseData = mCaseList.get(position);

        String type, number;
        // A null or empty case type becomes an empty string, so String.format does not print the
        // word null.
        type = TextUtils.isEmpty(caseData.publicData.case_type) ? "" : caseData.publicData.case_type;
        // Prefers the case number and falls back to the reference number. With case_number empty
        // and refNo R-12 the title uses R-12; with both empty it uses an empty string.
        number = TextUtils.isEmpty(caseData.publicData.case_number) ? (TextUtils.isEmpty(caseData.refNo) ? "" : caseData.refNo) : caseData.publicData.case_number;
        bindText(String.format(mContext.getString(R.string.case_title), type, number), holder.mCaseNo);
        // The versus title is built only when both petitioners and respondents are non-empty, with
        // each side trimmed and camel-cased; otherwise an empty string is bound.
        bindText(
                (Utils.isEmptyString(caseData.publicData.petitioners) || Utils.isEmptyString(caseData.publicData.respondents)) ? ""
                        : String.format(mContext.getString(R.string.case_title_vs_format),
                        Utils.toCamelCase(caseData.publicData.petitioners.trim()),
                        Utils.toCamelCase(caseData.publicData.respondents.trim())),
                holder.mTitle,
                holder.mTitleGroup
        );
        bindText(caseData.client_name, holder.mClientName, holder.mClientGroup);
        // Rows are recycled, so the hearing group is hidden explicitly when fdh is empty;
        // otherwise it could keep showing a date from a previously bound case.
        if (!Utils.isEmptyString(caseData.publicData.fdh)) {
            bindText(TimeUtils.parseUtcToDisplay(caseData.publicData.fdh), holder.mHearing, holder.mHearingGroup);
        } else {
            holder.mHearingGroup.setVisibility(View.GONE);
        }
        bindText(caseData.courtLocation,holder.mLocation,holder.mLocationGroup);
        bindStatus(holder.mCaseStatus, caseData.publicData.status);
    }

    private void bindStatus(TextView textView, String status) {
        // Matching ignores case, so completed and COMPLETED both give the green label. A null
        // status, or any value not listed here, falls to the pending label in the secondary text
        // color.
        if ("COMPLETED".equalsIgnoreCase(status)) {
            textView.setText(mContext.getString(R.string.status_completed));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.textGreen));
        } else if ("DELETED".equalsIgnoreCase(status)) {
            textView.setText(mContext.getString(R.string.status_deleted));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.textRed));
        } else if ("IN PROGRESS".equalsIgnoreCase(status)) {
            textView.setText(mContext.getString(R.string.status_inprogress));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.textBlue));
        } else {
            textView.setText(mContext.getString(R.string.status_case_pending));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextSecondary));
        }
    }

    //View Holder Creation
    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mCaseNo;
        TextView mTitle;
        TextView mClientName;
        TextView mLocation;
        TextView mHearing;
        TextView mCaseStatus;

        Group mTitleGroup;
        Group mClientGroup;
        Group mLocationGroup;
        Group mHearingGroup;
        Group mCaseStatusGroup;

        public Holder(View view) {
            super(view);

            mCaseNo = view.findViewById(R.id.case_no);
            mTitle = view.findViewById(R.id.title);
            mClientName = view.findViewById(R.id.client_name);
            mLocation = view.findViewById(R.id.location);
            mHearing = view.findViewById(R.id.next_hearing_date);
            mCaseStatus = view.findViewById(R.id.case_status);

            mTitleGroup = view.findViewById(R.id.title_group);
            mClientGroup = view.findViewById(R.id.client_name_group);
            mLocationGroup = view.findViewById(R.id.location_group);
            mHearingGroup = view.findViewById(R.id.hearing_group);
            mCaseStatusGroup = view.findViewById(R.id.case_status_group);

            // The whole row is the click target; onClick forwards the tap to the adapter's
            // listener.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition may return -1 if the row is clicked during a layout change; such a
            // click is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            mOnCaseItemClickListener.onItemClick(getAdapterPosition());
        }
    }
}

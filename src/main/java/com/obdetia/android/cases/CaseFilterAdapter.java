/*
 * Shows each string in a list as a checkable row and reports each check change to one listener.
 * Each report carries the row's string, its new checked state and the purpose number given at
 * construction. The list is kept by reference, so the caller's later changes to it show up in the
 * row count and text after the adapter is notified.
 */
package com.obdetia.android.cases;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdetia.android.R;
import com.obdetia.android.util.views.CheckedTextViewPlus;

import java.util.ArrayList;

public class CaseFilterAdapter extends RecyclerView.Adapter<CaseFilterAdapter.ViewHolder> {

    private ArrayList<String> mCaseType = new ArrayList<>();
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * Returned unchanged with every selection, so a single listener shared by several of these
     * adapters can tell which list a check came from.
     */
    private int purpose;

    public CaseFilterAdapter(Context context, ArrayList<String> caseType, int purpose, OnItemSelectedListener onItemSelectedListener) {
        this.mCaseType = caseType;
        this.mOnItemSelectedListener = onItemSelectedListener;
        this.purpose = purpose;
    }

    @Override
    public CaseFilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_case_filter_list, parent, false);
        return new CaseFilterAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are reused for other positions, so the text and the check listener are both
        // replaced on every bind.
        final String name = mCaseType.get(position);
        holder.caseType.setText(name);
        // The listener captures this bind's name, so a recycled row reports the string it is
        // showing now and not the one it showed before.
        holder.caseType.setOnCheckedListener(new CheckedTextViewPlus.OnCheckedListener() {
            @Override
            public void onChecked(View v, boolean checked) {
                // The listener is called without a null check, so one must be supplied before any
                // row can be checked.
                mOnItemSelectedListener.onItemSelect(name, checked, purpose);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCaseType.size();
    }


    public interface OnItemSelectedListener {
        void onItemSelect(String type, boolean isSelected, int purpose);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CheckedTextViewPlus caseType;

        public ViewHolder(View v) {
            super(v);
            // The inflated layout must hold a CheckedTextViewPlus with this id; any other view
            // type fails the cast here.
            this.caseType = (CheckedTextViewPlus) v.findViewById(R.id.name);
        }
    }
}

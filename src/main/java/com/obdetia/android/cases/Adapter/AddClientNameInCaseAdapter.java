package com.obdetia.android.cases.Adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.util.views.CheckedTextViewPlus;

import java.util.ArrayList;

/**
 * Adapter for single selection of a case from a list.
 */
@SuppressWarnings("SpellCheckingInspection")
public class AddClientNameInCaseAdapter extends RecyclerView.Adapter<AddClientNameInCaseAdapter.StateViewHolder> {

    // selected item index
    private int mSelectedItem = -1;
    // case list
    private ArrayList<Case> mSuggestions = new ArrayList<>();
    // click object
    ItemClick mItemClick;

    public AddClientNameInCaseAdapter(ItemClick itemClick) {
        // initialize click object
        this.mItemClick = itemClick;
    }

    @Override
    public StateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflate item view layout
        @SuppressLint("InflateParams") View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selection_registration_name,
                parent, false);
        // Return a new holder instance
        return new StateViewHolder(itemView);
    }

    /**
     * Get current case list
     */
    public ArrayList<Case> getData() {
        return mSuggestions;
    }

    /**
     * Get selected item from list
     */
    public Case getSelectedItems() {
        // Returns null when nothing is selected; mSelectedItem must stay within the list size or
        // get throws.
        Case selectedCase = null;
        if (mSelectedItem != -1) {
            selectedCase = mSuggestions.get(mSelectedItem);
        }
        return selectedCase;
    }

    /**
     * Set new cases to adapter case list with notification
     */
    public void setData(ArrayList<Case> cases) {
        // The list is copied, so later changes to the caller's list do not reach the adapter. The
        // selected index follows the selected case into the new list and is -1 when the case is
        // not in it, so it cannot point at a different case or past the end.
        Case selected = getSelectedItems();
        mSuggestions.clear();
        mSuggestions.addAll(cases);
        mSelectedItem = mSuggestions.indexOf(selected);
        notifyDataSetChanged();
    }

    /**
     * Removes all items from case list with notification.
     */
    public void clear() {
        mSuggestions.clear();
        // Resetting the index here keeps getSelectedItems from reading a stale position after the
        // list is emptied.
        mSelectedItem = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mSuggestions.size();
    }

    @Override
    public void onBindViewHolder(StateViewHolder holder, final int position) {


        Case caseItem = mSuggestions.get(position);

        // Row text is "<type> <number>"; for a case with no type and number "12", it reads " 12".
        String caseType = TextUtils.isEmpty(caseItem.publicData.case_type) ? "" : caseItem.publicData.case_type;
        // Falls back to refNo when there is no public case number, and to an empty string when
        // both are empty.
        String caseNumber = TextUtils.isEmpty(caseItem.publicData.case_number) ? (TextUtils.isEmpty(caseItem.refNo)?"":caseItem.refNo) : caseItem.publicData.case_number;


        holder.mName.setText(caseType + " " + caseNumber );

        // Only the row at mSelectedItem is drawn checked; the per-case mIsSelected flag does not
        // affect the drawing.
        holder.mName.setChecked(position == mSelectedItem);

    }


    /**
     * Callback interface when item click.
     */
    public interface ItemClick {
        /**
         * Interface to pass information of selection in parent class
         */
        void onItemClick(int position, boolean isChecked);
    }

    /**
     * ViewHolder for item.
     */
    class StateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // item views
        CheckedTextViewPlus mName;
        TextView mCode;

        StateViewHolder(View itemView) {
            super(itemView);
            // bind all id with item view
            mName = itemView.findViewById(R.id.name_tv);
            mCode = itemView.findViewById(R.id.code_tv);

            // add click listener to views
            mName.setOnClickListener(this);
            // Both the name view and the whole row send clicks here, so tapping either toggles the
            // selection.
            itemView.setOnClickListener(this);
        }

        /**
         * Toggles selection on the clicked case. Selecting a new case clears the flag on the
         * previous one, and clicking the selected case again leaves nothing selected.
         */
        @Override
        public void onClick(View v) {

            // get previous item index
            int oldPosition = mSelectedItem;
            // get clicked item index
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // if clicked item is already selected
            if (adapterPosition == oldPosition) {
                // reset index
                mSelectedItem = -1;
            } else {
                // else set new index
                mSelectedItem = adapterPosition;
            }
            // change boolean value
            mSuggestions.get(adapterPosition).mIsSelected = mSelectedItem == adapterPosition;
            // notify previous item changed with new selection
            if (oldPosition != -1) {
                // previous item is no longer selected when another one is picked
                if (oldPosition != adapterPosition) {
                    // Skipped when the same row is clicked twice, because that row's flag has just
                    // been toggled off above.
                    mSuggestions.get(oldPosition).mIsSelected = false;
                }
                // The previous row is redrawn even when it is the clicked row, so a deselected row
                // loses its check mark.
                notifyItemChanged(oldPosition);
            }
            // if new selection not reset then notify the new item changed
            if (mSelectedItem != -1) {
                // When the same row is reselected it is notified twice; that only redraws it
                // again.
                notifyItemChanged(mSelectedItem);
            }
            // handle interface function, for communicate with parent view
            mItemClick.onItemClick(adapterPosition, mSuggestions.get(adapterPosition).mIsSelected);
        }
    }
}

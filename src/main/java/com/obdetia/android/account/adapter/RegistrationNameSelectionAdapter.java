/*
 * Shows registration name suggestions in a RecyclerView list where at most one row is checked at a
 * time. The choice is kept in two places: the index mSelectedItem, which sets the checkmark when
 * rows are bound, and each suggestion's mIsSelected flag, which the click handler flips. A tap
 * updates both, redraws the old and new rows, and then reports the position and the new flag to
 * the listener passed to the constructor.
 */
package com.obdetia.android.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.event.accounts.RegistrationNameSuggestionResponseEvent;
import com.obdetia.android.util.views.CheckedTextViewPlus;

import java.util.ArrayList;

public class RegistrationNameSelectionAdapter extends RecyclerView.Adapter<RegistrationNameSelectionAdapter.StateViewHolder> {
    /**
     * Index of the checked row; -1 means no row is checked.
     */
    private int mSelectedItem = -1;
    private ArrayList<RegistrationNameSuggestionResponseEvent.RegistrationNames> mSuggestions;
    RegistrationNameSelectionItemClick OnRegistrationNameSelectionItemClick;

    public interface RegistrationNameSelectionItemClick {
        void onItemClick(int position, boolean value);
    }

    public RegistrationNameSelectionAdapter(RegistrationNameSelectionItemClick onRegistrationNameSelectionItemClick) {
        mSuggestions = new ArrayList<>();
        OnRegistrationNameSelectionItemClick = onRegistrationNameSelectionItemClick;
    }

    @Override
    public StateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selection_registration_name, parent, false);
        return new StateViewHolder(itemView);
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits made through it are not followed
     * by any change notification from here.
     */
    public ArrayList<RegistrationNameSuggestionResponseEvent.RegistrationNames> getData() {
        return mSuggestions;
    }

    /**
     * Null while mSelectedItem is -1.
     */
    public RegistrationNameSuggestionResponseEvent.RegistrationNames getSelectedItems() {
        if (mSelectedItem != -1)
            return mSuggestions.get(mSelectedItem);
        return null;
    }

    /**
     * Copies the items into the existing list, so later changes to the caller's list do not reach
     * the adapter.
     */
    public void setData(ArrayList<RegistrationNameSuggestionResponseEvent.RegistrationNames> data) {
        mSuggestions.clear();
        mSuggestions.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mSuggestions.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mSuggestions.size();
    }

    @Override
    public void onBindViewHolder(StateViewHolder holder, int position) {
        RegistrationNameSuggestionResponseEvent.RegistrationNames item = mSuggestions.get(position);
        holder.mName.setText(item.mName);
        // A null mRegStates is shown as empty text so a recycled row does not keep the code of the
        // item it showed before.
        if (item.mRegStates != null) {
            holder.mCode.setText(item.mRegStates);
        } else {
            holder.mCode.setText("");
        }
        // The checkmark follows mSelectedItem, not the item's mIsSelected flag.
        holder.mName.setChecked(position == mSelectedItem);
    }

    class StateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckedTextViewPlus mName;
        TextView mCode;

        StateViewHolder(View view) {
            super(view);
            mName = (CheckedTextViewPlus) view.findViewById(R.id.state_tv);
            mCode = (TextView) view.findViewById(R.id.code_tv);
            // Both the name view and the whole row use this handler, so a tap on either selects
            // the row.
            mName.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int previousSelectedItem = mSelectedItem;
            int position = getAdapterPosition();
            // NO_POSITION means the holder is no longer tied to an adapter item, for example after
            // removal, so the tap is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Tapping the checked item unchecks it; any other tap makes the tapped item the single
            // checked row.
            if (mSuggestions.get(position).mIsSelected) {
                mSelectedItem = -1;
            } else {
                mSelectedItem = position;
            }
            // The tapped item's flag is flipped, and a previously selected other item has its flag
            // cleared so it matches its row being redrawn unchecked.
            if (previousSelectedItem != -1 && previousSelectedItem != position
                    && previousSelectedItem < mSuggestions.size()) {
                mSuggestions.get(previousSelectedItem).mIsSelected = false;
            }
            // Example: with row 2 checked, tapping row 5 sets mSelectedItem to 5, clears row 2's
            // flag, sets row 5's flag, redraws rows 2 and 5 and reports (5, true); tapping row 5
            // again sets mSelectedItem to -1, clears its flag, redraws only row 5 and reports (5,
            // false).
            mSuggestions.get(position).mIsSelected = !mSuggestions.get(position).mIsSelected;
            // When the tapped row was already checked, this redraw is what shows it unchecked.
            if (previousSelectedItem != -1) {
                notifyItemChanged(previousSelectedItem);
            }
            if(mSelectedItem != -1)
                notifyItemChanged(mSelectedItem);
            OnRegistrationNameSelectionItemClick.onItemClick(position,mSuggestions.get(position).mIsSelected);
        }
    }
}

/*
 * Lists registered premises by state name, and each row shows whether it is linked.
 * linkedProfileList holds the adapter positions of linked rows. It is the caller's list object, so
 * both sides see the same changes. hide marks a position as linked and rebinds every row. Each
 * ViewHolder records its layout's initial look, so a recycled holder bound to an unlinked row gets
 * that look back. Clicks are passed to the listener as the row's adapter position.
 */
package com.obdetia.android.cases;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.event.ProfileResponseEvent;

import java.util.ArrayList;

class AdvocateNameListAdapter extends RecyclerView.Adapter<AdvocateNameListAdapter.ViewHolder> {

    private ArrayList<ProfileResponseEvent.RegPremises> mRegPremises;
    private OnAdvocateNameItemClickListener mOnAdvocateNameItemClickListener;
    /**
     * Stores positions, not item ids. Duplicates are kept: calling hide(2) twice makes
     * linkedProfileListCount return 2.
     */
    private ArrayList<Integer> linkedProfileList;


    AdvocateNameListAdapter(ArrayList<ProfileResponseEvent.RegPremises> list, ArrayList<Integer> mLinkedProfileList,
                            OnAdvocateNameItemClickListener listener) {
        this.mRegPremises = list;
        this.mOnAdvocateNameItemClickListener = listener;
        this.linkedProfileList = mLinkedProfileList;
    }

    ArrayList<ProfileResponseEvent.RegPremises> getRegPremises() {
        return mRegPremises;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    ProfileResponseEvent.RegPremises getItemData(int position) {
        return mRegPremises.get(position);
    }

    void hide(int position) {
        // The int is autoboxed and appended with add(E); it is not treated as an insertion index.
        linkedProfileList.add(position);
        // Rebinds every row, not only the one at position.
        notifyDataSetChanged();
    }

    int linkedProfileListCount(){
        return linkedProfileList.size();
    }

    interface OnAdvocateNameItemClickListener {
        void onItemClick(int position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_advocate_name, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Linked rows get the linked look; other rows get back the look the holder was created with.
        holder.mTitle.setText(mRegPremises.get(position).stateFullName);

        if(linkedProfileList.contains(position)) {
            holder.cv.setClickable(false);
            holder.cv.setCardElevation(0);
            holder.rightArrow.setVisibility(View.GONE);
            holder.success.setVisibility(View.VISIBLE);
            holder.mNameEt.setText(R.string.linked_successfully);
        } else {
            holder.cv.setClickable(holder.defClickable);
            holder.cv.setCardElevation(holder.defElevation);
            holder.rightArrow.setVisibility(holder.defArrowVisibility);
            holder.success.setVisibility(holder.defSuccessVisibility);
            holder.mNameEt.setText(holder.defName);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mRegPremises != null ? mRegPremises.size() : 0;
    }


    //ViewHolder creation..
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mTitle, mNameEt;
        CardView cv;
        ImageView rightArrow, success;
        /**
         * These defaults are read from the inflated layout before the first bind, so they reflect
         * the XML and not any linked state.
         */
        boolean defClickable;
        float defElevation;
        int defArrowVisibility, defSuccessVisibility;
        CharSequence defName;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.title);
            mNameEt = itemView.findViewById(R.id.name_et);
            cv = itemView.findViewById(R.id.card_advocate);
            rightArrow = itemView.findViewById(R.id.right_arrow_img);
            success = itemView.findViewById(R.id.success_img);
            defClickable = cv.isClickable();
            defElevation = cv.getCardElevation();
            defArrowVisibility = rightArrow.getVisibility();
            defSuccessVisibility = success.getVisibility();
            // toString copies the text, so later setText calls on mNameEt do not change the saved
            // default.
            defName = mNameEt.getText().toString();
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The adapter position can be NO_POSITION while the list is changing; such a click is
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener is called without a null check, so the adapter needs a non-null
            // listener from its constructor.
            mOnAdvocateNameItemClickListener.onItemClick(getAdapterPosition());
        }
    }
}

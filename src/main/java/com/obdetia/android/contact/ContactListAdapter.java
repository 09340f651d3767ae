/*
 * Binds a contacts Cursor to list rows, showing each contact's first-letter label, number and
 * name, or in check mode a checkable name view whose state comes from a set of selected numbers.
 * Row clicks and check changes go to the OnContactItemClickListener by adapter position.
 * updateTempSelectedNumber maintains the selected set and enforces the optional selection limit.
 * swapCursor hands each cursor to the base adapter and also keeps a DataSetObserver on the latest
 * cursor, so its content changes rebind the list.
 */
package com.obdetia.android.contact;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.util.CursorRecyclerViewAdapter;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.views.CheckedTextViewPlus;

import java.util.HashSet;

/**
 * The ContactListAdapter extends CursorRecyclerViewAdapter and binds the contacts Cursor
 * to the contacts list.
 */
public class ContactListAdapter extends CursorRecyclerViewAdapter<ContactListAdapter.ContactHolder> {

    /**
     * The Cursor most recently passed to {@link #swapCursor(Cursor)}.
     */
    private Cursor mCursor;
    /**
     * Zero or less means no limit; a positive value caps how many numbers may be selected.
     */
    private int selectableCount = 0;
    /**
     * Only recomputed when selectableCount is positive, so without a limit it stays true and every
     * check is accepted.
     */
    private boolean allow = true;
    /**
     * Any change or invalidation of the observed cursor triggers a full rebind of the list.
     */
    private DataSetObserver mDataSetObserver = new DataSetObserver() {
        public void onChanged() {
            notifyDataSetChanged();
        }

        public void onInvalidated() {
            notifyDataSetChanged();
        }
    };

    private Context mContext;
    private OnContactItemClickListener mOnContactItemClickListener;

    /**
     * Numbers from the data1 column that are currently checked; onBindViewHolder reads it so
     * recycled rows show the right check state.
     */
    private HashSet<String> mTempSelectedNumber;
    private boolean isCheckBoxEnable;

    /**
     * Leaves check mode off and selectableCount at 0, so no selection limit applies.
     */
    public ContactListAdapter(Cursor cursor, OnContactItemClickListener mOnContactItemClickListener) {
        super(cursor);
        this.mOnContactItemClickListener = mOnContactItemClickListener;
        mTempSelectedNumber = new HashSet<>();
    }
    public ContactListAdapter(Cursor cursor, OnContactItemClickListener mOnContactItemClickListener, boolean isCheckBoxEnable, int selectable_count) {
        super(cursor);
        this.mOnContactItemClickListener = mOnContactItemClickListener;
        this.isCheckBoxEnable = isCheckBoxEnable;
        mTempSelectedNumber = new HashSet<>();
        selectableCount=selectable_count;
    }
    
    
    /**
     * The limit is tested before adding. With selectableCount 2 and two numbers held, 2 < 2 is
     * false, so a third check is refused. Unchecking always removes, even at the limit, and adding
     * a number already held leaves the set unchanged.
     */
    public void updateTempSelectedNumber(String text, boolean isChecked) {        
        if (selectableCount>0){
            allow = mTempSelectedNumber.size() < selectableCount;
        }
        if (!allow&& isChecked) {
            // selection limit reached: rebind so the rejected check is cleared
            notifyDataSetChanged();
        } else if (isChecked) {
            mTempSelectedNumber.add(text);
        } else {
            mTempSelectedNumber.remove(text);
        }
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact_list,parent,false);
        return new ContactHolder(view);
    }


    @Override
    public Cursor swapCursor(Cursor newCursor) {
        // The base adapter always takes the new cursor, so it stops reading a replaced one.
        super.swapCursor(newCursor);
        // Passing the cursor last passed here changes nothing more and returns null rather than
        // that cursor.
        if (newCursor == mCursor) {
            return null;
        }
        Cursor oldCursor = mCursor;
        // Unregistering stops the replaced cursor's changes from rebinding this adapter.
        if (oldCursor != null && mDataSetObserver != null) {
            oldCursor.unregisterDataSetObserver(mDataSetObserver);
        }
        mCursor = newCursor;
        if (newCursor != null) {
            if (mDataSetObserver != null) {
                newCursor.registerDataSetObserver(mDataSetObserver);
            }
            // Both branches rebind, so rows always reflect the new cursor or an empty one.
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
        return oldCursor;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, Cursor cursor) {

        String[] mProjection = ContactsFragment.ContactsQuery.PROJECTION;

        int nameIndex = cursor.getColumnIndex("display_name");
        // Only a non-empty name gets a label, which is its first character. Otherwise the label
        // is cleared.
        if (!Utils.isEmptyString(cursor.getString(nameIndex)))
            holder.mLabel.setText(cursor.getString(nameIndex).substring(0, 1));
        else
            holder.mLabel.setText("");
        // The data1 value is shown as the tag and also serves as the selection key checked below.
        int telIndex = cursor.getColumnIndex("data1");
        holder.mTag.setText(cursor.getString(telIndex));
        if (isCheckBoxEnable) {
            holder.mNameWithCheckView.setVisibility(View.VISIBLE);
            // In check mode the plain name view is hidden and the checkable view carries the name.
            holder.mName.setVisibility(View.GONE);
            holder.mNameWithCheckView.setText(cursor.getString(nameIndex));
            holder.mNameWithCheckView.setChecked(mTempSelectedNumber.contains(cursor.getString(telIndex)));
        } else {
            holder.mName.setText(cursor.getString(nameIndex));
        }
    }

    public interface OnContactItemClickListener {
        void onItemClick(int position);
        void onItemChecked(int position,boolean isChecked);
    }


    class ContactHolder extends RecyclerView.ViewHolder implements View.OnClickListener,CheckedTextViewPlus.OnCheckedListener {

        TextView mLabel;
        TextView mName;
        TextView mTag;
        CheckedTextViewPlus mNameWithCheckView;


        ContactHolder(View view) {

            super(view);
            mLabel = (TextView) view.findViewById(R.id.name_label);
            mName = (TextView) view.findViewById(R.id.contact_name_tv);
            mTag = (TextView) view.findViewById(R.id.tag);

            // The check listener is set in both modes, but the row click listener only without
            // check mode. isCheckBoxEnable is read when the holder is created.
            mNameWithCheckView=(CheckedTextViewPlus)view.findViewById(R.id.name);
            mNameWithCheckView.setOnCheckedListener(this);
            if(!isCheckBoxEnable)
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being removed,
            // and it is passed on unchanged.
            mOnContactItemClickListener.onItemClick(getAdapterPosition());
        }

        @Override
        public void onChecked(View view, boolean isChecked) {
            mOnContactItemClickListener.onItemChecked(getAdapterPosition(),isChecked);
        }
    }



}

/*
 * Keeps the assignee contacts chosen for a task and shows each one as a RecyclerView row with a
 * remove button. A second list holds the contact ids in the same order. addContact skips a contact
 * that matches a stored one by id, mobile or name. addAll appends contacts taken from a task
 * without that check. Rows are never removed here: a click on a row's remove button passes the row
 * position to the listener given at construction, and that listener must edit the lists from
 * getData and getContactIds.
 */
package com.obdetia.android.task;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.util.Utils;

import java.util.ArrayList;
import java.util.Objects;

public class AssigneeAdapter extends RecyclerView.Adapter<AssigneeAdapter.FileViewHolder> {
    /**
     * mContacts and mContactIds stay index-aligned because every add appends to both in the same
     * order, so position i in one list matches position i in the other.
     */
    private ArrayList<ContactResponseEvent.Contact> mContacts = new ArrayList<>();
    private ArrayList<Long> mContactIds = new ArrayList<>();
    private OnAssigneeItemClickListener mOnSelectionItemClickListener;

    public AssigneeAdapter(OnAssigneeItemClickListener onAssigneeItemClickListener) {
        this.mOnSelectionItemClickListener = onAssigneeItemClickListener;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_tail, parent, false);
        return new FileViewHolder(view);
    }

    /**
     * Returns the live list rather than a copy, so a caller that removes an entry must also remove
     * the same index from getContactIds and notify the adapter.
     */
    public ArrayList<ContactResponseEvent.Contact> getData() {
        return mContacts;
    }

    public ArrayList<Long> getContactIds() {
        return mContactIds;
    }

    /**
     * Scans the stored contacts one by one. For example, a new contact with id 5 is dropped if any
     * stored contact has id 5, even when the names differ. When the contact is added, it and its
     * id are appended together.
     */
    public void addContact(ContactResponseEvent.Contact contact) {
        if (mContacts != null) {
            boolean found = false;
            for (ContactResponseEvent.Contact item :
                    mContacts) {
                // Objects.equals treats two null mobiles as equal, so contacts with no mobile can
                // block one another; a missing name matches nothing.
                if (item.getId() == contact.getId() || Objects.equals(item.getMobile(), contact.getMobile()) || (item.getName() != null && item.getName().equals(contact.getName()))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                mContacts.add(contact);
                mContactIds.add(contact.getId());
                // From the third item on, only the new last row is inserted; with one or two items
                // the whole list is redrawn.
                if (mContacts.size() > 2) {
                    notifyItemInserted(mContacts.size() - 1);
                } else {
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mContacts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        // A row shows the contact's name, or the mobile number when Utils.isEmptyString finds the
        // name empty.
        if (Utils.isEmptyString(mContacts.get(position).getName())) {
            holder.mName.setText(mContacts.get(position).getMobile());
        } else {
            holder.mName.setText(mContacts.get(position).getName());
        }
    }

    /**
     * Copies only the name and id of each task contact, so the mobile stays unset. There is no
     * duplicate check, so an id already present is added again. The whole list is redrawn once at
     * the end.
     */
    public void addAll(ArrayList<TaskListResponseEvent.Contact> contacts) {
        for (TaskListResponseEvent.Contact responseContact :
                contacts) {
            ContactResponseEvent.Contact contact = new ContactResponseEvent.Contact();
            contact.setName(responseContact.getmName());
            contact.setId(responseContact.getId());
            mContacts.add(contact);
            mContactIds.add(responseContact.getId());
        }
        notifyDataSetChanged();
    }


    /**
     * Reuses the file-row layout: file_name shows the contact and remove_btn reports the row's
     * position.
     */
    class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mName;
        ImageButton mRemove;

        FileViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.file_name);
            mRemove = itemView.findViewById(R.id.remove_btn);
            mRemove.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION while a layout is pending; such a click is
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            mOnSelectionItemClickListener.onRemoveAssigneeClick(getAdapterPosition());
        }
    }

    /**
     * The host implements this to drop the assignee at the given adapter position.
     */
    public interface OnAssigneeItemClickListener {
        void onRemoveAssigneeClick(int position);
    }
}

/*
 * Shows a RecyclerView list of contacts taken from a task list response, with one row per contact
 * showing its name and a formatted seen time. Rows are bound from an internal list that only grows
 * through addContacts, and each call refreshes every row.
 */
package com.obdetia.android;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;

import java.util.ArrayList;

public class TaskSeenAdapter extends RecyclerView.Adapter<TaskSeenAdapter.TaskSeenViewHolder> {

    private ArrayList<TaskListResponseEvent.Contact> contactArrayList = new ArrayList<>();

    @NonNull
    @Override
    public TaskSeenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskSeenViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_seen, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskSeenViewHolder holder, int position) {

        TaskListResponseEvent.Contact contact = contactArrayList.get(position);
        // Both text views are cleared first because holders are recycled. Without this, a row with
        // a null contact or a missing field would keep the text of whatever row last used the
        // holder.
        holder.name.setText("");
        holder.seenDateTime.setText("");
        if (contact != null) {
            if (!Utils.isEmptyString(contact.getmName())) {
                holder.name.setText(contact.getmName());
            }
            if (!Utils.isEmptyString(contact.getmSeenTime())) {
                // The seen time is shown only when the formatted result is non-empty, so a time
                // the parser cannot format leaves the field blank.
                String seenDateTime = TimeUtils.parseStandardToYYYYMMDDHHMMA(contact.getmSeenTime());
                if (!Utils.isEmptyString(seenDateTime)) {
                    holder.seenDateTime.setText(seenDateTime);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return contactArrayList.size();
    }

    class TaskSeenViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView seenDateTime;
        TextView title;

        TaskSeenViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.seen_mem);
            seenDateTime = itemView.findViewById(R.id.read_date);
            title = itemView.findViewById(R.id.dialog_title);
        }
    }

    /**
     * Appends rather than replaces, so passing the same contacts twice shows them twice.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void addContacts(ArrayList<TaskListResponseEvent.Contact> contacts) {
        contactArrayList.addAll(contacts);
        notifyDataSetChanged();
    }
}

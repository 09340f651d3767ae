/*
 * Lists the attachment Uris chosen for a task as RecyclerView rows, each with a label and a remove
 * button. The label is the name given through addUri(uri, fileName) when one is stored, otherwise
 * the Uri's last path segment. Rows are never removed here: a click on the remove button passes
 * the row position to the listener, which must edit the list from getData and notify the adapter.
 */
package com.obdetia.android.task;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obdetia.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskAttachmentAdapter extends RecyclerView.Adapter<TaskAttachmentAdapter.FileViewHolder> {
    /**
     * Optional display names keyed by Uri, filled only by the two-argument addUri.
     */
    private HashMap<Uri, String> mFileNames = new HashMap<>();
    private ArrayList<Uri> mUris = new ArrayList<>();
    private OnAttachmentItemClickListener mOnAttachmentItemClickListener;

    public TaskAttachmentAdapter(OnAttachmentItemClickListener onAttachmentItemClickListener) {
        this.mOnAttachmentItemClickListener = onAttachmentItemClickListener;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_tail, parent, false);
        return new FileViewHolder(view);
    }

    /**
     * Returns the live list, so a caller's removals change what the adapter shows once it is
     * notified.
     */
    public ArrayList<Uri> getData() {
        return mUris;
    }

    /**
     * Duplicates are kept, so adding the same Uri twice shows two rows.
     */
    public void addUri(Uri uri) {
        mUris.add(uri);
        // From the third item on, only the new last row is inserted; with one or two items the
        // whole list is redrawn.
        if (mUris.size() > 2) {
            notifyItemInserted(mUris.size() - 1);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * The name is stored before the row is added, so the first bind already finds it. If the same
     * Uri is passed again, the new name replaces the old one for every row of that Uri.
     */
    public void addUri(Uri uri, String fileName) {
        mFileNames.put(uri, fileName);
        addUri(uri);
    }

    @Override
    public int getItemCount() {
        return mUris.size();
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        if (mFileNames.containsKey(mUris.get(position))) {
            holder.mName.setText(mFileNames.get(mUris.get(position)));
        } else {
            holder.mName.setText(mUris.get(position).getLastPathSegment());
        }
    }

    public interface OnAttachmentItemClickListener {
        void onRemoveAttachmentClick(int position);
    }

    /**
     * Reuses the file-row layout: file_name shows the label and remove_btn reports the row's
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
            mOnAttachmentItemClickListener.onRemoveAttachmentClick(getAdapterPosition());
        }
    }
}

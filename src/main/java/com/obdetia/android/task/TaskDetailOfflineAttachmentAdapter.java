/*
 * Declares an attachment adapter whose item count is always zero, so a RecyclerView using it draws
 * no rows and has no rows to create or bind. Its holder, like the one in
 * TaskDetailAttachmentAdapter, finds the name and icon views in a row and registers itself as that
 * row's click listener.
 */
package com.obdetia.android.task;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetia.android.R;

public class TaskDetailOfflineAttachmentAdapter extends RecyclerView.Adapter<TaskDetailOfflineAttachmentAdapter.FileViewHolder> {

    interface OnAttachmentItemClickListener{

        void onAttachmentItemClick(int position);
    }

    @Override
    @NonNull
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView mName;
        ImageView mFileImage;
        FileViewHolder(View view){
            super(view);
            mName = view.findViewById(R.id.file_name);
            mFileImage = view.findViewById(R.id.file_img);
            // Clicks land in onClick below, which takes no action.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {


        }
    }



}

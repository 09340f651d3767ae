/*
 * Lists task attachments in a RecyclerView, showing each entry's name with an icon picked from its
 * file extension. The adapter owns a growable list that starts empty. Callers add entries one at a
 * time with addUri or empty the list with clear, and each change notifies the view. Row clicks go
 * through the holder to the listener given at construction, which receives the row's adapter
 * position.
 */
package com.obdetia.android.task;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.event.BaseAttachmentResponseEvent;
import com.obdetia.android.util.FileUtils;

import java.util.ArrayList;

class TaskDetailAttachmentAdapter extends RecyclerView.Adapter<TaskDetailAttachmentAdapter.FileViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until the first addUri.
     */
    private ArrayList<BaseAttachmentResponseEvent> mAttachments = new ArrayList<>();
    private OnAttachmentItemClickListener mOnAttachmentItemClickListener;

    TaskDetailAttachmentAdapter(OnAttachmentItemClickListener onAttachmentItemClickListener){

        mOnAttachmentItemClickListener = onAttachmentItemClickListener;

    }

    interface OnAttachmentItemClickListener{

        void onAttachmentItemClick(int position);
    }

    @Override
    public TaskDetailAttachmentAdapter.FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file,parent,false);
        return new FileViewHolder(view);
    }

    /**
     * Returns the live backing list, not a copy; changing it directly skips the change
     * notifications that addUri and clear send.
     */
    public ArrayList<BaseAttachmentResponseEvent> getData(){

        return this.mAttachments;
    }

    class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView mName;
        ImageView mFileImage;
        FileViewHolder(View view){
            super(view);
            mName = view.findViewById(R.id.file_name);
            mFileImage = view.findViewById(R.id.file_img);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition can be NO_POSITION (-1) while a layout change is pending, and
            // that value reaches the listener unchanged.
            mOnAttachmentItemClickListener.onAttachmentItemClick(getAdapterPosition());
        }
    }

    void clear(){

        this.mAttachments.clear();
        notifyDataSetChanged();
    }

    void addUri(BaseAttachmentResponseEvent baseAttachmentResponseEvent) {

        this.mAttachments.add(baseAttachmentResponseEvent);

        // With three or more items, only the new item at index size-1 is inserted. For example,
        // size 4 inserts index 3. Smaller lists redraw fully.
        if(this.mAttachments.size() > 2)
        {
            notifyItemInserted(this.mAttachments.size() - 1);

        }
        else {

            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {

        return mAttachments.size();
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {

        holder.mName.setText(this.mAttachments.get(position).name);

        // The extension is taken as the last dot-separated piece. "report.pdf" gives "pdf", and
        // "a.tar.gz" gives "gz". A name with no dot gets the grey file icon.
        String[] splitedName = this.mAttachments.get(position).name.split("\\.");

        // A single piece means no extension was found; a name ending in a dot, such as "file.",
        // also gives one piece, because split drops trailing empty strings.
        if(splitedName.length > 1){

            // Image types are checked before PDF, so the image icon wins if FileUtils matched
            // both.
            if(FileUtils.isImageFile(splitedName[splitedName.length - 1])){

                holder.mFileImage.setImageResource(R.drawable.vc_image);

            } else if (FileUtils.isPdfFile(splitedName[splitedName.length - 1])){

                holder.mFileImage.setImageResource(R.drawable.vc_pdf);

            }else{

                holder.mFileImage.setImageResource(R.drawable.vc_file_grey);

            }

        }else{

            holder.mFileImage.setImageResource(R.drawable.vc_file_grey);
        }
    }
}

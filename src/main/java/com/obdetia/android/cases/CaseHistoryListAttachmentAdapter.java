/*
 * Lists one history entry's attachments as tiles, each with the file name and an image preview or
 * icon chosen from the name's extension. The parent card fills it through addData, which replaces
 * the whole list and redraws it. Tile clicks are reported by position to the
 * OnAttachmentItemClickListener passed in. The history list's row holder implements that listener
 * and adds its own row position.
 */
package com.obdetia.android.cases;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdetia.android.R;
import com.obdetia.android.network.event.cases.CaseHistoryResponseEvent;
import com.obdetia.android.util.FileUtils;
import com.obdetia.android.util.Utils;

import java.util.ArrayList;

class CaseHistoryListAttachmentAdapter extends RecyclerView.Adapter<CaseHistoryListAttachmentAdapter.FileViewHolder> {

    interface OnAttachmentItemClickListener {
        void onAttachmentItemClick(int position);
    }

    private Context mContext;
    /**
     * Created once in the constructor and changed in place; getData returns this same list.
     */
    private ArrayList<CaseHistoryResponseEvent.Attachment> mAttachments;
    private OnAttachmentItemClickListener mOnAttachmentItemClickListener;

    class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mName;
        ImageView mFileImage;

        FileViewHolder(View itemView) {
            super(itemView);

            mName = (TextView) itemView.findViewById(R.id.file_name);
            mFileImage = (ImageView) itemView.findViewById(R.id.file_img);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports this tile's adapter position, which indexes mAttachments as of the last
            // refresh.
            mOnAttachmentItemClickListener.onAttachmentItemClick(getAdapterPosition());
        }
    }

    CaseHistoryListAttachmentAdapter(Context context, OnAttachmentItemClickListener listener) {
        this.mContext = context;
        this.mAttachments = new ArrayList<>();
        this.mOnAttachmentItemClickListener = listener;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file, parent, false);
        return new FileViewHolder(view);
    }

    public ArrayList<CaseHistoryResponseEvent.Attachment> getData() {
        return mAttachments;
    }

    /**
     * Always clears first, so empty input leaves no tiles from an earlier row.
     * notifyDataSetChanged redraws every tile because old and new lists are not compared.
     */
    public void addData(ArrayList<CaseHistoryResponseEvent.Attachment> attachments) {
        mAttachments.clear();
        if (!Utils.isEmptyList(attachments)) {
            mAttachments.addAll(attachments);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mAttachments.size();
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        holder.mName.setText(mAttachments.get(position).name);
        // The part after the last dot is treated as the extension, so "a.b.png" is checked as "png".
        String[] file = mAttachments.get(position).name.split("\\.");
        // A name without a dot, or with only a trailing dot, gives one piece after split. For
        // example "a." becomes ["a"], so it gets the generic icon. A name like ".png" gives ["",
        // "png"] and is checked as "png".
        if(file.length > 1) {
            if (FileUtils.isImageFile(file[file.length - 1])) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.vc_image);
                // Image files are loaded from the attachment's link appended to a fixed base
                // address. The placeholder shows while the image loads, and a half-size thumbnail
                // is requested first.
                Glide.with(mContext)
                        .setDefaultRequestOptions(options)
                        .load("https://www.files-host.example/files/" + mAttachments.get(position).link)
                        .thumbnail(0.5f)
                        .into(holder.mFileImage);
            } else if (FileUtils.isPdfFile(file[file.length - 1])) {
                // PDFs get a fixed icon instead of a preview, and any other extension falls to the
                // grey generic file icon.
                holder.mFileImage.setImageResource(R.drawable.vc_pdf);
            } else {
                holder.mFileImage.setImageResource(R.drawable.vc_file_grey);
            }
        } else {
            holder.mFileImage.setImageResource(R.drawable.vc_file_grey);
        }
    }
}

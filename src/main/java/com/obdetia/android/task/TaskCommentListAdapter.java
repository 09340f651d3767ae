/*
 * Shows task comments as rows with the author, the text and a converted creation time. Each call
 * to addComments replaces the whole list.
 */
package com.obdetia.android.task;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.postvalue.CommentListResponse;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.ArrayList;

public class TaskCommentListAdapter extends RecyclerSwipeAdapter<TaskCommentListAdapter.TaskCommentViewHolder> {

    /**
     * addComments copies the items into this list, so later changes to the caller's list do not
     * change the rows.
     */
    private ArrayList<CommentListResponse> commentList = new ArrayList<>();

    @NonNull
    @Override
    public TaskCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_comments, parent, false);
        return new TaskCommentViewHolder(rootView);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 0;
    }


    @Override
    public void onBindViewHolder(@NonNull TaskCommentViewHolder holder, int position) {
        holder.mName.setText(commentList.get(position).mUsername);
        holder.mComment.setText(commentList.get(position).mText);
        // mCreatedAt is shown through TimeUtils.dateConverter rather than as raw text.
        holder.mCreatedDate.setText(TimeUtils.dateConverter(commentList.get(position).mCreatedAt));
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    /**
     * Clears the old comments first, so an empty argument leaves the list empty. Then it copies
     * every given comment and redraws all rows.
     */
    public void addComments(ArrayList<CommentListResponse> commentList) {
        if (!Utils.isEmptyList(this.commentList))
            this.commentList.clear();

        this.commentList.addAll(commentList);
        notifyDataSetChanged();
    }

    /**
     * Holds the three text views of a comment row, found once per view holder.
     */
    class TaskCommentViewHolder extends RecyclerView.ViewHolder {
        TextView mComment, mName, mCreatedDate;

        public TaskCommentViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.comment_name);
            mComment = itemView.findViewById(R.id.comments);
            mCreatedDate = itemView.findViewById(R.id.created_date);
        }
    }
}

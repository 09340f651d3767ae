package com.obdetia.android;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Horizontal news strip on the timeline: one headline per row, each as wide as the strip, with its
 * publication date. A tap reports the row's position and the id of the tapped view.
 */
public class RssFeedAdapter extends RecyclerView.Adapter<RssFeedAdapter.RssFeedViewHolder> {

    public interface OnRssFeedItemClickListener {
        void onRssFeedUrlItemClick(int position, int id);
    }

    private Context mContext;
    private ArrayList<RssChannel> mRssFeed;
    private OnRssFeedItemClickListener mOnRssFeedItemClickListener;

    public RssFeedAdapter(Context context, OnRssFeedItemClickListener listener) {
        mContext = context;
        mRssFeed = new ArrayList<>();
        mOnRssFeedItemClickListener = listener;
    }

    /**
     * Replaces the shown items with the given list, so positions match the list the caller keeps.
     */
    public void addRssFeed(ArrayList<RssChannel> rssFeed) {
        mRssFeed.clear();
        if (rssFeed != null) {
            mRssFeed.addAll(rssFeed);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RssFeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rss_feed, parent, false);
        return new RssFeedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RssFeedViewHolder holder, int position) {
        RssChannel item = mRssFeed.get(position);
        holder.mTitle.setText(item.getTitle());
        holder.mDate.setText(item.getPubDate());
    }

    @Override
    public int getItemCount() {
        return mRssFeed.size();
    }

    class RssFeedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mTitle;
        TextView mDate;

        RssFeedViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.rss_title_tv);
            mDate = itemView.findViewById(R.id.rss_date_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION (-1) while a layout is pending is not passed on, since the listener
            // indexes its list with it.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                mOnRssFeedItemClickListener.onRssFeedUrlItemClick(position, view.getId());
            }
        }
    }
}

/*
 * RecyclerView adapter for search results. It holds a list of GlobalSearchResponseEvent.Result and
 * binds each result's value and type into an item_search row. Taps are reported back as adapter
 * positions through OnSearchItemClickListener, which SearchActivity implements, using getItem to
 * look up the tapped result. addData replaces the whole list, and clearData empties it.
 */
package com.obdetia.android.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.event.cases.GlobalSearchResponseEvent;

import java.util.ArrayList;

class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> {
    /**
     * Starts empty and is never null, so getItemCount is 0 before any results arrive.
     */
    private ArrayList<GlobalSearchResponseEvent.Result> mResults;
    private OnSearchItemClickListener mOnSearchItemClickListener;

    SearchListAdapter(OnSearchItemClickListener onSearchItemClickListener) {
        mOnSearchItemClickListener = onSearchItemClickListener;
        mResults = new ArrayList<>();
    }

    @Override
    public SearchListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);

        return new ViewHolder(v);
    }

    /**
     * Replaces rather than appends the data. Example: with 5 rows shown, passing 3 results leaves
     * 3. Each step is followed by a full data-set-changed notification.
     */
    public void addData(ArrayList<GlobalSearchResponseEvent.Result> searchResponses) {
        mResults.clear();
        notifyDataSetChanged();
        mResults.addAll(searchResponses);
        notifyDataSetChanged();
    }

    /**
     * The position must lie between 0 and size-1. Otherwise ArrayList throws
     * IndexOutOfBoundsException.
     */
    public GlobalSearchResponseEvent.Result getItem(int position) {
        return mResults.get(position);
    }

    void clearData() {
        mResults.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mResults.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The title shows the result's value and the second text shows its type string, such as
        // "Case" or "Task".
        holder.mTitle.setText(mResults.get(position).value);
        holder.mType.setText(mResults.get(position).type);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTitle;
        TextView mType;

        ViewHolder(final View v) {
            super(v);
            mTitle = (TextView) v.findViewById(R.id.title);
            mType = (TextView) v.findViewById(R.id.type);
            // The whole row is clickable, not just its text views.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition reflects the adapter's current data rather than the position when
            // the row was bound.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            mOnSearchItemClickListener.onItemClick(getAdapterPosition());
        }

    }

    interface OnSearchItemClickListener {
        void onItemClick(int position);
    }
}

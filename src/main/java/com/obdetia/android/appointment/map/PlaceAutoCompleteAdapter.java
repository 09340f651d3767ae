/*
 * Drives a RecyclerView that switches between Places predictions and a list of recent locations.
 * Running the Filter blocks on a Places autocomplete request for up to 60 seconds on the filter's
 * worker thread. publishResults then swaps in the new predictions on the main thread and returns
 * the adapter to prediction mode. setRecentLocationList switches to recent mode. Row and bookmark
 * taps go to the hosting Context through PlaceAutoCompleteInterface.
 */
package com.obdetia.android.appointment.map;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.event.LocationBookmarkListEvent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Shows either up to three place predictions or up to three recent locations; recentFlag picks
 * which list backs the rows.
 */
public class PlaceAutoCompleteAdapter
        extends RecyclerView.Adapter<PlaceAutoCompleteAdapter.PlaceViewHolder>
        implements Filterable {


    /**
     * The adapter starts in prediction mode. Only setRecentLocationList sets this flag, and only
     * publishResults with a non-null list clears it.
     */
    private boolean recentFlag=false;
    private ArrayList<LocationBookmarkListEvent.Location> recentLocationList;
    /**
     * This stays null until the first successful filter result, and getItemCount reports 0 until
     * then.
     */
    private ArrayList<PlaceAutocomplete> mResultList;
    private PlaceAutoCompleteInterface mListener;
    private GoogleApiClient mGoogleApiClient;
    /**
     * The bounds are read when a request is made, so a change through setBounds affects only the
     * next filtering.
     */
    private LatLngBounds mBounds;
    private AutocompleteFilter mPlaceFilter;
    private Context mContext;


    /**
     * The cast fails with a ClassCastException unless the context implements
     * PlaceAutoCompleteInterface, so an implementing activity must be passed rather than the
     * application context.
     */
    PlaceAutoCompleteAdapter(Context context,GoogleApiClient googleApiClient,LatLngBounds bounds,AutocompleteFilter filter) {
        this.mContext=context;
        mGoogleApiClient = googleApiClient;
        mBounds = bounds;
        mPlaceFilter = filter;
        mListener= (PlaceAutoCompleteInterface) mContext;
    }

    void setBounds(LatLngBounds bounds) {
        mBounds = bounds;
    }


    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // This is the same row layout as in BookMarkedLocationAdapter, but here the bookmark
        // button is kept and given its own click handler.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_single_row, parent, false);

        return new PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PlaceViewHolder holder, final int position) {
        // Prediction row and bookmark clicks read the current adapter position; the recent clicks
        // capture the bound position, so a list that changes without a rebind can pass a stale
        // index to the listener.
        if (!recentFlag) {
            // Holders are recycled across modes, and a holder last bound in recent mode has its
            // secondary line hidden, so it is made visible again here.
            holder.mSecondaryName.setVisibility(View.VISIBLE);
            holder.primaryName.setText(mResultList.get(position).primaryText);
            holder.mSecondaryName.setText(mResultList.get(position).secondaryText);
            holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        mListener.onPlaceClick(mResultList, currentPosition);
                    }
                }
            });
            holder.mBookMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        mListener.onBookMark(mResultList.get(currentPosition));
                    }
                }
            });
        }else {

            // In recent mode only the address is shown, on one primary line with the secondary
            // line hidden.
            holder.primaryName.setMinLines(1);
            holder.primaryName.setText(recentLocationList.get(position).mAddress);
            holder.mSecondaryName.setVisibility(View.GONE);

            holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onRecentPlaceClick(recentLocationList, position);
                }
            });
            holder.mBookMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onRecentPlaceBookMark(recentLocationList.get(position));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the current mode, so the rows shown and the list behind the click
        // handlers always come from the same list.
        if (!recentFlag) {
            return mResultList != null ? mResultList.size() : 0;
        }else {
            if (recentLocationList!=null) {
                // The recent list is capped at three rows to match the prediction cap in
                // getAutoComplete.
                if (recentLocationList.size()>3){
                    return 3;
                }else {
                    return recentLocationList.size();
                }
            }
            return 0;
        }
    }

    /**
     * This reads predictions whatever the mode, and mResultList is null before the first filter
     * result arrives.
     */
    public PlaceAutocomplete getItem(int position) {
        return mResultList.get(position);
    }
    class PlaceViewHolder extends RecyclerView.ViewHolder{

        View mParentLayout;
        TextView primaryName;
        TextView mSecondaryName;
        Button mBookMark;

        /**
         * Clicks are attached to mParentLayout, not to itemView, so a tap outside that view does
         * nothing.
         */
        PlaceViewHolder(View itemView) {
            super(itemView);
            mParentLayout= itemView.findViewById(R.id.parent_layout_row);
            primaryName= (TextView) itemView.findViewById(R.id.place_primary_name);
            mSecondaryName= (TextView) itemView.findViewById(R.id.place_secondary_name);
            mBookMark= (Button) itemView.findViewById(R.id.book_mark);

        }
    }

    public void setRecentLocationList(ArrayList<LocationBookmarkListEvent.Location> location){
        // This switches to recent mode and refreshes. Recent mode lasts until a filter result
        // delivers a non-null prediction list.
        recentFlag=true;
        this.recentLocationList=location;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // performFiltering runs on the Filter's worker thread, which is why the blocking
                // await in getAutoComplete can run here.
                if (constraint != null) {
                    // A null result, from a failed request or a disconnected client, keeps no
                    // results and later leaves the row list null.
                    ArrayList<PlaceAutocomplete> resultList = getAutoComplete(constraint);
                    if (resultList != null) {
                        results.values = resultList;
                        results.count = resultList.size();
                    }
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Any result, even an empty one, switches back to prediction mode; with no
                // predictions the listener gets a count of 0. The list is replaced and refreshed here.
                if (constraint != null && results != null) {
                    // When values is null, the mode is left unchanged, so in recent mode the
                    // recent rows stay on screen.
                    mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                    if (mResultList != null) {
                        // The listener hears only about empty results; a non-empty count is never
                        // passed to onResultCallBack.
                        if (results.count == 0) {
                            mListener.onResultCallBack(results.count);
                        }
                        recentFlag=false;
                    }
                    notifyDataSetChanged();
                }
            }
        };
    }

    private ArrayList<PlaceAutocomplete> getAutoComplete(CharSequence constraint) {
        // A disconnected client makes no request and returns null, which performFiltering treats
        // as no results.
        if (mGoogleApiClient.isConnected()) {
            PendingResult<AutocompletePredictionBuffer> results =
                    Places.GeoDataApi
                            .getAutocompletePredictions(mGoogleApiClient, constraint.toString(),
                                    mBounds, mPlaceFilter);
            // await blocks for up to 60 seconds. A timeout comes back as an unsuccessful status,
            // which also returns null.
            AutocompletePredictionBuffer autocompletePredictions = results
                    .await(60, TimeUnit.SECONDS);
            final Status status = autocompletePredictions.getStatus();
            if (!status.isSuccess()) {
                // The buffer is released on both the failure path and the success path.
                autocompletePredictions.release();
                return null;
            }
            int count=0;
            Iterator<AutocompletePrediction> iterator = autocompletePredictions.iterator();
            ArrayList<PlaceAutocomplete> resultList = new ArrayList<>();
            // The count stops the copy after three predictions, so for five predictions only the
            // first three are kept, in their original order.
            while (iterator.hasNext() && count<3) {
                count++;
                AutocompletePrediction prediction = iterator.next();
                // Passing null to getPrimaryText and getSecondaryText returns the text without
                // style spans.
                resultList.add(new PlaceAutocomplete(prediction.getPlaceId(),
                        prediction.getPrimaryText(null),
                        prediction.getSecondaryText(null)));
            }
            autocompletePredictions.release();
            return resultList;
        }
        return null;
    }

    /**
     * The hosting Context implements this interface, and the click handlers in onBindViewHolder
     * call it.
     */
    public interface PlaceAutoCompleteInterface{
         void onPlaceClick(ArrayList<PlaceAutocomplete> place, int position);
         void onBookMark(PlaceAutocomplete place);
         void onResultCallBack(int count);
         void onRecentPlaceClick(ArrayList<LocationBookmarkListEvent.Location> place, int position);
         void onRecentPlaceBookMark(LocationBookmarkListEvent.Location place);
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to its adapter.
     */
    class PlaceAutocomplete {

        CharSequence placeId;
        CharSequence primaryText;
        CharSequence secondaryText;

        PlaceAutocomplete(CharSequence placeId, CharSequence primaryText, CharSequence secondaryText) {
            this.placeId = placeId;
            this.primaryText = primaryText;
            this.secondaryText = secondaryText;
        }
    }

}

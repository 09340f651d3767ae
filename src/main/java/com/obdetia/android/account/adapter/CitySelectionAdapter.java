/*
 * Lists cities in a RecyclerView and reports the tapped row's adapter position to an
 * OnSelectionItemClickListener. The adapter keeps the caller's list as its data, and getData
 * returns that same list, so the caller turns the reported position into a City through it.
 */
package com.obdetia.android.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.event.accounts.CitiesResponseEvent.City;

import java.util.ArrayList;

public class CitySelectionAdapter extends RecyclerView.Adapter<CitySelectionAdapter.CityViewHolder> {

    private ArrayList<City> mCities;
    private OnSelectionItemClickListener mOnSelectionItemClickListener;

    /**
     * Stores the given list itself, not a copy; a null list would fail in getItemCount.
     */
    public CitySelectionAdapter(ArrayList<City> cityList, OnSelectionItemClickListener onSelectionItemClickListener) {
        this.mCities = cityList;
        this.mOnSelectionItemClickListener = onSelectionItemClickListener;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selection, parent, false);
        return new CityViewHolder(view);
    }
    
    /**
     * Returns the live list that backs the rows, so changes made through it need a notify call
     * before they show.
     */
    public ArrayList<City> getData(){
        return mCities;
    }

    @Override
    public int getItemCount() {
        return mCities.size();
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        // Each row shows only the city name; the click listener set in the holder needs no
        // rebinding.
        holder.mName.setText(mCities.get(position).getCityName());
    }

    /**
     * The click listener is attached once, when the holder is created, and reads the position only
     * at click time.
     */
    class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mName;

        CityViewHolder(View view) {
            super(view);
            this.mName = (TextView) view.findViewById(R.id.name);
            this.mName.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so it follows moves; it can be NO_POSITION (-1)
            // while a layout is pending, and such a click is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            mOnSelectionItemClickListener.onItemClick(getAdapterPosition());
        }
    }

    /**
     * The position refers to the list returned by getData.
     */
    public interface OnSelectionItemClickListener {
        void onItemClick(int position);
    }
}

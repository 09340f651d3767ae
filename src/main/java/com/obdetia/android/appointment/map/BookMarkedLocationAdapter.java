/*
 * Shows a list of bookmarked locations as rows with a label and an address, and reports a tap on a
 * row to a listener as its adapter position. The adapter keeps the list it is given rather than a
 * copy, so the caller must notify the adapter after changing that list.
 */
package com.obdetia.android.appointment.map;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.event.LocationBookmarkListEvent;

import java.util.ArrayList;

public class BookMarkedLocationAdapter extends RecyclerView.Adapter<BookMarkedLocationAdapter.ViewHolder> {

    private ArrayList<LocationBookmarkListEvent.Location> locationList;
    private BookMarkedListener listener;

    /**
     * The listener must not be null, because onClick calls it without a check.
     */
    BookMarkedLocationAdapter(ArrayList<LocationBookmarkListEvent.Location> locationList,BookMarkedListener listener) {
        this.locationList = locationList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_single_row, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LocationBookmarkListEvent.Location location= locationList.get(position);
        // The row layout is shared with PlaceAutoCompleteAdapter, where the button is used for
        // bookmarking. It is hidden here on every bind, so in this list only a tap on the whole
        // row does anything.
        holder.mBookMark.setVisibility(View.GONE);
        holder.mLable.setText(location.mLabel);
        holder.mAddress.setText(location.mAddress);
    }

    @Override
    public int getItemCount() {
        return locationList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView mLable;
        TextView mAddress;
        Button mBookMark;

        public ViewHolder(View itemView) {
            super(itemView);
            mLable= (TextView) itemView.findViewById(R.id.place_primary_name);
            mAddress= (TextView) itemView.findViewById(R.id.place_secondary_name);
            mBookMark= (Button) itemView.findViewById(R.id.book_mark);
            // The whole row is the click target, and the holder itself handles the click.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
           // getAdapterPosition can be NO_POSITION (-1) while a layout change is pending, and such
           // a click is ignored.
           if (getAdapterPosition() == RecyclerView.NO_POSITION) {
               return;
           }
           listener.onItemClick(getAdapterPosition());
        }
    }

    /**
     * The position passed to onItemClick indexes the list that was given to the constructor.
     */
    interface BookMarkedListener{
         void onItemClick(int position);
    }
}

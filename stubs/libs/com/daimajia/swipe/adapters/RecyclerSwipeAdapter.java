// Stand-in for AndroidSwipeLayout (com.daimajia.swipe:library), which no registry serves: the
// RecyclerView adapter base whose rows may hold a swipe layout. The app's only subclass
// (TaskCommentListAdapter) answers 0 for the swipe layout id, that is no swipe layout, and calls
// nothing else of the base, so only that member is here.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The id of the swipe layout inside the row at this position; 0 when the row has none.
     */
    public abstract int getSwipeLayoutResourceId(int position);
}

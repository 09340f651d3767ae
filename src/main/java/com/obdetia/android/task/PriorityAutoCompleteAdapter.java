/*
 * Fills a dropdown with three fixed priorities, high, medium and low, read from string resources
 * in that order. Each priority is drawn in a recycled row view. Priority wraps the text, and
 * equality and hashing use only the text, so lookups such as getPosition match by name. The layout
 * passed in must contain a TextView with id gender_tv.
 */
package com.obdetia.android.task;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obdetia.android.R;

import java.util.ArrayList;

/**
 * {@link ArrayAdapter} listing the task priorities the user can select.
 */

public class PriorityAutoCompleteAdapter extends ArrayAdapter<PriorityAutoCompleteAdapter.Priority> {

    private int mLayoutId;

    public PriorityAutoCompleteAdapter(final Context context, int layoutId) {
        super(context, layoutId);
        mLayoutId = layoutId;
        // Filled once at construction, so positions 0, 1 and 2 are high, medium and low.
        addAll(getPriorityList(context));
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView,
                        @NonNull final ViewGroup parent) {
        final View result;
        final ProfileTitleViewHolder holder;
        // A row is inflated only when there is no view to recycle. The holder is kept in the
        // view's tag, so a reused view skips findViewById.
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater)
                    getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            result = inflater.inflate(mLayoutId, parent, false);
            holder = new ProfileTitleViewHolder(result);
            result.setTag(holder);
        } else {
            result = convertView;
            holder = (ProfileTitleViewHolder) result.getTag();
        }
        final Priority item = getItem(position);
        holder.mProfileTitle.setText(item.name);

        return result;
    }

    private ArrayList<Priority> getPriorityList(Context context) {
        ArrayList<Priority> priorityList = new ArrayList<>();

        priorityList.add(new Priority(context.getString(R.string.priority_high)));
        priorityList.add(new Priority(context.getString(R.string.priority_medium)));
        priorityList.add(new Priority(context.getString(R.string.priority_low)));

        return priorityList;
    }

    static class Priority {
        public final String name;

        Priority(@NonNull String name) {
            this.name = name;
        }

        /**
         * Two Priority objects are equal when their names are equal, and the name is declared
         * non-null.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Priority)
                return ((Priority) obj).name.equals(name);
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is 17 * 7 + name.hashCode(), so equal names give equal hashes, as equals
            // requires.
            int result = 7;
            result = 17 * result + name.hashCode();
            return result;
        }

        /**
         * ArrayAdapter filters and renders items by toString, so matching uses the priority text.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Caches the gender_tv lookup so each recycled row finds its TextView only once.
     */
    private static class ProfileTitleViewHolder {
        private TextView mProfileTitle;

        ProfileTitleViewHolder(View view) {
            mProfileTitle = (TextView) view.findViewById(R.id.gender_tv);
        }
    }
}

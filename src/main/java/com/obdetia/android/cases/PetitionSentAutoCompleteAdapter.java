/*
 * Supplies a fixed two-item list, the localized yes and no labels, to a dropdown or auto-complete
 * view. The constructor fills the adapter once from getPetitionSentList. getView inflates the
 * layout given to the constructor, or reuses a recycled view, and writes each Priority's name into
 * that layout's text view. Priority wraps one label, and its toString returns that label, which
 * ArrayAdapter's default filter and text conversion use.
 */
package com.obdetia.android.cases;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obdetia.android.R;

import java.util.ArrayList;

public class PetitionSentAutoCompleteAdapter extends ArrayAdapter<PetitionSentAutoCompleteAdapter.Priority> {


    /**
     * Layout resource passed to the constructor, kept here so getView can inflate the same row
     * layout that the superclass was given.
     */
    private int mLayoutId;

    public PetitionSentAutoCompleteAdapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);

        this.mLayoutId = resource;

        // The adapter is filled once here; nothing else in the class adds or removes items
        // afterwards.
        addAll(getPetitionSentList(context));
    }


    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        View view;
        ProfileTitleViewHolder holder;
        // A new row is inflated and its holder stored in the tag only when there is no recycled
        // view; a reused view already carries its holder, which saves a findViewById call on each
        // bind.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(mLayoutId, parent, false);

            holder = new ProfileTitleViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ProfileTitleViewHolder) view.getTag();
        }

        holder.mProfileTitle.setText(getItem(position).getName());

        return view;
    }

    private ArrayList<Priority> getPetitionSentList(Context context) {
        ArrayList<Priority> priorities = new ArrayList<>();

        // Order matters to callers that read positions: yes is position 0 and no is position 1.
        priorities.add(new Priority(context.getString(R.string.yes_label)));
        priorities.add(new Priority(context.getString(R.string.no_label)));
        return priorities;
    }


    private static class ProfileTitleViewHolder {
        private TextView mProfileTitle;

        ProfileTitleViewHolder(View view) {
            mProfileTitle = view.findViewById(R.id.gender_tv);
        }
    }

    static class Priority {
        private final String mName;

        Priority(String name) {
            this.mName = name;
        }

        public String getName() {
            return mName;
        }

        @Override
        public boolean equals(Object o) {
            // Equality is by label text only, so two Priority objects with the same string count
            // as the same item.
            if (o instanceof Priority) {
                return ((Priority) o).mName.equals(mName);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hash = 7;
            // Hashes only the name, which matches equals: equal labels give equal hashes.
            hash = 17 * hash + (mName != null ? mName.hashCode() : 0);
            return hash;
        }

        @Override
        public String toString() {
            return mName;
        }
    }
}

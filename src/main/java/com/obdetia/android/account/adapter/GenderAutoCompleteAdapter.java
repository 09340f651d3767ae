/*
 * Supplies the two gender choices to an ArrayAdapter, for use as a drop-down or auto-complete
 * list. The constructor adds the male and female entries from string resources, and getView shows
 * each entry's display name in the gender_tv view of the given layout, reusing view holders. Each
 * Gender pairs a display name with a one-letter code, and toString returns the name, which is the
 * text ArrayAdapter filters and shows.
 */
package com.obdetia.android.account.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obdetia.android.R;

import java.util.ArrayList;

public class GenderAutoCompleteAdapter extends ArrayAdapter<GenderAutoCompleteAdapter.Gender> {

    /**
     * The row layout passed in must contain a TextView with id gender_tv, which the view holder
     * looks up.
     */
    private int mLayoutId;

    public GenderAutoCompleteAdapter(Context context, int layoutId) {
        super(context, layoutId);
        mLayoutId = layoutId;
        addAll(getGenderList(context));
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row already carries its holder as a tag, so findViewById runs only for newly
        // inflated rows.
        final View view;
        ProfileTitleViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(mLayoutId, parent, false);
            viewHolder = new ProfileTitleViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ProfileTitleViewHolder) view.getTag();
        }

        viewHolder.mProfileTitle.setText(getItem(position).getName());
        return view;
    }

    /**
     * Male comes first and female second; the display names come from resources, while the codes
     * are the fixed "M" and "F".
     */
    private ArrayList<Gender> getGenderList(Context context) {
        ArrayList<Gender> genderList = new ArrayList<>();
        genderList.add(new Gender(context.getString(R.string.male_label), Gender.VALUE_MALE));
        genderList.add(new Gender(context.getString(R.string.female_label), Gender.VALUE_FEMALE));
        return genderList;
    }

    public static class Gender {

        public static final String VALUE_MALE = "M";
        public static final String VALUE_FEMALE = "F";

        private final String mName;
        private String mGender;

        Gender(@NonNull String name, @NonNull String gender) {
            mName = name;
            mGender = gender;
        }

        public String getName() {
            return mName;
        }

        public String getGender() {
            return mGender;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality and hashCode use only the display name, so two entries with the same label
            // but different codes count as equal.
            return obj instanceof Gender && ((Gender) obj).mName.equals(mName);
        }

        @Override
        public int hashCode() {
            // Starts from the constant 119 (7 * 17) and adds the name's hash, so a null name
            // hashes to 119.
            return 7 * 17 + (mName != null ? mName.hashCode() : 0);
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    private static class ProfileTitleViewHolder {
        private TextView mProfileTitle;

        ProfileTitleViewHolder(View view) {
            mProfileTitle = view.findViewById(R.id.gender_tv);
        }
    }
}

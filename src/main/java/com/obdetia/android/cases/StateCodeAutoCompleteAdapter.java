/*
 * Shows a set of RegPremises in a dropdown or auto-complete list, displaying each item's
 * stateFullName. The constructor copies the given ArraySet into the adapter once, in the set's
 * iteration order. getView inflates the layout id from the constructor, or reuses a recycled view,
 * and keeps the row's text view in a holder stored in the view's tag.
 */
package com.obdetia.android.cases;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.util.ArraySet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.event.ProfileResponseEvent;

public class StateCodeAutoCompleteAdapter extends ArrayAdapter<ProfileResponseEvent.RegPremises> {

    private int mLayoutId;

    /**
     * Package-private, so only code in this package can build the adapter; the set must not be
     * null.
     */
    StateCodeAutoCompleteAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull ArraySet<ProfileResponseEvent.RegPremises> regPremises) {
        super(context, resource);

        this.mLayoutId = resource;

        // An ArraySet is a Collection, so this call uses ArrayAdapter's addAll(Collection) and not
        // the varargs override below.
        addAll(regPremises);
    }


    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        View view;
        ProfileTitleViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(mLayoutId, parent, false);

            holder = new ProfileTitleViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ProfileTitleViewHolder) view.getTag();
        }

        holder.mProfileTitle.setText(getItem(position).stateFullName);

        return view;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public void addAll(ProfileResponseEvent.RegPremises... items) {
        super.addAll(items);
    }

    private static class ProfileTitleViewHolder {
        private TextView mProfileTitle;

        ProfileTitleViewHolder(View view) {
            mProfileTitle = view.findViewById(R.id.gender_tv);
        }
    }
}

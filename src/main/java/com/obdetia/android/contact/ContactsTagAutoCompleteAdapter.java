/*
 * Supplies a fixed list of contact tags, read from string resources, as suggestions for an
 * auto-complete field, each drawn as one TextView in the row layout given to the constructor. The
 * constructor loads the list once, and getView recycles rows through a view holder kept in each
 * row's tag. ContactTag.toString returns the tag name, which is the text ArrayAdapter's built-in
 * filter matches typed input against, and equals and hashCode both go by that name.
 */
package com.obdetia.android.contact;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obdetia.android.R;

import java.util.ArrayList;

public class ContactsTagAutoCompleteAdapter extends ArrayAdapter<ContactsTagAutoCompleteAdapter.ContactTag> {
    private int mLayoutId;
    public ContactsTagAutoCompleteAdapter(Context context, int layoutId) {
        super(context, layoutId);
        mLayoutId = layoutId;
        // Filled once here, in the order of getTagList.
        addAll(getTagList(context));
    }
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        final ProfileTitleViewHolder holder;

        // A row is inflated only when no recycled view is offered; the holder stored with setTag
        // spares the findViewById call on reuse.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(mLayoutId, parent, false);
            holder = new ProfileTitleViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProfileTitleViewHolder) convertView.getTag();
        }

        holder.mProfileTitle.setText(getItem(position).getName());
        return convertView;
    }

    private ArrayList<ContactTag> getTagList(Context context) {
        final ArrayList<ContactTag> list = new ArrayList<>();
        list.add(new ContactTag(context.getString(R.string.contacts_tag_client)));
        list.add(new ContactTag(context.getString(R.string.contacts_tag_witness)));
        list.add(new ContactTag(context.getString(R.string.contacts_tag_staff)));
        list.add(new ContactTag(context.getString(R.string.contacts_tag_detective)));
        list.add(new ContactTag(context.getString(R.string.contacts_tag_agent)));
        list.add(new ContactTag(context.getString(R.string.contacts_tag_police_dept)));
        list.add(new ContactTag(context.getString(R.string.contacts_tag_other)));
        return list;
    }

    public static class ContactTag {
        private final String mName;

        ContactTag(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }

        /**
         * Two tags are equal when their names are equal, whatever the object.
         */
        @Override
        public boolean equals(Object o) {
            return (o instanceof ContactTag ?
                    ((ContactTag) o).mName.equals(mName) : false);
        }

        @Override
        public int hashCode() {
            // Equal names give equal hashes, which keeps hashCode consistent with equals.
            return 119 + (mName != null ? mName.hashCode() : 0);
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    private static class ProfileTitleViewHolder {
        private TextView mProfileTitle;
        ProfileTitleViewHolder(View contactItemLayout) {
            // The layout passed to the adapter must contain a TextView with the id gender_tv.
            mProfileTitle = (TextView) contactItemLayout.findViewById(R.id.gender_tv);
        }
    }
}

/*
 * Base adapter that provides a click-listener interface, an optional context and three bindText
 * helpers. Each helper shows a field's text and sets visibility on the TextView, on its container
 * or on a constraint Group, depending on Utils.isEmptyString. getItemCount returns 0, so a
 * subclass must override it to show any rows.
 */
package com.obdetia.android.cases;

import android.content.Context;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdetia.android.util.Utils;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter {

    public interface OnCaseItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Stays null when the no-argument constructor is used.
     */
    protected Context mContext;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public BaseRecyclerViewAdapter() {
    }

    /**
     * Visibility is set on the container, so any label inside it is shown or hidden together with
     * the value.
     */
    void bindText(String field, TextView tv, View linearLayout) {
        if (!Utils.isEmptyString(field)) {
            tv.setText(field);
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            tv.setText("");
            linearLayout.setVisibility(View.GONE);
        }
    }

    void bindText(String field, TextView tv) {
        if (!Utils.isEmptyString(field)) {
            tv.setText(field);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setText("");
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * When the field is empty, the Group is hidden but the TextView keeps its old text, unlike the
     * other two overloads. Hiding the Group hides every view it references.
     */
    void bindText(String field, TextView tv, Group group) {
        if (!Utils.isEmptyString(field)) {
            if (group.getVisibility() == View.GONE) {
                group.setVisibility(View.VISIBLE);
            }
            tv.setText(field);
        } else {
            group.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}

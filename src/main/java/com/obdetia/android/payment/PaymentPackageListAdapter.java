/*
 * Lists payment packages in a RecyclerView: the key list fixes the row order, and each key looks
 * up its package in the map. Rows show a duration in months as a plural and a formatted amount. A
 * tap on a row's get-started view reports the row position to the listener, which can turn it back
 * into a key with getKey.
 */
package com.obdetia.android.payment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.PaymentPackageResponseEvent;

import java.util.ArrayList;
import java.util.HashMap;

class PaymentPackageListAdapter extends RecyclerView.Adapter<PaymentPackageListAdapter.ViewHolder> {

    private HashMap<String, PaymentPackageResponseEvent.PaymentType> mPackages;
    private ArrayList<String> mKeys;
    private OnPackageItemClickListener mOnPackageItemClickListener;

    PaymentPackageListAdapter(HashMap<String, PaymentPackageResponseEvent.PaymentType> packages, ArrayList<String> keys, OnPackageItemClickListener listener) {
        mOnPackageItemClickListener = listener;
        mPackages = packages;
        mKeys = keys;
    }

    String getKey(int position) {
        return mKeys.get(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_package, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count comes from the map, so the map and the key list must hold the same keys for
        // every position to resolve.
        return mPackages.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaymentPackageResponseEvent.PaymentType paymentType = mPackages.get(mKeys.get(position));
        // month is both the plural selector and the format argument: 1 picks the singular form and
        // 12 the plural, and each shows its number.
        holder.mTitle.setText(holder.mTitle.getResources().getQuantityString(R.plurals.subscription, paymentType.duration.month, paymentType.duration.month));
        holder.mAmount.setText(String.format(holder.mAmount.getResources().getString(R.string.package_amount), paymentType.amount));

    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTitle;
        TextView mAmount;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.title);
            mAmount = itemView.findViewById(R.id.amount);
            itemView.findViewById(R.id.get_started).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) while a row is being removed or laid out
            // again; the listener receives it as is.
            mOnPackageItemClickListener.onItemClick(getAdapterPosition());
        }
    }

    interface OnPackageItemClickListener {
        void onItemClick(int position);
    }
}

/*
 * Shows suggested registration names in a RecyclerView as checkable rows and reports each check
 * change with the item's id. addData replaces the whole list and redraws it. Each bound row passes
 * its checked state and the id of its RegistrationNames entry to the OnItemClickListener given to
 * the constructor.
 */
package com.obdetia.android.account.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdetia.android.R;
import com.obdetia.android.network.event.accounts.RegistrationNameSuggestionResponseEvent.RegistrationNames;
import com.obdetia.android.util.views.CheckedTextViewPlus;

import java.util.ArrayList;

public class AdvocateNameSuggessionAdapter extends RecyclerView.Adapter<AdvocateNameSuggessionAdapter.MyViewHolder>{

    /**
     * Always non-null, because the constructor creates it and addData only clears and refills it.
     */
    private ArrayList<RegistrationNames>mRegistrationNameList;
    private OnItemClickListener onItemClickListener;

    public AdvocateNameSuggessionAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
        mRegistrationNameList=new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use item_case_filter_list, which must contain a CheckedTextViewPlus with id name.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case_filter_list,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.mName.setText(mRegistrationNameList.get(position).mName);
        // The listener is set on every bind, so a recycled row replaces the previous item's
        // listener with this one.
        holder.mName.setOnCheckedListener(new CheckedTextViewPlus.OnCheckedListener() {
            @Override
            public void onChecked(View view, boolean isChecked) {
                onItemClickListener.onItemClick(isChecked,mRegistrationNameList.get(position).mId);
            }
        });
    }


    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen until addData is called again.
     */
    public void addData(ArrayList<RegistrationNames>registrationNames){
        mRegistrationNameList.clear();
        mRegistrationNameList.addAll(registrationNames);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return mRegistrationNameList!=null?mRegistrationNameList.size():0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckedTextViewPlus mName;

        public MyViewHolder(View view){
            super(view);
            mName=view.findViewById(R.id.name);

        }
    }

    /**
     * Receives the new checked state and the mId of the row's RegistrationNames entry rather than
     * its position.
     */
    public interface OnItemClickListener{
        void onItemClick(boolean isChecked,long id);
    }
}

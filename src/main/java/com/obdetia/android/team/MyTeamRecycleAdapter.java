/*
 * Binds a list of team members to rows that show the name, the phone number and an email that is
 * hidden when empty. Two flags fixed at construction decide how a row reacts: on the team screen a
 * non-member gets appointment, task and edit buttons, a team member gets none, and elsewhere the
 * whole row is clickable. Each click becomes an adapter position passed to the OnItemClick
 * listener, which reads the member back through getData.
 */
package com.obdetia.android.team;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.util.Utils;

import java.util.ArrayList;

public class MyTeamRecycleAdapter extends RecyclerView.Adapter<MyTeamRecycleAdapter.MyTeamViewHolder> {
    private OnItemClick mItemClick;
    /**
     * Owned list that addTeamMember and clearData change in place. getData hands out this same
     * list, so callers can index it with adapter positions.
     */
    private ArrayList<TeamMemberDetails> mTeamMembers;
    private boolean viewEnable;
    private boolean isTeamMember = false;

    public MyTeamRecycleAdapter(OnItemClick mItemClick, boolean viewEnable,boolean isTeamMember) {
        this.mItemClick = mItemClick;

        mTeamMembers = new ArrayList<>();
        this.viewEnable = viewEnable;
        this.isTeamMember = isTeamMember;
    }

    /**
     * Replaces the contents rather than appending: the given list's elements are added, not the
     * list itself, and notifyDataSetChanged then redraws every row.
     */
    public void addTeamMember(ArrayList<TeamMemberDetails> teamMemberDetailsArrayList) {
        if (!Utils.isEmptyList(mTeamMembers)) {
            mTeamMembers.clear();
        }
        mTeamMembers.addAll(teamMemberDetailsArrayList);
        notifyDataSetChanged();
    }

    public ArrayList<TeamMemberDetails> getData() {
        return mTeamMembers;
    }

    @NonNull
    @Override
    public MyTeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_team, parent, false);
        return new MyTeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyTeamViewHolder holder, int position) {
        TeamMemberDetails teamMemberDetails = mTeamMembers.get(position);
        holder.mName.setText(teamMemberDetails.name);
        // Visibility is set in both branches because holders are reused, so a recycled row would
        // otherwise keep the previous row's hidden email.
        if (Utils.isEmptyString(teamMemberDetails.email)) {
            holder.mEmail.setVisibility(View.GONE);
        } else {
            holder.mEmail.setVisibility(View.VISIBLE);
            holder.mEmail.setText(teamMemberDetails.email);
        }
        holder.mPhone.setText(teamMemberDetails.mobile);

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty.
        return Utils.isEmptyList(mTeamMembers) ? 0 : mTeamMembers.size();
    }

    class MyTeamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mName, mPhone, mEmail;
        Button mEdit;
        Button mAppt, mTask;

        public MyTeamViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.name);
            mPhone = view.findViewById(R.id.phone);
            mEmail = view.findViewById(R.id.email);

            mEdit = view.findViewById(R.id.edit_btn);
            mAppt = view.findViewById(R.id.appointment_btn);
            mTask = view.findViewById(R.id.task_btn);
            // Action buttons only on the team screen for team owners; elsewhere the whole row selects the member
            if (viewEnable) {
                // On the team screen, team members get neither the buttons nor a row listener, so
                // their rows ignore clicks.
                if(!isTeamMember) {
                    mAppt.setVisibility(View.VISIBLE);
                    mTask.setVisibility(View.VISIBLE);
                    mEdit.setVisibility(View.VISIBLE);
                    mAppt.setOnClickListener(this);
                    mTask.setOnClickListener(this);
                    mEdit.setOnClickListener(this);

                }
            }
            else {
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()) {
                case R.id.appointment_btn:
                    // getAdapterPosition can be NO_POSITION (-1) during a layout change; such a
                    // click is ignored above, since the fragment would index the list with -1.
                    mItemClick.onApptClick(getAdapterPosition());
                    break;
                case R.id.task_btn:
                    mItemClick.onTaskClick(getAdapterPosition());
                    break;
                case R.id.edit_btn:
                    mItemClick.onEditClick(getAdapterPosition());
                    break;
                default:
                    // Row clicks are forwarded only off the team screen, which matches where the
                    // row listener was set.
                    if(!viewEnable){
                        mItemClick.OnItemClick(getAdapterPosition());
                    }
                    break;
            }
        }
    }

    /**
     * Notifies only when there was something to remove.
     */
    public void clearData() {
        if (!Utils.isEmptyList(mTeamMembers)) {
            mTeamMembers.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Implemented by MyTeamFragment. Each method receives the adapter position of the clicked row.
     */
    interface OnItemClick {
        void onApptClick(int position);

        void onTaskClick(int position);

        void onEditClick(int position);

        void OnItemClick(int position);
    }
}

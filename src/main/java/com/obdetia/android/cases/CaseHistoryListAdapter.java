/*
 * Shows a case's history entries from a database cursor as a list, with one card per row and a
 * horizontal strip of attachments inside each card. onBindViewHolder reads the row's "type" column
 * and sends the row to one bind method per entry kind. Each bind method maps that kind's columns
 * onto a shared set of text views. Then the row's "attachments" JSON is parsed with Gson and
 * handed to the card's own CaseHistoryListAttachmentAdapter. Clicks flow back outward to the
 * single OnCaseHistoryItemClickListener given at construction: the overflow menu reports edit or
 * remove with the row position, and attachment clicks come up from the nested adapter and are
 * reported with both positions.
 */
package com.obdetia.android.cases;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.network.event.cases.CaseHistoryResponseEvent;
import com.obdetia.android.util.CursorRecyclerViewAdapter;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CaseHistoryListAdapter extends CursorRecyclerViewAdapter<CaseHistoryListAdapter.ViewHolder> {

    /**
     * Implemented by the owner of the list; every position it receives is the adapter position
     * read at click time.
     */
    interface OnCaseHistoryItemClickListener {
        void onHistoryItemEditOverflowClick(int position);
        void onHistoryItemRemoveOverflowClick(int position);

        /**
         * parentPosition is the history row, and childPosition is the index inside that row's
         * attachment strip.
         */
        void onAttachmentItemClick(int parentPosition, int childPosition);
    }

    /**
     * Used for string resources, the popup menu, and the layout manager and nested adapter built
     * in each ViewHolder.
     */
    private Context mContext;
    private OnCaseHistoryItemClickListener mOnCaseHistoryItemClickListener;

    /**
     * Expected values of the cursor's "type" column; onBindViewHolder compares the column against
     * these to choose a bind method.
     */
    public static final String TYPE_FACT = "fact";
    public static final String TYPE_NOTE = "note";
    public static final String TYPE_HEARING = "hearing";
    public static final String TYPE_WITNESS = "witness";
    public static final String TYPE_EVIDENCE = "evidence";
    public static final String TYPE_COURT_ORDER = "court_order";
    public static final String TYPE_SUPPORT_ACT = "support_act";

    /**
     * Inner, non-static class, so it reads mContext and the click listener from the enclosing
     * adapter. It also acts as the attachment strip's listener, so it can add its own row position
     * to attachment clicks.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CaseHistoryListAttachmentAdapter.OnAttachmentItemClickListener {
        TextView mTag;
        TextView mDateLog;
        TextView mDate;
        TextView mTitle;
        TextView mDesc;
        TextView mPhone;
        ImageButton mOverflowBtn;
        /**
         * One nested adapter per holder, created once and reused whenever the holder is bound to a
         * new row.
         */
        CaseHistoryListAttachmentAdapter mAttachmentAdapter;

        ViewHolder(View itemView) {
            super(itemView);

            mTag = (TextView) itemView.findViewById(R.id.tag);
            mDateLog = (TextView) itemView.findViewById(R.id.date_log);
            mDate = (TextView) itemView.findViewById(R.id.date);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mDesc = (TextView) itemView.findViewById(R.id.desc);
            mPhone = (TextView) itemView.findViewById(R.id.phone);
            mOverflowBtn = (ImageButton) itemView.findViewById(R.id.overflow_btn);
            mOverflowBtn.setOnClickListener(this);

            // The inner list is set up once per holder, not on every bind.
            RecyclerView mAttachmentRV = (RecyclerView) itemView.findViewById(R.id.attachment_rv);
            // Keeps the inner horizontal list out of nested scrolling, so it does not take part in
            // the outer list's vertical scroll.
            mAttachmentRV.setNestedScrollingEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Passing this holder as the listener routes tile clicks back through
            // onAttachmentItemClick below.
            mAttachmentAdapter = new CaseHistoryListAttachmentAdapter(mContext, this);
            // Tells RecyclerView that content changes from addData do not change this view's size,
            // so it can skip a relayout of its parent.
            mAttachmentRV.setHasFixedSize(true);
            mAttachmentRV.setLayoutManager(linearLayoutManager);
            mAttachmentRV.setAdapter(mAttachmentAdapter);
        }

        @Override
        public void onClick(View view) {
            if (R.id.overflow_btn == view.getId()) {
                PopupMenu popup = new PopupMenu(mContext, view);
                popup.inflate(R.menu.menu_history);
                // Captured once into a final local so the menu callback reports the row the menu
                // was opened on.
                final int position = getAdapterPosition();
                // NO_POSITION means the holder is not tied to a current row, for example while
                // that row is being removed, so no menu is shown.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action_edit:
                                mOnCaseHistoryItemClickListener.onHistoryItemEditOverflowClick(position);
                                break;
                            case R.id.action_remove:
                                mOnCaseHistoryItemClickListener.onHistoryItemRemoveOverflowClick(position);
                                break;
                        }
                        return false;
                    }
                });
                popup.show();
            }
        }

        @Override
        public void onAttachmentItemClick(int childPosition) {
            // The click is dropped when the holder no longer maps to a row, because then no valid
            // parent position could be reported.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            mOnCaseHistoryItemClickListener.onAttachmentItemClick(getAdapterPosition(), childPosition);
        }
    }

    /**
     * The listener is called without a null check on every menu or attachment click, so it must be
     * non-null before any click.
     */
    CaseHistoryListAdapter(Context context, Cursor cursor, OnCaseHistoryItemClickListener listener) {
        super(cursor);
        this.mContext = context;
        this.mOnCaseHistoryItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_case_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until a cursor is present.
        return getCursor() != null ? getCursor().getCount() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Cursor cursor) {
        int columnIndex;
        // The type column must be non-null, because a switch on a null String throws
        // NullPointerException.
        String type = cursor.getString(cursor.getColumnIndex("type"));
        switch (type) {
            case TYPE_SUPPORT_ACT:
                bindSupportAct(holder, cursor);
                break;
            case TYPE_EVIDENCE:
                bindEvidence(holder, cursor);
                break;
            case TYPE_WITNESS:
                bindWitness(holder, cursor);
                break;
            case TYPE_COURT_ORDER:
                bindCourtOrder(holder, cursor);
                break;
            case TYPE_HEARING:
                bindHearing(holder, cursor);
                break;
            case TYPE_FACT:
                bindFacts(holder, cursor);
                break;
            case TYPE_NOTE:
                bindNote(holder, cursor);
                break;
        }

        // Attachments are stored as a JSON array in the row
        columnIndex = cursor.getColumnIndex("attachments");
        // A null column makes Gson return null. Either way, addData clears the strip first, so a
        // recycled holder never keeps the previous row's files.
        ArrayList<CaseHistoryResponseEvent.Attachment> attachments = new Gson().fromJson(cursor.getString(columnIndex), new TypeToken<ArrayList<CaseHistoryResponseEvent.Attachment>>() {}.getType());
        holder.mAttachmentAdapter.addData(attachments);
    }

    /**
     * A support act has no event date and no phone. Passing "" makes setText hide those views, and
     * updated_at fills the log date line.
     */
    private void bindSupportAct(ViewHolder holder, Cursor cursor) {
        String tag = mContext.getString(R.string.support_act);
        int updatedAtIndex = cursor.getColumnIndex("updated_at");
        int titleIndex = cursor.getColumnIndex("title");
        int descIndex = cursor.getColumnIndex("description");

        setText(holder.mTag, tag);
        setText(holder.mDateLog, TimeUtils.parseUtcToDisplayMMMMDDYY(cursor.getString(updatedAtIndex)));
        setText(holder.mTitle, cursor.getString(titleIndex));
        setText(holder.mPhone, "");
        setText(holder.mDesc, cursor.getString(descIndex));
        setText(holder.mDate, "");
    }

    /**
     * Same layout as a support act, plus the "date" column shown through dateToListTagInverse.
     */
    private void bindCourtOrder(ViewHolder holder, Cursor cursor) {
        String tag = mContext.getString(R.string.court_order);
        int updatedAtIndex = cursor.getColumnIndex("updated_at");
        int dateIndex = cursor.getColumnIndex("date");
        int titleIndex = cursor.getColumnIndex("title");
        int descIndex = cursor.getColumnIndex("description");

        setText(holder.mTag, tag);
        setText(holder.mDateLog, TimeUtils.parseUtcToDisplayMMMMDDYY(cursor.getString(updatedAtIndex)));
        setText(holder.mTitle, cursor.getString(titleIndex));
        setText(holder.mPhone, "");
        setText(holder.mDesc, cursor.getString(descIndex));
        setText(holder.mDate, TimeUtils.dateToListTagInverse(cursor.getString(dateIndex)));
    }

    /**
     * Witness rows put the "name" column into the title slot. Otherwise they are laid out like
     * court orders.
     */
    private void bindWitness(ViewHolder holder, Cursor cursor) {
        String tag = mContext.getString(R.string.witness);
        int updatedAtIndex = cursor.getColumnIndex("updated_at");
        int dateIndex = cursor.getColumnIndex("date");
        int titleIndex = cursor.getColumnIndex("name");
        int descIndex = cursor.getColumnIndex("description");

        setText(holder.mTag, tag);
        setText(holder.mDateLog, TimeUtils.parseUtcToDisplayMMMMDDYY(cursor.getString(updatedAtIndex)));
        setText(holder.mTitle, cursor.getString(titleIndex));
        setText(holder.mPhone, "");
        setText(holder.mDesc, cursor.getString(descIndex));
        setText(holder.mDate, TimeUtils.dateToListTagInverse(cursor.getString(dateIndex)));
        holder.mDesc.setText(cursor.getString(descIndex));
    }

    /**
     * Evidence reads the same columns as a court order and only differs in its tag label.
     */
    private void bindEvidence(ViewHolder holder, Cursor cursor) {
        String tag = mContext.getString(R.string.evidence);
        int updatedAtIndex = cursor.getColumnIndex("updated_at");
        int dateIndex = cursor.getColumnIndex("date");
        int titleIndex = cursor.getColumnIndex("title");
        int descIndex = cursor.getColumnIndex("description");

        setText(holder.mTag, tag);
        setText(holder.mDateLog, TimeUtils.parseUtcToDisplayMMMMDDYY(cursor.getString(updatedAtIndex)));
        setText(holder.mTitle, cursor.getString(titleIndex));
        setText(holder.mPhone, "");
        setText(holder.mDesc, cursor.getString(descIndex));
        setText(holder.mDate, TimeUtils.dateToListTagInverse(cursor.getString(dateIndex)));
    }

    /**
     * Facts have no title. Their event time comes from "datetime" instead of "date" and is
     * formatted with parseUtcToDateDDMMYYYYTime, which shows day, month, year and time.
     */
    private void bindFacts(ViewHolder holder, Cursor cursor) {
        String tag = mContext.getString(R.string.issue_fact);
        int updatedAtIndex = cursor.getColumnIndex("updated_at");
        int dateIndex = cursor.getColumnIndex("datetime");
        int descIndex = cursor.getColumnIndex("description");

        setText(holder.mTag, tag);
        setText(holder.mDateLog, TimeUtils.parseUtcToDisplayMMMMDDYY(cursor.getString(updatedAtIndex)));
        setText(holder.mTitle, "");
        setText(holder.mPhone, "");
        setText(holder.mDesc, cursor.getString(descIndex));
        setText(holder.mDate, TimeUtils.parseUtcToDateDDMMYYYYTime(cursor.getString(dateIndex)));
    }

    /**
     * Hearings show "location" in the title slot and hide the description.
     */
    private void bindHearing(ViewHolder holder, Cursor cursor) {
        String tag = mContext.getString(R.string.hearing_date);
        int updatedAtIndex = cursor.getColumnIndex("updated_at");
        int dateIndex = cursor.getColumnIndex("date");
        int locationIndex = cursor.getColumnIndex("location");

        setText(holder.mTag, tag);
        setText(holder.mDateLog, TimeUtils.parseUtcToDisplayMMMMDDYY(cursor.getString(updatedAtIndex)));
        setText(holder.mTitle, cursor.getString(locationIndex));
        setText(holder.mPhone, "");
        setText(holder.mDesc, "");
        setText(holder.mDate, TimeUtils.dateToListTagInverse(cursor.getString(dateIndex)));
    }

    /**
     * Notes keep their text in the "note" column, which fills the description view. There is no
     * event date.
     */
    private void bindNote(ViewHolder holder, Cursor cursor) {
        String tag = mContext.getString(R.string.note_label);
        int updatedAtIndex = cursor.getColumnIndex("updated_at");
        int descIndex = cursor.getColumnIndex("note");

        setText(holder.mTag, tag);
        setText(holder.mDateLog, TimeUtils.parseUtcToDisplayMMMMDDYY(cursor.getString(updatedAtIndex)));
        setText(holder.mTitle, "");
        setText(holder.mPhone, "");
        setText(holder.mDesc, cursor.getString(descIndex));
        setText(holder.mDate, "");
    }

    /**
     * Every text field is set through here. Text that Utils.isEmptyString judges empty hides the
     * view with GONE, so it takes no space. Any other text shows the view again, which matters
     * because a recycled holder may have been hidden by a row of another type.
     */
    private void setText(TextView textView, String text) {
        if (Utils.isEmptyString(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }
}

/*
 * Shows the history entries of one case as a list, loaded through a CursorLoader from the case
 * history content provider with the most recently updated entries first. The case id comes from
 * the fragment arguments. A set of checkable type filters builds an SQL fragment that is added to
 * the case condition each time the loader restarts. The loader restarts on resume, when the filter
 * panel closes or is cleared, and when a case history event arrives on the application bus, which
 * the fragment joins in onCreate and leaves in onDestroy. Adapter callbacks open the attachment
 * viewer or the edit screen that matches an entry's type.
 */
package com.obdetia.android.cases;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.cases.adddetail.AddCourtOrderActivity;
import com.obdetia.android.cases.adddetail.AddEvidenceActivity;
import com.obdetia.android.cases.adddetail.AddFactActivity;
import com.obdetia.android.cases.adddetail.AddHearingActivity;
import com.obdetia.android.cases.adddetail.AddNotesActivity;
import com.obdetia.android.cases.adddetail.AddSupportActActivity;
import com.obdetia.android.cases.adddetail.AddWitnessActivity;
import com.obdetia.android.database.contract.CaseHistoryContract;
import com.obdetia.android.gallery.viewer.AttachmentViewerActivity;
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent;
import com.obdetia.android.network.event.cases.CaseHistoryResponseEvent;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.views.CheckedTextViewPlus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class CaseHistoryFragment extends BaseCaseDetailFragment implements CaseHistoryListAdapter.OnCaseHistoryItemClickListener, LoaderManager.LoaderCallbacks<Cursor>, CheckedTextViewPlus.OnCheckedListener, View.OnClickListener {

    /**
     * Loader id that the load callbacks check; results from a loader with any other id are
     * ignored.
     */
    public static final int APP_CASE_HISTORY_LOADER_ID = 746;
    /**
     * Argument key read in onCreate for the case whose history is listed.
     */
    public static final String EXTRAS_CASE_ID = "case_id";
    /**
     * Created on the first non-empty load and reused after that by swapping cursors, so it stays
     * null until a load returns at least one row.
     */
    private CaseHistoryListAdapter mListAdapter;
    private RecyclerView mCaseHistoryRecyclerView;
    private long mCaseId;
    private TextView mFilterText;
    /**
     * Seven type toggles plus an 'all' toggle; onChecked keeps 'all' checked whenever none of the
     * seven is checked.
     */
    private CheckedTextViewPlus mAllTasks, mFilterHearing, mFilterNotes, mFilterSupportAct, mFilterEvidence,
            mFilterWitness, mFilterCourtOrder, mFilterIssueFact;
    private View mFilterView;
    private Button mClearFilter;
    /**
     * SQL fragment that processFilter builds from the checked type toggles and onCreateLoader
     * reads; when it is empty, no type restriction is added.
     */
    private StringBuilder mSelection = new StringBuilder();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ObdeTiaApplication.getBus().register(this);
        // The fragment must be created with arguments; Bundle.getLong returns 0 when the key is
        // absent.
        mCaseId = getArguments().getLong(EXTRAS_CASE_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_case_history, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initNoDataViews(view);
        // Runs before the loader starts so the label and mSelection match the toggles' initial
        // checked state; it also restarts the loader itself.
        processFilter();
        showProgress();
        // initLoader reuses an existing loader with this id instead of building a new query.
        getLoaderManager().initLoader(APP_CASE_HISTORY_LOADER_ID, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting here re-runs the query with the current mSelection each time the fragment
        // comes back to the foreground.
        getLoaderManager().restartLoader(APP_CASE_HISTORY_LOADER_ID, null, this);
    }

    private void initViews(View view) {
        View headerView = view.findViewById(R.id.filter_header);
        mFilterView = view.findViewById(R.id.filter_view);
        mFilterText = (TextView) view.findViewById(R.id.selected_filter_text);
        mClearFilter = (Button) view.findViewById(R.id.clear_filter);
        mCaseHistoryRecyclerView = (RecyclerView) view.findViewById(R.id.case_recycler_view);
        mCaseHistoryRecyclerView.setHasFixedSize(true);
        mCaseHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mFilterHearing = (CheckedTextViewPlus) view.findViewById(R.id.filter_hearing_date);
        mFilterNotes = (CheckedTextViewPlus) view.findViewById(R.id.filter_notes);
        mFilterSupportAct = (CheckedTextViewPlus) view.findViewById(R.id.filter_support_act);
        mFilterEvidence = (CheckedTextViewPlus) view.findViewById(R.id.filter_evidence);
        mFilterWitness = (CheckedTextViewPlus) view.findViewById(R.id.filter_witness);
        mFilterCourtOrder = (CheckedTextViewPlus) view.findViewById(R.id.filter_court_order);
        mFilterIssueFact = (CheckedTextViewPlus) view.findViewById(R.id.filter_issue_fact);

        mAllTasks = (CheckedTextViewPlus) view.findViewById(R.id.all_task);

        // Header taps open or close the filter panel; onClick decides when the filter is applied.
        headerView.setOnClickListener(this);
        mClearFilter.setOnClickListener(this);

        mAllTasks.setOnCheckedListener(this);

        mFilterHearing.setOnCheckedListener(this);
        mFilterNotes.setOnCheckedListener(this);
        mFilterSupportAct.setOnCheckedListener(this);
        mFilterEvidence.setOnCheckedListener(this);
        mFilterWitness.setOnCheckedListener(this);
        mFilterCourtOrder.setOnCheckedListener(this);
        mFilterIssueFact.setOnCheckedListener(this);

    }


    /**
     * Bus callback for case history events; it restarts the loader to read the provider again and
     * does not use the event's payload.
     */
    @Subscribe
    public void onEvent(CaseHistoryResponseEvent caseHistoryResponseEvent) {
        getLoaderManager().restartLoader(APP_CASE_HISTORY_LOADER_ID, null, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
    }


    /**
     * Moves the adapter's cursor to the parent row, reads its JSON 'attachments' column and turns
     * it into an attachment list with Gson. The list goes to the viewer with the tapped child
     * index as the starting position.
     */
    @Override
    public void onAttachmentItemClick(int parentPosition, int childPosition) {
        Cursor cursor = mListAdapter.getCursor();
        cursor.moveToPosition(parentPosition);
        int attachmentsIndex = cursor.getColumnIndex("attachments");
        ArrayList<CaseHistoryResponseEvent.Attachment> attachments = new Gson().fromJson(cursor.getString(attachmentsIndex), new TypeToken<ArrayList<CaseHistoryResponseEvent.Attachment>>() {
        }.getType());
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("mAttachments", attachments);
        bundle.putInt("default_position", childPosition);
        AttachmentViewerActivity.start(getActivity(), bundle);
    }

    /**
     * Adapter positions match cursor rows, so the position is passed straight on.
     */
    @Override
    public void onHistoryItemEditOverflowClick(int position) {
        handleEditClick(position);

    }

    @Override
    public void onHistoryItemRemoveOverflowClick(int position) {

    }

    @Override
    public void onLoadFinished(CaseDetailResponseEvent event) {

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String where = "case_id" + "=" + mCaseId;
        if (!Utils.isEmptyString(mSelection.toString())) {
            where += " AND " + mSelection.toString();
        }
        // Example: for case 12 with only hearing checked, the selection is "case_id=12 AND  (
        // type='hearing' COLLATE NOCASE ) ", sorted by updated_at descending.
        return new CursorLoader(getContext(), CaseHistoryContract.CONTENT_URI, CaseHistoryContract.ColumnNames.FULL_COLUMN_NAMES, where, null, "updated_at" + " DESC ");

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Releases the adapter's cursor so the list no longer holds the reset data.
        if (loader.getId() == APP_CASE_HISTORY_LOADER_ID) {
            if (mListAdapter != null) {
                mListAdapter.swapCursor(null);
            }
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == APP_CASE_HISTORY_LOADER_ID) {
            hideProgress();
            // A non-empty result creates the adapter on the first load, or swaps in the new cursor
            // and scrolls to the top. An empty result shows the no-data message and leaves the
            // adapter unchanged.
            if (!CursorUtils.isCursorEmpty(data)) {
                if (mListAdapter == null) {
                    mListAdapter = new CaseHistoryListAdapter(getActivity(), data, this);
                    mCaseHistoryRecyclerView.setAdapter(mListAdapter);
                } else {
                    mListAdapter.swapCursor(data);
                    mCaseHistoryRecyclerView.smoothScrollToPosition(0);
                }
                hideNoData();
            } else {
                showNoData(getString(R.string.no_case_history), false);
            }
        }
    }


    @Override
    public void onChecked(View v, boolean isChecked) {
        // When a type toggle changes, checking it shows the clear button. If all seven end up
        // unchecked, 'all' is checked again and the button is hidden; otherwise 'all' is
        // unchecked.
        if (v.getId() != R.id.all_task) {
            if (isChecked) {
                mClearFilter.setVisibility(View.VISIBLE);
            }
            if (!mFilterHearing.isChecked()
                    && !mFilterNotes.isChecked()
                    && !mFilterSupportAct.isChecked()
                    && !mFilterEvidence.isChecked()
                    && !mFilterWitness.isChecked()
                    && !mFilterCourtOrder.isChecked()
                    && !mFilterIssueFact.isChecked()
                    ) {
                mAllTasks.setChecked(true);
                mClearFilter.setVisibility(View.GONE);
            } else {
                mAllTasks.setChecked(false);
            }
        } else {
            // Unchecking 'all' directly does nothing here; only checking it clears the type
            // toggles.
            if (isChecked) {
                clearFilter();
                mClearFilter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Changes only the toggles; the query stays the same until processFilter runs.
     */
    private void clearFilter() {
        mFilterHearing.setChecked(false);
        mFilterNotes.setChecked(false);
        mFilterSupportAct.setChecked(false);
        mFilterEvidence.setChecked(false);
        mFilterWitness.setChecked(false);
        mFilterCourtOrder.setChecked(false);
        mFilterIssueFact.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.filter_header:
                // Opening the panel only shows it. Closing it applies the current toggles through
                // processFilter, so changes made while it is open take effect on close.
                if (mFilterView.getVisibility() == View.GONE) {
                    mFilterView.setVisibility(View.VISIBLE);
                } else {
                    processFilter();
                    mFilterView.setVisibility(View.GONE);
                }
                break;
            case R.id.clear_filter:
                // Puts every toggle back in the unfiltered state, then rebuilds the label and
                // selection from that state.
                mAllTasks.setChecked(true);
                clearFilter();
                processFilter();
                mClearFilter.setVisibility(View.GONE);
                mSelection = new StringBuilder("");
                getLoaderManager().restartLoader(739, null, this);
                break;

        }
    }

    /**
     * Rebuilds mSelection and the label from the checked toggles, then restarts the loader. Each
     * checked type adds a case-insensitive equality on the type column, followed by ' OR '. After
     * the last separator is trimmed, the terms are wrapped in parentheses so they stay together
     * under the AND that onCreateLoader adds. Example: with hearing and note checked, the result
     * is " ( type='hearing' COLLATE NOCASE  OR type='note' COLLATE NOCASE ) ".
     */
    private void processFilter() {
        mSelection = new StringBuilder();
        String messageText = "";
        if (mAllTasks.isChecked()) {
            messageText += getString(R.string.all_label);
        }
        if (mFilterHearing.isChecked()) {
            messageText += getString(R.string.hearing_date);
            mSelection.append("type" + "=" + "'" + "hearing" + "'").append(" COLLATE NOCASE ").append(" OR ");
        }
        if (mFilterNotes.isChecked()) {
            messageText += getString(R.string.notes_label);
            mSelection.append("type" + "=" + "'" + "note" + "'").append(" COLLATE NOCASE ").append(" OR ");
        }
        if (mFilterSupportAct.isChecked()) {
            messageText += getString(R.string.support_act);
            mSelection.append("type" + "=" + "'" + "support_act" + "'").append(" COLLATE NOCASE ").append(" OR ");
        }
        if (mFilterEvidence.isChecked()) {
            messageText += getString(R.string.evidence);
            mSelection.append("type" + "=" + "'" + "evidence" + "'").append(" COLLATE NOCASE ").append(" OR ");
        }
        if (mFilterWitness.isChecked()) {
            messageText += getString(R.string.witness);
            mSelection.append("type" + "=" + "'" + "witness" + "'").append(" COLLATE NOCASE ").append(" OR ");
        }
        if (mFilterCourtOrder.isChecked()) {
            messageText += getString(R.string.court_order);
            mSelection.append("type" + "=" + "'" + "court_order" + "'").append(" COLLATE NOCASE ").append(" OR ");
        }
        if (mFilterIssueFact.isChecked()) {
            messageText += getString(R.string.issue_fact);
            mSelection.append("type" + "=" + "'" + "fact" + "'").append(" COLLATE NOCASE ").append(" OR ");
        }

        // Labels are joined with nothing in between, so a leading comma on the first label is
        // removed and later commas stay.
        if (!Utils.isEmptyString(messageText) && messageText.charAt(0) == ',')
            messageText = messageText.replaceFirst(",", "");
        // Removing five characters takes off ' OR ' and the space before it, which comes from '
        // COLLATE NOCASE '. For example, "type='fact' COLLATE NOCASE  OR " becomes "type='fact'
        // COLLATE NOCASE".
        if (!Utils.isEmptyString(mSelection.toString())) {
            // Strip the trailing OR separator and wrap the conditions in parentheses
            StringBuilder replace = mSelection.replace(mSelection.toString().length() - " AND ".length(), mSelection.toString().length(), "");
            mSelection = new StringBuilder(" ( " + replace.toString() + " ) ");
        }
        mFilterText.setText(messageText);
        getLoaderManager().restartLoader(APP_CASE_HISTORY_LOADER_ID, null, this);
    }

    /**
     * Reads the row's type and case_history_id and starts the add-detail screen for that type,
     * passing the case id and history id. The match is case-sensitive, and a type that fits none
     * of the seven cases opens nothing.
     */
    private void handleEditClick(int position) {
        Cursor cursor = mListAdapter.getCursor();
        cursor.moveToPosition(position);
        int typeColumnIndex = cursor.getColumnIndex("type");
        int historyIdIndex = cursor.getColumnIndex("case_history_id");
        String type = cursor.getString(typeColumnIndex);
        long id = cursor.getLong(historyIdIndex);
        switch (type) {
            case "court_order":
                Bundle courtOrderBundle = new Bundle();
                courtOrderBundle.putLong("case_id", mCaseId);
                courtOrderBundle.putLong("history_id", id);
                AddCourtOrderActivity.startForResult(getActivity(), courtOrderBundle);
                break;
            case "evidence":
                Bundle evidenceBundle = new Bundle();
                evidenceBundle.putLong("case_id", mCaseId);
                evidenceBundle.putLong("history_id", id);
                AddEvidenceActivity.startForResult(getActivity(), evidenceBundle);
                break;
            case "fact":
                Bundle factBundle = new Bundle();
                factBundle.putLong("case_id", mCaseId);
                factBundle.putLong("history_id", id);
                AddFactActivity.startForResult(getActivity(), factBundle);
                break;
            case "hearing":
                Bundle hearingBundle = new Bundle();
                hearingBundle.putLong("case_id", mCaseId);
                hearingBundle.putLong("history_id", id);
                AddHearingActivity.startForResult(getActivity(), hearingBundle);
                break;
            case "note":
                Bundle notesBundle = new Bundle();
                notesBundle.putLong("case_id", mCaseId);
                notesBundle.putLong("history_id", id);
                AddNotesActivity.startForResult(getActivity(), notesBundle);
                break;
            case "support_act":
                Bundle supportActBundle = new Bundle();
                supportActBundle.putLong("case_id", mCaseId);
                supportActBundle.putLong("history_id", id);
                AddSupportActActivity.startForResult(getActivity(), supportActBundle);
                break;
            case "witness":
                Bundle witnessBundle = new Bundle();
                witnessBundle.putLong("case_id", mCaseId);
                witnessBundle.putLong("history_id", id);
                AddWitnessActivity.startForResult(getActivity(), witnessBundle);
                break;

        }
    }
}

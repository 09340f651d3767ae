/*
 * Shows closed cases, read from the local case table where status is DELETED, newest updated
 * first, in a swipe-to-refresh list. A CursorLoader feeds onLoadFinished, which turns each cursor
 * row into a Case and hands the whole list to OpenedCasesListAdapter, replacing what it held.
 * Pulling to refresh asks HomeActivity to load cases from the network. The Otto bus then delivers
 * one of three events: a list response restarts the loader to re-read the table, while an error or
 * connectivity event stops the spinner and may swap the list for a message panel. The bus
 * registration made in onCreate is undone in onDestroy.
 */
package com.obdetia.android.cases;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obdetia.android.BaseFragment;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.database.contract.CaseContract;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.network.event.cases.CaseListResponseEvent;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.Utils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ClosedCaseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecyclerViewAdapter.OnCaseItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Identifies this fragment's loader; the loader callbacks compare ids against it so only this
     * query's results are handled.
     */
    public static final int APP_CLOSED_CASE_LOADER_ID = 743;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mOpenedCasesRecyclerView;
    private View mNoDataLay;
    private TextView mNoDataTextView;
    private Button mRetryButton;

    /**
     * Created in initViews and holds the rows on screen; onItemClick and the offline check read
     * rows back from it.
     */
    private OpenedCasesListAdapter mOpenedCasesListAdapter;
    /**
     * Set in onAttach; onRefresh uses it to start a network load.
     */
    private HomeActivity mHomeActivity;

    public ClosedCaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity; any other context makes this cast throw
        // ClassCastException when the fragment is attached.
        mHomeActivity = (HomeActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the @Subscribe methods below for bus events; the matching unregister is in
        // onDestroy, so events arrive for the fragment's whole life, not only while it is resumed.
        ObdeTiaApplication.getBus().register(this);
        ObdeTiaApplication.getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opened_cases, container, false);
        initViews(view);

        // initLoader reuses an existing loader with this id if one is still held by the loader
        // manager; otherwise it creates one through onCreateLoader.
        getLoaderManager().initLoader(APP_CLOSED_CASE_LOADER_ID, null, this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting re-runs the query so rows changed while the fragment was in the background
        // show up when it returns.
        getLoaderManager().restartLoader(APP_CLOSED_CASE_LOADER_ID, null, ClosedCaseFragment.this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries every case column, keeps only rows whose status is DELETED and orders them by
        // updated_at descending, so the most recently updated closed case comes first.
        return new CursorLoader(getContext(),
                CaseContract.CONTENT_URI,
                CaseContract.ColumnNames.FULL_COLUMN_NAMES,
                "status='DELETED' ",
                null,
                "updated_at DESC ");
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (loader.getId() == APP_CLOSED_CASE_LOADER_ID) {
            // Empties the adapter's backing list when the loader is reset, so it no longer holds
            // the rows read from the last cursor.
            mOpenedCasesListAdapter.getData().clear();
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == APP_CLOSED_CASE_LOADER_ID) {
            // Stops the pull-to-refresh spinner whichever branch follows.
            mSwipeRefreshLayout.setRefreshing(false);
            // hide progress
            hideProgress();
            // Shows the list and hides the message panel first; the empty branch below replaces
            // this with the no-closed-case message, without a retry button.
            hideErrorMessage(true);

            // moveToFirst also puts the cursor on the first row for the do-while, which reads a
            // row before advancing, so the first row is not skipped.
            if (!CursorUtils.isCursorEmpty(data) && data.moveToFirst()) {
                // Collects one Case per row; the column indexes below are looked up once, since
                // they are the same for every row.
                ArrayList<Case> caseArrayList = new ArrayList<>();
                // get the indexes from the columns
                int caseIdIndex = data.getColumnIndex("case_id");
                int createdAtIndex = data.getColumnIndex("created_at");
                int updatedAtIndex = data.getColumnIndex("updated_at");
                int userIdIndex = data.getColumnIndex("user_id");
                int nameIndex = data.getColumnIndex("name");
                int caseNumberIndex = data.getColumnIndex("case_number");
                int refNoIndex = data.getColumnIndex("ref_no");
                int statusIndex = data.getColumnIndex("status");
                int ldhIndex = data.getColumnIndex("ldh");
                int fdhIndex = data.getColumnIndex("fdh");
                int categoryIdIndex = data.getColumnIndex("category_id");
                int descriptionIndex = data.getColumnIndex("description");
                int petitionersIndex = data.getColumnIndex("petitioners");
                int respondentsIndex = data.getColumnIndex("respondents");
                int petAdvocateIdIndex = data.getColumnIndex("petitioner_advocate");
                int resAdvocateIdIndex = data.getColumnIndex("respondent_advocate");
                int clientNameIndex = data.getColumnIndex("client_name");
                int legalListIndex = data.getColumnIndex("legal_notice_sent");
                int filingDateIndex = data.getColumnIndex("filing_date");
                int timeSpendIndex = data.getColumnIndex("time_spend");
                int caseTypeIndex = data.getColumnIndex("case_type");
                int stateIndex = data.getColumnIndex("state");
                int stateFullNameIndex = data.getColumnIndex("state_full_name");
                do {
                    // create a case object
                    Case caseObj = new Case();
                    Case.PublicData publicData = new Case.PublicData();
                    // publicData is attached before any field is set, because case number, status,
                    // hearing dates, parties and advocates are stored on it.
                    caseObj.publicData = publicData;
                    // set the values from the cursor
                    caseObj.id = data.getLong(caseIdIndex);
                    caseObj.createdAt = data.getString(createdAtIndex);
                    caseObj.updatedAt = data.getString(updatedAtIndex);
                    caseObj.userId = data.getString(userIdIndex);
                    caseObj.name = data.getString(nameIndex);
                    caseObj.publicData.case_number = data.getString(caseNumberIndex);
                    caseObj.refNo = data.getString(refNoIndex);
                    caseObj.publicData.status = data.getString(statusIndex);
                    caseObj.publicData.ldh = data.getString(ldhIndex);
                    caseObj.publicData.fdh = data.getString(fdhIndex);
                    caseObj.categoryId = data.getLong(categoryIdIndex);
                    caseObj.description = data.getString(descriptionIndex);
                    caseObj.publicData.petitioners = data.getString(petitionersIndex);
                    caseObj.publicData.respondents = data.getString(respondentsIndex);
                    caseObj.publicData.petitioner_advocate_id = data.getLong(petAdvocateIdIndex);
                    caseObj.publicData.respondent_advocate_id = data.getLong(resAdvocateIdIndex);
                    caseObj.client_name = data.getString(clientNameIndex);
                    // The column holds an integer flag: 1 becomes true, and 0 or any other value
                    // becomes false.
                    caseObj.publicData.legal_notice_sent = (data.getInt(legalListIndex) == 1);
                    caseObj.publicData.filing_date = data.getString(filingDateIndex);
                    caseObj.timeSpent = data.getString(timeSpendIndex);
                    caseObj.publicData.case_type = data.getString(caseTypeIndex);
                    caseObj.state = data.getString(stateIndex);
                    caseObj.stateFullName = data.getString(stateFullNameIndex);
                    // add to the list
                    caseArrayList.add(caseObj);
                } while (data.moveToNext());
                // update the change in adapter
                mOpenedCasesListAdapter.addData(caseArrayList);
            } else {
                // Reached when the cursor is empty or has no first row; the message replaces the
                // list and offers no retry.
                showErrorMessage(getString(R.string.no_closed_case), false);
            }
        }
    }

    private void initViews(View view) {
        mNoDataLay = view.findViewById(R.id.nodata_lay);
        mRetryButton = (Button) view.findViewById(R.id.nodata_retry);
        mNoDataTextView = (TextView) view.findViewById(R.id.no_data_tv);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.case_swipe_refresh_layout);
        // Pull-to-refresh gestures come back to onRefresh on this fragment.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mOpenedCasesRecyclerView = (RecyclerView) view.findViewById(R.id.case_recycler_view);
        mOpenedCasesRecyclerView.setHasFixedSize(true);
        mOpenedCasesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty and calls back into onItemClick with the tapped row's position.
        mOpenedCasesListAdapter = new OpenedCasesListAdapter(getActivity(), this);
        mOpenedCasesRecyclerView.setAdapter(mOpenedCasesListAdapter);
    }

    @Subscribe
    public void onEvent(CaseListResponseEvent caseListResponseEvent) {
        // A successful list response is only a signal here: the event's contents are ignored and
        // the local table is read again.
        getLoaderManager().restartLoader(APP_CLOSED_CASE_LOADER_ID, null, this);
    }

    @Subscribe
    public void onEvent(ErrorResponseEvent errorResponseEvent) {
        if (errorResponseEvent != null) {
            // Only errors tagged get_Cases are handled, and their message keeps the retry button
            // visible; errors of any other type are ignored here.
            if (errorResponseEvent.getErrorType().equals("get_Cases")) {
                showErrorMessage(getString(R.string.unable_case), true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState internetState) {
        // Only the DISCONNECTED state is handled; reconnection does nothing in this fragment.
        if (internetState == NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED) {
            // The offline message is shown only when the list is empty; a list that already has
            // rows stays visible.
            if (mOpenedCasesListAdapter != null && Utils.isEmptyList(mOpenedCasesListAdapter.getData())) {
                showErrorMessage(getString(R.string.no_internet), true);
            }
            // The spinner is stopped whether or not the message was shown, so a refresh that
            // cannot reach the network stops spinning.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Only starts a network load; the list changes later, when a CaseListResponseEvent
        // restarts the loader, or the spinner stops on an error or disconnect event.
        mHomeActivity.loadCases();
    }

    @Override
    public void onItemClick(int position) {
        // Passes the tapped case's local id and reference number to the details screen.
        Bundle bundle = new Bundle();
        // The position comes from getAdapterPosition; the adapter drops taps that land while a
        // layout is pending (NO_POSITION).
        bundle.putLong("case_id", mOpenedCasesListAdapter.getData().get(position).id);
        bundle.putString("ref_id", mOpenedCasesListAdapter.getData().get(position).refNo);
        CaseDetailsActivity.start(getActivity(), bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
    }

    private void showErrorMessage(String message, boolean showTryAgain) {
        // Swaps the list for the message panel; showTryAgain decides whether the retry button
        // appears.
        mNoDataTextView.setText(message);
        mOpenedCasesRecyclerView.setVisibility(View.GONE);

        mNoDataLay.setVisibility(View.VISIBLE);
        mRetryButton.setVisibility(showTryAgain ? View.VISIBLE : View.GONE);
    }

    private void hideErrorMessage(boolean showList) {
        mNoDataLay.setVisibility(View.GONE);
        // Passing false would hide both the panel and the list; the only caller passes true.
        mOpenedCasesRecyclerView.setVisibility(showList ? View.VISIBLE : View.GONE);
    }
}

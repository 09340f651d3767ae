/*
 * Shows recent call-log entries in a list and, when the hosting activity is in contact-selection
 * mode, turns a tapped entry into a contact handed back to that activity. onCreateView inflates
 * the layout and sets up the RecyclerView. onActivityCreated starts a CursorLoader over the call
 * log, and onLoadFinished wraps the returned cursor in a new adapter, passing the activity's
 * rejected-call list when it is non-empty. Row taps come back through the adapter's listener into
 * onItemClick(int), which reads the name and number at that cursor position. The fragment
 * registers with the application bus in onCreate and unregisters in onDestroy.
 */
package com.obdetia.android.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.ValidationUtils;

public class RecentCallsFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener
        ,RecentCallsListAdapter.OnRecentCallItemClickListener{

    private RecyclerView mContactsListRecyclerView;
    private RecentCallsListAdapter mAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loader starts once the activity exists because onCreateLoader passes getActivity()
        // to the CursorLoader; this fragment receives all three loader callbacks.
        getLoaderManager().initLoader(RecentCallsQuery.QUERY_ID, null, this);
    }


    private void initViews(View view) {
        mContactsListRecyclerView = view.findViewById(R.id.task_recycler_view);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full layout pass on item changes.
        mContactsListRecyclerView.setHasFixedSize(true);
        mContactsListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(getActivity(),
                RecentCallsQuery.CONTENT_URI,
                RecentCallsQuery.PROJECTION,
                RecentCallsQuery.SELECTION,
                null,
                RecentCallsQuery.SORT_ORDER);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // QUERY_ID is the only loader id this fragment starts, so any other id is ignored.
        if (loader.getId() == RecentCallsQuery.QUERY_ID) {
            // The rejected list is read from a static field on ContactsActivity each time a load
            // finishes, so later changes to it show up only on the next load. When
            // Utils.isEmptyList reports it empty, the adapter is built without it and no row gets
            // the rejected label.
            if (!Utils.isEmptyList(ContactsActivity.rejectedCallList)) {
                mAdapter = new RecentCallsListAdapter(getActivity(), data,
                        ContactsActivity.rejectedCallList,RecentCallsFragment.this);
            }
            else {
                mAdapter = new RecentCallsListAdapter(getActivity(), data,RecentCallsFragment.this);
            }
            // A fresh adapter replaces the previous one on every finished load instead of swapping
            // its cursor.
            mContactsListRecyclerView.setAdapter(mAdapter);
        }
    }


    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public interface RecentCallsQuery {

        /**
         * The cutoff comes from a method call, so it is not a compile-time constant and is
         * evaluated once when this interface is initialized; only rows with DATE strictly after
         * that value load.
         */
        @SuppressLint("InlinedApi")
        final static String SELECTION = CallLog.Calls.DATE + " > " + TimeUtils.getCallLogTillDate();

        final static Uri CONTENT_URI = CallLog.Calls.CONTENT_URI;

        @SuppressLint("InlinedApi")
        final static String SORT_ORDER = CallLog.Calls.DATE + " DESC";

        /**
         * Matched against loader.getId() in onLoadFinished.
         */
        final static int QUERY_ID = 2;


        /**
         * The adapter and onItemClick look up these columns by name, so dropping one makes
         * getColumnIndex return -1 for it.
         */
        @SuppressLint("InlinedApi")
        final static String[] PROJECTION = {
                CallLog.Calls.TYPE,
                CallLog.Calls.DATE,
                CallLog.Calls.NUMBER,
                CallLog.Calls.CACHED_NAME,
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private ContactsActivity mActivity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must be a ContactsActivity; any other host makes this cast throw a
        // ClassCastException at attach time.
        mActivity = (ContactsActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ObdeTiaApplication.getBus().register(this);
    }

    @Override
    public void onItemClick(int position) {
        Cursor mCursor = mAdapter.getCursor();
        // The position comes from getAdapterPosition, which can be -1 while a layout is pending;
        // moveToPosition returns false for any out-of-range value, and the tap is dropped.
        if (!mCursor.moveToPosition(position)) {
            return;
        }
        String name = mCursor.getString(mCursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
        String number = mCursor.getString(mCursor.getColumnIndex(CallLog.Calls.NUMBER));
        ValidationUtils validationUtils = new ValidationUtils();

        // A number that fails validation is dropped when shorter than 10 characters, for example a
        // 7-digit number; otherwise it is replaced by getProperMobileNumber's result.
        if (!validationUtils.isValidMobileNumber(number)) {
            if (number.length() < 10) {
                return;
            }
            number = validationUtils.getProperMobileNumber(number);
        }
        // The contact is passed on only when the activity is attached and in selection mode;
        // otherwise a tap has no effect.
        if (mActivity!=null && mActivity.mIsSelectContact) {
            ContactEntity entity = new ContactEntity();
            entity.mMobile = number;
            entity.mName = name;
            mActivity.onContact(entity);
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
    }
}

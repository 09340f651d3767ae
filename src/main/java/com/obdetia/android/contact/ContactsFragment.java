/*
 * Lists the device's phone-number contacts in a RecyclerView, loaded with a CursorLoader from the
 * Contacts Provider and optionally narrowed by a search term. onActivityCreated starts the loader
 * and onCreateLoader picks the plain or filter URI from mSearchTerm. onLoadFinished builds a new
 * adapter for each result and, when ContactsActivity.fromContact is set, scrolls to a row found by
 * name. Taps and checks read name, number and contact id from the adapter's cursor at the given
 * position and pass them to whichever host activity attached, while static fields on
 * ContactsActivity steer reloading, the adapter mode and the team-size limit.
 */
package com.obdetia.android.contact;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obdetia.android.BaseFragment;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.task.TaskFragmentController;
import com.obdetia.android.team.MyTeamActivity;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.ValidationUtils;
import com.obdetia.android.util.views.AlertDialogPlus;
import com.obdetia.android.util.views.AutoCompleteTextViewPlus;

import javax.inject.Inject;

public class ContactsFragment extends BaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener, ContactListAdapter.OnContactItemClickListener {
    private ContactsActivity mContactActivity;
    private RecyclerView mContactsListRecyclerView;
    private ContactListAdapter mAdapter;
    /**
     * Set only by showTagPicker; onItemClick(AdapterView, ...) writes the chosen tag into it.
     */
    private AutoCompleteTextViewPlus mTagEt;
    private ContactsTagAutoCompleteAdapter mTagAutoCompleteAdapter;
    /**
     * Null or empty means no filter; only searchQuery changes it, and the next onCreateLoader
     * reads it.
     */
    private String mSearchTerm;
    private MyTeamActivity mMyTeamActivity;

    @Inject
    TaskFragmentController mTaskFragmentController;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only one host field is set; with MyTeamActivity as host, mContactActivity stays null and
        // the item check handler below needs it.
        if (context instanceof ContactsActivity) {
            mContactActivity = (ContactsActivity) context;
        } else if (context instanceof MyTeamActivity){
            mMyTeamActivity = (MyTeamActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the fragment is on the application bus
        // for its whole created lifetime.
        ObdeTiaApplication.getBus().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contact, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses a loader that already has this id, for instance after a configuration
        // change, and calls onCreateLoader only when none exists.
        getLoaderManager().initLoader(ContactsQuery.QUERY_ID, null, this);
    }

    private void initViews(View rootView) {
        mContactsListRecyclerView = (RecyclerView) rootView.findViewById(R.id.task_recycler_view);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mContactsListRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mContactsListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.task_recycler_view:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
    }

    @Override
    public void onItemClick(int position) {
        // Progress is shown first, so each early return below has to hide it again.
        showProgress();

        Cursor cursor = mAdapter.getCursor();
        if (!cursor.moveToPosition(position)) {
            hideProgress();
            return;
        }

        // Columns are looked up by name; data1 is the column behind Phone.NUMBER and contact_id
        // the one behind Phone.CONTACT_ID, both requested in ContactsQuery.PROJECTION.
        final String name = cursor.getString(cursor.getColumnIndex("display_name"));
        String number = cursor.getString(cursor.getColumnIndex("data1"));
        final long contactId = cursor.getLong(cursor.getColumnIndex("contact_id"));

        ValidationUtils validationUtils = new ValidationUtils();
        // A valid number is kept as read; an invalid one shorter than 10 characters is refused,
        // and a longer invalid one is rewritten by getProperMobileNumber. For example, a
        // 9-character invalid entry shows the snackbar, while a 12-character invalid one is passed
        // on in its rewritten form.
        if(validationUtils.isValidMobileNumber(number)){}
        else if(number.length()<10){
            showSnackBar("Invalid Mobile Number", 3000);
            hideProgress();
            return;
        }
        else {
            number = validationUtils.getProperMobileNumber(number);
        }

        // A picking ContactsActivity or MyTeamActivity takes the contact (onContact); otherwise
        // its details open. The progress is hidden when this screen starts again.
        if (mContactActivity != null) {
            if(mContactActivity.mIsSelectContact){
                ContactEntity contactEntity = new ContactEntity();
                contactEntity.mMobile = number;
                contactEntity.mName = name;

                mContactActivity.onContact(contactEntity);

            } else {
                // open contact details
                Intent contactIntent = new Intent(Intent.ACTION_VIEW);
                contactIntent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactId)));
                mContactActivity.startActivity(contactIntent);
            }
        } else if (mMyTeamActivity != null) {
            ContactEntity contactEntity = new ContactEntity();
            contactEntity.mMobile = number;
            contactEntity.mName = name;

            mMyTeamActivity.onContact(contactEntity);
        }
    }

    @Override
    public void onItemChecked(int position, boolean checked) {
        Cursor cursor = mAdapter.getCursor();
        if (!cursor.moveToPosition(position)) {
            return;
        }

        String name = cursor.getString(cursor.getColumnIndex("display_name"));
        String number = cursor.getString(cursor.getColumnIndex("data1"));
        final long contactId = cursor.getLong(cursor.getColumnIndex("contact_id"));
        // An empty display name reaches the host as the unknown label; the number is passed on
        // without the validation used for taps.
        if(Utils.isEmptyString(name)){
            name = getString(R.string.unknown_label);
        }

        // The adapter's temporary selection is updated before the limit check, so it records the
        // check even when the limit refuses it below.
        mAdapter.updateTempSelectedNumber(number, checked);

        // Only checking is limited; unchecking always reaches the host. With teamSize 5 and five
        // members already added, a new check shows the snackbar and stops, while an uncheck still
        // goes through.
        if(ContactsActivity.teamSize <= mContactActivity.addedTeamSize() && checked){
            showSnackBar("Team size limite exceed.", 2000);
            return;
        }

        mContactActivity.addOrRemoveNameAndNumber(name, number, checked);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the progress shown by onItemClick once this screen starts again after the details
        // or picker screen.
        hideProgress();

        // fromContact forces a fresh load so that onLoadFinished can scroll to the target row and
        // then clear the flag.
        if(ContactsActivity.fromContact){
            getLoaderManager().restartLoader(ContactsQuery.QUERY_ID, null, this);
        }

    }

    /**
     * Builds an add-tag dialog for the contact at position, with the tag suggestions from
     * ContactsTagAutoCompleteAdapter in mTagEt. Choosing a suggestion goes through
     * onItemClick(AdapterView, ...), and neither button has an action of its own.
     */
    private void showTagPicker(int position) {
        mTagAutoCompleteAdapter = new ContactsTagAutoCompleteAdapter(getActivity(), R.layout.item_gender);

        Cursor cursor = mAdapter.getCursor();
        cursor.moveToPosition(position);

        final String name = cursor.getString(cursor.getColumnIndex("display_name"));
        View view = getLayoutInflater(null).inflate(R.layout.dialog_contacts_addtag, null, false);
        String title = String.format(getResources().getString(R.string.add_tag_as_label), name);
        TextView titleTv = (TextView) view.findViewById(R.id.tag_title);
        mTagEt = (AutoCompleteTextViewPlus) view.findViewById(R.id.tag_et);

        titleTv.setText(title);
        mTagEt.setAdapter(mTagAutoCompleteAdapter);
        mTagEt.setOnItemClickListener(this);

        AlertDialogPlus.Builder builder = new AlertDialogPlus.Builder(getActivity());
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.ok_label), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton(getString(R.string.cancel_label), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.create().show();
    }

    /**
     * Only ContactsQuery.QUERY_ID gets a loader; any other id returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {

        Uri baseUri;
        // Uri.encode turns the term into a single path segment, so "ann lee" is appended as
        // ann%20lee.
        if (!Utils.isEmptyString(mSearchTerm)) {
            // If there's a search string, filter the phone numbers by it
            baseUri = Uri.withAppendedPath(ContactsQuery.FILTER_URI, Uri.encode(mSearchTerm));
        } else {
            // If there's no search string, default to a list of phone numbers
            baseUri = ContactsQuery.CONTENT_URI;
        }

        switch (i) {
            case ContactsQuery.QUERY_ID:
                // SELECTION has no placeholders, so no selection arguments are passed; rows come
                // back sorted by display name.
                return new CursorLoader(
                        getActivity(),
                        baseUri,
                        ContactsQuery.PROJECTION,
                        ContactsQuery.SELECTION,
                        null,
                        ContactsQuery.SORT_ORDER);
            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // Each finished load replaces the adapter. The scroll target is the first row whose
        // display name equals the name on the last row of the full Contacts table in its default
        // order.
        switch (loader.getId()) {
            case ContactsQuery.QUERY_ID:
                ContentResolver contentResolver = getActivity().getContentResolver();

                // This second query reads all contacts only to find the last row's name; the
                // cursor is closed once that name is read.
                Cursor contactCurosr = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                if (contactCurosr != null) {
                    // An empty phone book has no last name to scroll to.
                    String name = contactCurosr.moveToLast()
                            ? contactCurosr.getString(contactCurosr.getColumnIndex("display_name")) : null;
                    contactCurosr.close();
                    cursor.moveToFirst();
                    String rowName;
                    // index counts the rows passed before the match. For rows Ann, Bob, Cy and
                    // target Bob it stops at 1; with no match, or a null target, it ends at the
                    // row count.
                    int index = 0;
                    for (int i = 0; i < cursor.getCount(); i++) {
                        rowName = cursor.getString(cursor.getColumnIndex("display_name"));
                        if (rowName.equals(name)) {
                            break;
                        }
                        index++;
                        cursor.moveToNext();
                    }
                    // mIsSelectForTeam picks the checkable adapter limited by teamSize; otherwise
                    // the plain tap adapter is used.
                    if(ContactsActivity.mIsSelectForTeam) {
                        mAdapter = new ContactListAdapter(cursor, this, true, ContactsActivity.teamSize);
                    } else {
                        mAdapter = new ContactListAdapter(cursor, this);
                    }
                    mContactsListRecyclerView.setAdapter(mAdapter);
                    // The flag is cleared here, so only the load that follows its setting scrolls
                    // to index.
                    if (ContactsActivity.fromContact) {
                        mContactsListRecyclerView.scrollToPosition(index);
                        ContactsActivity.fromContact = false;
                    }
                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        switch (loader.getId()) {
            case ContactsQuery.QUERY_ID:
                // When the loader is being reset, clear the cursor from the adapter. This allows the
                // cursor resources to be freed.
                mAdapter.swapCursor(null);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long row_id) {
        mTagEt.setText(mTagAutoCompleteAdapter.getItem(position).getName());
    }

    /**
     * Constants for the phone-number loader. The click handlers and onLoadFinished read
     * display_name, data1 and contact_id by name, so those columns must stay in PROJECTION.
     */
    public interface ContactsQuery {

        // An identifier for the loader
        int QUERY_ID = 1;

        // A content URI for the Contacts Provider
        Uri CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        // A content URI for the Contacts Provider that matches search queries
        Uri FILTER_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI;

        Uri EMAIL_URI = ContactsContract.CommonDataKinds.Email.CONTENT_URI;

        // The content provider projection for the query.
        @SuppressLint("InlinedApi")
        final static String[] PROJECTION = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        };

        int ID = 0;
        int LOOKUP_KEY = 1;
        int DISPLAY_NAME = 2;

        int SORT_KEY = 4;

        @SuppressLint("InlinedApi")
        String SORT_ORDER = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;

        // Restricts results to contacts that have a display name and are linked to visible groups
        @SuppressLint("InlinedApi")
        String SELECTION =
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME +
                                "<>''" + " AND " + ContactsContract.CommonDataKinds.Phone.IN_VISIBLE_GROUP + "=1";
    }

    /**
     * restartLoader drops the current loader and calls onCreateLoader again so the new term is
     * used, whereas initLoader would keep the old results; a null or empty term brings back the
     * full list.
     */
    public void searchQuery(String term){
        mSearchTerm = term;
        getLoaderManager().restartLoader(ContactsQuery.QUERY_ID, null, ContactsFragment.this);
    }
}

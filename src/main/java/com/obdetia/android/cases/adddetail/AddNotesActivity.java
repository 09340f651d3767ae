/*
 * Collects a free-text note for one case and saves it as a NotesEntity linked to that case through
 * CaseDetailViewModel. The case id comes as an extra. A history id extra, whose key comes from
 * AddHearingActivity, makes a CursorLoader prefill the text from the matching 'note' row, and a
 * 'data' extra prefills it with scanned text. The screen closes when the insert-id LiveData posts
 * a non-null id, which goes back under EXTRA_LOCAL_ID, or when an AddDetailEvent arrives on the
 * bus; errors and disconnects arrive as bus events and are shown in toasts.
 */
package com.obdetia.android.cases.adddetail;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.EditText;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.cases.ViewModel.CaseDetailViewModel;
import com.obdetia.android.cases.database.Entity.NotesEntity;
import com.obdetia.android.database.contract.CaseHistoryContract;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.cases.AddDetailEvent;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.ValidationUtils;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Lets the user add a note to the selected case
 */

public class AddNotesActivity extends BaseAppCompatActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    public static final String EXTRA_CASE_ID = "case_id";
    public static final String EXTRA_LOCAL_ID = "local_id";
    public static final int REQUEST_CODE = 73;
    private long mHistoryId;
    private long mCaseId;
    private EditText mDescriptionTv;
    /**
     * onCreate fills this from the 'data' extra after initViews, so while initViews runs it is
     * still the empty default.
     */
    private String scanResult = "";
    @Inject
    AddDetailsController mController;
    private CaseDetailViewModel caseDetailViewModel;

    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, AddNotesActivity.class);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, AddNotesActivity.class);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The Context overload lets callers that are not activities open the screen; no result can be
     * requested this way.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AddNotesActivity.class);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_notes);
        ObdeTiaApplication.getBus().register(this);
        ObdeTiaApplication.getAppComponent().inject(this);
        mController.injectDependencies(this);
        initViews();
        mCaseId = getIntent().getLongExtra(EXTRA_CASE_ID, 0);
        // Uses AddHearingActivity's key and loader id, so callers pass the same extras to both
        // screens.
        if (getIntent().hasExtra(AddHearingActivity.EXTRA_HISTORY_ID)) {
            mHistoryId = getIntent().getExtras().getLong(AddHearingActivity.EXTRA_HISTORY_ID);
            LoaderManager loaderManager = getSupportLoaderManager();
            loaderManager.initLoader(AddHearingActivity.APP_CASE_HISTORY_ITEM_LOADER_ID, null, this);
        }

        // When both the history loader and the 'data' extra supply text, the loader's result
        // arrives later through onLoadFinished and replaces this text.
        if (null != getIntent() && null != getIntent().getExtras()) {
            scanResult = getIntent().getExtras().getString("data");
            // the scanned text is only known here, after the views were set up
            if (!Utils.isEmptyString(scanResult)) {
                mDescriptionTv.setText(scanResult);
            }
        }
    }

    /**
     * Init all views over here
     */
    private void initViews() {
        mDescriptionTv = (EditText) findViewById(R.id.description_et);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);

        caseDetailViewModel = ViewModelProviders.of(this).get(CaseDetailViewModel.class);
        caseDetailViewModel.getInsertRecordId().observe(this, insertRecordObserver);
        if (!Utils.isEmptyString(scanResult)) {
            mDescriptionTv.setText(scanResult);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.save_btn:
                ValidationUtils utils = new ValidationUtils();
                View focusView = null;
                // Failed validation keeps the form open with focus on the note.
                if (!utils.isValidField(mDescriptionTv, 2, getString(R.string.case_error_location))) {
                    focusView = mDescriptionTv;
                }
                if (null != focusView) {
                    focusView.requestFocus();
                } else {
                    hideKeyboard();
                    // The progress indicator stays until insertRecordObserver finishes the
                    // activity or a bus event hides it.
                    showProgress();
                    NotesEntity notesEntity = new NotesEntity();
                    notesEntity.setNote(mDescriptionTv.getText().toString());
                    notesEntity.setLinkableId(mCaseId);
                    notesEntity.setNotesId(mHistoryId);
                    // Notes are linked by an id plus a type string; here that is the case id with
                    // type CASE.
                    notesEntity.setLinkedType("CASE");
                    notesEntity.setSyncPending(true);
                    caseDetailViewModel.addNotes(notesEntity);
                }
                break;
        }
    }

    @Subscribe
    public void onEvent(AddDetailEvent addDetailEvent) {
        hideProgress();
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe
    public void onEvent(ErrorResponseEvent errorResponseEvent) {
        // Only errors of type 'add_notes' belong to this screen.
        if (errorResponseEvent.getErrorType().equals("add_notes")) {
            hideProgress();
            showToast(getString(R.string.unable_add_notes));
        }
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState networkState) {
        if (NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED == networkState) {
            hideProgress();
            showToast(getString(R.string.no_internet));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Only one loader is started here, so the id goes unchecked; the selection matches the row
        // by case id, history id and type 'note'.
        String where = "case_id=" + mCaseId + " AND " +
                "case_history_id=" + mHistoryId + " AND " +
                "type='note'";
        return new CursorLoader(this, CaseHistoryContract.CONTENT_URI, CaseHistoryContract.ColumnNames.FULL_COLUMN_NAMES, where, null, null);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        switch (loader.getId()) {
            case AddHearingActivity.APP_CASE_HISTORY_ITEM_LOADER_ID:
                break;
            default:
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == AddHearingActivity.APP_CASE_HISTORY_ITEM_LOADER_ID) {
            if (!CursorUtils.isCursorEmpty(cursor)) {
                if (cursor.moveToFirst()) {
                    // Only the note column is read, and it goes into the description field.
                    int columnNote = cursor.getColumnIndex("note");
                    mDescriptionTv.setText(cursor.getString(columnNote));
                }
            }
        }
    }

    /**
     * Ignores null. A non-null inserted id goes back under EXTRA_LOCAL_ID with RESULT_OK, and then
     * the screen closes.
     */
    Observer<Long> insertRecordObserver = new Observer<Long>() {
        @Override
        public void onChanged(@Nullable Long id) {
            if (null != id) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_LOCAL_ID, id);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };
}

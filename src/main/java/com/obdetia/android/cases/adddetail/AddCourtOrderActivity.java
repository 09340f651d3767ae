/*
 * Builds a form screen that adds a court order to a case or, when a history id arrives in the
 * extras, edits an existing one. onCreate reads the ids and, in edit mode, starts a CursorLoader
 * whose onLoadFinished fills the name, description, date and attachment grid from the local
 * case-history row. The user picks a date through the dialog callback onDateSet and adds images
 * through onActivityResult, or drops them through onRemoveAttachmentClick. Save validates and
 * hands everything to the injected AddDetailsController. The result comes back on the event bus as
 * an AddDetailEvent or an error, which ends the progress state.
 */
package com.obdetia.android.cases.adddetail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.database.contract.CaseHistoryContract;
import com.obdetia.android.dialog.DatePickerDialogFragment;
import com.obdetia.android.gallery.picker.GalleryActivity;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.cases.AddDetailEvent;
import com.obdetia.android.network.event.cases.CaseHistoryResponseEvent;
import com.obdetia.android.task.TaskAttachmentAdapter;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.ValidationUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

/**
 * Acts as its own listener for clicks, date picks, attachment removal and loader callbacks, so all
 * state lives in the fields below.
 */
public class AddCourtOrderActivity extends BaseAppCompatActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener, TaskAttachmentAdapter.OnAttachmentItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    // Request code used when this activity is started for a result.
    public final static int REQUEST_CODE = 77;

    // Extra variables for intent.
    public static final String EXTRA_CASE_ID = "case_id";
    public static final String EXTRA_LOCAL_ID = "local_id";

    // controller inject.
    @Inject AddDetailsController mController;

    // UI components
    private EditText mNameTv;
    private EditText mDescriptionTv;
    private EditText mDateTv;
    /**
     * Holds every URI shown in the grid, both links loaded from an existing record and newly
     * picked images.
     */
    private TaskAttachmentAdapter mTaskAttachmentAdapter;

    // variable for adding detail.
    private long mCaseId, mHistoryId;

    // array list for attachment management.
    private ArrayList<Long> mRemoveList = new ArrayList<>();
    /**
     * Only images picked in this session are added here, so only these go to the controller as new
     * attachments; loaded links appear in the adapter alone.
     */
    private ArrayList<Uri> mUriArrayList = new ArrayList<>();
    /**
     * Stays null until the loader delivers a row, and also when the stored attachments JSON parses
     * to null.
     */
    private ArrayList<CaseHistoryResponseEvent.Attachment> mAttachmentArrayList;

    /**
     * Any bundle passed must carry EXTRA_CASE_ID; without it, or without a bundle, onCreate reads
     * the case id as 0.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, AddCourtOrderActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Same as start, but the caller receives REQUEST_CODE back and gets RESULT_OK after a
     * successful save.
     */
    public static void startForResult(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, AddCourtOrderActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_court_order);

        // register event bus.
        ObdeTiaApplication.getBus().register(this);

        // inject dependencies.
        ObdeTiaApplication.getAppComponent().inject(this);
        // The controller is only usable after the component injection on the line above has set
        // mController.
        mController.injectDependencies(this);

        // initialize views.
        initViews();

        // A missing case id reads as 0, and so does a missing extras bundle.
        mCaseId = getIntent().getLongExtra(EXTRA_CASE_ID, 0);
        // The presence of this key switches the screen to edit mode, because mHistoryId stays 0
        // otherwise and save tests mHistoryId > 0.
        if (getIntent().hasExtra("history_id")) {
            mHistoryId = getIntent().getExtras().getLong("history_id");

            // start loader for local data.
            getSupportLoaderManager().initLoader(AddHearingActivity.APP_CASE_HISTORY_ITEM_LOADER_ID, null, this);
        }
    }

    private void initViews() {
        mNameTv = (EditText) findViewById(R.id.name_et);
        mDescriptionTv = (EditText) findViewById(R.id.description_et);
        mDateTv = (EditText) findViewById(R.id.date_et);
        mDateTv.setOnClickListener(this);

        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        findViewById(R.id.add_attachment).setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.attachment_rv);
        // The grid shows attachments three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mTaskAttachmentAdapter = new TaskAttachmentAdapter(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mTaskAttachmentAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.date_et:
                DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                Bundle bundle = new Bundle();
                datePickerDialogFragment.setArguments(bundle);
                datePickerDialogFragment.show(getSupportFragmentManager(), getString(R.string.select_date_label));
                break;
            case R.id.save_btn:
                // Both fields are checked so each gets its own validation, but focus goes to the
                // first failure, with the name field taking precedence over the description.
                ValidationUtils validationUtils = new ValidationUtils();
                View focusView = null;
                boolean cancel = false;

                if (!validationUtils.isValidField(mNameTv, 2, getString(R.string.error_name))) {
                    focusView = mNameTv;
                    cancel = true;
                }

                if (!validationUtils.isValidField(mDescriptionTv, 2, getString(R.string.case_error_description))) {
                    if (!cancel) {
                        focusView = mDescriptionTv;
                        cancel = true;
                    }
                }

                // focusView is always set when cancel is true, so requestFocus cannot hit null.
                if (cancel) {
                    focusView.requestFocus();
                } else {
                    hideKeyboard();
                    showProgress();
                    // Edit mode also sends mRemoveList so the controller can delete stored
                    // attachments the user dropped; add mode has no stored attachments to remove.
                    if (mHistoryId > 0) {
                        mController.editCourtOrder(this, mNameTv.getText().toString(), mDescriptionTv.getText().toString(), TimeUtils.composePostDate(mDateTv.getText().toString()),
                                mCaseId, mHistoryId, mUriArrayList, mRemoveList);
                    } else {
                        mController.addCourtOrder(this, mNameTv.getText().toString(), mDescriptionTv.getText().toString(),
                                TimeUtils.composePostDate(mDateTv.getText().toString()), mCaseId, mUriArrayList);
                    }
                }
                break;
            case R.id.add_attachment:
                GalleryActivity.startForResult(this, null);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(AddDetailEvent addDetailEvent) {
        // Hide progress bar.
        hideProgress();
        // Any AddDetailEvent on the bus closes this screen with RESULT_OK, which startForResult
        // callers see.
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe
    public void onEvent(ErrorResponseEvent errorResponseEvent) {
        // Only errors tagged "add_evidence" stop the progress here; other error types are left to
        // other subscribers and the progress stays up.
        if (errorResponseEvent.getErrorType().equals("add_evidence")) {
            // hide progress.
            hideProgress();
            showToast(getString(R.string.unable_add_evidence));
        }
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState connectivityState) {
        // Only a disconnect is handled, so a pending save stops showing progress rather than
        // waiting.
        if (NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED == connectivityState) {
            hideProgress();
            showToast(getString(R.string.no_internet));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregister event bus.
        ObdeTiaApplication.getBus().unregister(this);
    }

    /**
     * DatePicker months are zero-based, hence the pre-increment: picking March gives month 2,
     * which displays as 3. onLoadFinished passes null for datePicker, so this method must not use
     * it.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // set displayed date.
        mDateTv.setText(TimeUtils.composeDateDisplay(year, ++month, day));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only gallery-picker results with non-null data are taken as a picked image.
        if (resultCode == RESULT_OK && requestCode == GalleryActivity.REQUEST_CODE && data != null) {
            // if the user selected image from gallery, then add it to attachment array list.
            Uri uri = data.getData();
            mTaskAttachmentAdapter.addUri(uri);
            mUriArrayList.add(uri);
        }
    }

    @Override
    public void onRemoveAttachmentClick(int position) {
        // An existing attachment is identified by matching the grid URI string to its stored link;
        // every match queues that id for deletion on save.
        if (mHistoryId > 0 && mAttachmentArrayList != null) {
            String link = mTaskAttachmentAdapter.getData().get(position).toString();
            for (CaseHistoryResponseEvent.Attachment attachment : mAttachmentArrayList) {
                if (attachment.link.equals(link)) {
                    mRemoveList.add(attachment.id);
                }
            }
        }
        // The item is read before it is removed from the adapter data. For a loaded link this
        // removal finds nothing, since such links were never in mUriArrayList.
        mUriArrayList.remove(mTaskAttachmentAdapter.getData().get(position));
        mTaskAttachmentAdapter.getData().remove(position);
        mTaskAttachmentAdapter.notifyItemRemoved(position);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The ids are longs, so concatenating them into the selection gives a plain numeric
        // filter; only rows of type court_order match.
        String selection = "case_id=" + mCaseId + " AND case_history_id=" + mHistoryId + " AND type='court_order'";

        return new CursorLoader(this, CaseHistoryContract.CONTENT_URI, CaseHistoryContract.ColumnNames.FULL_COLUMN_NAMES, selection, null, null);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // No cursor is kept in a field, so there is nothing to release on reset.
        loader.getId();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The id matches the one passed to initLoader in onCreate, which is only called in edit
        // mode.
        if (loader.getId() == AddHearingActivity.APP_CASE_HISTORY_ITEM_LOADER_ID) {
            if (!CursorUtils.isCursorEmpty(data) && data.moveToFirst()) {
                // try to fill data.
                int caseHistoryDateIndex = data.getColumnIndex("date");
                int caseHistoryTitleIndex = data.getColumnIndex("title");
                int caseHistoryDescriptionIndex = data.getColumnIndex("description");
                int caseHistoryAttachmentIndex =  data.getColumnIndex("attachments");

                // The attachments column holds a JSON array that Gson maps to Attachment objects
                // carrying a link and an id.
                mAttachmentArrayList = new Gson().fromJson(data.getString(caseHistoryAttachmentIndex), new TypeToken<ArrayList<CaseHistoryResponseEvent.Attachment>>() {}.getType());

                // Loaded links are shown in the grid but not added to mUriArrayList, so saving
                // does not upload them again.
                if (!Utils.isEmptyList(mAttachmentArrayList)) {
                    for (CaseHistoryResponseEvent.Attachment attachment : mAttachmentArrayList) {
                        mTaskAttachmentAdapter.addUri(Uri.parse(attachment.link));
                    }
                }

                mNameTv.setText(data.getString(caseHistoryTitleIndex));
                mDescriptionTv.setText(data.getString(caseHistoryDescriptionIndex));

                // The stored date string is parsed to a Date so it can be fed through the same
                // display path as a user pick.
                Date date = TimeUtils.parseUtcToDateYYYYMMDDWithoutMilliSecond(data.getString(caseHistoryDateIndex));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH is also zero-based, so reusing onDateSet gives the correct +1: a
                // stored July date has month 6 and displays as 7.
                onDateSet(null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            }
        }
    }
}

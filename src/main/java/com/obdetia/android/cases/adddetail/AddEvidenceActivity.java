/*
 * Screen for creating or editing one piece of case evidence: a name, a description, a date and a
 * grid of attachment URIs. When the launching intent carries history_id, a CursorLoader reads the
 * matching stored row and fills the fields and the attachment grid; otherwise the form starts
 * blank. Saving validates the text fields and hands everything to AddDetailsController, calling
 * editEvidence when a history id is set and addEvidence otherwise. The screen then waits on the
 * Otto bus for AddDetailEvent or an add_evidence error before it closes or reports a problem.
 * Between the load and the save, mUriArrayList collects newly picked attachments and mRemoveList
 * collects removed ones.
 */
package com.obdetia.android.cases.adddetail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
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
import com.obdetia.android.cases.ViewModel.CaseDetailViewModel;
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

public class AddEvidenceActivity extends BaseAppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TaskAttachmentAdapter.OnAttachmentItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    public static final String EXTRA_CASE_ID = "case_id";
    public static final String EXTRA_LOCAL_ID = "local_id";

    /**
     * Request code used by startForResult, so the caller can recognise this screen's result in its
     * own onActivityResult.
     */
    public static final int REQUEST_CODE = 75;

    /**
     * Id of the stored history row being edited. It stays 0 for a new entry, and every add-or-edit
     * branch tests it with > 0.
     */
    private long mHistoryId;

    /**
     * Case the evidence belongs to. It is read from the case_id extra and used both in the loader
     * query and in the save call.
     */
    private long mCaseId;

    @Inject
    AddDetailsController mController;

    private EditText mNameTv;

    private EditText mDescriptionTv;

    private EditText mDateTv;

    private TaskAttachmentAdapter mTaskAttachmentAdapter;

    private CaseDetailViewModel caseDetailViewModel;

    /**
     * Attachments already stored on the row being edited, decoded from JSON in onLoadFinished. It
     * stays null until a row has loaded, which is how onRemoveAttachmentClick knows there is
     * nothing to match against.
     */
    private ArrayList<CaseHistoryResponseEvent.Attachment> mAttachmentArrayList;

    /**
     * Server ids of stored attachments the user removed. They are sent only with editEvidence.
     */
    private ArrayList<Long> mRemoveList = new ArrayList<>();

    /**
     * URIs picked from the gallery during this session. Loaded attachments appear in the adapter
     * but are never added here, so only new files go out on save.
     */
    private ArrayList<Uri> mUriArrayList = new ArrayList<>();


    Observer<Long> insertRecordObserver = new Observer<Long>() {
        @Override
        public void onChanged(@Nullable Long aLong) {
            if (aLong != null) {
                Intent returnInt = new Intent();
                returnInt.putExtra(AddEvidenceActivity.EXTRA_LOCAL_ID, aLong);
                setResult(Activity.RESULT_OK, returnInt);
                AddEvidenceActivity.this.finish();
            }
        }
    };

    /**
     * Copies the optional bundle into the intent. onCreate reads case_id from those extras, so
     * callers pass a bundle that holds it.
     */
    public static void start(Activity activity, @Nullable Bundle extraeBundle) {
        Intent intent = new Intent(activity, AddEvidenceActivity.class);
        if (extraeBundle != null) {
            intent.putExtras(extraeBundle);
        }
        activity.startActivity(intent);
    }

    /**
     * Works like start but launches with REQUEST_CODE, so a RESULT_OK from saving reaches the
     * caller's onActivityResult.
     */
    public static void startForResult(Activity activity, @Nullable Bundle extraeBundle) {
        Intent intent = new Intent(activity, AddEvidenceActivity.class);
        if (extraeBundle != null) {
            intent.putExtras(extraeBundle);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_evidence);

        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below get
        // events only while the activity exists.
        ObdeTiaApplication.getBus().register(this);
        // Injection fills mController, and the next line depends on it already being set.
        ObdeTiaApplication.getAppComponent().inject(this);
        mController.injectDependencies(this);

        // Views must be bound before the loader starts, because onLoadFinished writes into them.
        initViews();
        mCaseId = getIntent().getLongExtra(EXTRA_CASE_ID, 0);
        // The presence of history_id alone switches the screen into edit mode. The loader id is
        // the same id onLoadFinished checks before it uses the cursor.
        if (getIntent().hasExtra("history_id")) {
            mHistoryId = getIntent().getExtras().getLong("history_id");
            getSupportLoaderManager().initLoader(AddHearingActivity.APP_CASE_HISTORY_ITEM_LOADER_ID, null, this);
        }

    }

    private void initViews() {
        mNameTv = findViewById(R.id.name_et);
        mDescriptionTv = findViewById(R.id.description_et);
        mDateTv = findViewById(R.id.date_et);
        mDateTv.setOnClickListener(this);

        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        findViewById(R.id.add_attachment).setOnClickListener(this);

        RecyclerView attachmentRecyclerView = findViewById(R.id.attachment_rv);
        // Three-column grid of attachment thumbnails. Its adapter's data list is also changed
        // directly in onRemoveAttachmentClick.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mTaskAttachmentAdapter = new TaskAttachmentAdapter(this);
        attachmentRecyclerView.setHasFixedSize(true);
        attachmentRecyclerView.setLayoutManager(manager);
        attachmentRecyclerView.setAdapter(mTaskAttachmentAdapter);

        caseDetailViewModel = ViewModelProviders.of(this).get(CaseDetailViewModel.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;

            case R.id.date_et:
                DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                Bundle bundle = new Bundle();
                datePickerDialogFragment.setArguments(bundle);
                datePickerDialogFragment.show(getSupportFragmentManager(), getString(R.string.select_date_label));
                break;

            case R.id.add_attachment:
                GalleryActivity.startForResult(this, null);
                break;

            case R.id.save_btn:
                View focusView = null;
                ValidationUtils validator = new ValidationUtils();

                // Both fields are checked even when the name fails, but focusView keeps only the
                // first failing field. For example, an invalid name and an invalid description put
                // focus on the name.
                if (!validator.isValidField(mNameTv, 2, getString(R.string.error_name))) {
                    focusView = mNameTv;
                }
                if (!validator.isValidField(mDescriptionTv, 2, getString(R.string.case_error_description)) && focusView == null) {
                    focusView = mDescriptionTv;
                }

                if (focusView != null) {
                    focusView.requestFocus();
                    return;
                }

                // Progress stays visible until one of the bus handlers below hides it.
                hideKeyboard();
                showProgress();
                // mHistoryId alone decides between edit and add. Only editing passes mRemoveList,
                // so that stored attachments can be deleted.
                if (mHistoryId > 0) {
                    mController.editEvidence(this, mNameTv.getText().toString(), mDescriptionTv.getText().toString(),
                            TimeUtils.composePostDate(mDateTv.getText().toString()), mCaseId, mHistoryId, mUriArrayList, mRemoveList);
                } else {
                    mController.addEvidence(this, mNameTv.getText().toString(), mDescriptionTv.getText().toString(),
                            TimeUtils.composePostDate(mDateTv.getText().toString()), mCaseId, mUriArrayList);
                }

                break;
        }
    }

    @Subscribe
    public void onEvent(AddDetailEvent event) {
        hideProgress();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        // Error events are shared on the bus, so only those tagged add_evidence belong to this
        // screen.
        if (event.getErrorType().equals("add_evidence")) {
            hideProgress();
            showToast(getString(R.string.unable_add_evidence));
        }
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState event) {
        // Losing connectivity hides the progress indicator, so the user is not left waiting on a
        // spinner.
        if (NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED == event) {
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
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0, so 1 is added before display: month 0 is shown as 1.
        mDateTv.setText(TimeUtils.composeDateDisplay(year, (month + 1), dayOfMonth));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful gallery-picker result is taken as a picked attachment. Its URI
        // goes both to the grid and to mUriArrayList, so it is uploaded on save.
        if (resultCode == RESULT_OK && requestCode == GalleryActivity.REQUEST_CODE) {
            if (data != null) {
                Uri uri = data.getData();
                mTaskAttachmentAdapter.addUri(uri);
                mUriArrayList.add(uri);
            }
        }
    }

    @Override
    public void onRemoveAttachmentClick(int position) {
        // In edit mode, the string of the removed URI is compared with each stored attachment
        // link, and the id of every match is queued for deletion. A link that appears twice queues
        // both ids.
        if (mHistoryId > 0 && mAttachmentArrayList != null) {
            String link = mTaskAttachmentAdapter.getData().get(position).toString();
            for (CaseHistoryResponseEvent.Attachment attachment : mAttachmentArrayList) {
                if (attachment.link.equals(link)) {
                    mRemoveList.add(attachment.id);
                }
            }
        }
        // The item is read from the adapter before the adapter drops it. For a loaded link this
        // remove finds nothing, because such links are never put in mUriArrayList.
        mUriArrayList.remove(mTaskAttachmentAdapter.getData().get(position));
        mTaskAttachmentAdapter.getData().remove(position);
        // notifyItemRemoved updates only that one cell instead of rebinding the whole grid.
        mTaskAttachmentAdapter.notifyItemRemoved(position);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Builds a WHERE clause from the numeric ids, for example case_id=5 AND case_history_id=12
        // AND type='evidence', so that only the evidence row with this history id in this case is
        // read.
        StringBuilder selection = new StringBuilder();
        selection.append("case_id").append("=").append(mCaseId);
        selection.append(" AND ").append("case_history_id").append("=").append(mHistoryId);
        selection.append(" AND ").append("type").append("=\'").append("evidence").append("\'");
        return new CursorLoader(this, CaseHistoryContract.CONTENT_URI,
                CaseHistoryContract.ColumnNames.FULL_COLUMN_NAMES, selection.toString(), null, null);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        int id = loader.getId();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        int id = loader.getId();
        if (id == AddHearingActivity.APP_CASE_HISTORY_ITEM_LOADER_ID) {
            // Only the first row is used; an empty cursor leaves the form blank.
            if (!CursorUtils.isCursorEmpty(data) && data.moveToFirst()) {
                int columnDate = data.getColumnIndex("date");
                int columnName = data.getColumnIndex("title");
                int columnDescription = data.getColumnIndex("description");
                int columnAttachments = data.getColumnIndex("attachments");
                // The attachments column holds a JSON array, which Gson turns into Attachment
                // objects. Each link is then parsed into a URI for the grid.
                mAttachmentArrayList = new Gson().fromJson(data.getString(columnAttachments),
                        new TypeToken<ArrayList<CaseHistoryResponseEvent.Attachment>>() {
                        }.getType());
                if (!Utils.isEmptyList(mAttachmentArrayList)) {
                    for (CaseHistoryResponseEvent.Attachment attachment : mAttachmentArrayList) {
                        mTaskAttachmentAdapter.addUri(Uri.parse(attachment.link));
                    }
                }
                mNameTv.setText(data.getString(columnName));
                mDescriptionTv.setText(data.getString(columnDescription));
                Date date = TimeUtils.parseUtcToDateYYYYMMDDWithoutMilliSecond(data.getString(columnDate));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar months start at 0, as DatePicker's do, so reusing onDateSet formats the
                // stored date exactly as a user's pick would be formatted.
                onDateSet(null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }
        }
    }
}

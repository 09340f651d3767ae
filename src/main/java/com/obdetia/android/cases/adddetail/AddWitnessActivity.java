/*
 * Collects a witness's name, phone, description, date and image attachments for a case and sends
 * them through AddDetailsController, adding a new entry or editing an existing one. When the
 * launch extras carry history_id, the case-history item loader reads the stored witness row, fills
 * the fields and converts its JSON attachment list with Gson, showing each link in the adapter.
 * Three lists cooperate: mUriArrayList holds only URIs picked in this session,
 * mAttachmentArrayList holds the stored attachments, and mRemoveList collects ids of stored
 * attachments the user removes. mRemoveList is sent only when editing. The activity finishes with
 * RESULT_OK on an AddDetailEvent or when the view model's insert id emits.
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

public class AddWitnessActivity extends BaseAppCompatActivity implements View.OnClickListener, DatePickerDialog
        .OnDateSetListener, TaskAttachmentAdapter.OnAttachmentItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Assigned by the members injector inside getAppComponent().inject(this) in onCreate; it must
     * stay non-private for that direct assignment.
     */
    @Inject
    AddDetailsController mController;

    public static final String EXTRA_LOCAL_ID = "local_id";
    public final static String EXTRA_CASE_ID = "case_id";

    /**
     * Differs from AddSupportActActivity's 74, so a caller that launches both can tell their
     * results apart.
     */
    public static final int REQUEST_CODE = 76;

    private CaseDetailViewModel caseDetailViewModel;

    private EditText mNameTv;
    private EditText mDateTv;
    private EditText mPhoneTv;
    private EditText mDescriptionTv;
    private long mCaseId;
    /**
     * 0 unless history_id was supplied; the save handler treats any positive value as edit mode.
     */
    private long mHistoryId;

    /**
     * Ids of stored attachments the user removed while editing; only editWitness receives this
     * list.
     */
    private ArrayList<Long> mRemoveList = new ArrayList<>();

    private TaskAttachmentAdapter mTaskAttachmentAdapter;

    /**
     * URIs picked from the gallery in this session; loaded attachments appear in the adapter but
     * are never added here, so the controller receives only new files in this list.
     */
    private ArrayList<Uri> mUriArrayList = new ArrayList<>();
    /**
     * Null until the loader parses a stored row; onRemoveAttachmentClick checks it before matching
     * links.
     */
    private ArrayList<CaseHistoryResponseEvent.Attachment> mAttachmentArrayList;
    public static void start(Activity context, Bundle bundle) {
        Intent intent = new Intent(context, AddWitnessActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startForResult(Activity context, Bundle bundle) {
        Intent intent = new Intent(context, AddWitnessActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_witness);
        ObdeTiaApplication.getBus().register(this);
        ObdeTiaApplication.getAppComponent().inject(this);
        mController.injectDependencies(this);
        initViews();
        // getLongExtra gives 0 when case_id is missing, including when the intent has no extras
        // bundle at all.
        mCaseId = getIntent().getLongExtra(EXTRA_CASE_ID, 0);
        if (getIntent().hasExtra("history_id")) {
            mHistoryId = getIntent().getExtras().getLong("history_id");
            getSupportLoaderManager().initLoader(AddHearingActivity.APP_CASE_HISTORY_ITEM_LOADER_ID, null, this);
        }
    }

    private void initViews() {
        mNameTv = (EditText) findViewById(R.id.name_et);
        mPhoneTv = (EditText) findViewById(R.id.phone_et);
        mDescriptionTv = (EditText) findViewById(R.id.description_et);
        mDateTv = (EditText) findViewById(R.id.date_et);
        mDateTv.setOnClickListener(this);

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        findViewById(R.id.add_attachment).setOnClickListener(this);

        // Attachments are laid out three per row; fixed size tells the RecyclerView its own size
        // does not depend on the item count.
        RecyclerView mTaskAttachments = (RecyclerView) findViewById(R.id.attachment_rv);
        int colCount = 3;
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, colCount);
        mTaskAttachmentAdapter = new TaskAttachmentAdapter(this);
        mTaskAttachments.setHasFixedSize(true);
        mTaskAttachments.setLayoutManager(mGridLayoutManager);
        mTaskAttachments.setAdapter(mTaskAttachmentAdapter);
        caseDetailViewModel = ViewModelProviders.of(this).get(CaseDetailViewModel.class);
        // This screen saves through mController, so this observer finishes the activity only if
        // the shared view model emits an insert id.
        caseDetailViewModel.getInsertRecordId().observe(this, insertRecordObserver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_attachment:
                // The picked image returns through onActivityResult, which accepts only the
                // gallery picker's request code.
                GalleryActivity.startForResult(this, null);
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.date_et:
                DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment();
                dialogFragment.setArguments(new Bundle());
                dialogFragment.show(getSupportFragmentManager(), getString(R.string.select_date_label));
                break;
            case R.id.save_btn:
                EditText focusView = null;
                ValidationUtils validationUtils = new ValidationUtils();

                // All three fields are checked even after one fails, so each shows its error,
                // while focusView keeps the first failure in name, phone, description order; the
                // date text is not among the checked fields.
                if (!validationUtils.isValidField(mNameTv, 2, getString(R.string.error_name)))
                    focusView = mNameTv;
                if (!validationUtils.isValidField(mPhoneTv, 2, getString(R.string.case_error_phone))) {
                    if (focusView == null)
                        focusView = mPhoneTv;
                }
                if (!validationUtils.isValidField(mDescriptionTv, 2, getString(R.string.case_error_description))) {
                    if (focusView == null)
                        focusView = mDescriptionTv;
                }

                if (focusView != null) {
                    focusView.requestFocus();
                } else {
                    hideKeyboard();
                    showProgress();
                    // A positive history id means an existing entry, so editWitness also gets that
                    // id and mRemoveList; otherwise addWitness gets only the new URIs. Both
                    // convert the date text with TimeUtils.composePostDate.
                    if(mHistoryId>0){
                        mController.editWitness(this, mNameTv.getText().toString(), mDescriptionTv
                                        .getText().toString(),
                                TimeUtils.composePostDate(mDateTv.getText().toString()), mPhoneTv.getText()
                                        .toString(), mCaseId, mHistoryId, mUriArrayList, mRemoveList);
                    }else {
                        mController.addWitness(this, mNameTv.getText().toString(), mDescriptionTv
                                        .getText().toString(),
                                TimeUtils.composePostDate(mDateTv.getText().toString()), mPhoneTv.getText()
                                        .toString(), mCaseId, mUriArrayList);
                    }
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
        // Only add_witness errors clear the progress here; other error types are ignored.
        if (event.getErrorType().equals("add_witness")) {
            hideProgress();
            showToast(getString(R.string.unable_add_witness));
        }
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState event) {
        // Reacts only to DISCONNECTED; reconnecting does not resend anything.
        if (NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED == event) {
            hideProgress();
            showToast(getString(R.string.no_internet));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, ending Otto delivery to this instance.
        ObdeTiaApplication.getBus().unregister(this);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months are zero-based, so month 0 is passed on as 1.
        mDateTv.setText(TimeUtils.composeDateDisplay(year, month + 1, day));
    }
    /**
     * Each accepted result appends the single getData() URI to both the adapter and mUriArrayList,
     * keeping them in step for removal; cancelled results, other request codes and a null intent
     * are ignored.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == GalleryActivity.REQUEST_CODE && data != null) {
            Uri uri = data.getData();
            mTaskAttachmentAdapter.addUri(uri);
            mUriArrayList.add(uri);
        }
    }

    @Override
    public void onRemoveAttachmentClick(int position) {
        // In edit mode the removed item, cast to Uri, is compared by its string form with every
        // stored link. Each match queues that attachment's id in mRemoveList. For example, a
        // stored link L shown via Uri.parse(L) compares its toString() with L.
        if(mHistoryId>0 && mAttachmentArrayList != null) {
            String mRemoveUri = mTaskAttachmentAdapter.getData().get(position).toString();
            for (CaseHistoryResponseEvent.Attachment attachment : mAttachmentArrayList) {
                if (attachment.link.equals(mRemoveUri)) {
                    mRemoveList.add(attachment.id);
                }
            }
        }
        // List.remove(Object) drops the first equal URI, a no-op for stored attachments, and must
        // run before the adapter removal below, because that removal shifts the item at this
        // position.
        mUriArrayList.remove(mTaskAttachmentAdapter.getData().get(position));
        mTaskAttachmentAdapter.getData().remove(position);
        // Notifies only the removed position, so the grid updates that cell rather than rebinding
        // every item.
        mTaskAttachmentAdapter.notifyItemRemoved(position);

    }
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Same query as the support act form, filtered to type witness; the ids are concatenated
        // as numbers.
        String selection = "case_id=" + mCaseId + " AND case_history_id=" + mHistoryId + " AND type='witness'";
        return new CursorLoader(this, CaseHistoryContract.CONTENT_URI, CaseHistoryContract.ColumnNames
                .FULL_COLUMN_NAMES, selection, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        if (loader.getId() == AddHearingActivity.APP_CASE_HISTORY_ITEM_LOADER_ID) {
            if (!CursorUtils.isCursorEmpty(cursor)) {
                if (cursor.moveToFirst()) {
                    int index_name = cursor.getColumnIndex("name");
                    int index_phone = cursor.getColumnIndex("phone");
                    int index_description = cursor.getColumnIndex("description");
                    int index_date = cursor.getColumnIndex("date");
                    int index_attachment = cursor.getColumnIndex("attachments");

                    // The attachments column holds a JSON array parsed into Attachment objects;
                    // the anonymous TypeToken keeps the generic element type that Gson needs.
                    Gson gson = new Gson();
                    mAttachmentArrayList = gson
                            .fromJson(cursor.getString(index_attachment),
                                    new TypeToken<ArrayList<CaseHistoryResponseEvent.Attachment>>() {
                                    }.getType());

                    // Stored links go only to the adapter, not to mUriArrayList, so they are not
                    // passed to the controller as newly picked URIs.
                    if(!Utils.isEmptyList(mAttachmentArrayList)){
                        for (CaseHistoryResponseEvent.Attachment attachment : mAttachmentArrayList) {
                            mTaskAttachmentAdapter.addUri(Uri.parse(attachment.link));
                        }
                    }


                    mNameTv.setText(cursor.getString(index_name));
                    mPhoneTv.setText(cursor.getString(index_phone));
                    mDescriptionTv.setText(cursor.getString(index_description));
                    // The stored string is parsed as UTC and spread into a local Calendar.
                    // Calendar.MONTH is zero-based like DatePicker's, so calling onDateSet with a
                    // null picker reuses its +1 conversion; for example, month field 0 is shown as
                    // 1.
                    Date date = TimeUtils.parseUtcToDateYYYYMMDDWithoutMilliSecond(cursor.getString(index_date));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    onDateSet(null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                            .get(Calendar.DAY_OF_MONTH));
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The cursor is never kept in a field, so a reset has nothing to clear.
        switch (loader.getId()) {
            case AddHearingActivity.APP_CASE_HISTORY_ITEM_LOADER_ID:
                break;
        }
    }

    /**
     * A field initializer, so it exists before initViews registers it; a non-null id is returned
     * to the caller under EXTRA_LOCAL_ID and the activity finishes.
     */
    Observer<Long> insertRecordObserver = new Observer<Long>() {
        @Override
        public void onChanged(@Nullable Long id) {
            if (id != null) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_LOCAL_ID, id);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    };
}

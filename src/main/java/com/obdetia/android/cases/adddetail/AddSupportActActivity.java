/*
 * Shows a two-field form for a support act on a case, either blank or pre-filled from the stored
 * case-history row, and saves it through CaseDetailViewModel. onCreate registers on the event bus,
 * injects the controller and wires the views. When the launch extras contain history_id, it also
 * starts the case-history item loader, whose query uses mCaseId and mHistoryId, so both are set
 * before initLoader runs. A valid save builds a sync-pending SupportActEntity and passes it to the
 * view model. The activity then finishes with RESULT_OK when the insert-id LiveData emits or when
 * an AddDetailEvent arrives on the bus.
 */
package com.obdetia.android.cases.adddetail;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.cases.ViewModel.CaseDetailViewModel;
import com.obdetia.android.cases.database.Entity.SupportActEntity;
import com.obdetia.android.database.contract.CaseHistoryContract;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.cases.AddDetailEvent;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.ValidationUtils;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class AddSupportActActivity extends BaseAppCompatActivity implements View.OnClickListener, DatePickerDialog
        .OnDateSetListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Set by the members injector during getAppComponent().inject(this) in onCreate, so it is null
     * before that call; the field cannot be private because the injector assigns it directly.
     */
    @Inject
    AddDetailsController mController;

    public static final String EXTRA_LOCAL_ID = "local_id";
    public final static String EXTRA_CASE_ID = "case_id";

    private CaseDetailViewModel caseDetailViewModel;

    /**
     * Passed to startActivityForResult by startForResult; callers compare it in their own
     * onActivityResult to recognise this screen's result.
     */
    public static final int REQUEST_CODE = 74;

    private EditText mTitleTv;
    private EditText mDescriptionTv;
    private long mCaseId;
    /**
     * Stays 0 unless the launch extras contain history_id; read by the loader's selection and sent
     * as the act's server id, so a saved edit puts the existing entry.
     */
    private long mHistoryId;

    public static void start(Activity context, Bundle bundle) {
        Intent intent = new Intent(context, AddSupportActActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startForResult(Activity context, Bundle bundle) {
        Intent intent = new Intent(context, AddSupportActActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_support_act);
        ObdeTiaApplication.getBus().register(this);
        ObdeTiaApplication.getAppComponent().inject(this);
        mController.injectDependencies(this);
        initViews();
        // getLongExtra returns 0 when case_id is absent, including when the intent has no extras
        // bundle at all.
        mCaseId = getIntent().getLongExtra(EXTRA_CASE_ID, 0);
        // Only an existing entry comes with history_id; without it the form stays blank and no
        // loader is created.
        if (getIntent().hasExtra("history_id")) {
            mHistoryId = getIntent().getExtras().getLong("history_id");
            getSupportLoaderManager().initLoader(AddHearingActivity.APP_CASE_HISTORY_ITEM_LOADER_ID, null, this);
        }
    }

    private void initViews() {
        mTitleTv = findViewById(R.id.title_et);
        mDescriptionTv = findViewById(R.id.description_et);

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        // ViewModelProviders keeps the same CaseDetailViewModel across configuration changes, and
        // observing with this activity as owner stops delivery once it is destroyed.
        caseDetailViewModel = ViewModelProviders.of(this).get(CaseDetailViewModel.class);
        caseDetailViewModel.getInsertRecordId().observe(this, insertRecordObserver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.save_btn:
                EditText focusView = null;
                ValidationUtils validationUtils = new ValidationUtils();

                // Every field is checked even after an earlier one fails, so each invalid field
                // shows its own error, while focusView keeps only the first failure in title,
                // description order.
                if (!validationUtils.isValidField(mTitleTv, 2, getString(R.string.error_date)))
                    focusView = mTitleTv;
                if (!validationUtils.isValidField(mDescriptionTv, 2, getString(R.string.case_error_location))) {
                    if (focusView == null)
                        focusView = mDescriptionTv;
                }

                // On any failure nothing is saved and the first invalid field takes focus;
                // otherwise progress stays visible until the observer or a bus event finishes the
                // activity.
                if (focusView != null) {
                    focusView.requestFocus();
                } else {
                    hideKeyboard();
                    showProgress();
                    SupportActEntity actEntity = new SupportActEntity();
                    actEntity.setCase_id(mCaseId);
                    actEntity.setSupportId(mHistoryId);
                    actEntity.setTitle(mTitleTv.getText().toString());
                    actEntity.setDescription(mDescriptionTv.getText().toString());
                    actEntity.setSyncPending(true);
                    // Saved through the view model rather than the injected controller; a missing
                    // case_id is stored as 0.
                    caseDetailViewModel.addSupportAct(actEntity);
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
        // Only errors of type add_hearing_date clear the progress here; other error types are
        // ignored.
        if (event.getErrorType().equals("add_hearing_date")) {
            hideProgress();
            showToast(getString(R.string.unable_add_hearing));
        }
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState event) {
        // Reacts only to DISCONNECTED; a later reconnect does not retry the save.
        if (NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED == event) {
            hideProgress();
            showToast(getString(R.string.no_internet));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; Otto keeps delivering events until unregister,
        // including while the activity is paused.
        ObdeTiaApplication.getBus().unregister(this);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months are zero-based, so month 0 is passed on as 1.
        mTitleTv.setText(TimeUtils.composeDateDisplay(year, month + 1, day));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Both ids are longs, so the selection is built by concatenation with no selection
        // arguments.
        String selection = "case_id=" + mCaseId + " AND case_history_id=" + mHistoryId + " AND type='support_act'";
        return new CursorLoader(this, CaseHistoryContract.CONTENT_URI, CaseHistoryContract.ColumnNames
                .FULL_COLUMN_NAMES, selection, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        if (loader.getId() == AddHearingActivity.APP_CASE_HISTORY_ITEM_LOADER_ID) {
            // Only the first matching row fills the form; any further rows are ignored.
            if (!CursorUtils.isCursorEmpty(cursor)) {
                if (cursor.moveToFirst()) {
                    int index_title = cursor.getColumnIndex("title");
                    int index_description = cursor.getColumnIndex("description");
                    mTitleTv.setText(cursor.getString(index_title));
                    mDescriptionTv.setText(cursor.getString(index_description));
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
     * Created as a field initializer, so it exists before onCreate calls initViews and registers
     * it; a null id is skipped and a non-null one is returned to the caller under EXTRA_LOCAL_ID.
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

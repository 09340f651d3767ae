/*
 * Screen for creating or editing a case fact made of a date, a time and a description. With a
 * history_id extra, a CursorLoader reads the stored fact row and replays it through onDateSet and
 * setTime, so the fields and mSelectedDateTime are filled the same way user picks fill them. Date
 * and time picks build up in mSelectedDateTime. Saving validates the fields, builds a FactEntity
 * and passes it to CaseDetailViewModel.addFact. The screen closes with RESULT_OK either when the
 * view model reports a new local id through insertRecordObserver or when an AddDetailEvent arrives
 * on the Otto bus.
 */
package com.obdetia.android.cases.adddetail;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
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
import android.widget.TimePicker;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.cases.ViewModel.CaseDetailViewModel;
import com.obdetia.android.cases.database.Entity.FactEntity;
import com.obdetia.android.database.contract.CaseHistoryContract;
import com.obdetia.android.dialog.DatePickerDialogFragment;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.cases.AddDetailEvent;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.ValidationUtils;
import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class AddFactActivity extends BaseAppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, LoaderManager.LoaderCallbacks<Cursor> {
    public static final String EXTRA_CASE_ID = "case_id";
    public static final String EXTRA_LOCAL_ID = "local_id";

    /**
     * Request code passed by startForResult, so the caller can pick out this screen's result.
     */
    public static final int REQUEST_CODE = 78;

    /**
     * Id of the fact being edited, or 0 for a new one. It is written into the entity as the fact
     * id.
     */
    private long mHistoryId;

    private long mCaseId;

    @Inject
    AddDetailsController mController;

    private EditText mDateTv;

    private EditText mTimeTv;

    private EditText mDescriptionTv;

    /**
     * Date and time built up by the pickers. It starts at the current moment, its date and time
     * parts are set separately, and it is the value that gets saved.
     */
    private Calendar mSelectedDateTime = Calendar.getInstance();

    /**
     * Time of day in total minutes, as read back by showTimePicker (hour = value / 60, minute =
     * value % 60). A value of 0 means nothing has been chosen yet.
     */
    private long mSelectedTime;

    private CaseDetailViewModel caseDetailViewModel;

    /**
     * Runs when the view model publishes an inserted record id. A non-null id is returned to the
     * caller under EXTRA_LOCAL_ID and the screen finishes; null is ignored.
     */
    Observer<Long> insertRecordObserver = new Observer<Long>() {
        @Override
        public void onChanged(@Nullable Long aLong) {
            if (aLong != null) {
                Intent returnInt = new Intent();
                returnInt.putExtra(AddFactActivity.EXTRA_LOCAL_ID, aLong);
                setResult(Activity.RESULT_OK, returnInt);
                AddFactActivity.this.finish();
            }
        }
    };

    public static void start(Activity activity, @Nullable Bundle extraeBundle) {
        Intent intent = new Intent(activity, AddFactActivity.class);
        if (extraeBundle != null) {
            intent.putExtras(extraeBundle);
        }
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, @Nullable Bundle extraeBundle) {
        Intent intent = new Intent(activity, AddFactActivity.class);
        if (extraeBundle != null) {
            intent.putExtras(extraeBundle);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_fact);

        ObdeTiaApplication.getBus().register(this);
        ObdeTiaApplication.getAppComponent().inject(this);
        mController.injectDependencies(this);

        initViews();
        mCaseId = getIntent().getLongExtra(EXTRA_CASE_ID, 0);
        if (getIntent().hasExtra("history_id")) {
            mHistoryId = getIntent().getExtras().getLong("history_id");
            getSupportLoaderManager().initLoader(AddHearingActivity.APP_CASE_HISTORY_ITEM_LOADER_ID, null, this);
        }
    }

    private void initViews() {
        mDateTv = findViewById(R.id.date_et);
        mDescriptionTv = findViewById(R.id.description_et);

        mDateTv.setOnClickListener(this);
        mTimeTv = findViewById(R.id.time_et);
        mTimeTv.setOnClickListener(this);

        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);

        caseDetailViewModel = ViewModelProviders.of(this).get(CaseDetailViewModel.class);
        // With this activity as the lifecycle owner, ids are delivered only while it is active,
        // and the observer is dropped when the activity is destroyed.
        caseDetailViewModel.getInsertRecordId().observe(this, insertRecordObserver);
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
            case R.id.time_et:
                showTimePicker();
                break;

            case R.id.save_btn:
                View focusView = null;
                ValidationUtils validator = new ValidationUtils();

                // Both the date field and the description are checked, and focus goes to the first
                // one that fails.
                if (!validator.isValidField(mDateTv, 2, getString(R.string.error_name))) {
                    focusView = mDateTv;
                }
                if (!validator.isValidField(mDescriptionTv, 2, getString(R.string.case_error_description)) && focusView == null) {
                    focusView = mDescriptionTv;
                }
                if (focusView != null) {
                    focusView.requestFocus();
                    return;
                }
                hideKeyboard();
                showProgress();


                // The saved datetime comes from mSelectedDateTime rather than from parsing the
                // text fields.
                FactEntity factEntity = new FactEntity();
                factEntity.setDatetime(mSelectedDateTime.getTime());
                factEntity.setDescription(mDescriptionTv.getText().toString());
                factEntity.setCase_id(mCaseId);
                factEntity.setFactId(mHistoryId);

                // The fact is handed to the view model, and the outcome comes back through
                // insertRecordObserver or the bus handlers.
                caseDetailViewModel.addFact(factEntity);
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
        // Only errors tagged add_fact concern this screen.
        if (event.getErrorType().equals("add_fact")) {
            hideProgress();
            showToast(getString(R.string.unable_add_fact));
        }
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState event) {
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
        mDateTv.setText(TimeUtils.composeDateDisplay(year, (month + 1), dayOfMonth));
        mSelectedDateTime.set(Calendar.YEAR, year);
        mSelectedDateTime.set(Calendar.MONTH, month);
        mSelectedDateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }

    private void showTimePicker() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // A time chosen earlier reopens the picker at that time: 615 minutes gives 10:15.
        // Otherwise the picker opens at the current time, and a stored 0 (midnight) also counts as
        // unset.
        if (mSelectedTime != 0L) {
            minute = (int) (mSelectedTime % 60);
            hour = (int) (mSelectedTime / 60);
        }

        // The final false argument opens the picker in 12-hour mode, which matches the AM/PM text
        // that setTime writes.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.MyDatePickerDialogTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                setTime(hourOfDay, minute);
            }
        }, hour, minute, false);

        timePickerDialog.setTitle(getString(R.string.select_time));
        timePickerDialog.show();
    }

    private void setTime(int hourOfDay, int minute) {
        mSelectedTime = TimeUtils.getMinutes(hourOfDay, minute);

        mSelectedDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        mSelectedDateTime.set(Calendar.MINUTE, minute);

        mSelectedTime = TimeUtils.getMinutes(mSelectedDateTime.get(Calendar.HOUR_OF_DAY), mSelectedDateTime.get(Calendar.MINUTE));
        boolean isPM = (hourOfDay >= 12);
        // Converts the 24-hour input to 12-hour text: 0 shows as 12 AM, 12 as 12 PM and 13 as 01
        // PM. Locale.ENGLISH keeps the digits and the AM/PM labels in English.
        mTimeTv.setText(String.format(Locale.ENGLISH, "%02d:%02d %s", (hourOfDay == 12 || hourOfDay == 0) ? 12 : hourOfDay % 12, minute, isPM ? "PM" : "AM"));
        // Clears any error shown on the time field once a time has been chosen.
        mTimeTv.setError(null);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Builds the same query as for evidence but with type='fact', for example case_id=5 AND
        // case_history_id=12 AND type='fact'.
        StringBuilder selection = new StringBuilder();
        selection.append("case_id").append("=").append(mCaseId);
        selection.append(" AND ").append("case_history_id").append("=").append(mHistoryId);
        selection.append(" AND ").append("type").append("=\'").append("fact").append("\'");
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
        // Only the case-history item loader is handled, and only the first row of a non-empty
        // cursor is used.
        if (id == AddHearingActivity.APP_CASE_HISTORY_ITEM_LOADER_ID) {
            if (!CursorUtils.isCursorEmpty(data) && data.moveToFirst()) {
                int columnDate = data.getColumnIndex("datetime");
                int columnDescription = data.getColumnIndex("description");
                // The stored datetime is parsed and split into fields with a default-zone
                // Calendar, then replayed. onDateSet runs before setTime, so the date fields are
                // already set when the time is applied.
                Date date = TimeUtils.parseUtcToDateWithoutMilliSecond(data.getString(columnDate));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                onDateSet(null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                mDescriptionTv.setText(data.getString(columnDescription));
            }
        }
    }
}

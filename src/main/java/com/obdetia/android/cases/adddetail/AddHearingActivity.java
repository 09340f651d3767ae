/*
 * Collects a hearing date and an optional location for one case and saves them as a HearingEntity
 * through CaseDetailViewModel. The case id, and when present a case history id, arrive as intent
 * extras; with a history id, a CursorLoader fills the form from the matching 'hearing' row of
 * CaseHistoryContract. A second loader reads the profile's 'prof_details' JSON and turns its
 * registered premises into drop-down suggestions for the location field. The screen closes when
 * the view model's insert-id LiveData posts a non-null id, which goes back to the caller under
 * EXTRA_LOCAL_ID, or when an AddDetailEvent arrives on the application bus.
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
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.cases.ViewModel.CaseDetailViewModel;
import com.obdetia.android.cases.database.Entity.HearingEntity;
import com.obdetia.android.database.contract.CaseHistoryContract;
import com.obdetia.android.database.contract.ProfileContract;
import com.obdetia.android.dialog.DatePickerDialogFragment;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.network.event.cases.AddDetailEvent;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.ValidationUtils;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Lets the user add a hearing date and location to the selected case
 */

public class AddHearingActivity extends BaseAppCompatActivity implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<Cursor>, DatePickerDialog.OnDateSetListener {
    public static final String EXTRA_CASE_ID = "case_id";
    /**
     * Request code used by startForResult, so the caller can match the reply in its own
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 72;
    /**
     * The presence of this extra switches the screen to loading an existing hearing row;
     * AddNotesActivity reads the same key.
     */
    public static final String EXTRA_HISTORY_ID = "history_id";
    public static final String EXTRA_LOCAL_ID = "local_id";
    /**
     * AddNotesActivity also uses this id, and onCreateLoader and onLoadFinished branch on it to
     * tell the history query from the profile query.
     */
    public static final int APP_CASE_HISTORY_ITEM_LOADER_ID = 749;
    /**
     * onCreateLoader and onLoadFinished treat any loader id other than the history id as this
     * profile query.
     */
    private static final int PROFILE_LODER_ID = 100;
    private EditText mHearingDateEt;
    private AutoCompleteTextView mLocationEt;
    /**
     * Stays 0 unless EXTRA_HISTORY_ID is supplied; the history loader's selection reads it, and a saved
     * edit carries it as the hearing's server id, so the upload puts the existing entry.
     */
    private long mHistoryId;
    private long mCaseId;
    @Inject
    AddDetailsController mController;
    @Inject
    Gson gson;
    private CaseDetailViewModel caseDetailViewModel;
    /**
     * One entity is reused for every save: each Save tap overwrites its fields, and
     * insertRecordObserver writes the inserted id back into it.
     */
    private HearingEntity hearingEntity = new HearingEntity();

    /**
     * The bundle is expected to carry EXTRA_CASE_ID; without it, or without a bundle, onCreate
     * reads the case id as 0.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, AddHearingActivity.class);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * Same as start, but uses REQUEST_CODE, so the caller receives RESULT_OK with EXTRA_LOCAL_ID
     * once a hearing is inserted.
     */
    public static void startForResult(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, AddHearingActivity.class);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_hearing_date);
        // Registration comes first so the @Subscribe handlers can receive events; onDestroy undoes
        // it.
        ObdeTiaApplication.getBus().register(this);
        // Injection fills mController and gson; it has to run before the next line, which
        // dereferences mController.
        ObdeTiaApplication.getAppComponent().inject(this);
        mController.injectDependencies(this);
        // initViews also starts the profile loader and the insert observer, so both run for new
        // and edited hearings alike.
        initViews();
        mCaseId = getIntent().getLongExtra(EXTRA_CASE_ID, 0);
        // Only an existing history item starts the history loader; without the extra, the form
        // starts empty.
        if (getIntent().hasExtra(EXTRA_HISTORY_ID)) {
            mHistoryId = getIntent().getExtras().getLong(EXTRA_HISTORY_ID);
            LoaderManager loaderManager = getSupportLoaderManager();
            loaderManager.initLoader(APP_CASE_HISTORY_ITEM_LOADER_ID, null, this);
        }
    }

    /**
     * Init all views over here
     */
    private void initViews() {
        mHearingDateEt = (EditText) findViewById(R.id.date_et);
        mLocationEt = (AutoCompleteTextView) findViewById(R.id.location_et);
        mHearingDateEt.setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        // The profile loader runs on every opening and supplies the location suggestions.
        LoaderManager loaderManager = getSupportLoaderManager();
        loaderManager.initLoader(PROFILE_LODER_ID, null, this);
        // Observing with this activity as owner ties insertRecordObserver to the activity
        // lifecycle.
        caseDetailViewModel = ViewModelProviders.of(this).get(CaseDetailViewModel.class);
        caseDetailViewModel.getInsertRecordId().observe(this, insertRecordObserver);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.save_btn:
                // Only the date is validated, so the location may be saved empty.
                ValidationUtils utils = new ValidationUtils();
                View focusView = null;
                // A false result from isValidField keeps the form open and moves focus to the date
                // field.
                if (!utils.isValidField(mHearingDateEt, 2, getString(R.string.error_date))) {
                    focusView = mHearingDateEt;
                }
                if (null != focusView) {
                    focusView.requestFocus();
                } else {
                    hideKeyboard();
                    // The text is whatever onDateSet or the history loader put there, and
                    // TimeUtils.getDateFromddMMYYYY parses it into the entity's date.
                    String dateString = mHearingDateEt.getText().toString();
                    Log.i("vvAHA", "date: " + dateString);
                    hearingEntity.setDate(TimeUtils.getDateFromddMMYYYY(dateString));
                    hearingEntity.setLocation(mLocationEt.getText().toString());
                    hearingEntity.setCaseId(mCaseId);
                    hearingEntity.setHearingId(mHistoryId);
                    // The record is flagged as pending sync before it goes to the view model; the
                    // outcome arrives through insertRecordObserver, not here.
                    hearingEntity.setSync_pending(true);
                    caseDetailViewModel.addHearing(hearingEntity);
                }
                break;
            case R.id.date_et:
                // Opens the picker with an empty arguments bundle; onDateSet writes the picked
                // date into mHearingDateEt.
                DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                Bundle bundle = new Bundle();
                datePickerDialogFragment.setArguments(bundle);
                datePickerDialogFragment.show(getSupportFragmentManager(), getString(R.string.select_hearing_date));
                break;
            // location_et is never given this listener, so this branch does nothing;
            // onLoadFinished attaches its own listener to the field.
            case R.id.location_et:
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
        // Error events from other screens arrive on the same bus, so only the 'add_hearing_date'
        // type is acted on.
        if (errorResponseEvent.getErrorType().equals("add_hearing_date")) {
            hideProgress();
            showSnackBar(getString(R.string.unable_add_hearing));
        }
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState networkState) {
        // Only a DISCONNECTED state triggers a reaction; other connectivity states are ignored.
        if (NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED == networkState) {
            hideProgress();
            showSnackBar(getString(R.string.no_internet));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // destroyed activity.
        ObdeTiaApplication.getBus().unregister(this);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, hence the +1: picking the third month reports 2, which
        // is passed on as 3, and the composed string is then reformatted for display.
        String newDate = TimeUtils.composeDateDisplay(year, (month + 1), dayOfMonth);
        mHearingDateEt.setText(TimeUtils.parseStringDateToDDMMYYYYDisplay(newDate));
    }

    /**
     * Invoke google api to select location
     */
    private void selectLocation() {
        // Opens the full-screen Places autocomplete; its answer returns in onActivityResult under
        // PLACE_AUTOCOMPLETE_REQUEST_CODE.
        try {
            Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).build(this);
            startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
        } catch (GooglePlayServicesRepairableException e) {
        } catch (GooglePlayServicesNotAvailableException e) {
        }
    }

    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the autocomplete request is handled: on success, the place's address replaces the
        // location text and any error on the field is cleared.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(this, data);
                mLocationEt.setText(place.getAddress());
                mLocationEt.setError(null);
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                PlaceAutocomplete.getStatus(this, data);
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        if (i == APP_CASE_HISTORY_ITEM_LOADER_ID) {
            // The selection is built by concatenating the ids; with mCaseId 3 and mHistoryId 7, it
            // reads case_id=3 AND case_history_id=7 AND type='hearing'.
            String where = "case_id=" + mCaseId + " AND " +
                    "case_history_id=" + mHistoryId + " AND " +
                    "type='hearing'";
            return new CursorLoader(this, CaseHistoryContract.CONTENT_URI, CaseHistoryContract.ColumnNames.FULL_COLUMN_NAMES, where, null, null);
        } else {
            // Any other id is the profile query, which reads only the prof_details column with no
            // filter.
            String columns[] = {"prof_details"};
            return new CursorLoader(this, ProfileContract.CONTENT_URI, columns, null, null, null);
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        switch (loader.getId()) {
            case APP_CASE_HISTORY_ITEM_LOADER_ID:
                break;
            default:
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        int loaderId = loader.getId();
        if (loaderId == APP_CASE_HISTORY_ITEM_LOADER_ID) {
            // Only the first row is used; its stored date string goes straight into the date
            // field, so Save later parses it just like a picked date.
            if (!CursorUtils.isCursorEmpty(cursor)) {
                if (cursor.moveToFirst()) {
                    int columnDate = cursor.getColumnIndex("date");
                    int columnLocation = cursor.getColumnIndex("location");
                    mLocationEt.setText(cursor.getString(columnLocation));
                    mHearingDateEt.setText(cursor.getString(columnDate));
                    // initLoader with an id that already exists reuses that loader rather than
                    // starting a new one.
                    LoaderManager loaderManager = getSupportLoaderManager();
                    loaderManager.initLoader(PROFILE_LODER_ID, null, this);
                }
            }
        } else {
            if (!CursorUtils.isCursorEmpty(cursor)) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("prof_details");
                    Gson gson = new Gson();
                    ProfileResponseEvent responseEvent = new ProfileResponseEvent();
                    ArrayList<String> regPremiseList = new ArrayList<>();
                    ProfileResponseEvent.RegPremises regPremises = new ProfileResponseEvent.RegPremises();
                    // prof_details holds JSON that Gson maps onto ProfessionalDetails; a null
                    // result or null regPremises leaves the suggestion list empty.
                    responseEvent.professionalDetails = gson.fromJson(cursor.getString(columnIndex), ProfileResponseEvent.ProfessionalDetails.class);
                    if (null != responseEvent.professionalDetails && null != responseEvent.professionalDetails.regPremises) {
                        for (ProfileResponseEvent.RegPremises regPremise : responseEvent.professionalDetails.regPremises) {
                            String regCourtComplex;
                            String regCourtEstablishmentName;
                            StringBuilder stringBuilder = new StringBuilder();
                            // Each premise that has linkableDetails yields one suggestion: court
                            // complex and establishment name joined by ", ", skipping any part
                            // that is empty or "na" in any case. For example, 'City Court' with
                            // 'NA' gives 'City Court', and two valid parts give 'City Court,
                            // Family Wing'. When both parts are skipped, an empty string is still
                            // added.
                            if (null != regPremise.linkableDetails) {
                                regCourtComplex = regPremise.linkableDetails.courtComplex;
                                regCourtEstablishmentName = regPremise.linkableDetails.courtEstablishmentName;

                                if (!Utils.isEmptyString(regCourtComplex) && !regCourtComplex.equalsIgnoreCase("na")) {
                                    stringBuilder.append(regCourtComplex);
                                }
                                if (!Utils.isEmptyString(regCourtEstablishmentName) && !regCourtEstablishmentName.equalsIgnoreCase("na")) {
                                    if (!Utils.isEmptyString(stringBuilder.toString())) {
                                        stringBuilder.append(", ");
                                        stringBuilder.append(regCourtEstablishmentName);
                                    } else {
                                        stringBuilder.append(regCourtEstablishmentName);
                                    }
                                }
                                regPremiseList.add(stringBuilder.toString());
                            }
                        }
                    }
                    // The adapter is set only when at least one premise was collected.
                    if (!Utils.isEmptyList(regPremiseList)) {
                        String[] stringArray = regPremiseList.toArray(new String[regPremiseList.size()]);
                        ArrayAdapter<String> adapter =
                                new ArrayAdapter<String>(this, R.layout.item_single_item, R.id.location_item, stringArray);
                        mLocationEt.setThreshold(0);
                        mLocationEt.setAdapter(adapter);
                        mLocationEt.setFocusable(true);
                        // A tap on the field calls showDropDown, so the full list opens without
                        // typing.
                        mLocationEt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mLocationEt.showDropDown();
                            }
                        });
                    }

                }
            }
        }
    }


    /**
     * Runs when the view model publishes the inserted row id and ignores null. The id is stored on
     * the entity and returned under EXTRA_LOCAL_ID before the screen closes.
     */
    Observer<Long> insertRecordObserver = new Observer<Long>() {
        @Override
        public void onChanged(@Nullable Long id) {
            if (null != id) {
                hearingEntity.setMId(id);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_LOCAL_ID, id);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };
}

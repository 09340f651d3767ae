/*
 * Shows the stored user profile for editing and sends changes through the controller. onCreate
 * registers on the application bus, injects mController, binds views and starts a cursor loader.
 * When the profile row arrives, its JSON columns are parsed into mProfile, and the form, gender
 * and court selection are filled in. The location and court fields open picker screens, and their
 * results replace the selection state in onActivityResult. Submit validates, builds a post model
 * and calls saveProfile. The bus then delivers either a success event, which finishes with
 * RESULT_OK, or an edit_profile error, which is shown in a snackbar.
 */
package com.obdetia.android.profile;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.account.SelectCityActivity;
import com.obdetia.android.account.SelectCourtNamesActivity;
import com.obdetia.android.database.contract.ProfileContract;
import com.obdetia.android.home.TimelineController;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.network.event.cases.ProfileEditEvent;
import com.obdetia.android.network.postvalue.ProfilePostValuesModel;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.ValidationUtils;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.LinkedHashSet;

import javax.inject.Inject;

public class ProfileDetailsActivity extends BaseAppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Gender codes held in mSelectedGender and sent as personalInfo.gender. The loaded gender is
     * matched against VALUE_MALE ignoring case.
     */
    public static final String VALUE_MALE = "M";
    public static final String VALUE_FEMALE = "F";
    /**
     * Request codes and loader ids are separate namespaces, so sharing the value with
     * PROFILE_LOADER_ID causes no clash.
     */
    public static final int REQUEST_CODE = 927;
    private static final int PROFILE_LOADER_ID = 927;

    @Inject
    TimelineController mController;

    private View mParentView;
    private EditText mNameEt, mRegNoEt, mPhoneEt, mEmailEt, mLocationEt, mRegisteredStateEt;
    private RadioButton mRadioMale, mRadioFemale;

    /**
     * Taken from the loaded profile or the city picker. After a picker result it holds the long id
     * as text, or "-1" when the extra is absent.
     */
    private String mSelectedCityId;
    private String mSelectedGender;
    /**
     * Insertion-ordered court ids and names. They are passed to the court picker and replaced by
     * its result, and submit sends only the ids.
     */
    private LinkedHashSet<Long> mSelectedCourtIds;
    private LinkedHashSet<String> mSelectedCourtNames;
    /**
     * Built from the first loaded cursor row. It stays null until a non-empty row arrives, and
     * setUpViewData returns early while it is null.
     */
    private ProfileResponseEvent mProfile;

    /**
     * Launches this screen under REQUEST_CODE, copying any extras in b onto the intent.
     */
    public static void startForResult(Activity context, Bundle b) {
        Intent intent = new Intent(context, ProfileDetailsActivity.class);
        if (b != null) {
            intent.putExtras(b);
        }
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers run only while
        // the activity lives.
        ObdeTiaApplication.getBus().register(this);
        ObdeTiaApplication.getAppComponent().inject(this);
        // Must follow inject(this), because mController is null until the injector assigns it.
        mController.injectDependencies(this);

        // Views must be bound before the loader starts, since onLoadFinished writes to the radio
        // buttons and text fields.
        initViews();
        // initLoader reuses an existing loader with this id, for example after a configuration
        // change, instead of querying again.
        getSupportLoaderManager().initLoader(PROFILE_LOADER_ID, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No selection, arguments or sort order are given. onLoadFinished reads only the first
        // row.
        return new CursorLoader(this, ProfileContract.CONTENT_URI, ProfileContract.ColumnNames.COLUMN_NAMES_FULL,
                null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == PROFILE_LOADER_ID) {
            // With no row, the form stays blank and mProfile stays null.
            if (CursorUtils.isCursorEmpty(data)) {
                // Do nothing.
                return;
            } else {
                if (data.moveToFirst()) {
                    mProfile = new ProfileResponseEvent();
                    // Fetch index
                    int indexOfEnrollmentNumber = data.getColumnIndex("e_no");
                    int indexOfMobile = data.getColumnIndex("mobile");
                    int indexOfEmail = data.getColumnIndex("email");
                    int indexOfPersonalDetails = data.getColumnIndex("pd");
                    int indexOfProfessionDetails = data.getColumnIndex("prof_details");
                    // Fetch value
                    mProfile.enrollmentNumber = data.getString(indexOfEnrollmentNumber);
                    mProfile.mobile = data.getString(indexOfMobile);
                    mProfile.email = data.getString(indexOfEmail);
                    Gson gson = new Gson();
                    mProfile.personalDetails = gson.fromJson(data.getString(indexOfPersonalDetails), ProfileResponseEvent.PersonalDetails.class);
                    // Any gender other than M, compared ignoring case, selects female. For
                    // example, "m" gives male and "F" gives female. The other button is disabled
                    // so the loaded gender cannot be switched.
                    if (VALUE_MALE.equalsIgnoreCase(mProfile.personalDetails.gender)) {
                        mRadioMale.setChecked(true);
                        mSelectedGender = VALUE_MALE;
                        mRadioFemale.setEnabled(false);
                    } else {
                        mRadioFemale.setChecked(true);
                        mSelectedGender = VALUE_FEMALE;
                        mRadioMale.setEnabled(false);
                    }
                    mProfile.professionalDetails = gson.fromJson(data.getString(indexOfProfessionDetails), ProfileResponseEvent.ProfessionalDetails.class);
                    mSelectedCityId = mProfile.personalDetails.cityId;
                    // Each delivered row rebuilds both sets, replacing any selection made earlier.
                    mSelectedCourtIds = new LinkedHashSet<>();
                    mSelectedCourtNames = new LinkedHashSet<>();

                    // Premises without linkableDetails are skipped. Ids and names are added to
                    // separate sets, so two courts with different ids but the same name leave two
                    // ids and only one name.
                    if (mProfile.professionalDetails != null && !Utils.isEmptyList(mProfile.professionalDetails.regPremises)) {
                        for (ProfileResponseEvent.RegPremises regPremises : mProfile.professionalDetails.regPremises) {
                            if (regPremises.linkableDetails != null) {
                                mSelectedCourtIds.add(regPremises.linkableDetails.id);
                                mSelectedCourtNames.add(regPremises.linkableDetails.courtComplex);
                            }
                        }
                    }


                    setUpViewData();
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    private void setUpViewData() {
        if (mProfile == null) {
            return;
        }
        mNameEt.setText(mProfile.personalDetails.name);
        mRegNoEt.setText(mProfile.enrollmentNumber);
        mEmailEt.setText(mProfile.email);
        mPhoneEt.setText(mProfile.mobile);
        // The location field is not filled here; only name, number, email, phone and courts are.
        if (mProfile.professionalDetails != null && !Utils.isEmptyList(mProfile.professionalDetails.regPremises)) {
            final StringBuilder courtNames = new StringBuilder();
            for (ProfileResponseEvent.RegPremises regPremises : mProfile.professionalDetails.regPremises) {
                if (regPremises.linkableDetails != null) {
                    courtNames.append(regPremises.linkableDetails.courtComplex).append(',');
                }
            }
            // Names are joined with commas and the trailing comma is cut. For example, A and B
            // give "A,B," and then "A,B".
            if (courtNames.length() > 0) {
                mRegisteredStateEt.setText(courtNames.toString().substring(0, courtNames.length() - 1));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts as back. Every item is reported handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    public void initViews() {
        //Initialising the toolbar
        setToolBar(getString(R.string.profile_label), Boolean.TRUE);

        mParentView = findViewById(R.id.activity_profile_details);
        mNameEt = (EditText) findViewById(R.id.name_et);
        mRegNoEt = (EditText) findViewById(R.id.reg_no_et);
        mPhoneEt = (EditText) findViewById(R.id.phone_et);
        mEmailEt = (EditText) findViewById(R.id.email_et);
        mLocationEt = (EditText) findViewById(R.id.practice_location_et);
        mRegisteredStateEt = (EditText) findViewById(R.id.registered_state_et);
        mRadioMale = (RadioButton) findViewById(R.id.profile_radio_male);
        mRadioFemale = (RadioButton) findViewById(R.id.profile_radio_female);
        // The two picker fields and the submit button share one click handler, which switches on
        // the view id.
        findViewById(R.id.submit_button).setOnClickListener(this);
        mLocationEt.setOnClickListener(this);
        mRegisteredStateEt.setOnClickListener(this);
        // Both radios share one listener, which reads their checked state rather than the event
        // arguments.
        mRadioMale.setOnCheckedChangeListener(this);
        mRadioFemale.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.practice_location_et:
                SelectCityActivity.startForResult(this, null);
                break;

            case R.id.registered_state_et:
                Bundle b = new Bundle();
                // The current ids and names travel as serializable extras. Before a profile loads,
                // both are null.
                b.putSerializable("extra_court_ids", mSelectedCourtIds);
                b.putSerializable("extra_court_names", mSelectedCourtNames);
                SelectCourtNamesActivity.startForResult(this, b);
                break;

            case R.id.submit_button:
                if (validForm()) {
                    showProgress();
                    // Only name, gender, city, email, court ids and mobile are sent. The
                    // enrollment number is not part of the model.
                    ProfilePostValuesModel postValuesModel = new ProfilePostValuesModel();
                    postValuesModel.personalInfo = new ProfilePostValuesModel.PersonalInfo();
                    postValuesModel.personalInfo.name = mNameEt.getText().toString().trim();
                    postValuesModel.personalInfo.gender = mSelectedGender == null ? null : mSelectedGender.trim();
                    postValuesModel.personalInfo.cityId = mSelectedCityId;
                    postValuesModel.emails = new ProfilePostValuesModel.Emails();
                    postValuesModel.emails.primaryEmail = mEmailEt.getText().toString().trim();
                    postValuesModel.profDetails = new ProfilePostValuesModel.ProfileDetails();
                    // Court ids are copied in set order. Names stay on screen only.
                    for (Long courtId : mSelectedCourtIds) {
                        postValuesModel.profDetails.regPremises.courtMaster.ids.add(courtId);
                    }
                    postValuesModel.contactNumbers = new ProfilePostValuesModel.ContactNumbers();
                    postValuesModel.contactNumbers.mobile = mPhoneEt.getText().toString().trim();

                    showProgress();
                    // The outcome arrives later on the bus, as ProfileEditEvent on success or
                    // ErrorResponseEvent on failure.
                    mController.saveProfile(postValuesModel);
                }
                break;
        }
    }

    /**
     * All three checks run even after one fails, and focusView keeps only the first failing field,
     * in the order name, email, courts. The form is valid only when no check failed.
     */
    private boolean validForm() {
        View focusView = null;
        ValidationUtils validationUtils = new ValidationUtils();

        if (!validationUtils.isValidField(mNameEt, 2, getString(R.string.error_name))) {
            focusView = mNameEt;
        }

        if (!validationUtils.isValidField(mEmailEt, 4, getString(R.string.error_email)) && focusView == null) {
            focusView = mEmailEt;
        }

        if (!validationUtils.isValidField(mRegisteredStateEt, 2, getString(R.string.error_registered_court)) && focusView == null) {
            focusView = mRegisteredStateEt;
        }

        if (focusView != null) {
            focusView.requestFocus();
            return false;
        }

        return true;
    }

    @Subscribe
    public void onEvent(ProfileEditEvent response) {
        // On a successful save, the spinner is hidden and the caller receives RESULT_OK as the
        // screen closes.
        hideProgress();
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe
    public void onEvent(ErrorResponseEvent response) {
        // Since this activity will be listening to broadcast for multiple request,
        // so we need to handle only the error response meant for this activity
        if ("edit_profile".equals(response.getErrorType())) {
            hideProgress();
            showSnackBar(mParentView, response.getErrorMessage());
        }
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState event) {
        // Only the DISCONNECTED state is acted on. The spinner is cleared and a notice shown,
        // while the submitted request is left to its own events.
        if (NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED == event) {
            hideProgress();
            showNoInternetSnackBar(mParentView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == SelectCityActivity.REQUEST_CODE) {
                // The id is read as a long and stored as text. If the extra is absent, this gives
                // "-1".
                mSelectedCityId = data.getLongExtra("extra_city_id", -1) + "";
                mLocationEt.setText(data.getStringExtra("extra_city_name"));
                mLocationEt.setError(null);

            } else if (requestCode == SelectCourtNamesActivity.REQUEST_CODE) {

                // Both sets are replaced before the empty check below, so an empty result clears
                // the selection but leaves the old field text.
                mSelectedCourtNames = (LinkedHashSet<String>) data.getSerializableExtra(
                        "extra_court_names");
                mSelectedCourtIds = (LinkedHashSet<Long>) data.getSerializableExtra(
                        "extra_court_ids");

                final StringBuilder courtNames = new StringBuilder("");
                if (Utils.isEmptySet(mSelectedCourtNames)) {
                    return;
                }

                for (String s : mSelectedCourtNames) {
                    courtNames.append(s).append(", ");
                }

                // Names are joined with ", " and the last two characters are cut. For example,
                // {"A","B"} gives "A, B, " and then "A, B". Clearing the error removes any message
                // left by validForm.
                mRegisteredStateEt.setText(courtNames.toString().substring(0, courtNames.length() - 2));
                mRegisteredStateEt.setError(null);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // This also fires when a button is unchecked. Male is checked first, and if neither button
        // is checked the gender keeps its previous value.
        if (mRadioMale.isChecked()) {
            mSelectedGender = VALUE_MALE;
        } else if (mRadioFemale.isChecked()) {
            mSelectedGender = VALUE_FEMALE;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus stops delivering to this instance after it
        // is destroyed.
        ObdeTiaApplication.getBus().unregister(this);
    }
}

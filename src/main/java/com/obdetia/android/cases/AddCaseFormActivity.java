/*
 * Shows a form for creating a new case or editing an existing one, and saves the result through
 * CaseViewModel instead of sending it directly. onCreate registers with the event bus, injects
 * dependencies and builds the views. It then starts a profile loader whose result fills the state
 * dropdown and sets mSelectedStateCode. In edit mode the form is filled first from the case JSON
 * passed in the extras, then again when CaseDetailViewModel returns the stored details. On submit,
 * handleAddCaseClick checks the reference number and state, copies every field into
 * AddCasePostValues.Data, and works out which contacts were added or removed; it then calls
 * updateCaseLocally or insertCase. LiveData observers and Otto bus events close the screen once
 * the save or request finishes.
 */
package com.obdetia.android.cases;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.util.ArraySet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.cases.Adapter.ClientListAdapter;
import com.obdetia.android.cases.ViewModel.CaseDetailViewModel;
import com.obdetia.android.cases.ViewModel.CaseViewModel;
import com.obdetia.android.cases.database.ClientDetails;
import com.obdetia.android.contact.ContactsActivity;
import com.obdetia.android.database.contract.ProfileContract;
import com.obdetia.android.dialog.DatePickerDialogFragment;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.network.event.cases.AddCaseResponseEvent;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.network.postvalue.AddCasePostValues;
import com.obdetia.android.notification.BaseNotificationRequestHelper;
import com.obdetia.android.room.Entities.PrivateCaseEntity;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.ValidationUtils;
import com.obdetia.android.util.views.AutoCompleteTextViewPlus;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * Acts as the listener for its own clicks, date picks, profile loader and assignee removals, so
 * these callbacks share the activity's fields.
 */
public class AddCaseFormActivity extends BaseAppCompatActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener, LoaderManager.LoaderCallbacks<Cursor>, ClientListAdapter.OnAssigneeItemClickListener {

    /**
     * Holds the case as a JSON string, which initViews parses into Case with Gson.
     */
    public static final String EXTRA_DATA = "extra_data";
    /**
     * When true, initViews fills the form from the case, shows the assignee section and requests
     * the stored case details.
     */
    public static final String EXTRA_IS_EDIT = "is_edit";
    /**
     * Used as the key for both fetching case details and updating the case; Bundle.getLong gives 0
     * when the extra is absent.
     */
    public static final String EXTRA_LOCAL_ID = "local_id";
    /**
     * These date-type codes are stored in mCurrentSelectedDateType so the single onDateSet
     * callback knows which field the picked date belongs to.
     */
    public static final int DATE_TYPE_LAST_HEARING = 1;
    public static final int DATE_TYPE_NEXT_HEARING = 2;
    public static final int DATE_TYPE_FILLING = 3;
    public static final int DATE_TYPE_LEAGAL_NOTICE = 4;
    /**
     * The request code used by every startForResult and startEditForResult launcher.
     */
    public static final int REQUEST_CODE = 101;
    private static final String TAG = "vvAddCaseFormActivity";

    /**
     * onLoadFinished only acts on loads that carry this id.
     */
    private static final int PROFILE_LOADER_ID = 9007;
    private CaseViewModel caseViewModel;
    private EditText mCategory;
    private EditText mClientName;
    private EditText mLastHearingDateEt;
    /**
     * Each Calendar starts at the current moment, including the time of day, until the user picks
     * a date; onDateSet compares the last and next hearing Calendars.
     */
    private Calendar mLastHearingDate = Calendar.getInstance();
    /**
     * Set by handleDateClick before the dialog is shown, because onDateSet receives no
     * other hint about which field was tapped.
     */
    private int mCurrentSelectedDateType;
    /**
     * This short code is what gets submitted as the state, not the text in mStateEt. It stays null
     * if the profile loader never assigns it.
     */
    private String mSelectedStateCode;
    private EditText mNextHearingDateEt;
    private Calendar mNextHearingDate = Calendar.getInstance();
    private EditText mFillingDateEt;
    private EditText mRefNoEt;
    private EditText mCaseType;
    private Calendar mFillingDate = Calendar.getInstance();
    private AutoCompleteTextViewPlus mLegalNoticeSent;
    private EditText mLegalNoticeSentDateEt;
    private Calendar mLegalNoticeSentDate = Calendar.getInstance();
    private EditText mDescriptionEt;
    private EditText mPetitionersAdvocate;
    private EditText mRespondentsAdvocate;
    private EditText mPetitioners;
    private EditText mRespondents;
    private PetitionSentAutoCompleteAdapter mPetitionSentAdapter;
    private ScrollView mParentScrollView;
    private AutoCompleteTextViewPlus mStateEt;
    private RecyclerView mContactsRecyclerView;
    /**
     * Stays 0 for a new case, because it is only read when extras are present.
     */
    private long mCaseLocalId;
    private boolean mIsEdit;
    /**
     * Starts as the case parsed from the extras, and is replaced by caseDetailsObserver when fresh
     * details arrive.
     */
    private Case aCase;
    /**
     * Taken from the "data" extra; when it is non-empty, it fills the description field after any
     * edit data has been applied.
     */
    public String description;
    private StateCodeAutoCompleteAdapter mStateCompleteAdapter;
    private ClientListAdapter clientListAdapter;
    /**
     * Collects the entries published by caseViewModel.contactIds, keyed by contact id.
     * handleAddCaseClick looks up removed contacts here, and a missing key adds null to
     * removedList.
     */
    private HashMap<Long, Long> addedContacts = new HashMap<>();
    @Inject
    AddCaseController mController;
    /**
     * The same instance is kept across submits; added and removed contacts build up here before
     * being saved as JSON or passed to updateCaseLocally.
     */
    private ClientDetails clientDetails = new ClientDetails();
    @Inject
    Gson gson;

    /**
     * Only a non-null true value ends the screen, and it reports RESULT_OK to the caller; null or
     * false are ignored.
     */
    Observer<Boolean> actionCompleteObserve = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isFinish) {
            if (isFinish != null && isFinish) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    };

    /**
     * Refills the form with the refreshed case; fields whose new value is empty keep their current
     * text.
     */
    Observer<CaseDetailResponseEvent> caseDetailsObserver = new Observer<CaseDetailResponseEvent>() {
        @Override
        public void onChanged(@Nullable CaseDetailResponseEvent event) {
            if (event != null) {
                AddCaseFormActivity.this.aCase = event.caseItem;
                populateDataIfEdit();
            }
        }
    };

    /**
     * Copies each entry into addedContacts, so a key that comes again overwrites the earlier
     * value.
     */
    Observer<HashMap<Long, Long>> observeContactId = new Observer<HashMap<Long, Long>>() {
        @Override
        public void onChanged(@Nullable HashMap<Long, Long> contactIdHashMap) {
            if (!Utils.isEmptyMap(contactIdHashMap)) {
                for (Long id : contactIdHashMap.keySet()) {
                    addedContacts.put(id, contactIdHashMap.get(id));
                }
            }
        }
    };
    /**
     * Runs once the new case has been inserted: it asks the view model to post the case by its
     * inserted id, shows a notification and closes the screen. No result code is set here, unlike
     * in actionCompleteObserve.
     */
    private Observer<Long> observeInsertedId = new Observer<Long>() {
        @Override
        public void onChanged(@Nullable Long inseretdId) {
            caseViewModel.postCase(inseretdId);
            ShowCaseNotification();
            finish();
        }
    };

    /**
     * Each launcher copies the extras only when they are non-null, so a null bundle opens an empty
     * new-case form.
     */
    public static void start(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, AddCaseFormActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    /**
     * Starting from the Fragment sends the result to that fragment's onActivityResult with
     * REQUEST_CODE.
     */
    public static void startForResult(Fragment fragment, Bundle extras) {
        Intent intent = new Intent(fragment.getActivity(), AddCaseFormActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startForResult(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, AddCaseFormActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, AddCaseFormActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bus is registered here and unregistered in onDestroy. Injection must run before
        // mController.injectDependencies, which needs the injected controller.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_caseform);
        ObdeTiaApplication.getBus().register(this);
        ObdeTiaApplication.getAppComponent().inject(this);
        mController.injectDependencies(this);
        initViews();
        // The progress shown here is hidden in onLoadFinished. The loader starts last because its
        // callback writes into views that initViews sets up.
        showProgress();
        getSupportLoaderManager().initLoader(PROFILE_LOADER_ID, null, this);
    }

    /**
     * Returns true for every menu item, so no item reaches the superclass handler; the home button
     * acts like back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


    /**
     * Binds the views, sets up the legal-notice dropdown and the view model observers, reads the
     * launch extras and attaches the horizontal assignee list.
     */
    private void initViews() {
        setToolBar(getString(R.string.add_case_details), true);
        mParentScrollView = (ScrollView) findViewById(R.id.parent_scrollvw);
        mRefNoEt = (EditText) findViewById(R.id.ref_no_et);
        mPetitioners = (EditText) findViewById(R.id.petitioners);
        mRespondents = (EditText) findViewById(R.id.respondents);
        mPetitionersAdvocate = (EditText) findViewById(R.id.pet_advocate);
        mRespondentsAdvocate = (EditText) findViewById(R.id.resp_advocate);
        mLastHearingDateEt = (EditText) findViewById(R.id.last_hearing_date);
        mNextHearingDateEt = (EditText) findViewById(R.id.next_hearing_date);
        mCategory = (EditText) findViewById(R.id.category);
        mClientName = (EditText) findViewById(R.id.client_name);
        mLegalNoticeSent = (AutoCompleteTextViewPlus) findViewById(R.id.legal_notice_sent);
        mLegalNoticeSentDateEt = (EditText) findViewById(R.id.legal_notice_sent_date);
        mFillingDateEt = (EditText) findViewById(R.id.filling_date);
        mCaseType = (EditText) findViewById(R.id.case_type);
        mDescriptionEt = (EditText) findViewById(R.id.description_et);
        mStateEt = (AutoCompleteTextViewPlus) findViewById(R.id.case_state_et);
        mContactsRecyclerView = (RecyclerView) findViewById(R.id.assignee_rv);
        findViewById(R.id.addcase_button).setOnClickListener(this);
        mLastHearingDateEt.setOnClickListener(this);
        mNextHearingDateEt.setOnClickListener(this);
        mFillingDateEt.setOnClickListener(this);
        mLegalNoticeSentDateEt.setOnClickListener(this);
        findViewById(R.id.add_assignee_lay).setOnClickListener(this);
        mPetitionSentAdapter = new PetitionSentAutoCompleteAdapter(this, R.layout.item_gender);
        mLegalNoticeSent.setAdapter(mPetitionSentAdapter);
        // Picking "yes" shows the legal-notice date field and any other choice hides it; the match
        // is against the localized yes_label text.
        mLegalNoticeSent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mLegalNoticeSent.setError(null);
                if (mPetitionSentAdapter.getItem(i) != null) {
                    mLegalNoticeSent.setText(mPetitionSentAdapter.getItem(i).getName());
                    if (mPetitionSentAdapter.getItem(i).getName().equals(getString(R.string.yes_label))) {
                        mLegalNoticeSentDateEt.setVisibility(View.VISIBLE);
                    } else {
                        mLegalNoticeSentDateEt.setVisibility(View.GONE);
                    }
                }

            }
        });
        // The observers are attached before the extras are read, so results from calls started
        // below reach this activity.
        clientListAdapter = new ClientListAdapter(this);
        caseViewModel = ViewModelProviders.of(this).get(CaseViewModel.class);
        CaseDetailViewModel caseDetailViewModel = ViewModelProviders.of(this).get(CaseDetailViewModel.class);
        caseViewModel.observerInsertedCaseId().observe(this, observeInsertedId);
        caseViewModel.actionFinish.observe(this, actionCompleteObserve);
        caseViewModel.contactIds.observe(this, observeContactId);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getBoolean(EXTRA_IS_EDIT);
            String extraData = getIntent().getExtras().getString(EXTRA_DATA);
            // A fresh Gson instance is used here instead of the injected one; aCase is null when
            // the extra is missing.
            aCase = new Gson().fromJson(extraData, Case.class);
            mCaseLocalId = getIntent().getExtras().getLong(EXTRA_LOCAL_ID);
            if (mIsEdit) {
                // Fills the form right away from the passed JSON; caseDetailsObserver fills it
                // again once getCaseDetailResponse delivers the stored copy.
                populateDataIfEdit();
                findViewById(R.id.assignee_lay).setVisibility(View.VISIBLE);
                caseDetailViewModel.getCaseDetails().observe(this, caseDetailsObserver);
                caseDetailViewModel.getCaseDetailResponse(mCaseLocalId);
            }
            description = getIntent().getExtras().getString("data");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mContactsRecyclerView.setHasFixedSize(true);
        mContactsRecyclerView.setLayoutManager(linearLayoutManager);
        mContactsRecyclerView.setAdapter(clientListAdapter);
        mContactsRecyclerView.setVisibility(View.VISIBLE);
        // Applied after any edit data, so a non-empty "data" extra replaces the case's own
        // description.
        if (!Utils.isEmptyString(description)) {
            mDescriptionEt.setText(description);
        }
    }

    /**
     * Copies non-empty values from aCase into the fields. Empty values leave a field untouched
     * rather than clearing it.
     */
    private void populateDataIfEdit() {
        if (aCase != null) {
            if (!Utils.isEmptyString(aCase.case_type)) {
                mCaseType.setText(aCase.case_type);
            }
            if (!Utils.isEmptyString(aCase.refNo)) {
                mRefNoEt.setText(aCase.refNo);
            }
            if (!Utils.isEmptyString(aCase.categoryName)) {
                mCategory.setText(aCase.categoryName);
            }
            if (!Utils.isEmptyString(aCase.client_name)) {
                mClientName.setText(aCase.client_name);
            }
            if (!Utils.isEmptyString(aCase.description)) {
                mDescriptionEt.setText(aCase.description);
            }
            if (!Utils.isEmptyString(aCase.state)) {
                mStateEt.setText(aCase.state);
            }
            // The clients are added only once; the refill from the stored copy would list them
            // twice.
            if (!Utils.isEmptyList(aCase.clientList) && clientListAdapter.getItemCount() == 0) {
                clientListAdapter.addAll(aCase.clientList);
            }
            // The publicData values are written after the top-level ones, so its case type, state
            // and case_number replace case_type, state and refNo when both are present.
            Case.PublicData publicData = aCase.publicData;
            if (publicData != null) {
                if (!Utils.isEmptyString(publicData.case_type)) {
                    mCaseType.setText(publicData.case_type);
                }
                if (!Utils.isEmptyString(publicData.state)) {
                    mStateEt.setText(publicData.state);
                }
                if (!Utils.isEmptyString(publicData.petitioners)) {
                    mPetitioners.setText(publicData.petitioners);
                }
                if (!Utils.isEmptyString(publicData.respondent_advocate)) {
                    mRespondentsAdvocate.setText(publicData.respondent_advocate);
                }
                if (!Utils.isEmptyString(publicData.filing_date)) {
                    // The stored filing date goes through TimeUtils.parseUtcToDateDDMMYYYY before
                    // display, and that displayed text is what gets submitted later.
                    mFillingDateEt.setText(TimeUtils.parseUtcToDateDDMMYYYY(publicData.filing_date));
                }
                if (!Utils.isEmptyString(publicData.respondent_advocate)) {
                    mRespondentsAdvocate.setText(publicData.respondent_advocate);
                }
                if (!Utils.isEmptyString(publicData.petitioner_advocate)) {
                    mPetitionersAdvocate.setText(publicData.petitioner_advocate);
                }
                if (!Utils.isEmptyString(publicData.respondents)) {
                    mRespondents.setText(publicData.respondents);
                }
                if (publicData.legal_notice_sent) {
                    mLegalNoticeSent.setText(getString(R.string.yes_label), false);
                    mLegalNoticeSentDateEt.setText(publicData.legal_notice_sent_date);
                    mLegalNoticeSentDateEt.setVisibility(View.VISIBLE);
                }
                if (!Utils.isEmptyString(publicData.case_number)) {
                    mRefNoEt.setText(publicData.case_number);
                }

            }
        }
    }


    /**
     * Posts a notification titled with appointment_case_title, always under the same id 5, so a
     * later one replaces an earlier one still showing.
     */
    private void ShowCaseNotification() {
        NotificationCompat.Builder builder = BaseNotificationRequestHelper.buildNotification(this,
                getString(R.string.appointment_case_title), "", null, null, null, true);
        NotificationManager notif = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notif.notify(5, builder.build());
    }

    /**
     * A bus response to an add-case request hides the progress and closes the screen with
     * RESULT_OK.
     */
    @Subscribe
    public void onEvent(AddCaseResponseEvent event) {
        hideProgress();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        // Only errors tagged "add_case" hide the progress; other error types on the shared bus are
        // ignored.
        if (event.getErrorType().equals("add_case")) {
            hideProgress();
        }
    }

    /**
     * All four date fields share one handler, and the date type passed in tells them apart.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addcase_button:
                handleAddCaseClick();
                break;
            case R.id.last_hearing_date:
                handleDateClick(DATE_TYPE_LAST_HEARING);
                break;
            case R.id.filling_date:
                handleDateClick(DATE_TYPE_FILLING);
                break;
            case R.id.next_hearing_date:
                handleDateClick(DATE_TYPE_NEXT_HEARING);
                break;
            case R.id.legal_notice_sent_date:
                handleDateClick(DATE_TYPE_LEAGAL_NOTICE);
                break;
            // Opens the contact picker in selection mode for a case; the chosen contact comes back
            // through onActivityResult.
            case R.id.add_assignee_lay:
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_select_contact", true);
                bundle.putBoolean("select_contact_for_case", true);
                ContactsActivity.startForResult(AddCaseFormActivity.this, bundle);
                break;
        }
    }

    /**
     * Shows one shared date picker for any of the four date types. The localized prompt string is
     * used as the fragment tag.
     */
    private void handleDateClick(int dateType) {
        mCurrentSelectedDateType = dateType;
        DatePickerDialogFragment dialogPicker = new DatePickerDialogFragment();
        Bundle bundle = new Bundle();
        switch (dateType) {
            case DATE_TYPE_FILLING:
                dialogPicker.setArguments(bundle);
                dialogPicker.show(getSupportFragmentManager(), getString(R.string.select_filing_date));
                break;
            case DATE_TYPE_LAST_HEARING:
                dialogPicker.setArguments(bundle);
                dialogPicker.show(getSupportFragmentManager(), getString(R.string.select_last_hearing_date));
                break;
            case DATE_TYPE_NEXT_HEARING:
                // Only the next-hearing picker gets a start_date, taken from the current
                // mNextHearingDate, which is the present moment until it is set.
                bundle.putLong("start_date", mNextHearingDate.getTimeInMillis());
                dialogPicker.setArguments(bundle);
                dialogPicker.show(getSupportFragmentManager(), getString(R.string.select_next_hearing_date));
                break;
            case DATE_TYPE_LEAGAL_NOTICE:
                dialogPicker.setArguments(bundle);
                dialogPicker.show(getSupportFragmentManager(), getString(R.string.select_legal_date));
                break;

        }
    }

    /**
     * Checks the reference number first and then the state, and focuses the first field that
     * fails. If both fail, viewFocusGoTo stays on mRefNoEt because the second check only assigns
     * when it is still null.
     */
    private void handleAddCaseClick() {
        View viewFocusGoTo = null;
        ValidationUtils vu = new ValidationUtils();

        // Validate case details
        if (!vu.isValidField(mRefNoEt, 2, getString(R.string.error_ref_number))) {
            viewFocusGoTo = mRefNoEt;
        }

        if (!vu.isValidField(mStateEt, 2, getString(R.string.error_case_state)) && viewFocusGoTo == null) {
            viewFocusGoTo = mStateEt;
        }
        if (viewFocusGoTo != null) {
            viewFocusGoTo.requestFocus();
            // Passes the focus request up the view hierarchy so an enclosing ScrollView can bring
            // the invalid field into view.
            viewFocusGoTo.getParent().requestChildFocus(viewFocusGoTo, viewFocusGoTo);
        } else {
            showProgress();
            AddCasePostValues.Data mAddCaseRequestEvent = new AddCasePostValues.Data();
            // The case type's free text is sent in the case_type_id field.
            mAddCaseRequestEvent.case_type_id = mCaseType.getText().toString().trim();
            mAddCaseRequestEvent.category = mCategory.getText().toString().trim();
            mAddCaseRequestEvent.client_name = mClientName.getText().toString().trim();
            mAddCaseRequestEvent.description = mDescriptionEt.getText().toString().trim();
            mAddCaseRequestEvent.filing_date = mFillingDateEt.getText().toString().trim();

            Log.i(TAG, "handleAddCaseClick: " + mLegalNoticeSent.getText().toString().equals(getString(R.string.yes_label)));
            // The flag is true only when the text exactly matches yes_label; otherwise
            // legal_notice_sent_date is left unset.
            if (mLegalNoticeSent.getText().toString().equals(getString(R.string.yes_label))) {
                mAddCaseRequestEvent.legal_notice_sent = true;
                mAddCaseRequestEvent.legal_notice_sent_date = mLegalNoticeSentDateEt.getText().toString().trim();
            } else {
                mAddCaseRequestEvent.legal_notice_sent = false;
            }
            mAddCaseRequestEvent.petitioner_advocate = mPetitionersAdvocate.getText().toString().trim();
            mAddCaseRequestEvent.ref_no = mRefNoEt.getText().toString().trim();
            mAddCaseRequestEvent.respondents = mRespondents.getText().toString().trim();
            mAddCaseRequestEvent.respondent_advocate = mRespondentsAdvocate.getText().toString().trim();
            mAddCaseRequestEvent.petitioners = mPetitioners.getText().toString().trim();
            // Uses the short code chosen through the loader or the dropdown, not the visible full
            // state name.
            mAddCaseRequestEvent.state = mSelectedStateCode;

            ArrayList<Case.Contact> removedContact = new ArrayList<>();
            mAddCaseRequestEvent.contactIds = new AddCasePostValues.Client();
            // The added list is the adapter's whole current data, not just the contacts picked
            // during this visit.
            if (clientListAdapter != null && !Utils.isEmptyList(clientListAdapter.getContactIds())) {
                clientDetails.setAdded(clientListAdapter.getData());
            }
            // A contact from the original case counts as removed when its id is no longer among
            // the adapter's ids. For example, with original ids 3 and 7 and adapter ids 7 and 9,
            // contact 3 is removed, and removedList gets addedContacts.get(3).
            if (mIsEdit && !Utils.isEmptyList(aCase.clientList)) {
                mAddCaseRequestEvent.contactIds.removedList = new ArrayList<>();
                for (Case.Contact contact : aCase.clientList) {
                    boolean isDelete = true;
                    for (long id : clientListAdapter.getContactIds()) {
                        if (id == contact.getmId()) {
                            isDelete = false;
                            break;
                        }
                    }
                    if (isDelete) {
                        removedContact.add(contact);
                        mAddCaseRequestEvent.contactIds.removedList.add(addedContacts.get(contact.getmId()));
                    }
                }
            }
            if (!Utils.isEmptyList(removedContact)) {
                clientDetails.setRemoved(removedContact);
            }

            // Edit mode updates the stored row under mCaseLocalId; otherwise a new row is
            // inserted.
            if (mIsEdit) {
                if (mAddCaseRequestEvent != null) {
                   editCaseLocally(mAddCaseRequestEvent);
                }
            } else {
             saveLocally(new AddCasePostValues(mAddCaseRequestEvent));
            }
        }
    }

    private void editCaseLocally(AddCasePostValues.Data data) {
        caseViewModel.updateCaseLocally(data, mCaseLocalId, clientDetails);
    }

    /**
     * Converts Data to JSON and back so its fields map onto PrivateCaseEntity by name. The entity
     * is marked sync-pending and the client details JSON is kept in mClientName. observeInsertedId
     * then closes the screen.
     */
    private void saveLocally(AddCasePostValues postValues) {
        Gson gson = new Gson();
        PrivateCaseEntity caseEntity = gson.fromJson(gson.toJson(postValues.mData), PrivateCaseEntity.class);
        caseEntity.mSyncPending = true;
        caseEntity.mClientName = gson.toJson(clientDetails);
        caseViewModel.insertCase(caseEntity);
    }

    /**
     * The arguments are year, zero-based month and day, so picking March gives month = 2;
     * composeDateDisplay receives month + 1 = 3.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (mCurrentSelectedDateType) {
            case DATE_TYPE_LAST_HEARING:
                mLastHearingDate.set(Calendar.YEAR, year);
                mLastHearingDate.set(Calendar.MONTH, month);
                mLastHearingDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                mLastHearingDateEt.setText(TimeUtils.composeDateDisplay(year, month + 1, dayOfMonth));
                mLastHearingDateEt.setError(null);
                // A last-hearing date later than the current next-hearing date clears the
                // next-hearing text and resets its Calendar to now.
                if (mLastHearingDate.getTimeInMillis() > mNextHearingDate.getTimeInMillis()) {
                    mNextHearingDateEt.setText("");
                    mNextHearingDate = Calendar.getInstance();
                }
                break;
            case DATE_TYPE_FILLING:
                mFillingDate.set(Calendar.YEAR, year);
                mFillingDate.set(Calendar.MONTH, month);
                mFillingDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                mFillingDateEt.setText(TimeUtils.composeDateDisplay(year, month + 1, dayOfMonth));
                mFillingDateEt.setError(null);
                break;
            case DATE_TYPE_NEXT_HEARING:
                mNextHearingDate.set(Calendar.YEAR, year);
                mNextHearingDate.set(Calendar.MONTH, month);
                mNextHearingDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The next hearing must be strictly later, compared in milliseconds. On the same
                // date, the time of day left in each Calendar from getInstance decides the result.
                // When it is rejected, a snackbar is shown and the text stays unchanged.
                if (mNextHearingDate.getTimeInMillis() > mLastHearingDate.getTimeInMillis()) {
                    mNextHearingDateEt.setText(TimeUtils.composeDateDisplay(year, month + 1, dayOfMonth));
                    mNextHearingDateEt.setError(null);
                } else {
                    showSnackBar(mParentScrollView, getString(R.string.error_next_hearing));
                }
                break;
            case DATE_TYPE_LEAGAL_NOTICE:
                mLegalNoticeSentDate.set(Calendar.YEAR, year);
                mLegalNoticeSentDate.set(Calendar.MONTH, month);
                mLegalNoticeSentDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                mLegalNoticeSentDateEt.setText(TimeUtils.composeDateDisplay(year, month + 1, dayOfMonth));
                mLegalNoticeSentDateEt.setError(null);
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Reads only the prof_details column of the profile table, with no selection or sort; the
        // id and bundle arguments are not used.
        return new CursorLoader(this, ProfileContract.CONTENT_URI,
                new String[]{"prof_details"}, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Hides the progress as soon as the profile load arrives, even when the cursor is empty
        // and the state list stays unset.
        if (loader.getId() == PROFILE_LOADER_ID) {
            hideProgress();
            if (!CursorUtils.isCursorEmpty(cursor)) {
                if (cursor.moveToFirst()) {
                    int profColIndex = cursor.getColumnIndex("prof_details");
                    String profDetails = cursor.getString(profColIndex);
                    ProfileResponseEvent.ProfessionalDetails professionalDetails = new Gson().
                            fromJson(profDetails, ProfileResponseEvent.ProfessionalDetails.class);
                    // The three collections are filled together, one entry per state; only
                    // mRegPremisesArrayList feeds the adapter.
                    ArraySet<String> stateList = new ArraySet<>();
                    ArrayList<String> shortstateList = new ArrayList<>();
                    ArraySet<ProfileResponseEvent.RegPremises> mRegPremisesArrayList = new ArraySet<>();
                    if (!Utils.isEmptyList(professionalDetails.regPremises)) {
                        for (ProfileResponseEvent.RegPremises regPremises : professionalDetails.regPremises) {

                                // States are de-duplicated by full name, so only the first premise
                                // seen for each state is kept.
                                if (!stateList.contains(regPremises.stateFullName)) {
                                    stateList.add(regPremises.stateFullName);
                                    shortstateList.add(regPremises.stateShortName);
                                    mRegPremisesArrayList.add(regPremises);
                                }


                        }
                    } else {
                        // With no registered premises, the dropdown falls back to Tamilnadu (TN)
                        // and Karnataka (KA).
                        ProfileResponseEvent.RegPremises tn = new ProfileResponseEvent.RegPremises();
                        tn.stateFullName = "Tamilnadu";
                        tn.stateShortName = "TN";
                        ProfileResponseEvent.RegPremises kar = new ProfileResponseEvent.RegPremises();
                        kar.stateFullName = "Karnataka";
                        kar.stateShortName = "KA";
                        mRegPremisesArrayList.add(tn);
                        mRegPremisesArrayList.add(kar);
                        stateList.add(tn.stateFullName);
                        stateList.add(kar.stateFullName);
                        shortstateList.add(tn.stateShortName);
                        shortstateList.add(kar.stateShortName);
                    }
                    mStateCompleteAdapter = new StateCodeAutoCompleteAdapter(this, R.layout.item_gender, mRegPremisesArrayList);
                    mStateEt.setAdapter(mStateCompleteAdapter);
                    // Preselects the first entry when the field is empty, otherwise keeps its text
                    // and takes the matching code, without filtering: the adapter's filter matches no
                    // premise by its name and would empty it. When only one state exists, the field
                    // and its label are hidden so the user cannot change it.
                    if (stateList.size() > 0) {
                        if (stateList.size() == 1) {
                            mStateEt.setText(stateList.valueAt(0), false);
                            mSelectedStateCode = mStateCompleteAdapter.getItem(0).stateShortName;
                            mStateEt.setVisibility(View.GONE);
                            findViewById(R.id.case_state_lable).setVisibility(View.GONE);
                        } else {
                            String currentState = mStateEt.getText().toString().trim();
                            if (Utils.isEmptyString(currentState)) {
                                mStateEt.setText(stateList.valueAt(0), false);
                                mSelectedStateCode = mStateCompleteAdapter.getItem(0).stateShortName;
                            } else {
                                for (ProfileResponseEvent.RegPremises premises : mRegPremisesArrayList) {
                                    if (currentState.equalsIgnoreCase(premises.stateFullName)
                                            || currentState.equalsIgnoreCase(premises.stateShortName)) {
                                        mSelectedStateCode = premises.stateShortName;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // A dropdown pick updates the submitted code and the visible full name
                    // together and clears any validation error.
                    mStateEt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            mStateEt.setError(null);
                            mSelectedStateCode = mStateCompleteAdapter.getItem(position).stateShortName;
                            mStateEt.setText(mStateCompleteAdapter.getItem(position).stateFullName);
                        }
                    });
                }
            }
        }
    }

    /**
     * Nothing to release, because the cursor is only read inside onLoadFinished.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result of the contact picker is handled; other results are ignored apart from
        // the superclass call.
        if (resultCode == RESULT_OK && requestCode == ContactsActivity.REQUEST_CODE) {
            // Shows the list again in case removing every assignee had hidden it.
            if (clientListAdapter.getItemCount() == 0) {
                mContactsRecyclerView.setVisibility(View.VISIBLE);
            }
            ContactResponseEvent.Contact contact = data.getParcelableExtra("selected_contact");
            // Converts the picked contact into Case.Contact with a Gson round trip, then asks the
            // view model for its server id, which comes back through observeContactId into
            // addedContacts.
            clientListAdapter.addcontact(gson.fromJson(gson.toJson(contact), Case.Contact.class));
            caseViewModel.getContactServerId(contact.getId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus so this destroyed activity stops receiving bus events.
        ObdeTiaApplication.getBus().unregister(this);
    }

    /**
     * EXTRA_IS_EDIT is set before the caller's extras are copied in, so an is_edit false inside
     * those extras switches the form back to create mode.
     */
    public static void startEditForResult(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, AddCaseFormActivity.class);
        intent.putExtra(EXTRA_IS_EDIT, true);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Removes the same position from both the data list and the id list so they stay aligned;
     * handleAddCaseClick relies on that id list to find removed contacts. The list is hidden once
     * it is empty.
     */
    @Override
    public void onRemoveAssigneeClick(int pos) {
        clientListAdapter.getData().remove(pos);
        clientListAdapter.getContactIds().remove(pos);
        clientListAdapter.notifyItemRemoved(pos);
        if(clientListAdapter.getItemCount() == 0) {
            mContactsRecyclerView.setVisibility(View.GONE);
        }
    }
}

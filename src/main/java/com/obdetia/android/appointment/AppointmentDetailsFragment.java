/*
 * Second step of the new-appointment flow: collects client, event name, location, linked case and
 * notes on top of a post-values object passed in through the arguments, and hands it back from
 * getPostValues. It leans on the hosting NewAppointmentActivity, reading its reschedule,
 * book-again, contact, description, mobile and demo fields to prefill the form, and turning its
 * floating button on and off as the mandatory fields change. The case field autocompletes from a
 * CaseViewModel cursor; picking a row stores its ids, while typing clears them. Contacts and map
 * addresses come back through onActivityResult. In demo mode a delayed handler shows two chained
 * guide overlays.
 */
package com.obdetia.android.appointment;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.appointment.map.CaseNumberListAdapter;
import com.obdetia.android.appointment.map.MapActivity;
import com.obdetia.android.cases.Repository.CaseLocalRepository;
import com.obdetia.android.cases.ViewModel.CaseViewModel;
import com.obdetia.android.contact.ContactsActivity;
import com.obdetia.android.database.contract.CaseContract;
import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.network.postvalue.AddAppointmentPostValues;
import com.obdetia.android.task.AssigneeAdapter;
import com.obdetia.android.util.Constants;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;

import java.util.ArrayList;
import java.util.HashMap;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class AppointmentDetailsFragment extends Fragment implements View.OnClickListener, AssigneeAdapter.OnAssigneeItemClickListener {
    /**
     * Request code matched in onActivityResult for a Places autocomplete result.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 101;
    public static final String TAG = "add_appt_details";
    /**
     * Argument key for the parcelable AddAppointmentPostValues.Appointment; initViews and the
     * listeners use mPostValues without a null check, so the fragment needs this argument.
     */
    public static final String EXTRA_POST_VALUE = "post_values";
    private Context mContext;
    private CaseViewModel caseViewModel;
    private TextView mAssigneeTv;
    private EditText mNotes, mEventName;
    /**
     * Set only when the attached context is a NewAppointmentActivity; onCreate, initViews and the
     * watchers call it without a null check, so the fragment must be hosted by that activity.
     */
    private NewAppointmentActivity mActivity;
    private TextView mLocation;
    private AutoCompleteTextView mCaseNo;
    private String mCaseType;
    private RecyclerView mContactsRecyclerView;
    private AssigneeAdapter mAssigneeAdapter;
    private AddAppointmentPostValues.Appointment mPostValues;
    /**
     * Starts as an empty contact so getPostValues can read an id and name even when no client was
     * picked.
     */
    private ContactResponseEvent.Contact mContact = new ContactResponseEvent.Contact();
    /**
     * Read from the "extra_demo" argument only when EXTRA_POST_VALUE is also present; otherwise it
     * stays false.
     */
    private boolean demo;
    private ProfileResponseEvent mobile;
    private View mMandatoryViews;
    private GuideView notMandatoryGuide;
    private View mNotMandatoryViews;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        if (context instanceof NewAppointmentActivity)
            mActivity = (NewAppointmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The floating button starts disabled; the watchers in initViews enable it once a client
        // is set and the event name is longer than two characters.
        mActivity.setFabBtnState(false);
        mActivity.oneTime=true;
        if (getArguments() != null && getArguments().containsKey(EXTRA_POST_VALUE)) {
            mPostValues = getArguments().getParcelable(EXTRA_POST_VALUE);
            demo = getArguments().getBoolean("extra_demo");
        }
        caseLocalRepository = new CaseLocalRepository();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_appt_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Runs after initViews so the views exist, and it overrides any contact, client text and
        // notes that initViews took from the activity.
        if (mActivity.mIsReschedule || mActivity.mIsBookAgain) {
            preFillData();
        }
    }

    private void preFillData() {
        UpcomingAppointmentResponseEvent.Appointment mAppointment = mActivity.mAppointment;

        // A fresh contact replaces any earlier one and keeps only the appointment's contact id and
        // name.
        mContact = new ContactResponseEvent.Contact();

        mContact.setId(mAppointment.mContactId);

        mContact.setName(mAppointment.mContactName);
        mAssigneeTv.setText(mAppointment.mContactName);
        mEventName.setText(mAppointment.mName);
        String caseType = mAppointment.mCaseType;
        String caseNo = mAppointment.mCaseNumber;
        String refNumber = mAppointment.mRefNumber;

        // Falls back to the reference number when there is no case number. For example, an empty
        // case number with ref "R1" shows "R1", and both empty leaves the field blank. A null case
        // type is formatted as an empty string.
        if (Utils.isEmptyString(caseNo)) {
            if (!Utils.isEmptyString(refNumber))
                caseNo = refNumber;
            else
                caseNo = "";
        }
        if (!Utils.isEmptyString(caseNo))
            mCaseNo.setText(getString(R.string.word_space_separator, caseType == null ? "" : caseType, caseNo));
        mLocation.setText(mAppointment.mLocation);
        // Only the first note is shown; getPostValues later sends the field back as a one-element
        // list.
        if (!Utils.isEmptyList(mAppointment.mNotes))
            mNotes.setText(mAppointment.mNotes.get(0));

    }


    /**
     * Maps id to name for each contact returned from the contacts screen; a repeated id overwrites
     * the earlier name.
     */
    HashMap<Long, String> contactDetails;
    CaseLocalRepository caseLocalRepository;

    public void initViews(View views) {
        contactDetails = new HashMap<>();
        TextView mStartDate = views.findViewById(R.id.start_date);
        mAssigneeTv = views.findViewById(R.id.assignee_et);
        mEventName = views.findViewById(R.id.event_name);
        mLocation = views.findViewById(R.id.location);
        mCaseNo = views.findViewById(R.id.case_no);
        mMandatoryViews = views.findViewById(R.id.mandatory);
        mNotMandatoryViews = views.findViewById(R.id.not_mandatory);
        mNotes = views.findViewById(R.id.notes);

        mAssigneeTv.setOnClickListener(this);
        mLocation.setOnClickListener(this);

        // Start and end come from the post values passed in, so their dates must already be set
        // before this view is built.
        String start = TimeUtils.parseDateToDisplay(mPostValues.mStartDate);
        String end = TimeUtils.parseDateStringToDisplay(mPostValues.mEndDate);

        mStartDate.setText(String.format(getString(R.string.meeting), start, end));

        caseViewModel = ViewModelProviders.of(this).get(CaseViewModel.class);

        // An empty filter loads the full case list so the drop-down has rows before anything is
        // typed.
        caseViewModel.getCaseBasicDetails("");

        CaseNumberListAdapter adapter = new CaseNumberListAdapter(getContext(), null, true);

        mCaseNo.setAdapter(adapter);
        mCaseNo.setThreshold(0);//will start working from first character
        mCaseNo.setOnClickListener(this);

        // Each cursor the view model publishes replaces the adapter's current one while this
        // fragment's lifecycle is active.
        caseViewModel.getCaseBasicDetailsLiveData().observe(this, new Observer<Cursor>() {
            @Override
            public void onChanged(@Nullable Cursor cursor) {

                adapter.changeCursor(cursor);
            }
        });

        mCaseNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Moves the adapter's cursor to the tapped row before reading it. It copies
                // column_id into the post values and keeps case_id locally; ref_no overwrites the
                // post values' reference only when non-empty.
                adapter.getCursor().moveToPosition(i);
                mPostValues.mCaseId = adapter.getCursor().getString(adapter.getCursor().getColumnIndex("column_id"));
                caseId = adapter.getCursor().getLong(adapter.getCursor().getColumnIndex("case_id"));
                String refNo = adapter.getCursor().getString(adapter.getCursor().getColumnIndex("ref_no"));
                if (!Utils.isEmptyString(refNo))
                    mPostValues.mRefNumber = refNo;

            }
        });
        mCaseNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typed text clears the chosen case ids and re-queries with the text as the
                // filter. Clearing the field queries with an empty filter but leaves the ids as
                // they are.
                if (!TextUtils.isEmpty(charSequence)) {
                    caseId = 0;
                    mPostValues.mCaseId = null;
                    caseViewModel.getCaseBasicDetails(charSequence.toString());
                } else {
                    caseViewModel.getCaseBasicDetails("");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEventName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button needs a non-empty client and an event name over two characters. For
                // example "Mee" enables it and "Me" disables it. With no client, the error is
                // shown and the button stays off.
                if (!TextUtils.isEmpty(mAssigneeTv.getText())) {
                    if (editable.length() > 2)
                        mActivity.setFabBtnState(true);
                    else
                        mActivity.setFabBtnState(false);
                } else {
                    mAssigneeTv.setError(getString(R.string.client_name_error));
                    mActivity.setFabBtnState(false);
                }
            }
        });

        mAssigneeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This watcher only ever enables the button; clearing the client text leaves the
                // button state unchanged.
                if (mEventName.getText().length() > 2) {
                    mActivity.setFabBtnState(true);
                    mAssigneeTv.setError(null);
                }
            }
        });

        // A contact preselected on the activity becomes the client; its mobile number is shown
        // when it has no name.
        if (null != mActivity.contact) {
            mContact = new ContactResponseEvent.Contact();
            mContact = mActivity.contact;
            String contactName = mActivity.contact.getName();
            contactName = Utils.isEmptyString(contactName) ? mActivity.contact.getMobile() : contactName;
            mAssigneeTv.setText(contactName);
        }

        if (!Utils.isEmptyString(mActivity.description)) {
            mNotes.setText(mActivity.description);
        }


        if (!Utils.isEmptyString(mActivity.description)) {
            mNotes.setText(mActivity.description);
        }
        // Horizontal list of extra assignees picked from the contacts screen; onActivityResult
        // reveals it and onRemoveAssigneeClick hides it when it becomes empty.
        mContactsRecyclerView = views.findViewById(R.id.assignee_rv);
        mAssigneeAdapter = new AssigneeAdapter(this);
        mContactsRecyclerView.setHasFixedSize(true);
        mContactsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mContactsRecyclerView.setAdapter(mAssigneeAdapter);


        // Demo mode fills the form with a sample client and queues the guide overlays one second
        // later. onDestroyView removes that callback so it does not run after the view is gone.
        if (demo) {
            mGuideHandler.postDelayed(runnable, 1000);
            mEventName.setText("Demo Appointment");
            mAssigneeTv.setText(getString(R.string.word_space_separator, "Demo Client - ", mActivity.mobile));

            // The demo contact id goes straight into the post values' contact id list, as well as
            // into mContact below.
            mPostValues.contactIds.add(mActivity.contactId);


            mContact.setMobile(mActivity.mobile);

            mContact.setId(mActivity.contactId);
        }
    }

    /**
     * Queries every stored case with a fixed five-column projection through the content resolver;
     * the caller owns the returned cursor, which may be null.
     */
    public Cursor getCursor() {
        String[] projection = new String[]{"_id", "case_id", "case_number", "case_type", "ref_no"};

        return getActivity().getContentResolver().query(CaseContract.CONTENT_URI, projection, null, null, null);
    }

    @Override
    public void onClick(View view) {
        // Both the assignee layout and field open the contact picker with is_select_contact set.
        // Location sends the current text, or an empty string, as the map's starting address. The
        // case field opens its suggestion list on a tap, even when empty.
        switch (view.getId()) {
            case R.id.add_assignee_lay:
            case R.id.assignee_et:
                Bundle bundl = new Bundle();
                bundl.putBoolean("is_select_contact", true);
                ContactsActivity.startForResult(AppointmentDetailsFragment.this, bundl);
                break;
            case R.id.location:
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(mLocation.getText()))
                    bundle.putString("address", mLocation.getText().toString());
                else
                    bundle.putString("address", "");
                MapActivity.startForResult(this, bundle);
                break;
            case R.id.case_no:
                mCaseNo.showDropDown();
                break;
        }
    }


    /**
     * Returns null when the client or event name is empty, marking each empty field with an error;
     * otherwise it writes the form into the same mPostValues received through the arguments and
     * returns it.
     */
    public AddAppointmentPostValues.Appointment getPostValues() {
        boolean validate = true;
        if (Utils.isEmptyString(mAssigneeTv.getText().toString())) {
            validate = false;
            mAssigneeTv.setError(getString(R.string.client_name_error));
        }
        if (Utils.isEmptyString(mEventName.getText().toString())) {
            validate = false;
            mEventName.setError(getString(R.string.event_name_error));
        }
        if (validate) {

            // Id and name come from mContact, not from the client field's text, so whatever
            // contact was last set is what gets sent.
            mPostValues.mContactId = mContact.getId();
            mPostValues.mContactName = mContact.getName();

            mPostValues.mName = mEventName.getText().toString();
            mPostValues.mLocation = mLocation.getText().toString();
            mPostValues.mNotes = new ArrayList<>();
            // Notes always become a one-element list, possibly holding an empty string.
            mPostValues.mNotes.add(mNotes.getText().toString());

            // Free text in the case field is sent as the reference number only when no suggestion
            // was chosen, e.g. typing "X-12" without picking a row sends "X-12" as mRefNumber.
            if (caseId == 0 && !TextUtils.isEmpty(mCaseNo.getText()))
                mPostValues.mRefNumber = mCaseNo.getText().toString();
            return mPostValues;
        } else
            return null;
    }

    public String getCaseType() {
        return mCaseType;
    }

    private long caseId;
    private String caseColunmId;
    private String caseNumber;
    private String caseType;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PLACE_AUTOCOMPLETE_REQUEST_CODE:
                // Shows the place as name and address joined by the comma format string and clears
                // any location error; on RESULT_ERROR only the status is read.
                if (resultCode == Activity.RESULT_OK) {
                    Place place = PlaceAutocomplete.getPlace(getActivity(), data);
                    mLocation.setText(getString(R.string.word_comma_separator,
                            place.getName(), place.getAddress()));
                    mLocation.setError(null);
                } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                    PlaceAutocomplete.getStatus(getActivity(), data);
                }
                break;
            case ContactsActivity.REQUEST_CODE:
                // A successful pick sets the main client. Whenever data is present, the same
                // contact is also added to the assignee list and recorded in contactDetails.
                if (resultCode == Activity.RESULT_OK) {
                    mContact = data.getParcelableExtra("selected_contact");
                    mAssigneeTv.setText(mContact.getName());
                    mAssigneeTv.setError(null);

                }

                if (data != null) {
                    // The assignee list is made visible when the first contact is added.
                    if (mAssigneeAdapter.getItemCount() == 0) {
                        mAssigneeTv.setError(null);
                        mContactsRecyclerView.setVisibility(View.VISIBLE);
                    }
                    ContactResponseEvent.Contact selectedContact = data.getParcelableExtra("selected_contact");

                    contactDetails.put(selectedContact.getId(), selectedContact.getName());
                    mAssigneeAdapter.addContact(selectedContact);

                }
                break;
            case MapActivity.REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The map screen returns the chosen address under the same "address" key used
                    // to open it.
                    String address = data.getStringExtra("address");
                    mLocation.setText(address);
                }
                break;
        }
    }

    private final Handler mGuideHandler = new Handler();

    @Override
    public void onDestroyView() {
        mGuideHandler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            showMandatoryFieldsGuide();
        }
    };

    /**
     * First overlay highlights the mandatory fields; dismissing it anywhere opens the second,
     * whose dismissal hands over to the activity's own guide.
     */
    private void showMandatoryFieldsGuide() {

        GuideView guideView = new GuideView.Builder(getContext())
                .setTitle("Enter your contact & client name")
                .setTargetView(mMandatoryViews)
                .setGravity(Gravity.center)
                .setDismissType(DismissType.anywhere)
                .setTitleTextSize(Constants.DemoConstants.TITLE_TEXT_SIZE)
                .setGuideListener(new GuideListener() {
                    @Override
                    public void onDismiss(View view) {
                        showNonMandatoryFieldGuide();
                    }
                })
                .build();
        guideView.show();
    }

    private void showNonMandatoryFieldGuide() {

        GuideView guideView = new GuideView.Builder(getContext())
                .setTitle("Enter Your Location, case & notes (optional)")
                .setTargetView(mNotMandatoryViews)
                .setGravity(Gravity.center)
                .setDismissType(DismissType.anywhere)
                .setTitleTextSize(Constants.DemoConstants.TITLE_TEXT_SIZE)
                .setGuideListener(new GuideListener() {
                    @Override
                    public void onDismiss(View view) {
                        mActivity.showUserGuide();
                    }
                })
                .build();
        guideView.show();
    }

    @Override
    public void onRemoveAssigneeClick(int pos) {
        // Removes the same position from both the contact list and the id list so they stay
        // aligned, then notifies only that row; the list is hidden once the last one goes.
        mAssigneeAdapter.getData().remove(pos);
        mAssigneeAdapter.getContactIds().remove(pos);
        mAssigneeAdapter.notifyItemRemoved(pos);
        if (mAssigneeAdapter.getItemCount() == 0) {
            mContactsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Contacts added through the assignee list, as held by the adapter.
     */
    public ArrayList<ContactResponseEvent.Contact> getAddedContact() {
        return mAssigneeAdapter.getData();
    }
}

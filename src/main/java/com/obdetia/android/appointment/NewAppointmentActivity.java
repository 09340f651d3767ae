/*
 * Drives a two-step appointment form. The time step comes first; the floating button then opens
 * the details step, and a second press collects its values and either edits the existing
 * appointment, inserts a new one through AppointmentViewModel, or, in demo mode, posts it directly
 * through the controller. Intent extras choose the mode (reschedule, cancel, book again, demo) and
 * may preload a contact by mobile number or an appointment by id through LiveData observers.
 * Completion arrives either as ViewModel LiveData or as Otto bus events, and both routes end in a
 * non-cancelable summary dialog that sets the result and finishes the activity.
 */
package com.obdetia.android.appointment;

import android.app.Activity;
import android.app.NotificationManager;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.GAManager;
import com.obdetia.android.MyBounceInterpolator;
import com.obdetia.android.R;
import com.obdetia.android.appointment.ViewModel.AppointmentDetailViewModel;
import com.obdetia.android.cases.AddCaseController;
import com.obdetia.android.contact.Repository.ContactViewModel;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.DatabaseOperationComplete;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.ProfilePreferenceResponseEvent;
import com.obdetia.android.network.event.appointments.EditAppointmentResponseEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.event.cases.AddCaseResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.network.postvalue.AddAppointmentPostValues;
import com.obdetia.android.network.postvalue.AddCasePostValues;
import com.obdetia.android.notification.BaseNotificationRequestHelper;
import com.obdetia.android.room.Entities.AppointmentEntity;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.util.Constants;
import com.obdetia.android.util.ImageUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FancyShowCaseQueue;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

/**
 * Only the floating action button is routed through this click listener; the fragments supply the
 * form values.
 */
public class NewAppointmentActivity extends BaseAppCompatActivity implements View.OnClickListener {
    public static final String EXTRA_APPT = "appt";
    public static final String EXTRA_APPT_ID = "extra_appt_id";
    public static final String EXTRA_DEMO = "extra_demo";
    public static final String EXTRA_IS_CANCEL = "is_cancel";
    public static final String EXTRA_IS_BOOK_AGAIN = "is_book_again";
    public static final String EXTRA_IS_RESCHEDULE = "is_reschedule";
    public static final String EXTRA_MOBILE_NUMBER = "extra_mobile_number";
    public static final String EXTRA_APPT_LOCAL_ID = "extra_appt_local_id";
    /**
     * 3 * 60 * 60 evaluates to 10800.
     */
    static final int THREE_HOURS = 3* 60 * 60;
    private static final String TAG = "vvNAA";
    private FancyShowCaseQueue queue = new FancyShowCaseQueue();
    public static final String TEAM_CONTACT = "team_contact";
    public ContactResponseEvent.Contact contact;
    /**
     * True while the details step is on screen. handleNextClick sets it and onBackPressed clears
     * it, and it decides whether the button advances or saves.
     */
    private boolean mIsDetailFragment;
    private View mDot1;
    private View mDot2;
    @Inject
    AddAppointmentController mController;
    /**
     * Reschedule combined with not book-again means editing an existing appointment. Book-again,
     * even with reschedule set, takes the insert path and the "booked" title.
     */
    public boolean mIsReschedule;
    public boolean mIsCancel, mIsBookAgain;
    private Long apptId;
    private FloatingActionButton mNextSaveFabBtn;
    @Inject
    AddCaseController mAddCaseController;
    /**
     * Built when the details step is saved. showAppointmentBookedDialog, createOrEditAppointment
     * and the AddCaseResponseEvent handler all dereference its first appointment, so they assume
     * that step has run.
     */
    AddAppointmentPostValues mPostedValues;
    public String description,mobile;
    private boolean demo;
    ContactViewModel contactViewModel;
    private AppointmentViewModel appointmentViewModel;
    /**
     * Filled asynchronously by the contact-id LiveData observed in onCreate; it stays 0 until that
     * emits.
     */
    public Long contactId=0l;
    /**
     * Local row id passed to editAppt on reschedule and returned to the caller in the result
     * intent under extra_appt_local_id. Given only the server id, appoitmentObserver sets it.
     */
    public long mExtraAppLocalId;
    /**
     * Lets setFabBtnState play the bounce animation only the first time the button is enabled.
     */
    public boolean oneTime=true;
    @Inject
    AccountPreferenceUtils accountPreferenceUtils;
    public String mobileNumber;
    private String mCaseType;
    /**
     * Parsed from the stored profile JSON. It stays null when no profile was saved, and the dialog
     * then leaves the SMS notes line at its layout default.
     */
    private ProfilePreferenceResponseEvent responseEvent;
    /**
     * Comes from the intent on reschedule or book again, and is replaced by appoitmentObserver
     * when fetchAppointment loads a row by id.
     */
    public UpcomingAppointmentResponseEvent.Appointment mAppointment;
    private AppointmentDetailViewModel detailViewModel;
    /**
     * Both startForResult overloads use this, so callers match onActivityResult against 33.
     */
    public static final int REQUEST_CODE = 33;

    /**
     * The four launchers differ only in what starts the intent. A null bundle gives an intent with
     * no extras, and onCreate then skips all extra parsing.
     */
    public static void start(Activity activity, @Nullable Bundle bundle) {
        Intent intent = new Intent(activity, NewAppointmentActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
    /**
     * The result goes to the fragment's onActivityResult. The fragment must be attached so that
     * getActivity() returns a context for the intent.
     */
    public static void startForResult(Fragment fragment, @Nullable Bundle bundle) {
        Intent intent = new Intent(fragment.getActivity(), NewAppointmentActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }
    public static void startForResult(Activity activity, @Nullable Bundle bundle) {
        Intent intent = new Intent(activity, NewAppointmentActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
    public static void start(Context context, @Nullable Bundle bundle) {
        Intent intent = new Intent(context, NewAppointmentActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A receiver or worker starts it outside any activity, which needs a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Injection must come before the extras are read, because the demo branch reads
     * accountPreferenceUtils and injectDependencies is called on the injected controllers.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_appointment);
        // Fills mController, mAddCaseController and accountPreferenceUtils through the generated
        // members injector.
        ObdeTiaApplication.getAppComponent().inject(this);
        // Holds only the time fragment's arguments and is separate from the intent extras.
        Bundle bundle = new Bundle();
        contactViewModel = ViewModelProviders.of(this).get(ContactViewModel.class);


        // Without extras every mode flag stays false, apptId stays null and demo stays false,
        // which gives a plain new-appointment flow.
        if(getIntent().getExtras()!=null) {
            mIsReschedule = getIntent().getExtras().getBoolean(EXTRA_IS_RESCHEDULE, false);
            // getLong returns 0 when the extra is absent, and the apptId > 0 check below treats 0
            // as no appointment to load.
            apptId =  getIntent().getExtras().getLong(EXTRA_APPT_ID);
            mIsCancel =  getIntent().getExtras().getBoolean(EXTRA_IS_CANCEL, false);
            mIsBookAgain =  getIntent().getExtras().getBoolean(EXTRA_IS_BOOK_AGAIN, false);
            mExtraAppLocalId =  getIntent().getExtras().getLong(EXTRA_APPT_LOCAL_ID);
            mobileNumber = getIntent().getExtras().getString(EXTRA_MOBILE_NUMBER);
          // When a mobile number is passed, the contact is looked up. Whichever of the two
          // LiveData sources emits a non-null entity is turned into contact by the shared
          // observer.
          if(!Utils.isEmptyString(mobileNumber)) {
               contactViewModel.getmInsertedContactDetails().observe(this, insertedContactObserver);
               contactViewModel.contactEntityLiveData.observe(this, insertedContactObserver);
               contactViewModel.fetchContact(mobileNumber);
            }
            description = getIntent().getExtras().getString("data");
            description = getIntent().getExtras().getString("data");
            description = getIntent().getExtras().getString("data");


       // Only these two modes carry a parcelable appointment in the extras.
       if(mIsReschedule || mIsBookAgain)
           mAppointment = getIntent().getExtras().getParcelable(EXTRA_APPT);


            // A later non-null emission from insertedContactObserver overwrites this value.
            contact =  getIntent().getExtras().getParcelable("is_select_contact");
            demo = getIntent().getExtras().getBoolean(EXTRA_DEMO);

            // Registered on every launch that has extras, but an id is requested below only in
            // demo mode, using the account's stored mobile number.
            contactViewModel.getContactId().observe(this, new Observer<Long>() {
                @Override
                public void onChanged(@Nullable Long aLong) {
                    contactId = aLong;
                }
            });
            if (demo) {
                mobile = accountPreferenceUtils.getStringPrefs("mobile");
                contactViewModel.getContactId(mobile,true);
            }
        }
        mController.injectDependencies(this);
        mAddCaseController.injectDependencies(this);
        // Lets the @Subscribe handlers below receive events; the matching unregister is in
        // onDestroy.
        ObdeTiaApplication.getBus().register(this);


        // The time step is always the first back-stack entry, and onBackPressed relies on this
        // when it checks for more than one entry.
        Fragment apptFragment = new AppointmentTimeFragment();
        bundle.putBoolean(EXTRA_DEMO, demo);
        apptFragment.setArguments(bundle);
        addFragment(apptFragment, "add_appt_time");

        // The stored profile JSON decides whether the booking dialog shows the meeting SMS notes
        // line.
        String profileJson = AccountPreferenceUtils.newInstance(NewAppointmentActivity.this).
                getStringPrefs("profile_preference", "");

        if(!Utils.isEmptyString(profileJson)) {
            Gson gson = new Gson();
            responseEvent = gson.fromJson(profileJson, ProfilePreferenceResponseEvent.class);
        }
        appointmentViewModel = ViewModelProviders.of(this).get(AppointmentViewModel.class);
        // Observers for new inserts, edits and loading an existing appointment. The insert and
        // edit paths end in the booking dialog; the load only refreshes mAppointment.
        appointmentViewModel.getInsertedApptId().observe(this, apptObserver);
         appointmentViewModel.getmUpdatedResult().observe(this, updateObserver);
        appointmentViewModel.getAppointment().observe(this, appoitmentObserver);
        // Puts an edit that no caller takes (see updateObserver), as the detail screen puts its
        // own; once put, the row comes back no longer pending.
        detailViewModel = ViewModelProviders.of(this).get(AppointmentDetailViewModel.class);
        detailViewModel.getAppointment().observe(this, entity -> {
            if (entity.mSyncPending) detailViewModel.postAppt(entity);
        });

        // Only a positive id triggers a load, and the result arrives in appoitmentObserver.
        if(apptId !=null && apptId >0) {
            appointmentViewModel.fetchAppointment(apptId);
        }
    }

    /**
     * Titles the toolbar by mode and resets the button and step dots to step one. It must run
     * before setFabBtnState or onBackPressed touch mNextSaveFabBtn or the dots.
     */
    public void initViews() {

        if (mIsReschedule) {
            setToolBar(getString(R.string.edit_appointment), true);
        } else {
            setToolBar(getString(R.string.new_appointment), true);
        }


        mDot1 = findViewById(R.id.dot1);
        mDot2 = findViewById(R.id.dot2);
        mNextSaveFabBtn = (FloatingActionButton) findViewById(R.id.next_save_fab_btn);
        toggleSaveBtnText(true);
        mDot1.setSelected(true);
        mDot2.setSelected(false);

        mNextSaveFabBtn.setOnClickListener(this);
    }

    /**
     * Shows the arrow icon on the time step and the done icon on the details step; it does nothing
     * before initViews has found the button.
     */
    private void toggleSaveBtnText(boolean isNext) {
        if (mNextSaveFabBtn != null) {
            mNextSaveFabBtn.setImageResource(isNext ? R.drawable.ic_navigate_next_white : R.drawable.vc_done);
        }
    }
    /**
     * Enables or disables the button on every call, but the bounce runs only the first time
     * newState is true.
     */
    public void setFabBtnState(boolean newState) {
        if (mNextSaveFabBtn != null) {
            mNextSaveFabBtn.setEnabled(newState);
        }

        if(newState && oneTime) {
            oneTime = false;
            // Load the bounce animation once.
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            // Use bounce interpolator with amplitude 0.3 and frequency 30
            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.3, 30.0);
            myAnim.setInterpolator(interpolator);
            mNextSaveFabBtn.startAnimation(myAnim);
        }
    }
    /**
     * Null emissions are ignored, so a lookup that finds nothing keeps any contact taken from the
     * intent.
     */
    Observer<ContactEntity> insertedContactObserver = new Observer<ContactEntity>() {
        @Override
        public void onChanged(@Nullable ContactEntity contactEntity) {
            if(contactEntity!=null) {
                contact = new ContactResponseEvent.Contact();
                contact.setId(contactEntity.mId);
                contact.setMobile(contactEntity.mMobile);
                contact.setName(contactEntity.mName);
            }
        }
    };
    /**
     * Converts the Room entity into the network model by a Gson round trip, so fields map by their
     * serialized names. A null entity leaves mAppointment unchanged.
     */
    Observer<AppointmentEntity> appoitmentObserver = new Observer<AppointmentEntity>() {
        @Override
        public void onChanged(@Nullable AppointmentEntity appointmentEntity) {
            if (appointmentEntity != null ) {
                Gson gson = new Gson();
                UpcomingAppointmentResponseEvent.Appointment apptModel = gson.fromJson(gson.toJson(appointmentEntity), UpcomingAppointmentResponseEvent.Appointment.class);
                NewAppointmentActivity.this.mAppointment = apptModel;
                mExtraAppLocalId = appointmentEntity.mId;
            }
        }
    };
    /**
     * Receives the id of the locally inserted appointment. It is posted to the server only when
     * online, and the dialog is shown either way.
     */
    Observer<Long> apptObserver = new Observer<Long>() {
        @Override
        public void onChanged(@Nullable Long id) {
            if (NetworkChangeReceiver.isConnected(NewAppointmentActivity.this)) {

                appointmentViewModel.postAppt(id);
            }
             showAppointmentBookedDialog();
        }
    };

    /**
     * Any update result, including zero or null, shows the dialog; the count is not checked. With
     * no caller to take the result (a notification's reschedule), the edited row is put from here.
     */
    private Observer<Integer> updateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer rowUpdated) {
            if (getCallingActivity() == null) {
                detailViewModel.postEditAppointmentLocally(mExtraAppLocalId);
            }
            showAppointmentBookedDialog();
        }
    };

    /**
     * Each step goes on the back stack under its tag, so findFragmentByTag can reach it and back
     * navigation can pop it.
     */
    private void addFragment(Fragment fragment, String tag) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.add(R.id.container, fragment, tag);
        t.addToBackStack(tag);
        t.commit();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.next_save_fab_btn) {
            nextSaveBtnClicked();
        }
    }


    /**
     * On the details step, a null from getPostValues does nothing. Otherwise a single-appointment
     * AddAppointmentPostValues is built and routed: demo posts through the controller, reschedule
     * without book-again edits the local row as PENDING, and everything else inserts locally with
     * the added contacts.
     */
    private void nextSaveBtnClicked() {
        if (!mIsDetailFragment) {
            handleNextClick();
        } else {
            // The cast and lookup rely on handleNextClick having added the details fragment, which
            // mIsDetailFragment being true implies.
            AppointmentDetailsFragment fragment = (AppointmentDetailsFragment) getSupportFragmentManager().findFragmentByTag("add_appt_details");
            AddAppointmentPostValues.Appointment appointmentPostValue = fragment.getPostValues();
            ArrayList<ContactResponseEvent.Contact> contacts = fragment.getAddedContact();
            if (appointmentPostValue != null) {
                hideKeyboard();

                mPostedValues = new AddAppointmentPostValues();
                mPostedValues.mAppointments = new ArrayList<>();
                mPostedValues.mAppointments.add(appointmentPostValue);
                mCaseType = fragment.getCaseType();
                if(!demo) {
                    if (mIsReschedule && !mIsBookAgain) {
                        mPostedValues.mAppointments.get(0).mStatus = "PENDING";
                        showProgress();
                         UpcomingAppointmentResponseEvent.Appointment alreadyExistedAppointment = null;
                        if (mAppointment != null)
                            alreadyExistedAppointment = mAppointment;

                        // The edit result arrives through updateObserver, which shows the dialog
                        // and hides the progress indicator.
                        appointmentViewModel.editAppt(mExtraAppLocalId, mPostedValues.mAppointments.get(0));
                    } else {
                        // The inserted row id arrives through apptObserver.
                        appointmentViewModel.insertAppointmentLocally(mPostedValues.mAppointments.get(0), contacts);
                    }
                }else{
                    Log.i(TAG, "nextSaveBtnClicked: ");
                    // Demo mode skips local storage and sends the values straight through the
                    // controller.
                    mController.createAppointment(mPostedValues);

                }


            }
        }
    }

    /**
     * A missing case id together with a reference number goes to saveCaseLocally; every other case
     * stores the appointment itself.
     */
    private void saveLocally(AddAppointmentPostValues values) {
        if (values.mAppointments.get(0).mCaseId == null && !Utils.isEmptyString(mPostedValues.mAppointments.get(0).mRefNumber))
            saveCaseLocally(values.mAppointments.get(0));
        else
            saveAppointmentLocally(values);
    }

    /**
     * Converts the first post value into an AppointmentEntity by a Gson round trip. It marks the
     * entity sync-pending, sets PENDING when rescheduling, and inserts it through the controller.
     */
    public void saveAppointmentLocally(AddAppointmentPostValues mPostedValues) {
        AppointmentEntity apptModel;
        Gson gson = new Gson();
        AppointmentEntity appointmentEntity = new AppointmentEntity();
         apptModel = gson.fromJson(gson.toJson(mPostedValues.mAppointments.get(0)), AppointmentEntity.class);
        apptModel.mSyncPending = true;
        if (mIsReschedule && !mIsBookAgain) {
            apptModel.mStatus = "PENDING";
         }
        List<AppointmentEntity> apptEntityList = new ArrayList<>();
        apptEntityList.add(apptModel);
        mController.insertAppointments(apptEntityList);

    }

    /**
     * Builds case data from the first element of HomeActivity.state and the appointment's
     * reference number. The loop breaks after one element, and an empty collection leaves state
     * unset.
     */
    public void saveCaseLocally(AddAppointmentPostValues.Appointment alreadyExistedAppointment) {
        AddCasePostValues.Data data = new AddCasePostValues.Data();
        for (String typeName : HomeActivity.state) {
            data.state = typeName;
            break;
        }

        data.ref_no = alreadyExistedAppointment.mRefNumber;
    }
     /**
      * Fills the case data the same way, then sends it through mAddCaseController.
      */
     private void addCase(AddAppointmentPostValues.Appointment alreadyExistedAppointment) {
        AddCasePostValues.Data data = new AddCasePostValues.Data();
        for (String typeName : HomeActivity.state) {
            data.state = typeName;
            break;
        }
        data.ref_no = alreadyExistedAppointment.mRefNumber;
        mAddCaseController.addCase(new AddCasePostValues(data));
    }

    /**
     * Copies the new case's id onto the pending appointment as a string, then creates or edits it.
     * mPostedValues must already be set.
     */
    @Subscribe
    public void onEvent(AddCaseResponseEvent event) {

        hideProgress();

        mPostedValues.mAppointments.get(0).mCaseId = String.valueOf(event.mId);
          createOrEditAppointment();

    }

    /**
     * Any completed database operation hides the progress indicator and closes the screen.
     */
    @Subscribe
    public void onEvent(DatabaseOperationComplete event) {
     hideProgress();
     finish();
    }

    /**
     * Online, a reschedule edits the server record by mAppointment.mId, so mAppointment must
     * already be loaded; other modes create. Offline, the appointment is saved locally instead.
     */
    public void createOrEditAppointment() {
        showProgress();
        if (NetworkChangeReceiver.isConnected(this)) {
            if (mIsReschedule && !mIsBookAgain) {
                mPostedValues.mAppointments.get(0).mStatus = "PENDING";
                mController.editAppointment(mAppointment.mId, mPostedValues.mAppointments.get(0));
            } else
                mController.createAppointment(mPostedValues);


        } else {
            saveAppointmentLocally(mPostedValues);
        }


    }

    /**
     * Advances only when the time fragment returns a selection. That value goes to the details
     * fragment as post_values, together with the demo flag.
     */
    public void handleNextClick() {
        AppointmentTimeFragment fragment = (AppointmentTimeFragment) getSupportFragmentManager().findFragmentByTag("add_appt_time");
        AddAppointmentPostValues.Appointment appointmentPostValue = fragment.getSelectedDateTime();
        if (appointmentPostValue != null) {
            mIsDetailFragment = Boolean.TRUE;
            mDot1.setSelected(false);
            mDot2.setSelected(true);
            Bundle bundle = new Bundle();
            bundle.putBoolean(EXTRA_DEMO, demo);
            bundle.putParcelable("post_values", appointmentPostValue);
            Fragment detailFragment = new AppointmentDetailsFragment();
            detailFragment.setArguments(bundle);
            addFragment(detailFragment, "add_appt_details");
            toggleSaveBtnText(false);
        }
    }



    /**
     * Both the server create response and the edit response end in the summary dialog.
     */
    @Subscribe
    public void onEvent(UpcomingAppointmentResponseEvent event) {
        hideProgress();
        showAppointmentBookedDialog();
    }

    @Subscribe
    public void onEvent(EditAppointmentResponseEvent event) {
        hideProgress();
         showAppointmentBookedDialog();
    }

    /**
     * Only errors tagged add_appt are handled, and other errors leave the progress indicator
     * untouched. An empty message falls back to the generic unable_meeting string.
     */
    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        if (event != null && event.getErrorType().equals("add_appt")) {
            hideProgress();
            if (TextUtils.isEmpty(event.getErrorMessage())) {
                showSnackBar(getString(R.string.unable_meeting));
            } else
                showSnackBar(event.getErrorMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the bus stops delivering events to a destroyed
        // activity.
        ObdeTiaApplication.getBus().unregister(this);
    }




    /**
     * Fills the summary from the first posted appointment. The title depends on the mode, the
     * client shows the name or a demo placeholder, the case row is hidden without a reference
     * number, and location is hidden when empty. OK logs an analytics event, sets RESULT_OK (with
     * the local id on reschedule) and finishes.
     */
    private void showAppointmentBookedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.layout_appt_created_dialog, null);
        builder.setView(view);
        builder.setPositiveButton(R.string.ok_label, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GAManager.getInstance(NewAppointmentActivity.this).predefinedEvent("add_meeting_SUCCESS");
                if (mIsReschedule) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("extra_appt_local_id" ,mExtraAppLocalId);
                    setResult(RESULT_OK, resultIntent);
                } else {
                    NewAppointmentActivity.this.setResult(RESULT_OK);
                }
                NewAppointmentActivity.this.finish();
            }
        });
        TextView title, time, client, location, notesSent;
        title = (TextView) view.findViewById(R.id.dialog_title);
        time = (TextView) view.findViewById(R.id.booked_time);
        client = (TextView) view.findViewById(R.id.booked_client);
        location = (TextView) view.findViewById(R.id.booked_location);
        notesSent = (TextView) view.findViewById(R.id.notes);
        if (responseEvent != null) {
            if (responseEvent.meetingSms)
                notesSent.setVisibility(View.VISIBLE);
        }
        if (mIsReschedule && !mIsBookAgain) {
            title.setText(getString(R.string.appointment_rescheduled));
        } else {
            title.setText(getString(R.string.appointment_booked));
        }

        time.setText(TimeUtils.parseDateToDisplay(mPostedValues.mAppointments.get(0).mStartDate)
                + " - " + TimeUtils.parseDateToDisplay(mPostedValues.mAppointments.get(0).mEndDate));
        String contactName = mPostedValues.mAppointments.get(0).mContactName;
        if (!Utils.isEmptyString(contactName))
            client.setText(contactName);
        else if (demo)
            client.setText("Demo Client ");
        if (Utils.isEmptyString(mPostedValues.mAppointments.get(0).mRefNumber)) {
            view.findViewById(R.id.case_no_lay).setVisibility(View.GONE);
        } else {
            TextView case_no = (TextView) view.findViewById(R.id.booked_case_no);
            // With a case type present the label shows it alone; otherwise it shows a space
            // followed by the reference number.
            case_no.setText(mCaseType != null ? mCaseType : " " + mPostedValues.mAppointments.get(0).mRefNumber);
        }
        if (TextUtils.isEmpty(mPostedValues.mAppointments.get(0).mLocation)) {
            view.findViewById(R.id.booked_location_icon).setVisibility(View.GONE);
            location.setVisibility(View.GONE);
        } else {
            location.setText(mPostedValues.mAppointments.get(0).mLocation);
        }

        AlertDialog alertDialog = builder.create();
        // The dialog cannot be cancelled, so OK is the only way out, and OK always finishes the
        // activity.
        alertDialog.setCancelable(false);
        alertDialog.show();
        ShowAppointmentNotification();
        hideProgress();
    }

    private void ShowLocationNotification() {


    }

    /**
     * Uses the fixed notification id 5, so a later booking replaces the earlier notification
     * instead of adding another.
     */
    private void ShowAppointmentNotification() {
        Bitmap bitmap = ImageUtils.drawableToBitmap(ContextCompat.getDrawable(getApplicationContext(), R.drawable.vc_meeting_shortcut));
        NotificationCompat.Builder builder = BaseNotificationRequestHelper.buildNotification(this, getString(R.string.appointment_notification_title), "", null, bitmap, null, true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(5, builder.build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home)
            onBackPressed();
        // Returns true for every item, whether or not it is home.
        return true;
    }

    /**
     * More than one entry means the details step is on top, so it is popped and the UI returns to
     * step one with the button re-enabled. With only the time step left, the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            mIsDetailFragment = Boolean.FALSE;
            getSupportFragmentManager().popBackStack();
            toggleSaveBtnText(true);
            setFabBtnState(true);
            mDot1.setSelected(true);
            mDot2.setSelected(false);
        } else
            finish();
    }

    /**
     * In demo mode only, points a guide at the action button; dismissing it anywhere just logs.
     */
    public void showUserGuide() {
        if (demo) {
            new GuideView.Builder(NewAppointmentActivity.this)
                    .setTitle("Click to Proceed.")

                    .setTargetView(mNextSaveFabBtn)

                    .setGravity(Gravity.center)
                    .setDismissType(DismissType.anywhere) //optional
                    .setTitleTextSize(Constants.DemoConstants.TITLE_TEXT_SIZE)  //optional
                    .setGuideListener(new GuideListener() {
                        @Override
                        public void onDismiss(View view) {
                            Log.i(TAG, "onDismiss: ");

                        }
                    })
                    .build()
                    .show();
        }
    }
}

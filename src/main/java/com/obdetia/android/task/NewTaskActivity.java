/*
 * Runs the screen that creates or edits a task. It reads the launch extras (edit flag, task
 * parcel, local row id, contact, mobile number, speech or scan text), fills the form, and on the
 * save button builds an AddTaskPostValues.Task together with assignee and attachment diffs for a
 * NewTaskEntity. The entity is written to the local database through TaskViewModel and handed to
 * postNewTask, and the success callbacks open showTaskDialog, which posts a notification and
 * finishes with RESULT_OK when confirmed. LiveData observers and cursor loaders feed contacts,
 * cases and court holidays into the adapters and into shared maps such as contactDetails, which
 * the dialog later reads for names. Radio groups drive the date fields, and the span between start
 * and due dates picks high or medium priority. Otto bus events arrive between the register in
 * onCreate and the unregister in onDestroy, and demo mode pre-fills the form and runs a chain of
 * guide tips.
 */
package com.obdetia.android.task;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.GAManager;
import com.obdetia.android.MyBounceInterpolator;
import com.obdetia.android.R;
import com.obdetia.android.ViewModel.TaskViewModel;
import com.obdetia.android.appointment.map.CaseNumberListAdapter;
import com.obdetia.android.cases.ViewModel.CaseViewModel;
import com.obdetia.android.contact.ContactsActivity;
import com.obdetia.android.contact.Repository.ContactViewModel;
import com.obdetia.android.database.contract.CaseContract;
import com.obdetia.android.database.contract.ContactContract;
import com.obdetia.android.database.contract.CourtCalendarContract;
import com.obdetia.android.event.BaseAttachmentResponseEvent;
import com.obdetia.android.gallery.picker.GalleryActivity;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.CourtCalendarHolidayResponseEvent;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.ProfilePreferenceResponseEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.network.event.tasks.AddTaskResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.network.postvalue.AddCasePostValues;
import com.obdetia.android.network.postvalue.AddTaskPostValues;
import com.obdetia.android.notification.BaseNotificationRequestHelper;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.task.database.Assignee;
import com.obdetia.android.task.database.Attachment;
import com.obdetia.android.task.database.NewTaskEntity;
import com.obdetia.android.util.Constants;
import com.obdetia.android.util.ImageUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.ValidationUtils;
import com.obdetia.android.util.views.AutoCompleteTextViewPlus;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FancyShowCaseQueue;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

import static com.obdetia.android.util.CursorUtils.isCursorEmpty;
import static com.obdetia.android.util.Utils.isEmptyList;
import static com.obdetia.android.util.Utils.isEmptyString;

/**
 * The activity itself is the click, attachment-adapter, assignee-adapter, loader and radio-group
 * listener, so every listener wired in initViews with this routes back into the switch statements
 * below; onClick tells its sources apart by view id and onCheckedChanged by group id, so a new
 * control needs a matching case there.
 */
public class NewTaskActivity extends BaseAppCompatActivity implements View.OnClickListener,
        TaskAttachmentAdapter.OnAttachmentItemClickListener,
        AssigneeAdapter.OnAssigneeItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor>, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "vvNewTaskActivity";
    private PriorityAutoCompleteAdapter mPriorityAutoCompleteAdapter;
    private StatusAutoCompleteAdapter mStatusAutoCompleteAdapter;
    private EditText mTitleEt;
    private EditText mDescriptionEt;
    private TextView mAssigneeTv;
    private AutoCompleteTextViewPlus mStatusEt;
    /**
     * mPlanGroup chooses between do now and plan; mDoNowDateLay is the today or tomorrow group
     * shown for do now; mStatusRadioGroup is shown only in edit mode and is the only source of
     * editStatusString.
     */
    private RadioGroup mPlanGroup, mDoNowDateLay, mStatusRadioGroup;
    private RadioButton mPlanned;
    /**
     * mStartDate is replaced with a new Calendar on each start-date pick or when an existing task
     * loads. startDate is created once in onCreate and only has its fields overwritten; the
     * due-date picker uses it as its minimum, so before any start pick that minimum is the moment
     * the screen opened.
     */
    private Calendar mStartDate;
    Calendar startDate;
    private Calendar mDueDate;
    private RecyclerView mContactsRecyclerView;
    private RadioButton mDoNow;
    private View mDateLay;
    private AutoCompleteTextViewPlus mPriorityEt;
    private TextView mStartDateEt;
    private RadioButton mToday;
    private TextView mDueDateEt;
    private TaskAttachmentAdapter mTaskAttachmentAdapter;
    private AssigneeAdapter mAssigneeAdapter;
    /**
     * Extra keys read in onCreate; EXTRA_LOCAL_ID and EXTRA_TASK are read only when the edit flag
     * is true.
     */
    public static final String EXTRA_LOCAL_ID = "local_id";
    public static final String EXTRA_TASK = "extra_task";
    /**
     * Loader ids shared by onCreateLoader and onLoadFinished. Within this class only ALL_HOLIDAY
     * is started, and any id other than LOADER_ID_MEETING and ALL_HOLIDAY gets the contacts
     * loader.
     */
    public static final int LOADER_ID = 736;
    public static final int LOADER_ID_MEETING = 738;
    private static final String EXTRA_IS_EDIT = "is_edit";
    public static final String TEAM_CONTACT = "team_contact";
    public static final String IS_FROM_MEETING = "is_from_meeting";
    public static final String EXTRA_APPT = "appt";
    public static final String EXTRA_MOBILE_NUMBER = "extra_mobile_number";
    public static final int LOADER_ID_MOBILE_NUMBER = 737;
    /**
     * Request code used by the startForResult helpers, so callers match it against the RESULT_OK
     * set when the confirmation dialog is accepted.
     */
    public static final int REQUEST_CODE = 55;
    /**
     * Server ids of existing attachments the user removed while editing; they are attached to the
     * post and the local diff only when the list is non-empty.
     */
    private AddTaskPostValues.Attachments mAttachments = new AddTaskPostValues.Attachments();
    /**
     * Three collections track picked images: mUriArrayList holds URIs still on screen,
     * mUriLocalIdMap maps each URI to the row id insertImage returned, and mUriLocalIdArrayList
     * lists those row ids in insert order for the entity's added attachments.
     */
    private ArrayList<Uri> mUriArrayList = new ArrayList<>();
    private boolean mIsEdit;
    private ProfilePreferenceResponseEvent responseEvent;
    private TaskListResponseEvent.Task mTask;
    private RadioButton mInProgress;
    private RadioButton mTodo;
    private RadioButton mCompleted;
    private FloatingActionButton mSaveFabBtn;
    /**
     * Local database row of the task being edited; 0 means no row id was passed, so no stored task
     * is observed.
     */
    private long localId;
    /**
     * Set by the add-task response event; the next onLoadFinished shows the confirmation dialog
     * and clears it.
     */
    private boolean show = false;
    public int selectYear;
    public int selectMonth;
    public int selectDate;
    @Inject
    Gson gson;
    /**
     * Tells the shared date-picker callback which field to write; it is set just before showDate.
     * Being static, the value belongs to the class rather than to one activity instance.
     */
    private static boolean mIsStartDate;
    private ArrayList<TaskListResponseEvent.Contact> contactList = new ArrayList<>();
    /**
     * Local contacts from contactObserver plus any contact inserted for the passed mobile number;
     * insertTaskIdObserver uses them to turn added ids into names.
     */
    public ArrayList<ContactEntity> mContactEntities = new ArrayList<>();
    private ContactViewModel contactViewModel;
    private CaseViewModel caseViewModel;
    private TaskViewModel taskViewModel;
    /**
     * Status picked in the edit-mode status group, held as the upper-case value stored and posted;
     * it stays null until a status radio is checked, directly by the user or through bindStatus.
     */
    private String editStatusString;
    /**
     * Assignee and attachment diffs kept for the whole screen and attached to the entity on save;
     * handleAssignClick replaces the assignee lists each time, while the attachment lists are
     * appended to.
     */
    private Assignee assignee = new Assignee();
    private Attachment attachment = new Attachment();
    private String scanResult = "";
    private ArrayList<Long> mUriLocalIdArrayList = new ArrayList<>();
    private HashMap<Uri, Long> mUriLocalIdMap = new HashMap<>();
    /**
     * Stored row of the edited task, delivered by taskDetailsObserver; editLocally copies its
     * server task id, case id and ref number into the replacement row.
     */
    private NewTaskEntity newTaskEntity;
    private String speechResult = "";
    /**
     * Case chosen from the dropdown; caseId 0 means none is chosen, in which case the typed case
     * text is saved as a ref number.
     */
    private String mCaseId;
    private long caseId;
    private String caseNumber;
    private String refNo;
    private AutoCompleteTextView mCaseNo;
    /**
     * Holidays read by the ALL_HOLIDAY loader and their dates as Calendars, which showDate passes
     * to the picker as highlighted days.
     */
    private ArrayList<CourtCalendarHolidayResponseEvent.Holiday> mHolidays;
    private static final int ALL_HOLIDAY = 739;
    private Calendar[] calendars;
    UpcomingAppointmentResponseEvent.Appointment mAppointment;
    private Boolean isDemoBoolean;
    private String mobileNumber;
    private ContactResponseEvent.Contact contact;
    public static final String DEMO = "demo";
    private String mobile;
    private Long contactId;
    /**
     * Contact id to display name, filled from every source of assignees (local contacts, intent
     * contact, picker result, inserted contact, demo contact); showTaskDialog looks names up here.
     */
    HashMap<Long, String> contactDetails;
    ArrayList<String> contactName;
    /**
     * Post values built by the last save; showTaskDialog and insertTaskIdObserver dereference it,
     * so it must be set by handleAssignClick before either runs.
     */
    AddTaskPostValues.Task task;
    final FancyShowCaseQueue queue = new FancyShowCaseQueue();
    final FancyShowCaseQueue queue1 = new FancyShowCaseQueue();
    final FancyShowCaseQueue queue2 = new FancyShowCaseQueue();
    private boolean isQueueCancelled = false;
    private boolean isQueue1Cancelled = false;
    private boolean isQueue2Cancelled = false;

    /**
     * Keeps the stored row and a Task parsed from it, replacing the parcel from the intent, so a
     * later save diffs assignees and attachments against what is stored locally. A null emission
     * leaves both unchanged.
     */
    private Observer<NewTaskEntity> taskDetailsObserver = new Observer<NewTaskEntity>() {
        @Override
        public void onChanged(@Nullable NewTaskEntity entity) {
            if (entity == null) {
                return;
            }
            newTaskEntity = entity;
            mTask = TaskHelper.parseEntityToTask(entity);
        }
    };

    /**
     * Runs when the view model reports a newly inserted task id. When the last save added
     * contacts, it maps those ids to names from mContactEntities, skipping ids with no loaded
     * contact, then posts the task and shows the confirmation. A null id does nothing.
     */
    Observer<Long> insertTaskIdObserver = new Observer<Long>() {
        @Override
        public void onChanged(@Nullable Long id) {
            if (id != null) {
                if (task != null && task.mAssginees != null
                        && task.mAssginees.mContactId != null
                        && !isEmptyList(task.mAssginees.mContactId.mAddContactId)) {
                    HashMap<Long, String> contactsName = new HashMap<>();
                    for (ContactEntity entity : mContactEntities) {
                        contactsName.put(entity.mId, entity.mName);
                    }
                    for (Long addedId : task.mAssginees.mContactId.mAddContactId) {
                        if (contactsName.containsKey(addedId)) {
                            contactName.add(contactsName.get(addedId));
                        }
                    }
                }
                taskViewModel.postTask(id);
                showTaskDialog();
            }
        }
    };

    /**
     * Copies the local contact list into mContactEntities and contactDetails. An empty or null
     * list leaves both unchanged instead of clearing them, and map entries for ids not in the new
     * list are kept.
     */
    private Observer<List<ContactEntity>> contactObserver = new Observer<List<ContactEntity>>() {
        @Override
        public void onChanged(@Nullable List<ContactEntity> contactEntities) {
            if (!isEmptyList(contactEntities)) {
                mContactEntities.clear();
                mContactEntities.addAll(contactEntities);
                for (ContactEntity entity : contactEntities) {
                    contactDetails.put(entity.mId, entity.mName);
                }
            }
        }
    };

    /**
     * Receives the contact stored for the mobile number passed in the intent and adds it as an
     * assignee and a known name. The same observer is attached to two LiveData sources, so
     * addContact is called once for each delivery from either source.
     */
    Observer<ContactEntity> insertedContactObserver = new Observer<ContactEntity>() {
        @Override
        public void onChanged(@Nullable ContactEntity entity) {
            if (entity != null) {
                Log.i(TAG, "onChanged: contactEntity: " + gson.toJson(entity));
                ContactResponseEvent.Contact contact = new ContactResponseEvent.Contact();
                contact.setId(entity.mId);
                contact.setMobile(entity.mMobile);
                contact.setName(entity.mName);
                mContactsRecyclerView.setVisibility(View.VISIBLE);
                mAssigneeAdapter.addContact(contact);
                contactDetails.put(entity.mId, entity.mName);
                mContactEntities.add(entity);
            }
        }
    };

    SingleObserver<Long> insertObserver = new SingleObserver<Long>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onSuccess(Long id) {

        }

        @Override
        public void onError(Throwable e) {

        }
    };

    /**
     * Each launcher copies the optional bundle into the intent. The result variants start with
     * REQUEST_CODE, so the caller's onActivityResult receives the RESULT_OK set when the user
     * confirms the dialog.
     */
    public static void startForResult(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, NewTaskActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Fragment variant: the fragment's host activity is the intent context and the result is
     * delivered to the fragment itself.
     */
    public static void startForResult(Fragment fragment, Bundle bundle) {
        Intent intent = new Intent(fragment.getActivity(), NewTaskActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Marks the launch as an edit; the bundle is expected to carry EXTRA_TASK and EXTRA_LOCAL_ID.
     * The bundle is merged after the flag, so a bundle holding the same key would replace it.
     */
    public static void startEditForResult(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, NewTaskActivity.class);
        intent.putExtra(EXTRA_IS_EDIT, Boolean.TRUE);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * No request code is used, so no result reaches the caller.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, NewTaskActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, NewTaskActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_task);

        /* Check whether user see one time text box or not.*/
        if (!AccountPreferenceUtils.newInstance(this).getBooleanPrefs("task_one_time_dialog")) {
            showExplanationMessage();
        }
        // Holidays start empty and startDate starts at now, so the due-date picker has a minimum
        // even before any start date is picked.
        mHolidays = new ArrayList<>();
        startDate = Calendar.getInstance();

        // Edit and demo flags default to false. In edit mode the task parcel and local row id are
        // read here, before initViews, which decides toolbar title, status controls and the
        // stored-row observer from them.
        mIsEdit = getIntent().getBooleanExtra(EXTRA_IS_EDIT, Boolean.FALSE);
        isDemoBoolean = getIntent().getBooleanExtra(DEMO, Boolean.FALSE);
        if (mIsEdit) {
            mTask = getIntent().getExtras().getParcelable(EXTRA_TASK);
            localId = getIntent().getExtras().getLong(EXTRA_LOCAL_ID);
        }
        // Speech and scan text read the same "data" key, so both hold one string that initViews
        // writes into the description. The selected-contact and mobile-number extras seed the
        // assignee list.
        if (getIntent() != null && getIntent().getExtras() != null) {
            speechResult = getIntent().getExtras().getString("data");
            scanResult = getIntent().getExtras().getString("data");
            contact = getIntent().getExtras().getParcelable("is_select_contact");
            mobileNumber = getIntent().getExtras().getString(EXTRA_MOBILE_NUMBER);
        }
        // Registering on the bus before the views exist lets response events arrive during setup;
        // onDestroy undoes it. Injection fills gson, which the observers and the save path use for
        // logging.
        ObdeTiaApplication.getBus().register(this);
        ObdeTiaApplication.getAppComponent().inject(this);
        initViews();
        // Starts the holiday loader; its cursor becomes the highlighted days offered in the date
        // picker.
        getSupportLoaderManager().initLoader(ALL_HOLIDAY, null, this);
        // Runs after initViews because it writes into the views and adapters created there.
        if (mIsEdit && mTask != null) {
            populateDataIfTask();
        }

        String profileResponse = AccountPreferenceUtils.newInstance(this).getStringPrefs("profile_preference", "");
        if (!isEmptyString(profileResponse)) {
            // responseEvent stays null when the preference is empty; showTaskDialog then leaves
            // the SMS note hidden.
            responseEvent = new Gson().fromJson(profileResponse, ProfilePreferenceResponseEvent.class);
        }
        // Demo mode fills sample text and checks do now, which through onCheckedChanged checks
        // today and fills both dates, then starts the guide tips.
        if (isDemoBoolean) {
            mTitleEt.setText("Demo Title");
            mDescriptionEt.setText("Demo Description");
            mDoNow.setChecked(true);
            guideTitleDesc();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed; every item is reported as handled, including ones not
        // matched here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Binds every view, adapter and observer. It reads fields set in onCreate before it runs:
     * mIsEdit, localId, isDemoBoolean, mobileNumber, contact and the speech and scan text.
     */
    public void initViews() {
        // Created here rather than at declaration, so the observers below that write into them
        // must be registered after this point.
        contactName = new ArrayList<>();
        contactDetails = new HashMap<>();
        if (mIsEdit) {
            setToolBar(getString(R.string.edit_task), Boolean.TRUE);
        } else {
            setToolBar(getString(R.string.new_task), Boolean.TRUE);
        }
        mTitleEt = findViewById(R.id.title_et);
        mDescriptionEt = findViewById(R.id.description_et);
        mAssigneeTv = findViewById(R.id.assignee_et);
        mStartDateEt = findViewById(R.id.start_date_et);
        mDueDateEt = findViewById(R.id.due_date_tv);
        mPriorityEt = findViewById(R.id.priority_et);
        mStatusEt = findViewById(R.id.status_et);
        mPlanGroup = findViewById(R.id.rg_plan);
        mDateLay = findViewById(R.id.date_lay);
        mPlanned = findViewById(R.id.plan_radio);
        mDoNow = findViewById(R.id.do_now_radio);
        mInProgress = findViewById(R.id.in_progress_radio);
        mTodo = findViewById(R.id.todo_radio);
        mCompleted = findViewById(R.id.completed_radio);
        mStatusRadioGroup = findViewById(R.id.status_radio_group);
        mDoNowDateLay = findViewById(R.id.do_now_date_lay);
        mCaseNo = findViewById(R.id.case_no);

        mStatusRadioGroup.setOnCheckedChangeListener(this);
        mPlanGroup.setOnCheckedChangeListener(this);
        mDoNowDateLay.setOnCheckedChangeListener(this);
        mSaveFabBtn = findViewById(R.id.save_fab_btn);
        // Saving starts disabled; the title watcher, due-date picks, picked images and the do-now
        // choice turn it on.
        setFabBtnState(false);
        RecyclerView mAttachmentsRecyclerView = findViewById(R.id.task_attachment_rv);
        mContactsRecyclerView = findViewById(R.id.assignee_rv);
        mToday = findViewById(R.id.today_radio);
        /* init ViewModels*/
        taskViewModel = ViewModelProviders.of(this).get(TaskViewModel.class);
        // ViewModelProviders scopes the view model to this activity, so it survives configuration
        // changes and its LiveData is observed with this lifecycle.
        taskViewModel.getmInsertedTaskId().observe(this, insertTaskIdObserver);

        // Only an edit launch with a nonzero local id loads the stored row.
        if (localId != 0) {
            taskViewModel.getTaskByLocalId(localId).observe(this, taskDetailsObserver);
        }
        /*init case ViewModel*/
        caseViewModel = ViewModelProviders.of(this).get(CaseViewModel.class);
        // An empty filter asks for all cases, so the dropdown has data before the user types.
        caseViewModel.getCaseBasicDetails("");

       /* init Contact ViewModels*/
        contactViewModel = ViewModelProviders.of(this).get(ContactViewModel.class);


        // Demo mode looks up the contact id for the stored account mobile; the getContactId
        // observer below turns it into the demo assignee.
        if (isDemoBoolean) {
            mobile = AccountPreferenceUtils.newInstance(this).getStringPrefs("mobile");
            contactViewModel.getContactId(mobile, true);
        }

        contactViewModel.getContacts().observe(this, contactObserver);

        // The contact is fetched and watched only when the launch passed a mobile number.
        if (!isEmptyString(mobileNumber)) {
            contactViewModel.getmInsertedContactDetails().observe(this, insertedContactObserver);
            contactViewModel.contactEntityLiveData.observe(this, insertedContactObserver);
            contactViewModel.fetchContact(mobileNumber);
        }

        findViewById(R.id.add_attachment).setOnClickListener(this);
        findViewById(R.id.add_assignee_lay).setOnClickListener(this);
        mSaveFabBtn.setOnClickListener(this);
        mStartDateEt.setOnClickListener(this);
        mDueDateEt.setOnClickListener(this);

        // Asking the parent not to intercept lets the multi-line description scroll inside the
        // scrolling form; returning false leaves the touch to the EditText itself.
        mDescriptionEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        mPriorityAutoCompleteAdapter = new PriorityAutoCompleteAdapter(this, R.layout.item_gender);
        mPriorityEt.setAdapter(mPriorityAutoCompleteAdapter);
        // Writes the picked item's name into the field and clears any validation error on it.
        mPriorityEt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPriorityEt.setError(null);
                mPriorityEt.setText(mPriorityAutoCompleteAdapter.getItem(position).name);
                mPriorityEt.setError(null);
            }
        });


        // Status controls exist only for edits; a new task never gets a status from this screen.
        if (mIsEdit) {

            mStatusRadioGroup.setVisibility(View.VISIBLE);
            mStatusAutoCompleteAdapter = new StatusAutoCompleteAdapter(this, R.layout.item_gender);
            mStatusEt.setAdapter(mStatusAutoCompleteAdapter);
            mStatusEt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mStatusEt.setError(null);
                    mStatusEt.setText(mStatusAutoCompleteAdapter.getItem(position).name);
                    mStatusEt.setError(null);

                }
            });
        } else {
            mStatusEt.setVisibility(View.GONE);
            mStatusRadioGroup.setVisibility(View.GONE);

        }

        //setup images recycler view
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Attachments show in a three-column grid, assignees in one horizontal row.
        mTaskAttachmentAdapter = new TaskAttachmentAdapter(this);
        mAttachmentsRecyclerView.setHasFixedSize(true);
        mAttachmentsRecyclerView.setLayoutManager(gridLayoutManager);
        mAttachmentsRecyclerView.setAdapter(mTaskAttachmentAdapter);

        //setup assignee recyclerview
        LinearLayoutManager assigneeLayoutManager =
                new LinearLayoutManager(this,
                        GridLayoutManager.HORIZONTAL, false);
        mAssigneeAdapter = new AssigneeAdapter(this);
        mContactsRecyclerView.setHasFixedSize(true);
        mContactsRecyclerView.setLayoutManager(assigneeLayoutManager);

        mContactsRecyclerView.setAdapter(mAssigneeAdapter);

        // When opened from a meeting, the appointment's contact becomes an assignee and its case
        // fills the case field. Case number wins over ref number; with neither, the field stays
        // empty. A null case type is formatted as an empty string, so only the number is shown
        // with the separator format.
        if (getIntent().getBooleanExtra(IS_FROM_MEETING, Boolean.FALSE)) {
            mAppointment = getIntent().getExtras()
                    .getParcelable(EXTRA_APPT);
            ContactResponseEvent.Contact member = new ContactResponseEvent.Contact();
            member.setId(mAppointment.mContactId);
            member.setName(mAppointment.mContactName);
            mContactsRecyclerView.setVisibility(View.VISIBLE);
            mAssigneeAdapter.addContact(member);
            String mCaseType = mAppointment.mCaseType;
            String mCaseNumber = mAppointment.mCaseNumber;
            String mRefNumber = mAppointment.mRefNumber;
            if (isEmptyString(mCaseNumber)) {
                if (!isEmptyString(mRefNumber)) {
                    mCaseNumber = mRefNumber;
                } else {
                    mCaseNumber = "";
                }
            }

            if (!isEmptyString(mCaseNumber)) {
                mCaseNo.setText(getString(R.string.word_space_separator, mCaseType == null ? "" : mCaseType, mCaseNumber));
            }
        }

        // Enables saving once the title has at least three characters and the schedule allows it:
        // do now is enough, plan also needs a due date. For example "Buy" (length 3) with do now
        // checked enables the button, while "Go" disables it.
        mTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 2) {
                    switch (mPlanGroup.getCheckedRadioButtonId()) {
                        case R.id.do_now_radio:
                            setFabBtnState(true);
                            break;
                        case R.id.plan_radio:
                            if (!TextUtils.isEmpty(mDueDateEt.getText())) {
                                setFabBtnState(true);
                            }
                            break;
                        default:
                            setFabBtnState(false);
                    }
                } else {
                    setFabBtnState(false);
                }
            }
        });

        // The dropdown starts on a cursor of every case row queried here; the view model's
        // LiveData then replaces it through changeCursor as the filter changes.
        Cursor cursor = getCursor();
        CaseNumberListAdapter adapter = new CaseNumberListAdapter(this, cursor, true);
        mCaseNo.setAdapter(adapter);
        // Threshold 0 together with the click case in onClick opens the full list before anything
        // is typed.
        mCaseNo.setThreshold(0);
        mCaseNo.setOnClickListener(this);

        caseViewModel.getCaseBasicDetailsLiveData().observe(this, new Observer<Cursor>() {
            @Override
            public void onChanged(@Nullable Cursor cursor) {
                adapter.changeCursor(cursor);
            }
        });

        // Moves the adapter's cursor to the chosen row and reads its ids. The dropdown writes the
        // chosen text before calling this listener, so the text watcher's reset runs first and
        // these values survive.
        mCaseNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.getCursor().moveToPosition(position);
                mCaseId = adapter.getCursor().getString(adapter.getCursor().getColumnIndex("_id"));
                caseId = adapter.getCursor().getLong(adapter.getCursor().getColumnIndex("case_id"));
                caseNumber = adapter.getCursor().getString(adapter.getCursor().getColumnIndex("case_number"));
                refNo = adapter.getCursor().getString(adapter.getCursor().getColumnIndex("ref_no"));
            }
        });

        // Any non-empty change forgets the chosen case, so edited text is saved as a ref number;
        // every change, including clearing the field, refilters the case list.
        mCaseNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty((charSequence))) {
                    caseId = 0;
                    caseNumber = "";
                    refNo = "";
                }
                caseViewModel.getCaseBasicDetails(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // A contact from the launch extras is shown as an assignee and its name recorded for the
        // dialog.
        if (contact != null) {
            mContactsRecyclerView.setVisibility(View.VISIBLE);
            mAssigneeAdapter.addContact(contact);
            contactDetails.put(contact.getId(), contact.getName());
        }


        // Observed in every mode, but in this class only demo mode requests a contact id, so this
        // adds the demo assignee with the account mobile and a fixed name.
        contactViewModel.getContactId().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long contactId) {
                NewTaskActivity.this.contactId = contactId;
                Log.i(TAG, "onChanged: " + String.valueOf(NewTaskActivity.this.contactId));

                ContactResponseEvent.Contact contact = new ContactResponseEvent.Contact();
                contact.setId((NewTaskActivity.this.contactId));
                contact.setMobile(mobile);
                contact.setName("Demo User");
                contactDetails.put(contact.getId(), contact.getName());
                mContactsRecyclerView.setVisibility(View.VISIBLE);
                mAssigneeAdapter.addContact(contact);
            }
        });
        // Scan text is written after speech text, so it wins when both are present.
        if (!isEmptyString(speechResult)) {
            mDescriptionEt.setText(speechResult);
        }
        if (!isEmptyString(scanResult)) {
            mDescriptionEt.setText(scanResult);
        }
    }

    /**
     * Queries every case row on the calling thread with no filter; the projection supplies the
     * columns the item-click listener reads by name.
     */
    public Cursor getCursor() {
        String[] projection = new String[]{
                "_id", "case_id", "case_number", "case_type", "ref_no"
        };
        return getContentResolver().query(CaseContract.CONTENT_URI,
                projection, null, null, null);
    }

    /**
     * Copies an existing task into the form. Status is bound first, which also sets
     * editStatusString through the status listener; assignees and attachments are then added to
     * the adapters, and the case text is rebuilt from type plus case number or ref number.
     */
    private void populateDataIfTask() {
        mStatusRadioGroup.setVisibility(View.VISIBLE);
        /* set task details to views*/
        mTitleEt.setText(mTask.getName());
        mDescriptionEt.setText(mTask.getDescription());
        bindStatus(mTask.getStatus());
        // getPriority is null-checked nowhere, so a task without a priority fails here. Checking a
        // plan radio fills the dates with today, so the task's own dates are written after it.
        if (mTask.getPriority().equalsIgnoreCase(getString(R.string.priority_high))) {
            mDoNow.setChecked(true);
        } else {
            mPlanned.setChecked(true);
        }
        // Each date sets both the shown dd/MM/yyyy text and a Calendar parsed from the same UTC
        // string.
        mStartDateEt.setText(TimeUtils.parseUtcToDateSlashDDMMYYYY(mTask.getStartDateTime()));
        mStartDate = Calendar.getInstance();
        mStartDate.setTime(TimeUtils.parseUtcToDate(mTask.getStartDateTime()));

        mDueDateEt.setText(TimeUtils.parseUtcToDateSlashDDMMYYYY(mTask.getDueDateTime()));
        mDueDate = Calendar.getInstance();
        mDueDate.setTime(TimeUtils.parseUtcToDate(mTask.getDueDateTime()));

        if (mTask.getmAssignee() != null && !isEmptyList(mTask.getmAssignee().getmContacts())) {
            mContactsRecyclerView.setVisibility(View.VISIBLE);
            mAssigneeAdapter.addAll(mTask.getmAssignee().getmContacts());
        }

        // Existing attachments are shown by their remote link; onRemoveAttachmentClick matches
        // that link string to find the server id to remove.
        if (!isEmptyList(mTask.getAttachments())) {
            for (BaseAttachmentResponseEvent a : mTask.getAttachments()) {
                mTaskAttachmentAdapter.addUri(Uri.parse(a.link), a.name);
            }
        }
        caseNumber = mTask.mCaseNumber;
        String mCaseType = mTask.mCaseType;
        refNo = mTask.mRefNo;
        StringBuilder mCaseNoText = new StringBuilder()
                .append(isEmptyString(mCaseType) ? "" : mCaseType)
                .append(" ")
                .append(isEmptyString(caseNumber) ? refNo : caseNumber);
        mCaseNo.setText(mCaseNoText);
    }

    /**
     * Checks the radio for the stored status and disables earlier states, so the form only moves a
     * task forward: completed locks to-do and in progress, in progress locks to-do. Checking a
     * radio also fires onCheckedChanged, which sets editStatusString. Deleted has no radio of its
     * own and shows as completed; any other value checks nothing.
     */
    private void bindStatus(String status) {
        if ("COMPLETED".equalsIgnoreCase(status)) {
            mCompleted.setChecked(true);
            mTodo.setEnabled(false);
            mInProgress.setEnabled(false);
            mCompleted.setBackgroundColor(getResources().getColor(R.color.textPositive));
        } else if ("IN_PROGRESS".equalsIgnoreCase(status)) {
            mInProgress.setChecked(true);
            mTodo.setEnabled(false);
            mInProgress.setBackgroundColor(getResources().getColor(R.color.textBlue));
        } else if ("PENDING".equalsIgnoreCase(status)) {
            mTodo.setChecked(true);
            mTodo.setBackgroundColor(getResources().
                    getColor(R.color.colorTextSecondary));
        } else if ("DELETED".equalsIgnoreCase(status)) {
            RadioButton mDelete = findViewById(R.id.completed_radio);
            mDelete.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Assignee picking asks ContactsActivity for one contact; the pick comes back in
        // onActivityResult under "selected_contact".
        switch (view.getId()) {
            case R.id.add_assignee_lay:
                Bundle bundle=new Bundle();
                bundle.putBoolean("is_select_contact",true);
                ContactsActivity.startForResult(this,bundle);
                break;

            case R.id.add_attachment:
                GalleryActivity.startForResult(this, null);
                break;

            case R.id.case_no:
                mCaseNo.showDropDown();
                break;

            // The static flag is set before opening the picker so its callback writes the right
            // field.
            case R.id.due_date_tv:
                mIsStartDate = false;
                showDate();
                break;

            case R.id.save_fab_btn:
                handleAssignClick();

                break;

            case R.id.start_date_et:
                mIsStartDate = true;
                showDate();
                break;
        }
    }

     /* Showing one time text box for user to explaining the task flow.
       Once the user taps the box it is saved in shared preferences so
       that we don't show these message again when he visit this screen.
     */

    private void showExplanationMessage() {
        // Only the checkbox stores the preference read in onCreate; closing the dialog any other
        // way leaves it unset, so it shows again on the next visit.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_task_flow);
        dialog.setTitle("");
        dialog.findViewById(R.id.checkBox_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountPreferenceUtils.newInstance(getApplicationContext())
                        .set("task_one_time_dialog", true);
                dialog.cancel();
            }
        });
        dialog.show();

    }

    /**
     * Opens a picker on today's date. The start picker cannot go before today and the due picker
     * cannot go before startDate. Picker months are zero-based, so March arrives as 2 and is
     * composed as 3 for display.
     */
    private void showDate() {
        Calendar cal = Calendar.getInstance();
        selectDate = cal.get(Calendar.DATE);
        selectMonth = cal.get(Calendar.MONTH);
        selectYear = cal.get(Calendar.YEAR);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Start picks update both the freshly created mStartDate and the
                        // long-lived startDate, the latter feeding the due picker's minimum.
                        if (mIsStartDate) {
                            mStartDate = Calendar.getInstance();
                            mStartDate.set(Calendar.YEAR, year);
                            mStartDate.set(Calendar.MONTH, monthOfYear);
                            mStartDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            mStartDateEt.setText(TimeUtils.parseStringDateToDDMMYYYYDisplay(TimeUtils.
                                    composeDateDisplay(year, (monthOfYear + 1), dayOfMonth)));
                            mStartDateEt.setError(null);
                            startDate.set(Calendar.YEAR, year);
                            startDate.set(Calendar.MONTH, monthOfYear);
                            startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        } else {
                            mDueDate = Calendar.getInstance();
                            mDueDate.set(Calendar.YEAR, year);
                            mDueDate.set(Calendar.MONTH, monthOfYear);
                            mDueDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            mDueDateEt.setText(TimeUtils.parseStringDateToDDMMYYYYDisplay(
                                    TimeUtils.composeDateDisplay(year, (monthOfYear + 1),
                                            dayOfMonth)));
                            mDueDateEt.setError(null);
                            // A due-date pick enables saving only once a start date is shown.
                            if (!TextUtils.isEmpty(mStartDateEt.getText())) {
                                setFabBtnState(true);
                            }
                        }
                    }
                }, selectYear, selectMonth, selectDate);
        if (!mIsStartDate) {
            datePickerDialog.setMinDate(startDate);
        } else {
            datePickerDialog.setMinDate(cal);
        }
        datePickerDialog.setAccentColor(getResources().getColor(R.color.black));
        datePickerDialog.setThemeDark(false);
        datePickerDialog.autoDismiss(true);
        datePickerDialog.setOkColor(getResources().getColor(R.color.buttonRed));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.buttonRed));
        // Holiday dates from the loader are highlighted; if the loader has not delivered yet, none
        // are.
        if (calendars != null && calendars.length > 0) {
            datePickerDialog.setHighlightedDays(calendars);
        }
        datePickerDialog.show(getFragmentManager(), "select Date");
    }

    private boolean checkDueDateValidity(String start, String due) {
        Date startDate = TimeUtils.parseDateStringToDateFormat(start);
        Date dueDate = TimeUtils.parseDateStringToDateFormat(due);

        if (startDate != null && dueDate != null) {
            if (startDate.compareTo(dueDate) >= 0) {
                mDueDateEt.setText("");
                showSnackBar("Due Date must be greater than start date");
            }
        }

        return false;
    }

    /**
     * Validates, builds the post values and the assignee diff, then saves: demo tasks go to
     * insertDemoTask, edits to editLocally and new tasks to insertLocally. The success callbacks
     * of these paths open showTaskDialog.
     */
    private void handleAssignClick() {
        View invalidView = null;
        ValidationUtils validationUtils = new ValidationUtils();
        // Title and due date are checked by isValidField with 2 as its length argument; the first
        // failing field gets focus, title before due date.
        if (!validationUtils.isValidField(mTitleEt, 2, getString(R.string.error_task_title))) {
            invalidView = mTitleEt;
        }

        if (!validationUtils.isValidField(mDueDateEt, 2, getString(R.string.error_task_due_date))) {
            invalidView = invalidView == null ? mDueDateEt : invalidView;
        }

        // These radio checks only put an error on a button; they leave invalidView unset, so they
        // do not stop the save.
        if (mPlanGroup.getCheckedRadioButtonId() == -1) {
            mPlanned.setError("Plan your task");
        }

        if (mPlanGroup.getCheckedRadioButtonId() == R.id.do_now_radio &&
                mDoNowDateLay != null && mDoNowDateLay.getCheckedRadioButtonId() == -1) {
            RadioButton radioButton = findViewById(R.id.tomorrow_radio);
            radioButton.setError("Plan your day");
        }

        if (mIsEdit && mStatusRadioGroup.getCheckedRadioButtonId() == -1) {
            RadioButton radioButton = findViewById(R.id.completed_radio);
            radioButton.setError(getString(R.string.error_task_priority));
        }

        if (invalidView != null) {
            invalidView.requestFocus();
            return;
        }
        showProgress();
        task = new AddTaskPostValues.Task();
        task.mName = mTitleEt.getText().toString().trim();
        task.mDescription = mDescriptionEt.getText().toString().trim();
        // Dates come from the shown text, so do-now tasks save the today or tomorrow values
        // written by the day radios.
        task.mStartDatetime = TimeUtils.composePostDate(mStartDateEt.getText().toString());
        task.mDueDatetime = TimeUtils.composePostDate(mDueDateEt.getText().toString());
        task.mPriority = getPriority(mStartDateEt.getText().toString(), mDueDateEt.getText().toString());
        // Only a new task decides assign-to-self: true exactly when no assignee was picked. Edits
        // leave the value as AddTaskPostValues sets it.
        if (!mIsEdit) {
            task.mAssginees.mAssignToSelf = mAssigneeAdapter.getItemCount() == 0;
        }
        ArrayList<TaskListResponseEvent.Contact> add = new ArrayList<>();
        ArrayList<TaskListResponseEvent.Contact> remove = new ArrayList<>();
        // On edit only contacts missing from the original assignees are posted as added; the kept
        // ones stay in the stored assignee as already added. On create every selected contact
        // counts as added.
        if (mAssigneeAdapter != null && !isEmptyList(mAssigneeAdapter.getContactIds())) {
            for (Long a : mAssigneeAdapter.getContactIds()) {
                long contactId = a;
                // Post Data
                TaskListResponseEvent.Contact contact = new TaskListResponseEvent.Contact();
                // Edits without a stored assignee fall to the else branch, so every selected
                // contact is treated as added.
                if (mIsEdit && mTask.getmAssignee() != null) {
                    boolean isNewContact = true;
                    for (TaskListResponseEvent.Contact c : mTask.getmAssignee().getmContacts()) {
                        if (c.getId() == contactId) {
                            isNewContact = false;
                            add.add(c);
                        }
                    }
                    if (isNewContact) {
                        if (task.mAssginees.mContactId == null) {
                            task.mAssginees.mContactId = new AddTaskPostValues.Contacts();
                        }
                        task.mAssginees.mContactId.mAddContactId.add(contactId);
                        contact.setId(contactId);
                        add.add(contact);
                    }
                } else {
                    if (task.mAssginees.mContactId == null) {
                        task.mAssginees.mContactId = new AddTaskPostValues.Contacts();
                    }
                    task.mAssginees.mContactId.mAddContactId.add(contactId);
                    contact.setId(contactId);
                    add.add(contact);
                }
            }
        }
        // Removal pass: each original assignee missing from the adapter is posted for removal.
        // Example: original {1, 2} and adapter {2, 3}: the first pass puts 3 in mAddContactId and
        // 2 and 3 in add, this pass puts 1 in mRemoveContactId and remove.
        if (mIsEdit && mTask.getmAssignee() != null
                && !isEmptyList(mTask.getmAssignee().getmContacts())) {
            for (TaskListResponseEvent.Contact c : mTask.getmAssignee().getmContacts()) {
                TaskListResponseEvent.Contact contact = new TaskListResponseEvent.Contact();
                boolean isRemoved = true;
                Log.i(TAG, "handleAssignClick: " + gson.toJson(mAssigneeAdapter.getContactIds()));
                for (long contactId : mAssigneeAdapter.getContactIds()) {
                    if (contactId == c.getId()) {
                        isRemoved = false;
                    }
                }
                if (isRemoved) {
                    if (task.mAssginees.mContactId == null) {
                        task.mAssginees.mContactId = new AddTaskPostValues.Contacts();
                    }
                    task.mAssginees.mContactId.mRemoveContactId.add(c.getId());
                    contact.setId(c.getId());
                    remove.add(contact);
                }
            }
        }
        // With no case chosen from the list, any typed case text goes out as the ref number.
        if (caseId == 0 && mCaseNo != null && !isEmptyString(mCaseNo.getText().toString())) {
            task.mRefNo = mCaseNo.getText().toString();
        }
        // The diff lists go into the shared assignee object stored on the entity; assign-to-self
        // is copied only when set, so an edit keeps the object's earlier value.
        assignee.setAdded(add);
        assignee.setRemoved(remove);
        if (task.mAssginees != null && task.mAssginees.mAssignToSelf != null) {
            assignee.setAssignToSelf(task.mAssginees.mAssignToSelf);
        }
        // Demo tasks skip the local save paths; the dialog opens on the emitted task and errors
        // are ignored.
        if (isDemoBoolean) {
            taskViewModel.insertDemoTask(task).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<TaskListResponseEvent.Task>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(TaskListResponseEvent.Task task) {
                            showTaskDialog();
                        }
                    });
        } else {
            // Edits send the chosen status and, when any existing attachment was removed, the
            // removal list, which is also added to the local attachment diff.
            if (mIsEdit) {
                task.mStatus = editStatusString;
                if (!isEmptyList(mAttachments.mRemove)) {
                    task.mAttachments = mAttachments;
                    attachment.getRemoved().addAll(mAttachments.mRemove);
                }

                editLocally();
            } else {
                insertLocally();
            }
        }
    }

    /**
     * Builds a replacement row with the edited fields and marks it sync pending under the same
     * local id. The write happens only once taskDetailsObserver has delivered newTaskEntity, whose
     * server task id, case id and ref number are carried over.
     */
    private void editLocally() {
        NewTaskEntity entity = new NewTaskEntity();
        entity.setMName(mTitleEt.getText().toString());
        entity.setMDescription(mDescriptionEt.getText().toString());
        entity.setMStartDateTime(TimeUtils
                .getDateFromddMMYYYY(mStartDateEt.getText().toString()));
        entity.setMDueDateTime(TimeUtils
                .getDateFromddMMYYYY(mDueDateEt.getText().toString()));
        entity.setMPriority(getPriority(mStartDateEt.getText().toString(), mDueDateEt.getText()
                .toString()));
        if (editStatusString != null) {
            entity.setMStatus(editStatusString);
        }
        Log.i(TAG, "editLocally: " + gson.toJson(assignee));
        entity.setAssignee(assignee);
        // Each picked image's local row id becomes an attachment entry marked as not yet added on
        // the server.
        ArrayList<Attachment.TaskAttachmentInfo> addedAttachments = new ArrayList<>();
        for (long id : mUriLocalIdArrayList) {
            Attachment.TaskAttachmentInfo attachmentInfo = new Attachment.TaskAttachmentInfo();
            attachmentInfo.setLocalId(id);
            attachmentInfo.setAlreadyAdded(false);
            addedAttachments.add(attachmentInfo);
        }
        attachment.getAdded().addAll(addedAttachments);
        entity.setAttachment(attachment);
        entity.setSyncPending(true);
        // The row is flagged as assigned when it is not self-assigned or when any contact was
        // added; otherwise the flag keeps its default.
        if (assignee != null && !assignee.getAssignToSelf()) {
            entity.setAssigned(true);
        }
        if (assignee != null && !isEmptyList(assignee.getAdded())) {
            entity.setAssigned(true);
        }
        entity.setMId(this.localId);
        if (newTaskEntity != null) {
            entity.setMTaskId(newTaskEntity.getMTaskId());
            entity.setCaseId(newTaskEntity.getCaseId());
            if (!isEmptyString(newTaskEntity.getRefNumber())) {
                entity.setRefNumber(newTaskEntity.getRefNumber());
            }
            taskViewModel.editLocally(entity).observeOn(io.reactivex.android
                    .schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(Integer integer) {
                    Log.i(TAG, "edit onSuccess: " + integer);
                    // The value is the number of rows updated; the row is posted only when one
                    // changed and the device is online, but the dialog shows either way.
                    if (integer != null && integer > 0) {
                        if (NetworkChangeReceiver.isConnected(NewTaskActivity.this)) {
                            if (entity.getSyncPending() != null && entity.getSyncPending()) {
                                taskViewModel.postNewTask(entity.getMId());
                            }
                        }
                    }
                    showTaskDialog();
                }

                @Override
                public void onError(Throwable e) {
                    Log.i(TAG, "edit task onError: " + e.getMessage());
                }
            });
        }
    }

    /**
     * Fills the same fields as editLocally for a new row. After the insert succeeds with its row
     * id, the task is handed to postNewTask and the dialog opens.
     */
    private void insertLocally() {
        NewTaskEntity entity = new NewTaskEntity();
        entity.setMName(mTitleEt.getText().toString());
        entity.setMDescription(mDescriptionEt.getText().toString());
        entity.setMStartDateTime(TimeUtils
                .getDateFromddMMYYYY(mStartDateEt.getText().toString()));
        entity.setMDueDateTime(TimeUtils
                .getDateFromddMMYYYY(mDueDateEt.getText().toString()));
        entity.setMPriority(getPriority(mStartDateEt.getText().toString(), mDueDateEt.getText()
                .toString()));

        entity.setAssignee(assignee);
        ArrayList<Attachment.TaskAttachmentInfo> addedAttachments = new ArrayList<>();
        for (long id : mUriLocalIdArrayList) {
            Attachment.TaskAttachmentInfo attachmentInfo = new Attachment.TaskAttachmentInfo();
            attachmentInfo.setLocalId(id);
            attachmentInfo.setAlreadyAdded(false);
            addedAttachments.add(attachmentInfo);
        }
        attachment.getAdded().addAll(addedAttachments);
        entity.setAttachment(attachment);
        entity.setSyncPending(true);
        // A chosen case stores its id and number. With no chosen case, a non-empty field text is
        // stored as the ref number and replaces any refNo set just before.
        if (caseId != 0) {
            entity.setCaseId(String.valueOf(caseId));
        }

        if (!isEmptyString(caseNumber)) {
            entity.setCaseNumber(caseNumber);
        }
        if (!isEmptyString(refNo) && caseId == 0) {
            entity.setRefNumber(refNo);
        }
        if (caseId == 0 && !TextUtils.isEmpty(mCaseNo.getText())) {
            entity.setRefNumber(mCaseNo.getText().toString());
        }
        if (assignee != null && !assignee.getAssignToSelf()) {
            Log.i(TAG, "insertLocally:1 ");
            entity.setAssigned(true);
        }
        if (assignee != null && !isEmptyList(assignee.getAdded())) {
            Log.i(TAG, "insertLocally:2 ");
            entity.setAssigned(true);
        }

        taskViewModel.inserLocally(entity).observeOn(io.reactivex.android
                .schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Long id) {
                taskViewModel.postNewTask(id);
                showTaskDialog();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void insertCaseLocally() {
        String mCaseNoText = mCaseNo.getText().toString();
        AddCasePostValues.Data stateValue = new AddCasePostValues.Data();

        for (String state : HomeActivity.state) {
            stateValue.state = state;
            break;
        }

        stateValue.ref_no = mCaseNoText;

        taskViewModel.insertCaseObservable(stateValue);
    }

    /**
     * Returns upper-case high unless both dates parse and TimeUtils reports a difference above 1,
     * which gives medium; dates that fail to parse count as 0 and so give high. Callers compare
     * the result, ignoring case, with priority_high to show do now or planned.
     */
    private String getPriority(String startDate, String endDate) {
        Calendar start = TimeUtils.parseStringToCalender(startDate);
        Calendar end = TimeUtils.parseStringToCalender(endDate);
        long daysCount = (start != null && end != null ? TimeUtils.getDateDifferenceBWTwoDates(start.getTimeInMillis(), end.getTimeInMillis()) : 0);
        if (daysCount > 1) {
            return getString(R.string.priority_medium).toUpperCase();
        }
        return getString(R.string.priority_high).toUpperCase();
    }

    private String getStatusPostValue(String status) {
        if (status.equalsIgnoreCase(getString(R.string.status_completed))) {
            return "COMPLETED";
        } else if (status.equalsIgnoreCase(getString(R.string.status_inprogress))) {
            return "IN_PROGRESS";
        } else if (status.equalsIgnoreCase(getString(R.string.status_pending))) {
            return "PENDING";
        } else if (status.equalsIgnoreCase(getString(R.string.status_deleted))) {
            return "DELETED";
        }
        return null;
    }


    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A picked image is shown, stored as a local row, and enables saving.
                case GalleryActivity.REQUEST_CODE:
                    if (data != null) {
                        Uri uri = data.getData();
                        mTaskAttachmentAdapter.addUri(uri);
                        setFabBtnState(true);
                        mUriArrayList.add(uri);
                        insertSelectedImageRecordOnDb(uri);
                    }
                    break;

                // A chosen contact comes back. It assumes data and "selected_contact" are present.
                case ContactsActivity.REQUEST_CODE:
                    // The first assignee clears the error on the assignee label and reveals the
                    // list.
                    if (mAssigneeAdapter.getItemCount() == 0) {
                        mAssigneeTv.setError(null);
                        mContactsRecyclerView.setVisibility(View.VISIBLE);
                    }
                    ContactResponseEvent.Contact member = data.getParcelableExtra("selected_contact");
                    contactDetails.put(member.getId(), member.getName());
                    mAssigneeAdapter.addContact(member);
                    break;

            }

        }
    }


    /**
     * Stores the picked image as a local row. The returned id is kept only if the URI is still on
     * screen when the insert finishes, so an image removed in the meantime is not saved with the
     * task.
     */
    private void insertSelectedImageRecordOnDb(Uri uri) {
        taskViewModel.insertImage(uri).subscribe(new SingleObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Long id) {
                if (mUriArrayList.contains(uri)) {
                    mUriLocalIdArrayList.add(id);
                    mUriLocalIdMap.put(uri, id);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Removes the attachment at a position. In edit mode a link matching an existing attachment
     * queues its server id for removal. Every lookup reads the URI at the position before the
     * adapter entry itself is removed, since they all rely on that index.
     */
    @Override
    public void onRemoveAttachmentClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (mIsEdit) {
            String url = mTaskAttachmentAdapter.getData().get(position).toString();
            if (mTask.getAttachments() != null) {
                for (BaseAttachmentResponseEvent a : mTask.getAttachments()) {
                    if (a.link.equals(url)) {
                        mAttachments.mRemove.add(a.id);
                    }
                }
            }
        }
        Long removedLocalId = mUriLocalIdMap.remove(mTaskAttachmentAdapter.getData().get(position));
        if (removedLocalId != null) {
            mUriLocalIdArrayList.remove(removedLocalId);
        }
        mUriArrayList.remove(mTaskAttachmentAdapter.getData().get(position));
        mTaskAttachmentAdapter.getData().remove(position);
        mTaskAttachmentAdapter.notifyItemRemoved(position);
    }

    /**
     * Removes the same index from the adapter's contacts and from its id list, which relies on
     * both lists holding the assignees in the same order.
     */
    @Override
    public void onRemoveAssigneeClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        mAssigneeAdapter.getData().remove(position);
        mAssigneeAdapter.getContactIds().remove(position);
        mAssigneeAdapter.notifyItemRemoved(position);
        if (mAssigneeAdapter.getItemCount() == 0) {
            mContactsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Records success for the caller and sets show, so the next loader delivery opens the dialog.
     */
    @Subscribe
    public void onEvent(AddTaskResponseEvent event) {
        setResult(RESULT_OK);
        GAManager.getInstance(this).predefinedEvent("add_task_success");
        show = true;
    }

    /**
     * A task published on the bus replaces the one being edited.
     */
    @Subscribe
    public void onEvent(TaskListResponseEvent.Task task) {
        mTask = task;
    }

    /**
     * Only add and edit errors are shown here; other error types are ignored by this screen.
     */
    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        if (event.getErrorType().equals("add_task") || event.getErrorType().equals("edit_task")) {
            showSnackBar(event.getErrorMessage());
            hideProgress();
        }
    }

    /**
     * Losing connection hides the progress indicator that handleAssignClick shows and tells the
     * user.
     */
    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState state) {
        if (state == NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED) {
            hideProgress();
            showSnackBar(getString(R.string.no_internet));
        }
    }

    /**
     * Matches the register in onCreate so the bus stops delivering to this activity once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
    }

    /**
     * Instantiate and return a new Loader for the given ID.
     *
     * @param id   The ID whose loader is to be created.
     * @param args Any arguments supplied by the caller.
     * @return Return a new Loader instance that is ready to start loading.
     */
    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Meeting and default ids read the contacts table with the contact columns; ALL_HOLIDAY
        // reads every court-calendar row.
        if (LOADER_ID_MEETING == id) {
            String selection = "contact_id = " +
                    mAppointment.mContactId;
            return new CursorLoader(this, ContactContract.CONTENT_URI,
                    ContactContract.ContactsColumns.CONTACT_COLUMN_NAMES
                    , null, null, null);
        } else if (ALL_HOLIDAY == id) {
            return new CursorLoader(this, CourtCalendarContract.CONTENT_URI,
                    CourtCalendarContract.ColumnNames.FULL_COLUMN_NAMES, null, null, null);

        } else {
            return new CursorLoader(this, ContactContract.CONTENT_URI,
                    ContactContract.ContactsColumns.CONTACT_COLUMN_NAMES, null, null, null);
        }
    }

    /**
     * Called when a previously created loader has finished its load.
     *
     * @param loader The Loader that has finished.
     * @param c      The data generated by the Loader.
     */
    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor c) {
        // The first contact row becomes an assignee, named by its name or, if that is null, by its
        // mobile.
        if (loader.getId() == LOADER_ID_MEETING) {
            if (!isCursorEmpty(c) && c.moveToFirst()) {
                if (mAppointment != null) {
                    Long contactId = c.getLong(c.getColumnIndex("contact_id"));
                    String name = c.getString(c.getColumnIndex("name"));
                    String mobile = c.getString(c.getColumnIndex("mobile"));
                    ContactResponseEvent.Contact member = new ContactResponseEvent.Contact();
                    member.setId(contactId);
                    if (name != null) {
                        member.setName(name);
                    } else {
                        member.setName(mobile);
                    }
                    mAssigneeAdapter.addContact(member);
                }
            }

        }
        // Each holiday row becomes a Holiday, and the list is then converted into calendar days
        // for the picker.
        if (loader.getId() == ALL_HOLIDAY) {
            if (!isCursorEmpty(c) && c.moveToFirst()) {
                int nameIndex = c.getColumnIndex("name");
                int stateIndex = c.getColumnIndex("state");
                int dateIndex = c.getColumnIndex("date");

                mHolidays = new ArrayList<>();
                do {
                    CourtCalendarHolidayResponseEvent.Holiday holiday = new CourtCalendarHolidayResponseEvent.Holiday();
                    holiday.name = c.getString(nameIndex);
                    holiday.stateName = c.getString(stateIndex);
                    holiday.date = c.getString(dateIndex);
                    mHolidays.add(holiday);
                } while (c.moveToNext());
                if (!isEmptyList(mHolidays)) {
                    setHolidayEventInCalendar();
                }
            }
        } else {
            // Other loaders match contact rows against the assignees of mTask; each match adds a
            // name or mobile to contactName, and only LOADER_ID also adds the contact to the
            // adapter.
            if (!isCursorEmpty(c) && c.moveToNext()) {
                if (mTask != null) {
                    ArrayList<TaskListResponseEvent.Contact> taskContacts = mTask.getmAssignee().getmContacts();
                    HashMap<Long, String> contactsName = new HashMap<>();
                    for (TaskListResponseEvent.Contact taskContact : taskContacts) {
                        contactsName.put(taskContact.getId(), taskContact.getmName());
                    }
                    do {
                        ContactResponseEvent.Contact member = new ContactResponseEvent.Contact();
                        Long contactId = c.getLong(c.getColumnIndex("contact_id"));
                        String name = c.getString(c.getColumnIndex("name"));
                        String mobile = c.getString(c.getColumnIndex("mobile"));
                        if (contactsName.containsKey(contactId)) {
                            member.setId(contactId);
                            member.setName(name);
                            member.setMobile(mobile);
                            if (contactsName.get(contactId) != null) {
                                contactName.add(name);
                            } else {
                                contactName.add(mobile);
                            }
                            if (loader.getId() == LOADER_ID) {
                                mAssigneeAdapter.addContact(member);
                            }
                        }
                    } while (c.moveToNext());
                    if (mAssigneeAdapter.getItemCount() == 0) {
                        mAssigneeTv.setError(null);
                        mContactsRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // A pending success from the bus shows the dialog once, then the flag resets.
        if (show) {
            showTaskDialog();
            show = false;
        }
    }

    /**
     * Parses each non-empty holiday date into a Calendar and stores the result as the array passed
     * to setHighlightedDays.
     */
    private void setHolidayEventInCalendar() {
        List<Calendar> calendarList = new ArrayList<>();
        for (CourtCalendarHolidayResponseEvent.Holiday holiday : mHolidays) {
            if (!Utils.isEmptyString(holiday.date)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(TimeUtils.parseUtcToDateYYYYMMDDWithoutMilliSecond(holiday.date));
                calendarList.add(calendar);
            }
        }

        if (!Utils.isEmptyList(calendarList)) {
            calendars = new Calendar[calendarList.size()];
        }
        calendars = calendarList.toArray(calendars);
    }

    /**
     * Called when a previously created loader is being reset, thus making its data unavailable.
     * The application should at this point remove any references it has to the Loader's data.
     *
     * @param loader The Loader that is being reset.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    /**
     * Shows the confirmation and posts a notification. It needs task to be set;
     * OK returns RESULT_OK and closes the screen.
     */
    public void showTaskDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NewTaskActivity.this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.layout_appt_created_dialog, null);
        alertDialogBuilder.setView(dialogLayout);
        alertDialogBuilder.setPositiveButton(R.string.ok_label,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GAManager.getInstance(NewTaskActivity.this).
                                predefinedEvent("add_task_success");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
        TextView mDialogTitle = dialogLayout.findViewById(R.id.dialog_title);
        TextView mBookedDate = dialogLayout.findViewById(R.id.booked_time);
        TextView mBookedUser = dialogLayout.findViewById(R.id.booked_client);
        TextView mPriority = dialogLayout.findViewById(R.id.task_priority);
        dialogLayout.findViewById(R.id.case_no_lay).setVisibility(View.GONE);
        dialogLayout.findViewById(R.id.location_lay).setVisibility(View.GONE);
        dialogLayout.findViewById(R.id.priority_lay).setVisibility(View.VISIBLE);
        // The SMS note appears only when the stored profile enables task SMS.
        if (responseEvent != null && responseEvent.taskSms) {
            dialogLayout.findViewById(R.id.notes).setVisibility(View.VISIBLE);
        }
        // Self-assigned tasks read as created; anything else, including a null flag on edits,
        // reads as assigned.
        if (task.mAssginees.mAssignToSelf != null && task.mAssginees.mAssignToSelf) {
            mDialogTitle.setText(R.string.task_created);
        } else {
            mDialogTitle.setText(R.string.task_assigned);
        }
        if (task.mDueDatetime != null) {
            mBookedDate.setText("Due Date" + ": " + TimeUtils.parseyyyyMMddFormetToddMMyyyy(task.mDueDatetime));
        }
        // Builds the assignee line: "You" for self, then each added id's name from contactDetails
        // followed by a space. Ids 7 and 9 mapped to N7 and N9 give "N7 N9 ".
        StringBuilder userName = new StringBuilder();
        if (task.mAssginees.mAssignToSelf != null && task.mAssginees.mAssignToSelf) {
            userName.append("You");
        }
        if (task.mAssginees.mContactId != null && !isEmptyList(task.mAssginees.mContactId.mAddContactId)) {
            for (Long v : task.mAssginees.mContactId.mAddContactId) {
                if (v != null) {
                    userName.append(contactDetails.get(v));
                    userName.append(" ");
                }
            }
        }
        mBookedUser.setText(userName.toString());
        // task.mPriority is the upper-case value from getPriority; high reads as do now, medium as
        // planned.
        if (task.mPriority.equalsIgnoreCase(getString(R.string.priority_high))) {
            mPriority.setText(getString(R.string.do_now));
        } else {
            mPriority.setText(getString(R.string.planned));
        }
        if (isDemoBoolean) {
            mBookedUser.setText("Demo client");
        }
        // The notification is posted as the dialog opens, before the user confirms.
        ShowTaskNotification();
        AlertDialog dialog = alertDialogBuilder.create();
        // Not cancelable, so only OK closes it, which sets the result and finishes the screen.
        dialog.setCancelable(Boolean.FALSE);
        dialog.show();
        Button mOk = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        mOk.setTextColor(getResources().getColor(R.color.buttonRed));
    }

    /**
     * Posts with the fixed id 5, so each new task notification replaces the previous one.
     */
    private void ShowTaskNotification() {
        Bitmap mIconDrawable =
                ImageUtils.
                        drawableToBitmap(ContextCompat.getDrawable(getApplicationContext(),
                                R.drawable.ic_task_shortcut));

        NotificationCompat.Builder mBuilder = BaseNotificationRequestHelper.
                buildNotification(this, getString(R.string.task_notification_title),
                        "", null, mIconDrawable,
                        null, true);
        NotificationManager mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(5, mBuilder.build());

    }

    /**
     * Handles all three radio groups. Checks made in code, as in populateDataIfTask and demo
     * setup, run through here too. In demo mode any change cancels queue1 unless its flag says it
     * already was.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        if (isDemoBoolean && !isQueue1Cancelled) {
            queue1.cancel(Boolean.TRUE);
        }
        final Calendar calendar = Calendar.getInstance();
        mPlanned.setError(null);
        switch (radioGroup.getId()) {
            case R.id.rg_plan:
                switch (radioGroup.getCheckedRadioButtonId()) {
                    // Do now checks today, which re-enters this method for the day group and fills
                    // both dates; the due-date error is cleared and the date row is swapped for
                    // the day row.
                    case R.id.do_now_radio:
                        mToday.setChecked(true);
                        if (!TextUtils.isEmpty(mTitleEt.getText())) {
                            setFabBtnState(true);
                        }
                        mDueDateEt.setError(null);
                        if (mDateLay.getVisibility() == View.VISIBLE) {
                            mDateLay.setVisibility(View.GONE);
                        }
                        if (mDoNowDateLay.getVisibility() == View.GONE) {
                            mDoNowDateLay.setVisibility(View.VISIBLE);
                        }
                        break;

                    // Plan shows the date row and sets the start to today; for new tasks only it
                    // clears the due date, so the user must pick one.
                    case R.id.plan_radio:
                        if (mDoNowDateLay.getVisibility() == View.VISIBLE) {
                            mDoNowDateLay.setVisibility(View.GONE);
                        }
                        if (mDateLay.getVisibility() == View.GONE) {
                            mDateLay.setVisibility(View.VISIBLE);
                        }
                        mStartDateEt.setText(TimeUtils.
                                parseStringDateToDDMMYYYYDisplay(TimeUtils.
                                        composeDateDisplay(calendar.get(Calendar.YEAR),
                                                (calendar.get(Calendar.MONTH) + 1),
                                                calendar.get(Calendar.DAY_OF_MONTH))));
                        if (!mIsEdit) {
                            mDueDateEt.setText("");
                        }

                        break;
                }
                break;

            case R.id.do_now_date_lay:
                switch (radioGroup.getCheckedRadioButtonId()) {
                    // Today sets start and due to the same date, so getPriority gives high.
                    case R.id.today_radio:
                        mStartDateEt.setText(TimeUtils.
                                parseStringDateToDDMMYYYYDisplay(TimeUtils.
                                        composeDateDisplay(calendar.get(Calendar.YEAR),
                                                (calendar.get(Calendar.MONTH) + 1),
                                                calendar.get(Calendar.DAY_OF_MONTH))));
                        mDueDateEt.setText(TimeUtils.
                                parseStringDateToDDMMYYYYDisplay(TimeUtils.
                                        composeDateDisplay(calendar.get(Calendar.YEAR),
                                                (calendar.get(Calendar.MONTH) + 1),
                                                calendar.get(Calendar.DAY_OF_MONTH))));
                        break;
                    // Tomorrow keeps the start at today and moves the due date one day; Calendar
                    // rolls month and year, so 31 December gives 1 January of the next year.
                    case R.id.tomorrow_radio:
                        mStartDateEt.setText(TimeUtils.
                                parseStringDateToDDMMYYYYDisplay(TimeUtils.
                                        composeDateDisplay(calendar.get(Calendar.YEAR),
                                                (calendar.get(Calendar.MONTH) + 1),
                                                calendar.get(Calendar.DAY_OF_MONTH))));
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        mDueDateEt.setText(TimeUtils.
                                parseStringDateToDDMMYYYYDisplay(TimeUtils.
                                        composeDateDisplay(calendar.get(Calendar.YEAR),
                                                (calendar.get(Calendar.MONTH) + 1),
                                                calendar.get(Calendar.DAY_OF_MONTH))));
                        break;
                }
                break;
            // Maps the status radio to the value stored and posted; unmatched ids leave
            // editStatusString unchanged.
            case R.id.status_radio_group:
                int radioButtonID = radioGroup.getCheckedRadioButtonId();
                switch (radioButtonID) {
                    case R.id.completed_radio:
                        editStatusString = "COMPLETED";
                        break;
                    case R.id.in_progress_radio:
                        editStatusString = "IN_PROGRESS";
                        break;
                    case R.id.todo_radio:
                        editStatusString = "PENDING";
                        break;
                }
                break;
        }
    }

    /**
     * Enabling also plays the bounce animation with the custom interpolator; disabling only
     * changes the enabled state.
     */
    public void setFabBtnState(boolean enable) {
        if (mSaveFabBtn != null) {
            mSaveFabBtn.setEnabled(enable);
        }

        if (enable) {
            Animation animation = AnimationUtils.loadAnimation(NewTaskActivity.this, R.anim.bounce);
            double amplitude = 0.3;
            double frequency = 30.0;
            MyBounceInterpolator interpolator = new MyBounceInterpolator(amplitude, frequency);
            animation.setInterpolator(interpolator);
            mSaveFabBtn.startAnimation(animation);
        }
    }

    /**
     * Demo tips run as a chain: each GuideView's dismissal opens the next, from title and
     * description to schedule, remaining details and finally the save button.
     */
    private void guideTitleDesc() {
        final View view = findViewById(R.id.title_desc_lay);
        new GuideView.Builder(this)
                .setTitle("Enter your title and description")
                .setTargetView(view)
                .setGravity(Gravity.center)
                .setDismissType(DismissType.anywhere)
                .setTitleTextSize(Constants.DemoConstants.TITLE_TEXT_SIZE)
                .setGuideListener(new GuideListener() {
                    @Override
                    public void onDismiss(View view) {
                        guideSchedule();
                    }
                })
                .build()
                .show();
    }

    /**
     * Second tip, on the schedule section; dismissing it moves on to the remaining details.
     */
    private void guideSchedule() {
        final View view = findViewById(R.id.schedule_lay);

        new GuideView.Builder(this)
                .setTitle("Set priority")
                .setTargetView(view)
                .setGravity(Gravity.center)
                .setDismissType(DismissType.anywhere)
                .setTitleTextSize(Constants.DemoConstants.TITLE_TEXT_SIZE)
                .setGuideListener(new GuideListener() {
                    @Override
                    public void onDismiss(View view) {
                        guideRemainingDetails();
                    }
                })
                .build()
                .show();
    }

    /**
     * Third tip, covering client, case number and attachments; dismissing it highlights the save
     * button.
     */
    private void guideRemainingDetails() {
        final View view = findViewById(R.id.remaining_details);

        new GuideView.Builder(this)
                .setTitle("Select your client name, case number and attachment here")
                .setTargetView(view)
                .setGravity(Gravity.center)
                .setDismissType(DismissType.anywhere)
                .setTitleTextSize(Constants.DemoConstants.TITLE_TEXT_SIZE)
                .setGuideListener(new GuideListener() {
                    @Override
                    public void onDismiss(View view) {
                        guideSaveBtn();
                    }
                })
                .build()
                .show();
    }

    /**
     * Last tip in the chain, so its dismissal starts nothing.
     */
    private void guideSaveBtn() {
        new GuideView.Builder(this)
                .setTitle("Click here to create task")
                .setTargetView(mSaveFabBtn)
                .setGravity(Gravity.center)
                .setDismissType(DismissType.anywhere)
                .setTitleTextSize(Constants.DemoConstants.TITLE_TEXT_SIZE)
                .setGuideListener(new GuideListener() {
                    @Override
                    public void onDismiss(View view) {
                    }
                })
                .build()
                .show();
    }
}

/*
 * Shows one task in full: its title, description, case label, assignees, status steps, priority,
 * dates, attachments and comments. The screen also lets the user change the status, reschedule,
 * edit, delete, comment, or open the list of who has seen the task. onCreate reads the server id,
 * local id and JSON task from the intent extras. It then observes TaskViewModel LiveData for the
 * task entity, for error text, for a finish flag and for the comment list. Each task emission
 * replaces mTaskEntity, converts it into the display model mTask and re-renders it through
 * populateData. Status and date changes are written back with updateTask and the sync-pending flag
 * set. Otto bus handlers, registered in onCreate and unregistered in onDestroy, finish the screen
 * or hide progress when completion, save, error or connectivity events arrive.
 */
package com.obdetia.android.task;

import android.app.Activity;
import android.app.NotificationManager;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.BaseFragment;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.TaskSeenActivity;
import com.obdetia.android.ViewModel.TaskViewModel;
import com.obdetia.android.contact.Repository.ContactViewModel;
import com.obdetia.android.database.contract.ContactContract;
import com.obdetia.android.database.contract.TaskContract;
import com.obdetia.android.event.BaseAttachmentResponseEvent;
import com.obdetia.android.event.TaskSeenPostValue;
import com.obdetia.android.gallery.viewer.AttachmentViewerActivity;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.CompleteEvent.CompleteResponseEvent;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.accounts.SendOtpResponseEvent;
import com.obdetia.android.network.event.tasks.AddTaskResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.network.postvalue.CommentListResponse;
import com.obdetia.android.network.postvalue.TaskCommentPostValue;
import com.obdetia.android.notification.NotificationHelper;
import com.obdetia.android.room.Entities.AttachmentEntity;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.task.database.Attachment;
import com.obdetia.android.task.database.NewTaskEntity;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as its own listener for cursor loads, attachment taps, status radio changes and clicks, so
 * all of these callbacks live in this class.
 */
public class TaskDetailActivity extends BaseAppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, TaskDetailAttachmentAdapter.OnAttachmentItemClickListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener
{

    /**
     * Intent key for the task serialized as JSON, which onCreate parses with Gson into mTask.
     */
    public static final String EXTRA_DATA = "extra_data";
    private static final String TAG = "vvTDA";
    /**
     * onCreateLoader and onLoadFinished compare loader ids with this value. Any other id is
     * treated as the task loader.
     */
    public static final int CONTACT_LOADER_ID = 735;
    /**
     * Intent key for the server task id as a long. When it is absent or 0, onCreate falls back to
     * the string under ID.
     */
    public static final String EXTRA_TASK_ID = "task_id";
    /**
     * Intent key for the local database id. A nonzero value makes onCreate look the task up by
     * local id instead of server id.
     */
    public static final String EXTRA_TASK_LOCAL_ID = "task_local_id";
    public static final String ID ="id";
    public static final int TASK_LOADER_ID = 732;
    /**
     * Request code shared by both startForResult overloads, so callers can recognise this screen's
     * RESULT_OK.
     */
    public static final int REQUEST_TASK_DETAIL_CODE = 66;
    private SendOtpResponseEvent event;
    /**
     * Map from contact id to contact name, filled by contactObserver. Entries are added or
     * overwritten but never removed.
     */
    private HashMap<Long,String> contackDetailsForTempTask=new HashMap<>();
    private ArrayList<Long> temContactIds;
    /**
     * Server id taken from the intent. It drives getTaskByTaskId when there is no local id, and
     * the task cursor's selection.
     */
    private long mTaskId;
    /**
     * Starts as the intent's value, then is overwritten with the entity's local id on every task
     * emission. The edit screen receives it under "local_id".
     */
    private long mTaskLocalId;
    /**
     * Set to true only when populateData sees a COMPLETED status. onCreateOptionsMenu reads it to
     * hide the edit item.
     */
    private boolean completedTask=false;
    /**
     * Role flags read from account preferences in onCreate. They decide which menu items show and
     * whether a seen notice is sent.
     */
    private boolean isClient=false;
    private boolean isStaff=false;
    private EditText mCommentEt;


    /**
     * Copies args into the intent only when they are non-null, then starts the screen for a result
     * under REQUEST_TASK_DETAIL_CODE.
     */
    public static void startForResult(Activity from, final Bundle args)
    {
        Intent intent = new Intent(from, TaskDetailActivity.class);
        if (args != null)
        {
            intent.putExtras(args);
        }
        from.startActivityForResult(intent, REQUEST_TASK_DETAIL_CODE);
    }

    /**
     * Same as the activity overload, but the result is delivered to the fragment's
     * onActivityResult.
     */
    public static void startForResult(BaseFragment from, final Bundle args)
    {
        Intent intent = new Intent(from.getActivity(), TaskDetailActivity.class);
        if (args != null)
        {
            intent.putExtras(args);
        }
        from.startActivityForResult(intent, REQUEST_TASK_DETAIL_CODE);
    }

    /**
     * Starts the screen without expecting a result. A non-activity context gets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, final Bundle args)
    {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        if (args != null)
        {
            intent.putExtras(args);
        }
        // A receiver or worker starts it outside any activity, which needs a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Filled by the application component in onCreate. It must be injected before the role flags
     * are read.
     */
    @Inject
    AccountPreferenceUtils mAccountPreferenceUtils;
    private TextView mStatus;
    private TextView mPriority;
    private TextView mTitle;
    private TextView mDesc;
    private TextView mAssignee;
    private TextView mStartDate;
    private TextView mDueDate;
    private RadioButton mRadioToDo;
    private RadioButton mRadioInProgress;
    private RadioButton mRadioCompleted;
    private View mStatusRadioGroup;
    private Button mProgressChange;
    private Button mCompletedChange;
    private TextView mCaseNo;
    /**
     * Raw JSON from EXTRA_DATA. It stays null when the intent has no extras or no such key.
     */
    private String mExtraData;
    private TextView mRadioTodoText;
    private TextView mRadioInProgressText;
    private TextView mRadioCompletedText;
    private Gson gson;
    /**
     * Set when an AddTaskResponseEvent arrives; onDestroy reads it to set RESULT_OK again.
     */
    private boolean mIsResultOk;
    private TaskListResponseEvent.Contact mContact;
    private RecyclerView attachmentRecyclerView;
    private TaskDetailAttachmentAdapter mTaskAttachmentAdapter;
    private RecyclerView commentsRecyclerView;
    private ImageButton mCommentBtn;
    private ArrayList<CommentListResponse> taskCommentList;
    private TaskCommentListAdapter taskCommentListAdapter;
    private TaskCommentPostValue taskCommentPostValue;
    private TaskViewModel taskViewModel;
    /**
     * Starts as an empty entity so that uses before the first emission do not hit a null
     * reference. Every non-null emission of taskDetailsObserver replaces it.
     */
    private NewTaskEntity mTaskEntity = new NewTaskEntity();
    /**
     * Holds the added assignees of the latest task emission. The info menu item passes it
     * serialized to TaskSeenActivity.
     */
    private ArrayList<TaskListResponseEvent.Contact> contactList = new ArrayList<>();
    private TaskSeenPostValue taskSeenPostValue;
    private View editView;
    private ContactViewModel contactViewModel;
    @Inject
    NewTaskActivityController mController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        // Injection has to come before mController.injectDependencies and the preference reads
        // below, since both use injected fields.
        ObdeTiaApplication.getAppComponent().inject(this);
        // The @Subscribe methods of this class receive bus events only while it is registered.
        // onDestroy undoes this registration.
        ObdeTiaApplication.getBus().register(this);
        mController.injectDependencies(this);
        // Clear the task notification
        NotificationManager nm = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, so the task notification is cancelled only when the
        // manager exists.
        if (nm != null)
            nm.cancel(NotificationHelper.TASK_NOTIFICATION_ID);

        // Views are bound before any observer is attached, because the observers call
        // populateData, which writes to those views.
        initViews();
        gson = new Gson();
        isClient = mAccountPreferenceUtils.getBooleanPrefs("is_client", false);
        isStaff=mAccountPreferenceUtils.getBooleanPrefs("is_team_member", false);
        if(getIntent().getExtras()!=null) {
          mTaskId = getIntent().getExtras().getLong(EXTRA_TASK_ID);
            // Falls back to a string id. For example, extras holding only ID "42" make getLong
            // return 0, so mTaskId becomes 42. A non-numeric string makes parseLong throw
            // NumberFormatException.
            if(mTaskId==0 && getIntent().getExtras().getString(ID)!=null){
                mTaskId=Long.parseLong(getIntent().getExtras().getString(ID));
            }
            mExtraData=getIntent().getExtras().getString(EXTRA_DATA);
            mTaskLocalId=getIntent().getExtras().getLong(EXTRA_TASK_LOCAL_ID);
        }
        // Gson returns null for a null JSON string. Without EXTRA_DATA, mTask is therefore only
        // set later, by taskDetailsObserver or the task cursor.
        mTask=gson.fromJson(mExtraData, TaskListResponseEvent.Task.class);
        //ViewModel Implementation
        contactViewModel =ViewModelProviders.of(TaskDetailActivity.this).get(ContactViewModel.class);
        // Contacts arrive asynchronously and feed contackDetailsForTempTask.
        contactViewModel.getContacts().observe(this,contactObserver);
        this.taskViewModel =ViewModelProviders.of(this).get(TaskViewModel.class);
        // Created after initViews and before the observers. onLoadFinished and populateData write
        // to and read from this map.
        contackDetails=new HashMap<>();

        // The local id wins whenever it is nonzero. For example, local id 5 with server id 42
        // observes getTaskByLocalId(5).
        if(mTaskLocalId!=0) {
            taskViewModel.getTaskByLocalId(mTaskLocalId).observe(this, taskDetailsObserver);
        }
        else {
            taskViewModel.getTaskByTaskId(mTaskId).observe(this, taskDetailsObserver);
        }
        // Error text is shown in a snackbar, a true status finishes the screen, and comment lists
        // fill the comment adapter.
        taskViewModel.observeErrorMessage().observe(this,observeErrorMessage);
        taskViewModel.observeStatus().observe(this,observeStatus);
        taskViewModel.getCommentlist().observe(this,commentObserver);

    }

    /**
     * Binds every view and sets up the attachment grid and the comment list. It also wires the
     * reschedule and comment buttons.
     */
    private void initViews()
    {
        setToolBar(getString(R.string.tasks_detail),true);
        mStatus = findViewById(R.id.status);
        mPriority = findViewById(R.id.priority);
        mTitle = findViewById(R.id.title);
        mDesc = findViewById(R.id.desc);
        mAssignee = findViewById(R.id.assignee);
        mStartDate = findViewById(R.id.start_date);
        mDueDate = findViewById(R.id.due_date);
        mRadioToDo = findViewById(R.id.todo_radio);
        mRadioInProgress = findViewById(R.id.in_progress_radio);
        mRadioCompleted = findViewById(R.id.completed_radio);
        mStatusRadioGroup = findViewById(R.id.status_radio_group);
        mRadioTodoText = findViewById(R.id.to_do_text);
        mRadioInProgressText = findViewById(R.id.inprogress_text);
        mRadioCompletedText = findViewById(R.id.completed_text);
        mProgressChange= findViewById(R.id.progress_btn_line);
        mCompletedChange = findViewById(R.id.completed_btn_line);
        mCaseNo = findViewById(R.id.case_no);
        mCommentEt=findViewById(R.id.comment_here);
        mCommentBtn=findViewById(R.id.comment_btn);
        attachmentRecyclerView = findViewById(R.id.task_attachment_rv);
        // Attachments are laid out three per row.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        mTaskAttachmentAdapter = new TaskDetailAttachmentAdapter(this);
        attachmentRecyclerView.setHasFixedSize(true);
        attachmentRecyclerView.setLayoutManager(manager);
        attachmentRecyclerView.setAdapter(mTaskAttachmentAdapter);
        commentsRecyclerView=findViewById(R.id.add_comments);
        commentsRecyclerView.setHasFixedSize(true);
        commentsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentsRecyclerView.setNestedScrollingEnabled(false);
        taskCommentList=new ArrayList<>();
        taskCommentListAdapter=new TaskCommentListAdapter();
        commentsRecyclerView.setAdapter(taskCommentListAdapter);
        // A single post value is reused for every comment; its text is overwritten before each
        // post.
        taskCommentPostValue=new TaskCommentPostValue();
        findViewById(R.id.reschedule_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult reads start_date and end_date from a result with
                // RescheduleTaskActivity.REQUEST_TASK_RESCHEDULE_CODE.
                RescheduleTaskActivity.Companion.startForResult(TaskDetailActivity.this, new Bundle());
            }
        });
        mCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment needs at least two characters. For example, "a" is ignored and "ok"
                // is posted.
                if(!TextUtils.isEmpty(mCommentEt.getText().toString())&&mCommentEt.getText().toString().length()>1) {
                    taskCommentPostValue.setmText(mCommentEt.getText().toString());
                    // The comment is posted only when mTaskEntity already holds a server task id.
                    if (mTaskEntity.getMTaskId() == null || mTaskEntity.getMTaskId() <= 0) return;
                    // The server id is sent as text. The field is cleared and the toast shown
                    // right after the call is made, not after any server reply.
                    taskViewModel.postComments(mTaskEntity.getMTaskId().toString(), taskCommentPostValue);
                    mCommentEt.setText("");
                    Toast.makeText(TaskDetailActivity.this, "Comment added successfully", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Map from contact id, as a string, to mobile number, filled from the contact cursor.
     * populateData uses it to label assignees who have no name.
     */
    private HashMap<String,String> contackDetails;

    /**
     * Rebuilt whenever invalidateOptionsMenu runs. A completed task hides edit, a client loses
     * delete, edit and info, and staff lose info.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.edit_delete_menu, menu);
        MenuItem menuInfo = menu.findItem(R.id.task_info);
        MenuItem menuEdit=menu.findItem(R.id.edit_menu);
        if(completedTask){
            menuEdit.setVisible(false);
        }
        if(isClient){
            Log.i(TAG, "isclient"+new Gson().toJson(isClient));
            menu.findItem(R.id.delete_menu).setVisible(false);
            menuEdit.setVisible(false);
            menuInfo.setVisible(false);
        }
        if(isStaff){
            menuInfo.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every branch still reaches super.onOptionsItemSelected, because the switch only breaks
        // and the result is returned afterwards.
        switch (item.getItemId())
        {
            case R.id.delete_menu:
                // Deletion runs only after the user confirms in this dialog; cancel just dismisses
                // it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_AlertDialog);
                builder.setTitle(getString(R.string.delete_label));
                builder.setMessage(getString(R.string.sure_delete));
                builder.setNegativeButton(getString(R.string.cancel_label), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        dialogInterface.dismiss();
                    }
                });
                builder.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        deleteTask();
                    }
                });
                builder.create().show();
                break;
            case R.id.edit_menu:
                Bundle b = new Bundle();
                // The edit screen gets the current display model and local id. Its RESULT_OK comes
                // back under NewTaskActivity.REQUEST_CODE and closes this screen.
                b.putParcelable("extra_task", mTask);
                b.putLong("local_id", mTaskLocalId);
                NewTaskActivity.startEditForResult(this, b);
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.task_info :
                Intent intent=new Intent(this, TaskSeenActivity.class);
                Bundle contactBundle=new Bundle();
                // The assignee list is passed as a Serializable under the key "extra_contat_list".
                contactBundle.putSerializable("extra_contat_list",contactList);
                intent.putExtras(contactBundle);
                startActivity(intent);

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes only a task that has a server id other than "0", and only while the device is
     * online. Otherwise nothing happens and no message is shown. The id check uses mTask, but the
     * entity passed to the ViewModel is mTaskEntity.
     */
    private void deleteTask()
    {
            if(!Utils.isEmptyString(mTask.getId())&& !mTask.getId().equals("0"))
            {
                if(NetworkChangeReceiver.isConnected(this)) {
                    taskViewModel.deleteTask(mTaskEntity);
                }
            }


    }

    /**
     * The display model read by populateData. It is set from the JSON extra, from a task cursor
     * row, or from a converted entity.
     */
    private TaskListResponseEvent.Task mTask;

    /**
     * Renders mTask into every view. It runs after each data update, so it clears and refills the
     * attachment adapter each time rather than appending.
     */
    private void populateData()
    {
        mTitle.setText(mTask.getName());
        mDesc.setText(mTask.getDescription());
        // Builds the case label. For example, case type "Civil" and number "12" give "Civil\t12".
        // With neither, the reference number is used, and with nothing at all the meetings_no_case
        // text is shown.
        StringBuilder sb = new StringBuilder("");
        if (!Utils.isEmptyString(mTask.getmCaseType()))
        {
            sb.append(mTask.getmCaseType());
            sb.append("\t");
        }
        if (!Utils.isEmptyString(mTask.getmCaseNumber()))
        {
            sb.append(mTask.getmCaseNumber());
        }
        // The reference number is used only when both case fields are empty.
        if (Utils.isEmptyString(sb.toString()) && !Utils.isEmptyString(mTask.getmRefNo()))
        {
            sb.append(mTask.getmRefNo());
        }
        if (Utils.isEmptyString(sb.toString()))
        {
            mCaseNo.setText(getText(R.string.meetings_no_case));
        }
        else
        {
            mCaseNo.setText(sb.toString());
        }
        // The "You, " prefix leaves the builder ending in ", ", like every named contact, so that
        // the trailing separator can be stripped below.
        StringBuilder assigneeBuilder = new StringBuilder(mTask.getmAssignee()!=null && mTask.getmAssignee().isAssignedToSelf()?"You, " :"");
        // Assignees without a name are shown by the mobile number found in contackDetails under
        // their id. Those with no entry there are left out.
        if(mTask.getmAssignee()!=null && ! Utils.isEmptyList(mTask.getmAssignee().getmContacts())) {
            for (TaskListResponseEvent.Contact contact : mTask.getmAssignee().getmContacts()) {
                if(contact.getmName()!=null) {
                    assigneeBuilder.append(contact.getmName());
                    assigneeBuilder.append(", ");
                }else {

                        String mobile = contackDetails.get(String.valueOf(contact.getId()));
                        if (mobile != null) {
                            assigneeBuilder.append(mobile);
                            assigneeBuilder.append(", ");
                        }
                }
            }
        }
        // An empty builder means nobody was listed and the task is not assigned to the user, so
        // the secondary-colour placeholder is shown.
        if (Utils.isEmptyString(assigneeBuilder.toString()))
        {
            mAssignee.setText(getString(R.string.no_assignee));
            mAssignee.setTextColor(ContextCompat.getColor(this, R.color.colorTextSecondary));
        }
        else
        {
            // Drops the final two characters, ", ". For example, "You, A, " has length 8, and
            // substring(0, 6) gives "You, A".
            mAssignee.setText(assigneeBuilder.toString().substring(0,assigneeBuilder.length()-2));
            mAssignee.setTextColor(ContextCompat.getColor(this, R.color.colorTextPrimaryNormal));
        }
        String status = mTask.getStatus();
        // bindStatus sets the status text and the checked radio. The branches below add tick
        // backgrounds, line colours and the pulse on the next step.
        bindStatus(status);
        // A completed task ticks all three steps, turns both connecting lines green and disables
        // the earlier radios. It also marks completedTask so the menu can drop the edit item.
        if (status.equalsIgnoreCase("COMPLETED"))
        {
            mRadioToDo.setBackground(getResources().getDrawable(R.drawable.vc_round_tick));
            mRadioCompleted.setBackground(getResources().getDrawable(R.drawable.vc_round_tick));
            mRadioInProgress.setBackground(getResources().getDrawable(R.drawable.vc_round_tick));
            mRadioCompletedText.setTextColor(getResources().getColor(R.color.mediumSeaGreen));
            mRadioInProgressText.setTextColor(getResources().getColor(R.color.mediumSeaGreen));
            mCompletedChange.setBackgroundResource(R.color.mediumSeaGreen);
            mProgressChange.setBackgroundResource(R.color.mediumSeaGreen);
            mRadioInProgress.setEnabled(false);
            mRadioCompleted.clearAnimation();
            mRadioToDo.setEnabled(false);
            if (editView != null) {
                editView.setVisibility(View.GONE);
            }
            completedTask=true;
            // Reruns onCreateOptionsMenu so the edit item is hidden now that completedTask is
            // true.
            invalidateOptionsMenu();
        }
        else if (status.equalsIgnoreCase("IN_PROGRESS"))
        {
            mRadioInProgress.setBackground(getResources().getDrawable(R.drawable.vc_round_tick));
            mRadioInProgressText.setTextColor(getResources().getColor(R.color.mediumSeaGreen));
            mProgressChange.setBackgroundResource(R.color.mediumSeaGreen);
            mRadioToDo.setEnabled(false);
            mRadioInProgress.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.button_anim);
            // The pulse moves to the completed radio to mark it as the next step.
            mRadioCompleted.startAnimation(animation);
        }
        else if (status.equalsIgnoreCase("PENDING"))
        {
            mRadioToDo.setBackground(getResources().getDrawable(R.drawable.vc_round_tick));
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.button_anim);
            // For a pending task the pulse sits on the in-progress radio as the next step.
            mRadioInProgress.startAnimation(animation);
        }
        // Only a priority equal to the upper-cased priority_high string shows "do now". Any other
        // value, including null, shows "planned".
        if(mTask.getPriority()!=null && mTask.getPriority().equals(getString(R.string.priority_high).toUpperCase()))
            bindPriority(getString(R.string.do_now).toUpperCase());
        else
            bindPriority(getString(R.string.planned).toUpperCase());
        mStartDate.setText(TimeUtils.parseUtcToDateDDMMYYYY(mTask.getStartDateTime()));
        mDueDate.setText(TimeUtils.parseUtcToDateDDMMYYYY(mTask.getDueDateTime()));
        // Attachments with a null entry or an empty link are skipped.
        mTaskAttachmentAdapter.clear();
        if (mTask.getAttachments() != null)
        {
            attachmentRecyclerView.setVisibility(View.VISIBLE);
            for (BaseAttachmentResponseEvent attachmentResponse : mTask.getAttachments())
            {
                if (attachmentResponse != null && !Utils.isEmptyString(attachmentResponse.link))
                    mTaskAttachmentAdapter.addUri(attachmentResponse);
            }
        }
        // The listeners are attached after bindStatus has set the checked states, so on the first
        // render those programmatic checks do not reach onCheckedChanged.
        mRadioToDo.setOnCheckedChangeListener(this);
        mRadioInProgress.setOnCheckedChangeListener(this);
        mRadioCompleted.setOnCheckedChangeListener(this);
    }

    /**
     * Status text is compared ignoring case; an unrecognised value changes nothing. DELETED hides
     * the whole radio group instead of changing checks.
     */
    private void bindStatus(String status)
    {
        if ("COMPLETED".equalsIgnoreCase(status))
        {
            mStatus.setText(getString(R.string.status_completed));
            mStatus.setTextColor(ContextCompat.getColor(this, R.color.textGreen));
            mRadioToDo.setChecked(false);
            mRadioInProgress.setChecked(false);
            mRadioCompleted.setChecked(true);
        }
        else if ("IN_PROGRESS".equalsIgnoreCase(status))
        {
            mStatus.setText(getString(R.string.status_inprogress));
            mStatus.setTextColor(ContextCompat.getColor(this, R.color.textBlue));
            mRadioToDo.setChecked(false);
            mRadioInProgress.setChecked(true);
            mRadioCompleted.setChecked(false);
        }
        else if ("PENDING".equalsIgnoreCase(status))
        {
            mStatus.setText(getString(R.string.status_pending));
            mStatus.setTextColor(ContextCompat.getColor(this, R.color.colorTextSecondary));
            mRadioToDo.setChecked(true);
            mRadioInProgress.setChecked(false);
            mRadioCompleted.setChecked(false);
        }
        else if ("DELETED".equalsIgnoreCase(status))
        {
            mStatus.setText(getString(R.string.status_deleted));
            mStatus.setTextColor(ContextCompat.getColor(this, R.color.textRed));
            mStatusRadioGroup.setVisibility(View.GONE);
        }
    }

    /**
     * populateData passes upper-cased labels, so the comparison with the do_now string ignores
     * case to choose red. Every other label gets midnight blue.
     */
    private void bindPriority(String priority)
    {
        mPriority.setText(priority);
        if(getString(R.string.do_now).equalsIgnoreCase(priority))
            mPriority.setBackgroundColor(ContextCompat.getColor(this, R.color.buttonRed));
        else
            mPriority.setBackgroundColor(ContextCompat.getColor(this, R.color.midnightBlue));
    }

    /**
     * The event's contents are not inspected. Any completion event reports RESULT_OK to the caller
     * and closes the screen.
     */
    @Subscribe
    public void onEvent(CompleteResponseEvent event)
    {
        Log.i(TAG, "onEvent: complete ");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState state)
    {
        // Only a disconnect acts here, hiding any progress indicator still showing.
        if (state == NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED)
        {
            hideProgress();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onCreate, so bus events stop arriving after this screen
        // is destroyed.
        ObdeTiaApplication.getBus().unregister(this);
        if (mIsResultOk)
        {
            setResult(Activity.RESULT_OK);
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // The contact loader returns every contact row. Any other id builds the task query from
        // mTaskId; for example, 42 gives the selection "task_id=42".
        if (id == CONTACT_LOADER_ID)
        {
            return new CursorLoader(this, ContactContract.CONTENT_URI, ContactContract.ContactsColumns.CONTACT_COLUMN_NAMES, null, null, null);
        }
        else
        {
            String selection = "task_id=" + mTaskId;
            return new CursorLoader(this, TaskContract.CONTENT_URI, TaskContract.ColumnNames.COLUMN_NAMES_FULL, selection, null, null);
        }
    }

    /**
     * A contact cursor fills contackDetails from all rows, keyed by contact_id with the mobile as
     * value. A task cursor uses only its first row to rebuild mTask and render it.
     */
    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data)
    {
        if(loader.getId()==CONTACT_LOADER_ID){
            if(data!=null && data.moveToFirst()){
                do {
                    String mobile=data.getString(data.getColumnIndex("mobile"));
                    String contactId=data.getString(data.getColumnIndex("contact_id"));
                    contackDetails.put(contactId,mobile);
                }while (data.moveToNext());
            }
        }
        else  if(loader.getId()==TASK_LOADER_ID ){
            if (data != null && data.moveToFirst())
            {
                Gson gson = new Gson();
                mTask = new TaskListResponseEvent.Task();
                int columnIndex = data.getColumnIndex("task_id");
                mTask.setId(data.getString(columnIndex));
                columnIndex = data.getColumnIndex("name");
                mTask.setName(data.getString(columnIndex));
                columnIndex = data.getColumnIndex("priority");
                mTask.setPriority(data.getString(columnIndex));
                columnIndex = data.getColumnIndex("status");
                mTask.setStatus(data.getString(columnIndex));
                columnIndex = data.getColumnIndex("attachments");
                // Attachments are stored as a JSON array; the TypeToken keeps the element type for
                // Gson. A null column yields a null list, which populateData skips.
                ArrayList<BaseAttachmentResponseEvent> attachments = gson.fromJson(data.getString(columnIndex), new TypeToken<ArrayList<BaseAttachmentResponseEvent>>()
                {
                }.getType());
                mTask.setAttachments(attachments);

                columnIndex = data.getColumnIndex("contact_id");
                mTask.setContactId(data.getString(columnIndex));
                columnIndex = data.getColumnIndex("contacts");
                // The contacts column holds the assignee object as JSON.
                TaskListResponseEvent.Assignee assignee = gson.fromJson(data.getString(columnIndex), TaskListResponseEvent.Assignee.class);
                mTask.setmAssignee(assignee);
                columnIndex = data.getColumnIndex("description");
                mTask.setDescription(data.getString(columnIndex));
                columnIndex = data.getColumnIndex("start_datetime");
                mTask.setStartDateTime(data.getString(columnIndex));
                columnIndex = data.getColumnIndex("due_datetime");
                mTask.setDueDateTime(data.getString(columnIndex));
                // Priority and status are read a second time with the same columns, so the values
                // set earlier are simply rewritten.
                columnIndex = data.getColumnIndex("priority");
                mTask.setPriority(data.getString(columnIndex));
                columnIndex = data.getColumnIndex("status");
                mTask.setStatus(data.getString(columnIndex));
                columnIndex = data.getColumnIndex("case_number");
                mTask.setmCaseNumber(data.getString(columnIndex));
                columnIndex = data.getColumnIndex("case_type");
                mTask.setmCaseType(data.getString(columnIndex));
                columnIndex = data.getColumnIndex("ref_no");
                mTask.setmRefNo(data.getString(columnIndex));
                populateData();
            }
            else if(mTask!=null)
            {
                populateData();
            }
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader)
    {

    }

    /**
     * The viewer receives the whole attachment list and the tapped position, so it can open at
     * that item and page through the rest.
     */
    @Override
    public void onAttachmentItemClick(int pos)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("mAttachments", mTaskAttachmentAdapter.getData());
        bundle.putInt("default_position", pos);
        AttachmentViewerActivity.start(this, bundle);
    }

    /**
     * Only RESULT_OK results are handled. A finished edit passes RESULT_OK on and closes this
     * screen; a reschedule updates the dates.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode)
        {
            if (requestCode == NewTaskActivity.REQUEST_CODE)
            {
                setResult(Activity.RESULT_OK);
                finish();
            }
            else if (requestCode == RescheduleTaskActivity.REQUEST_TASK_RESCHEDULE_CODE)
            {
                if (data != null && data.getExtras() != null)
                {
                    String start_date = data.getExtras().getString("start_date");
                    String end_date = data.getExtras().getString("end_date");
                    // The display model takes the returned dates even when they are empty. The
                    // entity and database are updated only when both dates are present.
                    mTask.setStartDateTime(start_date);
                    mTask.setDueDateTime(end_date);
                    if (!Utils.isEmptyString(start_date) && !Utils.isEmptyString(end_date))
                    {
                        mTaskEntity.setMStartDateTime(TimeUtils.getDateFromYYYYMMDD(start_date));
                        mTaskEntity.setMDueDateTime(TimeUtils.getDateFromYYYYMMDD(end_date));
                        mTaskEntity.setSyncPending(true);
                        // false means a successful save does not rebind the status views, since
                        // only the dates changed.
                        editTask(false);
                    }
                    else
                    {
                        showSnackBar("Something went wrong");
                    }
                }
            }
        }
    }

    /**
     * A save response hides progress, records mIsResultOk for onDestroy and closes with RESULT_OK.
     */
    @Subscribe
    public void onEvent(AddTaskResponseEvent event)
    {
            hideProgress();
            mIsResultOk = true;
            setResult(Activity.RESULT_OK);
            finish();
    }

    @Subscribe
    public void onEvent(ErrorResponseEvent event)
    {
        // Only errors tagged "edit_task" are shown here; other error types are ignored.
        if (event.getErrorType().equals("edit_task"))
        {
            showSnackBar(event.getErrorMessage());
            hideProgress();
        }
    }

    /**
     * Unchecking events return early, so only the button that became checked updates its visuals
     * and saves its status.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked)
    {
        if (!checked)
            return;
        if (button.getId() == R.id.todo_radio)
        {
            mRadioTodoText.setTextColor(getResources().getColor(R.color.mediumSeaGreen));
            mRadioToDo.setBackground(getResources().getDrawable(R.drawable.vc_round_tick));
            changeStatus("PENDING");
        }
        else if (button.getId() == R.id.in_progress_radio)
        {
            mRadioInProgressText.setTextColor(getResources().getColor(R.color.mediumSeaGreen));
            mRadioToDo.setBackground(getResources().getDrawable(R.drawable.vc_round_tick));
            mRadioInProgress.setBackground(getResources().getDrawable(R.drawable.vc_round_tick));
            mProgressChange.setBackgroundResource(R.color.mediumSeaGreen);
            changeStatus("IN_PROGRESS");
            mRadioInProgress.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.button_anim);
            mRadioCompleted.startAnimation(animation);
        }
        else if (button.getId() == R.id.completed_radio)
        {
            mRadioCompletedText.setTextColor(getResources().getColor(R.color.mediumSeaGreen));
            mRadioCompleted.setBackground(getResources().getDrawable(R.drawable.vc_round_tick));
            mRadioToDo.setBackground(getResources().getDrawable(R.drawable.vc_round_tick));
            mRadioInProgress.setBackground(getResources().getDrawable(R.drawable.vc_round_tick));
            mCompletedChange.setBackgroundResource(R.color.mediumSeaGreen);
            mProgressChange.setBackgroundResource(R.color.mediumSeaGreen);
            mRadioCompleted.clearAnimation();
            changeStatus("COMPLETED");
        }
    }
    /**
     * Marks the entity for sync before saving it, so the sync check in taskDetailsObserver can
     * upload it when online.
     */
    private void changeStatus(String status){
        mTaskEntity.setMStatus(status);
        mTaskEntity.setSyncPending(true);
        editTask(true);
    }
    /**
     * updateTask returns an RxJava 2 Single whose result is delivered on the main thread. On
     * success the Integer is only logged, and a status change also rebinds the status views.
     * Errors are logged and the screen is left as it is. The Disposable is not kept.
     */
    private void editTask(boolean isStatus) {
        taskViewModel.updateTask(mTaskEntity).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Integer integer) {
                Log.i(TAG, "onSuccess Updated "+integer);
                if (isStatus)
                    bindStatus(mTaskEntity.getMStatus());
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                Log.i(TAG, "onError: " + e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Closes the screen when the ViewModel posts true; null or false is ignored.
     */
    Observer<Boolean> observeStatus=new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            if(aBoolean!=null && aBoolean){
                finish();
            }

        }
    };
    /**
     * Every error text the ViewModel posts is shown as a snackbar.
     */
    Observer<String> observeErrorMessage=new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            showSnackBar(s);
        }
    };

    /**
     * Central update path. It ignores null and sends a seen timestamp for clients and staff when
     * the task has a server id. It then adopts the entity, requests comments and renders, loads
     * local attachment records, refreshes the assignee list, and uploads pending changes when
     * online.
     */
    private Observer<NewTaskEntity> taskDetailsObserver=new Observer<NewTaskEntity>() {
        @Override
        public void onChanged(@Nullable NewTaskEntity newTaskEntity) {
            Log.i(TAG, "onChanged: "+gson.toJson(newTaskEntity));
            if(newTaskEntity==null ) return;
            if (isClient || isStaff) {
                //send Seen details
                if(newTaskEntity.getMTaskId()!=null && newTaskEntity.getMTaskId()>0) {

                    // The seen time is the current device time, formatted for the post body.
                    taskSeenPostValue = new TaskSeenPostValue(TimeUtils.parseDateToPostValueDDMMYYYYTime(Calendar.getInstance().getTime()));
                    taskViewModel.sendSeenNotification(newTaskEntity.getMTaskId().toString(),taskSeenPostValue);
                }
            }
            // mTaskEntity and mTaskLocalId follow the latest emission, so later saves and edits
            // act on this copy.
            mTaskEntity=newTaskEntity;
            mTaskLocalId = mTaskEntity.getMId();
            taskViewModel.getComments(String.valueOf(mTaskEntity.getMTaskId()));
            mTask = TaskHelper.parseEntityToTask(newTaskEntity);
            populateData();
            // Collects the local ids of attachments added on this device, so their stored records
            // can be loaded below.
            ArrayList<Long> tempAttachmentId=new ArrayList<>();
            if(newTaskEntity.getAttachment()!= null && !Utils.isEmptyList(newTaskEntity.getAttachment().getAdded())){

                for ( Attachment.TaskAttachmentInfo info:newTaskEntity.getAttachment().getAdded()
                        ) {

                    tempAttachmentId.add(info.getLocalId());
                }
            }
            // The list is cleared before refilling, so repeated emissions do not duplicate
            // assignees.
            if(!Utils.isEmptyList(contactList))
                contactList.clear();
                Log.i(TAG, "Seen: "+gson.toJson(newTaskEntity.getAssignee()));
            if(newTaskEntity.getAssignee()!=null && !Utils.isEmptyList(newTaskEntity.getAssignee().getAdded())){
                contactList.addAll(newTaskEntity.getAssignee().getAdded());
            }

            if(!Utils.isEmptyList(tempAttachmentId))
            {
                // This uses an RxJava 1 Single with the RxJava 1 main-thread scheduler, unlike
                // editTask. Each record's non-null id, link and name are copied into a display
                // attachment. An empty result leaves mTask's attachments as they were converted.
                taskViewModel.fetchAllAttachment(tempAttachmentId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<AttachmentEntity>>() {
                    @Override
                    public void onSuccess(List<AttachmentEntity> value) {

                        ArrayList<BaseAttachmentResponseEvent> temArrayList=new ArrayList<>();
                        if(!Utils.isEmptyList(value)) {
                            for (AttachmentEntity attachmentEntity : value
                                    ) {
                                BaseAttachmentResponseEvent attachment = new BaseAttachmentResponseEvent();
                                if (attachmentEntity.getAttachmentId() != null)
                                    attachment.id = attachmentEntity.getAttachmentId();
                                if (attachmentEntity.getLink() != null)
                                    attachment.link = attachmentEntity.getLink();
                                if (attachmentEntity.getName() != null)
                                    attachment.name = attachmentEntity.getName();
                                temArrayList.add(attachment);
                            }
                            // The loaded records replace the attachments from the conversion, and
                            // the screen is rendered again with them.
                            mTask.setAttachments(temArrayList);
                            populateData();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        Log.i(TAG, "onError: "+error);
                    }
                });

            }
            // Pending changes are uploaded only while connected and only when the entity's sync
            // flag is true. Both branches post by local id, whether or not a server id exists.
            if (NetworkChangeReceiver.isConnected(TaskDetailActivity.this))

            {
                if(newTaskEntity.getSyncPending()!=null && newTaskEntity.getSyncPending())
                {
                    if(newTaskEntity.getMTaskId()!=null && newTaskEntity.getMTaskId()!=0) {
                        taskViewModel.postNewTask(newTaskEntity.getMId());
                    }
                    else {

                        taskViewModel.postNewTask(newTaskEntity.getMId());

                    }
                }
            }
        }
    };

    /**
     * Adds each contact's name under its id to contackDetailsForTempTask; an empty or null list
     * changes nothing.
     */
    private Observer<List<ContactEntity>> contactObserver =new Observer<List<ContactEntity>>() {
        @Override
        public void onChanged(@Nullable List<ContactEntity> contactEntities) {

            if(!Utils.isEmptyList(contactEntities)){
                for (ContactEntity contactEntity:contactEntities
                     ) {
                    contackDetailsForTempTask.put(contactEntity.mId,contactEntity.mName);
                }
            }
        }
    };
    /**
     * An empty or null comment list is ignored. Otherwise a copy of the list goes to the comment
     * adapter.
     */
    private Observer<List<CommentListResponse>> commentObserver =new Observer<List<CommentListResponse>>() {
        @Override
        public void onChanged(@Nullable List<CommentListResponse> commentListResponses) {
            if(!Utils.isEmptyList(commentListResponses)){
                Log.i(TAG, "onChanged: "+gson.toJson(commentListResponses));
                ArrayList<CommentListResponse> temList=new ArrayList<>(commentListResponses);
                taskCommentListAdapter.addComments(temList);
            }
        }
    };

}

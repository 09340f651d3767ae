/*
 * Shows the user's team members in a list and keeps a remaining-slots label and an add-team panel
 * in line with the team stats. When its view is created it reads cached stats from preferences,
 * starts a cursor loader over the team-member content table, and asks the view model for fresh
 * stats and member details. Profile responses replace every row of that table and refresh the
 * stats. The loader's result, with duplicate mobile numbers dropped, feeds the adapter. Adding and
 * deleting members go through the view model behind a progress indicator that the error and
 * connectivity observers hide, and row clicks hand the chosen member to whichever host activity
 * attached the fragment.
 */
package com.obdetia.android.team;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obdetia.android.BaseFragment;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.contact.ContactsActivity;
import com.obdetia.android.database.contract.TeamMemberContract;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.network.event.TeamDeleteResponsePostvalue;
import com.obdetia.android.network.postvalue.AddTeamMemberPostValue;
import com.obdetia.android.payment.PaymentBrowserActivity;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.ValidationUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

/**
 * Serves as the loader callback, as the click listener for the floating add button and the
 * add-slots button, and as the target the adapter calls with a row position.
 */
public class MyTeamFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, MyTeamRecycleAdapter.OnItemClick {

    /**
     * Loader id used by both initLoader calls. LoaderManager keeps one loader per id, so a repeat
     * call with this id returns the loader already made.
     */
    private static final int LOADER_TEAM_MEMBER = 10;
    @Inject
    TeamController mTeamController;
    /**
     * Keys under which the contact picker's result intent carries the selected names and numbers
     * as serializable string lists, read in onActivityResult.
     */
    public static final String EXTRA_TEAM_NAME = "extra_team_name";
    public static final String EXTRA_TEAM_NUMBER = "extra_team_number";
    @Inject
    ObdeTiaApplication mApp;
    @Inject
    AccountPreferenceUtils mAccountPreferenceUtils;
    /**
     * Kept from onAttach for the CursorLoader built in onCreateLoader.
     */
    private Context context;
    private MyTeamRecycleAdapter myTeamRecycleAdapter;
    private ArrayList<String> mNames, mNumbers;
    private MyTeamViewModel myTeamViewModel;
    private TextView mTeamMaxSizeDesc;
    private View mAddTeamLay;
    private Button mAddTeamBtn;
    private TextView mAddTeamTitle;
    /**
     * True only when attached to MyTeamActivity. It turns on the adapter's row buttons and, with
     * no cached stats, shows the add-team panel.
     */
    private boolean viewEnable;
    /**
     * Set in onAttach only for MyTeamActivity or ContactsActivity. It stays null for any other
     * host, and sendBack then does nothing.
     */
    private Activity mActivity;
    /**
     * Static, so every instance shares it. An appointment click sets it to 1 and a task click to 2
     * before the member is sent back, and nothing here resets it.
     */
    public static int selection;
    /**
     * Latest stats, taken from cached JSON, a profile response or the stats live data.
     * checkTeamSize and the add button read it.
     */
    private ProfileResponseEvent.TeamStats teamStats;
    /**
     * Set only in initViews, when the max team size is zero or when no stats are cached on the
     * team screen. onLoadFinished reads it to decide whether an empty result clears the list.
     */
    boolean showTeamLay = false;
    /**
     * True after a load returns at least one member. updateTeamStats hides the add panel only
     * while this is true.
     */
    private boolean mIsTeamMemberAvailable = false;
    private boolean isTeamMember = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Only these two hosts are recognised, and viewEnable stays false under ContactsActivity.
        if (context instanceof MyTeamActivity){
            viewEnable = true;
            mActivity = (MyTeamActivity) context;
        }else if (context instanceof ContactsActivity){
            mActivity = (ContactsActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers on the event bus and injects fields before any view exists, so initViews can
        // use the injected members.
        ObdeTiaApplication.getBus().register(this);
        ObdeTiaApplication.getAppComponent().inject(this);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_team, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initNoData(view);
        initViews(view);
    }

    /**
     * Wires up the views and the adapter, applies the cached team stats, and then subscribes to
     * the view model. The last two calls start the remote fetches.
     */
    private void initViews(View view) {
        ObdeTiaApplication.getAppComponent().inject(this);
        Gson gson = new Gson();
        mTeamController.injectDependencies(getActivity());
        mAddTeamLay = view.findViewById(R.id.team_size_lay);
        mTeamMaxSizeDesc = view.findViewById(R.id.team_size_title);

        FloatingActionButton floatingActionButton = (FloatingActionButton) view.findViewById(R.id.add_contacts_fab);
        mAddTeamBtn= (Button) view.findViewById(R.id.add_team_size);
        mAddTeamTitle= (TextView) view.findViewById(R.id.title);
        floatingActionButton.setOnClickListener(this);
        RecyclerView myTeamRecyclerView = (RecyclerView) view.findViewById(R.id.my_team_list_rv);
        myTeamRecyclerView.setHasFixedSize(true);
        myTeamRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // When the stored flag marks the user as a team member, the add button and slots label are
        // hidden, and the adapter is told so it shows no row buttons.
        isTeamMember = mAccountPreferenceUtils.getBooleanPrefs("is_team_member", false);
        if (isTeamMember) {
            floatingActionButton.setVisibility(View.GONE);
            mTeamMaxSizeDesc.setVisibility(View.GONE);
        }
        myTeamRecycleAdapter = new MyTeamRecycleAdapter(this, viewEnable, isTeamMember);
        myTeamRecyclerView.setAdapter(myTeamRecycleAdapter);
        mNames = new ArrayList<>();
        mNumbers = new ArrayList<>();
        // Starts the cursor load now, so the list shows what the table already holds before any
        // remote result arrives.
        getLoaderManager().initLoader(LOADER_TEAM_MEMBER, null, this);
        mAddTeamBtn.setOnClickListener(this);
        String teamSt = mAccountPreferenceUtils.getStringPrefs("team_stats", "");
        // With no cached stats, only the team screen shows the add panel.
        if (!Utils.isEmptyString(teamSt)) {
            teamStats = gson.fromJson(teamSt, ProfileResponseEvent.TeamStats.class);
            // A max team size of zero shows the add-team panel instead of the slots label.
            if (teamStats != null && teamStats.mMaxTeamSize == 0) {
                showTeamLay = true;
            } else {
                // Remaining slots: unregistered members count against the max team size
                int maxTeamSize = 0;
                if (teamStats != null) {
                    maxTeamSize = teamStats.mMaxTeamSize - teamStats.mUnRegTeamMemberSize;
                }
                // Example: a max of 5 with 2 unregistered leaves 3, which fills the label; a max
                // of 3 with 3 unregistered leaves 0 and hides it. Registered members are not
                // subtracted.
                if (maxTeamSize > 0) {
                    // The label is made visible again only for non-members, so for team members it
                    // stays hidden.
                    if (mTeamMaxSizeDesc.getVisibility() == View.GONE && !isTeamMember)
                        mTeamMaxSizeDesc.setVisibility(View.VISIBLE);
                    mTeamMaxSizeDesc.setText(String.format(getString(R.string.team_max_size_title), String.valueOf(maxTeamSize)));
                } else
                    mTeamMaxSizeDesc.setVisibility(View.GONE);
            }
        }else{
            if (viewEnable){
                showTeamLay=true;
            }
        }
        // On the team screen the panel shows the team-size title. Under the contacts picker,
        // noTeamMemberContactActivity sets its text instead.
        if (showTeamLay) {
            mAddTeamLay.setVisibility(View.VISIBLE);
            if (viewEnable) {
                mAddTeamTitle.setText(getString(R.string.team_size));
            }else {
                noTeamMemberContactActivity();
            }
        }

        // Observing is tied to this fragment's lifecycle, and the two requests are made only after
        // all four subscriptions are in place.
        myTeamViewModel = ViewModelProviders.of(this).get(MyTeamViewModel.class);
        myTeamViewModel.getTeamStatsMutableLiveData().observe(this, teamStatsObserver);
        myTeamViewModel.getProfileResponseEventLiveData().observe(this, profileObserver);
        myTeamViewModel.getErrorResponseEventMutableLiveData().observe(this, errorResponseEventObserver);
        myTeamViewModel.getInternetLiveData().observe(this,internetConnectivityStateObserver);
        myTeamViewModel.getTeamStats();
        myTeamViewModel.getTeamMemberDetailsFromRemote();
    }

    /**
     * Sets the add panel text for an empty team. A team member gets a plain notice and loses the
     * button. A non-member under ContactsActivity also loses the button, and the second setText
     * wins, leaving the add_team_member string. A non-member under MyTeamActivity keeps the panel
     * as it is.
     */
    private void noTeamMemberContactActivity() {
        Log.i("vvMTF", "noTeamMemberContactActivity: Is team member "+isTeamMember);
        if (isTeamMember) {
            mAddTeamBtn.setVisibility(View.GONE);
            mAddTeamTitle.setText("Currently you don't have any team member");
        } else {
            if (mActivity instanceof ContactsActivity) {
                mAddTeamBtn.setText("MyTeam");
                mAddTeamBtn.setVisibility(View.GONE);
                mAddTeamTitle.setText("Currently you don't have any team member");
                mAddTeamTitle.setText(getString(R.string.add_team_member));
            }
        }
    }
    /**
     * True when stats exist, the max is positive and the unregistered count is below the max,
     * meaning at least one slot is free. Example: max 5 with 4 unregistered gives true, while max
     * 5 with 5 unregistered gives false.
     */
    private boolean checkTeamSize() {
        return teamStats != null && teamStats.mMaxTeamSize > 0 && teamStats.mUnRegTeamMemberSize < teamStats.mMaxTeamSize;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_contacts_fab:
                // With a free slot, the contact picker opens with the free slot count passed as
                // team_size. Otherwise the payment page opens instead.
                if (checkTeamSize()) {
                    Bundle bundle = new Bundle();
                    if (teamStats != null) {
                        bundle.putInt("team_size", teamStats.mMaxTeamSize - teamStats.mUnRegTeamMemberSize);
                    }
                    bundle.putBoolean("select_contact_for_team", true);
                    ContactsActivity.startForResult(this, bundle);
                } else
                    callPaymentBrowserActivity();
                break;
            case R.id.add_team_size:
                callPaymentBrowserActivity();
                break;
        }
    }

    /**
     * Starts PaymentBrowserActivity for a result, with the add_team source URL and the team title.
     * Its result comes back to onActivityResult.
     */
    public void callPaymentBrowserActivity() {
        PaymentBrowserActivity.startForResult(this,
                "https://www.payments-host.example/cb//users/verifications_payments?mobile_render=true&source=add_team",
                getString(R.string.team));
    }

    /**
     * Handles the contact-picker result and 438, the payment result. When any request is
     * cancelled or fails, the stats are still refreshed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ContactsActivity.REQUEST_CODE) {
                if (data != null) {
                    // Both lists are read without null checks. A RESULT_OK from the picker that
                    // lacks either extra throws at isEmpty.
                    mNames = (ArrayList<String>) data.getSerializableExtra(EXTRA_TEAM_NAME);
                    mNumbers = (ArrayList<String>) data.getSerializableExtra(EXTRA_TEAM_NUMBER);
                    // An empty selection sends no request.
                    if (!mNames.isEmpty() && !mNumbers.isEmpty()) {
                        addTeamMember();
                    }
                }
            }
            // A successful result with request code 438 refreshes stats through the controller,
            // not through the view model.
            if (requestCode == 438) {
                mTeamController.getTeamStats();
            }
        } else {
            mTeamController.getTeamStats();
        }
    }

    /**
     * Pairs names and numbers by index: the picker sends both lists in step, name i with number i.
     */
    private void addTeamMember() {
        AddTeamMemberPostValue addTeamMemberPostValue = new AddTeamMemberPostValue();
        addTeamMemberPostValue.mMyTeamMembers = new ArrayList<>();
        // Precondition: numbers must hold at least as many entries as names, because the loop runs
        // over names and indexes numbers with the same i.
        String[] names = mNames.toArray(new String[mNames.size()]);
        String[] numbers = mNumbers.toArray(new String[mNumbers.size()]);

        for (int i = 0; i < names.length; i++) {
            AddTeamMemberPostValue.Team team = new AddTeamMemberPostValue.Team();
            ValidationUtils validationUtils = new ValidationUtils();
            String mobile = numbers[i];
            // A number shorter than 10 digits gets a snackbar and is left out of the request.
            if (!validationUtils.isValidMobileNumber(mobile)) {
                if (mobile.length() < 10) {
                    showSnackBar("Invalid Mobile Number", 3000);
                    continue;
                } else {
                    mobile = validationUtils.getProperMobileNumber(mobile);
                }
            }
            team.mName = names[i];
            team.mMobile = mobile;
            // Email is always sent as the literal string nil.
            team.mEmail = "nil";

            addTeamMemberPostValue.mMyTeamMembers.add(team);
        }
        // The request goes out even when every number was skipped, in which case the member list
        // is empty. The progress shown here is hidden by saveTeamToDb or by the error or
        // connectivity observer.
        showProgress();
        myTeamViewModel.addTeamMember(addTeamMemberPostValue);
    }

    /**
     * Replaces the whole local team table with the response: every row is deleted, then
     * unregistered and then registered members are inserted, so the table holds only this
     * response's members. A null response or member block leaves the table, the stats and the
     * progress indicator untouched.
     */
    private void saveTeamToDb(ProfileResponseEvent value) {
        if (value == null) {
            return;
        }
        if (value.mTeamMember == null) {
            return;
        }
        mApp.getContentResolver().delete(TeamMemberContract.CONTENT_URI, null, null);
        if (!Utils.isEmptyList(value.mTeamMember.mUnRegisteredMembers)) {
            for (ProfileResponseEvent.UnRegisteredMember unRegisteredMember : value.mTeamMember.mUnRegisteredMembers) {
                mApp.getContentResolver().insert(TeamMemberContract.CONTENT_URI, TeamMemberContract.getUnRegisteredMemberContentValue(unRegisteredMember));
            }
        }
        if (!Utils.isEmptyList(value.mTeamMember.mRegisteredMembers)) {
            for (ProfileResponseEvent.RegisteredMember registeredMember : value.mTeamMember.mRegisteredMembers) {
                mApp.getContentResolver().insert(TeamMemberContract.CONTENT_URI, TeamMemberContract.getRegisteredMemberContentValue(registeredMember));
            }
        }
        // Stats go through updateTeamStats so the panel, the label and the cache change together,
        // even though profileObserver may already have cached them.
        if (value.mTeamStats != null)
            updateTeamStats(value.mTeamStats);
        hideProgress();
        // Reuses the loader under LOADER_TEAM_MEMBER rather than restarting it.
        getLoaderManager().initLoader(LOADER_TEAM_MEMBER, null, this);
    }
    /**
     * Stores the stats in the field and as JSON in preferences, then adjusts the add panel and the
     * slots label. A null value is still written to the cache but leaves the views alone.
     */
    public void updateTeamStats(ProfileResponseEvent.TeamStats teamStats) {
        this.teamStats = teamStats;
        mAccountPreferenceUtils.set("team_stats", new Gson().toJson(teamStats));
        if (teamStats != null) {
            // A zero max shows the panel. Otherwise the panel is hidden only if it is showing and
            // the last load found members, so an empty team keeps its panel.
            if (teamStats.mMaxTeamSize == 0) {
                mAddTeamLay.setVisibility(View.VISIBLE);
            } else {
                if (mAddTeamLay != null && mAddTeamLay.getVisibility() == View.VISIBLE && mIsTeamMemberAvailable) {
                    mAddTeamLay.setVisibility(View.GONE);
                }
            }

            // Uses the same subtraction as initViews, so a max of 4 with 1 unregistered shows 3.
            int maxTeamSize = teamStats.mMaxTeamSize - teamStats.mUnRegTeamMemberSize;
            if (maxTeamSize > 0) {
                if (mTeamMaxSizeDesc.getVisibility() == View.GONE && !isTeamMember)
                    mTeamMaxSizeDesc.setVisibility(View.VISIBLE);
                mTeamMaxSizeDesc.setText(String.format(getString(R.string.team_max_size_title), String.valueOf(maxTeamSize)));
            } else
                mTeamMaxSizeDesc.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Queries every team-member row with the full column list and gives no selection or sort
        // order.
        return new CursorLoader(context,
                TeamMemberContract.CONTENT_URI,
                TeamMemberContract.COLUMN_NAMES_FULL,
                null, null, null
        );
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // Builds the list only for a non-empty cursor, and the first row for each mobile number
        // wins. Example: rows (A, 111), (B, 222), (C, 111) give A and B.
        if (!CursorUtils.isCursorEmpty(cursor) && cursor.moveToFirst()) {
            ArrayList<TeamMemberDetails> teamMemberDetailsArrayList = new ArrayList<>();
            TeamMemberDetails teamMemberDetails;
            long pd_id;
            HashSet<String> team = new HashSet<>();
            String name;
            String mobile;
            String email;
            do {
                // pd_id feeds onEditClick, which deletes by id when pd_id is non-zero and by
                // mobile number when it is zero.
                pd_id = cursor.getLong(cursor.getColumnIndex("pd_id"));
                name = cursor.getString(cursor.getColumnIndex("name"));
                email = cursor.getString(cursor.getColumnIndex("email"));
                mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                // Skip rows whose mobile number was already listed
                if (!team.contains(mobile)) {
                    teamMemberDetails = new TeamMemberDetails();
                    teamMemberDetails.pd_id = pd_id;
                    teamMemberDetails.name = name;
                    teamMemberDetails.email = email;
                    teamMemberDetails.mobile = mobile;

                    team.add(mobile);

                    teamMemberDetailsArrayList.add(teamMemberDetails);
                }
            } while (cursor.moveToNext());
            // The list is non-empty here because the first row is always added. The flag lets
            // updateTeamStats hide the add panel later.
            if (!Utils.isEmptyList(teamMemberDetailsArrayList)) {
                mIsTeamMemberAvailable = true;
                if (mAddTeamLay.getVisibility() == View.VISIBLE) {
                    mAddTeamLay.setVisibility(View.GONE);
                }
                // The adapter replaces its contents with this list rather than appending to it.
                myTeamRecycleAdapter.addTeamMember(teamMemberDetailsArrayList);
            }
        } else {
            // An empty table clears the list only when the panel was shown at setup or when on the
            // team screen.
            if (showTeamLay || viewEnable) {
                mIsTeamMemberAvailable = false;
                myTeamRecycleAdapter.clearData();
            }
            // Runs in every empty case to set the panel text.
            noTeamMemberContactActivity();
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    @Override
    public void onApptClick(int position) {
        // Records in the static selection which row button was pressed, before the member goes to
        // the host.
        selection = 1;
        sendBack(myTeamRecycleAdapter.getData().get(position));
    }

    @Override
    public void onTaskClick(int position) {
        selection = 2;
        sendBack(myTeamRecycleAdapter.getData().get(position));
    }

    @Override
    public void onEditClick(int position) {
        // The edit button sends a delete request. Exactly one of the two lists gets one entry, and
        // progress stays until an observer or saveTeamToDb hides it.
        TeamMemberDetails teamMemberDetails = myTeamRecycleAdapter.getData().get(position);
        TeamDeleteResponsePostvalue deleteResponsePostvalue = new TeamDeleteResponsePostvalue();
        deleteResponsePostvalue.mIds = new ArrayList<>();
        deleteResponsePostvalue.mMobileNos = new ArrayList<>();
        // Registered members are deleted by id, unregistered ones by mobile number
        if (teamMemberDetails.pd_id != 0) {
            deleteResponsePostvalue.mIds.add(String.valueOf(teamMemberDetails.pd_id));
        } else {
            deleteResponsePostvalue.mMobileNos.add(teamMemberDetails.mobile);
        }
        showProgress();
        myTeamViewModel.deleteTeamMember(deleteResponsePostvalue);
    }

    @Override
    public void OnItemClick(int position) {
        // The adapter wires whole-row clicks only when the list is not on the team screen.
        sendBack(myTeamRecycleAdapter.getData().get(position));
    }
    /**
     * Passes only the name and mobile number on. Under ContactsActivity the contact is delivered
     * only when mIsSelectContact is set, and with no known host it is dropped.
     */
    public void sendBack(TeamMemberDetails teamMemberDetails) {

        ContactEntity contactEntity = new ContactEntity();
        contactEntity.mMobile=teamMemberDetails.mobile;
        contactEntity.mName =teamMemberDetails.name;
        if(mActivity != null && mActivity instanceof ContactsActivity){
            if (((ContactsActivity) mActivity).mIsSelectContact) {
                ((ContactsActivity) mActivity).onContact(contactEntity);
            }
        }
        else if(mActivity != null && mActivity instanceof MyTeamActivity){
            ((MyTeamActivity) mActivity).onContact(contactEntity);
        }
    }
    /**
     * Caches stats from the profile before calling saveTeamToDb, which repeats the field and cache
     * update through updateTeamStats and also refreshes the views.
     */
    Observer<ProfileResponseEvent> profileObserver = new Observer<ProfileResponseEvent>() {
        @Override
        public void onChanged(@Nullable ProfileResponseEvent profileResponseEvent) {
            if(profileResponseEvent!=null){
                if(profileResponseEvent.mTeamStats !=null){
                    teamStats = profileResponseEvent.mTeamStats;
                    mAccountPreferenceUtils.set("team_stats",new Gson().toJson(profileResponseEvent.mTeamStats));
                }
                saveTeamToDb(profileResponseEvent);
            }
        }
    };
    /**
     * Null stats from the live data still reach updateTeamStats, which caches them and skips the
     * view changes.
     */
    Observer<ProfileResponseEvent.TeamStats> teamStatsObserver = new Observer<ProfileResponseEvent.TeamStats>() {
        @Override
        public void onChanged(@Nullable ProfileResponseEvent.TeamStats teamStats) {
            updateTeamStats(teamStats);
        }
    };
    /**
     * Any non-null error ends the progress indicator, even one with no message to show.
     */
    Observer<ErrorResponseEvent> errorResponseEventObserver = new Observer<ErrorResponseEvent>() {
        @Override
        public void onChanged(@Nullable ErrorResponseEvent errorResponseEvent) {
            if(errorResponseEvent == null){return;}
            hideProgress();
            // Any error that carries a message is shown here.
            if(!Utils.isEmptyString(errorResponseEvent.getErrorMessage())){
                showSnackBar(errorResponseEvent.getErrorMessage(),3000);
            }
        }
    };
    /**
     * Any connectivity change, online or offline, only hides the progress indicator.
     */
    Observer<NetworkChangeReceiver.InternetConnectivityState> internetConnectivityStateObserver = new Observer<NetworkChangeReceiver.InternetConnectivityState>() {
        @Override
        public void onChanged(@Nullable NetworkChangeReceiver.InternetConnectivityState connectivityState) {
            hideProgress();
        }
    };
}

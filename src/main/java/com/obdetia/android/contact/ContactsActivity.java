package com.obdetia.android.contact;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.contact.Repository.ContactViewModel;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.network.postvalue.AutoResponderPostValues;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.team.MyTeamFragment;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Contacts screen with the team, recent calls and phone contacts tabs. Started for a result it
 * picks one contact for a task or an appointment ("is_select_contact"; all three tabs), a client
 * for a case (also "select_contact_for_case"; phone contacts only), or several phone contacts for
 * the team ("select_contact_for_team", at most "team_size"). A picked contact is stored locally
 * (sync pending) unless its number is known, and goes back as "selected_contact" with its local
 * id; team picks go back as the "extra_team_name" and "extra_team_number" sets. The tab fragments
 * read the static fields below while this screen is open.
 */
public class ContactsActivity extends BaseAppCompatActivity implements ContactPasser {

    public static final int REQUEST_CODE = 501;
    public static final String EXTRA_IS_SELECT_CONTACT = "is_select_contact";
    public static final String EXTRA_SELECT_CONTACT_FOR_CASE = "select_contact_for_case";
    public static final String EXTRA_SELECT_CONTACT_FOR_TEAM = "select_contact_for_team";
    public static final String EXTRA_TEAM_SIZE = "team_size";
    public static final String EXTRA_SELECTED_CONTACT = "selected_contact";
    private static final int REQUEST_CODE_CONTACT_PERMISSIONS = 41;

    /**
     * How many more team members may be picked; ContactsFragment refuses a check beyond it.
     */
    public static int teamSize;
    /**
     * Raised before the system's new-contact screen opens, so ContactsFragment reloads and scrolls
     * to the new contact on return; the fragment clears it.
     */
    public static boolean fromContact;
    /**
     * Team mode: ContactsFragment shows check boxes instead of opening a contact.
     */
    public static boolean mIsSelectForTeam;
    /**
     * Calls the auto-responder handled, marked in the recent calls tab.
     */
    public static ArrayList<AutoResponderPostValues.PostValue> rejectedCallList = new ArrayList<>();

    /**
     * Select mode: a tapped contact, recent call or team member is returned to the caller.
     */
    public boolean mIsSelectContact;

    @Inject
    ContactsController mContactsController;
    @Inject
    AccountPreferenceUtils mAccountPreferenceUtils;

    private boolean mIsSinglePage;
    private ViewPager mViewPager;
    private ContactPagerAdapter mPagerAdapter;
    private ContactViewModel contactViewModel;
    /**
     * Team picks, each name under its number, in the order they were checked; the names and the
     * numbers sent back stay in step even when two picks share a name or a number.
     */
    private LinkedHashMap<String, String> mTeamNameByNumber = new LinkedHashMap<>();

    /**
     * Local contacts keyed by mobile number, rebuilt on every change of the contact table.
     */
    private HashMap<String, ContactEntity> savedContactHashMap = new HashMap<>();
    Observer<List<ContactEntity>> savedContactsObserver = new Observer<List<ContactEntity>>() {
        @Override
        public void onChanged(@Nullable List<ContactEntity> contactEntities) {
            if (contactEntities == null) return;
            savedContactHashMap.clear();
            for (ContactEntity entity : contactEntities) {
                savedContactHashMap.put(entity.mMobile, entity);
            }
        }
    };

    /**
     * Fires once a newly picked contact has been stored, with the stored row and its local id.
     */
    Observer<ContactEntity> newContactInsertObserver = new Observer<ContactEntity>() {
        @Override
        public void onChanged(@Nullable ContactEntity contactEntity) {
            if (contactEntity != null) {
                sendContactBack(contactEntity);
            }
        }
    };

    public static void startForResult(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, ContactsActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startForResult(Fragment fragment, Bundle bundle) {
        Intent intent = new Intent(fragment.getActivity(), ContactsActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        ObdeTiaApplication.getAppComponent().inject(this);
        mContactsController.injectDependencies(this);

        // The static state is set afresh on every start, since it outlives earlier screens.
        Bundle extras = getIntent().getExtras();
        mIsSelectContact = extras != null && extras.getBoolean(EXTRA_IS_SELECT_CONTACT);
        mIsSelectForTeam = extras != null && extras.getBoolean(EXTRA_SELECT_CONTACT_FOR_TEAM);
        teamSize = extras != null ? extras.getInt(EXTRA_TEAM_SIZE) : 0;
        fromContact = false;
        mIsSinglePage = mIsSelectForTeam || (extras != null && extras.getBoolean(EXTRA_SELECT_CONTACT_FOR_CASE));
        loadRejectedCalls();

        setToolBarWithSearchSave(getString(R.string.search_dot), Boolean.TRUE);
        initSearch();

        contactViewModel = ViewModelProviders.of(this).get(ContactViewModel.class);
        contactViewModel.getContacts().observe(this, savedContactsObserver);
        contactViewModel.getmInsertedContactDetails().observe(this, newContactInsertObserver);

        if (hasContactPermissions()) {
            setViewPager();
        } else {
            requestContactPermissions();
        }
    }

    private void loadRejectedCalls() {
        rejectedCallList = new ArrayList<>();
        String callDetails = mAccountPreferenceUtils.getStringPrefs(AccountPreferenceUtils.PreferenceName.AUTO_RES_CALL_DETAILS, "");
        if (!Utils.isEmptyString(callDetails)) {
            ArrayList<AutoResponderPostValues.PostValue> handledCalls = new Gson().fromJson(callDetails,
                    new TypeToken<ArrayList<AutoResponderPostValues.PostValue>>() {
                    }.getType());
            if (!Utils.isEmptyList(handledCalls)) {
                rejectedCallList.addAll(handledCalls);
            }
        }
    }

    /**
     * Typing filters the phone contacts tab, which is brought to the front; clearing the text shows
     * every contact again.
     */
    private void initSearch() {
        SearchView searchView = findViewById(R.id.search_box);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (mPagerAdapter == null) {
                    return false;
                }
                int contactsPosition = mPagerAdapter.getCount() - 1;
                mViewPager.setCurrentItem(contactsPosition);
                Fragment fragment = mPagerAdapter.getRegisteredFragment(contactsPosition);
                if (fragment instanceof ContactsFragment) {
                    ((ContactsFragment) fragment).searchQuery(s.trim());
                }
                return false;
            }
        });
    }

    /**
     * The phone contacts tab needs READ_CONTACTS; the recent calls tab, shown unless a single page
     * is asked for, needs READ_CALL_LOG as well.
     */
    private String[] requiredPermissions() {
        if (mIsSinglePage) {
            return new String[]{Manifest.permission.READ_CONTACTS};
        }
        return new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG};
    }

    private boolean hasContactPermissions() {
        for (String permission : requiredPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void requestContactPermissions() {
        ActivityCompat.requestPermissions(this, requiredPermissions(), REQUEST_CODE_CONTACT_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CONTACT_PERMISSIONS) {
            if (hasContactPermissions()) {
                hideNoDataWithRetry();
                setViewPager();
            } else {
                showNoDataWithRetry(getString(R.string.read_contacts), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestContactPermissions();
                    }
                });
            }
        }
    }

    private void setViewPager() {
        mViewPager = findViewById(R.id.contact_view_pager);
        mPagerAdapter = new ContactPagerAdapter(getSupportFragmentManager(), mIsSinglePage);
        mViewPager.setAdapter(mPagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        if (mIsSinglePage) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setupWithViewPager(mViewPager);
            tabLayout.getTabAt(0).setText(R.string.team);
            tabLayout.getTabAt(1).setText(R.string.contacts_tab_recent);
            tabLayout.getTabAt(2).setText(R.string.contacts_tab_phone);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_contacts, menu);
        menu.findItem(R.id.action_done).setVisible(mIsSelectForTeam);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_add_contact:
                // ContactsFragment reloads on return and scrolls to the new contact.
                fromContact = true;
                try {
                    startActivity(new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI));
                } catch (ActivityNotFoundException e) {
                    fromContact = false;
                    showSnackBar(getString(R.string.contacts_no_app));
                }
                return true;
            case R.id.action_done:
                sendTeamBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same route as in MyTeamActivity: a number already stored locally is returned with its stored
     * row; an unknown one is stored first, marked sync pending, and returned through
     * newContactInsertObserver.
     */
    @Override
    public void onContact(ContactEntity finalContactEntity) {
        if (!mIsSelectContact || finalContactEntity == null) {
            return;
        }
        String mobile = finalContactEntity.mMobile;
        if (savedContactHashMap.containsKey(mobile)) {
            sendContactBack(savedContactHashMap.get(mobile));
        } else {
            if (Utils.isEmptyString(finalContactEntity.mName)) {
                finalContactEntity.mName = mobile;
            }
            finalContactEntity.mSyncPending = true;
            contactViewModel.insertAndGetContact(finalContactEntity);
        }
    }

    private void sendContactBack(ContactEntity contactEntity) {
        ContactResponseEvent.Contact selectedContact = new ContactResponseEvent.Contact();
        selectedContact.setId(contactEntity.mId);
        selectedContact.setName(Utils.isEmptyString(contactEntity.mName) ? contactEntity.mMobile : contactEntity.mName);
        selectedContact.setMobile(contactEntity.mMobile);
        Intent data = new Intent();
        data.putExtra(EXTRA_SELECTED_CONTACT, selectedContact);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Number of team members checked so far.
     */
    public int addedTeamSize() {
        return mTeamNameByNumber.size();
    }

    public void addOrRemoveNameAndNumber(String name, String number, boolean checked) {
        if (checked) {
            mTeamNameByNumber.put(number, name);
        } else {
            mTeamNameByNumber.remove(number);
        }
    }

    private void sendTeamBack() {
        if (mTeamNameByNumber.isEmpty()) {
            showSnackBar(getString(R.string.contacts_select_team));
            return;
        }
        Intent data = new Intent();
        data.putExtra(MyTeamFragment.EXTRA_TEAM_NAME, new ArrayList<>(mTeamNameByNumber.values()));
        data.putExtra(MyTeamFragment.EXTRA_TEAM_NUMBER, new ArrayList<>(mTeamNameByNumber.keySet()));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The team mode is cleared on leaving, since other hosts of ContactsFragment read it too.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsSelectForTeam = false;
        teamSize = 0;
    }
}

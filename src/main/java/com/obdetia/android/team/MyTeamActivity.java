/*
 * Lets the user pick or add a team contact, then passes it as a parcelable extra to the
 * new-appointment or new-task screen. A LiveData observer copies the locally stored contacts into
 * a map keyed by mobile number. A contact handed in through onContact is reused from that map when
 * its number is known. Otherwise it is inserted, and the stored row comes back through a second
 * observer. Contacts added on the server arrive on the event bus, are written through the content
 * provider, and take the same route. Every route ends in openTaskOrAppt, which reads the shared
 * mSelectedContact.
 */
package com.obdetia.android.team;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.appointment.NewAppointmentActivity;
import com.obdetia.android.contact.ContactPasser;
import com.obdetia.android.contact.ContactsController;
import com.obdetia.android.contact.Repository.ContactViewModel;
import com.obdetia.android.database.contract.ContactContract;
import com.obdetia.android.event.AddNewContactEvent;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.contacts.AddContactResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.task.NewTaskActivity;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class MyTeamActivity extends BaseAppCompatActivity implements TabLayout.OnTabSelectedListener, ContactPasser {

    /**
     * Request code used by both startForResult variants, so callers can match the result in
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 501;
    public static final String EXTRA_IS_SELECT_CONTACT = "is_select_contact";
    public static final String SELECT_CONTACT_FOR_TEAM = "select_contact_for_team";
    public static final String TEAM_SIZE = "team_size";

    @Inject
    ContactsController mContactsController;

    @Inject
    AccountPreferenceUtils mAccountPreferenceUtils;

    private TabLayout mTabLayout;

    private TeamPagerAdapter mPagerAdapter;

    private ContactResponseEvent.Contact mSelectedContact;

    private ContactViewModel contactViewModel;

    /**
     * Local contacts keyed by mobile number, rebuilt in full on every change of the contact list;
     * when two entities share a number, the one later in the list wins.
     */
    public HashMap<String, ContactEntity> savedContactHashMap = new HashMap<String, ContactEntity>();
    Observer<List<ContactEntity>> observer = new Observer<List<ContactEntity>>()
    {
        @Override
        public void onChanged(@Nullable List<ContactEntity> contactEntities)
        {
            // A null list leaves the previous map untouched instead of emptying it.
            if (contactEntities == null) return;

            if (!Utils.isEmptyMap(savedContactHashMap))
                savedContactHashMap.clear();

            for(ContactEntity entity: contactEntities)
            {
                savedContactHashMap.put(entity.mMobile, entity);
            }
        }
    };

    /**
     * Fires once the view model reports the row stored by insertAndGetContact, so an unknown
     * contact is forwarded only after it exists locally.
     */
    Observer<ContactEntity> newContactInsertObserver  = new Observer<ContactEntity>()
    {
        @Override
        public void onChanged(@Nullable ContactEntity contactEntity)
        {
            sendContactToBack(contactEntity);
        }
    };

    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, MyTeamActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, MyTeamActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startForResult(Fragment fragment, Bundle bundle) {
        Intent intent = new Intent(fragment.getActivity(), MyTeamActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        // The bus registration lasts until onDestroy, so add-contact responses and connectivity
        // events are delivered while the activity is stopped as well.
        ObdeTiaApplication.getBus().register(this);
        ObdeTiaApplication.getAppComponent().inject(this);
        // mContactsController is only set after the inject call on the line above, so this call
        // must come after it.
        mContactsController.injectDependencies(this);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the toolbar home button acts, yet every item is reported as handled.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    private void initViews() {
        setToolBar(getString(R.string.team_managment), Boolean.TRUE);

        mTabLayout = findViewById(R.id.tab_layout);

        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.addOnTabSelectedListener(this);
        mPagerAdapter = new TeamPagerAdapter(getSupportFragmentManager());
        setViewPager();

        contactViewModel = ViewModelProviders.of(this).get(ContactViewModel.class);

        // Both observers are bound to this activity's lifecycle, so LiveData stops calling them
        // when the activity is destroyed without manual removal.
        contactViewModel.getContacts().observe(this, observer);

        contactViewModel.getmInsertedContactDetails().observe(this, newContactInsertObserver);
    }

    private void sendContactToBack(ContactEntity finalContactEntity)
    {
        // An existing object is reused and its name, mobile and id are overwritten.
        if (mSelectedContact == null)
            mSelectedContact = new ContactResponseEvent.Contact();
        mSelectedContact.setName(finalContactEntity.mName);
        mSelectedContact.setMobile(finalContactEntity.mMobile);
        mSelectedContact.setId(finalContactEntity.mId);
        openTaskOrAppt();
    }

    private void setViewPager() {
        setContactViewPager();
    }

    private void setContactViewPager() {
        ViewPager contactViewPager = findViewById(R.id.contact_view_pager);
        mPagerAdapter = new TeamPagerAdapter(getSupportFragmentManager());
        contactViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(contactViewPager);
        // Relabels the first tab, created by setupWithViewPager, with the team string.
        mTabLayout.getTabAt(0).setText(R.string.team);
    }

    @Subscribe
    public void onEvent(AddNewContactEvent event) {
        // When a request is sent, the progress indicator stays up until the add-contact response
        // or a connectivity event hides it.
        showProgress();
        mSelectedContact = event.mContact;
        // The single contact is wrapped in a one-item list because addNewContact takes a whole
        // ContactResponseEvent.
        ContactResponseEvent contactResponseEvent = new ContactResponseEvent();
        ArrayList<ContactResponseEvent.Contact> contacts = new ArrayList<>();
        contacts.add(event.mContact);
        contactResponseEvent.setContacts(contacts);
        if (NetworkChangeReceiver.isConnected(this))
            mContactsController.addNewContact(contactResponseEvent);
        else {
            hideProgress();
            showNoInternetSnackBar();
        }
    }

    @Subscribe
    public void onEvent(AddContactResponseEvent event) {
        hideProgress();
        mSelectedContact = new ContactResponseEvent.Contact();
        // Only the first returned id is read; a blank name falls back to the mobile number, so a
        // nameless contact is shown by its number.
        if (Utils.isEmptyString(event.mIds.get(0).mName))
            mSelectedContact.setName(event.mIds.get(0).mMobile);
        else
            mSelectedContact.setName(event.mIds.get(0).mName);
        mSelectedContact.setMobile(event.mIds.get(0).mMobile);
        mSelectedContact.setId(event.mIds.get(0).mId);

        // Persists the server-created contact through the content provider before the next screen
        // opens.
        getContentResolver().insert(ContactContract.CONTENT_URI, ContactContract.getContactContentValues(mSelectedContact));

        openTaskOrAppt();
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState event) {
        hideProgress();
        // Any connectivity change ends the progress indicator; only a disconnect also shows the
        // snackbar.
        if (event == NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED) {
            showNoInternetSnackBar();
        }
    }

    private void openTaskOrAppt() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_IS_SELECT_CONTACT, mSelectedContact);
        // selection is a static field on MyTeamFragment: 1 opens the new-appointment screen, 2 the
        // new-task screen, and any other value opens nothing.
        if (MyTeamFragment.selection == 1) {
            NewAppointmentActivity.start(this, bundle);
        } else if (MyTeamFragment.selection == 2) {
            NewTaskActivity.start(this, bundle);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus keeps no reference to a destroyed
        // activity.
        ObdeTiaApplication.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of using the default back handling.
        finish();
    }

    @Override
    public void onContact(ContactEntity finalContactEntity)
    {
        String mobile = finalContactEntity.mMobile;
        // Example: if the picked contact's mobile number is already saved, the saved entity, with
        // its stored id and name, is sent on instead of the passed one, and no second row is
        // inserted.
        if(savedContactHashMap.containsKey(mobile))
        {
            sendContactToBack(savedContactHashMap.get(mobile));
        }
        else
        {
            // Marked sync-pending because the contact exists only locally; the result returns
            // through newContactInsertObserver.
            finalContactEntity.mSyncPending = true;
            contactViewModel.insertAndGetContact(finalContactEntity);
        }
    }
}

package com.obdetia.android.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.Host;
import com.obdetia.android.SignedIn;
import com.obdetia.android.cases.AddCaseFormActivity;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.syncprocess.WorkRequestHelper;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    private Backend backend;
    private JsonObject user;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        user = SignedIn.account(backend, "9000000001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
        PhoneBook.install(new String[]{"7", "Ravi Kumar", "+91 98765 43210"});
        Host.newProcess();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aPickedPhoneContactIsStoredForSyncAndReturned() throws Exception {
        Intent intent = new Intent(app, ContactsActivity.class).putExtra("is_select_contact", true);
        ContactsActivity screen = Robolectric.buildActivity(ContactsActivity.class, intent).setup().get();
        ((ViewPager) screen.findViewById(R.id.contact_view_pager)).setCurrentItem(2);
        RecyclerView list = tab(screen, ContactsFragment.class);
        assertTrue(Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();

        assertTrue(Host.until(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ContactResponseEvent.Contact picked = shadowOf(screen).getResultIntent().getParcelableExtra("selected_contact");
        assertEquals("Ravi Kumar", picked.getName());
        assertEquals("9876543210", picked.getMobile());
        ContactEntity stored = Host.db(() -> ObdeTiaApplication.getRoomDatabase().contactDao().getContactList().get(0));
        assertEquals(picked.getId(), stored.mId);
        assertTrue(stored.mSyncPending);
    }

    @Test
    public void theRecentCallsTabListsTheLastWeeksCallsNewestFirstAndATapReturnsTheCaller() throws Exception {
        long now = System.currentTimeMillis();
        call("Ravi Kumar", "+919876543210", CallLog.Calls.INCOMING_TYPE, now - 3600000L);
        call(null, "9111111111", CallLog.Calls.OUTGOING_TYPE, now - 60000L);
        // Older than a week: not listed.
        call("Meena", "9123456780", CallLog.Calls.MISSED_TYPE, now - 7 * 86400000L - 43200000L);
        Intent intent = new Intent(app, ContactsActivity.class).putExtra("is_select_contact", true);
        ContactsActivity screen = Robolectric.buildActivity(ContactsActivity.class, intent).setup().get();
        ((ViewPager) screen.findViewById(R.id.contact_view_pager)).setCurrentItem(1);
        RecyclerView list = tab(screen, RecentCallsFragment.class);
        assertTrue(Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("9111111111", ((TextView) list.getChildAt(0).findViewById(R.id.number)).getText().toString());
        list.getChildAt(1).performClick();

        assertTrue(Host.until(screen::isFinishing));
        ContactResponseEvent.Contact picked = shadowOf(screen).getResultIntent().getParcelableExtra("selected_contact");
        assertEquals("Ravi Kumar", picked.getName());
        assertEquals("9876543210", picked.getMobile());
    }

    @Test
    public void onlyTheIncomingCallsOfARejectedNumberAreLabelledRejected() throws Exception {
        long now = System.currentTimeMillis();
        call("Ravi Kumar", "9876543210", CallLog.Calls.INCOMING_TYPE, now - 3600000L);
        call(null, "9123000000", CallLog.Calls.INCOMING_TYPE, now - 60000L);
        new AccountPreferenceUtils(app).set("call_details", "[{\"type\":\"reject\",\"mobile\":\"9123000000\"}]");
        ContactsActivity screen = Robolectric.buildActivity(ContactsActivity.class,
                new Intent(app, ContactsActivity.class).putExtra("is_select_contact", true)).setup().get();
        ((ViewPager) screen.findViewById(R.id.contact_view_pager)).setCurrentItem(1);
        RecyclerView list = tab(screen, RecentCallsFragment.class);
        assertTrue(Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.call_label).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.call_label).getVisibility());
    }

    @Test
    public void aClientPickedForACaseReturnsToTheCaseForm() throws Exception {
        AddCaseFormActivity form = Robolectric.buildActivity(AddCaseFormActivity.class).setup().get();
        form.findViewById(R.id.add_assignee_lay).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        ContactsActivity screen = Robolectric.buildActivity(ContactsActivity.class, pick.intent).setup().get();
        // A case's client comes from the phone contacts alone.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.contact_view_pager)).getAdapter().getCount());
        RecyclerView list = tab(screen, ContactsFragment.class);
        assertTrue(Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        assertTrue(Host.until(screen::isFinishing));

        shadowOf(form).receiveResult(pick.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        RecyclerView clients = form.findViewById(R.id.assignee_rv);
        assertTrue(Host.until(() -> clients.getAdapter().getItemCount() == 1));
        clients.measure(0, 0);
        clients.layout(0, 0, 480, 800);
        assertEquals("Ravi Kumar", ((TextView) clients.getChildAt(0).findViewById(R.id.file_name)).getText().toString());
    }

    @Test
    public void teamModeReturnsTheCheckedNamesAndNumbersUpToTheTeamSize() throws Exception {
        // With a team size of 1, the second check is refused.
        ContactsActivity screen = teamPicked(1, new String[]{"7", "Ravi Kumar", "9876543210"}, new String[]{"8", "Sita", "9111111111"});

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Collections.singletonList("Ravi Kumar"), result.getSerializableExtra("extra_team_name"));
        assertEquals(Collections.singletonList("9876543210"), result.getSerializableExtra("extra_team_number"));
    }

    @Test
    public void teamModeReturnsTwoCheckedContactsOfOneNameWithTheirOwnNumbers() throws Exception {
        ContactsActivity screen = teamPicked(2, new String[]{"7", "Ravi Kumar", "9876543210"}, new String[]{"8", "Ravi Kumar", "9876543211"});

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Arrays.asList("Ravi Kumar", "Ravi Kumar"), result.getSerializableExtra("extra_team_name"));
        assertTrue(((List<?>) result.getSerializableExtra("extra_team_number")).containsAll(Arrays.asList("9876543210", "9876543211")));
    }

    @Test
    public void pushContactsPostsAPendingContactAndWritesItsServerIdBack() throws Exception {
        ContactEntity contact = new ContactEntity();
        contact.mName = "Ravi Kumar";
        contact.mMobile = "9876543210";
        contact.mSyncPending = true;
        long localId = Host.db(() -> ObdeTiaApplication.getRoomDatabase().contactDao().insertContact(contact));

        run(new WorkRequestHelper().pushContact());

        ContactEntity synced = Host.db(() -> ObdeTiaApplication.getRoomDatabase().contactDao().getContactList().get(0));
        assertEquals(localId, synced.mId);
        assertFalse(synced.mSyncPending);
        JsonObject onServer = user.getAsJsonArray("contacts").get(0).getAsJsonObject();
        assertEquals("9876543210", onServer.get("mobile").getAsString());
        assertEquals(onServer.get("id").getAsLong(), synced.mContactId);
    }

    @Test
    public void syncContactPullsTheBackendContactsIntoRoom() throws Exception {
        JsonObject onServer = new JsonObject();
        onServer.addProperty("name", "Meena");
        onServer.addProperty("mobile", "9123456780");
        onServer.addProperty("id", backend.nextId());
        onServer.addProperty("updated_on", java.time.LocalDate.now().toString());
        user.add("contacts", new com.google.gson.JsonArray());
        user.getAsJsonArray("contacts").add(onServer);

        run(new WorkRequestHelper().syncContact());

        ContactEntity pulled = Host.db(() -> ObdeTiaApplication.getRoomDatabase().contactDao().getContactList().get(0));
        assertEquals("Meena", pulled.mName);
        assertEquals(user.getAsJsonArray("contacts").get(0).getAsJsonObject().get("id").getAsLong(), pulled.mContactId);
        assertFalse(pulled.mSyncPending);
    }

    private void run(OneTimeWorkRequest work) throws Exception {
        WorkManager workManager = WorkManager.getInstance(app);
        workManager.enqueue(work);
        UUID id = work.getId();
        assertTrue(Host.until(() -> workManager.getWorkInfoById(id).get().getState().isFinished()));
    }

    private void call(String name, String number, int type, long date) {
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.CACHED_NAME, name);
        call.put(CallLog.Calls.NUMBER, number);
        call.put(CallLog.Calls.TYPE, type);
        call.put(CallLog.Calls.DATE, date);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
    }

    /** The picker in team mode with the two phone contacts given: both are checked, then done is pressed. */
    private ContactsActivity teamPicked(int teamSize, String[]... phones) throws Exception {
        PhoneBook.install(phones);
        Intent intent = new Intent(app, ContactsActivity.class).putExtra("select_contact_for_team", true)
                .putExtra("team_size", teamSize);
        ContactsActivity screen = Robolectric.buildActivity(ContactsActivity.class, intent).setup().get();
        RecyclerView list = tab(screen, ContactsFragment.class);
        assertTrue(Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.name).performClick();
        list.getChildAt(1).findViewById(R.id.name).performClick();
        shadowOf(screen).clickMenuItem(R.id.action_done);
        return screen;
    }

    private static RecyclerView tab(ContactsActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.task_recycler_view);
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " tab");
    }
}

package com.obdetia.android.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obdetia.android.R;
import com.obdetia.android.Host;
import com.obdetia.android.SignedIn;
import com.obdetia.android.appointment.NewAppointmentActivity;
import com.obdetia.android.contact.ContactsActivity;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.home.InitAfterLoginActivity;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.task.NewTaskActivity;
import com.obdetia.android.payment.PaymentBrowserActivity;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    private JsonObject owner;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        owner = SignedIn.account(backend, "9000000001");
        SignedIn.paidUntil(owner, "2999-12-31");
        Host.newProcess();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void teamScreenListsTheMembersAndAddsThePickedOnesUpToThePaidSize() throws Exception {
        paidTeamSize(2);
        MyTeamActivity screen = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_team_list_rv);
        assertTrue(Host.until(() -> list.getAdapter().getItemCount() == 1));

        screen.findViewById(R.id.add_contacts_fab).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ContactsActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1, picker.intent.getIntExtra("team_size", 0));
        picked(screen, picker, "Ravi Kumar", "9876543210");

        assertTrue(Host.until(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("9876543210", owner.getAsJsonArray("team").get(1).getAsJsonObject().get("mobile").getAsString());

        // The team is now as large as paid for: adding more opens the payment page instead.
        screen.findViewById(R.id.add_contacts_fab).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentBrowserActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPickedNumberShorterThanTenDigitsIsLeftOutOfTheTeam() throws Exception {
        paidTeamSize(3);
        MyTeamActivity screen = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_team_list_rv);
        assertTrue(Host.until(() -> list.getAdapter().getItemCount() == 1));

        screen.findViewById(R.id.add_contacts_fab).performClick();
        picked(screen, shadowOf(screen).getNextStartedActivityForResult(), "Ravi Kumar", "9876543210", "Gopal", "98765");

        assertTrue(Host.until(() -> list.getAdapter().getItemCount() == 2));
        assertEquals(2, owner.getAsJsonArray("team").size());
        assertEquals("9876543210", owner.getAsJsonArray("team").get(1).getAsJsonObject().get("mobile").getAsString());
    }

    @Test
    public void aMembersButtonsOpenTaskAndAppointmentWithHimAndRemoveDropsHim() throws Exception {
        paidTeamSize(2);
        MyTeamActivity screen = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_team_list_rv);
        assertTrue(Host.until(() -> list.getChildCount() == 1));

        list.getChildAt(0).findViewById(R.id.task_btn).performClick();
        ContactResponseEvent.Contact forTask = contactOpened(screen, NewTaskActivity.class);
        assertEquals("Sita", forTask.getName());
        assertEquals("9111111111", forTask.getMobile());
        assertTrue(forTask.getId() > 0);
        // The member is now a stored contact: the appointment gets the same row, once the screen has reloaded the contacts.
        assertTrue(Host.until(() -> screen.savedContactHashMap.containsKey("9111111111")));
        list.getChildAt(0).findViewById(R.id.appointment_btn).performClick();
        assertEquals(forTask.getId(), contactOpened(screen, NewAppointmentActivity.class).getId());

        list.getChildAt(0).findViewById(R.id.edit_btn).performClick();
        assertTrue(Host.until(() -> list.getAdapter().getItemCount() == 0));
        assertEquals(0, owner.getAsJsonArray("team").size());
    }

    @Test
    public void anAcceptedStaffRequestMakesTheUserAMemberAndGoesHome() throws Exception {
        JsonObject member = staffRequestFromOwner();
        staffDialogButton(R.id.error_retry);
        assertEquals("9000000001", member.get("parent_mobile").getAsString());
        assertTrue(new AccountPreferenceUtils(app).getBooleanPrefs("is_team_member", false));
        assertEquals(0, member.getAsJsonArray("staff_requests").size());
    }

    @Test
    public void aDeclinedStaffRequestIsToldToTheBackendAndGoesHome() throws Exception {
        JsonObject member = staffRequestFromOwner();
        staffDialogButton(R.id.nodata_retry);
        assertEquals(0, member.getAsJsonArray("staff_requests").size());
        assertTrue(!member.has("parent_mobile"));
        assertTrue(!new AccountPreferenceUtils(app).getBooleanPrefs("is_team_member", false));
    }

    /** The owner adds the number of a paid user who is then signed in on this phone. */
    private JsonObject staffRequestFromOwner() throws Exception {
        paidTeamSize(2);
        JsonObject member = SignedIn.account(backend, "9222222222");
        SignedIn.paidUntil(member, "2999-12-31");
        post(backend.session(owner), "{\"team_members\":[{\"name\":\"Ravi\",\"mobile\":\"9222222222\"}]}");
        return member;
    }

    /** Opens the after-sign-in screen as the splash screen does, presses a button of its staff dialog; home opens. */
    private void staffDialogButton(int button) throws Exception {
        Intent intent = new Intent(app, InitAfterLoginActivity.class).setAction("action_only_validity_check");
        InitAfterLoginActivity screen = Robolectric.buildActivity(InitAfterLoginActivity.class, intent).setup().get();
        assertTrue(Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        assertTrue(Host.until(() -> shadowOf(screen).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static ContactResponseEvent.Contact contactOpened(Activity screen, Class<?> expected) throws Exception {
        assertTrue(Host.until(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra("is_select_contact");
    }

    /** Hands the names and numbers picked, in pairs, back to the team screen, as the contact picker does. */
    private static void picked(Activity screen, ShadowActivity.IntentForResult picker, String... namesAndNumbers) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> numbers = new ArrayList<>();
        for (int i = 0; i < namesAndNumbers.length; i += 2) {
            names.add(namesAndNumbers[i]);
            numbers.add(namesAndNumbers[i + 1]);
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_team_name", names).putExtra("extra_team_number", numbers));
    }

    /** The team size paid for, as a payment would set it (test code only); the team then holds Sita. */
    private void paidTeamSize(int size) throws Exception {
        JsonObject stats = new JsonObject();
        stats.addProperty("max_team_size", size);
        owner.add("team_stats", stats);
        post(new AccountPreferenceUtils(app).getStringPrefs("auth_cookie"),
                "{\"team_members\":[{\"name\":\"Sita\",\"mobile\":\"9111111111\"}]}");
    }

    private void post(String cookie, String team) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + "api/v1/users/add_team_members").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Cookie", cookie);
        http.getOutputStream().write(team.getBytes("UTF-8"));
        assertEquals(200, http.getResponseCode());
    }
}

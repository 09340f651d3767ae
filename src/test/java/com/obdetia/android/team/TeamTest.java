package com.obdetia.android.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obdetia.android.R;
import com.obdetia.android.Host;
import com.obdetia.android.SignedIn;
import com.obdetia.android.contact.ContactsActivity;
import com.obdetia.android.contact.PhoneBook;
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

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashSet;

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
        assertTrue(PhoneBook.until(() -> list.getAdapter().getItemCount() == 1));

        screen.findViewById(R.id.add_contacts_fab).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ContactsActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1, picker.intent.getIntExtra("team_size", 0));
        LinkedHashSet<String> names = new LinkedHashSet<>();
        names.add("Ravi Kumar");
        LinkedHashSet<String> numbers = new LinkedHashSet<>();
        numbers.add("9876543210");
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_team_name", names).putExtra("extra_team_number", numbers));

        assertTrue(PhoneBook.until(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("9876543210", owner.getAsJsonArray("team").get(1).getAsJsonObject().get("mobile").getAsString());

        // The team is now as large as paid for: adding more opens the payment page instead.
        screen.findViewById(R.id.add_contacts_fab).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentBrowserActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The team size paid for, as a payment would set it (test code only); the team then holds Sita. */
    private void paidTeamSize(int size) throws Exception {
        JsonObject stats = new JsonObject();
        stats.addProperty("max_team_size", size);
        owner.add("team_stats", stats);
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + "api/v1/users/add_team_members").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Cookie", new AccountPreferenceUtils(app).getStringPrefs("auth_cookie"));
        http.getOutputStream().write("{\"team_members\":[{\"name\":\"Sita\",\"mobile\":\"9111111111\"}]}".getBytes("UTF-8"));
        assertEquals(200, http.getResponseCode());
    }
}

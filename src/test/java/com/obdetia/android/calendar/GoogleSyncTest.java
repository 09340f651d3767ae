package com.obdetia.android.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obdetia.android.AppLauncher;
import com.obdetia.android.Host;
import com.obdetia.android.R;
import com.obdetia.android.SignedIn;
import com.obdetia.android.appointment.AppointmentFragment;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.Backend;
import backend.GooglePlayServicesStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GooglePlayServicesStandIn.Availability.class, GooglePlayServicesStandIn.Tokens.class})
public class GoogleSyncTest {

    private static final String EMAIL = "advocate@example.com";

    private Backend backend;
    private JsonObject user;
    private Application app;
    private final LocalDate day = LocalDate.now().plusDays(2);
    private final List<JsonObject> calendar = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        System.setProperty("obdetia.calendar_url", backend.baseUrl() + "google/");
        user = SignedIn.account(backend, "9876543210");
        app = Host.newProcess();
        new AccountPreferenceUtils(app).set(AccountPreferenceUtils.PreferenceName.CALENDAR_SYC, true);
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("obdetia.calendar_url");
    }

    @Test
    public void importTurnsSameDayEventsIntoAppointmentsAndLongerOnesIntoTasksOnTheBackend() throws Exception {
        firstImport();

        JsonObject appointment = held("appointments").get(0).getAsJsonObject();
        assertEquals("Client meeting", appointment.get("name").getAsString());
        assertEquals("ev1", appointment.get("google_cal_event_id").getAsString());
        assertTrue(appointment.get("start_datetime").getAsString().startsWith(day + "T10:00:00"));
        Set<String> tasks = new HashSet<>();
        for (JsonElement element : held("tasks")) {
            JsonObject task = element.getAsJsonObject();
            tasks.add(task.get("name").getAsString() + " " + task.get("google_cal_event_id").getAsString() + " "
                    + task.get("start_datetime").getAsString().substring(0, 10));
        }
        assertEquals(Set.of("Arbitration ev2 " + day, "Court vacation ev3 " + day), tasks);
    }

    @Test
    public void importAgainSkipsUnchangedEventsAndReschedulesAnEditedOne() throws Exception {
        HomeActivity home = firstImport();
        // As the user sees it: the meetings list has reloaded the imported appointment with its server id.
        Field shown = AppointmentFragment.class.getDeclaredField("appointmentArrayList");
        shown.setAccessible(true);
        assertTrue(Host.until(() -> ((List<UpcomingAppointmentResponseEvent.Appointment>) shown.get(
                find(home.getSupportFragmentManager().getFragments()))).stream()
                .anyMatch(row -> "ev1".equals(row.mGoogleEventId) && row.mId != 0)));
        JsonObject edited = timed("ev1", "Client meeting", day.atTime(12, 0), day.atTime(13, 0));
        edited.addProperty("updated", "2024-01-06T11:30:00.000Z");
        calendar.set(0, edited);
        calendar.add(timed("ev4", "Witness briefing", day.atTime(16, 0), day.atTime(17, 0)));
        calendar.add(allDay("ev5", "Inspection", day.plusDays(1), day.plusDays(2)));

        find(home.getSupportFragmentManager().getFragments()).getView().findViewById(R.id.google_sync).performClick();

        assertTrue(Host.until(() -> held("appointments").size() == 2
                && held("appointments").get(0).getAsJsonObject().has("events")
                && held("appointments").get(0).getAsJsonObject().getAsJsonArray("events").size() > 0 && held("tasks").size() >= 3));
        JsonObject moved = held("appointments").get(0).getAsJsonObject();
        assertTrue(moved.get("start_datetime").getAsString().startsWith(day + "T12:00:00"));
        assertEquals("[\"RESCHEDULE\"]", moved.get("events").toString());
        assertEquals("ev4", held("appointments").get(1).getAsJsonObject().get("google_cal_event_id").getAsString());
        assertEquals(3, held("tasks").size());
        assertEquals("ev5", held("tasks").get(2).getAsJsonObject().get("google_cal_event_id").getAsString());
    }

    /** The first import: the google_sync action, the calendar permission and Google's account picker. */
    private HomeActivity firstImport() throws Exception {
        calendar.add(timed("ev1", "Client meeting", day.atTime(10, 0), day.atTime(11, 0)));
        calendar.add(timed("ev2", "Arbitration", day.atTime(15, 0), day.plusDays(1).atTime(12, 0)));
        calendar.add(allDay("ev3", "Court vacation", day, day.plusDays(3)));
        calendar.add(timed("ev0", "Last week's hearing", day.minusDays(9).atTime(10, 0), day.minusDays(9).atTime(11, 0)));
        backend.calendar.events.put(EMAIL, calendar);
        HomeActivity home = meetingsTab();

        find(home.getSupportFragmentManager().getFragments()).getView().findViewById(R.id.google_sync).performClick();
        // The system's prompt: the user lets the app read the calendar.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Google's account picker: the user picks their Google account.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, GooglePlayServicesStandIn.accountChosen(app, EMAIL));

        assertTrue(Host.until(() -> held("appointments").size() == 1 && held("tasks").size() == 2));
        return home;
    }

    private HomeActivity meetingsTab() {
        HomeActivity home = (HomeActivity) AppLauncher.start(new Intent(app, HomeActivity.class));
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((ViewPager) home.findViewById(R.id.meeting_task_view_pager)).setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return home;
    }

    private static AppointmentFragment find(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            AppointmentFragment found = fragment instanceof AppointmentFragment ? (AppointmentFragment) fragment
                    : find(fragment.getChildFragmentManager().getFragments());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An event in the Calendar API's JSON shape, never edited since it was made. */
    private static JsonObject event(String id, String summary) {
        JsonObject event = new JsonObject();
        event.addProperty("id", id);
        event.addProperty("summary", summary);
        event.addProperty("created", "2024-01-05T09:00:00.000Z");
        event.addProperty("updated", "2024-01-05T09:00:00.000Z");
        return event;
    }

    private static JsonObject timed(String id, String summary, LocalDateTime start, LocalDateTime end) {
        JsonObject event = event(id, summary);
        event.add("start", when("dateTime", rfc3339(start)));
        event.add("end", when("dateTime", rfc3339(end)));
        return event;
    }

    private static String rfc3339(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"));
    }

    private static JsonObject allDay(String id, String summary, LocalDate start, LocalDate end) {
        JsonObject event = event(id, summary);
        event.add("start", when("date", start.toString()));
        event.add("end", when("date", end.toString()));
        return event;
    }

    private static JsonObject when(String key, String value) {
        JsonObject when = new JsonObject();
        when.addProperty(key, value);
        return when;
    }

    private JsonArray held(String what) {
        return user.has(what) ? user.getAsJsonArray(what) : new JsonArray();
    }
}

package com.obdetia.android.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetia.android.AppLauncher;
import com.obdetia.android.Host;
import com.obdetia.android.R;
import com.obdetia.android.SignedIn;
import com.obdetia.android.appointment.AppointmentDetailActivity;
import com.obdetia.android.appointment.NewAppointmentActivity;
import com.obdetia.android.database.contract.CourtCalendarContract;
import com.obdetia.android.network.event.CourtCalendarHolidayResponseEvent;
import com.obdetia.android.task.NewTaskActivity;
import com.obdetia.android.task.TaskDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The calendar day view. Nothing in the app starts CalendarActivity, so the test starts it by its explicit intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CalendarTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        SignedIn.account(backend, "9876543210");
        app = Host.newProcess();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void dayViewShowsTheDaysItemsOpensOneAndItsAddButtonsOpenTheNewScreens() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        long caseId = send("POST", "api/v1/cases", "{\"data\":{\"ref_no\":\"OS 12/2024\"}}");
        send("POST", "api/v1/cases/" + caseId + "/hearing", "{\"date\":\"" + today + "\",\"location\":\"Court Hall 3\"}");
        send("POST", "api/v1/appointments", "{\"appointments\":[{\"name\":\"Meet Ravi\",\"start_datetime\":\"" + today
                + " 10:00 AM\",\"end_datetime\":\"" + today + " 11:00 AM\",\"location\":\"MG Road\"}]}");
        send("POST", "api/v1/tasks", "{\"name\":\"File the vakalat\",\"start_datetime\":\"" + today + "\"}");
        Date tomorrow = new Date(System.currentTimeMillis() + 86400000L);
        long taskId = send("POST", "api/v1/tasks", "{\"name\":\"Draft the appeal\",\"start_datetime\":\""
                + new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(tomorrow) + "\"}");
        // The court holidays as the after-login sync stores them.
        CourtCalendarHolidayResponseEvent.Holiday holiday = new CourtCalendarHolidayResponseEvent.Holiday();
        holiday.name = "Ugadi";
        holiday.date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(new Date());
        app.getContentResolver().insert(CourtCalendarContract.CONTENT_URI, CourtCalendarContract.getContentValues(holiday, "Karnataka"));

        Activity calendar = AppLauncher.start(new Intent(app, CalendarActivity.class));
        List<String> rows = java.util.Arrays.asList("10:00 AM", "Karnataka: Ugadi", "Today-Court Hall 3", "MG Road",
                "File the vakalat - No assignee");
        Host.until(() -> AppLauncher.textsShown(calendar).containsAll(rows));
        assertTrue(AppLauncher.textsShown(calendar).toString(), AppLauncher.textsShown(calendar).containsAll(rows));

        click(calendar.getWindow().getDecorView(), "10:00 AM");
        assertEquals(AppointmentDetailActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(calendar.findViewById(R.id.swipe_calendar), new SimpleDateFormat("d", Locale.ENGLISH).format(tomorrow));
        assertTrue(Host.until(() -> AppLauncher.textsShown(calendar).contains("Draft the appeal - No assignee")));
        assertFalse(AppLauncher.textsShown(calendar).toString(), AppLauncher.textsShown(calendar).contains("MG Road"));
        click(calendar.getWindow().getDecorView(), "Draft the appeal - No assignee");
        Intent detail = nextStarted();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(taskId), detail.getStringExtra(TaskDetailActivity.ID));
        click(calendar.getWindow().getDecorView(), calendar.getString(R.string.calendar_add_meeting));
        assertEquals(NewAppointmentActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(calendar.getWindow().getDecorView(), calendar.getString(R.string.add_task));
        assertEquals(NewTaskActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private Intent nextStarted() {
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Sends a request to the stand-in as the signed-in app would, for the data the test starts from; answers the id. */
    private long send(String method, String path, String json) throws Exception {
        String cookie = new com.obdetia.android.util.SharedPreference.AccountPreferenceUtils(app).getStringPrefs("auth_cookie");
        Request request = new Request.Builder().url(backend.baseUrl() + path).header("Cookie", cookie)
                .method(method, RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
            com.google.gson.JsonObject body = new com.google.gson.JsonParser().parse(response.body().string()).getAsJsonObject();
            return body.has("id") ? body.get("id").getAsLong() : 0;
        }
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

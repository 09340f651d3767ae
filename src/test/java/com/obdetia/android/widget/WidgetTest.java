package com.obdetia.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.obdetia.android.Host;
import com.obdetia.android.R;
import com.obdetia.android.SignedIn;
import com.obdetia.android.account.PassCodeActivity;
import com.obdetia.android.autoresponder.Jobs;
import com.obdetia.android.cases.CaseDetailsActivity;
import com.obdetia.android.database.contract.CourtCalendarContract;
import com.obdetia.android.util.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Scanner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.Scheduler.class)
public class WidgetTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        backend = Backend.start();
        SignedIn.account(backend, "9000000012");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Intent awaitDisplay() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (ObdetiaWidgetProvider.DISPLAY_RESPONSE_ACTION.equals(sent.getAction())) {
                    return sent;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the widget got no display");
    }

    @Test
    public void dayWithNothingOnShowsTheCourtHoliday() throws Exception {
        ContentValues holiday = new ContentValues();
        holiday.put(CourtCalendarContract.ColumnNames.NAME, "Pongal");
        holiday.put(CourtCalendarContract.ColumnNames.DATE, TimeUtils.parseDateToPostValueYYYYMMDD(new Date()));
        holiday.put(CourtCalendarContract.ColumnNames.STATE, "TN");
        app.getContentResolver().insert(CourtCalendarContract.CONTENT_URI, holiday);

        shadowOf(AppWidgetManager.getInstance(app)).createWidget(ObdetiaWidgetProvider.class, R.layout.activity_widget);
        Jobs.run();
        Intent display = awaitDisplay();

        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(WidgetDisplayViewService.class)
                .onGetViewFactory(new Intent().putExtras(display));
        assertEquals(1, rows.getCount());
        TextView message = rows.getViewAt(0).apply(app, new FrameLayout(app)).findViewById(R.id.message);
        assertEquals("Pongal", message.getText().toString());
    }

    private String post(JsonObject user, String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Cookie", backend.session(user));
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void activityAndThenTheBackendsDisplayWinOverTheHoliday() throws Exception {
        String today = TimeUtils.parseDateToPostValueYYYYMMDD(new Date());
        ContentValues holiday = new ContentValues();
        holiday.put(CourtCalendarContract.ColumnNames.NAME, "Pongal");
        holiday.put(CourtCalendarContract.ColumnNames.DATE, today);
        app.getContentResolver().insert(CourtCalendarContract.CONTENT_URI, holiday);
        JsonObject user = backend.users.get("9000000012");
        post(user, "api/v1/appointments", "{\"appointments\": [{\"name\": \"Client\", \"start_datetime\": \"" + today
                + "T10:00:00+0000\", \"end_datetime\": \"" + today + "T11:00:00+0000\"}]}");

        shadowOf(AppWidgetManager.getInstance(app)).createWidget(ObdetiaWidgetProvider.class, R.layout.activity_widget);
        Jobs.run();
        assertEquals("1 meeting", awaitDisplay().getStringExtra(ObdetiaWidgetProvider.SUMMARY));

        String saved = post(user, "api/v1/cases", "{\"data\": {\"ref_no\": \"12/2024\", \"case_type\": \"OS\"}}");
        long caseId = new JsonParser().parse(saved).getAsJsonObject().get("id").getAsLong();
        post(user, "api/v1/cases/" + caseId + "/hearing", "{\"date\": \"" + today + "\", \"location\": \"12\"}");
        shadowOf(app).clearBroadcastIntents();
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(ObdetiaWidgetProvider.class, R.layout.activity_widget);
        Jobs.run();
        Intent display = awaitDisplay();
        assertTrue(display.getBooleanExtra(ObdetiaWidgetProvider.IS_DISPLAY, false));
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(WidgetDisplayViewService.class)
                .onGetViewFactory(new Intent().putExtras(display));
        android.view.View row = rows.getViewAt(0).apply(app, new FrameLayout(app));
        assertEquals("OS 12/2024", ((TextView) row.findViewById(R.id.case_number)).getText().toString());
        assertEquals("Court hall 12\nList\t1\nSerial\t1\n", ((TextView) row.findViewById(R.id.location)).getText().toString());
    }

    @Test
    public void rowWithACaseOpensItAndAnyOtherRowTheLock() {
        Intent click = new Intent(app, ObdetiaWidgetProvider.class).setAction(ObdetiaWidgetProvider.CLICK_ACTION);
        new ObdetiaWidgetProvider().onReceive(app, new Intent(click).putExtra(ObdetiaWidgetProvider.CASE_ID, 9L));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CaseDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(9L, opened.getLongExtra("case_id", 0));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        new ObdetiaWidgetProvider().onReceive(app, new Intent(click).putExtra(ObdetiaWidgetProvider.CASE_ID, 0L));
        assertEquals(PassCodeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.obdetia.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obdetia.android.Host;
import com.obdetia.android.R;
import com.obdetia.android.SignedIn;
import com.obdetia.android.appointment.AppointmentDetailActivity;
import com.obdetia.android.cases.CaseDetailsActivity;
import com.obdetia.android.database.ObdeTiaDatabaseHelper;
import com.obdetia.android.task.TaskDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        backend = Backend.start();
        user = SignedIn.account(backend, "9000000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void onlineAQueryFindsTheBackendsAppointmentAndTaskAndOpensEach() throws Exception {
        JsonObject appointment = new JsonObject();
        appointment.addProperty("id", 41);
        appointment.addProperty("name", "Meeting with Ravi Kumar");
        appointment.addProperty("start_datetime", "2030-01-02T10:00:00+05:30");
        user.add("appointments", new JsonArray());
        user.getAsJsonArray("appointments").add(appointment);
        JsonObject task = appointment.deepCopy();
        task.addProperty("id", 42);
        task.addProperty("name", "Call Ravi back");
        user.add("tasks", new JsonArray());
        user.getAsJsonArray("tasks").add(task);

        List<Intent> opened = searchAndOpen("ravi", 2);

        assertEquals(AppointmentDetailActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(41, opened.get(0).getLongExtra("appt_id", 0));
        assertEquals(TaskDetailActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals(42, opened.get(1).getLongExtra("task_id", 0));
    }

    @Test
    public void offlineAQuerySearchesTheLocalCasesInstead() throws Exception {
        ContentValues row = new ContentValues();
        row.put("case_id", 77);
        row.put("case_type", "WP");
        row.put("case_number", "12");
        row.put("petitioners", "Ravi Kumar");
        row.put("respondents", "State");
        new ObdeTiaDatabaseHelper(app).getWritableDatabase().insert("cases", null, row);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Intent opened = searchAndOpen("ravi", 1).get(0);

        assertEquals(CaseDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(77, opened.getLongExtra("case_id", 0));
    }

    /** Types the query into the search screen, waits for the results and taps each; returns the screens they start. */
    private List<Intent> searchAndOpen(String query, int count) throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        SearchView searchView = find(screen.getWindow().getDecorView(), SearchView.class);
        searchView.setQuery(query, false);
        RecyclerView results = screen.findViewById(R.id.search_rv);
        assertTrue(Host.until(() -> results.getAdapter().getItemCount() == count));
        results.measure(0, 0);
        results.layout(0, 0, 480, 800);
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            results.getChildAt(i).performClick();
            opened.add(shadowOf(screen).getNextStartedActivity());
        }
        return opened;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

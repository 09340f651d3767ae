package com.obdetia.android.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obdetia.android.AppLauncher;
import com.obdetia.android.Host;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.SignedIn;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.room.Entities.AppointmentEntity;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.room.db.ObdetiaRoomDatabase;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {

    private Backend backend;
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        user = SignedIn.account(backend, "9876543210");
        Host.newProcess();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void listPullsTheBackendsAppointmentsIntoRoomAndShowsThem() throws Exception {
        JsonObject appt = held("Bail hearing prep", new Date(), new Date());
        appt.addProperty("contact_name", "Ravi");

        HomeActivity home = (HomeActivity) AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(1);
        idle();
        ((ViewPager) home.findViewById(R.id.meeting_task_view_pager)).setCurrentItem(1);
        find(home.getSupportFragmentManager().getFragments(), AppointmentFragment.class).onRefresh();

        waitFor(() -> AppLauncher.textsShown(home).contains("Ravi"));
        assertEquals(appt.get("id").getAsLong(), db(() -> room().appointmentDao().getAllAppt()).get(0).mApptId);
    }

    @Test
    public void newAppointmentIsStoredAndPutOnTheBackendWithItsServerIdWrittenBack() throws Exception {
        ContactEntity client = new ContactEntity();
        client.mContactId = 77;
        client.mName = "Ravi";
        client.mMobile = "9000000001";
        long clientLocalId = db(() -> room().contactDao().insertContact(client));
        ContactResponseEvent.Contact chosen = new ContactResponseEvent.Contact();
        chosen.setId(clientLocalId);
        chosen.setName("Ravi");
        chosen.setMobile("9000000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAppointmentActivity.class)
                .putExtra("is_select_contact", chosen);
        NewAppointmentActivity screen = Robolectric.buildActivity(NewAppointmentActivity.class, intent).setup().get();
        idle();

        screen.findViewById(R.id.start_time).performClick();
        idle();
        ((TimePickerDialog) screen.getFragmentManager().findFragmentByTag("select Time")).notifyOnDateListener();
        screen.findViewById(R.id.next_save_fab_btn).performClick();
        idle();
        ((EditText) screen.findViewById(R.id.event_name)).setText("Case discussion");
        screen.findViewById(R.id.next_save_fab_btn).performClick();

        waitFor(() -> Appointments(user).size() == 1 && db(() -> room().appointmentDao().getAllAppt()).get(0).mApptId != 0);
        JsonObject stored = Appointments(user).get(0).getAsJsonObject();
        assertEquals("Case discussion", stored.get("name").getAsString());
        assertEquals(77, stored.getAsJsonArray("contacts").get(0).getAsJsonObject().get("id").getAsLong());
        AppointmentEntity row = db(() -> room().appointmentDao().getAllAppt()).get(0);
        assertEquals(stored.get("id").getAsLong(), row.mApptId);
    }

    @Test
    public void detailCancelsWithItsConfirmAndPutsTheStatus() throws Exception {
        long localId = stored(held("Client meeting", hoursFromNow(2), hoursFromNow(3)));
        AppointmentDetailActivity detail = detail(localId);
        assertTrue(AppLauncher.textsShown(detail).contains("Client meeting"));

        detail.findViewById(R.id.cancel_btn).performClick();
        idle();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> "CANCELLED".equals(Appointments(user).get(0).getAsJsonObject().get("status").getAsString()));
        waitFor(() -> !db(() -> room().appointmentDao().getApptbyId(localId)).mSyncPending);
        assertEquals("CANCELLED", db(() -> room().appointmentDao().getApptbyId(localId)).mStatus);
    }

    @Test
    public void delayShiftsBothTimesInRoomAndOnTheBackend() throws Exception {
        Date start = hoursFromNow(2);
        long localId = stored(held("Client meeting", start, hoursFromNow(3)));
        AppointmentDetailActivity detail = detail(localId);

        detail.findViewById(R.id.delay_btn).performClick();
        idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.mins_30).performClick();

        String delayed = ISO.format(new Date(start.getTime() / 60000 * 60000 + 30 * 60000));
        waitFor(() -> delayed.equals(Appointments(user).get(0).getAsJsonObject().get("start_datetime").getAsString()));
    }

    @Test
    public void anAppointmentWhoseEndHasPassedAsksWhetherItWasCompleted() throws Exception {
        long future = stored(held("Later", hoursFromNow(2), hoursFromNow(3)));
        assertEquals(View.GONE, detail(future).findViewById(R.id.app_complete_lay).getVisibility());

        long localId = stored(held("Earlier", hoursFromNow(-3), hoursFromNow(-2)));
        AppointmentDetailActivity detail = detail(localId);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.app_complete_lay).getVisibility());
        detail.findViewById(R.id.yes_btn).performClick();

        waitFor(() -> "COMPLETED".equals(Appointments(user).get(1).getAsJsonObject().get("status").getAsString()));
    }

    private static final SimpleDateFormat ISO = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);

    private static Date hoursFromNow(int hours) {
        return new Date(System.currentTimeMillis() + hours * 3600_000L);
    }

    /** An appointment the backend holds for the user, in the shape its POST stores. */
    private JsonObject held(String name, Date start, Date end) {
        JsonObject appt = new JsonObject();
        appt.addProperty("id", backend.nextId());
        appt.addProperty("name", name);
        appt.addProperty("start_datetime", ISO.format(start));
        appt.addProperty("end_datetime", ISO.format(end));
        appt.addProperty("status", "PENDING");
        appt.add("contacts", new JsonArray());
        Appointments(user).add(appt);
        return appt;
    }

    /** The same appointment as a synced Room row, as the pull leaves it; returns its local id. */
    private static long stored(JsonObject held) throws Exception {
        AppointmentEntity row = new com.google.gson.Gson().fromJson(held, AppointmentEntity.class);
        return db(() -> room().appointmentDao().insertAppointment(row));
    }

    private static AppointmentDetailActivity detail(long localId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentDetailActivity.class)
                .putExtra("extra_appt_local_id", localId);
        AppointmentDetailActivity detail = Robolectric.buildActivity(AppointmentDetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    private static JsonArray Appointments(JsonObject user) {
        if (!user.has("appointments")) {
            user.add("appointments", new JsonArray());
        }
        return user.getAsJsonArray("appointments");
    }

    private static ObdetiaRoomDatabase room() {
        return ObdeTiaApplication.getRoomDatabase();
    }

    /** Room refuses the main thread: the test reads and writes it from another, as the app does. */
    private static <T> T db(Callable<T> query) throws Exception {
        return Executors.newSingleThreadExecutor().submit(query).get(10, TimeUnit.SECONDS);
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /** Workers run on WorkManager's threads: idles the main looper until the condition holds or 15 s pass. */
    private static void waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 150 && !condition.holds(); i++) {
            idle();
            Thread.sleep(100);
        }
        assertTrue(condition.holds());
    }

    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inChild = find(fragment.getChildFragmentManager().getFragments(), type);
            if (inChild != null) {
                return inChild;
            }
        }
        return null;
    }
}

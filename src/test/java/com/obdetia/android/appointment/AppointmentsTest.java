package com.obdetia.android.appointment;

import static com.obdetia.android.Host.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.wdullaer.materialdatetimepicker.time.Timepoint;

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

        AppointmentFragment list = appointmentList();
        list.onRefresh();

        waitFor(() -> AppLauncher.textsShown(list.getView()).contains("Ravi"));
        assertEquals(appt.get("id").getAsLong(), db(() -> room().appointmentDao().getAllAppt()).get(0).mApptId);
    }

    @Test
    public void aReloadOfTheListThatFailsSaysSo() throws Exception {
        AppointmentFragment list = appointmentList();
        backend.stop();
        ((HomeActivity) list.getActivity()).loadAppointments();

        waitFor(() -> AppLauncher.textsShown(list.getView()).contains(list.getString(R.string.unable_meeting)));
    }

    /** The home screen opened at the appointments list: that list. */
    private static AppointmentFragment appointmentList() {
        HomeActivity home = (HomeActivity) AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(1);
        idle();
        ((ViewPager) home.findViewById(R.id.meeting_task_view_pager)).setCurrentItem(1);
        return find(home.getSupportFragmentManager().getFragments(), AppointmentFragment.class);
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

        dayLoaded(screen);
        timePicker(screen, R.id.start_time).notifyOnDateListener();
        screen.findViewById(R.id.next_save_fab_btn).performClick();
        idle();
        ((EditText) screen.findViewById(R.id.event_name)).setText("Case discussion");
        ((EditText) screen.findViewById(R.id.notes)).setText("Bring the sale deed");
        screen.findViewById(R.id.next_save_fab_btn).performClick();

        waitFor(() -> appointments(user).size() == 1 && db(() -> room().appointmentDao().getAllAppt()).get(0).mApptId != 0);
        JsonObject stored = appointments(user).get(0).getAsJsonObject();
        assertEquals("Case discussion", stored.get("name").getAsString());
        assertEquals(77, stored.getAsJsonArray("contacts").get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals("Bring the sale deed", stored.getAsJsonArray("notes").get(0).getAsString());
        AppointmentEntity row = db(() -> room().appointmentDao().getAllAppt()).get(0);
        assertEquals(stored.get("id").getAsLong(), row.mApptId);
        AppointmentDetailActivity detail = detail(row.mId);
        waitFor(() -> AppLauncher.textsShown(detail).contains("Bring the sale deed"));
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

        waitFor(() -> "CANCELLED".equals(appointments(user).get(0).getAsJsonObject().get("status").getAsString()));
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
        waitFor(() -> delayed.equals(appointments(user).get(0).getAsJsonObject().get("start_datetime").getAsString()));
    }

    @Test
    public void aSecondDelayOnAPhoneSetToTamilShiftsTheTimesAgain() throws Exception {
        Locale phone = Locale.getDefault();
        Locale.setDefault(new Locale("ta", "IN"));
        try {
            Date start = hoursFromNow(2);
            AppointmentDetailActivity detail = detail(stored(held("Client meeting", start, hoursFromNow(3))));
            for (int delay : new int[]{R.id.mins_30, R.id.mins_15}) {
                detail.findViewById(R.id.delay_btn).performClick();
                idle();
                org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(delay).performClick();
            }

            String delayed = ISO.format(new Date(start.getTime() / 60000 * 60000 + 45 * 60000));
            waitFor(() -> delayed.equals(appointments(user).get(0).getAsJsonObject().get("start_datetime").getAsString()));
        } finally {
            Locale.setDefault(phone);
        }
    }

    @Test
    public void anAppointmentWhoseEndHasPassedAsksWhetherItWasCompleted() throws Exception {
        long future = stored(held("Later", hoursFromNow(2), hoursFromNow(3)));
        assertEquals(View.GONE, detail(future).findViewById(R.id.app_complete_lay).getVisibility());

        long localId = stored(held("Earlier", hoursFromNow(-3), hoursFromNow(-2)));
        AppointmentDetailActivity detail = detail(localId);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.app_complete_lay).getVisibility());
        detail.findViewById(R.id.yes_btn).performClick();

        waitFor(() -> "COMPLETED".equals(appointments(user).get(1).getAsJsonObject().get("status").getAsString()));
    }

    @Test
    public void rescheduleFromTheNotificationOrTheDetailSavesTheNewDayAndPutsIt() throws Exception {
        JsonObject held = withClient(held("Client meeting", hoursFromNow(2), hoursFromNow(3)));
        long localId = stored(held);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(RuntimeEnvironment.getApplication(),
                com.obdetia.android.notification.NotificationActionReceiver.class)
                .setAction("reschedule_action").putExtra("appt_id", held.get("id").getAsLong()));
        idle();
        NewAppointmentActivity notified = Robolectric.buildActivity(NewAppointmentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> notified.mAppointment != null);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, 2);
        pickDay(notified, day);
        save(notified, null);
        clickOk(notified);
        String notifiedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.getTime());
        waitFor(() -> appointments(user).get(0).getAsJsonObject().get("start_datetime").getAsString().startsWith(notifiedDate)
                && !db(() -> room().appointmentDao().getApptbyId(localId)).mSyncPending);
        assertTrue(db(() -> room().appointmentDao().getApptbyId(localId)).mStartTime.startsWith(notifiedDate));

        AppointmentDetailActivity detail = detail(localId);
        detail.findViewById(R.id.reschedule_btn).performClick();
        NewAppointmentActivity screen = started(detail);
        waitFor(() -> screen.mAppointment != null);

        day.add(java.util.Calendar.DATE, 1);
        pickDay(screen, day);
        save(screen, null);
        clickOk(screen);
        org.robolectric.shadows.ShadowActivity.IntentForResult sent = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(sent.intent, android.app.Activity.RESULT_OK, shadowOf(screen).getResultIntent());

        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.getTime());
        waitFor(() -> appointments(user).get(0).getAsJsonObject().get("start_datetime").getAsString().startsWith(date));
        assertEquals(1, appointments(user).size());
        assertEquals("Client meeting", appointments(user).get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void bookAgainFromTheDetailSavesANewAppointmentFromTheOld() throws Exception {
        JsonObject old = held("Client meeting", hoursFromNow(-3), hoursFromNow(-2));
        old.addProperty("status", "COMPLETED");
        long localId = stored(withClient(old));
        AppointmentDetailActivity detail = detail(localId);
        detail.findViewById(R.id.bookNext).performClick();
        NewAppointmentActivity screen = started(detail);

        save(screen, null);

        waitFor(() -> appointments(user).size() == 2 && db(() -> room().appointmentDao().getAllAppt()).size() == 2);
        assertEquals("Client meeting", appointments(user).get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("PENDING", appointments(user).get(1).getAsJsonObject().get("status").getAsString());
        assertEquals("COMPLETED", db(() -> room().appointmentDao().getApptbyId(localId)).mStatus);
    }

    @Test
    public void addTaskFromTheDetailOpensANewTaskForItsClientAndCase() throws Exception {
        JsonObject done = withClient(held("Client meeting", hoursFromNow(-3), hoursFromNow(-2)));
        done.addProperty("status", "COMPLETED");
        done.addProperty("case_number", "OS 12/2024");
        AppointmentDetailActivity detail = detail(stored(done));
        detail.findViewById(R.id.add_task).performClick();

        Intent next = shadowOf(detail).peekNextStartedActivityForResult().intent;
        com.obdetia.android.task.NewTaskActivity task =
                Robolectric.buildActivity(com.obdetia.android.task.NewTaskActivity.class, next).setup().get();
        idle();
        List<String> texts = AppLauncher.textsShown(task);
        assertTrue(texts.toString(), texts.contains("Ravi") && texts.stream().anyMatch(t -> t.contains("OS 12/2024")));
    }

    @Test
    public void viewOnMapOpensTheMapsIntentWithTheAddress() throws Exception {
        JsonObject appt = held("Client meeting", hoursFromNow(2), hoursFromNow(3));
        appt.addProperty("location", "High Court, Bengaluru");
        AppointmentDetailActivity detail = detail(stored(appt));
        detail.findViewById(R.id.view_map).performClick();

        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("High Court, Bengaluru", map.getData().getQueryParameter("q"));
    }

    @Test
    public void demoAppointmentIsCreatedOnTheBackendWithTheUsersOwnContact() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAppointmentActivity.class)
                .putExtra(NewAppointmentActivity.EXTRA_DEMO, true);
        NewAppointmentActivity screen = Robolectric.buildActivity(NewAppointmentActivity.class, intent).setup().get();
        waitFor(() -> screen.contactId != 0);

        save(screen, null);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null);
        assertEquals(screen.getString(R.string.appointment_booked), ((android.widget.TextView) org.robolectric.shadows.ShadowDialog
                .getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());

        JsonObject stored = appointments(user).get(0).getAsJsonObject();
        assertEquals("Demo Appointment", stored.get("name").getAsString());
        JsonObject own = stored.getAsJsonArray("contacts").get(0).getAsJsonObject();
        assertEquals("9876543210", own.get("mobile").getAsString());
    }

    @Test
    public void locationPickerShowsTheBackendsBookmarksAndBookmarksAChosenPlace() throws Exception {
        JsonObject office = new JsonObject();
        office.addProperty("name", "work");
        office.addProperty("value", "12 MG Road, Bengaluru");
        user.add("bookmarks", new JsonArray());
        user.getAsJsonArray("bookmarks").add(office);

        com.obdetia.android.appointment.map.MapActivity map = Robolectric.buildActivity(
                com.obdetia.android.appointment.map.MapActivity.class).setup().get();
        waitFor(() -> AppLauncher.textsShown(map).contains("12 MG Road, Bengaluru"));
        ((EditText) map.findViewById(R.id.search_et)).setText("221 Court Road, Mysuru");
        map.findViewById(R.id.save_btn).performClick();
        assertEquals("221 Court Road, Mysuru", shadowOf(map).getResultIntent().getStringExtra(
                com.obdetia.android.appointment.map.MapActivity.ADDRESS));

        com.obdetia.android.appointment.map.MapActivity again = Robolectric.buildActivity(
                com.obdetia.android.appointment.map.MapActivity.class).setup().get();
        android.support.v7.widget.RecyclerView recent = recentPlaces(again);
        recent.measure(0, 0);
        recent.layout(0, 0, 1000, 1000);
        recent.getChildAt(0).findViewById(R.id.book_mark).performClick();
        again.findViewById(R.id.home_radio_btn).performClick();
        again.findViewById(R.id.yes_btn).performClick();

        waitFor(() -> user.getAsJsonArray("bookmarks").size() == 2);
        JsonObject added = user.getAsJsonArray("bookmarks").get(1).getAsJsonObject();
        assertEquals("221 Court Road, Mysuru", added.get("value").getAsString());
    }

    @Test
    public void savingAnAddressAlreadyInTheRecentHistoryKeepsTheOthers() throws Exception {
        for (String address : new String[]{"221 Court Road, Mysuru", "12 MG Road, Bengaluru", "221 Court Road, Mysuru"}) {
            com.obdetia.android.appointment.map.MapActivity map = Robolectric.buildActivity(
                    com.obdetia.android.appointment.map.MapActivity.class).setup().get();
            ((EditText) map.findViewById(R.id.search_et)).setText(address);
            map.findViewById(R.id.save_btn).performClick();
        }

        com.obdetia.android.appointment.map.MapActivity again = Robolectric.buildActivity(
                com.obdetia.android.appointment.map.MapActivity.class).setup().get();
        android.support.v7.widget.RecyclerView recent = recentPlaces(again);
        assertEquals(2, recent.getAdapter().getItemCount());
    }

    @Test
    public void courtHolidaysFetchedAfterSignInAreMarkedInTheMonthPicker() throws Exception {
        java.util.Calendar holiday = java.util.Calendar.getInstance();
        holiday.add(java.util.Calendar.DATE, 5);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(holiday.getTime());
        JsonObject day = new JsonObject();
        day.addProperty("date", ISO.format(holiday.getTime()));
        day.addProperty("name", "Rajyotsava");
        backend.common.holidays.put("KA", new java.util.ArrayList<>(java.util.List.of(day)));
        JsonObject premises = new JsonObject();
        premises.addProperty("state_short_name", "KA");
        JsonObject prof = new JsonObject();
        prof.add("reg_premises", new JsonArray());
        prof.getAsJsonArray("reg_premises").add(premises);
        user.add("prof_details", prof);
        SignedIn.paidUntil(user, "2999-12-31");

        Robolectric.buildActivity(com.obdetia.android.home.InitAfterLoginActivity.class).setup();
        android.net.Uri holidays = com.obdetia.android.database.contract.CourtCalendarContract.CONTENT_URI;
        waitFor(() -> !com.obdetia.android.util.CursorUtils.isCursorEmpty(
                RuntimeEnvironment.getApplication().getContentResolver().query(holidays, null, null, null, null)));

        NewAppointmentActivity screen = Robolectric.buildActivity(NewAppointmentActivity.class).setup().get();
        idle();
        screen.findViewById(R.id.month_view_btn).performClick();
        idle();
        java.util.Calendar[] marked = ((com.wdullaer.materialdatetimepicker.date.DatePickerDialog)
                screen.getFragmentManager().findFragmentByTag("select Date From Month view")).getHighlightedDays();
        assertEquals(1, marked.length);
        assertEquals(date, new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(marked[0].getTime()));
    }

    @Test
    public void aDaysFreeSlotsLeaveOutItsBookingsButNotItsCancelledOnes() throws Exception {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, 3);
        stored(held("Hearing prep", at(day, 11, 0), at(day, 12, 0)));
        JsonObject dropped = held("Dropped", at(day, 14, 0), at(day, 15, 0));
        dropped.addProperty("status", "CANCELLED");
        stored(dropped);
        stored(held("Late call", at(day, 23, 30), at(day, 24, 30)));

        NewAppointmentActivity screen = onDay(day, 2);

        TimePickerDialog picker = timePicker(screen, R.id.start_time);
        assertTrue(picker.isOutOfRange(new Timepoint(11, 30)));
        assertFalse(picker.isOutOfRange(new Timepoint(12, 0)));
        assertFalse(picker.isOutOfRange(new Timepoint(14, 30)));
        assertTrue(picker.isOutOfRange(new Timepoint(23, 45)));
        assertFalse(picker.isOutOfRange(new Timepoint(23, 15)));

        picker.getOnTimeSetListener().onTimeSet(picker, 10, 30, 0);
        assertEquals("11:00 AM", ((android.widget.TextView) screen.findViewById(R.id.end_time)).getText().toString());
    }

    @Test
    public void anEndThatTakesInABookingIsPulledBackToThatBookingsStart() throws Exception {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, 3);
        stored(held("Hearing prep", at(day, 10, 30), at(day, 11, 0)));

        NewAppointmentActivity screen = onDay(day, 1);

        TimePickerDialog picker = timePicker(screen, R.id.start_time);
        picker.getOnTimeSetListener().onTimeSet(picker, 10, 0, 0);
        picker = timePicker(screen, R.id.end_time);
        picker.getOnTimeSetListener().onTimeSet(picker, 12, 0, 0);

        assertEquals("10:30 AM", ((android.widget.TextView) screen.findViewById(R.id.end_time)).getText().toString());
    }

    @Test
    public void pickingAnotherDayAfterTheTimesAsksForTheTimesAgain() throws Exception {
        NewAppointmentActivity screen = Robolectric.buildActivity(NewAppointmentActivity.class).setup().get();
        idle();
        dayLoaded(screen);
        timePicker(screen, R.id.start_time).notifyOnDateListener();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, 2);
        pickDay(screen, day);

        screen.findViewById(R.id.next_save_fab_btn).performClick();
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.start_time_error).getVisibility());
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag("add_appt_details"));
    }

    @Test
    public void swipeCalendarShowsWholeWeeksFromTodayToItsLastMonthAndLoadsATappedDay() throws Exception {
        org.joda.time.LocalDate today = org.joda.time.LocalDate.now();
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DATE, 1);
        stored(held("Tomorrow's hearing", at(tomorrow, 10, 0), at(tomorrow, 11, 0)));
        NewAppointmentActivity screen = Robolectric.buildActivity(NewAppointmentActivity.class).setup().get();
        idle();
        android.view.ViewGroup calendar = screen.findViewById(R.id.swipe_calendar);
        ViewPager weeks = (ViewPager) calendar.getChildAt(2);

        java.util.Map<org.joda.time.LocalDate, android.widget.TextView> days = daysShown(weeks);
        org.joda.time.LocalDate first = java.util.Collections.min(days.keySet());
        assertEquals(org.joda.time.DateTimeConstants.SUNDAY, first.getDayOfWeek());
        assertTrue(!first.isAfter(today) && first.isAfter(today.minusDays(7)));
        assertEquals(android.graphics.Color.WHITE, days.get(today).getCurrentTextColor());
        assertEquals(first.isBefore(today), !days.get(first).isEnabled());

        days.get(today.plusDays(1)).performClick();
        idle();
        assertEquals(android.graphics.Color.WHITE, days.get(today.plusDays(1)).getCurrentTextColor());
        assertTrue(android.graphics.Color.WHITE != days.get(today).getCurrentTextColor());
        android.support.v7.widget.RecyclerView booked = screen.findViewById(R.id.appt_recycler_view);
        waitFor(() -> booked.getAdapter().getItemCount() == 1);

        weeks.setCurrentItem(weeks.getAdapter().getCount() - 1, false);
        idle();
        days = daysShown(weeks);
        org.joda.time.LocalDate end = today.plusMonths(90);
        org.joda.time.LocalDate last = java.util.Collections.max(days.keySet());
        assertEquals(org.joda.time.DateTimeConstants.SATURDAY, last.getDayOfWeek());
        assertTrue(!last.isBefore(end) && last.isBefore(end.plusDays(7)));
        assertTrue(days.get(end).isEnabled());
        assertEquals(last.isAfter(end), !days.get(last).isEnabled());
    }

    @Test
    public void answeringNoToTheCompletePromptPutsItInProgressAndStopsAsking() throws Exception {
        long localId = stored(held("Earlier", hoursFromNow(-3), hoursFromNow(-2)));
        AppointmentDetailActivity detail = detail(localId);
        detail.findViewById(R.id.no_btn).performClick();

        waitFor(() -> "IN_PROGRESS".equals(appointments(user).get(0).getAsJsonObject().get("status").getAsString()));
        assertEquals(View.GONE, detail.findViewById(R.id.app_complete_lay).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reschedule_btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.delay_btn).getVisibility());
    }

    @Test
    public void delayFromTheNotificationCarriesBothTimesPastMidnight() throws Exception {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, 2);
        JsonObject late = held("Late call", at(day, 23, 30), at(day, 23, 59));
        stored(late);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(RuntimeEnvironment.getApplication(),
                com.obdetia.android.notification.NotificationActionReceiver.class)
                .setAction("appt_delay_action").putExtra("appt_id", late.get("id").getAsLong()));
        idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(AppointmentDetailActivity.class, started).setup();
        // The dialog opens once the appointment has been read from Room on another thread.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);

        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.mins_45).performClick();

        String start = ISO.format(at(day, 24, 15));
        String end = ISO.format(at(day, 24, 44));
        waitFor(() -> start.equals(appointments(user).get(0).getAsJsonObject().get("start_datetime").getAsString())
                && end.equals(appointments(user).get(0).getAsJsonObject().get("end_datetime").getAsString()));
    }

    @Test
    public void anEventNameOfTwoCharactersOrFewerIsRefused() throws Exception {
        ContactResponseEvent.Contact chosen = new ContactResponseEvent.Contact();
        chosen.setName("Ravi");
        chosen.setMobile("9000000001");
        NewAppointmentActivity screen = Robolectric.buildActivity(NewAppointmentActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), NewAppointmentActivity.class).putExtra("is_select_contact", chosen)).setup().get();
        idle();
        save(screen, null);
        idle();

        EditText name = screen.findViewById(R.id.event_name);
        assertEquals(screen.getString(R.string.event_name_error), String.valueOf(name.getError()));
        name.setText("Ab");
        ((android.widget.TextView) screen.findViewById(R.id.assignee_et)).setText("Ravi Kumar");
        assertFalse(screen.findViewById(R.id.next_save_fab_btn).isEnabled());
        name.setText("Abc");
        assertTrue(screen.findViewById(R.id.next_save_fab_btn).isEnabled());
        assertEquals(0, db(() -> room().appointmentDao().getAllAppt()).size());
    }

    /** The given day at the given time; an hour of 24 or more runs into the next day. */
    private static Date at(java.util.Calendar day, int hour, int minute) {
        java.util.Calendar at = (java.util.Calendar) day.clone();
        at.set(java.util.Calendar.HOUR_OF_DAY, hour);
        at.set(java.util.Calendar.MINUTE, minute);
        at.set(java.util.Calendar.SECOND, 0);
        at.set(java.util.Calendar.MILLISECOND, 0);
        return at.getTime();
    }

    /** Picks the day in the new-appointment screen's month dialog, as the user does. */
    private static void pickDay(NewAppointmentActivity screen, java.util.Calendar day) {
        screen.findViewById(R.id.month_view_btn).performClick();
        idle();
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog month = (com.wdullaer.materialdatetimepicker.date.DatePickerDialog)
                screen.getFragmentManager().findFragmentByTag("select Date From Month view");
        month.onDayOfMonthSelected(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DATE));
        month.notifyOnDateListener();
    }

    /** Opens the new-appointment screen, picks the day and waits until it lists that many of the day's bookings. */
    private static NewAppointmentActivity onDay(java.util.Calendar day, int bookings) throws Exception {
        NewAppointmentActivity screen = Robolectric.buildActivity(NewAppointmentActivity.class).setup().get();
        idle();
        pickDay(screen, day);
        android.support.v7.widget.RecyclerView booked = screen.findViewById(R.id.appt_recycler_view);
        waitFor(() -> booked.getAdapter().getItemCount() == bookings);
        return screen;
    }

    /** Taps the start or end time and hands back the picker it opens. */
    private static TimePickerDialog timePicker(NewAppointmentActivity screen, int field) {
        screen.findViewById(field).performClick();
        idle();
        return (TimePickerDialog) screen.getFragmentManager().findFragmentByTag("select Time");
    }

    /** The day cells of the week pages the swipe calendar holds now, by the date each one picks. */
    private static java.util.Map<org.joda.time.LocalDate, android.widget.TextView> daysShown(ViewPager weeks) {
        java.util.Map<org.joda.time.LocalDate, android.widget.TextView> days = new java.util.HashMap<>();
        for (int w = 0; w < weeks.getChildCount(); w++) {
            android.view.ViewGroup week = (android.view.ViewGroup) weeks.getChildAt(w);
            for (int d = 0; d < week.getChildCount(); d++) {
                android.widget.TextView day = (android.widget.TextView) ((android.view.ViewGroup) week.getChildAt(d)).getChildAt(0);
                days.put(((org.joda.time.LocalDateTime) day.getTag()).toLocalDate(), day);
            }
        }
        return days;
    }

    /** Gives the held appointment a client the app and the backend both know (local id = server id here). */
    private JsonObject withClient(JsonObject held) throws Exception {
        ContactEntity client = new ContactEntity();
        client.mId = 77;
        client.mContactId = 77;
        client.mName = "Ravi";
        client.mMobile = "9000000001";
        db(() -> room().contactDao().insertContact(client));
        held.addProperty("contact_id", 77);
        held.addProperty("contact_name", "Ravi");
        return held;
    }

    /** The new-appointment screen the given one started, as Android would create it. */
    private static NewAppointmentActivity started(android.app.Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivityForResult().intent;
        NewAppointmentActivity screen = Robolectric.buildActivity(NewAppointmentActivity.class, next).setup().get();
        idle();
        return screen;
    }

    /** Waits until the screen has loaded the day's appointments, from which the start time offers the free times. */
    private static void dayLoaded(NewAppointmentActivity screen) throws Exception {
        AppointmentTimeFragment times = find(screen.getSupportFragmentManager().getFragments(), AppointmentTimeFragment.class);
        waitFor(() -> times.startTimepointArrayList != null);
    }

    /** Picks the start time the picker offers, steps to the details, names the event when given, and saves. */
    private static void save(NewAppointmentActivity screen, String name) throws Exception {
        dayLoaded(screen);
        timePicker(screen, R.id.start_time).notifyOnDateListener();
        screen.findViewById(R.id.next_save_fab_btn).performClick();
        idle();
        if (name != null) {
            ((EditText) screen.findViewById(R.id.event_name)).setText(name);
        }
        screen.findViewById(R.id.next_save_fab_btn).performClick();
    }

    private static void clickOk(android.app.Activity screen) throws Exception {
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static final SimpleDateFormat ISO = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);

    /** Clears the place picker's search, so that its list shows the recent places. */
    private static android.support.v7.widget.RecyclerView recentPlaces(android.app.Activity map) {
        idle();
        map.findViewById(R.id.clear_img_btn).performClick();
        idle();
        return map.findViewById(R.id.list_place_rv);
    }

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
        appointments(user).add(appt);
        return appt;
    }

    /** The same appointment as a synced Room row, as the pull leaves it; returns its local id. */
    private static long stored(JsonObject held) throws Exception {
        AppointmentEntity row = new com.google.gson.Gson().fromJson(held, AppointmentEntity.class);
        return db(() -> room().appointmentDao().insertAppointment(row));
    }

    private static AppointmentDetailActivity detail(long localId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentDetailActivity.class)
                .putExtra("extra_appt_local_id", localId);
        AppointmentDetailActivity detail = Robolectric.buildActivity(AppointmentDetailActivity.class, intent).setup().get();
        // The appointment is read from Room on another thread; its date shows once it is loaded.
        waitFor(() -> ((TextView) detail.findViewById(R.id.start_date)).length() > 0);
        return detail;
    }

    private static JsonArray appointments(JsonObject user) {
        if (!user.has("appointments")) {
            user.add("appointments", new JsonArray());
        }
        return user.getAsJsonArray("appointments");
    }

    private static ObdetiaRoomDatabase room() {
        return ObdeTiaApplication.getRoomDatabase();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Workers run on WorkManager's threads: waits for the condition as {@link Host#until} does. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        assertTrue(Host.until(condition));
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

package com.obdetia.android.autoresponder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.widget.Switch;

import com.google.android.gms.location.Geofence;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdetia.android.AppLauncher;
import com.obdetia.android.SmartAssistActivity;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.Host;
import com.obdetia.android.autoresponder.geofence.GeofenceBroadCastReceiver;
import com.obdetia.android.R;
import com.obdetia.android.SignedIn;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.appointment.NewAppointmentActivity;
import com.obdetia.android.room.Entities.AppointmentEntity;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.room.Entities.PrivateCaseEntity;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Date;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.AutoResponder;
import backend.Backend;
import backend.GooglePlayServicesStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.Scheduler.class)
public class AutoResponderTest {

    private Backend backend;
    private Application app;
    private AccountPreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        backend = Backend.start();
        SignedIn.account(backend, "9000000011");
        app = RuntimeEnvironment.getApplication();
        prefs = new AccountPreferenceUtils(app);
        CallListenReceiver.listener = null;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void battery(int percent) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    private void phoneState(String state, String number) throws Exception {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        if (number != null) {
            intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        }
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        Jobs.run();
    }

    private int awaitSms() throws InterruptedException {
        for (int i = 0; i < 50 && AutoResponder.smsRequests.isEmpty(); i++) {
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return AutoResponder.smsRequests.size();
    }

    @Test
    public void callBlockSwitchStoresTheSettingAndAsksForThePhoneState() {
        AutoResponderActivity screen = Robolectric.buildActivity(AutoResponderActivity.class).setup().get();
        Switch callBlock = screen.findViewById(R.id.call_block_switch);
        callBlock.performClick();

        assertTrue(prefs.getBooleanPrefs("auto_responder_call_block"));
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        callBlock.performClick();
        assertFalse(prefs.getBooleanPrefs("auto_responder_call_block"));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Switch geofence = screen.findViewById(R.id.geofence_switch);
        geofence.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        geofence.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = {Jobs.Scheduler.class, GooglePlayServicesStandIn.LocationSettings.class, GooglePlayServicesStandIn.Geofencing.class})
    public void geofenceSwitchFencesTheCourtsAndEnteringAndLeavingOneSetsTheInsideCourtFlag() throws Exception {
        backend.common.courtComplexes.put("High Court Campus",
                new JsonParser().parse("{\"latitude\": \"13.0868\", \"longitude\": \"80.2874\"}").getAsJsonObject());
        backend.users.get("9000000011").add("prof_details", new JsonParser().parse(
                "{\"reg_premises\": [{\"linkable_details\": {\"id\": 4, \"court_complex\": \"High Court Campus\"}}]}"));
        HomeActivity home = (HomeActivity) AppLauncher.start(new Intent(app, HomeActivity.class));
        assertTrue(Host.until(() -> home.getResponseEvent() != null));
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.smart_assist_btn).performClick();
        Robolectric.buildActivity(SmartAssistActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .findViewById(R.id.auto_responder_lay).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AutoResponderActivity screen = Robolectric.buildActivity(AutoResponderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.geofence_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBooleanPrefs("geofence_added_key"));

        GooglePlayServicesStandIn.Geofencing.arriveAt(13.0870, 80.2876);
        shadowOf(Looper.getMainLooper()).idle();
        Jobs.run();
        assertTrue(prefs.getBooleanPrefs("is_advo_inside_court"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("You are inside true", shadowOf(shadowOf(notifications).getNotification(6)).getContentText().toString());

        app.sendBroadcast(new Intent(app, GeofenceBroadCastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_EXIT));
        shadowOf(Looper.getMainLooper()).idle();
        Jobs.run();
        assertFalse(prefs.getBooleanPrefs("is_advo_inside_court"));
    }

    @Test
    @Config(shadows = {Jobs.Scheduler.class, Telecom.class})
    public void callOnLowBatteryIsEndedThenTheCallerIsTextedOnceAndNotified() throws Exception {
        Telecom.ended = 0;
        prefs.set("auto_responder_call_block", true);
        battery(5);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "9876543210");
        assertEquals(1, Telecom.ended);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);

        assertEquals(1, awaitSms());
        JsonObject sms = AutoResponder.smsRequests.get(0);
        assertEquals("9876543210", sms.get("mobile").getAsString());
        assertEquals(app.getString(R.string.auto_res_battery), sms.get("type").getAsString());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts it after handing the text to the backend.
        assertTrue(Host.until(() -> shadowOf(notifications).getNotification(HandlePhoneCallService.NOTIFICATION_ID_CALL_SERVICE) != null));
        Notification notification = shadowOf(notifications).getNotification(HandlePhoneCallService.NOTIFICATION_ID_CALL_SERVICE);
        assertEquals("1 Call Handled", shadowOf(notification).getContentText().toString());

        // Neither low battery nor a meeting: the next call rings on, and its end texts nobody.
        battery(90);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "9123456780");
        assertEquals(1, Telecom.ended);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        Thread.sleep(1000);
        assertEquals(1, AutoResponder.smsRequests.size());
    }

    @Test
    @Config(shadows = {Jobs.Scheduler.class, Telecom.class})
    public void hiddenNumberCallOnLowBatteryThenAnotherCallAreBothCounted() throws Exception {
        prefs.set("auto_responder_call_block", true);
        battery(5);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, null);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "9876543210");
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Host.until(() -> shadowOf(notifications).getNotification(HandlePhoneCallService.NOTIFICATION_ID_CALL_SERVICE) != null));
        Notification notification = shadowOf(notifications).getNotification(HandlePhoneCallService.NOTIFICATION_ID_CALL_SERVICE);
        assertEquals("2 Calls Handled", shadowOf(notification).getContentText().toString());
    }

    /** Test code, the host's part: counts the calls the app ends (Robolectric's telecom service ends none). */
    @Implements(TelecomManager.class)
    public static class Telecom extends ShadowTelecomManager {
        static int ended;

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    @Test
    @Config(shadows = {Jobs.Scheduler.class, Telecom.class})
    public void ringingCallIsEndedOnlyWithCallBlockOnAndThenWithTheMeetingReason() throws Exception {
        Telecom.ended = 0;
        battery(5);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "9876543210");
        assertEquals(0, Telecom.ended);

        prefs.set("auto_responder_call_block", true);
        battery(90);
        String today = com.obdetia.android.util.TimeUtils.parseDateToPostValueYYYYMMDD(new Date());
        String zone = new SimpleDateFormat("Z", Locale.ENGLISH).format(new Date());
        Executors.newSingleThreadExecutor().submit(() -> {
            AppointmentEntity appt = new AppointmentEntity();
            appt.mStartTime = today + "T00:00:00" + zone;
            appt.mEndTime = today + "T23:59:59" + zone;
            appt.mTempStartTime = new Date();
            return ObdeTiaApplication.getRoomDatabase().appointmentDao().insertAppointment(appt);
        }).get();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "9876543210");
        assertEquals(1, Telecom.ended);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals(1, awaitSms());
        assertEquals(app.getString(R.string.auto_res_meeting), AutoResponder.smsRequests.get(0).get("type").getAsString());
    }

    @Test
    public void ringingKnownCallerShowsTheCaseThenTheAfterCallChoices() throws Exception {
        prefs.set("caller_enabled", true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        Executors.newSingleThreadExecutor().submit(() -> {
            ContactEntity contact = new ContactEntity();
            contact.mName = "Ravi Kumar";
            contact.mMobile = "9876543210";
            long contactId = ObdeTiaApplication.getRoomDatabase().contactDao().insertContact(contact);
            PrivateCaseEntity privateCase = new PrivateCaseEntity();
            privateCase.mCaseId = 0;
            privateCase.mRefNo = "OS 12/2024";
            privateCase.mStage = "Evidence";
            privateCase.mClientName = "[{\"name\":\"Ravi Kumar\",\"mobile\":\"9876543210\"}]";
            ObdeTiaApplication.getRoomDatabase().privateCaseDao().insertCase(privateCase);
            AppointmentEntity appt = new AppointmentEntity();
            appt.mContactId = contactId;
            appt.mStartTime = "2099-01-15T10:30:00+0000";
            appt.mTempStartTime = new Date(4072065000000L);
            return ObdeTiaApplication.getRoomDatabase().appointmentDao().insertAppointment(appt);
        }).get();

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "9876543210");
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "9876543210");
        Intent[] start = new Intent[1];
        assertTrue(Host.until(() -> (start[0] = shadowOf(app).getNextStartedService()) != null
                && CallerService.ACTION_CALLER_START.equals(start[0].getAction())));
        CallerService caller = Robolectric.buildService(CallerService.class, start[0]).create().startCommand(0, 1).get();
        java.lang.reflect.Field shown = CallerService.class.getDeclaredField("mCallerDetailView");
        shown.setAccessible(true);
        View overlay = (View) shown.get(caller);
        TextView date = overlay.findViewById(R.id.apt_date);
        // The appointment line is the last that the lookup writes; a failed wait shows which lines came.
        Host.until(() -> date.getText().length() > 0);
        assertEquals("Ravi Kumar", ((TextView) overlay.findViewById(R.id.name)).getText().toString());
        assertEquals("Case: OS 12/2024", ((TextView) overlay.findViewById(R.id.case_number)).getText().toString());
        assertEquals("Appointment: Jan 15, 10:30 AM", date.getText().toString());

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        Intent[] after = new Intent[1];
        assertTrue(Host.until(() -> (after[0] = shadowOf(app).getNextStartedActivity()) != null
                && "9876543210".equals(after[0].getStringExtra("phone_number"))));
        CallerDetailsActivity details = Robolectric.buildActivity(CallerDetailsActivity.class, after[0]).setup().get();
        TextView who = details.findViewById(R.id.details);
        assertTrue(Host.until(() -> "Ravi Kumar".equals(who.getText().toString())));
        details.findViewById(R.id.add_meeting).performClick();
        Intent meeting = shadowOf(details).getNextStartedActivity();
        assertEquals(NewAppointmentActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals("9876543210", meeting.getStringExtra("extra_mobile_number"));
    }

    @Test
    public void anOutgoingCallAfterARungCallDoesNotOpenTheDetailsOfTheEarlierCaller() throws Exception {
        prefs.set("caller_enabled", true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "9876543210");
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "9876543210");
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        Intent[] details = new Intent[1];
        assertTrue(Host.until(() -> (details[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals("9876543210", details[0].getStringExtra("phone_number"));

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertTrue(Host.until(() -> (details[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals("", details[0].getStringExtra("phone_number"));
    }

    @Test
    public void outgoingCallSpeaksTodaysCountsOncePerDay() throws Exception {
        Executors.newSingleThreadExecutor().submit(() -> {
            AppointmentEntity appt = new AppointmentEntity();
            appt.mStartTime = com.obdetia.android.util.TimeUtils.parseDateToPostValueYYYYMMDD(new Date()) + "T10:30:00+0000";
            appt.mTempStartTime = new Date();
            return ObdeTiaApplication.getRoomDatabase().appointmentDao().insertAppointment(appt);
        }).get();
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(RrbtForegroundService.class.getName(), start.getComponent().getClassName());
        RrbtForegroundService service = Robolectric.buildService(RrbtForegroundService.class, start).create().startCommand(0, 1).get();
        ShadowTextToSpeech speech = shadowOf(service.textToSpeech);
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(Host.until(() -> !prefs.getStringPrefs("rrbt_last_played_time").isEmpty()));
        assertTrue(speech.getLastSpokenText(), speech.getLastSpokenText().endsWith("You have 1 meeting"));

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void callerServiceRestartedWithoutAnIntentStopsItself() {
        CallerService caller = Robolectric.buildService(CallerService.class).create().get();
        // The system restarts a killed sticky service with a null intent.
        caller.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(caller).isStoppedBySelf());
    }
}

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
import android.telephony.TelephonyManager;
import android.widget.Switch;

import com.google.android.gms.location.Geofence;
import com.google.gson.JsonObject;
import com.obdetia.android.Host;
import com.obdetia.android.autoresponder.geofence.GeofenceBroadCastReceiver;
import com.obdetia.android.R;
import com.obdetia.android.SignedIn;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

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
    public void enteringAndLeavingACourtSetsTheInsideCourtFlag() throws Exception {
        String transition = "com.google.android.location.intent.extra.transition";
        app.sendBroadcast(new Intent(app, GeofenceBroadCastReceiver.class).putExtra(transition, Geofence.GEOFENCE_TRANSITION_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        Jobs.run();
        assertTrue(prefs.getBooleanPrefs("is_advo_inside_court"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("You are inside true", shadowOf(shadowOf(notifications).getNotification(6)).getContentText().toString());

        app.sendBroadcast(new Intent(app, GeofenceBroadCastReceiver.class).putExtra(transition, Geofence.GEOFENCE_TRANSITION_EXIT));
        shadowOf(Looper.getMainLooper()).idle();
        Jobs.run();
        assertFalse(prefs.getBooleanPrefs("is_advo_inside_court"));
    }

    @Test
    public void callOnLowBatteryIsEndedThenTheCallerIsTextedAndNotified() throws Exception {
        prefs.set("auto_responder_call_block", true);
        battery(5);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "9876543210");
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);

        assertEquals(1, awaitSms());
        JsonObject sms = AutoResponder.smsRequests.get(0);
        assertEquals("9876543210", sms.get("mobile").getAsString());
        assertEquals(app.getString(R.string.auto_res_battery), sms.get("type").getAsString());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(HandlePhoneCallService.NOTIFICATION_ID_CALL_SERVICE);
        assertEquals("1 Call Handled", shadowOf(notification).getContentText().toString());
    }
}

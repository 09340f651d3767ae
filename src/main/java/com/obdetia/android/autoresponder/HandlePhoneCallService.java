/*
 * Handles phone-state broadcasts passed in as queued work. On ringing it saves the current volume,
 * lowers it and decides whether to end the call, which happens when the battery is low or an
 * appointment is in progress, and it stores the reason with the caller's number in the
 * "auto_responder_details" preference. On idle it reads that stored reason, sends it through the
 * controller, shows a notification counting the handled calls, clears the reason and restores the
 * volume. The two phases share state only through preferences and the static volumeLevel, so idle
 * handling relies on an earlier ringing item. The "call_details" preference collects distinct
 * number and reason pairs across calls for the notification.
 */
package com.obdetia.android.autoresponder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.appointment.Repository.ApptLocalRepository;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.network.postvalue.AutoResponderPostValues;
import com.obdetia.android.network.postvalue.AutoResponderPostValues.PostValue;
import com.obdetia.android.notification.BaseNotificationRequestHelper;
import com.obdetia.android.room.Entities.AppointmentEntity;
import com.obdetia.android.util.DeviceUtils;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class HandlePhoneCallService extends JobIntentService {
    /**
     * Compared with <=, so a level of exactly 10 already counts as low.
     */
    private static final int BATTERY_LEVEL = 10;
    /**
     * Static so the volume saved while ringing is still there for the idle work item, which may
     * run in a different service instance; the value is lost if the process ends in between.
     */
    private static int volumeLevel;
    /**
     * Every item is queued under this one job id, so JobIntentService handles the ringing and idle
     * items one after another.
     */
    private static final int JOB_ID = 1;
    private TelephonyManager telephonyManager;
    private String number;
    public static final int NOTIFICATION_ID_CALL_SERVICE = 20;
    public static final int PENDING_INTENT_REQUEST_CODE = 5;
    public static final String INTENT_DATA_ID = "intent_data";
    public static final String CALL_DATA = "call_data";
    private Gson gson;
    private Context mContext;
    @Inject
    AutoResponderController mController;
    @Inject
    ApptLocalRepository apptLocalRepository;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, HandlePhoneCallService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Injection runs for each work item, and it must come before mController or
        // apptLocalRepository is used below.
        ObdeTiaApplication.getAppComponent().inject(this);
        mContext = getApplicationContext();
        mController.injectDependencies(getApplicationContext());
        // Missing states and states other than ringing or idle, such as off-hook, do nothing.
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (!Utils.isEmptyString(state)) {
            if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                // Saved before lowering so the earlier level can be restored, either right away or
                // after the call ends.
                volumeLevel = DeviceUtils.getSystemCurrentVolumeLevel(mContext);
                DeviceUtils.reduceSystemVolume(mContext);
                handlePhoneCallRing(intent);
            } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                doNetworkTask();
            }
        }
    }

    /**
     * Method used to handle phone call ring action .
     *
     * @param intent holds the incoming number of the call.
     */
    private void handlePhoneCallRing(Intent intent) {
        // Kept in a field for the reflective call-ending path in rejectPhoneCall.
        telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        boolean reject = false;
        int batteryLevel = DeviceUtils.getBatteryLevel(this);
        // Both checks always run and write to the same key, so when the battery is low and a
        // meeting is in progress, the meeting reason replaces the battery reason.
        if (batteryLevel <= BATTERY_LEVEL) {
            storeValue(getString(R.string.auto_res_battery));
            reject = true;
        }

        boolean status = checkAppointmentStatus(getApplicationContext());
        if (status) {
            storeValue(getString(R.string.auto_res_meeting));
            reject = true;
        }

        // A rejected call keeps the lowered volume until doNetworkTask restores it on idle.
        if (reject) rejectPhoneCall();

        else {
            DeviceUtils.resetSytemVolum(mContext, volumeLevel);
        }
    }
/**
     * Method used to do the network operation
     */
    private void doNetworkTask() {
        final String pref = AccountPreferenceUtils.newInstance(getApplicationContext()).
                getStringPrefs("auto_responder_details");
        // An empty value means no reason was stored while ringing, so the service only stops.
        if (!Utils.isEmptyString(pref)) {
            gson = new Gson();
            PostValue value = gson.fromJson(pref, PostValue.class);
            // wait needs this object's monitor, hence the synchronized block. It pauses about
            // three seconds unless notified. An interrupt skips the send, the notification and the
            // clearing, leaving the stored reason for the next idle item.
            synchronized (this) {
                try {
                    wait(3000);
                    mController.autoResponder(value);
                    showNotification(value);
                    CallListenReceiver.mLastState=" ";
                    // Clearing the reason sends a later idle item without a rejected ring into the
                    // stopSelf branch instead of reporting again.
                    AccountPreferenceUtils.newInstance(getApplicationContext()).
                            set("auto_responder_details", "");
                    DeviceUtils.resetSytemVolum(mContext, volumeLevel);
                } catch (InterruptedException e) {
                    LogUtils.logException(e);
                }
            }

        } else stopSelf();
    }

    /**
     * method to build and display notification
     * @param value is an of type PostValue object used to get the call details
     */
    private void showNotification(PostValue value) {

        // The merged list of all handled calls so far, including this one.
        ArrayList<PostValue> values = getDisplayMessageCount(value);
        gson = new Gson();
        String dataList = gson.toJson(values);
        Intent notificationIntent = new Intent(this, HomeActivity.class);
        notificationIntent.putExtra(INTENT_DATA_ID, NOTIFICATION_ID_CALL_SERVICE);
        notificationIntent.putExtra(CALL_DATA, dataList);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The fixed request code reuses any existing PendingIntent with the same component;
        // FLAG_UPDATE_CURRENT replaces its extras with the current call list.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, PENDING_INTENT_REQUEST_CODE,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Plural wording: one entry gives "1 Call Handled", three give "3 Calls Handled".
        String call = values.size() > 1 ? " Calls " : " Call ";
        NotificationCompat.Builder builder = BaseNotificationRequestHelper.buildNotification(this, "Smart Assist ",
                values.size() + call + "Handled", null, null, pendingIntent, true);
        NotificationManager notificationManager = (NotificationManager) getSystemService
                (Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The fixed id replaces the earlier notification, so one notification shows the
            // running total.
            notificationManager.notify(NOTIFICATION_ID_CALL_SERVICE, builder.build());
        }
    }

    /**
     * method used to get the call details
     * @param param holds values to display notification
     * @return ArrayList
     */
    private ArrayList<PostValue> getDisplayMessageCount(PostValue param) {
        // Appends param to the stored list unless an entry with the same number and the same
        // reason is already there; numbers and reasons compare ignoring case, and two null numbers
        // match. With a stored [{A, battery}], {A, meeting} is appended to give two entries, while
        // {a, battery} is not added. The list is written back to "call_details" before it is
        // returned.
        gson = new Gson();
        AutoResponderPostValues values = new AutoResponderPostValues();
        values.mAutoResponderList = new ArrayList<>();
        String pref = AccountPreferenceUtils.newInstance(this).getStringPrefs("call_details", "");
        Type type = new TypeToken<ArrayList<PostValue>>() {
        }.getType();
        if (!Utils.isEmptyString(pref)) {
            ArrayList<PostValue> valueList = gson.fromJson(pref, type);
            if (!Utils.isEmptyList(valueList)) {
                values.mAutoResponderList.addAll(valueList);
                boolean flag = true;
                for (PostValue item : values.mAutoResponderList) {
                    if ((item.mobileNumber == null ? param.mobileNumber == null
                            : item.mobileNumber.equalsIgnoreCase(param.mobileNumber)) &&
                            item.type.equalsIgnoreCase(param.type)) {
                        flag = false;
                        break;
                    }
                }
                if (flag) values.mAutoResponderList.add(param);
            }

        } else values.mAutoResponderList.add(param);
        String json = gson.toJson(values.mAutoResponderList);
        AccountPreferenceUtils.newInstance(this).set("call_details", json);
        return values.mAutoResponderList;
    }

   /**
     * Method used to end current call initiated from the caller.
     */
    private void rejectPhoneCall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // ITelephony's endCall is gone from Android 9 on: the telecom service ends the call.
            TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager != null) telecomManager.endCall();
            return;
        }
        try {
            // Before Android 9 the call is ended by reflection: getITelephony is read from the
            // TelephonyManager's runtime class, then endCall is called on the returned object
            // after a two-second wait. Any failure is logged and the call keeps ringing.
            Class cTelephony = Class.forName(telephonyManager.getClass().getName());
            Method mITelephony = cTelephony.getDeclaredMethod("getITelephony");
            mITelephony.setAccessible(true);
            Object telephonyService = mITelephony.invoke(telephonyManager);
            Class cITelephony = Class.forName(telephonyService.getClass().getName());
            Method mEndCall = cITelephony.getDeclaredMethod("endCall");
            synchronized (this) {
                wait(2000);
                mEndCall.invoke(telephonyService);
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            LogUtils.logException(e);
        }catch (InterruptedException | ClassNotFoundException e ) {
            e.printStackTrace();
            LogUtils.logException(e);
        }
    }

    /**
     * Method to store last response message in shared preference.
     *
     * @param type the auto response message type.
     */
    private void storeValue(String type) {
        // Overwrites any reason stored earlier for this key; the number comes from the field set
        // in handlePhoneCallRing.
        Gson gson = new Gson();
        PostValue data = new PostValue();
        data.mobileNumber = number;
        data.type = type;
        String json = gson.toJson(data);
        AccountPreferenceUtils.newInstance(getApplicationContext()).
                set("auto_responder_details", json);
    }
    /**
     * Method used to get appointment status
     *
     * @param context are used as the reference of the caller activity
     * @return Boolean value true or false
     */
    private boolean checkAppointmentStatus(Context context) {
        boolean flag = false;
        Calendar instance = Calendar.getInstance();
        // Calendar months start at 0, hence the +1: March 5 is passed as month 3, day 5.
        String date = TimeUtils.composeDateDisplayYYYYMMDD(instance.get(Calendar.YEAR),
                (instance.get(Calendar.MONTH) + 1), instance.get(Calendar.DAY_OF_MONTH));

        ArrayList<AppointmentEntity> appointmentEntities = new ArrayList<>();
        List<AppointmentEntity> entityList = apptLocalRepository.getApptOfSelectedDate(date);

        if (!Utils.isEmptyList(entityList)) {
            for (AppointmentEntity appointmentEntity : entityList) {
                Calendar current_time = Calendar.getInstance();
                Calendar start_time = TimeUtils.stringToCalendar(appointmentEntity.mStartTime);
                Calendar end_time = TimeUtils.stringToCalendar(appointmentEntity.mEndTime);
                if(start_time != null && end_time != null && current_time != null){
                    // Calendar.compareTo returns exactly -1, 0 or 1, so only a time strictly
                    // between start and end matches; a call at exactly the start time does not
                    // count. Entries whose times fail to parse are skipped.
                    if(current_time.compareTo(start_time) == 1 && current_time.compareTo(end_time) == -1){
                        flag = true;
                        break;
                    }
                }

            }
        }
        return flag;
    }
}

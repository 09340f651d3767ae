package com.obdetia.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.util.Log;

/**
 * Device facts the app branches on: platform level, fingerprint hardware, battery and the ringer
 * volume that the auto-responder lowers while it decides on an incoming call.
 */
public class DeviceUtils {

    private static final String TAG = "vvDeviceUtils";

    /**
     * Volume levels are exchanged as a percentage of the stream's maximum, 0 to 100.
     */
    private static final int PERCENT = 100;

    /**
     * The stream these volume helpers read and change: the ringer, which sounds for an incoming
     * call.
     */
    private static final int VOLUME_STREAM = AudioManager.STREAM_RING;

    private DeviceUtils() {
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * True above Android 7.0 (API 24), that is from 7.1 on.
     */
    public static boolean greaterThanNougat() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.N;
    }

    /**
     * The installed build's version code, which the config's upgrade versions are compared with.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean hasFingerprintFeature(Context context) {
        return hasMarshmallow()
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }

    /**
     * Manufacturer and model, e.g. "Google Pixel 3"; the manufacturer is left out when the model
     * already starts with it.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    private static String capitalize(String text) {
        if (Utils.isEmptyString(text)) {
            return "";
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * Battery charge in percent from the sticky battery broadcast; -1 when the level is unknown.
     */
    public static int getBatteryLevel(Context context) {
        Intent batteryStatus = context.getApplicationContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus == null) {
            return -1;
        }
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return -1;
        }
        return level * PERCENT / scale;
    }

    /**
     * Current ringer volume as a percentage of its maximum.
     */
    public static int getSystemCurrentVolumeLevel(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return 0;
        }
        int max = audioManager.getStreamMaxVolume(VOLUME_STREAM);
        if (max <= 0) {
            return 0;
        }
        return audioManager.getStreamVolume(VOLUME_STREAM) * PERCENT / max;
    }

    /**
     * Lowers the ringer to its lowest audible step.
     */
    public static void reduceSystemVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        int lowest = Math.min(1, audioManager.getStreamMaxVolume(VOLUME_STREAM));
        setStreamVolume(audioManager, lowest);
    }

    /**
     * Restores the ringer to a level read earlier with getSystemCurrentVolumeLevel.
     */
    public static void resetSytemVolum(Context context, int volumePercent) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        int max = audioManager.getStreamMaxVolume(VOLUME_STREAM);
        int percent = Math.max(0, Math.min(PERCENT, volumePercent));
        setStreamVolume(audioManager, Math.round(max * percent / (float) PERCENT));
    }

    private static void setStreamVolume(AudioManager audioManager, int index) {
        try {
            audioManager.setStreamVolume(VOLUME_STREAM, index, 0);
        } catch (SecurityException e) {
            // Changing the ringer can touch Do Not Disturb, which needs a separate grant.
            Log.w(TAG, "setStreamVolume: " + e.getMessage());
        }
    }
}

package com.obdetia.android.util;

import android.util.Log;

/**
 * Logging helpers shared by the app. Messages go to logcat under one app tag, and caught
 * exceptions are logged with their stack trace instead of being dropped.
 */
public class LogUtils {

    private static final String LOG_PREFIX = "obdetia_";
    private static final int LOG_PREFIX_LENGTH = LOG_PREFIX.length();
    /**
     * Android rejects tags longer than 23 characters on older releases.
     */
    private static final int MAX_LOG_TAG_LENGTH = 23;
    private static final String TAG = "vvObdetia";

    private LogUtils() {
    }

    /**
     * Builds a logcat tag from the given text, cut so the prefixed tag fits in 23 characters.
     */
    public static String makeLogTag(String str) {
        if (str == null) {
            return LOG_PREFIX;
        }
        if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1);
        }
        return LOG_PREFIX + str;
    }

    public static void log(String message) {
        // Log.d rejects a null message, so null is logged as its text form.
        Log.d(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}

/*
 * Chooses the name BasePreferenceUtils receives, "common_preferences" by default, and lists the
 * keys kept under it.
 */
package com.obdetia.android.util.SharedPreference;

import android.content.Context;

public class CommonPreferenceUtils extends BasePreferenceUtils {

    private static final String PREFERENCE_FILE_NAME = "common_preferences";

    public CommonPreferenceUtils(Context context, String fileName) {
        super(context, fileName);
    }

    /**
     * Goes to the context-only base constructor, so this class passes no file name on this path.
     */
    public CommonPreferenceUtils(Context context, int flag) {
        super(context);
    }

    /**
     * The only way from outside to reach the private one-argument constructor, and so the default
     * name.
     */
    public static CommonPreferenceUtils newInstance(Context context){
        return new CommonPreferenceUtils(context);
    }

    /**
     * Constructor for setting the file name
     *
     * @param context
     */
    private CommonPreferenceUtils(Context context) {
        super(context, PREFERENCE_FILE_NAME);
    }


    /**
     * Preferences names class.
     */
    public static class PreferenceName {
        public static final String PREFERENCE_LAST_CALENDAR_SYNC_YEAR = "last_calendar_sync_year";
        public static final String PREF_ACCOUNT_NAME = "pref_account_name";


    }
}

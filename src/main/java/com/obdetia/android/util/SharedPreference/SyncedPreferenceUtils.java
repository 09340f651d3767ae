/*
 * Fixes the name "synced_preference" for BasePreferenceUtils and lists keys for the last contact,
 * case and task sync times.
 */
package com.obdetia.android.util.SharedPreference;

import android.content.Context;

public class SyncedPreferenceUtils  extends BasePreferenceUtils {

    private static final String PREFERENCE_NAME = "synced_preference";

    /**
     * Constructor for setting the file name
     *
     */
    private SyncedPreferenceUtils(Context context) {
        // Private, so instances can only be created from within this class.
        super(context,PREFERENCE_NAME);
    }

    public static class PreferenceName{

        public static final String LAST_SYNCED_CONTACT_TIME = "last_synced_contact_time";
        public static final String LAST_SYNCED_CASE_TIME = "last_synced_case_time";
        public static final String LAST_SYNCED_TASK_TIME = "last_synced_task_time";
    }
}

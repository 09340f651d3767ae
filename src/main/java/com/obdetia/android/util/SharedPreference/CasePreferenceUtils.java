/*
 * Ties the fixed name "case_preference" to BasePreferenceUtils and lists the key strings for case
 * sync time and case list paging.
 */
package com.obdetia.android.util.SharedPreference;

import android.content.Context;

public class CasePreferenceUtils extends BasePreferenceUtils {

    /**
     * Public, unlike the file names in the other preference classes, so other code can refer to
     * this same name.
     */
    public final static String CASE_PREFERENCE = "case_preference";

    public static CasePreferenceUtils newInstance(Context context){
        return new CasePreferenceUtils(context);
    }

    public CasePreferenceUtils(Context context) {
        super(context, CASE_PREFERENCE);
    }


    /**
     * Preferences names class.
     */
    public static class PreferenceName {
        public static final String LAST_CASE_SYNC_DATETIME = "last_case_sync_datetime";
        public static final String CASE_LIST_RECORD_COUNT = "case_list_record_count";
        public static final String CASE_LIST_TOTAL_PAGES = "case_list_total_pages";
    }
}

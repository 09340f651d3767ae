/*
 * Holds account-related settings. Each constructor gives BasePreferenceUtils a name: the fixed
 * "account_preferences", one the caller picks, or none. The nested PreferenceName class collects
 * the key strings callers pair with that store. newInstance and the one-argument constructor take
 * the same path, so both use "account_preferences".
 */
package com.obdetia.android.util.SharedPreference;

import android.content.Context;

/**
 * SharedPreference class for storing account related values
 */
public class AccountPreferenceUtils extends BasePreferenceUtils {

    /**
     * Default name; every instance made through newInstance or the one-argument constructor passes
     * this same string to the base class.
     */
    private static final String PREFERENCE_FILE_NAME = "account_preferences";


    /**
     * Factory that just calls the one-argument constructor; it caches nothing, so each call
     * returns a new object.
     */
    public static AccountPreferenceUtils newInstance(Context context) {
        return new AccountPreferenceUtils(context);
    }

    /**
     * Constructor for setting the file name
     *
     * @param context
     */
    public AccountPreferenceUtils(Context context) {
        super(context, PREFERENCE_FILE_NAME);
    }

    /**
     * Passes the given name straight to the base class instead of "account_preferences"; nothing
     * here checks it for null or empty.
     */
    public AccountPreferenceUtils(Context context, String fileName) {
        super(context, fileName);
    }

    /**
     * Calls the context-only base constructor, so neither "account_preferences" nor a caller's
     * name is handed to the base class from here.
     */
    public AccountPreferenceUtils(Context context, int flag) {
        super(context);
    }


    /**
     * Preferences names class.
     */
    public static class PreferenceName {
        /**
         * Key strings, each value distinct from every other. Changing a value, rather than a field
         * name, changes the key that any caller using that constant works with, so data written
         * under the old string would no longer be reached through it.
         */
        public static final String PREFERENCE_DEVICE_TOKEN = "device_token";
        public static final String PREFERENCE_MOBILE = "mobile";
        public static final String PREFERENCE_LOGGED_IN = "logged_in";
        public static final String PREFERENCE_IS_EXISTING_USER = "is_existing_user";
        public static final String PREFERENCE_OTP = "otp";
        public static final String PREFERENCE_OTP_VERIFIED = "otp_verified";
        public static final String REGISTER_LOCATION = "register_location";
        public static final String SING_IN_REFERENCE = "sing_in_reference";
        public static final String SUB_ADMIN_AREA = "sub_admin_area";
        public static final String REGISTERED_EMAIL = "registered_email";
        public static final String IS_SYNC_START = "is_sync_start";
        public static final String SYNC_CONTACT = "sync_contact";
        public static final String SYNC_APPOINTMENT = "sync_appoinment";
        public static final String SYNC_TASK = "sync_task";
        public static final String SYNC_CASE = "sync_case";
        public static final String VALIDITY_DATE = "validity_date";
        public static final String STATE = "state";
        public static final String STATE_LAN = "state_lan";
        public static final String PENDING_CASE = "pending_case";
        public static final String CACHED_SIGN_UP = "cached_sign_up";
        public static final String USER_ACTIVITY = "user_activity";
        public static final String AUTH_COOKIE = "auth_cookie";
        /**
         * The string here does not echo the field name: AUTO_RES_CALL_DETAILS is "call_details",
         * so a search for "auto_res" among the values misses it.
         */
        public static final String AUTO_RES_CALL_DETAILS = "call_details";
        /**
         * Likewise ONETIME_RRBT_DIALOG holds "onetime_call_block", not a string built from its own
         * name.
         */
        public static final String ONETIME_RRBT_DIALOG = "onetime_call_block";
        public static final String AUTO_RESPONDER_CALL_BLOCK = "auto_responder_call_block";
        public static final String AUTO_RES_EXPL_MSG = "auto_res_expl_msg";
        public static final String AUTO_RESPONDER_DETAILS = "auto_responder_details";
        public static final String PRODUCT_TOUR = "product_tour";
        public static final String IS_HEARING_FOUND = "is_hearing_found";
        public static final String IS_ADVO_INSIDE_COURT = "is_advo_inside_court";
        public static final String TOUR_HOME = "tour_home";
        public static final String TOUR_MEETING_TIME = "tour_meeting_time";
        public static final String ACTIVITY_SUMMARY = "activity_summary";
        public static final String PROFILE_PREFERENCE = "profile_preference";
        public static final String RRBT_LAST_PLAYED_TIME = "rrbt_last_played_time";
        public static final String RRBT_PLAY_DATA = "rrbt_play_data";
        /**
         * The value drops the field's "_VALUE" suffix and is "last_displayed_top_margin".
         */
        public static final String LAST_DISPLAYED_TOP_MARGIN_VALUE = "last_displayed_top_margin";
        public static final String RRBT_ENABLE = "rrbt_enable";
        public static final String RRBT_ONE_TIME_SERVICE = "rrbt_one_time_service";
        public static final String CALL_VERIFIED = "call_verified";
        public static final String IS_CLIENT = "is_client";
        public static final String IS_ADMIN = "is_admin";
        public static final String IS_TEAM_MEMBER = "is_team_member";
        public static final String CACHED_SIGN_IN = "cached_sign_in";
        public static final String CACHED_HEARINGS = "cached_hearings";
        public static final String APP_WIDGET_ID = "app_widget_id";
        /**
         * GOOGLE_LAST_SYNC_ACC is "last_synced_account", with no "google" part in the stored
         * string.
         */
        public static final String GOOGLE_LAST_SYNC_ACC = "last_synced_account";
        public static final String GOOGLE_ACC_NAME = "google_acc_name";
        public static final String CAL_SYNC_ACCOUNTS = "cal_sync_accounts";
        public static final String GOOGLE_SYNC_ONETIME = "google_sync_onetime";
        public static final String GEOFENCE_ADDED_KEY = "geofence_added_key";
        public static final String RECENT_LOCATION_HISTRY = "recent_location_histry";

        public static final String SECURITY_PIN = "security_pin";

        public static final String CALLER_ENABLED = "caller_enabled";
        public static final String TEAM_STATS = "team_stats";

        public static final String MY_BOARD_SPEECH = "myboard_speech";
        public static final String CONTACT_SYNC_FINISH = "contact_sync_finish";
        public static final String DEMO_TOUR_SPEECH = "demo_tour_speech";
        public static final String PRIMARY_LANGUAGE = "primary_language";
        /**
         * CALENDAR_SYC maps to the full word "calendar_sync".
         */
        public static final String CALENDAR_SYC = "calendar_sync";

        public static final String DEMO_TOUR_CASE = "demo_tour_case";
        public static final String DEMO_TOUR_PAUSE = "demo_tour_pause";
        public static final String DEMO_TOUR_TASK = "demo_tour_task";
        public static final String DEMO_TOUR_APPT = "demo_tour_appt";


        /**
         * These four demo keys leave out the "tour" of their field names, for example
         * DEMO_TOUR_SCAN_SELECTION is "demo_scan_selection", unlike DEMO_TOUR_CASE above, which
         * keeps it.
         */
        public static final String DEMO_TOUR_SCAN_SELECTION = "demo_scan_selection";
        public static final String DEMO_TOUR_LANGUAGE_SELECTION = "demo_language_selection";
        public static final String DEMO_TOUR_DICTATION_SELECTION = "demo_dictation_selection";
        public static final String DEMO_TOUR_TRANSLATION_SELECTION = "demo_translation_selection";

        public static final String FEATURE_ONE_TIME_DIALOG = "feature_one_time_dialog";
        public static final String TASK_ONE_TIME_DIALOG = "task_one_time_dialog";
        public static final String FEATURE_ONE_TIME_SCAN = "feature_one_time_scan";
        public static final String FEATURE_ONE_TIME_DICTATION = "feature_one_time_dictation";
        public static final String FEATURE_ONE_TIME_TRANSLATION = "feature_one_time_translation";
        public static final String FEATURE_ONE_TIME_RESEARCH = "feature_one_time_research";
        public static final String FEATURE_ONE_TIME_READER = "feature_one_time_reader";
        public static final String SCAN_FEATURE_GUIDE = "scan_feature_guide";
    }
}

/*
 * Groups the constants shared across the app in nested holder classes. These include task and case
 * statuses and priorities, appointment actions, timeline and notification type keys, role names,
 * and web URLs built on one domain. They also cover API parameter names, a table name, a work
 * name, and display and speech settings. Comparisons against server or database values must use
 * the exact strings, since several groups reuse similar words with different spelling.
 */
package com.obdetia.android.util;

public class Constants {
  /**
   * These are compared as exact strings, so a change must match the values already stored or sent.
   */
  public static class TaskConstants {
    public static final String STATUS_PENDING = "PENDING";
    public static final String STATUS_IN_PROGRESS = "IN_PROGRESS";
    public static final String STATUS_COMPLETE = "COMPLETED";
    public static final String STATUS_DELETED = "DELETED";

    public static final String PRIORITY_HIGH = "HIGH";
    public static final String PRIORITY_MEDIUM = "MEDIUM";
    public static final String PRIORITY_LOW = "LOW";
  }

  public static class CaseConstants {
    /**
     * Uses a space, "IN PROGRESS", while TaskConstants uses "IN_PROGRESS", so the two in-progress
     * constants are not interchangeable.
     */
    public static final String STATUS_IN_PROGRESS = "IN PROGRESS";
    public static final String STATUS_COMPLETE = "COMPLETED";
    public static final String STATUS_DELETED = "DELETED";
    public static final String STATUS_PENDING = "PENDING";
    public static final String STATUS_DISPOSED = "DISPOSED";

    /**
     * These are request parameter names, not values; callers pair them with a number.
     */
    public static final String PER_PAGE = "per_page";
    public static final String PAGE_NO = "page_no";
  }

  public static class Appointment {
    public static final String DELAY = "DELAY";
    public static final String RESCHEDULE = "RESCHEDULE";
  }

  public static class TimeLine {
    /**
     * Plural, unlike TASK and CASE, so matching must use the constant and not a hand-written
     * singular.
     */
    public static final String APPOINTMENT = "appointments";
    public static final String TASK = "task";
    public static final String CASE = "case";
  }

  public static class Roles {
    public static final String ADMIN = "ADMIN";
    public static final String STAFF = "STAFF";
    public static final String CLIENT = "CLIENT";
  }

  /**
   * Six values, one per kind of error context, so a switch over it needs six cases to be
   * exhaustive.
   */
  public enum ErrorConstant {
    APPOINTMENT, TASK, CASE, INTERNET, UPDATES, SEARCH
  }

  public static class WebUrls {
    /**
     * Each URL below is a plain string join onto this value, which already ends in "/". For
     * example, CASE_RETRIEVE_URL becomes ".../cb/cases/retrieve_cases?mobile_render=true", and
     * entries starting with "/" keep that extra slash.
     */
    public static final String DOMAIN_NAME = "https://www.legalapp.example/cb/";
    public static final String CASE_RETRIEVE_URL =
        DOMAIN_NAME + "cases/retrieve_cases?mobile_render=true";
    public static final String TERMS_CONDITION =
        DOMAIN_NAME + "/terms?mobile_render=true";
    public static final String DICTIONARY_URL =
        DOMAIN_NAME + "dictionary?mobile_render=true";
    public static final String SUPPORT_EMAIL = "support@legalapp.example";
    /**
     * A tel: URI rather than a bare number, so it can be parsed straight into a Uri for a dial
     * action.
     */
    public static final String SUPPORT_NO = "tel:+910000000000";
    public static final String CASE_HISTORY_URL =
        DOMAIN_NAME + "cases?mobile_render=true&id= ";
    public static final String PROFILE_URL =
        DOMAIN_NAME + "profiles/profile_account_details?mobile_render=true";
    public static final String PRICING =
        DOMAIN_NAME + "/users/verifications_payments?mobile_render=true";
    public static final String SHARE = "http://shortlink.example/get";
    public static final String NEWSFEED_URL = DOMAIN_NAME + "news?mobile_render=true";
    public static final String JUDGEMENTS_URL =
        DOMAIN_NAME + "judgements?mobile_render=true";
    /**
     * The only domain page here without the mobile_render=true query.
     */
    public static final String DISPLAY = DOMAIN_NAME + "personalized_user_display";
    public static final String DASHBOARD_URL =
        DOMAIN_NAME + "data_dashboard?mobile_render=true";
    public static final String FAQ =
        DOMAIN_NAME + "/faq?mobile_render=true";
    public static final String ADD_TEAM_SIZE =
        DOMAIN_NAME + "/users/verifications_payments?mobile_render=true&source=add_team";
    public static final String SUPPORT_CHAT = "https://tawk.to/chat/YOUR_TAWK_PROPERTY_ID/default/?$_tawk_popout=true";
    public static final String SUPPORT_WHATSAPP = "https://wa.me/910000000000";
  }

  public static class ApiConstant {
    public static final String FROM_DATE = "from_date";
    public static final int RECORD_COUNT = 1000;
  }

  public static class TableNames {
    public static final String NOTIFICATION = "notification_entity";
  }

  public static class NotificationConstants {
    public static final String CAUSELIST = "causelist";
    public static final String CASE_UPDATE = "case_update";
    public static final String MEETING = "meeting";
    public static final String TASK = "task";
  }

  public static class CommonConstants {
    public static final String UNIQUE_WORK_NAME_SYNC = "SYNC";
  }

  public static class DemoConstants {
    public static final int TITLE_TEXT_SIZE = 18;
  }

  public static class TextToSpeech {
    /**
     * With android.speech.tts.TextToSpeech, 1.0 is the normal pitch and the normal speech rate.
     */
    public static final float PITCH = 1f;
    public static final float SPEECH_RATE = 1f;
  }
}

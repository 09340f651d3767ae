/*
 * Holds the string keys the app uses for request fields, plus nested classes for fixed field
 * values and for the HTTP status codes it checks.
 */
package com.obdetia.android.network;

public class Params {

    /**
     * common post field names
     */
    public static final String LOCATION = "location";
    public static final String DESCRIPTION = "description";
    public static final String NOTE = "note";
    public static final String NOTES = "notes";
    public static final String NAME = "name";
    /**
     * Same key as NAME: both constants yield "name".
     */
    public static final String CONTACTS_NAME = "name";
    public static final String CONTACTS_EMAIL = "email";
    public static final String CONTACTS_MOBILE = "mobile";
    public static final String REG_STATES = "reg_states";
    public static final String REFERENCE_ID = "reference_id";
    public static final String CITY_ID = "city_id";
    public static final String DEVICE_TYPE = "device_type";
    public static final String  CALL_OUT ="call_out";
    /**
     * Add Case
     */
    public static final String CONTACT_ID = "contact_id";
    public static final String TITLE = "title";
    /**
     * The due and start keys end in _datetime, while END_DATE_TIME and START_DATE_TIME below map
     * to end_date and start_date; the constant names do not follow the key suffixes.
     */
    public static final String DUE_DATE ="due_datetime";
    public static final String START_DATE = "start_datetime";
    public static final String DATE = "date";
    public static final String ENROLLMENT_NUMBER = "enrollement_number";
    public static final String END_DATE_TIME ="end_date";
    public static final String START_DATE_TIME="start_date";
    /**
     * field names used in registration
     */
    public static final String FULL_NAME = "full_name";
    /**
     * Equal to CONTACTS_EMAIL; likewise MOBILE equals CONTACTS_MOBILE.
     */
    public static final String EMAIL = "email";
    public static final String PHONE = "phone";
    public static final String GENDER = "gender";
    public static final String MOBILE = "mobile";
   public static final String DOB = "dob";
   public static final String DATE_TIME = "datetime";
   /**
    * These three are upper-case values, not lower-case field keys like their neighbours.
    */
   public static final String IN_PROGRESS = "IN_PROGRESS";
   public static final String STATUS = "status";
   public static final String CANCELLED = "CANCELLED";
   public static final String COMPLETED = "COMPLETED";
   public static final String PRIORITY = "priority";
    public static final String PROFILE_DETAILS = "prof_details";
   public static final String PIN = "pin";
    public static final String ATTACHMENTS = "attachments";
    /**
     * request fields names
     */
    public static final String FORCE_LOGIN = "force_login";
    public static final String OTP = "otp";
    public static final String DEVICE_NAME = "device_name";
    public static final String DEVICE_TOKEN = "device_token";
    public static final String SEARCH ="search";
    /**
     * common values used in parameters
     */
    public static class Values {
        public static final String MALE = "M";
        public static final String FEMALE = "F";
        /**
         * Shares its simple name with the outer DEVICE_TYPE: Params.DEVICE_TYPE is the key
         * "device_type", while this one is the string "Android", so qualify the name to pick the
         * right one.
         */
        public static final String DEVICE_TYPE = "Android";
    }

    /**
     * server status code
     */
    public static class StatusCode {
        /**
         * Standard HTTP codes: 200 and 201 are success values, and 400, 401 and 403 are client
         * errors.
         */
        public static final int OK = 200;
        public static final int CREATED = 201;
        public static final int BAD_REQUEST =400;
        public static final int UN_AUTHORIZED =401;
        public static final int FORBIDDEN = 403;
    }
}

/*
 * Defines the SQLite appointments table and turns network appointment objects into ContentValues
 * rows for it. The table is described by its content URI, column names, a creation column list and
 * one upgrade statement. getCaseContentValuesList sends each appointment through getContentValues.
 * That method copies fields one to one, picks one of two reference-number fields and stores notes
 * as JSON. The column constants, COLUMN_NAMES_FULL and TABLE_CREATE_QUERY each name the same
 * seventeen columns, so a new column has to go into all three, plus an ALTER statement for tables
 * that already exist.
 */
package com.obdetia.android.database.contract;

import android.content.ContentValues;
import android.net.Uri;

import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.util.DBUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AppointmentContract {
    public static final String PATH = "appointments";
    public static final String TABLE_NAME = "appointments";
    public static final String CONTENT_TYPE = DBUtils.getTableContentType(TABLE_NAME);
    /**
     * The literal segment is the same string as PATH; if one is changed without the other,
     * CONTENT_URI and PATH stop naming the same table.
     */
    public static final Uri CONTENT_URI = DBUtils.BASE_CONTENT_URI
            .buildUpon().appendPath("appointments").build();

    public static final class ColumnNames {
        public static final String ID = "_id";
        public static final String APPOINTMENT_ID = "appointment_id";
        public static final String NAME = "name";
        public static final String CASE_ID = "case_id";
        public static final String USER_ID = "user_id";
        public static final String CASE_NUMBER = "case_number";
        public static final String REF_NO = "ref_no";
        public static final String DESCRIPTION = "description";
        public static final String START_TIME = "start_datetime";
        public static final String END_TIME = "end_datetime";
        public static final String CONTACT_ID = "contact_id";
        public static final String CONTACT_NAME = "contact_name";
        public static final String STATUS = "status";
        public static final String LOCATION = "location";
        public static final String CASE_TYPE = "case_type";
        public static final String NOTES = "notes";
        public static final String GOOGLE_CAL_EVENT_ID = "google_cal_event_id";

        /**
         * Projection in table column order, with notes before case_type; cursor column indexes
         * follow this array, not the order of the constants above.
         */
        public static final String[] COLUMN_NAMES_FULL = new String[]{
                ID, APPOINTMENT_ID, NAME, CASE_ID, USER_ID,
                CASE_NUMBER, REF_NO, DESCRIPTION, START_TIME, END_TIME,
                CONTACT_ID, CONTACT_NAME, STATUS, LOCATION, NOTES, CASE_TYPE,
                GOOGLE_CAL_EVENT_ID
        };

        private ColumnNames() {
        }
    }

    /**
     * The leading and trailing spaces let this fragment be joined directly after the table name.
     */
    private static final String ADD_EVENT_ID = " ADD google_cal_event_id TEXT ";

    /**
     * TABLE_CREATE_QUERY already contains google_cal_event_id, so this statement only suits a
     * table created without that column; SQLite rejects it with a duplicate column error on a
     * table that already has it.
     */
    public static final String[] ALTER_TABLE_VERSION_4 = {
            "ALTER TABLE " + TABLE_NAME + ADD_EVENT_ID
    };

    /**
     * Holds only the parenthesised column list, not a full statement. appointment_id is UNIQUE NOT
     * NULL with no ON CONFLICT clause, so a second row with the same id, or a null id, is refused
     * unless the insert picks a conflict algorithm.
     */
    public static final String TABLE_CREATE_QUERY = " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  , appointment_id INTEGER  UNIQUE  NOT  NULL  , name TEXT  , case_id TEXT  , user_id TEXT  , case_number TEXT  , ref_no TEXT  , description TEXT  , start_datetime TEXT  , end_datetime TEXT  , contact_id TEXT  , contact_name TEXT  , status TEXT  , location TEXT  , notes TEXT  , case_type TEXT  , google_cal_event_id TEXT  ) ";

    /**
     * Builds one row from one appointment; _id is never put, so SQLite assigns it on insert and an
     * update leaves it unchanged.
     */
    public static ContentValues getContentValues(
            UpcomingAppointmentResponseEvent.Appointment appointment
    ) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ColumnNames.APPOINTMENT_ID, appointment.mId);
        contentValues.put(ColumnNames.NAME, appointment.mName);
        contentValues.put(ColumnNames.CASE_ID, appointment.mCaseId);
        contentValues.put(ColumnNames.USER_ID, appointment.mUserId);
        contentValues.put(ColumnNames.CASE_NUMBER, appointment.mCaseNumber);
        // mRefNumber wins whenever it is non-null, even if it is empty: mRefNumber "" and
        // mReferenceNumber "R7" stores "", while mRefNumber null stores "R7", or null if both are
        // null.
        if (appointment.mRefNumber != null) {
            contentValues.put(ColumnNames.REF_NO, appointment.mRefNumber);
        } else {
            contentValues.put(ColumnNames.REF_NO, appointment.mReferenceNumber);
        }
        contentValues.put(ColumnNames.DESCRIPTION, appointment.mDescription);
        contentValues.put(ColumnNames.START_TIME, appointment.mStartDate);
        contentValues.put(ColumnNames.END_TIME, appointment.mEndDate);
        contentValues.put(ColumnNames.CONTACT_ID, appointment.mContactId);
        contentValues.put(ColumnNames.CONTACT_NAME, appointment.mContactName);
        contentValues.put(ColumnNames.STATUS, appointment.mStatus);
        contentValues.put(ColumnNames.LOCATION, appointment.mLocation);
        contentValues.put(ColumnNames.CASE_TYPE, appointment.mCaseType);
        contentValues.put(ColumnNames.GOOGLE_CAL_EVENT_ID, appointment.mGoogleEventId);

        // serialize notes
        Gson gson = new Gson();
        // Notes become a JSON array only when Utils.isEmptyList reports them non-empty; otherwise
        // NOTES is absent, so an insert leaves it null and an update keeps the stored value.
        if (!Utils.isEmptyList(appointment.mNotes)) {
            contentValues.put(ColumnNames.NOTES, gson.toJson(appointment.mNotes));
        }
        return contentValues;
    }

    /**
     * Returns one ContentValues per appointment in input order; an empty list gives an empty
     * result, while a null list or null element throws NullPointerException.
     */
    public static ArrayList<ContentValues> getCaseContentValuesList(
            ArrayList<UpcomingAppointmentResponseEvent.Appointment> appointments) {
        ArrayList<ContentValues> contentValuesList = new ArrayList<>();
        for (UpcomingAppointmentResponseEvent.Appointment appointment : appointments) {
            contentValuesList.add(getContentValues(appointment));
        }
        return contentValuesList;
    }
}

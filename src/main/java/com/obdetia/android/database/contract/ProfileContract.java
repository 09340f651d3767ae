/*
 * Maps the "user_profile" SQLite table for a content provider: its URI, MIME type, column names
 * and column definitions. A profile response event is flattened into one row, with simple fields
 * stored as text and nested objects stored as JSON strings.
 */
package com.obdetia.android.database.contract;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.BaseColumns;

import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.util.DBUtils;
import com.google.gson.Gson;

public class ProfileContract {
    public static final String TABLE_NAME = "user_profile";

    public static final String PATH = TABLE_NAME;

    /**
     * Appends the table name to the shared base URI from DBUtils, so queries on this URI are
     * routed to this table.
     */
    public static final Uri CONTENT_URI = DBUtils.BASE_CONTENT_URI.buildUpon().appendPath(PATH).build();
    public static final String CONTENT_TYPE = DBUtils.getTableContentType(PATH);

    /**
     * Holds only the parenthesised column list and not the CREATE TABLE prefix. The mobile column
     * is UNIQUE NOT NULL, so SQLite rejects a second profile row with the same mobile number, or
     * one with no mobile number.
     */
    public static final String TABLE_CREATE_QUERY = " ( " + ColumnNames.ID + " INTEGER " + " PRIMARY KEY" + " AUTOINCREMENT " + " , " +
            ColumnNames.ENROLLMENT_NO + " TEXT " + " , " + ColumnNames.MOBILE + " TEXT " + " UNIQUE  NOT  NULL " + " , " +
            ColumnNames.EMAIL + " TEXT " + " , " + ColumnNames.REG_STATES + " TEXT " + " , " + ColumnNames.PERSONAL_DETAILS + " TEXT " +
            " , " + ColumnNames.PROFESSIONAL_DETAILS + " TEXT " + " , " + ColumnNames.CONTACT_DETAILS + " TEXT " + " , " +
            ColumnNames.ADDRESSES + " TEXT " + " , " + ColumnNames.TEAM_MEMBERS + " TEXT " + " , " + ColumnNames.VALIDITY + " TEXT " +
            " ) ";

    public static final class ColumnNames {

        public static final String ID = BaseColumns._ID;
        public static final String ENROLLMENT_NO = "e_no";
        public static final String MOBILE = "mobile";
        public static final String EMAIL = "email";
        public static final String REG_STATES = "reg_states";
        public static final String PERSONAL_DETAILS = "pd";
        public static final String PROFESSIONAL_DETAILS = "prof_details";
        public static final String CONTACT_DETAILS = "cd";
        public static final String ADDRESSES = "addresses";
        public static final String TEAM_MEMBERS = "team_members";
        public static final String VALIDITY = "validity";

        /**
         * Lists the columns in the same order as the create query, so a cursor built with this
         * projection has _id at index 0 and validity at index 10.
         */
        public static final String[] COLUMN_NAMES_FULL = {
                ID, ENROLLMENT_NO, MOBILE, EMAIL, REG_STATES, PERSONAL_DETAILS, PROFESSIONAL_DETAILS, CONTACT_DETAILS, ADDRESSES, TEAM_MEMBERS,
                VALIDITY
        };

        /**
         * A private constructor keeps this holder of constants from being instantiated.
         */
        private ColumnNames() {
        }
    }

    /**
     * No _id is put, so SQLite assigns one on insert. Gson turns each nested object into JSON
     * text. A null nested field becomes the string "null", not SQL NULL, so readers must parse it
     * back with Gson rather than test the column for null.
     */
    public static ContentValues getContentValues(ProfileResponseEvent event) {

        Gson gson = new Gson();

        ContentValues contentValues = new ContentValues();

        contentValues.put(ColumnNames.ENROLLMENT_NO, event.enrollmentNumber);
        contentValues.put(ColumnNames.MOBILE, event.mobile);
        contentValues.put(ColumnNames.EMAIL, event.email);
        contentValues.put(ColumnNames.REG_STATES, gson.toJson(event.regStates));
        contentValues.put(ColumnNames.PERSONAL_DETAILS, gson.toJson(event.personalDetails));
        contentValues.put(ColumnNames.PROFESSIONAL_DETAILS, gson.toJson(event.professionalDetails));
        contentValues.put(ColumnNames.CONTACT_DETAILS, gson.toJson(event.contactDetails));
        contentValues.put(ColumnNames.ADDRESSES, gson.toJson(event.addresses));
        contentValues.put(ColumnNames.TEAM_MEMBERS, gson.toJson(event.mTeamMember));
        contentValues.put(ColumnNames.VALIDITY, event.validity);

        return contentValues;
    }
}

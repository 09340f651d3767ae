/*
 * Defines the case_history table and converts one history entry from the network into a
 * ContentValues row tied to a case. The entry itself has no case id of its own in this mapping, so
 * the caller passes caseId separately, and getContentValues stores it next to the entry's id. The
 * table's composite unique key makes re-inserting a fetched entry replace the earlier copy instead
 * of duplicating it.
 */
package com.obdetia.android.database.contract;

import android.content.ContentValues;
import android.net.Uri;

import com.obdetia.android.network.event.cases.CaseHistoryResponseEvent;
import com.obdetia.android.util.DBUtils;
import com.google.gson.Gson;

public class CaseHistoryContract {
    public static final String PATH = "case_history";
    public static final String TABLE_NAME = "case_history";
    public static final String CONTENT_TYPE = DBUtils.getTableContentType(TABLE_NAME);
    public static final Uri CONTENT_URI = DBUtils.BASE_CONTENT_URI
            .buildUpon().appendPath("case_history").build();

    public static final class ColumnNames {
        public static final String ID = "_id";
        public static final String CASE_HISTORY_ID = "case_history_id";
        public static final String CASE_ID = "case_id";
        public static final String UPDATED_AT = "updated_at";
        public static final String TYPE = "type";
        public static final String LOCATION = "location";
        public static final String DATE = "date";
        public static final String DATE_TIME = "datetime";
        public static final String LINKABLE_ID = "linkable_id";
        public static final String LINKABLE_TYPE = "linkable_type";
        public static final String NOTE = "note";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String NAME = "name";
        public static final String PHONE = "phone";
        public static final String ATTACHMENTS = "attachments";


        /**
         * Projection in the same order as the table's columns, so cursor indexes match both.
         */
        public static final String[] FULL_COLUMN_NAMES = new String[]{
                ID, CASE_HISTORY_ID, CASE_ID, UPDATED_AT, TYPE, LOCATION, DATE,
                DATE_TIME, LINKABLE_ID, LINKABLE_TYPE, NOTE, TITLE, DESCRIPTION,
                NAME, PHONE, ATTACHMENTS
        };

        private ColumnNames() {
        }
    }

    /**
     * UNIQUE (type, case_history_id, case_id) ON CONFLICT REPLACE: inserting a row whose three
     * values match an existing row deletes that row and inserts the new one with a fresh _id. Rows
     * sharing a case_history_id but differing in type or case_id are kept side by side. Neither id
     * may be null.
     */
    public static final String TABLE_CREATE_QUERY = " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  , case_history_id INTEGER  NOT  NULL  , case_id INTEGER  NOT  NULL  , updated_at TEXT  , type TEXT  , location TEXT  , date TEXT  , datetime TEXT  , linkable_id INTEGER  , linkable_type TEXT  , note TEXT  , title TEXT  , description TEXT  , name TEXT  , phone TEXT  , attachments TEXT  ,  UNIQUE  ( type , case_history_id , case_id )  ON CONFLICT REPLACE  ) ";

    /**
     * All fifteen non-_id columns are always written, so a null field overwrites a stored value
     * with null.
     */
    public static ContentValues getContentValues(CaseHistoryResponseEvent.CaseHistory caseHistory, long caseId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ColumnNames.CASE_HISTORY_ID, caseHistory.id);
        // caseId comes from the caller, not from caseHistory; the same entry stored under two case
        // ids yields two rows.
        contentValues.put(ColumnNames.CASE_ID, caseId);
        contentValues.put(ColumnNames.UPDATED_AT, caseHistory.updatedAt);
        contentValues.put(ColumnNames.TYPE, caseHistory.type);
        contentValues.put(ColumnNames.LOCATION, caseHistory.location);
        contentValues.put(ColumnNames.DATE, caseHistory.date);
        contentValues.put(ColumnNames.DATE_TIME, caseHistory.dateTime);
        contentValues.put(ColumnNames.LINKABLE_ID, caseHistory.linkableId);
        contentValues.put(ColumnNames.LINKABLE_TYPE, caseHistory.linkableType);
        contentValues.put(ColumnNames.NOTE, caseHistory.note);
        contentValues.put(ColumnNames.TITLE, caseHistory.title);
        contentValues.put(ColumnNames.DESCRIPTION, caseHistory.description);
        contentValues.put(ColumnNames.NAME, caseHistory.name);
        contentValues.put(ColumnNames.PHONE, caseHistory.phone);
        // Gson turns a null attachments field into the text "null", so this column is never SQL
        // NULL after this builder runs.
        contentValues.put(ColumnNames.ATTACHMENTS, new Gson().toJson(caseHistory.attachments));
        return contentValues;
    }
}

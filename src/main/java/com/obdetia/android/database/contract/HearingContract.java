/*
 * Defines the hearing table and maps one network Hearing onto it column for column. All nine data
 * columns are written from the Hearing object, including its own caseId. Nothing is converted on
 * the way: court_master_id, list_number and seq_number are declared TEXT and receive whatever the
 * Hearing fields hold.
 */
package com.obdetia.android.database.contract;

import android.content.ContentValues;
import android.net.Uri;

import com.obdetia.android.network.event.cases.Hearing;
import com.obdetia.android.util.DBUtils;

public class HearingContract {
    public static final String PATH = "hearing";
    public static final String TABLE_NAME = "hearing";
    public static final String CONTENT_TYPE = DBUtils.getTableContentType(TABLE_NAME);
    public static final Uri CONTENT_URI = DBUtils.BASE_CONTENT_URI
            .buildUpon().appendPath("hearing").build();

    public static final class ColumnNames {
        public static final String ID = "_id";
        public static final String HEARING_ID = "hearing_id";
        public static final String CASE_ID = "case_id";
        public static final String UPDATED_AT = "updated_at";
        public static final String DATE = "date";
        public static final String LOCATION = "location";
        public static final String COURT_COMPLEX = "court_complex";
        public static final String COURT_MASTER_ID = "court_master_id";
        public static final String LIST_NUMBER = "list_number";
        public static final String SEQ_NUMBER = "seq_number";


        /**
         * Same order as the table columns; the trailing comma is allowed in a Java array
         * initialiser and adds no element.
         */
        public static final String[] FULL_COLUMN_NAMES = new String[]{
                ID, HEARING_ID, CASE_ID, UPDATED_AT, DATE, LOCATION,
                COURT_COMPLEX, COURT_MASTER_ID, LIST_NUMBER, SEQ_NUMBER,
        };

        private ColumnNames() {
        }
    }

    /**
     * Column list only. hearing_id is UNIQUE but nullable. SQLite treats NULLs as distinct, so any
     * number of rows with a null hearing_id can coexist, while a repeated non-null id is rejected
     * unless the insert chooses a conflict algorithm. case_id has no constraint linking it to the
     * cases table.
     */
    public static final String TABLE_CREATE_QUERY = " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  , hearing_id INTEGER  UNIQUE  , case_id INTEGER  , updated_at TEXT  , date TEXT  , location TEXT  , court_complex TEXT  , court_master_id TEXT  , list_number TEXT  , seq_number TEXT  ) ";

    /**
     * Writes every column except _id. A null field overwrites a stored value with null when the
     * result is used for an update.
     */
    public static ContentValues getContentValues(Hearing hearing) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ColumnNames.HEARING_ID, hearing.id);
        contentValues.put(ColumnNames.CASE_ID, hearing.caseId);
        contentValues.put(ColumnNames.UPDATED_AT, hearing.updatedAt);
        contentValues.put(ColumnNames.DATE, hearing.date);
        contentValues.put(ColumnNames.LOCATION, hearing.location);
        contentValues.put(ColumnNames.COURT_COMPLEX, hearing.courtComplex);
        contentValues.put(ColumnNames.COURT_MASTER_ID, hearing.courtMasterId);
        contentValues.put(ColumnNames.LIST_NUMBER, hearing.listNumber);
        contentValues.put(ColumnNames.SEQ_NUMBER, hearing.seqNumber);
        return contentValues;
    }
}

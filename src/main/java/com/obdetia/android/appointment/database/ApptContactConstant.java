/*
 * Holds the table name, the column names and the column definition text for a table that links an
 * appointment to a contact by both local and non-local ids. CREATE_TABLE_QUERY is only the
 * parenthesised column list, so a caller must put CREATE TABLE and the table name in front of it.
 */
package com.obdetia.android.appointment.database;

public class ApptContactConstant {

    public static final String TABLE_NAME = "appt_contact";

    public static class ColumnName {

        public static final String CONTACT_LOCAL_ID = "contact_local_id";
        public static final String CONTACT_ID       = "contact_id";
        public static final String APPT_LOCAL_ID    = "appt_local_id";
        public static final String APPT_ID          = "appt_id";
        public static final String ADDED_OR_REMOVED = "isAddedOrRemoved";
        public static final String IS_ALREADY_ADDED = "isAlreadyAdded";
        public static final String SEEN_TIME         = "seen_time";
    }

    /**
     * _id autoincrements. isAddedOrRemoved is TEXT, while isAlreadyAdded is an INTEGER holding 1
     * or 0, which matches how the DAO binds a string and a flag.
     */
    public static final String CREATE_TABLE_QUERY = " ( " +
            "_id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , " +
            ColumnName.CONTACT_LOCAL_ID + " INTEGER  , " +
            ColumnName.CONTACT_ID + " INTEGER  , " +
            ColumnName.APPT_LOCAL_ID + " INTEGER  , " +
            ColumnName.APPT_ID + " INTEGER  , " +
            ColumnName.ADDED_OR_REMOVED + " TEXT  , " +
            ColumnName.IS_ALREADY_ADDED + " INTEGER  , " +
            ColumnName.SEEN_TIME + " TEXT " +
            " ) ";

}

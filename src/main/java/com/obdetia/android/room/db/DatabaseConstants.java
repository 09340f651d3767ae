/*
 * Groups the string constants for three tables into nested classes, one per table. Each class
 * holds the table name and a ColumnName holder. Hearing also carries the column-definition part of
 * its CREATE statement, which ObdetiaRoomDatabase appends after CREATE TABLE IF NOT EXISTS and the
 * table name.
 */
package com.obdetia.android.room.db;

/**
 * Holds the table and column names shared between the raw SQL in ObdetiaRoomDatabase and other
 * code, so both refer to the same identifiers.
 */
public class DatabaseConstants {

    /**
     * The column strings here must match the column names written out in
     * CREATE_TABLE_NOTIFICATION, because that SQL spells them out literally rather than reading
     * these constants.
     */
    public static class Notification {

        public static final String TABLE_NAME = "notification_entity";

        public static class ColumnName {

            public static final String NOTIFICATION_ID = "notification_id";
            public static final String TYPE = "type";
            public static final String TITLE = "title";
            public static final String BODY = "body";
        }
    }

    public static class Hearing {

        public static final String TABLE_NAME = "hearings";
        /**
         * Starts with a space and an opening parenthesis so it can be concatenated directly after
         * the table name. _id is the only key. hearing_id and case_id are plain nullable integers,
         * and sync_pending is an integer column.
         */
        public static final String CREATE_TABLE_QUERY = " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  " +
                ", hearing_id INTEGER  , case_id INTEGER  , date TEXT  , updated_at TEXT  , location TEXT  " +
                ", court_complex TEXT  , court_master_id TEXT  , list_number TEXT  , seq_number TEXT  " +
                ", status TEXT  , stage TEXT  , judge_name TEXT  , sync_pending INTEGER  " +
                ") ";

        public static class ColumnName {

            public static final String HEARING_ID = "hearing_id";
            public static final String CASE_ID = "case_id";
            public static final String DATE = "date";
            public static final String CREATED_AT = "created_at";
            public static final String UPDATED_AT = "updated_at";
            public static final String LOCATION = "location";
            public static final String COURT_COMPLEX = "court_complex";
            public static final String COURT_MASTER_ID = "court_master_id";
            public static final String LIST_NUMBER = "list_number";
            public static final String SEQ_NUMBER = "seq_number";
            public static final String STATUS = "status";
            public static final String STAGE = "stage";
            public static final String JUDGE_NAME = "judge_name";
            public static final String SYNC_PENDING = "sync_pending";
        }
    }

    public static class Task {

        public static final String TABLE_NAME = "tasks";

        /**
         * Only the sync_pending column name is declared for the tasks table.
         */
        public static class ColumnName {
            public static final String SYNC_PENDING = "sync_pending";
        }
    }
}

/*
 * Names the new_task table and its columns for SQLite code, along with the column definitions used
 * to create it.
 */
package com.obdetia.android.task.database;

public class NewTaskConstant {

    /**
     * Each constant is spelled exactly as its column in CREATE_TABLE_QUERY; the _id key has no
     * constant here.
     */
    public static class ColumnName {
        public static final String TASK_ID = "task_id";
        public static final String NAME = "name";
        public static final String DESCRIPTION = "description";
        public static final String START_DATETIME = "start_date_time";
        public static final String DUE_DATETIME = "due_date_time";
        public static final String PRIORITY = "priority";
        public static final String STATUS = "status";
        public static final String ASSIGNESS = "assigness";
        /**
         * Stored as INTEGER in the table, as is sync_pending.
         */
        public static final String IS_ASSIGNED = "is_assigned";
        public static final String ATTACHMENTS = "attachments";
        public static final String CASE_ID = "case_id";
        public static final String CASE_NUMBER = "case_number";
        public static final String REF_NUMBER = "ref_number";
        public static final String CASE_TYPE = "case_type";
        public static final String GOOGLE_CAL_EVENT_ID = "google_cal_event_id";
        public static final String SYNC_PENDING = "sync_pending";
    }

    public static final String TABLE_NAME = "new_task";

    /**
     * Holds only the parenthesized column definitions, without CREATE TABLE or a table name, so it
     * has to follow those. _id is the autoincrementing key, and task_id is a separate plain
     * INTEGER column.
     */
    public static final String CREATE_TABLE_QUERY = " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , task_id INTEGER  , name TEXT  , description TEXT  , start_date_time TEXT  , due_date_time TEXT  , priority TEXT  , status TEXT  , assigness TEXT  , is_assigned INTEGER  , attachments TEXT  , case_id TEXT  , case_number TEXT  , ref_number TEXT  , case_type TEXT  , google_cal_event_id TEXT  , sync_pending INTEGER  ) ";
}

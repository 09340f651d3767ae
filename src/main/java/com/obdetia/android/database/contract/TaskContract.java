/*
 * Maps the "tasks" table for a content provider and turns a task from the server's task-list
 * response into a row. Fresh installs get every column from TABLE_CREATE_QUERY. The ALTER arrays
 * add later columns to tables created by older schema versions. Attachments and assignees are
 * stored as JSON text made by Gson.
 */
package com.obdetia.android.database.contract;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.BaseColumns;

import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.util.DBUtils;
import com.google.gson.Gson;

public class TaskContract {

    public static final String TABLE_NAME = "tasks";

    public static final String PATH = TABLE_NAME;

    public static final Uri CONTENT_URI = DBUtils.BASE_CONTENT_URI.buildUpon().appendPath(PATH).build();
    public static final String CONTENT_TYPE = DBUtils.getTableContentType(PATH);

    /**
     * Each fragment adds one TEXT column and is used only in the ALTER statements below. The names
     * must match the ColumnNames constants.
     */
    private static final String ADD_EVENT_ID = " ADD google_cal_event_id TEXT ";
    private static final String ADD_CASE_ID = " ADD case_id TEXT ";
    private static final String ADD_CASE_TYPE = " ADD case_type TEXT ";
    private static final String ADD_CASE_NUMBER = " ADD case_number TEXT ";
    private static final String ADD_REF_NO = " ADD ref_no TEXT ";

    /**
     * Upgrade statements for schema version 4. They add the calendar event id column to a table
     * that was created without it.
     */
    public static final String[] ALTER_TABLE_VERSION_4 = {
            "ALTER TABLE " + TABLE_NAME + ADD_EVENT_ID
    };

    /**
     * Upgrade statements for schema version 6. SQLite's ALTER TABLE adds one column per statement,
     * so each of the four columns needs its own entry, run in array order.
     */
    public static final String[] ALTER_TABLE_VERSION_6 = {
            "ALTER TABLE " + TABLE_NAME + ADD_CASE_ID,
            "ALTER TABLE " + TABLE_NAME + ADD_CASE_TYPE,
            "ALTER TABLE " + TABLE_NAME + ADD_CASE_NUMBER,
            "ALTER TABLE " + TABLE_NAME + ADD_REF_NO

    };

    /**
     * Already lists every column that the version 4 and 6 ALTER statements add. Running those
     * statements on a table made by this query would fail with a duplicate-column error. task_id
     * is UNIQUE NOT NULL, so each server task maps to at most one row.
     */
    public static final String TABLE_CREATE_QUERY = " ( " + ColumnNames.ID + " INTEGER " + " PRIMARY KEY" + " AUTOINCREMENT " + " , " +
            ColumnNames.TASK_ID + " INTEGER " + " UNIQUE  NOT  NULL " + " , " + ColumnNames.NAME + " TEXT " + " , " + ColumnNames.DESCRIPTION +
            " TEXT " + " , " + ColumnNames.CONTACT_ID + " TEXT " + " , " + ColumnNames.START_DATETIME + " TEXT " + " , " +
            ColumnNames.DUE_DATETIME + " TEXT " + " , " + ColumnNames.PRIORITY + " TEXT " + " , " + ColumnNames.STATUS + " TEXT " + " , " +
            ColumnNames.ATTACHMENTS + " TEXT " + " , " + ColumnNames.CONTACTS + " TEXT " + " , " + ColumnNames.GOOGLE_CAL_EVENT_ID + " TEXT " +
            " , " + ColumnNames.CASE_ID + " TEXT " + " , " + ColumnNames.CASE_TYPE + " TEXT " + " , " + ColumnNames.REF_NO + " TEXT " + " , " +
            ColumnNames.CASE_NUMBER + " TEXT " +

            " ) ";

    public static final class ColumnNames {
        public static final String ID = BaseColumns._ID;
        public static final String TASK_ID = "task_id";
        public static final String NAME = "name";
        public static final String DESCRIPTION = "description";
        public static final String CONTACT_ID = "contact_id";
        public static final String START_DATETIME = "start_datetime";
        public static final String DUE_DATETIME = "due_datetime";
        public static final String PRIORITY = "priority";
        public static final String STATUS = "status";
        public static final String ATTACHMENTS = "attachments";

        public static final String CONTACTS = "contacts";
        public static final String GOOGLE_CAL_EVENT_ID = "google_cal_event_id";
        public static final String CASE_ID = "case_id";
        public static final String CASE_TYPE = "case_type";
        public static final String CASE_NUMBER = "case_number";
        public static final String REF_NO = "ref_no";


        /**
         * The projection order is not the create order: case_number comes before ref_no here, but
         * after it in the create query. Cursor indexes follow this array.
         */
        public static final String[] COLUMN_NAMES_FULL = {
                ID, TASK_ID, NAME, DESCRIPTION, CONTACT_ID, START_DATETIME, DUE_DATETIME, PRIORITY, STATUS, ATTACHMENTS, CONTACTS,
                GOOGLE_CAL_EVENT_ID, CASE_ID, CASE_TYPE, CASE_NUMBER, REF_NO
        };

        private ColumnNames() {
        }
    }

    /**
     * Builds the row for one task. _id is left for SQLite to assign, and task_id carries the
     * server id used by the unique constraint.
     */
    public static ContentValues getContentValues(TaskListResponseEvent.Task task) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ColumnNames.TASK_ID, task.getId());
        contentValues.put(ColumnNames.NAME, task.getName());
        contentValues.put(ColumnNames.DESCRIPTION, task.getDescription());
        contentValues.put(ColumnNames.CONTACT_ID, task.getContactId());
        contentValues.put(ColumnNames.START_DATETIME, task.getStartDateTime());
        contentValues.put(ColumnNames.DUE_DATETIME, task.getDueDateTime());
        contentValues.put(ColumnNames.PRIORITY, task.getPriority());
        contentValues.put(ColumnNames.STATUS, task.getStatus());
        contentValues.put(ColumnNames.GOOGLE_CAL_EVENT_ID, task.getmGoogleCalEventId());

        Gson gson = new Gson();
        // Gson writes a null attachment list as the text "null".
        contentValues.put(ColumnNames.ATTACHMENTS, gson.toJson(task.getAttachments()));
        contentValues.put(ColumnNames.DESCRIPTION, task.getDescription());
        // Contacts are put only when an assignee is present. An update therefore keeps the stored
        // contacts, and an insert leaves the column SQL NULL.
        if (task.getmAssignee() != null) {
            contentValues.put(ColumnNames.CONTACTS, gson.toJson(task.getmAssignee()));
        }
        contentValues.put(ColumnNames.CASE_ID, task.getmCaseId());
        contentValues.put(ColumnNames.CASE_TYPE, task.getmCaseType());
        contentValues.put(ColumnNames.CASE_NUMBER, task.getmCaseNumber());
        contentValues.put(ColumnNames.REF_NO, task.getmRefNo());

        return contentValues;
    }


}

/*
 * Holds the table name, the column names and the creation column list for notes.
 */
package com.obdetia.android.cases.database.Constants;

public class NotesConstant {
    /**
     * This is the column list only. There is no case_id column; instead a row holds linkable_id
     * with linkable_type, plus the note text and sync_pending.
     */
    public static final String CREATE_TABLE_QUERY = " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , note_id INTEGER  , linkable_id INTEGER  , linkable_type TEXT  , updated_at TEXT  , note TEXT  , sync_pending INTEGER  ) ";
    public static final String TABLE_NAME = "notes";

    public static class ColumnNames {
        public static final String LINKABLE_ID = "linkable_id";
        public static final String  LINKABLE_TYPE = "linkable_type";
        public static final String NOTE = "note";
        public static final String NOTE_ID = "note_id";
        public static final String SYNC_PENDING = "sync_pending";
        public static final String UPDATED_AT = "updated_at";
    }
}

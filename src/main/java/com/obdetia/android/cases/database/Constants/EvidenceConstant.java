/*
 * Holds the table name, the column names and the creation column list for the evidence table,
 * which has no sync_pending column.
 */
package com.obdetia.android.cases.database.Constants;

public class EvidenceConstant {
    /**
     * This is the parenthesised column list only. Here date is stored as INTEGER, while updated_at
     * is TEXT.
     */
    public static final String CREATE_TABLE_QUERY = " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , evidence_id INTEGER  , title TEXT  , description TEXT  , date INTEGER  , updated_at TEXT  , case_id INTEGER  , attachments TEXT  ) ";
    public static final String TABLE_NAME = "evidence";

    public static class ColumnNames {
        public static final String ATTACHMENTS = "attachments";
        public static final String CASE_ID = "case_id";
        public static final String DATE = "date";
        public static final String DESCRIPTION = "description";
        public static final String EVIDENCE_ID = "evidence_id";
        public static final String TITLE = "title";
        public static final String UPDATED_AT = "updated_at";
    }
}

/*
 * Holds the table name, the column names and the creation column list for witness.
 */
package com.obdetia.android.cases.database.Constants;

public class WitnessConstant {
    /**
     * This is the column list only. Here updated_at and date are both INTEGER, and phone is TEXT.
     */
    public static final String CREATE_TABLE_QUERY = " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , widness_id INTEGER  , updated_at INTEGER  , date INTEGER  , case_id INTEGER  , phone TEXT  , title TEXT  , description TEXT  , sync_pending INTEGER  ) ";
    public static final String TABLE_NAME = "witness";

    public static class ColumnNames {
        public static final String CASE_ID = "case_id";
        public static final String DATE = "date";
        public static final String DESCRIPTION = "description";
        public static final String PHONE = "phone";
        public static final String SYNC_PENDING = "sync_pending";
        public static final String TITLE = "title";
        public static final String UPDATED_AT = "updated_at";
        /**
         * It is spelled widness_id in both the constant and the column list, and the two must stay
         * identical.
         */
        public static final String WIDNESS_ID = "widness_id";
    }
}

/*
 * Holds the table name, the column names and the creation column list for support_acts.
 */
package com.obdetia.android.cases.database.Constants;

public class SupportActConstant {
    /**
     * This is the column list only. Here date is TEXT, unlike the INTEGER date of ccourt_order and
     * evidence.
     */
    public static final String CREATE_TABLE_QUERY = " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , support_act_id INTEGER  , title TEXT  , description TEXT  , date TEXT  , case_id INTEGER  , updated_id TEXT  , sync_pending INTEGER  ) ";
    public static final String TABLE_NAME = "support_acts";

    public static class ColumnNames {
        public static final String CASE_ID = "case_id";
        public static final String DATE = "date";
        public static final String DESCRIPTION = "description";
        public static final String SUPPORT_ACT_ID = "support_act_id";
        public static final String SYNC_PENDING = "sync_pending";
        public static final String TITLE = "title";
        /**
         * The value is updated_id, as in CREATE_TABLE_QUERY, although the constant is named
         * UPDATED_AT.
         */
        public static final String UPDATED_AT = "updated_id";
    }
}

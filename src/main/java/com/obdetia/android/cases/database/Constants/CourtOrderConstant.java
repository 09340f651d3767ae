/*
 * Holds the table name, the column names and the column list for ccourt_order.
 */
package com.obdetia.android.cases.database.Constants;

public class CourtOrderConstant {
    /**
     * This is the column list only, and it needs CREATE TABLE and TABLE_NAME in front of it.
     * AUTOINCREMENT stops _id values from being reused.
     */
    public static final String CREATE_TABLE_QUERY = " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , court_order_id INTEGER  , title TEXT  , description TEXT  , date INTEGER  , case_id INTEGER  , updated_id TEXT  , attachment TEXT  , sync_pending INTEGER  ) ";
    public static final String TABLE_NAME = "ccourt_order";

    public static class ColumnNames {
        public static final String ATTACHMENT = "attachment";
        public static final String CASE_ID = "case_id";
        public static final String COURT_ORDER_ID = "court_order_id";
        public static final String DATE = "date";
        public static final String DESCRIPTION = "description";
        public static final String SYNC_PENDING = "sync_pending";
        public static final String TITLE = "title";
        /**
         * UPDATED_AT maps to updated_id, which matches the column in CREATE_TABLE_QUERY, so
         * renaming one requires renaming the other.
         */
        public static final String UPDATED_AT = "updated_id";
    }
}

/*
 * Holds the table name, the column names and the creation column list for facts.
 */
package com.obdetia.android.cases.database.Constants;

public class FactConstant {
    /**
     * This is the column list only, to follow CREATE TABLE and TABLE_NAME. Here date_time and
     * updated_at are both TEXT, and every ColumnNames value matches a column in it.
     */
    public static final String CREATE_TABLE_QUERY = " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , fact_id INTEGER  , description TEXT  , date_time TEXT  , case_id INTEGER  , updated_at TEXT  , sync_pending INTEGER  ) ";
    public static final String TABLE_NAME = "facts";

    public static class ColumnNames {
        public static final String CASE_ID = "case_id";
        public static final String DATE_TIME = "date_time";
        public static final String DESCRIPTION = "description";
        public static final String FACT_ID = "fact_id";
        public static final String SYNC_PENDING = "sync_pending";
        public static final String UPDATED_AT = "updated_at";
    }
}

/*
 * Holds the table and column names for advocates. CREATE_TABLE_QUERY is only the column list, so
 * CREATE TABLE and TABLE_NAME must come before it.
 */
package com.obdetia.android.cases.database.Constants;

public class AdvocateConstant {
    public static final String CREATE_TABLE_QUERY = " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , advocate_id INTEGER  , name TEXT  ) ";
    public static final String TABLE_NAME = "advocates";

    public static class ColumnName {
        public static final String ADVOCATE_ID = "advocate_id";
        public static final String NAME = "name";
    }

}

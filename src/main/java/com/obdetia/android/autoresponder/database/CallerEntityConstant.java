/*
 * Names the caller table and its columns, and holds the column-definition part of its SQL create
 * statement.
 */
package com.obdetia.android.autoresponder.database;

public class CallerEntityConstant {
    public static final String TABLE_NAME = "caller_entity";

    public static class ColumnName {
        public static final String NAME = "name";
        public static final String NUMBER = "number";
        public static final String TIME = "time";
        public static final String TIMESTAMP = "time_stamp";
        public static final String TYPE = "type";
    }

    /**
     * Holds only the parenthesised column list: an autoincrement _id key, name, number and time as
     * TEXT, and time_stamp and type as INTEGER. It needs CREATE TABLE and the table name in front
     * of it.
     */
    public static final String TABLE_CREATE_QUERY = new StringBuilder()
            .append(" ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , ")
            .append(ColumnName.NAME).append(" TEXT ").append(" , ")
            .append(ColumnName.NUMBER).append(" TEXT ").append(" , ")
            .append(ColumnName.TIME).append(" TEXT ").append(" , ")
            .append(ColumnName.TIMESTAMP).append(" INTEGER ").append(" , ")
            .append(ColumnName.TYPE).append(" INTEGER ").append(" ) ").toString();
}

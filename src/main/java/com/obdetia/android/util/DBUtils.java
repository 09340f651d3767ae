/*
 * Holds SQL fragments padded with spaces, so joining them never glues a keyword to an identifier.
 * Helpers format aggregate, IN/LIKE and strftime fragments, build content URIs and cursor MIME
 * types, and attach GROUP BY and HAVING to a URI as query parameters. A statement is built by
 * concatenation, for example CREATE_TABLE + "t" + BRACE_OPEN + "id" + INTEGER + PRIMARY_KEY +
 * BRACE_CLOSE. All members are static.
 */
package com.obdetia.android.util;

import android.net.Uri;

public final class DBUtils {
    /**
     * Leading and trailing spaces let fragments be joined in any order; for example, "name" +
     * NOT_NULL gives "name NOT NULL ".
     */
    public static final String UNIQUE = " UNIQUE ";
    public static final String UNIQUE_KEY = " UNIQUE KEY ";
    public static final String EQUALS = " = ";
    public static final String KEY = " KEY ";
    public static final String NULL = " NULL ";
    public static final String NOT_NULL = " NOT NULL ";
    public static final String TEXT = " TEXT ";
    public static final String PRIMARY = " PRIMARY ";
    public static final String DROP_TABLE = " DROP TABLE ";
    /**
     * ALTER_TABLE and CREATE_TABLE have no leading space because they start a statement.
     */
    public static final String ALTER_TABLE = "ALTER TABLE ";
    public static final String RENAME_TO = " RENAME TO ";
    public static final String ADD = " ADD ";
    public static final String UPDATE = " UPDATE ";
    public static final String SET = " SET ";
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS ";
    public static final String INSERT_INTO = " INSERT INTO ";
    public static final String BOOLEAN = " BOOLEAN ";
    public static final String ON = " ON ";
    public static final String DEFAULT = " DEFAULT ";
    public static final String LIKE_QUESTION = " LIKE ? ";
    public static final String LIKE_QUESTION_OR = " LIKE ? OR ";
    public static final String AS = " AS ";
    public static final String BRACE_OPEN = " ( ";
    public static final String BRACE_CLOSE = " ) ";
    public static final String INTEGER = " INTEGER ";
    public static final String REAL = " REAL ";
    /**
     * Already includes AUTOINCREMENT, so appending AUTOINCREMENT after it would repeat the
     * keyword. SQLite accepts this clause only on an INTEGER column.
     */
    public static final String PRIMARY_KEY = " PRIMARY KEY AUTOINCREMENT ";
    public static final String AUTOINCREMENT = " AUTOINCREMENT ";
    public static final String COMMA = " , ";
    /**
     * SQLite strftime codes, not Java date patterns; they are meant for getDateProjection.
     */
    public static final String DATE_FORMAT = "%Y-%m-%d";
    public static final String DATE_TIME_FORMAT = "%Y-%m-%d %H:%M:%S";
    public static final String TIME_FORMAT_HMS = "%H:%M:%S";
    public static final String SEMICOLON = ";";
    public static final String EQUAL = " = ";
    public static final String IS = " IS ";
    public static final String BETWEEN = " BETWEEN ";
    public static final String AND = " AND ";
    public static final String GREATER_THAN = " > ";
    public static final String GREATER_THAN_EQUALS = " >= ";
    public static final String LESSER_THAN = " < ";
    public static final String LESSER_THAN_EQUALS = " <= ";
    public static final String IS_NULL = " IS NULL";
    public static final String SORT_ORDER_ASC = " ASC ";
    public static final String LIMIT = " LIMIT ";
    public static final String SORT_ORDER_DESC = " DESC ";
    public static final String DROP_TABLE_IF_EXISTS = " DROP TABLE IF EXISTS ";
    public static final String NOT = " NOT ";
    /**
     * No padding, because GROUP_BY and HAVING serve as URI query-parameter keys in getGroupByUri
     * and getHavingUri rather than as SQL text.
     */
    public static final String GROUP_BY = "GROUP BY";
    public static final String SELECT = " SELECT ";
    public static final String FROM = " FROM ";
    public static final String DOT = ".";
    public static final String GROUP_CONCAT_FORMAT =
            " GROUP_CONCAT(%s) ";
    public static final String SUM_FORMAT = " SUM(%s) ";
    /**
     * Private, so a count projection is only available through getCountProjection.
     */
    private static final String COUNT_FORMAT = " COUNT(%s) ";
    /**
     * The column name goes in unquoted, while DATE_FORMAT_FOR_STRING quotes its second argument as
     * a literal. The %Y codes travel as arguments and are not read by String.format. So
     * getDateProjection(DATE_FORMAT, "due") gives "strftime('%Y-%m-%d',due)".
     */
    public static final String STRF_FORMAT =
            "strftime('%s',%s)";
    public static final String DATE_FORMAT_FOR_STRING =
            "strftime('%s','%s')";
    /**
     * The argument is inserted verbatim with no quoting. A caller passes "1,2,3" or "?,?" and gets
     * " IN (1,2,3)".
     */
    public static final String IN_FORMAT = " IN (%s)";
    public static final String NOT_IN_FORMAT = " NOT IN (%s)";
    public static final String EMPTY_STRING = " '' ";
    public static final String NOT_EQUALS = " != ";
    public static final String QUESTION_MARK = " ? ";
    public static final String ON_CONFLICT_REPLACE = " ON CONFLICT REPLACE ";
    public static final String QUERY_PARAM_LIMIT = "limit";
    public static final String HAVING = "HAVING";
    /**
     * Wildcards must already be in the argument: getLikeSelection("%ab%") gives " LIKE '%ab%' ".
     */
    public static final String LIKE_FORMAT = " LIKE '%s' ";
    public static final String COLLATE_NOCASE = " COLLATE NOCASE ";

    public static final Uri BASE_CONTENT_URI =
            Uri.parse("content://com.obdetia.android.database.data");

    public static Uri getTableContentUri(String contentAuthority, String URI) {
        return Uri.parse("content://" + contentAuthority + "/" + URI);
    }


    /**
     * These are chars, while getBooleanStringValue and getBooleanValue use the strings "1" and
     * "0".
     */
    public static final char FALSE = '0';
    public static final char TRUE = '1';

    public static final String TYPE_TEXT = " TEXT ";
    public static final String TYPE_INTEGER = " INTEGER ";

    public static final int VALUE_ZERO = 0;
    public static final String OR = " OR ";
    public static final String SELECT_LIMIT = "LIMIT ";

    /**
     * Android cursor MIME convention: "item" denotes a single row, and getTableContentType's "dir"
     * denotes a set of rows.
     */
    public static String getTableContentItemType(String name) {
        return "vnd.android.cursor.item/" + name;
    }

    public static String getTableContentType(String name) {
        return "vnd.android.cursor.dir/" + name;
    }

    public static String getJoinColumnName(String tableName, String column) {
        return new StringBuilder(tableName)
                .append(DBUtils.DOT)
                .append(column)
                .toString();
    }

    /**
     * For ("t", "c", "x") it gives "t.c AS x", with the spaces coming from AS.
     */
    public static String getJoinColumnAliasName(String tableName, String aliasName,
                                                String columnName) {
        return new StringBuilder(tableName)
                .append(DBUtils.DOT)
                .append(aliasName)
                .append(DBUtils.AS)
                .append(columnName)
                .toString();
    }

    /**
     * The column travels as a query parameter under the key "GROUP BY", so the URI's handler must
     * read it with the same key. Calling this twice adds two parameters with that key.
     */
    public static Uri getGroupByUri(Uri uriRequested, String column) {

        return uriRequested.buildUpon()
                .appendQueryParameter(DBUtils.GROUP_BY, column).build();
    }

    public static Uri getHavingUri(Uri uriRequested, String column) {

        return uriRequested.buildUpon()
                .appendQueryParameter(DBUtils.HAVING, column).build();
    }

    public static String getGroupConcatProjection(String column) {
        return String.format(DBUtils.GROUP_CONCAT_FORMAT, column);
    }

    public static String getSumProjection(String column) {
        return String.format(DBUtils.SUM_FORMAT, column);
    }

    public static String getCountProjection(String column) {
        return String.format(DBUtils.COUNT_FORMAT, column);
    }

    public static String getDateProjection(String format, String columnName) {
        return String.format(DBUtils.STRF_FORMAT, format, columnName);
    }

    public static String getDateProjectionForString(String format, String date) {
        return String.format(DBUtils.DATE_FORMAT_FOR_STRING, format, date);
    }

    public static String getInSelection(String param) {
        return String.format(DBUtils.IN_FORMAT, param);
    }

    public static String getNotInSelection(String param) {
        return String.format(DBUtils.NOT_IN_FORMAT, param);
    }

    /**
     * Only the exact string "1" is true; "true", "0" and " 1" all give false, and a null argument
     * throws NullPointerException.
     */
    public static boolean getBooleanValue(String valueRequested) {
        return valueRequested.equals("1");
    }

    public static String getLikeSelection(String selection) {
        return String.format(LIKE_FORMAT, selection);
    }

    /**
     * Inverse of getBooleanValue: true maps to "1" and false to "0".
     */
    public static String getBooleanStringValue(boolean value) {
        return value ? "1" : "0";
    }
}

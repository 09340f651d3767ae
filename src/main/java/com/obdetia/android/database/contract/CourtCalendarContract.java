/*
 * Defines the court_calendar holiday table and turns one holiday plus the state it belongs to into
 * a row. The date is converted by TimeUtils before storage. The unique key on date and state means
 * re-syncing a state's holidays overwrites existing dates instead of adding copies.
 */
package com.obdetia.android.database.contract;

import android.content.ContentValues;
import android.net.Uri;

import com.obdetia.android.network.event.CourtCalendarHolidayResponseEvent;
import com.obdetia.android.util.DBUtils;
import com.obdetia.android.util.TimeUtils;

public class CourtCalendarContract {
    private static final String PATH = "court_calendar";
    public static final String TABLE_NAME = "court_calendar";
    public static final String CONTENT_TYPE = DBUtils.getTableContentType(TABLE_NAME);
    /**
     * PATH is private here, unlike the other contracts, so only this class can use the segment
     * name directly.
     */
    public static final Uri CONTENT_URI = DBUtils.BASE_CONTENT_URI
            .buildUpon().appendPath(PATH).build();


    public static final class ColumnNames {
        public static final String ID = "_id";
        public static final String STATE_DATE = "state_date";
        public static final String NAME = "name";
        public static final String DATE = "date";
        public static final String STATE = "state";

        public static final String[] FULL_COLUMN_NAMES = new String[]{
                ID, NAME, DATE, STATE
        };

        private ColumnNames() {
        }
    }

    /**
     * Column list only. UNIQUE (date, state) ON CONFLICT REPLACE keeps at most one holiday per
     * state per date, and a later insert replaces the earlier name. name, date and state are NOT
     * NULL, so a null in any of them makes the insert fail.
     */
    public static final String TABLE_CREATE_QUERY = " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  , name TEXT  NOT  NULL  , date TEXT  NOT  NULL  , state TEXT  NOT  NULL  ,  UNIQUE  ( date , state )  ON CONFLICT REPLACE  ) ";

    public static ContentValues getContentValues(CourtCalendarHolidayResponseEvent.Holiday holiday, String state) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ColumnNames.NAME, holiday.name);
        // The stored date is whatever TimeUtils.parseUtcToDateYYYYMMDD returns for holiday.date;
        // if that is null, the NOT NULL constraint rejects the row.
        contentValues.put(ColumnNames.DATE, TimeUtils.parseUtcToDateYYYYMMDD(holiday.date));
        contentValues.put(ColumnNames.STATE, state);
        return contentValues;
    }
}

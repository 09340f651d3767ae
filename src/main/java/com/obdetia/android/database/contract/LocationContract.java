/*
 * Defines the location table for saved places and turns one bookmark from the network into a row.
 * getContentValues copies coordinates and address as they are. It fills the single label column
 * from the location's name, falling back to its label. The table has no unique key, so inserting
 * the same bookmark twice produces two rows.
 */
package com.obdetia.android.database.contract;

import android.content.ContentValues;
import android.net.Uri;

import com.obdetia.android.network.event.LocationBookmarkListEvent;
import com.obdetia.android.util.DBUtils;
import com.obdetia.android.util.Utils;

public class LocationContract {
    public static final String PATH = "location";
    public static final String TABLE_NAME = "location";
    public static final String CONTENT_TYPE = DBUtils.getTableContentType(TABLE_NAME);
    public static final Uri CONTENT_URI = DBUtils.BASE_CONTENT_URI
            .buildUpon().appendPath("location").build();

    public static final class ColumnNames {
        public static final String ID = "_id";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String ADDRESS = "address";
        public static final String LABLE_AS = "lable_as";

        public static final String[] COLUMN_NAMES_FULL = new String[]{
                ID, LATITUDE, LONGITUDE, ADDRESS, LABLE_AS
        };

        private ColumnNames() {
        }
    }

    /**
     * Column list only. latitude and longitude are TEXT, so range checks or numeric comparisons on
     * them in SQL work on strings, not numbers.
     */
    public static final String TABLE_CREATE_QUERY = " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  , latitude TEXT  , longitude TEXT  , address TEXT  , lable_as TEXT  ) ";

    public static ContentValues getContentValues(LocationBookmarkListEvent.Location location) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ColumnNames.LATITUDE, location.mLatitude);
        contentValues.put(ColumnNames.LONGITUDE, location.mLongitude);
        contentValues.put(ColumnNames.ADDRESS, location.mAddress);
        // mName wins whenever Utils.isEmptyString reports it non-empty. For example, mName
        // "Office" with mLabel "work" stores "Office", and an empty mName with mLabel "work"
        // stores "work".
        if(!Utils.isEmptyString(location.mName)) {
            contentValues.put(ColumnNames.LABLE_AS, location.mName);
        } else {
            contentValues.put(ColumnNames.LABLE_AS, location.mLabel);
        }
        return contentValues;
    }

    /**
     * Three fixed lower-case strings; nothing in this class writes them into a row or checks
     * stored values against them.
     */
    public static class LocationConstants {
        public static final String HOME = "home";
        public static final String OTHERS = "others";
        public static final String WORK = "work";
    }
}

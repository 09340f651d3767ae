/*
 * Holds the contacts table name as a string constant.
 */
package com.obdetia.android.room;

public class RoomDbConstants {

    public class TableName {
        public static final String CONTACT_ENTITY = "contacts";
    }
}

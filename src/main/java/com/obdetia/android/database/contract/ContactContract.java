/*
 * Defines the contacts table and maps one network contact onto its columns through getters. The
 * mapping fills five of the table's six data columns; tag is never set here, so rows inserted
 * through it have a null tag.
 */
package com.obdetia.android.database.contract;

import android.content.ContentValues;
import android.net.Uri;

import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.util.DBUtils;

public class ContactContract {
    public static final String PATH = "contacts";
    public static final String TABLE_NAME = "contacts";
    public static final String CONTENT_TYPE = DBUtils.getTableContentType(TABLE_NAME);
    public static final Uri CONTENT_URI = DBUtils.BASE_CONTENT_URI
            .buildUpon().appendPath("contacts").build();

    public static final class ContactsColumns {
        public static final String ID = "_id";
        public static final String CONTACT_ID = "contact_id";
        public static final String NAME = "name";
        public static final String MOBILE = "mobile";
        public static final String EMAIL = "email";
        public static final String CATEGORY = "category";
        public static final String TAG = "tag";
        public static final String SYNC = "sync";

        /**
         * Projection of all seven table columns in table order; it includes TAG even though
         * getContactContentValues never writes it.
         */
        public static final String[] CONTACT_COLUMN_NAMES = new String[]{
                ID, CONTACT_ID, NAME, MOBILE, EMAIL, CATEGORY, TAG
        };

        private ContactsColumns() {
        }
    }

    /**
     * Column list only. Both contact_id and mobile are UNIQUE NOT NULL, so a contact with a null
     * mobile is rejected. A second contact reusing either an existing id or an existing mobile
     * number is also rejected unless the insert picks a conflict algorithm.
     */
    public static final String TABLE_CREATE_QUERY = " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  , contact_id INTEGER  UNIQUE  NOT  NULL  , name TEXT  , mobile TEXT  UNIQUE  NOT  NULL  , email TEXT  , category TEXT  , tag TEXT  ) ";

    /**
     * _id and tag are not put, so an insert leaves tag null and an update keeps whatever tag the
     * row already holds.
     */
    public static ContentValues getContactContentValues
            (ContactResponseEvent.Contact contact) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ContactsColumns.CONTACT_ID, contact.getId());
        contentValues.put(ContactsColumns.NAME, contact.getName());
        contentValues.put(ContactsColumns.MOBILE, contact.getMobile());
        contentValues.put(ContactsColumns.EMAIL, contact.getEmail());
        contentValues.put(ContactsColumns.CATEGORY, contact.getCategory());
        return contentValues;
    }
}

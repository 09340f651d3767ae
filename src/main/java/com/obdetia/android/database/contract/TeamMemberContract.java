/*
 * Maps the "team" table for a content provider and builds rows for team members from the profile
 * response. Registered members fill the member id, email and a JSON copy of their personal
 * details. Unregistered members fill only name and mobile, so those other columns stay NULL.
 */
package com.obdetia.android.database.contract;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.BaseColumns;

import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.util.DBUtils;
import com.google.gson.Gson;

public class TeamMemberContract {

    public static final String TABLE_NAME = "team";

    public static final String PATH = TABLE_NAME;

    public static final Uri CONTENT_URI = DBUtils.BASE_CONTENT_URI.buildUpon().appendPath(PATH).build();
    public static final String CONTENT_TYPE = DBUtils.getTableContentType(PATH);

    /**
     * No column here is UNIQUE, so inserting the same member twice creates two rows. pd_id is
     * nullable because unregistered members have none.
     */
    public static final String TABLE_CREATE_QUERY = " ( " + ColumnNames.ID + " INTEGER " + " PRIMARY KEY" + " AUTOINCREMENT " + " , " +
            ColumnNames.MEMBER_ID + " INTEGER " + " , " + ColumnNames.NAME + " TEXT " + " , " + ColumnNames.MOBILE + " TEXT " +  " , " +
            ColumnNames.EMAIL  + " TEXT " + " , " + ColumnNames.PERSONAL_DETAILS + " TEXT " + " ) ";

    /**
     * Unlike the other contracts, this full projection sits on the outer class rather than on
     * ColumnNames. Its order matches the create query.
     */
    public static final String[] COLUMN_NAMES_FULL = {
            ColumnNames.ID, ColumnNames.MEMBER_ID, ColumnNames.NAME, ColumnNames.MOBILE, ColumnNames.EMAIL, ColumnNames.PERSONAL_DETAILS
    };

    public static final class ColumnNames {
        public static final String ID = BaseColumns._ID;
        public static final String MEMBER_ID = "pd_id";
        public static final String NAME = "name";
        public static final String MOBILE = "mobile";
        public static final String EMAIL = "email";
        public static final String PERSONAL_DETAILS = "personal_details";
    }

    /**
     * Only name and mobile are put. On insert, pd_id, email and personal_details are left NULL.
     */
    public static ContentValues getUnRegisteredMemberContentValue(ProfileResponseEvent.UnRegisteredMember unRegisteredMember) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ColumnNames.NAME, unRegisteredMember.mName);
        contentValues.put(ColumnNames.MOBILE, unRegisteredMember.mMobile);

        return contentValues;
    }

    /**
     * mPersonalDetails must be non-null, because its name and email are read directly. Name and
     * email are copied into their own columns so they can be queried, and the whole details object
     * is also kept as JSON.
     */
    public static ContentValues getRegisteredMemberContentValue(ProfileResponseEvent.RegisteredMember registeredMember) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ColumnNames.MEMBER_ID, registeredMember.mPdId);
        contentValues.put(ColumnNames.NAME, registeredMember.mPersonalDetails.mName);
        contentValues.put(ColumnNames.MOBILE, registeredMember.mMobile);
        contentValues.put(ColumnNames.EMAIL, registeredMember.mPersonalDetails.mEmail);

        Gson gson = new Gson();
        contentValues.put(ColumnNames.PERSONAL_DETAILS, gson.toJson(registeredMember.mPersonalDetails));

        return contentValues;
    }


}

/*
 * Exposes the app's database tables through one content provider authority, mapping each table
 * path to a match code and routing query, insert, update and delete to the ObdeTiaDatabaseHelper
 * created in onCreate. Every database call is wrapped so exceptions are only logged: query and
 * insert then return null, and update and delete report zero rows. Cursors from query are
 * registered on their request URI, and insert always, while update and delete only when rows
 * changed, call notifyChange on that same URI, so observers of a table path see the writes. A
 * separate delete_all path clears the whole database through the helper.
 */
package com.obdetia.android.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obdetia.android.database.contract.ContactContract;
import com.obdetia.android.util.DBUtils;
import com.obdetia.android.util.LogUtils;

public class ObdeTiaContentProvider extends ContentProvider{

    // Authority for all our contents
    public static final String CONTENT_AUTHORITY = "com.obdetia.android.database.data";

    // Match codes for each table inside our database
    static final int CONTACT = 1;
    /**
     * Codes run from 1 to 11 with one per path registered below; DELETE_ALL has no table and is
     * handled only by delete, while query, getType, insert and update find no case for it.
     */
    static final int CASE = 2;
    static final int TASK = 3;
    static final int APPOINTMENT = 4;
    static final int COURT_CALENDAR = 5;
    static final int PROFILE = 6;
    static final int CASE_HISTORY = 7;
    static final int DELETE_ALL = 8;
    static final int LOCATION = 9;
    static final int HEARING = 10;
    static final int TEAM = 11;

    // Used for deleting all database
    public static final String DELETE_ALL_PATH = "delete_all";
    // The contract we use to delete all
    public static final Uri DELETE_ALL_PATH_CONTRACT = DBUtils.BASE_CONTENT_URI.buildUpon().appendPath
                        (DELETE_ALL_PATH).build();

    // Create a UriMatcher object to associate each Uri from the code above with an
    // integer constant
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    // Here we match each table path
    static {
        // UriMatcher compares the whole path exactly, so only the bare table URI matches; a URI
        // such as .../tasks/7 returned by insert gives NO_MATCH (-1) and is treated like any
        // unknown path by every method below.
        sUriMatcher.addURI(CONTENT_AUTHORITY,"contacts", CONTACT);
        sUriMatcher.addURI(CONTENT_AUTHORITY,"cases", CASE);
        sUriMatcher.addURI(CONTENT_AUTHORITY,"case_history", CASE_HISTORY);
        sUriMatcher.addURI(CONTENT_AUTHORITY,"tasks", TASK);
        sUriMatcher.addURI(CONTENT_AUTHORITY,"appointments", APPOINTMENT);
        sUriMatcher.addURI(CONTENT_AUTHORITY, "court_calendar", COURT_CALENDAR);
        sUriMatcher.addURI(CONTENT_AUTHORITY, "user_profile", PROFILE);
        // DELETE_ALL_PATH_CONTRACT reaches this entry only if DBUtils.BASE_CONTENT_URI uses
        // CONTENT_AUTHORITY as its authority, since matching checks authority and path together.
        sUriMatcher.addURI(CONTENT_AUTHORITY, DELETE_ALL_PATH, DELETE_ALL);
        sUriMatcher.addURI(CONTENT_AUTHORITY, "location", LOCATION);
        sUriMatcher.addURI(CONTENT_AUTHORITY, "hearing", HEARING);
        sUriMatcher.addURI(CONTENT_AUTHORITY, "team", TEAM);
    }


    /**
     * Assigned once in onCreate and used by every operation below; no method here reassigns or
     * closes it.
     */
    private ObdeTiaDatabaseHelper mDb;

    @Override
    public boolean onCreate() {

        mDb = getDatabaseHelper(getContext());

        // Returning true tells the platform the provider loaded; no database work beyond
        // constructing the helper happens here.
        return true;
    }

    /**
     * Builds a new helper for the given context on each call; onCreate is its only caller, so one
     * helper serves the provider's lifetime.
     */
    private ObdeTiaDatabaseHelper getDatabaseHelper(final Context context) {
        return new ObdeTiaDatabaseHelper(context);
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String
            sortOrder) {

        // Set to the matched path's table name; each case passes projection, selection, arguments
        // and sort order through to the helper unchanged.
        String tableName;
        Cursor cursor = null;
        // An unmatched URI, including delete_all, hits no case, so cursor stays null and null is
        // returned without touching the database.
        switch (sUriMatcher.match(uri)) {
            case CONTACT:
                tableName = "contacts";
                try {
                    cursor = mDb.getData(tableName, projection, selection, selectionArgs, sortOrder);
                } catch (Exception e) {
                    // A failed read returns null at once, skipping the notification step, so
                    // callers see the same null as for an unknown URI.
                    LogUtils.logException(e);
                    return null;
                }
                break;
            case CASE:
                tableName = "cases";
                try {
                    cursor = mDb.getData(tableName, projection, selection, selectionArgs, sortOrder);
                } catch (Exception e) {
                    LogUtils.logException(e);
                    return null;
                }
                break;
            case TASK:
                tableName = "tasks";
                try {
                    cursor = mDb.getData(tableName, projection, selection, selectionArgs, sortOrder);
                } catch (Exception e) {
                    LogUtils.logException(e);
                    return null;
                }
                break;
            case APPOINTMENT:
                tableName = "appointments";
                try {
                    cursor = mDb.getData(tableName, projection, selection, selectionArgs, sortOrder);
                } catch (Exception e) {
                    LogUtils.logException(e);
                    return null;
                }
                break;
            case COURT_CALENDAR:
                tableName = "court_calendar";
                try {
                    cursor = mDb.getData(tableName, projection, selection, selectionArgs, sortOrder);
                } catch (Exception e) {
                    LogUtils.logException(e);
                    return null;
                }
                break;
            case PROFILE:
                tableName = "user_profile";
                try {
                    cursor = mDb.getData(tableName, projection, selection, selectionArgs, sortOrder);
                } catch (Exception e) {
                    LogUtils.logException(e);
                    return null;
                }
                break;
            case CASE_HISTORY:
                tableName = "case_history";
                try {
                    cursor = mDb.getData(tableName, projection, selection, selectionArgs, sortOrder);
                } catch (Exception e) {
                    LogUtils.logException(e);
                    return null;
                }
                break;
            case LOCATION:
                tableName = "location";
                try {
                    cursor = mDb.getData(tableName, projection, selection, selectionArgs, sortOrder);
                } catch (Exception e) {
                    LogUtils.logException(e);
                    return null;
                }
                break;
            case HEARING:
                tableName = "hearing";
                try {
                    cursor = mDb.getData(tableName, projection, selection, selectionArgs, sortOrder);
                } catch (Exception e) {
                    LogUtils.logException(e);
                    return null;
                }
                break;
            case TEAM:
                tableName = "team";
                try {
                    cursor = mDb.getData(tableName, projection, selection, selectionArgs, sortOrder);
                } catch (Exception e) {
                    LogUtils.logException(e);
                    return null;
                }
                break;
        }


        // Register the cursor for change notifications on this URI
        if (getContext() != null && getContext().getContentResolver() != null && cursor != null) {
            // Tying the cursor to the exact request URI means a later notifyChange on that URI
            // from insert, update or delete tells the cursor's observers to reload; a cursor for
            // .../tasks is not tied to any other path.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        // Null for an unmatched URI; a non-null cursor is still returned when no context or
        // resolver was available to register it.
        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // get the type of the content and return it so
        // that the provider knows what kind of table app.
        switch (sUriMatcher.match(uri)) {
            // Each table path maps to the MIME type DBUtils builds from its table name; the
            // delete_all path and unknown URIs fall to default and return null.
            case CONTACT:
                return DBUtils.getTableContentType("contacts");
            case CASE:
                return DBUtils.getTableContentType("cases");
            case TASK:
                return DBUtils.getTableContentType("tasks");
            case APPOINTMENT:
                return DBUtils.getTableContentType("appointments");
            case COURT_CALENDAR:
                return DBUtils.getTableContentType("court_calendar");
            case PROFILE:
                return DBUtils.getTableContentType("user_profile");
            case CASE_HISTORY:
                return DBUtils.getTableContentType("case_history");
            case LOCATION:
                return DBUtils.getTableContentType("location");
            case HEARING:
                return DBUtils.getTableContentType("hearing");
            case TEAM:
                return DBUtils.getTableContentType("team");
            default:
                return null;
        }
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues contentValues) {

        // Insert the new row, will return the row number if
        // successful
        long id = -1;
        switch (sUriMatcher.match(uri)) {
            case CONTACT:
                try {
                    // Table names are literal strings repeated across query, getType, insert,
                    // delete and update, so renaming a table means changing every occurrence.
                    id = mDb.insert(contentValues, "contacts");
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case CASE:
                try {
                    id = mDb.insert(contentValues, "cases");
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case TASK:
                try {
                    id = mDb.insert(contentValues, "tasks");
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case APPOINTMENT:
                try {
                    id = mDb.insert(contentValues, "appointments");
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case COURT_CALENDAR:
                try {
                    id = mDb.insert(contentValues, "court_calendar");
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case PROFILE:
                try {
                    id = mDb.insert(contentValues, "user_profile");
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case CASE_HISTORY:
                try {
                    id = mDb.insert(contentValues, "case_history");
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case LOCATION:
                try {
                    id = mDb.insert(contentValues, "location");
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case HEARING:
                try {
                    id = mDb.insert(contentValues, "hearing");
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case TEAM:
                try {
                    id = mDb.insert(contentValues, "team");
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
        }

        // Runs before the id check, so observers of the URI are notified whether or not a row was
        // added.
        getContext().getContentResolver().notifyChange(uri, null);

        // Return a URI-pointing to the ID of the newly inserted row, otherwise return null to
        // signify the insertion was unsuccessful
        if (id != -1) {
            // use ContentUris.withAppendedId to create a new URI that
            // appends the new ID to the URI of the table that received the row
            return ContentUris.withAppendedId(uri, id);
        } else {
            // Covers an unmatched URI, a helper exception and a -1 from the helper alike.
            return null;
        }
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {

        // Delete the rows of the matched table and return the number
        // of rows affected. Errors are logged
        int rowsAffected = 0;

        // selection and selectionArgs are passed on, so a null selection empties the table.
        switch (sUriMatcher.match(uri)) {
            // rowsAffected stays 0 for an unmatched URI or a thrown exception, which also
            // suppresses the change notification below.
            case CONTACT:
                try {
                    rowsAffected = mDb.delete("contacts", selection, selectionArgs);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case CASE:
                try {
                    rowsAffected = mDb.delete("cases", selection, selectionArgs);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case TASK:
                try {
                    rowsAffected = mDb.delete("tasks", selection, selectionArgs);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case APPOINTMENT:
                try {
                    rowsAffected = mDb.delete("appointments", selection, selectionArgs);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case COURT_CALENDAR:
                try {
                    rowsAffected = mDb.delete("court_calendar", selection, selectionArgs);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case PROFILE:
                try {
                    rowsAffected = mDb.delete("user_profile", selection, selectionArgs);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case CASE_HISTORY:
                try {
                    rowsAffected = mDb.delete("case_history", selection, selectionArgs);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            // delete_all ignores selection and selectionArgs and lets the helper clear the
            // database in one call, returning whatever count deleteAll reports; the notification
            // below is then sent for the delete_all URI, not for the individual table URIs.
            case DELETE_ALL:
                try {
                    rowsAffected = mDb.deleteAll();
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case LOCATION:
                try {
                    rowsAffected = mDb.delete("location", selection, selectionArgs);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case HEARING:
                try {
                    rowsAffected = mDb.delete("hearing", selection, selectionArgs);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case TEAM:
                try {
                    rowsAffected = mDb.delete("team", selection, selectionArgs);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
        }

        // If 1 or more rows were deleted,
        // then notify all listeners that the data at the
        // given URI has changed
        if (rowsAffected != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // Return the number of rows deleted
        return rowsAffected;
    }


    @Override
    public int update(@NonNull Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {

        // Holds the helper's count of updated rows; a thrown exception leaves it at 0 and the
        // error only reaches the log.
        int rowsAffected = 0;
        // Only cases, tasks, appointments, case_history, location, hearing and team are updatable
        // here; contacts, court_calendar, user_profile, delete_all and unknown URIs fall through
        // with rowsAffected at 0, so nothing changes and no notification is sent.
        switch (sUriMatcher.match(uri)) {
            case CASE:
                try {
                    rowsAffected = mDb.update(contentValues, "cases", selection, selectionArgs);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case TASK:
                try {
                    rowsAffected = mDb.update(contentValues, "tasks", selection, selectionArgs);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case APPOINTMENT:
                try {
                    rowsAffected = mDb.update(contentValues, "appointments", selection, selectionArgs);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case CASE_HISTORY:
                try {
                    rowsAffected = mDb.update(contentValues, "case_history", selection, selectionArgs);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case LOCATION:
                try {
                    rowsAffected = mDb.update(contentValues, "location", selection, selectionArgs);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case HEARING:
                try {
                    rowsAffected = mDb.update(contentValues, "hearing", selection, selectionArgs);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case TEAM:
                try {
                    rowsAffected = mDb.update(contentValues, "team", selection, selectionArgs);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
        }

        // If 1 or more rows were updated,
        // then notify all listeners that the data at the
        // given URI has changed
        if (rowsAffected != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // Return the number of rows updated
        return rowsAffected;
    }

}

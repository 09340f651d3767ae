package com.obdetia.android.contact;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Test code: the phone's contacts and call log as the system's providers would hold them (Robolectric has none). Calls
 * are inserted through the ContentResolver and queried with the caller's projection, selection and order.
 */
public class PhoneBook extends ContentProvider {

    /** Phone rows: contact id, display name, number. */
    public static final List<String[]> PHONES = new ArrayList<>();
    private static SQLiteDatabase calls;

    public static void install(String[]... phones) {
        PHONES.clear();
        for (String[] phone : phones) {
            PHONES.add(phone);
        }
        calls = SQLiteDatabase.create(null);
        calls.execSQL("CREATE TABLE calls (" + CallLog.Calls._ID + " INTEGER PRIMARY KEY, " + CallLog.Calls.CACHED_NAME
                + " TEXT, " + CallLog.Calls.NUMBER + " TEXT, " + CallLog.Calls.TYPE + " INTEGER, " + CallLog.Calls.DATE
                + " INTEGER, " + CallLog.Calls.DURATION + " INTEGER)");
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PhoneBook.class, CallLog.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
            return calls.query("calls", projection, selection, args, null, null, sortOrder);
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "contact_id", "display_name", "data1", "data4",
                "in_visible_group"});
        for (String[] phone : PHONES) {
            cursor.addRow(new Object[]{phone[0], phone[0], phone[1], phone[2], phone[2], 1});
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
            return Uri.withAppendedPath(uri, String.valueOf(calls.insert("calls", null, values)));
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}

package com.obdetia.android.util;

import android.database.Cursor;

/**
 * Null-safe checks for cursors handed back by queries and loaders.
 */
public class CursorUtils {

    private CursorUtils() {
    }

    /**
     * True for a null or closed cursor, or one with no rows. The cursor position is not moved.
     */
    public static boolean isCursorEmpty(Cursor cursor) {
        return cursor == null || cursor.isClosed() || cursor.getCount() == 0;
    }

    /**
     * Closes the cursor unless it is null or already closed.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}

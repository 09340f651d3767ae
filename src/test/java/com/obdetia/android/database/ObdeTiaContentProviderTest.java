package com.obdetia.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obdetia.android.database.contract.CaseHistoryContract;
import com.obdetia.android.database.contract.TaskContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObdeTiaContentProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private static ContentValues task(String id, String name) {
        ContentValues values = new ContentValues();
        values.put(TaskContract.ColumnNames.TASK_ID, id);
        values.put(TaskContract.ColumnNames.NAME, name);
        return values;
    }

    private int count(Uri uri) {
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void tablesAreWrittenThroughTheResolverAndDeleteAllClearsCaseHistory() {
        assertNotNull(resolver.insert(TaskContract.CONTENT_URI, task("7", "File reply")));
        resolver.insert(TaskContract.CONTENT_URI, task("8", "Call client"));
        assertEquals(1, resolver.update(TaskContract.CONTENT_URI, task("7", "File rejoinder"), "task_id=?", new String[]{"7"}));
        try (Cursor cursor = resolver.query(TaskContract.CONTENT_URI, new String[]{"name"}, "task_id=?", new String[]{"7"}, null)) {
            cursor.moveToFirst();
            assertEquals("File rejoinder", cursor.getString(0));
        }
        ContentValues history = new ContentValues();
        history.put(CaseHistoryContract.ColumnNames.CASE_HISTORY_ID, 1);
        history.put(CaseHistoryContract.ColumnNames.CASE_ID, 3);
        history.put(CaseHistoryContract.ColumnNames.TYPE, "hearing");
        resolver.insert(CaseHistoryContract.CONTENT_URI, history);

        resolver.delete(ObdeTiaContentProvider.DELETE_ALL_PATH_CONTRACT, null, null);

        assertEquals(0, count(TaskContract.CONTENT_URI));
        assertEquals(0, count(CaseHistoryContract.CONTENT_URI));
        assertEquals(0, resolver.delete(CaseHistoryContract.CONTENT_URI, null, null));
    }

    @Test
    public void deleteWithASelectionRemovesOnlyTheSelectedRows() {
        resolver.insert(TaskContract.CONTENT_URI, task("7", "File reply"));
        resolver.insert(TaskContract.CONTENT_URI, task("8", "Call client"));
        assertEquals(1, resolver.delete(TaskContract.CONTENT_URI, "task_id=?", new String[]{"7"}));
        assertEquals(1, count(TaskContract.CONTENT_URI));
    }

    @Test
    public void onlyTheTablePathsMatch() {
        Uri withId = TaskContract.CONTENT_URI.buildUpon().appendPath("5").build();
        assertNull(resolver.insert(withId, task("5", "x")));
        assertNull(resolver.query(withId, null, null, null, null));
        assertEquals(0, resolver.update(withId, task("5", "y"), null, null));
        assertEquals(0, count(TaskContract.CONTENT_URI));
    }
}

/*
 * Offline search over the local database. doInBackground runs substring LIKE queries against the
 * cases, appointments, tasks and contacts tables and turns every row into a
 * GlobalSearchResponseEvent.Result tagged with its type. Results are appended in that order, cases
 * first and contacts last. onPostExecute posts the combined event on the application bus from the
 * main thread, the same event type the online search produces, so SearchActivity handles both
 * alike. An AsyncTask runs only once, so each query needs a new instance.
 */
package com.obdetia.android.search;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.database.ObdeTiaDatabaseHelper;
import com.obdetia.android.network.event.cases.GlobalSearchResponseEvent;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.Utils;

import java.util.ArrayList;

public class SearchAyncTask extends AsyncTask<String, Void, GlobalSearchResponseEvent> {
    /**
     * A database helper is created for each task, using the context the activity passes in.
     */
    private ObdeTiaDatabaseHelper databaseHelper;

    SearchAyncTask(Context context) {
        databaseHelper = new ObdeTiaDatabaseHelper(context);
    }

    @Override
    protected GlobalSearchResponseEvent doInBackground(String... strings) {
        // The result list starts empty and non-null, so a search with no matches still posts an
        // event that the activity shows as no data.
        GlobalSearchResponseEvent globalSearchResponseEvent = new GlobalSearchResponseEvent();
        globalSearchResponseEvent.results = new ArrayList<>();
        // Only the first argument is used, and the caller passes exactly one.
        String query = strings[0];
        // All four queries run before any cursor is read.
        Cursor caseCursor = searchCaseDb(query);
        Cursor appointmentCursor = searchAppoinment(query);
        Cursor taskCursor = searchTaskDb(query);
        Cursor contactCursor = searchContactDb(query);
        // The cursor is checked for emptiness before moveToFirst. The do/while then visits every
        // row, the first included.
        if (!CursorUtils.isCursorEmpty(caseCursor) && caseCursor.moveToFirst()) {
            do {
                GlobalSearchResponseEvent.Result result = new GlobalSearchResponseEvent.Result();
                // Each column name read here must appear in searchCaseDb's projection, or
                // getColumnIndex returns -1.
                result.id = caseCursor.getLong(caseCursor.getColumnIndex("case_id"));
                String caseType = caseCursor.getString(caseCursor.getColumnIndex("case_type"));
                String caseNumber = caseCursor.getString(caseCursor.getColumnIndex("case_number"));
                String pets = caseCursor.getString(caseCursor.getColumnIndex("petitioners"));
                String respondents = caseCursor.getString(caseCursor.getColumnIndex("respondents"));

                // Pieces are joined with no separator between type and number. For example, type
                // WP, number 12, petitioners A and respondents B give WP12"A" vs B. When
                // petitioners are empty, " vs " is left out and only the respondents follow.
                StringBuilder sb = new StringBuilder();
                if (!Utils.isEmptyString(caseType)) {
                    sb.append(caseType);
                }
                if (!Utils.isEmptyString(caseNumber)) {
                    sb.append(caseNumber);
                }

                if (!Utils.isEmptyString(pets)) {
                    sb.append("\"");
                    sb.append(pets);
                    sb.append("\"");
                    sb.append(" vs ");
                }
                if (!Utils.isEmptyString(respondents)) {
                    sb.append(respondents);
                }
                result.value = sb.toString();
                // SearchActivity.onItemClick compares these type strings exactly, so changing them
                // breaks navigation.
                result.type = "Case";
                globalSearchResponseEvent.results.add(result);
            } while (caseCursor.moveToNext());

        }

        if (!CursorUtils.isCursorEmpty(appointmentCursor) && appointmentCursor.moveToFirst()) {
            do {
                GlobalSearchResponseEvent.Result result = new GlobalSearchResponseEvent.Result();
                result.id = appointmentCursor.getLong(appointmentCursor.getColumnIndex("appointment_id"));
                result.value = appointmentCursor.getString(appointmentCursor.getColumnIndex("name"));
                result.type = "Appointment";
                globalSearchResponseEvent.results.add(result);
            } while (appointmentCursor.moveToNext());
        }

        if (!CursorUtils.isCursorEmpty(taskCursor) && taskCursor.moveToFirst()) {
            do {
                GlobalSearchResponseEvent.Result result = new GlobalSearchResponseEvent.Result();
                result.id = taskCursor.getLong(taskCursor.getColumnIndex("task_id"));
                result.value = taskCursor.getString(taskCursor.getColumnIndex("name"));
                result.type = "Task";
                globalSearchResponseEvent.results.add(result);
            } while (taskCursor.moveToNext());
        }

        if (!CursorUtils.isCursorEmpty(contactCursor) && contactCursor.moveToFirst()) {
            do {
                GlobalSearchResponseEvent.Result result = new GlobalSearchResponseEvent.Result();
                result.id = contactCursor.getLong(contactCursor.getColumnIndex("contact_id"));
                result.value = contactCursor.getString(contactCursor.getColumnIndex("name"));
                result.type = "Contact";
                globalSearchResponseEvent.results.add(result);
            } while (contactCursor.moveToNext());
        }
        closeCursor(caseCursor);
        closeCursor(appointmentCursor);
        closeCursor(taskCursor);
        closeCursor(contactCursor);
        // The query is copied onto the event so the results label shows it, as the online path
        // also does.
        globalSearchResponseEvent.query = query;

        return globalSearchResponseEvent;
    }

    @Override
    protected void onPostExecute(GlobalSearchResponseEvent globalSearchResponseEvent) {
        // AsyncTask calls onPostExecute on the main thread, so subscribers receive the event where
        // they can update views.
        ObdeTiaApplication.getBus().post(globalSearchResponseEvent);
    }

    private Cursor searchAppoinment(String text) {
        String[] projection = {"appointment_id", "name"};
        String selection = "name LIKE ? OR " +
                "contact_name LIKE ? OR " +
                "case_number LIKE ? OR " +
                "case_type LIKE ? OR " +
                "description LIKE ? OR " +
                "location LIKE ? OR " +
                "ref_no LIKE ? ";
        // Wrapping the text in % matches it anywhere in a column. The text is bound through ?
        // placeholders, but any % or _ the user types still acts as a LIKE wildcard.
        String cursor_where = "%" + text + "%";
        // Seven copies, one for each ? in the selection. The two counts must stay equal.
        String[] selectionArgs = new String[]{cursor_where, cursor_where, cursor_where,
                cursor_where, cursor_where, cursor_where, cursor_where};
        return databaseHelper.getData("appointments", projection, selection, selectionArgs, null);
    }

    private Cursor searchTaskDb(String text) {
        String[] projection = {"task_id", "name"};
        String selection = "description LIKE ? OR " +
                "contacts LIKE ? OR " +
                "name LIKE ? ";
        String cursor_where = "%" + text + "%";
        // Three copies for the three placeholders.
        String[] selectionArgs = new String[]{cursor_where, cursor_where, cursor_where};
        return databaseHelper.getData("tasks", projection, selection, selectionArgs, null);
    }

    private Cursor searchCaseDb(String text) {
        String[] projection = new String[]{"_id", "case_id",
                "case_number", "case_type", "ref_no",
                "petitioners", "respondents"};
        String selection = "case_type LIKE ? OR " +
                "case_number LIKE ? OR " +
                "ref_no LIKE ? OR " +
                "stage LIKE ? OR " +
                "name LIKE ? OR " +
                "petitioner_advocate LIKE ? OR " +
                "respondent_advocate LIKE ? OR " +
                "respondents LIKE ? OR " +
                "petitioners LIKE ? ";
        String cursor_where = "%" + text + "%";
        // Nine copies for the nine placeholders.
        String[] selectionArgs = new String[]{cursor_where, cursor_where, cursor_where,
                cursor_where, cursor_where, cursor_where, cursor_where, cursor_where, cursor_where};
        return databaseHelper.getData("cases", projection, selection, selectionArgs, null);
    }

    private Cursor searchContactDb(String text) {
        String[] projection = {"contact_id", "name"};
        String selection = "name LIKE ? ";
        String cursor_where = "%" + text + "%";
        // A single placeholder, so contacts match on name only.
        String[] selectionArgs = new String[]{cursor_where};
        return databaseHelper.getData("contacts", projection, selection, selectionArgs, null);
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}

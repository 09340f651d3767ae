/*
 * Creates and maintains the app's local SQLite database: it builds the DDL for ten tables, creates
 * all of them on a fresh install, and on version changes applies migration batches from the stored
 * version up to the current one. Callers then go through insert, update, getData, delete and
 * deleteAll. Each of these gets a readable or writable handle from the helper and hands the table
 * name and clauses straight to SQLite. insert and update turn a non-positive result into an
 * SQLException, while the delete methods return raw counts, so callers must handle both styles.
 */
package com.obdetia.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import com.obdetia.android.database.contract.AppointmentContract;
import com.obdetia.android.database.contract.CaseContract;
import com.obdetia.android.database.contract.TaskContract;

public class ObdeTiaDatabaseHelper extends SQLiteOpenHelper {

    public static final String ALTER_TABLE = "ALTER TABLE ";
    private static final String DATABASE_NAME = "esac";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion, so
     * each bump needs a matching block there.
     */
    private static final int DATABASE_VERSION = 6;
    /**
     * IF NOT EXISTS lets onUpgrade reuse the same create strings (hearing, team) without failing
     * when the table already exists.
     */
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS ";

    /**
     * Both contact_id and mobile are UNIQUE NOT NULL, so under insert's CONFLICT_REPLACE a new row
     * that clashes with an existing row on either column replaces that row.
     */
    private static final String CREATE_TABLE_CONTACTS = CREATE_TABLE + "contacts ( " +
            "_id INTEGER " + " PRIMARY KEY AUTOINCREMENT " + " , " +
            "contact_id INTEGER " + " UNIQUE " + " NOT " + " NULL " + " , " +
            "name TEXT " + " , " +
            "mobile TEXT " + " UNIQUE " + " NOT " + " NULL " + " , " +
            "email TEXT " + " , " +
            "category TEXT " + " , " +
            "tag TEXT " + " ) ";

    /**
     * A fresh install gets only the columns listed here, while an upgraded install gets its added
     * columns from onUpgrade, so a new column has to appear in both places.
     */
    private static final String CREATE_TABLE_CASE = CREATE_TABLE + "cases ( " +
            "_id INTEGER " + " PRIMARY KEY AUTOINCREMENT " + " , " +
            "case_id INTEGER " + " UNIQUE " + " NOT " + " NULL " + " , " +
            "created_at TEXT " + " , " +
            "updated_at TEXT " + " , " +
            "user_id TEXT " + " , " +
            "name TEXT " + " , " +
            "case_number TEXT " + " , " +
            "ref_no TEXT " + " , " +
            "status TEXT " + " , " +
            "ldh TEXT " + " , " +
            "fdh TEXT " + " , " +
            "category_id INTEGER " + " , " +
            "category_name TEXT " + " , " +
            "description TEXT " + " , " +
            "petitioners TEXT " + " , " +
            "respondents TEXT " + " , " +
            "petitioner_advocate_id INTEGER " + " , " +
            "respondent_advocate_id INTEGER " + " , " +
            "petitioner_advocate TEXT " + " , " +
            "respondent_advocate TEXT " + " , " +
            "client_name TEXT " + " , " +
            "legal_notice_sent TEXT " + " , " +
            "filing_date TEXT " + " , " +
            "time_spend TEXT " + " , " +
            "case_type TEXT " + " , " +
            "state TEXT " + " , " +
            "support_acts TEXT " + " , " +
            "evidences TEXT " + " , " +
            "witnesses TEXT " + " , " +
            "court_orders TEXT " + " , " +
            "hearings TEXT " + " , " +
            "stage TEXT " + " , " +
            "bench TEXT " + " , " +
            "facts TEXT " + " , " +
            "state_full_name TEXT " + " ) ";

    /**
     * The table-level UNIQUE ... ON CONFLICT REPLACE allows the same case_history_id under
     * different types or cases, but a second row with the same (type, case_history_id, case_id),
     * e.g. ("hearing", 7, 3) twice, overwrites the first even on a plain insert.
     */
    private static final String CREATE_TABLE_CASE_HISTORY = CREATE_TABLE + "case_history ( " +
            "_id INTEGER " + " PRIMARY KEY AUTOINCREMENT " + " , " +
            "case_history_id INTEGER " + " NOT " + " NULL " + " , " +
            "case_id INTEGER " + " NOT " + " NULL " + " , " +
            "updated_at TEXT " + " , " +
            "type TEXT " + " , " +
            "location TEXT " + " , " +
            "date TEXT " + " , " +
            "datetime TEXT " + " , " +
            "linkable_id INTEGER " + " , " +
            "linkable_type TEXT " + " , " +
            "note TEXT " + " , " +
            "title TEXT " + " , " +
            "description TEXT " + " , " +
            "name TEXT " + " , " +
            "phone TEXT " + " , " +
            "attachments TEXT " + " , " +
            " UNIQUE " + " ( " + "type , case_history_id , case_id" + " ) " + " ON CONFLICT REPLACE " + " ) ";

    /**
     * task_id is the only unique key besides _id; contact_id and case_id are TEXT here, unlike the
     * INTEGER case_id in cases, so values compare as text.
     */
    private static final String CREATE_TABLE_TASK = CREATE_TABLE + "tasks ( " +
            "_id INTEGER " + " PRIMARY KEY AUTOINCREMENT " + " , " +
            "task_id INTEGER " + " UNIQUE " + " NOT " + " NULL " + " , " +
            "name TEXT " + " , " +
            "description TEXT " + " , " +
            "contact_id TEXT " + " , " +
            "start_datetime TEXT " + " , " +
            "due_datetime TEXT " + " , " +
            "priority TEXT " + " , " +
            "status TEXT " + " , " +
            "attachments TEXT " + " , " +
            "contacts TEXT " + " , " +
            "google_cal_event_id TEXT " + " , " +
            "case_id TEXT " + " , " +
            "case_type TEXT " + " , " +
            "ref_no TEXT " + " , " +
            "case_number TEXT " + " ) ";

    private static final String CREATE_TABLE_APPOINTMENT = CREATE_TABLE + "appointments ( " +
            "_id INTEGER " + " PRIMARY KEY AUTOINCREMENT " + " , " +
            "appointment_id INTEGER " + " UNIQUE " + " NOT " + " NULL " + " , " +
            "name TEXT " + " , " +
            "case_id TEXT " + " , " +
            "user_id TEXT " + " , " +
            "case_number TEXT " + " , " +
            "ref_no TEXT " + " , " +
            "description TEXT " + " , " +
            "start_datetime TEXT " + " , " +
            "end_datetime TEXT " + " , " +
            "contact_id TEXT " + " , " +
            "contact_name TEXT " + " , " +
            "status TEXT " + " , " +
            "location TEXT " + " , " +
            "notes TEXT " + " , " +
            "case_type TEXT " + " , " +
            "google_cal_event_id TEXT " + " ) ";

    /**
     * At most one row per (date, state) is kept, because a repeat pair replaces the earlier row
     * through the ON CONFLICT REPLACE clause.
     */
    private static final String CREATE_TABLE_COURT_CALENDAR = CREATE_TABLE + "court_calendar ( " +
            "_id INTEGER " + " PRIMARY KEY AUTOINCREMENT " + " , " +
            "name TEXT " + " NOT " + " NULL " + " , " +
            "date TEXT " + " NOT " + " NULL " + " , " +
            "state TEXT " + " NOT " + " NULL " + " , " +
            " UNIQUE " + " ( " + "date , state" + " ) " + " ON CONFLICT REPLACE " + " ) ";

    private static final String CREATE_TABLE_PROFILE = CREATE_TABLE + "user_profile ( " +
            "_id INTEGER " + " PRIMARY KEY AUTOINCREMENT " + " , " +
            "e_no TEXT " + " , " +
            "mobile TEXT " + " UNIQUE " + " NOT " + " NULL " + " , " +
            "email TEXT " + " , " +
            "reg_states TEXT " + " , " +
            "pd TEXT " + " , " +
            "prof_details TEXT " + " , " +
            "cd TEXT " + " , " +
            "addresses TEXT " + " , " +
            "team_members TEXT " + " , " +
            "validity TEXT " + " ) ";

    private static final String CREATE_TABLE_LOCATION = CREATE_TABLE + "location ( " +
            "_id INTEGER " + " PRIMARY KEY AUTOINCREMENT " + " , " +
            "latitude TEXT " + " , " +
            "longitude TEXT " + " , " +
            "address TEXT " + " , " +
            "lable_as TEXT " + " ) ";

    /**
     * hearing_id is UNIQUE but nullable, and SQLite treats NULLs as distinct, so any number of
     * rows without a hearing_id can coexist.
     */
    private static final String CREATE_TABLE_HEARING = CREATE_TABLE + "hearing ( " +
            "_id INTEGER " + " PRIMARY KEY AUTOINCREMENT " + " , " +
            "hearing_id INTEGER " + " UNIQUE " + " , " +
            "case_id INTEGER " + " , " +
            "updated_at TEXT " + " , " +
            "date TEXT " + " , " +
            "location TEXT " + " , " +
            "court_complex TEXT " + " , " +
            "court_master_id TEXT " + " , " +
            "list_number TEXT " + " , " +
            "seq_number TEXT " + " ) ";

    /**
     * Only _id is unique here, so inserting the same member twice stores two rows.
     */
    private static final String CREATE_TABLE_TEAM_MEMBER = CREATE_TABLE + "team ( " +
            "_id INTEGER " + " PRIMARY KEY AUTOINCREMENT " + " , " +
            "pd_id INTEGER " + " , " +
            "name TEXT " + " , " +
            "mobile TEXT " + " , " +
            "email TEXT " + " , " +
            "personal_details TEXT " + " ) ";

    public ObdeTiaDatabaseHelper(Context context) {
        // The null factory gives standard cursors, and DATABASE_VERSION decides whether onCreate
        // or onUpgrade runs on first open.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opens the database right away so onCreate/onUpgrade run now
        getWritableDatabase();
    }

    /**
     * Runs only when the database file does not exist yet; it builds the full current schema, so
     * no upgrade step follows it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_TABLE_CONTACTS);
        db.execSQL(CREATE_TABLE_CASE);
        db.execSQL(CREATE_TABLE_CASE_HISTORY);
        db.execSQL(CREATE_TABLE_TASK);
        db.execSQL(CREATE_TABLE_APPOINTMENT);
        db.execSQL(CREATE_TABLE_COURT_CALENDAR);
        db.execSQL(CREATE_TABLE_PROFILE);
        db.execSQL(CREATE_TABLE_LOCATION);
        db.execSQL(CREATE_TABLE_HEARING);
        db.execSQL(CREATE_TABLE_TEAM_MEMBER);
    }

    /**
     * Each test is "<=" rather than "==", so the steps cascade: from version 2 all four blocks run
     * in order, and from version 4 only the hearing create and the version-6 block run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no step for version 1 alone; a version-1 database goes straight into the
        // version-3 alterations.
        if (oldVersion <= 2) {
            for (String query : CaseContract.ALTER_TABLE_VERSION_3) {
                db.execSQL(query);
            }
        }
        if (oldVersion <= 3) {
            for (String query : AppointmentContract.ALTER_TABLE_VERSION_4) {
                db.execSQL(query);
            }
            for (String query : TaskContract.ALTER_TABLE_VERSION_4) {
                db.execSQL(query);
            }
        }
        if (oldVersion <= 4) {
            // The hearing table was added to the schema at version 5, so databases older than that
            // create it here.
            db.execSQL(CREATE_TABLE_HEARING);
        }
        // The team table is created before the task alterations, but both are needed to reach
        // version 6.
        if (oldVersion <= 5) {
            db.execSQL(CREATE_TABLE_TEAM_MEMBER);
            for (String query : TaskContract.ALTER_TABLE_VERSION_6) {
                db.execSQL(query);
            }
        }
    }

    /**
     * CONFLICT_REPLACE deletes any row clashing on a UNIQUE column and inserts a new one, so the
     * returned id is a fresh _id, not the replaced row's id.
     */
    public long insert(ContentValues values, String tableName) throws SQLException {
        SQLiteDatabase db = getWritableDatabase();
        long row = db.insertWithOnConflict(tableName,
                "",
                values, SQLiteDatabase.CONFLICT_REPLACE);
        // A failed insert returns -1 and is turned into an exception; the message says "case" for
        // every table.
        if (row <= 0) {
            throw new SQLException("Failed to insert case");
        }
        return row;
    }

    /**
     * Package-private, and unlike an upsert it treats zero matched rows as an error.
     */
    int update(ContentValues values, String tableName, String selection, String[] selectionArgs) throws SQLException {
        SQLiteDatabase db = getWritableDatabase();
        int rowsAffected = db.update(tableName, values,
                selection, selectionArgs);
        // Updating a row that does not exist, e.g. a task_id never inserted, throws here, so
        // callers that want insert-or-update must catch this and call insert.
        if (rowsAffected <= 0) {
            throw new SQLException("Failed to update case");
        }
        return rowsAffected;
    }

    /**
     * A null projection returns all columns; grouping and having are not supported. The caller
     * owns the returned cursor and must close it.
     */
    public Cursor getData(String tableName,
                          String[] projection,
                          String selection,
                          String[] selectionArgs, String sortOrder) {
        SQLiteDatabase database = this.getReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        // The table string is used as given, so it may also be a join expression.
        builder.setTables(tableName);

        return builder.query(database, projection, selection,
                selectionArgs, null, null, sortOrder);
    }

    /**
     * Clears the listed tables and returns only the number of rows removed from user_profile; the
     * other counts are dropped.
     */
    int deleteAll() {
        SQLiteDatabase database = this.getWritableDatabase();
        // The deletes run one by one outside a transaction, so an error partway leaves the earlier
        // tables empty and the later ones intact.
        database.delete("contacts", null, null);
        database.delete("cases", null, null);
        database.delete("case_history", null, null);
        database.delete("tasks", null, null);
        database.delete("appointments", null, null);
        database.delete("court_calendar", null, null);
        database.delete("location", null, null);
        database.delete("hearing", null, null);
        database.delete("team", null, null);
        return database.delete("user_profile", null, null);
    }

    /**
     * Removes the rows the where clause selects, with its arguments bound, and returns how many
     * were removed; a null where clause removes every row in the table.
     */
    public int delete(String tableName, String selection, String[] selectionArgs) {
        SQLiteDatabase database = this.getWritableDatabase();
        // Unlike update, zero deleted rows is not an error and simply returns 0.
        return database.delete(tableName, selection, selectionArgs);
    }
}

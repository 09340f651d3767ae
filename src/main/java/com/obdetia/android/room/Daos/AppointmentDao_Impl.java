/*
 * Maps AppointmentEntity objects to and from rows of the appointments table through a Room
 * database, implementing AppointmentDao. Writes go through insertion, update and deletion adapters
 * that the constructor builds once. Every write method wraps its adapter call in a transaction
 * that is marked for commit only after the call returns. Reads bind their arguments to a pooled
 * RoomSQLiteQuery, walk the cursor and copy the twenty columns into new entities, sending notes,
 * the sync flag and the two temp times through converters. Results come back in three forms: plain
 * lists or values computed on the calling thread, LiveData that requeries when the appointments
 * table changes, and RxJava Singles that query on subscription.
 */
package com.obdetia.android.room.Daos;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.obdetia.android.room.Entities.AppointmentEntity;
import com.obdetia.android.room.TypeConverter.ApptTypeConverter;
import com.obdetia.android.room.TypeConverter.DateTimeConverter;
import com.obdetia.android.room.TypeConverter.DateTypeConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The adapter fields are declared with raw types, so passing an AppointmentEntity to their insert
 * and handle methods is an unchecked call. This annotation silences those warnings for the whole
 * class. All six fields are final and set in the constructor, so later calls only use them and
 * never reassign them.
 */
@SuppressWarnings("unchecked")
public class AppointmentDao_Impl implements AppointmentDao {
    /**
     * The database that every method queries and runs its transactions against. Its invalidation
     * tracker is what wakes the LiveData queries below after a write to the appointments table.
     */
    private final RoomDatabase __db;
    /**
     * Writes with INSERT OR REPLACE, so a row that clashes on a unique key is replaced instead of
     * failing. Only insertAppointment uses this adapter.
     */
    private final EntityInsertionAdapter __insertionAdapterOfAppointmentEntity;
    /**
     * Same column list and same bindings as the adapter above, but with INSERT OR ABORT, so a key
     * clash throws. Only insertappointments uses it. When a column is added, both adapters need
     * the same change.
     */
    private final EntityInsertionAdapter __insertionAdapterOfAppointmentEntity_1;
    /**
     * Deletes by the entity's mId alone; the other fields of the entity are not read.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAppointmentEntity;
    /**
     * Rewrites all twenty columns of the row whose _id equals the entity's mId. The four update
     * methods share this one adapter.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfAppointmentEntity;
    /**
     * One reusable compiled DELETE statement. deleteAll borrows it with acquire and has to hand it
     * back with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Instance converter used only to turn the Date arguments of the three day-range queries into
     * text. The other conversions in this class go through static methods of ApptTypeConverter and
     * DateTypeConverter.
     */
    private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

    /**
     * Only builds the adapter objects; no SQL runs here. Room's adapters compile their statement
     * when they are first used, so an error in one of the query strings surfaces at the first
     * write rather than at construction.
     */
    public AppointmentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // On insert, the entity's fields are bound in the same order as the column list in
        // createQuery. Any change to that list must shift the bind indexes in bind() to match, or
        // values land in the wrong columns.
        this.__insertionAdapterOfAppointmentEntity = new EntityInsertionAdapter<AppointmentEntity>(__db) {
            public String createQuery() {
                // Twenty columns and twenty placeholders. The first placeholder is wrapped in
                // nullif(?, 0), so an mId of 0 reaches the _id column as NULL while an mId of 7 is
                // written as 7.
                return "INSERT OR REPLACE INTO `appointments`(`_id`,`appointment_id`,`google_cal_event_id`,`start_datetime`,`end_datetime`,`name`,`description`,`status`,`location`,`notes`,`user_id`,`contact_id`,`contact_name`,`case_id`,`case_type`,`case_number`,`ref_no`,`sync_pending`,`temp_start_datetime`,`temp_end_datetime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called for an entity just before its statement executes. The indexes are 1-based as
            // in SQLite: 1 is _id, 10 is notes, 18 is sync_pending and 20 is temp_end_datetime.
            public void bind(SupportSQLiteStatement stmt, AppointmentEntity value) {
                // mId is a primitive long, so there is no null case. The 0 case is handled by the
                // nullif in the SQL, not here.
                stmt.bindLong(1, value.mId);
                stmt.bindLong(2, value.mApptId);
                // Android's bindString rejects a null value, so each nullable text field is
                // checked first and bound as SQL NULL instead. Reading the column back with
                // getString then yields null again.
                if (value.mGoogleEventId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.mGoogleEventId);
                }

                // start_datetime and end_datetime are stored as the entity's own strings with no
                // conversion. getApptOfSelectedDate later matches on a prefix of start_datetime,
                // so the text format written here decides what that query can find.
                if (value.mStartTime == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.mStartTime);
                }

                if (value.mEndTime == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.mEndTime);
                }

                if (value.mName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.mName);
                }

                if (value.mDescription == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.mDescription);
                }

                if (value.mStatus == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.mStatus);
                }

                if (value.mLocation == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.mLocation);
                }

                // The notes value is turned into a single string by ApptTypeConverter before
                // binding, and the column gets NULL when the converter returns null. Every read
                // path reverses this with ApptTypeConverter.fromstringToArrayList.
                String _tmp = ApptTypeConverter.tolistToString(value.mNotes);
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp);
                }

                if (value.mUserId == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.mUserId);
                }

                // contact_id is a primitive long with no null branch. An entity whose mContactId
                // was never assigned stores 0, which is the value fetAllApptOf would then have to
                // be given to find it.
                stmt.bindLong(12, value.mContactId);
                if (value.mContactName == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.mContactName);
                }

                if (value.mCaseId == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.mCaseId);
                }

                if (value.mCaseType == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.mCaseType);
                }

                if (value.mCaseNumber == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.mCaseNumber);
                }

                if (value.mRefNumber == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.mRefNumber);
                }

                // The boolean becomes an integer: true is stored as 1 and false as 0. The sync
                // queries depend on exactly these values, since they filter with sync_pending = 1
                // or sync_pending = 0.
                int _tmp_1 = value.mSyncPending ? 1 : 0;
                stmt.bindLong(18, _tmp_1);
                // The temp start Date is turned into a Long by DateTypeConverter.fromTimestamp,
                // and a null result becomes SQL NULL. The day-range queries divide this column by
                // 1000 and read the result as Unix seconds, so the Long is taken to be
                // milliseconds.
                Long _tmp_2 = DateTypeConverter.fromTimestamp(value.mTempStartTime);
                if (_tmp_2 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_2);
                }

                // Same conversion for the temp end time. None of the queries in this class filter
                // or sort on temp_end_datetime; the column is only read back into the entity.
                Long _tmp_3 = DateTypeConverter.fromTimestamp(value.mTempEndTime);
                if (_tmp_3 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmp_3);
                }

            }
        };
        // Second insertion adapter. It differs from the first only in its conflict clause.
        this.__insertionAdapterOfAppointmentEntity_1 = new EntityInsertionAdapter<AppointmentEntity>(__db) {
            public String createQuery() {
                // With OR ABORT, a key clash raises a constraint exception out of
                // insertAndReturnIdsList. That stops the batch in insertappointments before its
                // transaction is marked successful.
                return "INSERT OR ABORT INTO `appointments`(`_id`,`appointment_id`,`google_cal_event_id`,`start_datetime`,`end_datetime`,`name`,`description`,`status`,`location`,`notes`,`user_id`,`contact_id`,`contact_name`,`case_id`,`case_type`,`case_number`,`ref_no`,`sync_pending`,`temp_start_datetime`,`temp_end_datetime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // This binding mirrors the REPLACE adapter field for field. The two must stay
            // identical, or the two insert paths would store different values for the same entity.
            public void bind(SupportSQLiteStatement stmt, AppointmentEntity value) {
                stmt.bindLong(1, value.mId);
                stmt.bindLong(2, value.mApptId);
                // A null mGoogleEventId is stored as NULL, and the readers below return it as null
                // through getString.
                if (value.mGoogleEventId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.mGoogleEventId);
                }

                if (value.mStartTime == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.mStartTime);
                }

                if (value.mEndTime == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.mEndTime);
                }

                if (value.mName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.mName);
                }

                if (value.mDescription == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.mDescription);
                }

                if (value.mStatus == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.mStatus);
                }

                if (value.mLocation == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.mLocation);
                }

                // Same notes conversion as the REPLACE adapter, so rows written by either insert
                // path read back the same way.
                String _tmp = ApptTypeConverter.tolistToString(value.mNotes);
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp);
                }

                if (value.mUserId == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.mUserId);
                }

                // As in the other adapter, a contact id of 0 is stored as a plain 0, with no
                // nullif applied.
                stmt.bindLong(12, value.mContactId);
                if (value.mContactName == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.mContactName);
                }

                if (value.mCaseId == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.mCaseId);
                }

                if (value.mCaseType == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.mCaseType);
                }

                if (value.mCaseNumber == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.mCaseNumber);
                }

                if (value.mRefNumber == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.mRefNumber);
                }

                // Same 1/0 mapping as the other adapters. The readers turn any nonzero value back
                // into true.
                int _tmp_1 = value.mSyncPending ? 1 : 0;
                stmt.bindLong(18, _tmp_1);
                // A null temp start is stored as NULL, which keeps the row out of the three
                // day-range queries, because date() of NULL is NULL.
                Long _tmp_2 = DateTypeConverter.fromTimestamp(value.mTempStartTime);
                if (_tmp_2 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_2);
                }

                // The temp end time gets the same null handling. A NULL here only leaves
                // mTempEndTime unset when the row is read back.
                Long _tmp_3 = DateTypeConverter.fromTimestamp(value.mTempEndTime);
                if (_tmp_3 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmp_3);
                }

            }
        };
        // Delete adapter. Its handle() call returns the number of rows removed, which is 0 when no
        // row has the given _id.
        this.__deletionAdapterOfAppointmentEntity = new EntityDeletionOrUpdateAdapter<AppointmentEntity>(__db) {
            public String createQuery() {
                return "DELETE FROM `appointments` WHERE `_id` = ?";
            }

            // Only the key is bound. An entity whose mId is still 0 matches no row unless a row
            // really stores _id 0.
            public void bind(SupportSQLiteStatement stmt, AppointmentEntity value) {
                stmt.bindLong(1, value.mId);
            }
        };
        // Update adapter. It writes the whole row, not only the changed fields, so a field left
        // null on the entity overwrites the stored value with NULL.
        this.__updateAdapterOfAppointmentEntity = new EntityDeletionOrUpdateAdapter<AppointmentEntity>(__db) {
            public String createQuery() {
                // The SET list includes _id itself, set to the same mId used in the WHERE clause,
                // so the key does not move. OR ABORT means a unique-key clash on any column throws
                // instead of replacing another row.
                return "UPDATE OR ABORT `appointments` SET `_id` = ?,`appointment_id` = ?,`google_cal_event_id` = ?,`start_datetime` = ?,`end_datetime` = ?,`name` = ?,`description` = ?,`status` = ?,`location` = ?,`notes` = ?,`user_id` = ?,`contact_id` = ?,`contact_name` = ?,`case_id` = ?,`case_type` = ?,`case_number` = ?,`ref_no` = ?,`sync_pending` = ?,`temp_start_datetime` = ?,`temp_end_datetime` = ? WHERE `_id` = ?";
            }

            // Binds positions 1 to 20 exactly as the insert adapters do, then position 21 for the
            // WHERE clause. Changing the column list here means renumbering position 21 too.
            public void bind(SupportSQLiteStatement stmt, AppointmentEntity value) {
                // Unlike the inserts, no nullif applies here, so an mId of 0 sets and matches _id
                // 0 literally.
                stmt.bindLong(1, value.mId);
                stmt.bindLong(2, value.mApptId);
                if (value.mGoogleEventId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.mGoogleEventId);
                }

                if (value.mStartTime == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.mStartTime);
                }

                if (value.mEndTime == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.mEndTime);
                }

                if (value.mName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.mName);
                }

                if (value.mDescription == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.mDescription);
                }

                if (value.mStatus == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.mStatus);
                }

                if (value.mLocation == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.mLocation);
                }

                // The notes text is rebuilt from the entity on every update. A list changed in
                // memory is stored only once this statement runs.
                String _tmp = ApptTypeConverter.tolistToString(value.mNotes);
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp);
                }

                if (value.mUserId == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.mUserId);
                }

                // The contact id is rewritten with the rest of the row, so a stale mContactId on
                // the entity replaces the stored one.
                stmt.bindLong(12, value.mContactId);
                if (value.mContactName == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.mContactName);
                }

                if (value.mCaseId == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.mCaseId);
                }

                if (value.mCaseType == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.mCaseType);
                }

                if (value.mCaseNumber == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.mCaseNumber);
                }

                if (value.mRefNumber == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.mRefNumber);
                }

                // Updating an entity whose mSyncPending is false stores 0, which moves the row out
                // of the sync_pending = 1 queries and into getSyncedApptCount.
                int _tmp_1 = value.mSyncPending ? 1 : 0;
                stmt.bindLong(18, _tmp_1);
                // A null temp start overwrites any stored value with NULL, so the row drops out of
                // the day-range queries after the update.
                Long _tmp_2 = DateTypeConverter.fromTimestamp(value.mTempStartTime);
                if (_tmp_2 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_2);
                }

                Long _tmp_3 = DateTypeConverter.fromTimestamp(value.mTempEndTime);
                if (_tmp_3 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmp_3);
                }

                // The WHERE key, bound from mId a second time. For an entity with mId 5 the
                // statement reads SET _id = 5, ... WHERE _id = 5.
                stmt.bindLong(21, value.mId);
            }
        };
        // Table-wide delete kept as a shared statement, so repeated deleteAll calls reuse one
        // compiled statement.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // There is no WHERE clause, so every row of appointments is removed.
                return "DELETE FROM appointments";
            }
        };
    }

    /**
     * Inserts one entity with the REPLACE adapter and returns the rowid that SQLite reports for
     * the inserted row.
     */
    public long insertAppointment(AppointmentEntity appointmentEntity) {
        // The transaction opens before the insert and closes in finally. An exception from the
        // insert therefore rolls the write back and still ends the transaction.
        this.__db.beginTransaction();

        long _result;
        try {
            // insertAndReturnId binds the entity and executes the statement. Under OR REPLACE, a
            // clash on a unique column deletes the old row before inserting this one, so the
            // stored row is this entity's data only.
            _result = this.__insertionAdapterOfAppointmentEntity.insertAndReturnId(appointmentEntity);
            // The commit is marked only after the insert returned. If insertAndReturnId throws,
            // this line is skipped and endTransaction rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction commits when the transaction was marked successful and rolls back
            // otherwise. Because it sits in finally, an exception cannot leave the transaction
            // open.
            this.__db.endTransaction();
        }

        return _result;
    }

    /**
     * Inserts the given entities in one transaction with the ABORT adapter and returns their row
     * ids. With three entities where the second clashes on a key, the exception escapes after the
     * first insert, and endTransaction rolls that row back too, so none of the three is stored.
     */
    public List<Long> insertappointments(AppointmentEntity... appointmentEntities) {
        this.__db.beginTransaction();

        List<Long> _result;
        try {
            // The ids come back in argument order: the id at position 0 belongs to the first
            // entity. An empty argument list yields an empty list.
            _result = this.__insertionAdapterOfAppointmentEntity_1.insertAndReturnIdsList(appointmentEntities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return _result;
    }

    /**
     * Removes the row whose _id equals the entity's mId, inside a transaction. The count of
     * removed rows that handle() returns is dropped, so a call on a missing row looks the same to
     * the caller as a successful delete.
     */
    public void deleteAppointment(AppointmentEntity appointmentEntity) {
        this.__db.beginTransaction();

        try {
            // handle binds mId to the DELETE statement and executes it.
            this.__deletionAdapterOfAppointmentEntity.handle(appointmentEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Updates one entity and returns how many rows had an _id equal to its mId. A result of 0
     * means no row matched and nothing changed.
     */
    public int updateAppoinment(AppointmentEntity appointmentEntity) {
        this.__db.beginTransaction();

        int _result;
        try {
            // The total starts at 0 and takes the single handle() result. _result is assigned only
            // after the commit is marked, so a throw from handle means no value is returned.
            int _total = 0;
            _total += this.__updateAdapterOfAppointmentEntity.handle(appointmentEntity);
            this.__db.setTransactionSuccessful();
            _result = _total;
        } finally {
            this.__db.endTransaction();
        }

        return _result;
    }

    /**
     * Varargs form of the update. handleMultiple runs the update once per entity and sums the
     * changed-row counts, so three entities of which one has no matching row give 2. All of them
     * share one transaction, so a failure on any of them rolls back the others.
     */
    public int updateappointments(AppointmentEntity... appointmentEntities) {
        this.__db.beginTransaction();

        try {
            int result = 0;
            result += this.__updateAdapterOfAppointmentEntity.handleMultiple(appointmentEntities);
            this.__db.setTransactionSuccessful();
            // Returning from inside try still lets finally run endTransaction before the count
            // reaches the caller. The transaction commits, because it was marked successful on the
            // line above.
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * List form of the same batch update. An empty list changes nothing and returns 0.
     */
    public int updateAppointments(List<AppointmentEntity> appointmentEntities) {
        this.__db.beginTransaction();

        int _result;
        try {
            int _total = 0;
            // handleMultiple walks the list in its iteration order, so when two entities carry the
            // same mId, the later one's values are the ones left in the row.
            _total += this.__updateAdapterOfAppointmentEntity.handleMultiple(appointmentEntities);
            this.__db.setTransactionSuccessful();
            _result = _total;
        } finally {
            this.__db.endTransaction();
        }

        return _result;
    }

    /**
     * Single-entity update with the same steps and result as updateAppoinment.
     */
    public int updateAppointment(AppointmentEntity appointmentEntity) {
        this.__db.beginTransaction();

        int _result;
        try {
            int _total = 0;
            _total += this.__updateAdapterOfAppointmentEntity.handle(appointmentEntity);
            this.__db.setTransactionSuccessful();
            _result = _total;
        } finally {
            this.__db.endTransaction();
        }

        return _result;
    }

    /**
     * Clears the appointments table inside a transaction, which also makes the LiveData queries
     * recompute to empty results.
     */
    public void deleteAll() {
        // The shared statement is taken before the transaction starts and handed back in finally
        // after it ends. The next deleteAll can then reuse it even if this one threw.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();

        try {
            // executeUpdateDelete returns how many rows were removed, but the value is not kept.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The release sits in the same finally as endTransaction, so it runs whether the
            // delete succeeded or threw.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }

    }

    /**
     * Observable list of every row. Nothing is queried here. ComputableLiveData calls compute on a
     * background executor when the LiveData gets an active observer, and again after each
     * invalidate, and posts each new list to the observers.
     */
    public LiveData<List<AppointmentEntity>> getAllAppointments() {
        // Acquired once with no arguments. The same statement object serves every recompute, so it
        // is not released after a query, only when the ComputableLiveData is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appointments", 0);
        return (new ComputableLiveData<List<AppointmentEntity>>() {
            // Kept in a field because the tracker holds its observers through weak references.
            // Without this strong reference the observer could be garbage-collected, and the list
            // would stop refreshing.
            private InvalidationTracker.Observer _observer;

            protected List<AppointmentEntity> compute() {
                // Registers the table observer on the first compute only; later computes find the
                // field already set and skip this block.
                if (this._observer == null) {
                    // Watches the appointments table. A committed write to it, including those
                    // from the write methods above, leads to onInvalidated.
                    this._observer = new InvalidationTracker.Observer("appointments") {
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Marks the LiveData stale, so compute runs again and observers
                            // receive a freshly queried list.
                            invalidate();
                        }
                    };
                    // addWeakObserver keeps only a weak link to the observer. Its lifetime
                    // therefore follows this ComputableLiveData, which holds the strong reference
                    // in _observer.
                    __db.getInvalidationTracker().addWeakObserver(this._observer);
                }

                // Runs on the ComputableLiveData executor thread, not on the thread that called
                // getAllAppointments.
                Cursor _cursor = __db.query(_statement);

                try {
                    // Column positions are looked up by name once per query rather than once per
                    // row. A missing column throws IllegalArgumentException before any row is
                    // read.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appointment_id");
                    int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
                    int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_datetime");
                    int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_datetime");
                    int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
                    int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
                    int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
                    int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
                    int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
                    int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
                    int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
                    int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_no");
                    int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("sync_pending");
                    int _cursorIndexOfTempStartTime = _cursor.getColumnIndexOrThrow("temp_start_datetime");
                    int _cursorIndexOfTempEndTime = _cursor.getColumnIndexOrThrow("temp_end_datetime");
                    // getCount gives the row total up front, so the list is sized once.
                    List<AppointmentEntity> _result = new ArrayList<>(_cursor.getCount());

                    // The cursor starts before the first row, so moveToNext visits the rows in
                    // cursor order. An empty table gives an empty list, not null.
                    while (_cursor.moveToNext()) {
                        AppointmentEntity _item = new AppointmentEntity();
                        // For a NULL column getLong returns 0, so mId, mApptId and mContactId
                        // cannot tell a NULL from a stored 0.
                        _item.mId = _cursor.getLong(_cursorIndexOfId);
                        _item.mApptId = _cursor.getLong(_cursorIndexOfApptId);
                        _item.mGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
                        _item.mStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        _item.mEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        _item.mName = _cursor.getString(_cursorIndexOfName);
                        _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
                        _item.mStatus = _cursor.getString(_cursorIndexOfStatus);
                        _item.mLocation = _cursor.getString(_cursorIndexOfLocation);
                        // The stored notes text is turned back into the entity's form by
                        // ApptTypeConverter, reversing what the adapters did on write.
                        _item.mNotes = ApptTypeConverter.fromstringToArrayList(_cursor.getString(_cursorIndexOfNotes));
                        _item.mUserId = _cursor.getString(_cursorIndexOfUserId);
                        _item.mContactId = _cursor.getLong(_cursorIndexOfContactId);
                        _item.mContactName = _cursor.getString(_cursorIndexOfContactName);
                        _item.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
                        _item.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
                        _item.mCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
                        _item.mRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
                        boolean _tmp;
                        // Any nonzero integer reads as true, so a stored 1 becomes true and 0
                        // becomes false.
                        _tmp = _cursor.getInt(_cursorIndexOfSynced) != 0;
                        _item.mSyncPending = _tmp;
                        Long _tmp_1;
                        // The isNull check comes first because getLong would turn NULL into 0.
                        // Keeping null passes null to DateTypeConverter.dateToTimestamp instead of
                        // a 0 that was never stored.
                        if (_cursor.isNull(_cursorIndexOfTempStartTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfTempStartTime);
                        }

                        // DateTypeConverter.dateToTimestamp turns the Long back into the entity's
                        // temp start value, the reverse of fromTimestamp in the adapters.
                        _item.mTempStartTime = DateTypeConverter.dateToTimestamp(_tmp_1);
                        Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfTempEndTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfTempEndTime);
                        }

                        // The temp end time gets the same null-preserving read as the start time.
                        _item.mTempEndTime = DateTypeConverter.dateToTimestamp(_tmp_2);
                        _result.add(_item);
                    }

                    // The list goes back to ComputableLiveData, which posts it to observers. The
                    // finally below closes the cursor before that happens.
                    return _result;
                } finally {
                    // The cursor is closed after each compute, but the statement stays acquired
                    // for the next one.
                    _cursor.close();
                }
            }

            // Hands the pooled statement back when this LiveData source is garbage-collected.
            // compute may run many times, so it cannot release the statement itself.
            protected void finalize() {
                _statement.release();
            }
        }).getLiveData();
    }

    /**
     * Synchronous counterpart of getAllAppointments: it queries once on the calling thread and
     * returns a plain list. Room's query checks the calling thread and refuses the main thread
     * unless the database was built to allow main-thread queries.
     */
    public List<AppointmentEntity> fetchAllAppointments() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appointments", 0);
        // The query runs at once; there is no observer and no later refresh.
        Cursor _cursor = this.__db.query(_statement);

        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appointment_id");
            int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_datetime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_datetime");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
            int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
            int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
            int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
            int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_no");
            int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("sync_pending");
            int _cursorIndexOfTempStartTime = _cursor.getColumnIndexOrThrow("temp_start_datetime");
            int _cursorIndexOfTempEndTime = _cursor.getColumnIndexOrThrow("temp_end_datetime");
            // The result list is created even when there are no rows, so callers get an empty list
            // rather than null.
            List<AppointmentEntity> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                AppointmentEntity _item = new AppointmentEntity();
                _item.mId = _cursor.getLong(_cursorIndexOfId);
                _item.mApptId = _cursor.getLong(_cursorIndexOfApptId);
                _item.mGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
                _item.mStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.mEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _item.mName = _cursor.getString(_cursorIndexOfName);
                _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.mStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.mLocation = _cursor.getString(_cursorIndexOfLocation);
                _item.mNotes = ApptTypeConverter.fromstringToArrayList(_cursor.getString(_cursorIndexOfNotes));
                _item.mUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.mContactId = _cursor.getLong(_cursorIndexOfContactId);
                _item.mContactName = _cursor.getString(_cursorIndexOfContactName);
                _item.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
                _item.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
                _item.mCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
                _item.mRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
                boolean _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced) != 0;
                _item.mSyncPending = _tmp;
                Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTempStartTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTempStartTime);
                }

                _item.mTempStartTime = DateTypeConverter.dateToTimestamp(_tmp_1);
                Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTempEndTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfTempEndTime);
                }

                _item.mTempEndTime = DateTypeConverter.dateToTimestamp(_tmp_2);
                _result.add(_item);
            }

            return _result;
        } finally {
            // The cursor is closed first, then the statement goes back to the pool. Both steps run
            // even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a row by its local _id and returns it, or null when no row matches.
     */
    public AppointmentEntity getApptbyId(long id) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appointments WHERE _id =?", 1);
        // The id is bound as a parameter rather than written into the SQL, so the pooled statement
        // text is the same for every id.
        _statement.bindLong(1, id);
        Cursor _cursor = this.__db.query(_statement);

        AppointmentEntity _result;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appointment_id");
            int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_datetime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_datetime");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
            int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
            int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
            int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
            int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_no");
            int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("sync_pending");
            int _cursorIndexOfTempStartTime = _cursor.getColumnIndexOrThrow("temp_start_datetime");
            int _cursorIndexOfTempEndTime = _cursor.getColumnIndexOrThrow("temp_end_datetime");
            // Only the first row is read. moveToFirst returns false on an empty result, which
            // takes the null branch below.
            if (_cursor.moveToFirst()) {
                _result = new AppointmentEntity();
                _result.mId = _cursor.getLong(_cursorIndexOfId);
                _result.mApptId = _cursor.getLong(_cursorIndexOfApptId);
                _result.mGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
                _result.mStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _result.mEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _result.mName = _cursor.getString(_cursorIndexOfName);
                _result.mDescription = _cursor.getString(_cursorIndexOfDescription);
                _result.mStatus = _cursor.getString(_cursorIndexOfStatus);
                _result.mLocation = _cursor.getString(_cursorIndexOfLocation);
                _result.mNotes = ApptTypeConverter.fromstringToArrayList(_cursor.getString(_cursorIndexOfNotes));
                _result.mUserId = _cursor.getString(_cursorIndexOfUserId);
                _result.mContactId = _cursor.getLong(_cursorIndexOfContactId);
                _result.mContactName = _cursor.getString(_cursorIndexOfContactName);
                _result.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
                _result.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
                _result.mCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
                _result.mRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
                boolean _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced) != 0;
                _result.mSyncPending = _tmp;
                Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTempStartTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTempStartTime);
                }

                _result.mTempStartTime = DateTypeConverter.dateToTimestamp(_tmp_1);
                Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTempEndTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfTempEndTime);
                }

                _result.mTempEndTime = DateTypeConverter.dateToTimestamp(_tmp_2);
            } else {
                // A missing row comes back as null here. getApptById reports the same case as an
                // error instead.
                _result = null;
            }
        } finally {
            _cursor.close();
            // The statement is released right after the single read, since nothing else holds it.
            _statement.release();
        }

        return _result;
    }

    /**
     * LiveData of rows flagged sync_pending = 1, that is, entities saved with mSyncPending true.
     * Like getAllAppointments, it requeries on every committed change to the appointments table,
     * including changes to rows outside the filter.
     */
    public LiveData<List<AppointmentEntity>> getUnSyncedAppt() {
        // The filter value is written into the SQL, so the statement has no arguments to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appointments WHERE sync_pending = 1", 0);
        return (new ComputableLiveData<List<AppointmentEntity>>() {
            private InvalidationTracker.Observer _observer;

            protected List<AppointmentEntity> compute() {
                // Same one-time registration as in getAllAppointments. The field keeps the
                // observer reachable for the tracker's weak reference.
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("appointments") {
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(this._observer);
                }

                // Each recompute reruns the filtered query, so a row whose flag is updated to 0
                // disappears from the next list.
                Cursor _cursor = __db.query(_statement);

                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appointment_id");
                    int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
                    int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_datetime");
                    int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_datetime");
                    int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
                    int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
                    int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
                    int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
                    int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
                    int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
                    int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
                    int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_no");
                    int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("sync_pending");
                    int _cursorIndexOfTempStartTime = _cursor.getColumnIndexOrThrow("temp_start_datetime");
                    int _cursorIndexOfTempEndTime = _cursor.getColumnIndexOrThrow("temp_end_datetime");
                    List<AppointmentEntity> _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        AppointmentEntity _item = new AppointmentEntity();
                        _item.mId = _cursor.getLong(_cursorIndexOfId);
                        _item.mApptId = _cursor.getLong(_cursorIndexOfApptId);
                        _item.mGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
                        _item.mStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        _item.mEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        _item.mName = _cursor.getString(_cursorIndexOfName);
                        _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
                        _item.mStatus = _cursor.getString(_cursorIndexOfStatus);
                        _item.mLocation = _cursor.getString(_cursorIndexOfLocation);
                        _item.mNotes = ApptTypeConverter.fromstringToArrayList(_cursor.getString(_cursorIndexOfNotes));
                        _item.mUserId = _cursor.getString(_cursorIndexOfUserId);
                        _item.mContactId = _cursor.getLong(_cursorIndexOfContactId);
                        _item.mContactName = _cursor.getString(_cursorIndexOfContactName);
                        _item.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
                        _item.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
                        _item.mCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
                        _item.mRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
                        boolean _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSynced) != 0;
                        _item.mSyncPending = _tmp;
                        Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTempStartTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfTempStartTime);
                        }

                        _item.mTempStartTime = DateTypeConverter.dateToTimestamp(_tmp_1);
                        Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfTempEndTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfTempEndTime);
                        }

                        _item.mTempEndTime = DateTypeConverter.dateToTimestamp(_tmp_2);
                        _result.add(_item);
                    }

                    return _result;
                } finally {
                    // Only the cursor is closed here; the shared statement lives until finalize.
                    _cursor.close();
                }
            }

            // Released on finalization for the same reason as in getAllAppointments: recomputes
            // keep reusing the statement.
            protected void finalize() {
                _statement.release();
            }
        }).getLiveData();
    }

    /**
     * Synchronous list of rows still flagged for sync whose appointment_id is 0. Rows that already
     * carry a nonzero appointment_id are left out, so a row with sync_pending 1 and appointment_id
     * 42 appears in getUnSyncedEditApptList but not here.
     */
    public List<AppointmentEntity> getUnSyncedApptList() {
        // Both filters are written into the SQL, so the statement takes no arguments.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appointments WHERE sync_pending = 1 AND appointment_id = 0", 0);
        Cursor _cursor = this.__db.query(_statement);

        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appointment_id");
            int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_datetime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_datetime");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
            int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
            int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
            int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
            int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_no");
            int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("sync_pending");
            int _cursorIndexOfTempStartTime = _cursor.getColumnIndexOrThrow("temp_start_datetime");
            int _cursorIndexOfTempEndTime = _cursor.getColumnIndexOrThrow("temp_end_datetime");
            // Rows come back in whatever order SQLite scans them, since the query has no ORDER BY.
            List<AppointmentEntity> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                AppointmentEntity _item = new AppointmentEntity();
                _item.mId = _cursor.getLong(_cursorIndexOfId);
                _item.mApptId = _cursor.getLong(_cursorIndexOfApptId);
                _item.mGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
                _item.mStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.mEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _item.mName = _cursor.getString(_cursorIndexOfName);
                _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.mStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.mLocation = _cursor.getString(_cursorIndexOfLocation);
                _item.mNotes = ApptTypeConverter.fromstringToArrayList(_cursor.getString(_cursorIndexOfNotes));
                _item.mUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.mContactId = _cursor.getLong(_cursorIndexOfContactId);
                _item.mContactName = _cursor.getString(_cursorIndexOfContactName);
                _item.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
                _item.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
                _item.mCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
                _item.mRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
                boolean _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced) != 0;
                _item.mSyncPending = _tmp;
                Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTempStartTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTempStartTime);
                }

                _item.mTempStartTime = DateTypeConverter.dateToTimestamp(_tmp_1);
                Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTempEndTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfTempEndTime);
                }

                _item.mTempEndTime = DateTypeConverter.dateToTimestamp(_tmp_2);
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Every row with sync_pending = 1, whatever its appointment_id, so this result includes
     * everything that getUnSyncedApptList returns.
     */
    public List<AppointmentEntity> getUnSyncedEditApptList() {
        // The trailing space in the SQL text has no effect on which rows match.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appointments WHERE sync_pending = 1 ", 0);
        Cursor _cursor = this.__db.query(_statement);

        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appointment_id");
            int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_datetime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_datetime");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
            int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
            int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
            int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
            int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_no");
            int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("sync_pending");
            int _cursorIndexOfTempStartTime = _cursor.getColumnIndexOrThrow("temp_start_datetime");
            int _cursorIndexOfTempEndTime = _cursor.getColumnIndexOrThrow("temp_end_datetime");
            List<AppointmentEntity> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                AppointmentEntity _item = new AppointmentEntity();
                _item.mId = _cursor.getLong(_cursorIndexOfId);
                _item.mApptId = _cursor.getLong(_cursorIndexOfApptId);
                _item.mGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
                _item.mStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.mEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _item.mName = _cursor.getString(_cursorIndexOfName);
                _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.mStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.mLocation = _cursor.getString(_cursorIndexOfLocation);
                _item.mNotes = ApptTypeConverter.fromstringToArrayList(_cursor.getString(_cursorIndexOfNotes));
                _item.mUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.mContactId = _cursor.getLong(_cursorIndexOfContactId);
                _item.mContactName = _cursor.getString(_cursorIndexOfContactName);
                _item.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
                _item.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
                _item.mCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
                _item.mRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
                boolean _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced) != 0;
                _item.mSyncPending = _tmp;
                Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTempStartTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTempStartTime);
                }

                _item.mTempStartTime = DateTypeConverter.dateToTimestamp(_tmp_1);
                Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTempEndTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfTempEndTime);
                }

                _item.mTempEndTime = DateTypeConverter.dateToTimestamp(_tmp_2);
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            // The statement goes back to the pool after the cursor is closed, as in the other
            // one-shot reads.
            _statement.release();
        }
    }

    /**
     * Maps an appointment_id to the local _id. With no match, the 0L fallback is returned. With
     * several rows sharing the appointment_id, the first row the cursor yields is used, and
     * without ORDER BY that row is not fixed.
     */
    public long getLocalIdUsingApptId(long apptId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT _id FROM appointments WHERE appointment_id =?", 1);
        // One placeholder, one argument: the acquire call reserved exactly one slot.
        _statement.bindLong(1, apptId);
        Cursor _cursor = this.__db.query(_statement);

        long _value;
        try {
            long _result;
            if (_cursor.moveToFirst()) {
                // Column 0 is _id, the only column this query selects.
                _result = _cursor.getLong(0);
            } else {
                // A stored _id of 0 would also read as 0, so the result cannot tell that case from
                // no match.
                _result = 0L;
            }

            _value = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _value;
    }

    /**
     * Lookup by local _id as an RxJava Single. Nothing is queried here. Single.fromCallable runs
     * call() on each subscription, on whatever scheduler the subscriber chooses, and emits the row
     * or an error.
     */
    public Single<AppointmentEntity> getApptById(long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appointments WHERE _id =?", 1);
        // The id is bound once, when getApptById is called, so every subscription to the returned
        // Single queries the same id.
        _statement.bindLong(1, id);
        return Single.fromCallable(new Callable<AppointmentEntity>() {
            // All subscriptions share the statement, so it is released only when the callable
            // itself is garbage-collected.
            protected void finalize() {
                _statement.release();
            }

            public AppointmentEntity call() throws Exception {
                // AppointmentDao_Impl.this is needed because a bare this inside the anonymous
                // Callable refers to the Callable.
                Cursor _cursor = AppointmentDao_Impl.this.__db.query(_statement);

                AppointmentEntity _result;
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appointment_id");
                    int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
                    int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_datetime");
                    int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_datetime");
                    int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
                    int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
                    int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
                    int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
                    int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
                    int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
                    int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
                    int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_no");
                    int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("sync_pending");
                    int _cursorIndexOfTempStartTime = _cursor.getColumnIndexOrThrow("temp_start_datetime");
                    int _cursorIndexOfTempEndTime = _cursor.getColumnIndexOrThrow("temp_end_datetime");
                    // If no row has the id, moveToFirst fails, _result becomes null, and the check
                    // below turns that into an error.
                    if (_cursor.moveToFirst()) {
                        _result = new AppointmentEntity();
                        _result.mId = _cursor.getLong(_cursorIndexOfId);
                        _result.mApptId = _cursor.getLong(_cursorIndexOfApptId);
                        _result.mGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
                        _result.mStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        _result.mEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        _result.mName = _cursor.getString(_cursorIndexOfName);
                        _result.mDescription = _cursor.getString(_cursorIndexOfDescription);
                        _result.mStatus = _cursor.getString(_cursorIndexOfStatus);
                        _result.mLocation = _cursor.getString(_cursorIndexOfLocation);
                        _result.mNotes = ApptTypeConverter.fromstringToArrayList(_cursor.getString(_cursorIndexOfNotes));
                        _result.mUserId = _cursor.getString(_cursorIndexOfUserId);
                        _result.mContactId = _cursor.getLong(_cursorIndexOfContactId);
                        _result.mContactName = _cursor.getString(_cursorIndexOfContactName);
                        _result.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
                        _result.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
                        _result.mCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
                        _result.mRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
                        boolean _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSynced) != 0;
                        _result.mSyncPending = _tmp;
                        Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTempStartTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfTempStartTime);
                        }

                        _result.mTempStartTime = DateTypeConverter.dateToTimestamp(_tmp_1);
                        Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfTempEndTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfTempEndTime);
                        }

                        _result.mTempEndTime = DateTypeConverter.dateToTimestamp(_tmp_2);
                    } else {
                        _result = null;
                    }

                    // A Single cannot emit null, so an empty result becomes
                    // EmptyResultSetException. fromCallable delivers it to the subscriber's error
                    // path, and the message carries the SQL text from getSql.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                } finally {
                    // Only the cursor is closed on each call. The statement outlives the call for
                    // later subscriptions.
                    _cursor.close();
                }

                return _result;
            }
        });
    }

    /**
     * Same as getApptById but keyed on appointment_id. With several matching rows, moveToFirst
     * takes the first one the cursor yields; with none, subscribers get EmptyResultSetException.
     */
    public Single<AppointmentEntity> getApptByApptId(long apptId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appointments WHERE appointment_id=?", 1);
        // The bound appointment_id is fixed for the life of this Single; a different id needs a
        // new call.
        _statement.bindLong(1, apptId);
        return Single.fromCallable(new Callable<AppointmentEntity>() {
            protected void finalize() {
                _statement.release();
            }

            public AppointmentEntity call() throws Exception {
                Cursor _cursor = AppointmentDao_Impl.this.__db.query(_statement);

                AppointmentEntity _result;
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appointment_id");
                    int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
                    int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_datetime");
                    int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_datetime");
                    int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
                    int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
                    int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
                    int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
                    int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
                    int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
                    int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
                    int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_no");
                    int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("sync_pending");
                    int _cursorIndexOfTempStartTime = _cursor.getColumnIndexOrThrow("temp_start_datetime");
                    int _cursorIndexOfTempEndTime = _cursor.getColumnIndexOrThrow("temp_end_datetime");
                    // Only the first matching row is mapped; any further rows with the same
                    // appointment_id are ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new AppointmentEntity();
                        _result.mId = _cursor.getLong(_cursorIndexOfId);
                        _result.mApptId = _cursor.getLong(_cursorIndexOfApptId);
                        _result.mGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
                        _result.mStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        _result.mEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        _result.mName = _cursor.getString(_cursorIndexOfName);
                        _result.mDescription = _cursor.getString(_cursorIndexOfDescription);
                        _result.mStatus = _cursor.getString(_cursorIndexOfStatus);
                        _result.mLocation = _cursor.getString(_cursorIndexOfLocation);
                        _result.mNotes = ApptTypeConverter.fromstringToArrayList(_cursor.getString(_cursorIndexOfNotes));
                        _result.mUserId = _cursor.getString(_cursorIndexOfUserId);
                        _result.mContactId = _cursor.getLong(_cursorIndexOfContactId);
                        _result.mContactName = _cursor.getString(_cursorIndexOfContactName);
                        _result.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
                        _result.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
                        _result.mCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
                        _result.mRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
                        boolean _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSynced) != 0;
                        _result.mSyncPending = _tmp;
                        Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTempStartTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfTempStartTime);
                        }

                        _result.mTempStartTime = DateTypeConverter.dateToTimestamp(_tmp_1);
                        Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfTempEndTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfTempEndTime);
                        }

                        _result.mTempEndTime = DateTypeConverter.dateToTimestamp(_tmp_2);
                    } else {
                        _result = null;
                    }

                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                } finally {
                    // The cursor is closed even when the empty-result exception is thrown inside
                    // the try.
                    _cursor.close();
                }

                return _result;
            }
        });
    }

    /**
     * Observes one row by local _id. The LiveData holds the mapped row, or null while no row has
     * that _id. It updates after each write to the appointments table, so deleting the row turns
     * the value into null.
     */
    public LiveData<AppointmentEntity> observeAppointmentByLocalId(long localId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appointments WHERE _id=?", 1);
        // Bound once; the id cannot change for the life of this LiveData, so watching another row
        // needs another call.
        _statement.bindLong(1, localId);
        return (new ComputableLiveData<AppointmentEntity>() {
            private InvalidationTracker.Observer _observer;

            protected AppointmentEntity compute() {
                // The observer is created and registered on the first compute only, and kept in
                // the field so the weak registration stays alive.
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("appointments") {
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(this._observer);
                }

                // Each recompute queries the same single-row statement again.
                Cursor _cursor = __db.query(_statement);

                AppointmentEntity _result;
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appointment_id");
                    int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
                    int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_datetime");
                    int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_datetime");
                    int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
                    int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
                    int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
                    int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
                    int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
                    int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
                    int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
                    int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_no");
                    int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("sync_pending");
                    int _cursorIndexOfTempStartTime = _cursor.getColumnIndexOrThrow("temp_start_datetime");
                    int _cursorIndexOfTempEndTime = _cursor.getColumnIndexOrThrow("temp_end_datetime");
                    if (_cursor.moveToFirst()) {
                        _result = new AppointmentEntity();
                        _result.mId = _cursor.getLong(_cursorIndexOfId);
                        _result.mApptId = _cursor.getLong(_cursorIndexOfApptId);
                        _result.mGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
                        _result.mStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        _result.mEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        _result.mName = _cursor.getString(_cursorIndexOfName);
                        _result.mDescription = _cursor.getString(_cursorIndexOfDescription);
                        _result.mStatus = _cursor.getString(_cursorIndexOfStatus);
                        _result.mLocation = _cursor.getString(_cursorIndexOfLocation);
                        _result.mNotes = ApptTypeConverter.fromstringToArrayList(_cursor.getString(_cursorIndexOfNotes));
                        _result.mUserId = _cursor.getString(_cursorIndexOfUserId);
                        _result.mContactId = _cursor.getLong(_cursorIndexOfContactId);
                        _result.mContactName = _cursor.getString(_cursorIndexOfContactName);
                        _result.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
                        _result.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
                        _result.mCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
                        _result.mRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
                        boolean _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSynced) != 0;
                        _result.mSyncPending = _tmp;
                        Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTempStartTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfTempStartTime);
                        }

                        _result.mTempStartTime = DateTypeConverter.dateToTimestamp(_tmp_1);
                        Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfTempEndTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfTempEndTime);
                        }

                        _result.mTempEndTime = DateTypeConverter.dateToTimestamp(_tmp_2);
                    } else {
                        // The value is null while the row is missing. LiveData can hold null, so
                        // no exception is needed, unlike the Single lookups.
                        _result = null;
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            // The bound statement is released only when this source is finalized, because
            // recomputes keep using it.
            protected void finalize() {
                _statement.release();
            }
        }).getLiveData();
    }

    /**
     * Observes the row with the given appointment_id. With several matches the first cursor row is
     * used; with none the value is null.
     */
    public LiveData<AppointmentEntity> observeAppointmentByApptId(long apptId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appointments WHERE appointment_id =?", 1);
        // The appointment_id is bound once, before any compute runs.
        _statement.bindLong(1, apptId);
        return (new ComputableLiveData<AppointmentEntity>() {
            private InvalidationTracker.Observer _observer;

            protected AppointmentEntity compute() {
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("appointments") {
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    // As in the other LiveData queries, the tracker keeps only a weak reference,
                    // and _observer holds the strong one.
                    __db.getInvalidationTracker().addWeakObserver(this._observer);
                }

                Cursor _cursor = __db.query(_statement);

                AppointmentEntity _result;
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appointment_id");
                    int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
                    int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_datetime");
                    int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_datetime");
                    int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
                    int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
                    int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
                    int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
                    int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
                    int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
                    int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
                    int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_no");
                    int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("sync_pending");
                    int _cursorIndexOfTempStartTime = _cursor.getColumnIndexOrThrow("temp_start_datetime");
                    int _cursorIndexOfTempEndTime = _cursor.getColumnIndexOrThrow("temp_end_datetime");
                    // moveToFirst picks one row when several share the appointment_id, and that
                    // choice is not fixed, because the query has no ORDER BY.
                    if (_cursor.moveToFirst()) {
                        _result = new AppointmentEntity();
                        _result.mId = _cursor.getLong(_cursorIndexOfId);
                        _result.mApptId = _cursor.getLong(_cursorIndexOfApptId);
                        _result.mGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
                        _result.mStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        _result.mEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        _result.mName = _cursor.getString(_cursorIndexOfName);
                        _result.mDescription = _cursor.getString(_cursorIndexOfDescription);
                        _result.mStatus = _cursor.getString(_cursorIndexOfStatus);
                        _result.mLocation = _cursor.getString(_cursorIndexOfLocation);
                        _result.mNotes = ApptTypeConverter.fromstringToArrayList(_cursor.getString(_cursorIndexOfNotes));
                        _result.mUserId = _cursor.getString(_cursorIndexOfUserId);
                        _result.mContactId = _cursor.getLong(_cursorIndexOfContactId);
                        _result.mContactName = _cursor.getString(_cursorIndexOfContactName);
                        _result.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
                        _result.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
                        _result.mCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
                        _result.mRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
                        boolean _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSynced) != 0;
                        _result.mSyncPending = _tmp;
                        Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTempStartTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfTempStartTime);
                        }

                        _result.mTempStartTime = DateTypeConverter.dateToTimestamp(_tmp_1);
                        Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfTempEndTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfTempEndTime);
                        }

                        _result.mTempEndTime = DateTypeConverter.dateToTimestamp(_tmp_2);
                    } else {
                        _result = null;
                    }
                } finally {
                    // The cursor is closed after each compute; the statement stays for the next
                    // recompute.
                    _cursor.close();
                }

                return _result;
            }

            protected void finalize() {
                _statement.release();
            }
        }).getLiveData();
    }

    /**
     * Counts rows with sync_pending = 0 and the given appointment_id. For rows of appointment_id 9
     * whose flags are 0, 1 and 0, the result is 2. COUNT over a column skips NULLs, but the WHERE
     * already requires sync_pending to equal 0, so every matched row is counted.
     */
    public int getSyncedApptCount(long apptId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(sync_pending) FROM appointments WHERE sync_pending = 0 AND appointment_id = ?", 1);
        // apptId fills the single placeholder; the sync filter is fixed in the SQL.
        _statement.bindLong(1, apptId);
        Cursor _cursor = this.__db.query(_statement);

        int _value;
        try {
            int _result;
            // An aggregate query returns one row even when nothing matches, holding a count of 0.
            // The else branch covers a cursor with no rows at all.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }

            _value = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _value;
    }

    /**
     * Total number of rows with a non-NULL _id, read as a long.
     */
    public long getCount() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(_id) FROM appointments", 0);
        Cursor _cursor = this.__db.query(_statement);

        long _value;
        try {
            long _result;
            // COUNT yields one row, so column 0 of that row is the count. The 0L fallback applies
            // only to a cursor with no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }

            _value = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _value;
    }

    /**
     * Rows whose start_datetime text begins with selectedDate, ordered by temp_start_datetime
     * ascending. SQLite sorts NULL temp times first in ascending order.
     */
    public List<AppointmentEntity> getApptOfSelectedDate(String selectedDate) {
        // The pattern is built in SQL as ? || '%': a selectedDate of "ab" becomes "ab%", which
        // matches "abc" and "ab" but not "xab". The characters % and _ inside selectedDate also
        // act as wildcards, and SQLite's LIKE ignores case for ASCII letters.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appointments WHERE start_datetime LIKE ?||'%' ORDER BY temp_start_datetime asc", 1);
        if (selectedDate == null) {
            // A null selectedDate binds NULL. NULL || '%' is NULL, and LIKE NULL is never true, so
            // the result is empty.
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, selectedDate);
        }

        Cursor _cursor = this.__db.query(_statement);

        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appointment_id");
            int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_datetime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_datetime");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
            int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
            int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
            int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
            int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_no");
            int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("sync_pending");
            int _cursorIndexOfTempStartTime = _cursor.getColumnIndexOrThrow("temp_start_datetime");
            int _cursorIndexOfTempEndTime = _cursor.getColumnIndexOrThrow("temp_end_datetime");
            // Rows arrive already sorted by the ORDER BY, and the loop keeps that order.
            List<AppointmentEntity> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                AppointmentEntity _item = new AppointmentEntity();
                _item.mId = _cursor.getLong(_cursorIndexOfId);
                _item.mApptId = _cursor.getLong(_cursorIndexOfApptId);
                _item.mGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
                _item.mStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.mEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _item.mName = _cursor.getString(_cursorIndexOfName);
                _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.mStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.mLocation = _cursor.getString(_cursorIndexOfLocation);
                _item.mNotes = ApptTypeConverter.fromstringToArrayList(_cursor.getString(_cursorIndexOfNotes));
                _item.mUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.mContactId = _cursor.getLong(_cursorIndexOfContactId);
                _item.mContactName = _cursor.getString(_cursorIndexOfContactName);
                _item.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
                _item.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
                _item.mCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
                _item.mRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
                boolean _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced) != 0;
                _item.mSyncPending = _tmp;
                Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTempStartTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTempStartTime);
                }

                _item.mTempStartTime = DateTypeConverter.dateToTimestamp(_tmp_1);
                Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTempEndTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfTempEndTime);
                }

                _item.mTempEndTime = DateTypeConverter.dateToTimestamp(_tmp_2);
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts the rows that getApptOfSelectedDate would return for the same selectedDate, so the
     * two methods agree on the number of matches.
     */
    public int getApptCount(String selectedDate) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(_id) FROM appointments WHERE start_datetime LIKE ?||'%' ORDER BY temp_start_datetime asc", 1);
        // With a null selectedDate the LIKE matches nothing, and the count comes back as 0.
        if (selectedDate == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, selectedDate);
        }

        Cursor _cursor = this.__db.query(_statement);

        int _value;
        try {
            int _result;
            // The single aggregate row holds the count in column 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }

            _value = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _value;
    }

    /**
     * Fetches rows whose appointment_id is in the given list. The SQL is built on each call with
     * one placeholder per element, so the statement text grows with the list.
     */
    public List<AppointmentEntity> findApptByIds(List<Long> appointment_ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM appointments WHERE appointment_id IN(");
        // size() is read once, and the placeholders and bindings both depend on it, so the list
        // must not change during the call. A null list throws NullPointerException here.
        int _inputSize = appointment_ids.size();
        // Appends comma-separated question marks: three elements give IN(?,?,?). An empty list
        // gives IN(), which SQLite accepts and which matches nothing. A list longer than SQLite's
        // host-parameter limit makes the query fail.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The argument count given to acquire must equal the number of placeholders; the + 0 adds
        // no other parameters.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        int _argIndex = 1;

        // Binds in list order starting at index 1. For [3, null, 8] the arguments are 3, NULL and
        // 8. NULL never equals an appointment_id, so only rows with 3 or 8 come back. Duplicates
        // in the list do not duplicate rows, and the result order does not follow the list.
        for (Long _item : appointment_ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            // The index advances for null elements too, so each element keeps its own placeholder.
            _argIndex++;
        }

        Cursor _cursor = this.__db.query(_statement);

        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appointment_id");
            int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_datetime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_datetime");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
            int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
            int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
            int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
            int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_no");
            int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("sync_pending");
            int _cursorIndexOfTempStartTime = _cursor.getColumnIndexOrThrow("temp_start_datetime");
            int _cursorIndexOfTempEndTime = _cursor.getColumnIndexOrThrow("temp_end_datetime");
            List<AppointmentEntity> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                // Named _item_1 because _item is already taken by the loop variable that bound the
                // ids.
                AppointmentEntity _item_1 = new AppointmentEntity();
                _item_1.mId = _cursor.getLong(_cursorIndexOfId);
                _item_1.mApptId = _cursor.getLong(_cursorIndexOfApptId);
                _item_1.mGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
                _item_1.mStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _item_1.mEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _item_1.mName = _cursor.getString(_cursorIndexOfName);
                _item_1.mDescription = _cursor.getString(_cursorIndexOfDescription);
                _item_1.mStatus = _cursor.getString(_cursorIndexOfStatus);
                _item_1.mLocation = _cursor.getString(_cursorIndexOfLocation);
                _item_1.mNotes = ApptTypeConverter.fromstringToArrayList(_cursor.getString(_cursorIndexOfNotes));
                _item_1.mUserId = _cursor.getString(_cursorIndexOfUserId);
                _item_1.mContactId = _cursor.getLong(_cursorIndexOfContactId);
                _item_1.mContactName = _cursor.getString(_cursorIndexOfContactName);
                _item_1.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
                _item_1.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
                _item_1.mCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
                _item_1.mRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
                boolean _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced) != 0;
                _item_1.mSyncPending = _tmp;
                Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTempStartTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTempStartTime);
                }

                _item_1.mTempStartTime = DateTypeConverter.dateToTimestamp(_tmp_1);
                Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTempEndTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfTempEndTime);
                }

                _item_1.mTempEndTime = DateTypeConverter.dateToTimestamp(_tmp_2);
                _result.add(_item_1);
            }

            return _result;
        } finally {
            _cursor.close();
            // The statement built for this call goes back to the pool after the cursor is closed.
            _statement.release();
        }
    }

    /**
     * Rows whose temp start falls on the same local calendar day as tempStartTime, ordered by temp
     * start.
     */
    public List<AppointmentEntity> getApptTempOfSelectedDate(Date tempStartTime) {
        // temp_start_datetime / 1000 is integer division, so 1,999 ms becomes 1 second.
        // 'unixepoch' reads the result as seconds, 'localtime' shifts it to the local time zone,
        // and date() keeps the yyyy-MM-dd part. substr(?, 1, 10) cuts the bound text to its first
        // ten characters for the comparison. A NULL temp start gives a NULL date and never
        // matches.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appointments WHERE date(temp_start_datetime / 1000, 'unixepoch', 'localtime') = substr(?, 1, 10) ORDER BY temp_start_datetime asc", 1);
        // The Date argument is turned into text by the instance converter. A null result binds
        // NULL, and then no rows match.
        String _tmp = this.__dateTimeConverter.dateToDateTimeString(tempStartTime);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }

        Cursor _cursor = this.__db.query(_statement);

        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appointment_id");
            int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_datetime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_datetime");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
            int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
            int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
            int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
            int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_no");
            int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("sync_pending");
            int _cursorIndexOfTempStartTime = _cursor.getColumnIndexOrThrow("temp_start_datetime");
            int _cursorIndexOfTempEndTime = _cursor.getColumnIndexOrThrow("temp_end_datetime");
            List<AppointmentEntity> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                AppointmentEntity _item = new AppointmentEntity();
                _item.mId = _cursor.getLong(_cursorIndexOfId);
                _item.mApptId = _cursor.getLong(_cursorIndexOfApptId);
                _item.mGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
                _item.mStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.mEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _item.mName = _cursor.getString(_cursorIndexOfName);
                _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.mStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.mLocation = _cursor.getString(_cursorIndexOfLocation);
                _item.mNotes = ApptTypeConverter.fromstringToArrayList(_cursor.getString(_cursorIndexOfNotes));
                _item.mUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.mContactId = _cursor.getLong(_cursorIndexOfContactId);
                _item.mContactName = _cursor.getString(_cursorIndexOfContactName);
                _item.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
                _item.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
                _item.mCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
                _item.mRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
                boolean _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSynced) != 0;
                _item.mSyncPending = _tmp_1;
                Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTempStartTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfTempStartTime);
                }

                // The mapping locals shift to _tmp_2 and _tmp_3 here because _tmp already holds
                // the bound date string.
                _item.mTempStartTime = DateTypeConverter.dateToTimestamp(_tmp_2);
                Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfTempEndTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfTempEndTime);
                }

                _item.mTempEndTime = DateTypeConverter.dateToTimestamp(_tmp_3);
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Rows whose local temp-start day lies between the days of startTime and endTime, both ends
     * inclusive, ordered by temp start. If startTime's day comes after endTime's, BETWEEN matches
     * nothing.
     */
    public List<AppointmentEntity> fetExitingAppt(Date startTime, Date endTime) {
        // Two parameters: the first fills the lower bound and the second the upper. Both are cut
        // to their first ten characters before the comparison.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appointments WHERE date(temp_start_datetime / 1000, 'unixepoch', 'localtime') BETWEEN substr(?, 1, 10) AND substr(?, 1, 10) ORDER BY temp_start_datetime asc", 2);
        String _tmp = this.__dateTimeConverter.dateToDateTimeString(startTime);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }

        // endTime is converted the same way. A NULL on either side makes the BETWEEN unknown, so
        // no rows are returned.
        String _tmp_1 = this.__dateTimeConverter.dateToDateTimeString(endTime);
        if (_tmp_1 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp_1);
        }

        Cursor _cursor = this.__db.query(_statement);

        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appointment_id");
            int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_datetime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_datetime");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
            int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
            int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
            int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
            int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_no");
            int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("sync_pending");
            int _cursorIndexOfTempStartTime = _cursor.getColumnIndexOrThrow("temp_start_datetime");
            int _cursorIndexOfTempEndTime = _cursor.getColumnIndexOrThrow("temp_end_datetime");
            List<AppointmentEntity> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                AppointmentEntity _item = new AppointmentEntity();
                _item.mId = _cursor.getLong(_cursorIndexOfId);
                _item.mApptId = _cursor.getLong(_cursorIndexOfApptId);
                _item.mGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
                _item.mStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.mEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _item.mName = _cursor.getString(_cursorIndexOfName);
                _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.mStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.mLocation = _cursor.getString(_cursorIndexOfLocation);
                _item.mNotes = ApptTypeConverter.fromstringToArrayList(_cursor.getString(_cursorIndexOfNotes));
                _item.mUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.mContactId = _cursor.getLong(_cursorIndexOfContactId);
                _item.mContactName = _cursor.getString(_cursorIndexOfContactName);
                _item.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
                _item.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
                _item.mCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
                _item.mRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
                boolean _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSynced) != 0;
                // The locals are numbered from _tmp_2 because _tmp and _tmp_1 hold the two bound
                // date strings.
                _item.mSyncPending = _tmp_2;
                Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfTempStartTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfTempStartTime);
                }

                _item.mTempStartTime = DateTypeConverter.dateToTimestamp(_tmp_3);
                Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfTempEndTime)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfTempEndTime);
                }

                _item.mTempEndTime = DateTypeConverter.dateToTimestamp(_tmp_4);
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Selects the same rows as fetExitingAppt, since SQLite function names ignore case and the >=
     * and <= pair equals BETWEEN. There is no ORDER BY, however, so the list order is not fixed.
     */
    public List<AppointmentEntity> fetchExitingAppt(Date startTime, Date endTime) {
        // Both bounds are inclusive and are compared as local calendar days: the stored millis
        // through `Date(...)`, the bound text by its yyyy-MM-dd prefix, since `Date(?)` cannot read
        // the converter's +HHMM offset. A null `startTime` or `endTime` makes its comparison NULL,
        // so no rows are returned.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appointments WHERE (Date(temp_start_datetime / 1000, 'unixepoch', 'localtime') >= substr(?, 1, 10) AND Date(temp_start_datetime / 1000, 'unixepoch', 'localtime')<= substr(?, 1, 10))", 2);
        String _tmp = this.__dateTimeConverter.dateToDateTimeString(startTime);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }

        String _tmp_1 = this.__dateTimeConverter.dateToDateTimeString(endTime);
        if (_tmp_1 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp_1);
        }

        // Both arguments were bound above, one for each placeholder, in the order they appear in
        // the SQL.
        Cursor _cursor = this.__db.query(_statement);

        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appointment_id");
            int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_datetime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_datetime");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
            int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
            int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
            int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
            int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_no");
            int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("sync_pending");
            int _cursorIndexOfTempStartTime = _cursor.getColumnIndexOrThrow("temp_start_datetime");
            int _cursorIndexOfTempEndTime = _cursor.getColumnIndexOrThrow("temp_end_datetime");
            List<AppointmentEntity> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                AppointmentEntity _item = new AppointmentEntity();
                _item.mId = _cursor.getLong(_cursorIndexOfId);
                _item.mApptId = _cursor.getLong(_cursorIndexOfApptId);
                _item.mGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
                _item.mStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.mEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _item.mName = _cursor.getString(_cursorIndexOfName);
                _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.mStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.mLocation = _cursor.getString(_cursorIndexOfLocation);
                _item.mNotes = ApptTypeConverter.fromstringToArrayList(_cursor.getString(_cursorIndexOfNotes));
                _item.mUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.mContactId = _cursor.getLong(_cursorIndexOfContactId);
                _item.mContactName = _cursor.getString(_cursorIndexOfContactName);
                _item.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
                _item.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
                _item.mCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
                _item.mRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
                boolean _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSynced) != 0;
                _item.mSyncPending = _tmp_2;
                Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfTempStartTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfTempStartTime);
                }

                _item.mTempStartTime = DateTypeConverter.dateToTimestamp(_tmp_3);
                Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfTempEndTime)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfTempEndTime);
                }

                _item.mTempEndTime = DateTypeConverter.dateToTimestamp(_tmp_4);
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * All rows whose contact_id equals uniqueContactId, in no fixed order. An id of 0 also matches
     * rows written with an unassigned mContactId.
     */
    public List<AppointmentEntity> fetAllApptOf(long uniqueContactId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appointments WHERE contact_id =?", 1);
        // The contact id fills the single placeholder; nothing else is bound.
        _statement.bindLong(1, uniqueContactId);
        Cursor _cursor = this.__db.query(_statement);

        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appointment_id");
            int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_datetime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_datetime");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
            int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
            int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
            int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
            int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_no");
            int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("sync_pending");
            int _cursorIndexOfTempStartTime = _cursor.getColumnIndexOrThrow("temp_start_datetime");
            int _cursorIndexOfTempEndTime = _cursor.getColumnIndexOrThrow("temp_end_datetime");
            List<AppointmentEntity> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                AppointmentEntity _item = new AppointmentEntity();
                _item.mId = _cursor.getLong(_cursorIndexOfId);
                _item.mApptId = _cursor.getLong(_cursorIndexOfApptId);
                _item.mGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
                _item.mStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.mEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _item.mName = _cursor.getString(_cursorIndexOfName);
                _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.mStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.mLocation = _cursor.getString(_cursorIndexOfLocation);
                _item.mNotes = ApptTypeConverter.fromstringToArrayList(_cursor.getString(_cursorIndexOfNotes));
                _item.mUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.mContactId = _cursor.getLong(_cursorIndexOfContactId);
                _item.mContactName = _cursor.getString(_cursorIndexOfContactName);
                _item.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
                _item.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
                _item.mCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
                _item.mRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
                boolean _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced) != 0;
                _item.mSyncPending = _tmp;
                Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTempStartTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTempStartTime);
                }

                _item.mTempStartTime = DateTypeConverter.dateToTimestamp(_tmp_1);
                Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTempEndTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfTempEndTime);
                }

                _item.mTempEndTime = DateTypeConverter.dateToTimestamp(_tmp_2);
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Synchronous full-table read with the same query and mapping as fetchAllAppointments.
     */
    public List<AppointmentEntity> getAllAppt() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appointments", 0);
        Cursor _cursor = this.__db.query(_statement);

        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appointment_id");
            int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_datetime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_datetime");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
            int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
            int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
            int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
            int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_no");
            int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("sync_pending");
            int _cursorIndexOfTempStartTime = _cursor.getColumnIndexOrThrow("temp_start_datetime");
            int _cursorIndexOfTempEndTime = _cursor.getColumnIndexOrThrow("temp_end_datetime");
            List<AppointmentEntity> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                AppointmentEntity _item = new AppointmentEntity();
                _item.mId = _cursor.getLong(_cursorIndexOfId);
                _item.mApptId = _cursor.getLong(_cursorIndexOfApptId);
                _item.mGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
                _item.mStartTime = _cursor.getString(_cursorIndexOfStartTime);
                _item.mEndTime = _cursor.getString(_cursorIndexOfEndTime);
                _item.mName = _cursor.getString(_cursorIndexOfName);
                _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.mStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.mLocation = _cursor.getString(_cursorIndexOfLocation);
                _item.mNotes = ApptTypeConverter.fromstringToArrayList(_cursor.getString(_cursorIndexOfNotes));
                _item.mUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.mContactId = _cursor.getLong(_cursorIndexOfContactId);
                _item.mContactName = _cursor.getString(_cursorIndexOfContactName);
                _item.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
                _item.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
                _item.mCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
                _item.mRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
                boolean _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced) != 0;
                _item.mSyncPending = _tmp;
                Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTempStartTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTempStartTime);
                }

                _item.mTempStartTime = DateTypeConverter.dateToTimestamp(_tmp_1);
                Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTempEndTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfTempEndTime);
                }

                _item.mTempEndTime = DateTypeConverter.dateToTimestamp(_tmp_2);
                _result.add(_item);
            }

            return _result;
        } finally {
            // The cursor closes before the statement is released, so the pooled statement is not
            // reused while its cursor is still open.
            _cursor.close();
            _statement.release();
        }
    }
}

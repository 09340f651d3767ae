/*
 * Stores and loads SupportActEntity rows in the support_acts table through a RoomDatabase. The
 * constructor prepares an insert adapter and an update adapter that bind an entity's eight
 * columns, using a shared DateTimeConverter to turn both dates into strings and storing the
 * nullable sync flag as 1, 0 or NULL. Each write runs its adapter in a transaction that commits
 * only if the adapter returns. The single lookup maps the first row for a local id back into an
 * entity using the reverse conversions. The entity's updated-at value is kept in the column named
 * updated_id.
 */
package com.obdetia.android.cases.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.obdetia.android.cases.database.Entity.SupportActEntity;
import com.obdetia.android.room.TypeConverter.DateTimeConverter;

import java.util.List;

@SuppressWarnings("unchecked")
public class SupportActDao_Impl implements SupportActDao {
    /**
     * Supplies the transactions, queries and compiled statements behind both adapters.
     */
    private final RoomDatabase db;

    /**
     * Prepared once; binds one entity to eight placeholders for insert and insertAll.
     */
    private final EntityInsertionAdapter insertionAdapterOfSupportActEntity;

    /**
     * Used by update; binds the same eight columns plus the key for its WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapterOfSupportActEntity;

    /**
     * One converter handles both date columns in both directions, so stored strings are parsed by
     * the same code that wrote them.
     */
    private final DateTimeConverter dateTimeConverter = new DateTimeConverter();

    public SupportActDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapterOfSupportActEntity = new EntityInsertionAdapter<SupportActEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a conflicting insert throw and undo this statement; the exception
                // then skips setTransactionSuccessful, so the whole transaction rolls back. nullif
                // sends an id of 0 as NULL, so an entity whose id is still 0 carries no key value.
                return "INSERT OR ABORT INTO `support_acts`(`_id`,`support_act_id`,`title`,`description`,`date`,`case_id`,`updated_id`,`sync_pending`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SupportActEntity value) {
                // Placeholders follow the column list, from 1 for _id to 8 for sync_pending.
                stmt.bindLong(1, value.getId());
                if (value.getSupportId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getSupportId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                final String _tmp;
                // Both date fields go through the converter; a null string from it binds NULL.
                _tmp = dateTimeConverter.dateToDateTimeString(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                if (value.getCase_id() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getCase_id());
                }
                final String _tmp_1;
                // getUpdatedAt is written to the updated_id column, the same column
                // findItemUsingLocalId reads back into setUpdatedAt.
                _tmp_1 = dateTimeConverter.dateToDateTimeString(value.getUpdatedAt());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                final Integer _tmp_2;
                // true binds 1, false binds 0 and null binds NULL, keeping all three states.
                if (value.getSyncPending() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getSyncPending() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_2);
                }
            }
        };
        this.updateAdapterOfSupportActEntity = new EntityDeletionOrUpdateAdapter<SupportActEntity>(__db) {
            @Override
            public String createQuery() {
                // _id is set to the value it is matched on: for id 9, placeholders 1 and 9 both
                // get 9, so the key never changes.
                return "UPDATE OR ABORT `support_acts` SET `_id` = ?,`support_act_id` = ?,`title` = ?,`description` = ?,`date` = ?,`case_id` = ?,`updated_id` = ?,`sync_pending` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SupportActEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getSupportId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getSupportId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                final String _tmp;
                _tmp = dateTimeConverter.dateToDateTimeString(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                if (value.getCase_id() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getCase_id());
                }
                final String _tmp_1;
                _tmp_1 = dateTimeConverter.dateToDateTimeString(value.getUpdatedAt());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                final Integer _tmp_2;
                if (value.getSyncPending() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getSyncPending() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_2);
                }
                // WHERE key; an id with no stored row makes update return 0.
                stmt.bindLong(9, value.getId());
            }
        };
    }

    @Override
    public long insert(final SupportActEntity entity) {
        // setTransactionSuccessful is reached only if the insert returns, so when a conflict
        // throws, endTransaction rolls back.
        db.beginTransaction();
        try {
            long _result = insertionAdapterOfSupportActEntity.insertAndReturnId(entity);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final SupportActEntity... entity) {
        db.beginTransaction();
        try {
            // All entities share one transaction: if the third of five conflicts, the two rows
            // already inserted are rolled back as well. Returned ids follow the order of the
            // arguments.
            List<Long> _result = insertionAdapterOfSupportActEntity.insertAndReturnIdsList(entity);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int update(final SupportActEntity entity) {
        int _total = 0;
        db.beginTransaction();
        try {
            // Number of rows changed for this id, 0 when none matches.
            _total += updateAdapterOfSupportActEntity.handle(entity);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public SupportActEntity findItemUsingLocalId(long mId) {
        final String _sql = "SELECT * FROM support_acts WHERE _id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mId);
        // Queries synchronously on the calling thread.
        final Cursor _cursor = db.query(_statement);
        try {
            // Indexes are found by name because SELECT * leaves the column order unfixed in this
            // code; a missing column throws.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfSupportId = _cursor.getColumnIndexOrThrow("support_act_id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_id");
            final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
            final SupportActEntity _result;
            // Null when no row has this _id; otherwise only the first row is mapped.
            if(_cursor.moveToFirst()) {
                _result = new SupportActEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final Long _tmpSupportId;
                // NULL ids stay null instead of being read as numbers.
                if (_cursor.isNull(_cursorIndexOfSupportId)) {
                    _tmpSupportId = null;
                } else {
                    _tmpSupportId = _cursor.getLong(_cursorIndexOfSupportId);
                }
                _result.setSupportId(_tmpSupportId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _result.setDescription(_tmpDescription);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDate);
                // Date strings are parsed back with the same converter that wrote them.
                _result.setDate(dateTimeConverter.fromDateTimeString(_tmp));
                final Long _tmpCase_id;
                if (_cursor.isNull(_cursorIndexOfCaseId)) {
                    _tmpCase_id = null;
                } else {
                    _tmpCase_id = _cursor.getLong(_cursorIndexOfCaseId);
                }
                _result.setCase_id(_tmpCase_id);
                final String _tmp_1;
                // updated_id holds the updated-at string that the adapters write.
                _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
                _result.setUpdatedAt(dateTimeConverter.fromDateTimeString(_tmp_1));
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfSyncPending)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfSyncPending);
                }
                final Boolean _tmpSyncPending;
                // Any non-zero value reads as true, so 1 or 2 give true, 0 gives false and NULL
                // stays null.
                _tmpSyncPending = _tmp_2 == null ? null : _tmp_2 != 0;
                _result.setSyncPending(_tmpSyncPending);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the pooled query are freed even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}

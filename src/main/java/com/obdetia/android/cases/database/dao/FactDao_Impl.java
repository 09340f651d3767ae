package com.obdetia.android.cases.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.obdetia.android.cases.database.Entity.FactEntity;
import com.obdetia.android.room.TypeConverter.DateTimeConverter;

import java.util.List;

/**
 * Room DAO for facts, following the same transaction and binding rules as the support act DAO.
 */
@SuppressWarnings("unchecked")
public class FactDao_Impl implements FactDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter insertionAdapterOfFactEntity;

    private final EntityDeletionOrUpdateAdapter updateAdapterOfFactEntity;

    private final DateTimeConverter dateTimeConverter = new DateTimeConverter();

    public FactDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapterOfFactEntity = new EntityInsertionAdapter<FactEntity>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL so SQLite assigns the key; any other existing _id aborts.
                return "INSERT OR ABORT INTO `facts`(`_id`,`fact_id`,`description`,`date_time`,`case_id`,`updated_at`,`sync_pending`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FactEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getFactId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getFactId());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                final String _tmp;
                _tmp = dateTimeConverter.dateToDateTimeString(value.getDatetime());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                if (value.getCase_id() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getCase_id());
                }
                final String _tmp_1;
                _tmp_1 = dateTimeConverter.dateToDateTimeString(value.getUpdatedAt());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                final Integer _tmp_2;
                if (value.getSyncPending() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getSyncPending() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_2);
                }
            }
        };
        this.updateAdapterOfFactEntity = new EntityDeletionOrUpdateAdapter<FactEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `facts` SET `_id` = ?,`fact_id` = ?,`description` = ?,`date_time` = ?,`case_id` = ?,`updated_at` = ?,`sync_pending` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FactEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getFactId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getFactId());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                final String _tmp;
                _tmp = dateTimeConverter.dateToDateTimeString(value.getDatetime());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                if (value.getCase_id() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getCase_id());
                }
                final String _tmp_1;
                _tmp_1 = dateTimeConverter.dateToDateTimeString(value.getUpdatedAt());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                final Integer _tmp_2;
                if (value.getSyncPending() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getSyncPending() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_2);
                }
                // Parameter 8 is the WHERE key and carries the same _id as parameter 1.
                stmt.bindLong(8, value.getId());
            }
        };
    }

    @Override
    public long insert(final FactEntity fact) {
        db.beginTransaction();
        try {
            long _result = insertionAdapterOfFactEntity.insertAndReturnId(fact);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final FactEntity... fact) {
        db.beginTransaction();
        try {
            List<Long> _result = insertionAdapterOfFactEntity.insertAndReturnIdsList(fact);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int updateFact(final FactEntity fact) {
        int _total = 0;
        db.beginTransaction();
        try {
            _total += updateAdapterOfFactEntity.handle(fact);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns null when no row has this _id.
     */
    @Override
    public FactEntity findItemUsingLocalId(long localId) {
        final String _sql = "SELECT * FROM facts WHERE _id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localId);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfFactId = _cursor.getColumnIndexOrThrow("fact_id");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
            final int _cursorIndexOfDatetime = _cursor.getColumnIndexOrThrow("date_time");
            final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final FactEntity _result;
            if(_cursor.moveToFirst()) {
                _result = new FactEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final Long _tmpFactId;
                if (_cursor.isNull(_cursorIndexOfFactId)) {
                    _tmpFactId = null;
                } else {
                    _tmpFactId = _cursor.getLong(_cursorIndexOfFactId);
                }
                _result.setFactId(_tmpFactId);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _result.setDescription(_tmpDescription);
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSyncPending)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
                }
                final Boolean _tmpSyncPending;
                _tmpSyncPending = _tmp == null ? null : _tmp != 0;
                _result.setSyncPending(_tmpSyncPending);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfDatetime);
                _result.setDatetime(dateTimeConverter.fromDateTimeString(_tmp_1));
                final Long _tmpCase_id;
                if (_cursor.isNull(_cursorIndexOfCaseId)) {
                    _tmpCase_id = null;
                } else {
                    _tmpCase_id = _cursor.getLong(_cursorIndexOfCaseId);
                }
                _result.setCase_id(_tmpCase_id);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
                _result.setUpdatedAt(dateTimeConverter.fromDateTimeString(_tmp_2));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

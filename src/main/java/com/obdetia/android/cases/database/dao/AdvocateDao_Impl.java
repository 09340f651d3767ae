package com.obdetia.android.cases.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.obdetia.android.cases.database.Entity.AdvocatesEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the advocates table; reads match on the server advocate_id, not the local _id.
 */
@SuppressWarnings("unchecked")
public class AdvocateDao_Impl implements AdvocateDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter insertionAdapterOfAdvocatesEntity;

    public AdvocateDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapterOfAdvocatesEntity = new EntityInsertionAdapter<AdvocatesEntity>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL so SQLite assigns the key; any other existing _id aborts.
                return "INSERT OR ABORT INTO `advocates`(`_id`,`advocate_id`,`name`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AdvocatesEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getAdvocate_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getAdvocate_id());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
            }
        };
    }

    @Override
    public long insert(final AdvocatesEntity advocatesEntity) {
        db.beginTransaction();
        try {
            long _result = insertionAdapterOfAdvocatesEntity.insertAndReturnId(advocatesEntity);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * All rows go in one transaction, so one failing insert keeps none of them.
     */
    @Override
    public List<Long> insertAll(final List<AdvocatesEntity> advocates) {
        db.beginTransaction();
        try {
            List<Long> _result = insertionAdapterOfAdvocatesEntity.insertAndReturnIdsList(advocates);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<AdvocatesEntity> getAllAdvocates() {
        final String _sql = "SELECT * FROM advocates";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAdvocateId = _cursor.getColumnIndexOrThrow("advocate_id");
            final List<AdvocatesEntity> _result = new ArrayList<AdvocatesEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AdvocatesEntity _item;
                _item = new AdvocatesEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final Long _tmpAdvocate_id;
                if (_cursor.isNull(_cursorIndexOfAdvocateId)) {
                    _tmpAdvocate_id = null;
                } else {
                    _tmpAdvocate_id = _cursor.getLong(_cursorIndexOfAdvocateId);
                }
                _item.setAdvocate_id(_tmpAdvocate_id);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AdvocatesEntity> fetchAdvocates(final List<Long> advocate_ids) {
        // One placeholder per id; an empty list yields "IN ()", which matches no rows.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM advocates WHERE advocate_id IN (");
        final int _inputSize = advocate_ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final int _argCount = 0 + _inputSize;
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : advocate_ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAdvocateId = _cursor.getColumnIndexOrThrow("advocate_id");
            final List<AdvocatesEntity> _result = new ArrayList<AdvocatesEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AdvocatesEntity _item_1;
                _item_1 = new AdvocatesEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item_1.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item_1.setName(_tmpName);
                final Long _tmpAdvocate_id;
                if (_cursor.isNull(_cursorIndexOfAdvocateId)) {
                    _tmpAdvocate_id = null;
                } else {
                    _tmpAdvocate_id = _cursor.getLong(_cursorIndexOfAdvocateId);
                }
                _item_1.setAdvocate_id(_tmpAdvocate_id);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns null when no advocate has this id.
     */
    @Override
    public String fetchAdvocateName(final long advocate_id) {
        final String _sql = "SELECT name FROM advocates WHERE advocate_id IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, advocate_id);
        final Cursor _cursor = db.query(_statement);
        try {
            final String _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns null when no advocate has this id.
     */
    @Override
    public AdvocatesEntity fetchAdvocate(final long advocate_id) {
        final String _sql = "SELECT * FROM  advocates WHERE advocate_id IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, advocate_id);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAdvocateId = _cursor.getColumnIndexOrThrow("advocate_id");
            final AdvocatesEntity _result;
            if(_cursor.moveToFirst()) {
                _result = new AdvocatesEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final Long _tmpAdvocate_id;
                if (_cursor.isNull(_cursorIndexOfAdvocateId)) {
                    _tmpAdvocate_id = null;
                } else {
                    _tmpAdvocate_id = _cursor.getLong(_cursorIndexOfAdvocateId);
                }
                _result.setAdvocate_id(_tmpAdvocate_id);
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

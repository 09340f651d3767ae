/*
 * Reads and writes rows of the notes table as NotesEntity objects through a RoomDatabase. The
 * constructor builds an insert adapter, an update adapter and a shared delete-all statement once.
 * Each write method runs one of these inside a transaction that commits only if the adapter
 * returns without throwing. Query methods bind an id to a pooled RoomSQLiteQuery, map the first
 * cursor row back to an entity with the reverse of the binding conversions, and then free the
 * cursor and statement. Dates pass through one shared DateTimeConverter as strings, and the
 * nullable sync flag is stored as 1, 0 or NULL.
 */
package com.obdetia.android.cases.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.obdetia.android.cases.database.Entity.NotesEntity;
import com.obdetia.android.room.TypeConverter.DateTimeConverter;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public class NotesDao_Impl implements NotesDao {
    /**
     * Database that supplies the transactions, queries and compiled statements used by every
     * method here.
     */
    private final RoomDatabase db;

    /**
     * Prepared once; binds a NotesEntity to the seven insert placeholders on each call from insert
     * and insertNotes.
     */
    private final EntityInsertionAdapter insertionAdapterOfNotesEntity;

    /**
     * Used by update and updateNotes; binds all seven columns plus the row key for the WHERE
     * clause.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapterOfNotesEntity;

    /**
     * Reusable compiled DELETE statement; each caller must acquire it and release it back when
     * finished.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteAllData;

    /**
     * One converter serves both the binders and the readers, so updated_at is written and parsed
     * by the same code.
     */
    private final DateTimeConverter dateTimeConverter = new DateTimeConverter();

    public NotesDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapterOfNotesEntity = new EntityInsertionAdapter<NotesEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE removes an existing row that would break a uniqueness constraint
                // before inserting, so saving a clashing note overwrites it instead of failing.
                // nullif turns an id of 0 into NULL, so an entity whose id is still 0 is inserted
                // without a key value.
                return "INSERT OR REPLACE INTO `notes`(`_id`,`note_id`,`linkable_id`,`linkable_type`,`updated_at`,`note`,`sync_pending`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotesEntity value) {
                // Placeholder numbers follow the column list in the query: 1 is _id and 7 is
                // sync_pending.
                stmt.bindLong(1, value.getMId());
                // Nullable boxed fields bind NULL explicitly, because passing a null Long to
                // bindLong would throw on unboxing.
                if (value.getNotesId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getNotesId());
                }
                if (value.getLinkableId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getLinkableId());
                }
                if (value.getLinkedType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLinkedType());
                }
                final String _tmp;
                // The date becomes a string; a null result from the converter, for example for a
                // null date, is stored as NULL.
                _tmp = dateTimeConverter.dateToDateTimeString(value.getUpdatedAt());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                if (value.getNote() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getNote());
                }
                final Integer _tmp_1;
                // Three-state flag: true binds 1, false binds 0 and null binds NULL, so reading it
                // back can restore all three.
                if (value.getSyncPending() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getSyncPending() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_1);
                }
            }
        };
        this.updateAdapterOfNotesEntity = new EntityDeletionOrUpdateAdapter<NotesEntity>(__db) {
            @Override
            public String createQuery() {
                // The key is set to itself: placeholders 1 and 8 both take the entity id, so for
                // id 5 the row with _id 5 is rewritten in place. OR ABORT makes a constraint
                // failure throw and undo this statement.
                return "UPDATE OR ABORT `notes` SET `_id` = ?,`note_id` = ?,`linkable_id` = ?,`linkable_type` = ?,`updated_at` = ?,`note` = ?,`sync_pending` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotesEntity value) {
                stmt.bindLong(1, value.getMId());
                if (value.getNotesId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getNotesId());
                }
                if (value.getLinkableId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getLinkableId());
                }
                if (value.getLinkedType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLinkedType());
                }
                final String _tmp;
                _tmp = dateTimeConverter.dateToDateTimeString(value.getUpdatedAt());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                if (value.getNote() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getNote());
                }
                final Integer _tmp_1;
                if (value.getSyncPending() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getSyncPending() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_1);
                }
                // Ninth placeholder is the WHERE key; an id that matches no row changes nothing
                // and the adapter counts 0.
                stmt.bindLong(8, value.getMId());
            }
        };
        this.preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM notes";
                return _query;
            }
        };
    }

    @Override
    public List<Long> insertNotes(final NotesEntity... entity) {
        // Commits only if every entity inserts: setTransactionSuccessful is reached only when the
        // adapter returns, and endTransaction in finally rolls back otherwise.
        db.beginTransaction();
        try {
            // Returned ids are in the same order as the entities passed in.
            List<Long> _result = insertionAdapterOfNotesEntity.insertAndReturnIdsList(entity);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public long insert(final NotesEntity entity) {
        db.beginTransaction();
        try {
            // Row id of the newly inserted row.
            long _result = insertionAdapterOfNotesEntity.insertAndReturnId(entity);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int updateNotes(final NotesEntity... notesEntities) {
        int _total = 0;
        db.beginTransaction();
        try {
            // handleMultiple adds up the rows changed for each entity, so three entities of which
            // only two are stored yield 2.
            _total += updateAdapterOfNotesEntity.handleMultiple(notesEntities);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int update(final NotesEntity entity) {
        int _total = 0;
        db.beginTransaction();
        try {
            // Changed-row count for one entity; 0 when no row has its id.
            _total += updateAdapterOfNotesEntity.handle(entity);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAllData() {
        // Acquired before the transaction and released after it ends, so the shared statement is
        // returned for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAllData.acquire();
        db.beginTransaction();
        try {
            // Removes every row in one statement; an already empty table is no error.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfDeleteAllData.release(_stmt);
        }
    }

    @Override
    public long findLocalId(long noteId) {
        // Looks up the local _id that belongs to a given note_id.
        final String _sql = "SELECT _id FROM notes WHERE note_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, noteId);
        final Cursor _cursor = db.query(_statement);
        try {
            final long _result;
            // Only the first match is used; when no row has this note_id the method returns 0, so
            // 0 means not found. For note_id 42 stored under _id 7 the result is 7.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            }
            else {
                _result = 0;
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are freed even if reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public NotesEntity fetchNoteUsingLocalId(long mId) {
        final String _sql = "SELECT * FROM notes WHERE _id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mId);
        final Cursor _cursor = db.query(_statement);
        try {
            // Column positions are looked up by name because SELECT * does not fix their order in
            // this code; a missing column throws before any row is read.
            final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfNotesId = _cursor.getColumnIndexOrThrow("note_id");
            final int _cursorIndexOfLinkableId = _cursor.getColumnIndexOrThrow("linkable_id");
            final int _cursorIndexOfLinkedType = _cursor.getColumnIndexOrThrow("linkable_type");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
            final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
            final NotesEntity _result;
            // Returns null when no row has this _id; otherwise only the first row is mapped.
            if(_cursor.moveToFirst()) {
                _result = new NotesEntity();
                final long _tmpMId;
                _tmpMId = _cursor.getLong(_cursorIndexOfMId);
                _result.setMId(_tmpMId);
                final Long _tmpNotesId;
                // The isNull checks keep NULL ids as null instead of reading them as numbers.
                if (_cursor.isNull(_cursorIndexOfNotesId)) {
                    _tmpNotesId = null;
                } else {
                    _tmpNotesId = _cursor.getLong(_cursorIndexOfNotesId);
                }
                _result.setNotesId(_tmpNotesId);
                final Long _tmpLinkableId;
                if (_cursor.isNull(_cursorIndexOfLinkableId)) {
                    _tmpLinkableId = null;
                } else {
                    _tmpLinkableId = _cursor.getLong(_cursorIndexOfLinkableId);
                }
                _result.setLinkableId(_tmpLinkableId);
                final String _tmpLinkedType;
                _tmpLinkedType = _cursor.getString(_cursorIndexOfLinkedType);
                _result.setLinkedType(_tmpLinkedType);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
                // Parsed back with the same converter that wrote the string.
                _result.setUpdatedAt(dateTimeConverter.fromDateTimeString(_tmp));
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _result.setNote(_tmpNote);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSyncPending)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfSyncPending);
                }
                final Boolean _tmpSyncPending;
                // Any non-zero stored value reads as true: 1 and 2 both give true, 0 gives false
                // and NULL stays null.
                _tmpSyncPending = _tmp_1 == null ? null : _tmp_1 != 0;
                _result.setSyncPending(_tmpSyncPending);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Single<NotesEntity> fetchNoteUsingHearingId(long noteId) {
        final String _sql = "SELECT * FROM notes WHERE note_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound now, but nothing is queried until the Single is subscribed; each
        // subscription runs call() and queries again.
        _statement.bindLong(_argIndex, noteId);
        return Single.fromCallable(new Callable<NotesEntity>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public NotesEntity call() throws Exception {
                // Runs on the subscribing thread, unless subscribeOn moves the work elsewhere.
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
                    final int _cursorIndexOfNotesId = _cursor.getColumnIndexOrThrow("note_id");
                    final int _cursorIndexOfLinkableId = _cursor.getColumnIndexOrThrow("linkable_id");
                    final int _cursorIndexOfLinkedType = _cursor.getColumnIndexOrThrow("linkable_type");
                    final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
                    final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
                    final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
                    final NotesEntity _result;
                    if(_cursor.moveToFirst()) {
                        _result = new NotesEntity();
                        final long _tmpMId;
                        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
                        _result.setMId(_tmpMId);
                        final Long _tmpNotesId;
                        if (_cursor.isNull(_cursorIndexOfNotesId)) {
                            _tmpNotesId = null;
                        } else {
                            _tmpNotesId = _cursor.getLong(_cursorIndexOfNotesId);
                        }
                        _result.setNotesId(_tmpNotesId);
                        final Long _tmpLinkableId;
                        if (_cursor.isNull(_cursorIndexOfLinkableId)) {
                            _tmpLinkableId = null;
                        } else {
                            _tmpLinkableId = _cursor.getLong(_cursorIndexOfLinkableId);
                        }
                        _result.setLinkableId(_tmpLinkableId);
                        final String _tmpLinkedType;
                        _tmpLinkedType = _cursor.getString(_cursorIndexOfLinkedType);
                        _result.setLinkedType(_tmpLinkedType);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
                        _result.setUpdatedAt(dateTimeConverter.fromDateTimeString(_tmp));
                        final String _tmpNote;
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        _result.setNote(_tmpNote);
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSyncPending)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncPending);
                        }
                        final Boolean _tmpSyncPending;
                        _tmpSyncPending = _tmp_1 == null ? null : _tmp_1 != 0;
                        _result.setSyncPending(_tmpSyncPending);
                    } else {
                        _result = null;
                    }
                    // A missing note becomes an error rather than a null, because a Single cannot
                    // emit null; subscribers receive EmptyResultSetException in onError.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays bound for later
                    // subscriptions.
                    _cursor.close();
                }
            }
        });
    }
}

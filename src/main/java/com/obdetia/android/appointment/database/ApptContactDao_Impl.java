/*
 * Reads and writes rows of appt_contact through Room. An insert adapter and an update adapter map
 * ApptContactEntity fields to statement parameters, and the query methods map cursor rows back
 * into entities or id lists. Each write runs in its own transaction, so a failed write leaves
 * nothing committed. Reads look rows up by appt_local_id, by appt_id, or by appointment together
 * with contact. Nullable Long, String and Boolean fields are stored as SQL NULL when null, and a
 * Boolean is stored as 1 or 0.
 */
package com.obdetia.android.appointment.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ApptContactDao_Impl implements ApptContactDao {
  /**
   * Shared by both adapters and every query. All transactions and cursors go through this one
   * database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfApptContactEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfApptContactEntity;

  public ApptContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApptContactEntity = new EntityInsertionAdapter<ApptContactEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an mId of 0 into NULL, so SQLite picks the next autoincrement _id. A
        // nonzero mId is inserted as given, and OR ABORT makes a clash with an existing _id throw
        // instead of replacing that row.
        return "INSERT OR ABORT INTO `appt_contact`(`_id`,`contact_local_id`,`contact_id`,`appt_local_id`,`appt_id`,`isAddedOrRemoved`,`isAlreadyAdded`,`seen_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApptContactEntity value) {
        // The parameter order must match the column list in createQuery: 1 is _id, 2 to 5 are the
        // four ids, 6 is isAddedOrRemoved, 7 is isAlreadyAdded and 8 is seen_time.
        stmt.bindLong(1, value.getMId());
        if (value.getContactLocalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getContactLocalId());
        }
        if (value.getContactId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getContactId());
        }
        if (value.getApptLocalId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getApptLocalId());
        }
        if (value.getApptId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getApptId());
        }
        if (value.getAddedOrRemoved() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddedOrRemoved());
        }
        // The Boolean is turned into an Integer first: true becomes 1, false becomes 0, and null
        // stays null so it is bound as NULL.
        final Integer _tmp;
        if (value.isAlreadyAdded() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAlreadyAdded() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getSeenTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSeenTime());
        }
      }
    };
    this.__updateAdapterOfApptContactEntity = new EntityDeletionOrUpdateAdapter<ApptContactEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by its current _id in parameter 9, and _id is also rewritten with the
        // same value. OR ABORT makes a constraint violation throw, and the surrounding transaction
        // then rolls back.
        return "UPDATE OR ABORT `appt_contact` SET `_id` = ?,`contact_local_id` = ?,`contact_id` = ?,`appt_local_id` = ?,`appt_id` = ?,`isAddedOrRemoved` = ?,`isAlreadyAdded` = ?,`seen_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApptContactEntity value) {
        stmt.bindLong(1, value.getMId());
        if (value.getContactLocalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getContactLocalId());
        }
        if (value.getContactId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getContactId());
        }
        if (value.getApptLocalId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getApptLocalId());
        }
        if (value.getApptId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getApptId());
        }
        if (value.getAddedOrRemoved() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddedOrRemoved());
        }
        final Integer _tmp;
        if (value.isAlreadyAdded() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAlreadyAdded() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getSeenTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSeenTime());
        }
        // Fills the WHERE clause, so an entity whose mId matches no row changes nothing.
        stmt.bindLong(9, value.getMId());
      }
    };
  }

  @Override
  public long insert(ApptContactEntity apptContactEntity) {
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
    // finally rolls back. On success the new row id is returned, for example the id SQLite
    // assigned when mId was 0.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfApptContactEntity.insertAndReturnId(apptContactEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(ArrayList<ApptContactEntity> apptContactEntities) {
    // The whole list goes in one transaction, so if any row aborts, none of the list is kept. The
    // returned ids follow the order of the input list.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfApptContactEntity.insertAndReturnIdsList(apptContactEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(ApptContactEntity apptContactEntity) {
    // Returns the number of rows changed: 0 when no row has the entity's _id, otherwise 1, because
    // _id is the primary key.
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfApptContactEntity.handle(apptContactEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ApptContactEntity> getAllContact(long apptLocalId) {
    // IN with a single bound value acts as equality. When nothing matches, the result is an empty
    // list rather than null.
    final String _sql = "SELECT * FROM appt_contact WHERE appt_local_id IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, apptLocalId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. A column that is missing from
      // the result makes getColumnIndexOrThrow throw IllegalArgumentException.
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfContactLocalId = _cursor.getColumnIndexOrThrow("contact_local_id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfApptLocalId = _cursor.getColumnIndexOrThrow("appt_local_id");
      final int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appt_id");
      final int _cursorIndexOfAddedOrRemoved = _cursor.getColumnIndexOrThrow("isAddedOrRemoved");
      final int _cursorIndexOfIsAlreadyAdded = _cursor.getColumnIndexOrThrow("isAlreadyAdded");
      final int _cursorIndexOfSeenTime = _cursor.getColumnIndexOrThrow("seen_time");
      final List<ApptContactEntity> _result = new ArrayList<ApptContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApptContactEntity _item;
        _item = new ApptContactEntity();
        final long _tmpMId;
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _item.setMId(_tmpMId);
        final Long _tmpContactLocalId;
        if (_cursor.isNull(_cursorIndexOfContactLocalId)) {
          _tmpContactLocalId = null;
        } else {
          _tmpContactLocalId = _cursor.getLong(_cursorIndexOfContactLocalId);
        }
        _item.setContactLocalId(_tmpContactLocalId);
        final Long _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
        }
        _item.setContactId(_tmpContactId);
        final Long _tmpApptLocalId;
        if (_cursor.isNull(_cursorIndexOfApptLocalId)) {
          _tmpApptLocalId = null;
        } else {
          _tmpApptLocalId = _cursor.getLong(_cursorIndexOfApptLocalId);
        }
        _item.setApptLocalId(_tmpApptLocalId);
        final Long _tmpApptId;
        if (_cursor.isNull(_cursorIndexOfApptId)) {
          _tmpApptId = null;
        } else {
          _tmpApptId = _cursor.getLong(_cursorIndexOfApptId);
        }
        _item.setApptId(_tmpApptId);
        final String _tmpAddedOrRemoved;
        _tmpAddedOrRemoved = _cursor.getString(_cursorIndexOfAddedOrRemoved);
        _item.setAddedOrRemoved(_tmpAddedOrRemoved);
        final Integer _tmp;
        // This undoes the binding: NULL gives a null Boolean, 0 gives false and any other integer
        // gives true, so a stored 2 reads back as true.
        if (_cursor.isNull(_cursorIndexOfIsAlreadyAdded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsAlreadyAdded);
        }
        final Boolean _tmpIsAlreadyAdded;
        if (_tmp == null) {
          _tmpIsAlreadyAdded = null;
        } else {
          _tmpIsAlreadyAdded = _tmp != 0;
        }
        _item.setAlreadyAdded(_tmpIsAlreadyAdded);
        final String _tmpSeenTime;
        _tmpSeenTime = _cursor.getString(_cursorIndexOfSeenTime);
        _item.setSeenTime(_tmpSeenTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is always closed and the pooled RoomSQLiteQuery
      // is always released.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ApptContactEntity findBy(long apptLocalId, long contactId) {
    // Matches on the local appointment id together with contact_id.
    final String _sql = "SELECT * FROM appt_contact WHERE appt_local_id IN (?) AND contact_id IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, apptLocalId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, contactId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfContactLocalId = _cursor.getColumnIndexOrThrow("contact_local_id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfApptLocalId = _cursor.getColumnIndexOrThrow("appt_local_id");
      final int _cursorIndexOfApptId = _cursor.getColumnIndexOrThrow("appt_id");
      final int _cursorIndexOfAddedOrRemoved = _cursor.getColumnIndexOrThrow("isAddedOrRemoved");
      final int _cursorIndexOfIsAlreadyAdded = _cursor.getColumnIndexOrThrow("isAlreadyAdded");
      final int _cursorIndexOfSeenTime = _cursor.getColumnIndexOrThrow("seen_time");
      final ApptContactEntity _result;
      // Only the first row is mapped, and null is returned when nothing matches. The query has no
      // ORDER BY, so if several rows share the same appointment and contact, which one comes first
      // is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new ApptContactEntity();
        final long _tmpMId;
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _result.setMId(_tmpMId);
        final Long _tmpContactLocalId;
        if (_cursor.isNull(_cursorIndexOfContactLocalId)) {
          _tmpContactLocalId = null;
        } else {
          _tmpContactLocalId = _cursor.getLong(_cursorIndexOfContactLocalId);
        }
        _result.setContactLocalId(_tmpContactLocalId);
        final Long _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
        }
        _result.setContactId(_tmpContactId);
        final Long _tmpApptLocalId;
        if (_cursor.isNull(_cursorIndexOfApptLocalId)) {
          _tmpApptLocalId = null;
        } else {
          _tmpApptLocalId = _cursor.getLong(_cursorIndexOfApptLocalId);
        }
        _result.setApptLocalId(_tmpApptLocalId);
        final Long _tmpApptId;
        if (_cursor.isNull(_cursorIndexOfApptId)) {
          _tmpApptId = null;
        } else {
          _tmpApptId = _cursor.getLong(_cursorIndexOfApptId);
        }
        _result.setApptId(_tmpApptId);
        final String _tmpAddedOrRemoved;
        _tmpAddedOrRemoved = _cursor.getString(_cursorIndexOfAddedOrRemoved);
        _result.setAddedOrRemoved(_tmpAddedOrRemoved);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsAlreadyAdded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsAlreadyAdded);
        }
        final Boolean _tmpIsAlreadyAdded;
        if (_tmp == null) {
          _tmpIsAlreadyAdded = null;
        } else {
          _tmpIsAlreadyAdded = _tmp != 0;
        }
        _result.setAlreadyAdded(_tmpIsAlreadyAdded);
        final String _tmpSeenTime;
        _tmpSeenTime = _cursor.getString(_cursorIndexOfSeenTime);
        _result.setSeenTime(_tmpSeenTime);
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
  public List<Long> fetchAllcontactLocalId(long apptLocalId) {
    // Only column 0 is read.
    final String _sql = "SELECT contact_local_id FROM appt_contact WHERE appt_local_id IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, apptLocalId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A row whose contact_local_id is NULL adds a null entry instead of being skipped. For
        // example, stored ids 5, NULL and 7 give the list [5, null, 7], so callers must expect
        // null elements.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> fetchAllContactLocalIdUsing(long apptId) {
    // Works like fetchAllcontactLocalId but filters on appt_id instead of appt_local_id. Rows
    // whose appt_id is NULL never match, and NULL contact ids still come back as null entries.
    final String _sql = "SELECT contact_local_id FROM appt_contact WHERE appt_id IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, apptId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

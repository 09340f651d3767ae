/*
 * Maps HearingEntity objects to and from rows of the `hearings` table through Room's SQLite
 * support layer. Writes go through two reusable binders that share one column order: an insert
 * that replaces rows on conflict and an update keyed on `_id`, each run inside its own
 * transaction. Reads build a RoomSQLiteQuery, bind their arguments, walk the Cursor, and copy each
 * column into a new HearingEntity. Dates are always bound and read as strings via the shared
 * DateTimeConverter, so date filters match only when the stored text equals the converted argument
 * exactly. One lookup is wrapped in an RxJava Single, so its query runs only when subscribed.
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

import com.obdetia.android.cases.database.Entity.HearingEntity;
import com.obdetia.android.room.TypeConverter.DateTimeConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance is bound to one RoomDatabase; its adapters and shared delete statement are created
 * once in the constructor and reused for every call.
 */
public class HearingDao_Impl implements HearingDao {
  /**
   * All queries, transactions and adapters in this class run against this database.
   */
  private final RoomDatabase __db;

  /**
   * Converts dates to text when binding and back when reading; both adapters and every query share
   * this one instance.
   */
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  /**
   * Prepares and binds the INSERT OR REPLACE statement for single and bulk inserts.
   */
  private final EntityInsertionAdapter __insertionAdapterOfHearingEntity;

  /**
   * Prepares and binds the UPDATE statement keyed on `_id` for single and bulk updates.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfHearingEntity;

  /**
   * Holds the table-wide DELETE; it must be acquired before use and released afterwards so the
   * compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  /**
   * Builds the statement helpers up front; none of them touches the database until one of the DAO
   * methods below is called.
   */
  public HearingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method below fills placeholders 1 to 14 in exactly the column order of the INSERT
    // text; reordering either one alone would write values into the wrong columns.
    this.__insertionAdapterOfHearingEntity = new EntityInsertionAdapter<HearingEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that conflicts on a key or unique constraint and inserts this
        // one in its place. nullif(?, 0) stores NULL instead of a literal 0 in `_id`, so an entity
        // whose mId is still 0 is not saved with id 0.
        return "INSERT OR REPLACE INTO `hearings`(`_id`,`hearing_id`,`updated_at`,`location`,`date`,`case_id`,`court_complex`,`list_number`,`seq_number`,`court_master_id`,`status`,`stage`,`judge_name`,`sync_pending`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HearingEntity value) {
        // mId is a primitive long, so it is bound without a null check; the value 0 is turned into
        // NULL by the nullif in the SQL.
        stmt.bindLong(1, value.getMId());
        // Each nullable wrapper or string is checked first because binding a null would fail;
        // bindNull writes SQL NULL instead.
        if (value.getHearingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getHearingId());
        }
        // updated_at is stored as the converter's text form; a null result from the converter
        // becomes SQL NULL.
        final String _tmp;
        _tmp = __dateTimeConverter.dateToDateTimeString(value.getUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation());
        }
        // The hearing date goes through the same converter, so the date filters in the queries
        // below compare against this exact text.
        final String _tmp_1;
        _tmp_1 = __dateTimeConverter.dateToDateTimeString(value.getDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getCaseId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCaseId());
        }
        if (value.getCourtComplex() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCourtComplex());
        }
        if (value.getListNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getListNumber());
        }
        if (value.getSeqNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSeqNumber());
        }
        if (value.getCourtMasterId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCourtMasterId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatus());
        }
        if (value.getStage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStage());
        }
        if (value.getJudgename() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getJudgename());
        }
        // The Boolean is stored as 1 for true, 0 for false and NULL when unset; for example,
        // Boolean.TRUE binds 1L at position 14.
        final Integer _tmp_2;
        _tmp_2 = value.getSync_pending() == null ? null : (value.getSync_pending() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
      }
    };
    // Binds the same 14 values as the insert adapter in the same order, then binds mId again as
    // placeholder 15 for the WHERE clause.
    this.__updateAdapterOfHearingEntity = new EntityDeletionOrUpdateAdapter<HearingEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the current statement on a constraint violation. The row is matched on
        // `_id`, so an entity whose mId has no stored row changes nothing and counts 0.
        return "UPDATE OR ABORT `hearings` SET `_id` = ?,`hearing_id` = ?,`updated_at` = ?,`location` = ?,`date` = ?,`case_id` = ?,`court_complex` = ?,`list_number` = ?,`seq_number` = ?,`court_master_id` = ?,`status` = ?,`stage` = ?,`judge_name` = ?,`sync_pending` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HearingEntity value) {
        stmt.bindLong(1, value.getMId());
        if (value.getHearingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getHearingId());
        }
        final String _tmp;
        _tmp = __dateTimeConverter.dateToDateTimeString(value.getUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation());
        }
        final String _tmp_1;
        _tmp_1 = __dateTimeConverter.dateToDateTimeString(value.getDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getCaseId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCaseId());
        }
        if (value.getCourtComplex() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCourtComplex());
        }
        if (value.getListNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getListNumber());
        }
        if (value.getSeqNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSeqNumber());
        }
        if (value.getCourtMasterId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCourtMasterId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatus());
        }
        if (value.getStage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStage());
        }
        if (value.getJudgename() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getJudgename());
        }
        final Integer _tmp_2;
        _tmp_2 = value.getSync_pending() == null ? null : (value.getSync_pending() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        // Placeholder 15 is the WHERE key; `_id` is also set to mId at position 1, so the row
        // keeps its key.
        stmt.bindLong(15, value.getMId());
      }
    };
    // A single statement with no arguments, compiled once and shared by every deleteAllData call.
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hearings";
        return _query;
      }
    };
  }

  /**
   * Inserts every entity in one transaction and returns the row ids in argument order; if any
   * insert throws, the success mark is skipped and the whole batch is rolled back.
   */
  @Override
  public List<Long> insertHearingList(HearingEntity... hearingEntities) {
    __db.beginTransaction();
    try {
      // The adapter binds and executes the insert once per entity and collects each new rowid.
      List<Long> _result = __insertionAdapterOfHearingEntity.insertAndReturnIdsList(hearingEntities);
      // This runs only when every insert succeeded; endTransaction then commits instead of rolling
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // In finally so the transaction always ends, committing or rolling back, even when an
      // exception escapes.
      __db.endTransaction();
    }
  }

  /**
   * Single-entity insert with the same replace-on-conflict rule; returns the rowid that SQLite
   * reports for the written row.
   */
  @Override
  public long insertHearing(HearingEntity hearingEntities) {
    __db.beginTransaction();
    try {
      // With OR REPLACE the returned id is that of the freshly written row, even when an older row
      // was replaced.
      long _result = __insertionAdapterOfHearingEntity.insertAndReturnId(hearingEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates every entity inside one transaction and returns the total number of rows changed,
   * summed over all entities.
   */
  @Override
  public int updateHearingList(HearingEntity... hearingEntities) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the update once per entity; entities with no matching `_id` add 0, so
      // passing three entities where two exist returns 2.
      _total += __updateAdapterOfHearingEntity.handleMultiple(hearingEntities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one row by `_id`; returns 1 when a row matched and 0 when none did.
   */
  @Override
  public int updateHearing(HearingEntity hearingEntities) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // The result is the row count reported by the UPDATE, added to a zero start.
      _total += __updateAdapterOfHearingEntity.handle(hearingEntities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row of `hearings` in one transaction; it returns nothing, so the number of
   * deleted rows is not exposed.
   */
  @Override
  public void deleteAllData() {
    // The shared statement is taken before the transaction starts, so it is held for the whole
    // transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the statement is not handed back for reuse
      // while still in use.
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  /**
   * Finds the local `_id` of the row with this server hearing id and date; returns 0 when no row
   * matches, so 0 means not found.
   */
  @Override
  public long findLocalId(long hearingId, Date hearingDate) {
    // Both conditions must hold; the date is compared as converted text, so two Date values that
    // differ in any part kept by the converter will not match.
    final String _sql = "SELECT _id FROM hearings WHERE hearing_id =? AND date =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hearingId);
    _argIndex = 2;
    final String _tmp;
    // A null date binds NULL, and `date = NULL` never matches in SQL, so a null argument always
    // yields 0.
    _tmp = __dateTimeConverter.dateToDateTimeString(hearingDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // Only the first matching row is read; if several rows share the hearing id and date, which
      // one is returned depends on SQLite's row order.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // Empty result set maps to 0 rather than throwing or returning a boxed null.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every hearing stored with exactly this date and returns them as a list; the list is
   * empty, never null, when nothing matches.
   */
  @Override
  public List<HearingEntity> fetchHearingList(Date hearingDate) {
    // SELECT * is read by column name below, so the order of columns in the table does not matter
    // here.
    final String _sql = "SELECT * FROM hearings WHERE date= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __dateTimeConverter.dateToDateTimeString(hearingDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result.
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfHearingId = _cursor.getColumnIndexOrThrow("hearing_id");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfCourtComplex = _cursor.getColumnIndexOrThrow("court_complex");
      final int _cursorIndexOfListNumber = _cursor.getColumnIndexOrThrow("list_number");
      final int _cursorIndexOfSeqNumber = _cursor.getColumnIndexOrThrow("seq_number");
      final int _cursorIndexOfCourtMasterId = _cursor.getColumnIndexOrThrow("court_master_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfJudgename = _cursor.getColumnIndexOrThrow("judge_name");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      // Sized from the row count so the list does not grow while rows are added.
      final List<HearingEntity> _result = new ArrayList<HearingEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, from first to
      // last.
      while(_cursor.moveToNext()) {
        final HearingEntity _item;
        _item = new HearingEntity();
        final long _tmpMId;
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _item.setMId(_tmpMId);
        final Long _tmpHearingId;
        // hearing_id and case_id are read as Long wrappers so a stored NULL stays null instead of
        // becoming 0.
        if (_cursor.isNull(_cursorIndexOfHearingId)) {
          _tmpHearingId = null;
        } else {
          _tmpHearingId = _cursor.getLong(_cursorIndexOfHearingId);
        }
        _item.setHearingId(_tmpHearingId);
        final Date _tmpUpdatedAt;
        final String _tmp_1;
        // Text read back from updated_at is turned into a Date by the same converter that wrote
        // it.
        _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
        _tmpUpdatedAt = __dateTimeConverter.fromDateTimeString(_tmp_1);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final Date _tmpDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDate);
        _tmpDate = __dateTimeConverter.fromDateTimeString(_tmp_2);
        _item.setDate(_tmpDate);
        final Long _tmpCaseId;
        if (_cursor.isNull(_cursorIndexOfCaseId)) {
          _tmpCaseId = null;
        } else {
          _tmpCaseId = _cursor.getLong(_cursorIndexOfCaseId);
        }
        _item.setCaseId(_tmpCaseId);
        final String _tmpCourtComplex;
        _tmpCourtComplex = _cursor.getString(_cursorIndexOfCourtComplex);
        _item.setCourtComplex(_tmpCourtComplex);
        final String _tmpListNumber;
        _tmpListNumber = _cursor.getString(_cursorIndexOfListNumber);
        _item.setListNumber(_tmpListNumber);
        final String _tmpSeqNumber;
        _tmpSeqNumber = _cursor.getString(_cursorIndexOfSeqNumber);
        _item.setSeqNumber(_tmpSeqNumber);
        final String _tmpCourtMasterId;
        _tmpCourtMasterId = _cursor.getString(_cursorIndexOfCourtMasterId);
        _item.setCourtMasterId(_tmpCourtMasterId);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpStage;
        _tmpStage = _cursor.getString(_cursorIndexOfStage);
        _item.setStage(_tmpStage);
        final String _tmpJudgename;
        _tmpJudgename = _cursor.getString(_cursorIndexOfJudgename);
        _item.setJudgename(_tmpJudgename);
        final Boolean _tmpSync_pending;
        final Integer _tmp_3;
        // sync_pending is decoded as the reverse of the bind: NULL stays null, 0 becomes false,
        // and any other integer becomes true.
        if (_cursor.isNull(_cursorIndexOfSyncPending)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSyncPending);
        }
        _tmpSync_pending = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setSync_pending(_tmpSync_pending);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the hearings stored with exactly this date, using the same text comparison as
   * fetchHearingList.
   */
  @Override
  public int fetchHearingListCount(Date hearingDate) {
    // COUNT(_id) counts rows whose `_id` is not NULL.
    final String _sql = "SELECT COUNT(_id) FROM hearings WHERE date= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __dateTimeConverter.dateToDateTimeString(hearingDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT always returns one row, so the 0 branch only guards against a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads one hearing by its local `_id`; returns null when no row has that id.
   */
  @Override
  public HearingEntity fetchHearingUsingLocalId(long id) {
    final String _sql = "SELECT * FROM hearings WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Runs at once on the calling thread; the cursor and the pooled query are released in finally
    // whether or not reading succeeds.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfHearingId = _cursor.getColumnIndexOrThrow("hearing_id");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfCourtComplex = _cursor.getColumnIndexOrThrow("court_complex");
      final int _cursorIndexOfListNumber = _cursor.getColumnIndexOrThrow("list_number");
      final int _cursorIndexOfSeqNumber = _cursor.getColumnIndexOrThrow("seq_number");
      final int _cursorIndexOfCourtMasterId = _cursor.getColumnIndexOrThrow("court_master_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfJudgename = _cursor.getColumnIndexOrThrow("judge_name");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final HearingEntity _result;
      // `_id` selects at most one row here, so reading only the first row loses nothing.
      if(_cursor.moveToFirst()) {
        _result = new HearingEntity();
        final long _tmpMId;
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _result.setMId(_tmpMId);
        final Long _tmpHearingId;
        if (_cursor.isNull(_cursorIndexOfHearingId)) {
          _tmpHearingId = null;
        } else {
          _tmpHearingId = _cursor.getLong(_cursorIndexOfHearingId);
        }
        _result.setHearingId(_tmpHearingId);
        final Date _tmpUpdatedAt;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
        _tmpUpdatedAt = __dateTimeConverter.fromDateTimeString(_tmp);
        _result.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
        final Date _tmpDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDate);
        _tmpDate = __dateTimeConverter.fromDateTimeString(_tmp_1);
        _result.setDate(_tmpDate);
        final Long _tmpCaseId;
        if (_cursor.isNull(_cursorIndexOfCaseId)) {
          _tmpCaseId = null;
        } else {
          _tmpCaseId = _cursor.getLong(_cursorIndexOfCaseId);
        }
        _result.setCaseId(_tmpCaseId);
        final String _tmpCourtComplex;
        _tmpCourtComplex = _cursor.getString(_cursorIndexOfCourtComplex);
        _result.setCourtComplex(_tmpCourtComplex);
        final String _tmpListNumber;
        _tmpListNumber = _cursor.getString(_cursorIndexOfListNumber);
        _result.setListNumber(_tmpListNumber);
        final String _tmpSeqNumber;
        _tmpSeqNumber = _cursor.getString(_cursorIndexOfSeqNumber);
        _result.setSeqNumber(_tmpSeqNumber);
        final String _tmpCourtMasterId;
        _tmpCourtMasterId = _cursor.getString(_cursorIndexOfCourtMasterId);
        _result.setCourtMasterId(_tmpCourtMasterId);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpStage;
        _tmpStage = _cursor.getString(_cursorIndexOfStage);
        _result.setStage(_tmpStage);
        final String _tmpJudgename;
        _tmpJudgename = _cursor.getString(_cursorIndexOfJudgename);
        _result.setJudgename(_tmpJudgename);
        final Boolean _tmpSync_pending;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncPending)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSyncPending);
        }
        _tmpSync_pending = _tmp_2 == null ? null : _tmp_2 != 0;
        _result.setSync_pending(_tmpSync_pending);
      } else {
        // A missing row is reported as null; callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one hearing by its server id and returns it as a Single; the query runs only when the
   * Single is subscribed, on whatever thread subscribes.
   */
  @Override
  public Single<HearingEntity> fetchHearingUsingHearingId(long hearingId) {
    final String _sql = "SELECT * FROM hearings WHERE hearing_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hearingId);
    // The statement is bound here, once, and reused by every subscription to this Single, so each
    // subscription reruns the same query.
    return Single.fromCallable(new Callable<HearingEntity>() {
      @Override
      public HearingEntity call() throws Exception {
        // The cursor is opened and closed per subscription, while the bound statement stays alive
        // across them.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfHearingId = _cursor.getColumnIndexOrThrow("hearing_id");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfCourtComplex = _cursor.getColumnIndexOrThrow("court_complex");
          final int _cursorIndexOfListNumber = _cursor.getColumnIndexOrThrow("list_number");
          final int _cursorIndexOfSeqNumber = _cursor.getColumnIndexOrThrow("seq_number");
          final int _cursorIndexOfCourtMasterId = _cursor.getColumnIndexOrThrow("court_master_id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
          final int _cursorIndexOfJudgename = _cursor.getColumnIndexOrThrow("judge_name");
          final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
          final HearingEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new HearingEntity();
            final long _tmpMId;
            _tmpMId = _cursor.getLong(_cursorIndexOfMId);
            _result.setMId(_tmpMId);
            final Long _tmpHearingId;
            if (_cursor.isNull(_cursorIndexOfHearingId)) {
              _tmpHearingId = null;
            } else {
              _tmpHearingId = _cursor.getLong(_cursorIndexOfHearingId);
            }
            _result.setHearingId(_tmpHearingId);
            final Date _tmpUpdatedAt;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = __dateTimeConverter.fromDateTimeString(_tmp);
            _result.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _result.setLocation(_tmpLocation);
            final Date _tmpDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDate);
            _tmpDate = __dateTimeConverter.fromDateTimeString(_tmp_1);
            _result.setDate(_tmpDate);
            final Long _tmpCaseId;
            if (_cursor.isNull(_cursorIndexOfCaseId)) {
              _tmpCaseId = null;
            } else {
              _tmpCaseId = _cursor.getLong(_cursorIndexOfCaseId);
            }
            _result.setCaseId(_tmpCaseId);
            final String _tmpCourtComplex;
            _tmpCourtComplex = _cursor.getString(_cursorIndexOfCourtComplex);
            _result.setCourtComplex(_tmpCourtComplex);
            final String _tmpListNumber;
            _tmpListNumber = _cursor.getString(_cursorIndexOfListNumber);
            _result.setListNumber(_tmpListNumber);
            final String _tmpSeqNumber;
            _tmpSeqNumber = _cursor.getString(_cursorIndexOfSeqNumber);
            _result.setSeqNumber(_tmpSeqNumber);
            final String _tmpCourtMasterId;
            _tmpCourtMasterId = _cursor.getString(_cursorIndexOfCourtMasterId);
            _result.setCourtMasterId(_tmpCourtMasterId);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpStage;
            _tmpStage = _cursor.getString(_cursorIndexOfStage);
            _result.setStage(_tmpStage);
            final String _tmpJudgename;
            _tmpJudgename = _cursor.getString(_cursorIndexOfJudgename);
            _result.setJudgename(_tmpJudgename);
            final Boolean _tmpSync_pending;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSyncPending)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfSyncPending);
            }
            _tmpSync_pending = _tmp_2 == null ? null : _tmp_2 != 0;
            _result.setSync_pending(_tmpSync_pending);
          } else {
            _result = null;
          }
          // When no row matches, the Single fails instead of emitting null, because a Single
          // cannot emit a null value.
          if(_result == null) {
            // Subscribers receive EmptyResultSetException through onError; its message carries the
            // SQL text.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is handed back only when this callable is garbage collected, not after
      // each run, because later subscriptions still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

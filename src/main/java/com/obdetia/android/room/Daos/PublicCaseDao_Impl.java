/*
 * Stores and reads PublicCaseDataEntity rows in the public_case table for the PublicCaseDao
 * interface, sending every statement through one RoomDatabase. The constructor prepares four
 * reusable statement holders: insert, delete by _id, full-row update by _id, and delete-all. Each
 * write method wraps its holder in a transaction that commits only when the statement returns
 * normally. Read methods build a RoomSQLiteQuery, bind arguments by position, copy cursor columns
 * into new entities by column name, then close the cursor and release the query. Reads that return
 * LiveData keep their query and rerun it whenever the invalidation tracker reports a write to
 * public_case.
 */
package com.obdetia.android.room.Daos;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.obdetia.android.room.Entities.PublicCaseDataEntity;
import com.obdetia.android.room.helper.CaseIdMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * All fields are final and set once in the constructor. Each read method acquires its own
 * RoomSQLiteQuery per call, while writes reuse the prepared adapters. The adapters are held
 * through raw types, which is what the suppressed unchecked warnings cover.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class PublicCaseDao_Impl implements PublicCaseDao {
  // Supplies connections, transactions and the invalidation tracker. Every adapter below is built
  // against this same instance, so their statements run on its database and their writes are seen
  // by its tracker.
  private final RoomDatabase __db;

  // Prepared once and reused by both the single and the batch insert. Its bind method fills all
  // twenty columns in the order of the INSERT column list, so that list and the bind indexes must
  // change together.
  private final EntityInsertionAdapter __insertionAdapterOfPublicCaseDataEntity;

  // Deletes by primary key alone, so only the entity's mId matters. Every other field of the
  // entity passed in is ignored when choosing the row.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPublicCaseDataEntity;

  // Rewrites all twenty columns of the row whose _id equals the entity's mId. Only
  // updatePublicCase uses it.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPublicCaseDataEntity;

  // Shared statement that wipes the table. Every use must be bracketed by acquire and release so
  // the compiled statement can be handed out again to the next caller.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the holders and does not touch the database. Each createQuery is called later,
  // when its holder first needs a compiled statement.
  public PublicCaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPublicCaseDataEntity = new EntityInsertionAdapter<PublicCaseDataEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an mId of 0 into NULL, so an entity that was never stored gets a key
        // chosen by the table, while an entity with a nonzero mId is stored under that key. OR
        // ABORT makes a constraint conflict, such as a duplicate key, throw an exception instead
        // of replacing the existing row.
        return "INSERT OR ABORT INTO `public_case`(`_id`,`case_id`,`case_number`,`status`,`ldh`,`fdh`,`petitioners`,`respondents`,`petitioner_advocate_id`,`respondent_advocate_id`,`filling_date`,`case_type`,`state`,`stage`,`bench`,`court_type`,`decision_date`,`court_complex`,`dist_code`,`court_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PublicCaseDataEntity value) {
        // Placeholder 1 carries mId, which the nullif in the SQL inspects. The numeric fields at
        // 1, 2, 9 and 10 go straight to bindLong with no null branch, unlike the text fields.
        stmt.bindLong(1, value.mId);
        stmt.bindLong(2, value.caseId);
        // Every text field follows this pattern: a null Java value binds SQL NULL. The read
        // methods turn NULL back into null through getString, so a null text field survives a
        // write and read unchanged.
        if (value.case_number == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.case_number);
        }
        if (value.status == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.status);
        }
        if (value.ldh == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ldh);
        }
        if (value.fdh == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fdh);
        }
        if (value.petitioners == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.petitioners);
        }
        if (value.respondents == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.respondents);
        }
        // Both advocate ids use bindLong in slots 9 and 10, matching petitioner_advocate_id and
        // respondent_advocate_id, the ninth and tenth names in the column list.
        stmt.bindLong(9, value.petitioner_advocate_id);
        stmt.bindLong(10, value.respondent_advocate_id);
        // The field filing_date is written to the column named filling_date. Slot 11 lines up with
        // that column's eleventh place in the INSERT list. The readers look the column up by the
        // same name, so renaming it in one place alone would break both the write and the read.
        if (value.filing_date == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.filing_date);
        }
        if (value.case_type == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.case_type);
        }
        if (value.state == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.state);
        }
        if (value.stage == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.stage);
        }
        if (value.bench == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.bench);
        }
        // The m-prefixed fields map to snake_case columns by position: mCourtType fills court_type
        // at slot 16 and mDecisionDate fills decision_date at slot 17.
        if (value.mCourtType == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.mCourtType);
        }
        if (value.mDecisionDate == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.mDecisionDate);
        }
        if (value.courtComplex == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.courtComplex);
        }
        if (value.distCode == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.distCode);
        }
        if (value.courtCode == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.courtCode);
        }
      }
    };
    // Builds the delete holder against the same database, so a delete can share the transaction
    // opened in deleteCase.
    this.__deletionAdapterOfPublicCaseDataEntity = new EntityDeletionOrUpdateAdapter<PublicCaseDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound. Deleting an entity whose mId matches no row is not an error; it
        // simply affects zero rows.
        return "DELETE FROM `public_case` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PublicCaseDataEntity value) {
        stmt.bindLong(1, value.mId);
      }
    };
    // Builds the update holder. Its SQL repeats the twenty-column list of the insert, and its bind
    // writes one extra value for the WHERE clause.
    this.__updateAdapterOfPublicCaseDataEntity = new EntityDeletionOrUpdateAdapter<PublicCaseDataEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values collide with a uniqueness constraint held by a
        // different row, that other row is deleted so the update can go ahead. There are
        // twenty-one placeholders: twenty for SET and one for WHERE.
        return "UPDATE OR REPLACE `public_case` SET `_id` = ?,`case_id` = ?,`case_number` = ?,`status` = ?,`ldh` = ?,`fdh` = ?,`petitioners` = ?,`respondents` = ?,`petitioner_advocate_id` = ?,`respondent_advocate_id` = ?,`filling_date` = ?,`case_type` = ?,`state` = ?,`stage` = ?,`bench` = ?,`court_type` = ?,`decision_date` = ?,`court_complex` = ?,`dist_code` = ?,`court_code` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PublicCaseDataEntity value) {
        // Slot 1 and slot 21 both take mId, so _id is set to its own current value and the update
        // never moves a row to a different key.
        stmt.bindLong(1, value.mId);
        stmt.bindLong(2, value.caseId);
        if (value.case_number == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.case_number);
        }
        if (value.status == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.status);
        }
        if (value.ldh == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ldh);
        }
        if (value.fdh == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fdh);
        }
        if (value.petitioners == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.petitioners);
        }
        if (value.respondents == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.respondents);
        }
        // The advocate ids keep the same slots, 9 and 10, as in the insert. Both statements name
        // the columns in the same order, so their bind indexes match one for one.
        stmt.bindLong(9, value.petitioner_advocate_id);
        stmt.bindLong(10, value.respondent_advocate_id);
        if (value.filing_date == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.filing_date);
        }
        if (value.case_type == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.case_type);
        }
        if (value.state == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.state);
        }
        if (value.stage == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.stage);
        }
        if (value.bench == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.bench);
        }
        if (value.mCourtType == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.mCourtType);
        }
        if (value.mDecisionDate == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.mDecisionDate);
        }
        if (value.courtComplex == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.courtComplex);
        }
        if (value.distCode == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.distCode);
        }
        if (value.courtCode == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.courtCode);
        }
        // Bound last to fill the WHERE placeholder. For an entity that was never inserted and
        // still has mId 0, WHERE _id = 0 matches nothing and the update affects zero rows.
        stmt.bindLong(21, value.mId);
      }
    };
    // A single shared statement with no arguments, compiled on first acquire and then reused by
    // every deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed. Because the statement writes
        // public_case, the invalidation tracker then reruns each active LiveData query on that
        // table after the commit.
        final String _query = "DELETE FROM public_case";
        return _query;
      }
    };
  }

  @Override
  public long insertPublicCase(final PublicCaseDataEntity publicCase) {
    // Even one insert runs in a transaction. If OR ABORT throws, control reaches finally without
    // setTransactionSuccessful, and the insert is rolled back.
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the new row. Nothing here writes that id back into
      // the entity, so its mId stays 0 unless the caller assigns the returned value. Later deletes
      // and updates match on that key.
      long _result = __insertionAdapterOfPublicCaseDataEntity.insertAndReturnId(publicCase);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAllPublicCase(final PublicCaseDataEntity... publicCases) {
    // All the entities go into one transaction, so a single conflict aborts the whole batch. The
    // exception skips setTransactionSuccessful, and every row inserted earlier in the same call is
    // rolled back.
    __db.beginTransaction();
    try {
      // On success the list holds one id per argument, in argument order. An empty varargs call
      // inserts nothing and returns an empty list.
      List<Long> _result = __insertionAdapterOfPublicCaseDataEntity.insertAndReturnIdsList(publicCases);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteCase(final PublicCaseDataEntity delCase) {
    // handle returns how many rows the delete removed, so zero means no row had the entity's mId.
    // The count is returned only after the transaction is marked successful.
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle binds the entity, runs the delete statement and returns the affected-row count,
      // which is added into _total.
      _total +=__deletionAdapterOfPublicCaseDataEntity.handle(delCase);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updatePublicCase(final PublicCaseDataEntity publicCase) {
    // The update runs in its own transaction, so OR REPLACE's removal of a conflicting row and the
    // rewrite of this row commit together or not at all.
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns the number of rows changed. Zero means no row had this entity's mId; the update
      // never falls back to inserting.
      _total +=__updateAdapterOfPublicCaseDataEntity.handle(publicCase);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    // The statement is acquired before the transaction opens and released in finally after it
    // ends. It therefore goes back to its holder even when executeUpdateDelete throws, and release
    // is what lets the holder hand the same compiled statement to the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were deleted, which is 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PublicCaseDataEntity>> getAllCase() {
    // The query takes no arguments, so acquire asks for zero bind slots. The query object lives as
    // long as the returned LiveData, because compute runs it again on every invalidation.
    final String _sql = "SELECT * FROM public_case";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the architecture components' I/O executor when the LiveData becomes active
    // and again after each invalidate, not on the caller's thread. getAllCase itself returns at
    // once without touching the database.
    return new ComputableLiveData<List<PublicCaseDataEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PublicCaseDataEntity> compute() {
        // The observer is created on the first compute only; later runs reuse it. The tracker
        // holds it weakly, so the _observer field is what keeps it alive, tying its lifetime to
        // this LiveData object.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("public_case") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the current value stale and schedules compute again. Any write to
              // public_case, including writes made through the methods of this class, therefore
              // leads to a fresh list being posted to active observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // A new cursor is opened on each compute and closed in the finally below. The query stays
        // open for the next run.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by column name once per cursor instead of assumed from position,
          // so SELECT * works whatever the table's column order is. getColumnIndexOrThrow throws
          // IllegalArgumentException if any of these columns is missing.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfLdh = _cursor.getColumnIndexOrThrow("ldh");
          final int _cursorIndexOfFdh = _cursor.getColumnIndexOrThrow("fdh");
          final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
          final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
          final int _cursorIndexOfPetitionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
          final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
          final int _cursorIndexOfFillingDate = _cursor.getColumnIndexOrThrow("filling_date");
          final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
          final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
          final int _cursorIndexOfCourtType = _cursor.getColumnIndexOrThrow("court_type");
          final int _cursorIndexOfDecisionDate = _cursor.getColumnIndexOrThrow("decision_date");
          final int _cursorIndexOfCourtComplex = _cursor.getColumnIndexOrThrow("court_complex");
          final int _cursorIndexOfDistCode = _cursor.getColumnIndexOrThrow("dist_code");
          final int _cursorIndexOfCourtCode = _cursor.getColumnIndexOrThrow("court_code");
          // getCount presizes the list. An empty table gives an empty list, never null.
          final List<PublicCaseDataEntity> _result = new ArrayList<PublicCaseDataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PublicCaseDataEntity _item;
            _item = new PublicCaseDataEntity();
            // On the platform cursor, getLong returns 0 for a NULL column, and getString returns
            // null. NULL numeric columns therefore read back as 0, while NULL text stays null.
            _item.mId = _cursor.getLong(_cursorIndexOfId);
            _item.caseId = _cursor.getLong(_cursorIndexOfCaseId);
            _item.case_number = _cursor.getString(_cursorIndexOfCaseNumber);
            _item.status = _cursor.getString(_cursorIndexOfStatus);
            _item.ldh = _cursor.getString(_cursorIndexOfLdh);
            _item.fdh = _cursor.getString(_cursorIndexOfFdh);
            _item.petitioners = _cursor.getString(_cursorIndexOfPetitioners);
            _item.respondents = _cursor.getString(_cursorIndexOfRespondents);
            _item.petitioner_advocate_id = _cursor.getLong(_cursorIndexOfPetitionerAdvocateId);
            _item.respondent_advocate_id = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
            // filling_date is read into filing_date, the reverse of the mapping used by both
            // adapters, so a filing date round-trips through that column.
            _item.filing_date = _cursor.getString(_cursorIndexOfFillingDate);
            _item.case_type = _cursor.getString(_cursorIndexOfCaseType);
            _item.state = _cursor.getString(_cursorIndexOfState);
            _item.stage = _cursor.getString(_cursorIndexOfStage);
            _item.bench = _cursor.getString(_cursorIndexOfBench);
            _item.mCourtType = _cursor.getString(_cursorIndexOfCourtType);
            _item.mDecisionDate = _cursor.getString(_cursorIndexOfDecisionDate);
            _item.courtComplex = _cursor.getString(_cursorIndexOfCourtComplex);
            _item.distCode = _cursor.getString(_cursorIndexOfDistCode);
            _item.courtCode = _cursor.getString(_cursorIndexOfCourtCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is shared across every compute, so it cannot be released after each run. It
        // goes back to RoomSQLiteQuery's pool only when this object is finalized by the garbage
        // collector.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<PublicCaseDataEntity> getAllCasesBasicDetails() {
    final String _sql = "SELECT * FROM public_case";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLdh = _cursor.getColumnIndexOrThrow("ldh");
      final int _cursorIndexOfFdh = _cursor.getColumnIndexOrThrow("fdh");
      final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
      final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
      final int _cursorIndexOfPetitionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
      final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
      final int _cursorIndexOfFillingDate = _cursor.getColumnIndexOrThrow("filling_date");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
      final int _cursorIndexOfCourtType = _cursor.getColumnIndexOrThrow("court_type");
      final int _cursorIndexOfDecisionDate = _cursor.getColumnIndexOrThrow("decision_date");
      final int _cursorIndexOfCourtComplex = _cursor.getColumnIndexOrThrow("court_complex");
      final int _cursorIndexOfDistCode = _cursor.getColumnIndexOrThrow("dist_code");
      final int _cursorIndexOfCourtCode = _cursor.getColumnIndexOrThrow("court_code");
      final List<PublicCaseDataEntity> _result = new ArrayList<PublicCaseDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PublicCaseDataEntity _item;
        _item = new PublicCaseDataEntity();
        _item.mId = _cursor.getLong(_cursorIndexOfId);
        _item.caseId = _cursor.getLong(_cursorIndexOfCaseId);
        _item.case_number = _cursor.getString(_cursorIndexOfCaseNumber);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.ldh = _cursor.getString(_cursorIndexOfLdh);
        _item.fdh = _cursor.getString(_cursorIndexOfFdh);
        _item.petitioners = _cursor.getString(_cursorIndexOfPetitioners);
        _item.respondents = _cursor.getString(_cursorIndexOfRespondents);
        _item.petitioner_advocate_id = _cursor.getLong(_cursorIndexOfPetitionerAdvocateId);
        _item.respondent_advocate_id = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
        _item.filing_date = _cursor.getString(_cursorIndexOfFillingDate);
        _item.case_type = _cursor.getString(_cursorIndexOfCaseType);
        _item.state = _cursor.getString(_cursorIndexOfState);
        _item.stage = _cursor.getString(_cursorIndexOfStage);
        _item.bench = _cursor.getString(_cursorIndexOfBench);
        _item.mCourtType = _cursor.getString(_cursorIndexOfCourtType);
        _item.mDecisionDate = _cursor.getString(_cursorIndexOfDecisionDate);
        _item.courtComplex = _cursor.getString(_cursorIndexOfCourtComplex);
        _item.distCode = _cursor.getString(_cursorIndexOfDistCode);
        _item.courtCode = _cursor.getString(_cursorIndexOfCourtCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the query are released in finally. If getColumnIndexOrThrow throws,
      // the query object still returns to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PublicCaseDataEntity> getAllCasesBasicDetails(final String key) {
    final String _sql = "SELECT * FROM public_case WHERE case_number LIKE '%'||?||'%' OR case_type LIKE '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The same key is bound twice, once per placeholder, because each ? in the SQL is a separate
    // parameter. Slot 1 feeds the case_number test and slot 2 feeds the case_type test.
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The key is passed as a bound value, so quotes inside it are matched literally and never end
    // the pattern or change the SQL.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLdh = _cursor.getColumnIndexOrThrow("ldh");
      final int _cursorIndexOfFdh = _cursor.getColumnIndexOrThrow("fdh");
      final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
      final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
      final int _cursorIndexOfPetitionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
      final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
      final int _cursorIndexOfFillingDate = _cursor.getColumnIndexOrThrow("filling_date");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
      final int _cursorIndexOfCourtType = _cursor.getColumnIndexOrThrow("court_type");
      final int _cursorIndexOfDecisionDate = _cursor.getColumnIndexOrThrow("decision_date");
      final int _cursorIndexOfCourtComplex = _cursor.getColumnIndexOrThrow("court_complex");
      final int _cursorIndexOfDistCode = _cursor.getColumnIndexOrThrow("dist_code");
      final int _cursorIndexOfCourtCode = _cursor.getColumnIndexOrThrow("court_code");
      // A row that matches on both columns still appears once, because the two tests are joined by
      // OR in a single WHERE clause.
      final List<PublicCaseDataEntity> _result = new ArrayList<PublicCaseDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PublicCaseDataEntity _item;
        _item = new PublicCaseDataEntity();
        _item.mId = _cursor.getLong(_cursorIndexOfId);
        _item.caseId = _cursor.getLong(_cursorIndexOfCaseId);
        _item.case_number = _cursor.getString(_cursorIndexOfCaseNumber);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.ldh = _cursor.getString(_cursorIndexOfLdh);
        _item.fdh = _cursor.getString(_cursorIndexOfFdh);
        _item.petitioners = _cursor.getString(_cursorIndexOfPetitioners);
        _item.respondents = _cursor.getString(_cursorIndexOfRespondents);
        _item.petitioner_advocate_id = _cursor.getLong(_cursorIndexOfPetitionerAdvocateId);
        _item.respondent_advocate_id = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
        _item.filing_date = _cursor.getString(_cursorIndexOfFillingDate);
        _item.case_type = _cursor.getString(_cursorIndexOfCaseType);
        _item.state = _cursor.getString(_cursorIndexOfState);
        _item.stage = _cursor.getString(_cursorIndexOfStage);
        _item.bench = _cursor.getString(_cursorIndexOfBench);
        _item.mCourtType = _cursor.getString(_cursorIndexOfCourtType);
        _item.mDecisionDate = _cursor.getString(_cursorIndexOfDecisionDate);
        _item.courtComplex = _cursor.getString(_cursorIndexOfCourtComplex);
        _item.distCode = _cursor.getString(_cursorIndexOfDistCode);
        _item.courtCode = _cursor.getString(_cursorIndexOfCourtCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PublicCaseDataEntity getCaseById(final String localId) {
    final String _sql = "SELECT * FROM public_case WHERE _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLdh = _cursor.getColumnIndexOrThrow("ldh");
      final int _cursorIndexOfFdh = _cursor.getColumnIndexOrThrow("fdh");
      final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
      final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
      final int _cursorIndexOfPetitionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
      final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
      final int _cursorIndexOfFillingDate = _cursor.getColumnIndexOrThrow("filling_date");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
      final int _cursorIndexOfCourtType = _cursor.getColumnIndexOrThrow("court_type");
      final int _cursorIndexOfDecisionDate = _cursor.getColumnIndexOrThrow("decision_date");
      final int _cursorIndexOfCourtComplex = _cursor.getColumnIndexOrThrow("court_complex");
      final int _cursorIndexOfDistCode = _cursor.getColumnIndexOrThrow("dist_code");
      final int _cursorIndexOfCourtCode = _cursor.getColumnIndexOrThrow("court_code");
      final PublicCaseDataEntity _result;
      // Only the first row is read. If the cursor is empty the result is null, and if several rows
      // matched, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new PublicCaseDataEntity();
        _result.mId = _cursor.getLong(_cursorIndexOfId);
        _result.caseId = _cursor.getLong(_cursorIndexOfCaseId);
        _result.case_number = _cursor.getString(_cursorIndexOfCaseNumber);
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.ldh = _cursor.getString(_cursorIndexOfLdh);
        _result.fdh = _cursor.getString(_cursorIndexOfFdh);
        _result.petitioners = _cursor.getString(_cursorIndexOfPetitioners);
        _result.respondents = _cursor.getString(_cursorIndexOfRespondents);
        _result.petitioner_advocate_id = _cursor.getLong(_cursorIndexOfPetitionerAdvocateId);
        _result.respondent_advocate_id = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
        _result.filing_date = _cursor.getString(_cursorIndexOfFillingDate);
        _result.case_type = _cursor.getString(_cursorIndexOfCaseType);
        _result.state = _cursor.getString(_cursorIndexOfState);
        _result.stage = _cursor.getString(_cursorIndexOfStage);
        _result.bench = _cursor.getString(_cursorIndexOfBench);
        _result.mCourtType = _cursor.getString(_cursorIndexOfCourtType);
        _result.mDecisionDate = _cursor.getString(_cursorIndexOfDecisionDate);
        _result.courtComplex = _cursor.getString(_cursorIndexOfCourtComplex);
        _result.distCode = _cursor.getString(_cursorIndexOfDistCode);
        _result.courtCode = _cursor.getString(_cursorIndexOfCourtCode);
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
  public LiveData<PublicCaseDataEntity> getCaseByCaseId(final Long caseId) {
    final String _sql = "SELECT * FROM public_case WHERE case_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (caseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // bindLong unboxes the Long only after the null check, so a null caseId binds NULL instead
      // of throwing NullPointerException.
      _statement.bindLong(_argIndex, caseId);
    }
    return new ComputableLiveData<PublicCaseDataEntity>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected PublicCaseDataEntity compute() {
        // The observer watches the whole public_case table, not just this case's row. A write to
        // any row therefore reruns this single-row query and may post an equal entity again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("public_case") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfLdh = _cursor.getColumnIndexOrThrow("ldh");
          final int _cursorIndexOfFdh = _cursor.getColumnIndexOrThrow("fdh");
          final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
          final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
          final int _cursorIndexOfPetitionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
          final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
          final int _cursorIndexOfFillingDate = _cursor.getColumnIndexOrThrow("filling_date");
          final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
          final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
          final int _cursorIndexOfCourtType = _cursor.getColumnIndexOrThrow("court_type");
          final int _cursorIndexOfDecisionDate = _cursor.getColumnIndexOrThrow("decision_date");
          final int _cursorIndexOfCourtComplex = _cursor.getColumnIndexOrThrow("court_complex");
          final int _cursorIndexOfDistCode = _cursor.getColumnIndexOrThrow("dist_code");
          final int _cursorIndexOfCourtCode = _cursor.getColumnIndexOrThrow("court_code");
          final PublicCaseDataEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new PublicCaseDataEntity();
            _result.mId = _cursor.getLong(_cursorIndexOfId);
            _result.caseId = _cursor.getLong(_cursorIndexOfCaseId);
            _result.case_number = _cursor.getString(_cursorIndexOfCaseNumber);
            _result.status = _cursor.getString(_cursorIndexOfStatus);
            _result.ldh = _cursor.getString(_cursorIndexOfLdh);
            _result.fdh = _cursor.getString(_cursorIndexOfFdh);
            _result.petitioners = _cursor.getString(_cursorIndexOfPetitioners);
            _result.respondents = _cursor.getString(_cursorIndexOfRespondents);
            _result.petitioner_advocate_id = _cursor.getLong(_cursorIndexOfPetitionerAdvocateId);
            _result.respondent_advocate_id = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
            _result.filing_date = _cursor.getString(_cursorIndexOfFillingDate);
            _result.case_type = _cursor.getString(_cursorIndexOfCaseType);
            _result.state = _cursor.getString(_cursorIndexOfState);
            _result.stage = _cursor.getString(_cursorIndexOfStage);
            _result.bench = _cursor.getString(_cursorIndexOfBench);
            _result.mCourtType = _cursor.getString(_cursorIndexOfCourtType);
            _result.mDecisionDate = _cursor.getString(_cursorIndexOfDecisionDate);
            _result.courtComplex = _cursor.getString(_cursorIndexOfCourtComplex);
            _result.distCode = _cursor.getString(_cursorIndexOfDistCode);
            _result.courtCode = _cursor.getString(_cursorIndexOfCourtCode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public PublicCaseDataEntity fetchCaseByCaseId(final Long caseId) {
    final String _sql = "SELECT * FROM public_case WHERE case_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (caseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, caseId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLdh = _cursor.getColumnIndexOrThrow("ldh");
      final int _cursorIndexOfFdh = _cursor.getColumnIndexOrThrow("fdh");
      final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
      final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
      final int _cursorIndexOfPetitionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
      final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
      final int _cursorIndexOfFillingDate = _cursor.getColumnIndexOrThrow("filling_date");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
      final int _cursorIndexOfCourtType = _cursor.getColumnIndexOrThrow("court_type");
      final int _cursorIndexOfDecisionDate = _cursor.getColumnIndexOrThrow("decision_date");
      final int _cursorIndexOfCourtComplex = _cursor.getColumnIndexOrThrow("court_complex");
      final int _cursorIndexOfDistCode = _cursor.getColumnIndexOrThrow("dist_code");
      final int _cursorIndexOfCourtCode = _cursor.getColumnIndexOrThrow("court_code");
      final PublicCaseDataEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new PublicCaseDataEntity();
        _result.mId = _cursor.getLong(_cursorIndexOfId);
        _result.caseId = _cursor.getLong(_cursorIndexOfCaseId);
        _result.case_number = _cursor.getString(_cursorIndexOfCaseNumber);
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.ldh = _cursor.getString(_cursorIndexOfLdh);
        _result.fdh = _cursor.getString(_cursorIndexOfFdh);
        _result.petitioners = _cursor.getString(_cursorIndexOfPetitioners);
        _result.respondents = _cursor.getString(_cursorIndexOfRespondents);
        _result.petitioner_advocate_id = _cursor.getLong(_cursorIndexOfPetitionerAdvocateId);
        _result.respondent_advocate_id = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
        _result.filing_date = _cursor.getString(_cursorIndexOfFillingDate);
        _result.case_type = _cursor.getString(_cursorIndexOfCaseType);
        _result.state = _cursor.getString(_cursorIndexOfState);
        _result.stage = _cursor.getString(_cursorIndexOfStage);
        _result.bench = _cursor.getString(_cursorIndexOfBench);
        _result.mCourtType = _cursor.getString(_cursorIndexOfCourtType);
        _result.mDecisionDate = _cursor.getString(_cursorIndexOfDecisionDate);
        _result.courtComplex = _cursor.getString(_cursorIndexOfCourtComplex);
        _result.distCode = _cursor.getString(_cursorIndexOfDistCode);
        _result.courtCode = _cursor.getString(_cursorIndexOfCourtCode);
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
  public List<Long> getCaseIds() {
    // Selects one column, so the loop reads it by position 0. Rows arrive in the order SQLite
    // returns them, and duplicate case_id values are kept.
    final String _sql = "SELECT case_id FROM public_case";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // isNull keeps a NULL case_id as a null entry in the list, rather than the 0 that getLong
        // alone would produce.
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
  public PublicCaseDataEntity getCaseByDetails(final String aCaseNumber, final String aType) {
    final String _sql = "SELECT * FROM public_case WHERE case_number LIKE ? AND case_type LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (aCaseNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aCaseNumber);
    }
    _argIndex = 2;
    if (aType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLdh = _cursor.getColumnIndexOrThrow("ldh");
      final int _cursorIndexOfFdh = _cursor.getColumnIndexOrThrow("fdh");
      final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
      final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
      final int _cursorIndexOfPetitionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
      final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
      final int _cursorIndexOfFillingDate = _cursor.getColumnIndexOrThrow("filling_date");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
      final int _cursorIndexOfCourtType = _cursor.getColumnIndexOrThrow("court_type");
      final int _cursorIndexOfDecisionDate = _cursor.getColumnIndexOrThrow("decision_date");
      final int _cursorIndexOfCourtComplex = _cursor.getColumnIndexOrThrow("court_complex");
      final int _cursorIndexOfDistCode = _cursor.getColumnIndexOrThrow("dist_code");
      final int _cursorIndexOfCourtCode = _cursor.getColumnIndexOrThrow("court_code");
      final PublicCaseDataEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new PublicCaseDataEntity();
        _result.mId = _cursor.getLong(_cursorIndexOfId);
        _result.caseId = _cursor.getLong(_cursorIndexOfCaseId);
        _result.case_number = _cursor.getString(_cursorIndexOfCaseNumber);
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.ldh = _cursor.getString(_cursorIndexOfLdh);
        _result.fdh = _cursor.getString(_cursorIndexOfFdh);
        _result.petitioners = _cursor.getString(_cursorIndexOfPetitioners);
        _result.respondents = _cursor.getString(_cursorIndexOfRespondents);
        _result.petitioner_advocate_id = _cursor.getLong(_cursorIndexOfPetitionerAdvocateId);
        _result.respondent_advocate_id = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
        _result.filing_date = _cursor.getString(_cursorIndexOfFillingDate);
        _result.case_type = _cursor.getString(_cursorIndexOfCaseType);
        _result.state = _cursor.getString(_cursorIndexOfState);
        _result.stage = _cursor.getString(_cursorIndexOfStage);
        _result.bench = _cursor.getString(_cursorIndexOfBench);
        _result.mCourtType = _cursor.getString(_cursorIndexOfCourtType);
        _result.mDecisionDate = _cursor.getString(_cursorIndexOfDecisionDate);
        _result.courtComplex = _cursor.getString(_cursorIndexOfCourtComplex);
        _result.distCode = _cursor.getString(_cursorIndexOfDistCode);
        _result.courtCode = _cursor.getString(_cursorIndexOfCourtCode);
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
  public long getCaseIdByDetails(final String aCaseNumber, final String aType) {
    final String _sql = "SELECT case_id FROM public_case WHERE case_number LIKE ? AND case_type LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (aCaseNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aCaseNumber);
    }
    _argIndex = 2;
    if (aType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // Reads column 0 of the first row only. If several rows match, the first one SQLite returns
      // decides the result.
      if(_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getIdUsingCaseNumber(final String caseNumber) {
    final String _sql = "SELECT _id FROM public_case WHERE case_number =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (caseNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, caseNumber);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getCount() {
    final String _sql = "SELECT COUNT(_id) FROM public_case";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getCaseIdFromId(final long local_id) {
    final String _sql = "SELECT case_id FROM public_case WHERE _id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, local_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getIdFromCaseId(final long caseId) {
    final String _sql = "SELECT _id FROM public_case WHERE case_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, caseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CaseIdMapper> findAllPublicCaseLocalIdsFromCaseIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT _id,case_id FROM public_case WHERE case_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The number of placeholders written and the number of slots requested both come from
    // _inputSize. The bind loop then fills exactly that many slots, so all three stay in step.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element binds NULL. NULL in an IN list never equals a row's case_id, so that
      // element matches nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      // Each result pairs a row's _id with its case_id. Ids with no row are simply absent, and the
      // order follows the database, not the input list.
      final List<CaseIdMapper> _result = new ArrayList<CaseIdMapper>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CaseIdMapper _item_1;
        final Long _tmpMId;
        // Both columns go through isNull, so a NULL column becomes a null Long in the CaseIdMapper
        // instead of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpCaseId;
        if (_cursor.isNull(_cursorIndexOfCaseId)) {
          _tmpCaseId = null;
        } else {
          _tmpCaseId = _cursor.getLong(_cursorIndexOfCaseId);
        }
        _item_1 = new CaseIdMapper(_tmpMId,_tmpCaseId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PublicCaseDataEntity>> fetchCaseByStateStageType(final List<String> states,
      final List<String> stages, final List<String> case_types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM public_case WHERE state IN (");
    // Each list is asked for its size, so none of the three may be null.
    final int _inputSize = states.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND stage IN (");
    final int _inputSize_1 = stages.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND case_type IN (");
    final int _inputSize_2 = case_types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // With two states, one stage and three case types, the SQL reads state IN (?,?) AND stage IN
    // (?) AND case_type IN (?,?,?), and _argCount is 6.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : states) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The index is reset to the first slot of the next group instead of carried on from the loop.
    // With the sizes above, stages start at 1 + 2 = 3 and case types at 1 + 2 + 1 = 4, the order
    // in which the placeholder groups were appended.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : stages) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize + _inputSize_1;
    for (String _item_2 : case_types) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex ++;
    }
    // The three lists are read only here, at call time. Changing them afterwards does not change
    // what the LiveData queries, because the values are already bound.
    return new ComputableLiveData<List<PublicCaseDataEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PublicCaseDataEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("public_case") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute runs the statement with the bindings made at call time, so only the
        // table's contents can change the posted list.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfLdh = _cursor.getColumnIndexOrThrow("ldh");
          final int _cursorIndexOfFdh = _cursor.getColumnIndexOrThrow("fdh");
          final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
          final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
          final int _cursorIndexOfPetitionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
          final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
          final int _cursorIndexOfFillingDate = _cursor.getColumnIndexOrThrow("filling_date");
          final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
          final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
          final int _cursorIndexOfCourtType = _cursor.getColumnIndexOrThrow("court_type");
          final int _cursorIndexOfDecisionDate = _cursor.getColumnIndexOrThrow("decision_date");
          final int _cursorIndexOfCourtComplex = _cursor.getColumnIndexOrThrow("court_complex");
          final int _cursorIndexOfDistCode = _cursor.getColumnIndexOrThrow("dist_code");
          final int _cursorIndexOfCourtCode = _cursor.getColumnIndexOrThrow("court_code");
          final List<PublicCaseDataEntity> _result = new ArrayList<PublicCaseDataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PublicCaseDataEntity _item_3;
            _item_3 = new PublicCaseDataEntity();
            _item_3.mId = _cursor.getLong(_cursorIndexOfId);
            _item_3.caseId = _cursor.getLong(_cursorIndexOfCaseId);
            _item_3.case_number = _cursor.getString(_cursorIndexOfCaseNumber);
            _item_3.status = _cursor.getString(_cursorIndexOfStatus);
            _item_3.ldh = _cursor.getString(_cursorIndexOfLdh);
            _item_3.fdh = _cursor.getString(_cursorIndexOfFdh);
            _item_3.petitioners = _cursor.getString(_cursorIndexOfPetitioners);
            _item_3.respondents = _cursor.getString(_cursorIndexOfRespondents);
            _item_3.petitioner_advocate_id = _cursor.getLong(_cursorIndexOfPetitionerAdvocateId);
            _item_3.respondent_advocate_id = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
            _item_3.filing_date = _cursor.getString(_cursorIndexOfFillingDate);
            _item_3.case_type = _cursor.getString(_cursorIndexOfCaseType);
            _item_3.state = _cursor.getString(_cursorIndexOfState);
            _item_3.stage = _cursor.getString(_cursorIndexOfStage);
            _item_3.bench = _cursor.getString(_cursorIndexOfBench);
            _item_3.mCourtType = _cursor.getString(_cursorIndexOfCourtType);
            _item_3.mDecisionDate = _cursor.getString(_cursorIndexOfDecisionDate);
            _item_3.courtComplex = _cursor.getString(_cursorIndexOfCourtComplex);
            _item_3.distCode = _cursor.getString(_cursorIndexOfDistCode);
            _item_3.courtCode = _cursor.getString(_cursorIndexOfCourtCode);
            _result.add(_item_3);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<PublicCaseDataEntity>> fetchCase(final List<String> cases_state,
      final List<String> cases_stage, final List<String> cases_type) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM public_case WHERE state IN (");
    final int _inputSize = cases_state.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") OR stage IN (");
    final int _inputSize_1 = cases_stage.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") OR case_type IN (");
    final int _inputSize_2 = cases_type.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : cases_state) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Slot arithmetic matches fetchCaseByStateStageType: the stages group starts right after the
    // last state slot, whatever the states list's size.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : cases_stage) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize + _inputSize_1;
    for (String _item_2 : cases_type) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex ++;
    }
    return new ComputableLiveData<List<PublicCaseDataEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PublicCaseDataEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("public_case") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The observer registered above is tied to public_case, so writes from every method here,
        // including deleteAll, trigger this rerun.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfLdh = _cursor.getColumnIndexOrThrow("ldh");
          final int _cursorIndexOfFdh = _cursor.getColumnIndexOrThrow("fdh");
          final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
          final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
          final int _cursorIndexOfPetitionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
          final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
          final int _cursorIndexOfFillingDate = _cursor.getColumnIndexOrThrow("filling_date");
          final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
          final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
          final int _cursorIndexOfCourtType = _cursor.getColumnIndexOrThrow("court_type");
          final int _cursorIndexOfDecisionDate = _cursor.getColumnIndexOrThrow("decision_date");
          final int _cursorIndexOfCourtComplex = _cursor.getColumnIndexOrThrow("court_complex");
          final int _cursorIndexOfDistCode = _cursor.getColumnIndexOrThrow("dist_code");
          final int _cursorIndexOfCourtCode = _cursor.getColumnIndexOrThrow("court_code");
          final List<PublicCaseDataEntity> _result = new ArrayList<PublicCaseDataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PublicCaseDataEntity _item_3;
            _item_3 = new PublicCaseDataEntity();
            _item_3.mId = _cursor.getLong(_cursorIndexOfId);
            _item_3.caseId = _cursor.getLong(_cursorIndexOfCaseId);
            _item_3.case_number = _cursor.getString(_cursorIndexOfCaseNumber);
            _item_3.status = _cursor.getString(_cursorIndexOfStatus);
            _item_3.ldh = _cursor.getString(_cursorIndexOfLdh);
            _item_3.fdh = _cursor.getString(_cursorIndexOfFdh);
            _item_3.petitioners = _cursor.getString(_cursorIndexOfPetitioners);
            _item_3.respondents = _cursor.getString(_cursorIndexOfRespondents);
            _item_3.petitioner_advocate_id = _cursor.getLong(_cursorIndexOfPetitionerAdvocateId);
            _item_3.respondent_advocate_id = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
            _item_3.filing_date = _cursor.getString(_cursorIndexOfFillingDate);
            _item_3.case_type = _cursor.getString(_cursorIndexOfCaseType);
            _item_3.state = _cursor.getString(_cursorIndexOfState);
            _item_3.stage = _cursor.getString(_cursorIndexOfStage);
            _item_3.bench = _cursor.getString(_cursorIndexOfBench);
            _item_3.mCourtType = _cursor.getString(_cursorIndexOfCourtType);
            _item_3.mDecisionDate = _cursor.getString(_cursorIndexOfDecisionDate);
            _item_3.courtComplex = _cursor.getString(_cursorIndexOfCourtComplex);
            _item_3.distCode = _cursor.getString(_cursorIndexOfDistCode);
            _item_3.courtCode = _cursor.getString(_cursorIndexOfCourtCode);
            _result.add(_item_3);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<PublicCaseDataEntity> fetchFilteredCase(final List<String> cases_state,
      final List<String> cases_stage, final List<String> cases_type,
      final List<String> cases_court_name) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM public_case WHERE state IN (");
    final int _inputSize = cases_state.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") OR stage IN (");
    final int _inputSize_1 = cases_stage.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") OR case_type IN (");
    final int _inputSize_2 = cases_type.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") OR court_complex IN (");
    final int _inputSize_3 = cases_court_name.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The four sizes added together give the number of bind slots requested. That total must stay
    // within SQLite's limit on bound parameters, or the statement fails to compile.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : cases_state) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    for (String _item_1 : cases_stage) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize + _inputSize_1;
    for (String _item_2 : cases_type) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex ++;
    }
    // The fourth reset places court names after every state, stage and type slot. For sizes 1, 2,
    // 0 and 2, court names take slots 4 and 5.
    _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2;
    for (String _item_3 : cases_court_name) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_3);
      }
      _argIndex ++;
    }
    // The query runs once. The cursor and the query are both released in the finally below, since
    // no LiveData keeps them.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLdh = _cursor.getColumnIndexOrThrow("ldh");
      final int _cursorIndexOfFdh = _cursor.getColumnIndexOrThrow("fdh");
      final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
      final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
      final int _cursorIndexOfPetitionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
      final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
      final int _cursorIndexOfFillingDate = _cursor.getColumnIndexOrThrow("filling_date");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
      final int _cursorIndexOfCourtType = _cursor.getColumnIndexOrThrow("court_type");
      final int _cursorIndexOfDecisionDate = _cursor.getColumnIndexOrThrow("decision_date");
      final int _cursorIndexOfCourtComplex = _cursor.getColumnIndexOrThrow("court_complex");
      final int _cursorIndexOfDistCode = _cursor.getColumnIndexOrThrow("dist_code");
      final int _cursorIndexOfCourtCode = _cursor.getColumnIndexOrThrow("court_code");
      final List<PublicCaseDataEntity> _result = new ArrayList<PublicCaseDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PublicCaseDataEntity _item_4;
        _item_4 = new PublicCaseDataEntity();
        _item_4.mId = _cursor.getLong(_cursorIndexOfId);
        _item_4.caseId = _cursor.getLong(_cursorIndexOfCaseId);
        _item_4.case_number = _cursor.getString(_cursorIndexOfCaseNumber);
        _item_4.status = _cursor.getString(_cursorIndexOfStatus);
        _item_4.ldh = _cursor.getString(_cursorIndexOfLdh);
        _item_4.fdh = _cursor.getString(_cursorIndexOfFdh);
        _item_4.petitioners = _cursor.getString(_cursorIndexOfPetitioners);
        _item_4.respondents = _cursor.getString(_cursorIndexOfRespondents);
        _item_4.petitioner_advocate_id = _cursor.getLong(_cursorIndexOfPetitionerAdvocateId);
        _item_4.respondent_advocate_id = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
        _item_4.filing_date = _cursor.getString(_cursorIndexOfFillingDate);
        _item_4.case_type = _cursor.getString(_cursorIndexOfCaseType);
        _item_4.state = _cursor.getString(_cursorIndexOfState);
        _item_4.stage = _cursor.getString(_cursorIndexOfStage);
        _item_4.bench = _cursor.getString(_cursorIndexOfBench);
        _item_4.mCourtType = _cursor.getString(_cursorIndexOfCourtType);
        _item_4.mDecisionDate = _cursor.getString(_cursorIndexOfDecisionDate);
        _item_4.courtComplex = _cursor.getString(_cursorIndexOfCourtComplex);
        _item_4.distCode = _cursor.getString(_cursorIndexOfDistCode);
        _item_4.courtCode = _cursor.getString(_cursorIndexOfCourtCode);
        _result.add(_item_4);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PublicCaseDataEntity>> fetchCaseByStateStage(final List<String> states,
      final List<String> stages) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM public_case WHERE state IN (");
    final int _inputSize = states.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND stage IN (");
    final int _inputSize_1 = stages.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : states) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Stages start right after the state slots. For three states, the first stage binds to slot 4.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : stages) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    return new ComputableLiveData<List<PublicCaseDataEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PublicCaseDataEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("public_case") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfLdh = _cursor.getColumnIndexOrThrow("ldh");
          final int _cursorIndexOfFdh = _cursor.getColumnIndexOrThrow("fdh");
          final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
          final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
          final int _cursorIndexOfPetitionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
          final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
          final int _cursorIndexOfFillingDate = _cursor.getColumnIndexOrThrow("filling_date");
          final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
          final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
          final int _cursorIndexOfCourtType = _cursor.getColumnIndexOrThrow("court_type");
          final int _cursorIndexOfDecisionDate = _cursor.getColumnIndexOrThrow("decision_date");
          final int _cursorIndexOfCourtComplex = _cursor.getColumnIndexOrThrow("court_complex");
          final int _cursorIndexOfDistCode = _cursor.getColumnIndexOrThrow("dist_code");
          final int _cursorIndexOfCourtCode = _cursor.getColumnIndexOrThrow("court_code");
          final List<PublicCaseDataEntity> _result = new ArrayList<PublicCaseDataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PublicCaseDataEntity _item_2;
            _item_2 = new PublicCaseDataEntity();
            _item_2.mId = _cursor.getLong(_cursorIndexOfId);
            _item_2.caseId = _cursor.getLong(_cursorIndexOfCaseId);
            _item_2.case_number = _cursor.getString(_cursorIndexOfCaseNumber);
            _item_2.status = _cursor.getString(_cursorIndexOfStatus);
            _item_2.ldh = _cursor.getString(_cursorIndexOfLdh);
            _item_2.fdh = _cursor.getString(_cursorIndexOfFdh);
            _item_2.petitioners = _cursor.getString(_cursorIndexOfPetitioners);
            _item_2.respondents = _cursor.getString(_cursorIndexOfRespondents);
            _item_2.petitioner_advocate_id = _cursor.getLong(_cursorIndexOfPetitionerAdvocateId);
            _item_2.respondent_advocate_id = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
            _item_2.filing_date = _cursor.getString(_cursorIndexOfFillingDate);
            _item_2.case_type = _cursor.getString(_cursorIndexOfCaseType);
            _item_2.state = _cursor.getString(_cursorIndexOfState);
            _item_2.stage = _cursor.getString(_cursorIndexOfStage);
            _item_2.bench = _cursor.getString(_cursorIndexOfBench);
            _item_2.mCourtType = _cursor.getString(_cursorIndexOfCourtType);
            _item_2.mDecisionDate = _cursor.getString(_cursorIndexOfDecisionDate);
            _item_2.courtComplex = _cursor.getString(_cursorIndexOfCourtComplex);
            _item_2.distCode = _cursor.getString(_cursorIndexOfDistCode);
            _item_2.courtCode = _cursor.getString(_cursorIndexOfCourtCode);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<PublicCaseDataEntity>> fetchCaseByStageType(final List<String> stage,
      final List<String> casetype) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM public_case WHERE stage IN (");
    final int _inputSize = stage.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND case_type IN (");
    final int _inputSize_1 = casetype.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : stage) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Case types follow the stage slots. For two stages, the first case type binds to slot 3.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : casetype) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    return new ComputableLiveData<List<PublicCaseDataEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PublicCaseDataEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("public_case") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfLdh = _cursor.getColumnIndexOrThrow("ldh");
          final int _cursorIndexOfFdh = _cursor.getColumnIndexOrThrow("fdh");
          final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
          final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
          final int _cursorIndexOfPetitionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
          final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
          final int _cursorIndexOfFillingDate = _cursor.getColumnIndexOrThrow("filling_date");
          final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
          final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
          final int _cursorIndexOfCourtType = _cursor.getColumnIndexOrThrow("court_type");
          final int _cursorIndexOfDecisionDate = _cursor.getColumnIndexOrThrow("decision_date");
          final int _cursorIndexOfCourtComplex = _cursor.getColumnIndexOrThrow("court_complex");
          final int _cursorIndexOfDistCode = _cursor.getColumnIndexOrThrow("dist_code");
          final int _cursorIndexOfCourtCode = _cursor.getColumnIndexOrThrow("court_code");
          final List<PublicCaseDataEntity> _result = new ArrayList<PublicCaseDataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PublicCaseDataEntity _item_2;
            _item_2 = new PublicCaseDataEntity();
            _item_2.mId = _cursor.getLong(_cursorIndexOfId);
            _item_2.caseId = _cursor.getLong(_cursorIndexOfCaseId);
            _item_2.case_number = _cursor.getString(_cursorIndexOfCaseNumber);
            _item_2.status = _cursor.getString(_cursorIndexOfStatus);
            _item_2.ldh = _cursor.getString(_cursorIndexOfLdh);
            _item_2.fdh = _cursor.getString(_cursorIndexOfFdh);
            _item_2.petitioners = _cursor.getString(_cursorIndexOfPetitioners);
            _item_2.respondents = _cursor.getString(_cursorIndexOfRespondents);
            _item_2.petitioner_advocate_id = _cursor.getLong(_cursorIndexOfPetitionerAdvocateId);
            _item_2.respondent_advocate_id = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
            _item_2.filing_date = _cursor.getString(_cursorIndexOfFillingDate);
            _item_2.case_type = _cursor.getString(_cursorIndexOfCaseType);
            _item_2.state = _cursor.getString(_cursorIndexOfState);
            _item_2.stage = _cursor.getString(_cursorIndexOfStage);
            _item_2.bench = _cursor.getString(_cursorIndexOfBench);
            _item_2.mCourtType = _cursor.getString(_cursorIndexOfCourtType);
            _item_2.mDecisionDate = _cursor.getString(_cursorIndexOfDecisionDate);
            _item_2.courtComplex = _cursor.getString(_cursorIndexOfCourtComplex);
            _item_2.distCode = _cursor.getString(_cursorIndexOfDistCode);
            _item_2.courtCode = _cursor.getString(_cursorIndexOfCourtCode);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<PublicCaseDataEntity> getAllPublicCase() {
    final String _sql = "SELECT * FROM public_case";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLdh = _cursor.getColumnIndexOrThrow("ldh");
      final int _cursorIndexOfFdh = _cursor.getColumnIndexOrThrow("fdh");
      final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
      final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
      final int _cursorIndexOfPetitionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
      final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
      final int _cursorIndexOfFillingDate = _cursor.getColumnIndexOrThrow("filling_date");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
      final int _cursorIndexOfCourtType = _cursor.getColumnIndexOrThrow("court_type");
      final int _cursorIndexOfDecisionDate = _cursor.getColumnIndexOrThrow("decision_date");
      final int _cursorIndexOfCourtComplex = _cursor.getColumnIndexOrThrow("court_complex");
      final int _cursorIndexOfDistCode = _cursor.getColumnIndexOrThrow("dist_code");
      final int _cursorIndexOfCourtCode = _cursor.getColumnIndexOrThrow("court_code");
      final List<PublicCaseDataEntity> _result = new ArrayList<PublicCaseDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PublicCaseDataEntity _item;
        _item = new PublicCaseDataEntity();
        _item.mId = _cursor.getLong(_cursorIndexOfId);
        _item.caseId = _cursor.getLong(_cursorIndexOfCaseId);
        _item.case_number = _cursor.getString(_cursorIndexOfCaseNumber);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.ldh = _cursor.getString(_cursorIndexOfLdh);
        _item.fdh = _cursor.getString(_cursorIndexOfFdh);
        _item.petitioners = _cursor.getString(_cursorIndexOfPetitioners);
        _item.respondents = _cursor.getString(_cursorIndexOfRespondents);
        _item.petitioner_advocate_id = _cursor.getLong(_cursorIndexOfPetitionerAdvocateId);
        _item.respondent_advocate_id = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
        _item.filing_date = _cursor.getString(_cursorIndexOfFillingDate);
        _item.case_type = _cursor.getString(_cursorIndexOfCaseType);
        _item.state = _cursor.getString(_cursorIndexOfState);
        _item.stage = _cursor.getString(_cursorIndexOfStage);
        _item.bench = _cursor.getString(_cursorIndexOfBench);
        _item.mCourtType = _cursor.getString(_cursorIndexOfCourtType);
        _item.mDecisionDate = _cursor.getString(_cursorIndexOfDecisionDate);
        _item.courtComplex = _cursor.getString(_cursorIndexOfCourtComplex);
        _item.distCode = _cursor.getString(_cursorIndexOfDistCode);
        _item.courtCode = _cursor.getString(_cursorIndexOfCourtCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PublicCaseDataEntity fetchCaseNumberOf(final long id) {
    final String _sql = "SELECT * FROM public_case WHERE case_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long parameter is bound with no null branch. For id 42 the query becomes SELECT * FROM
    // public_case WHERE case_id = 42, and the first matching row is used.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLdh = _cursor.getColumnIndexOrThrow("ldh");
      final int _cursorIndexOfFdh = _cursor.getColumnIndexOrThrow("fdh");
      final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
      final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
      final int _cursorIndexOfPetitionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
      final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
      final int _cursorIndexOfFillingDate = _cursor.getColumnIndexOrThrow("filling_date");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
      final int _cursorIndexOfCourtType = _cursor.getColumnIndexOrThrow("court_type");
      final int _cursorIndexOfDecisionDate = _cursor.getColumnIndexOrThrow("decision_date");
      final int _cursorIndexOfCourtComplex = _cursor.getColumnIndexOrThrow("court_complex");
      final int _cursorIndexOfDistCode = _cursor.getColumnIndexOrThrow("dist_code");
      final int _cursorIndexOfCourtCode = _cursor.getColumnIndexOrThrow("court_code");
      final PublicCaseDataEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new PublicCaseDataEntity();
        _result.mId = _cursor.getLong(_cursorIndexOfId);
        _result.caseId = _cursor.getLong(_cursorIndexOfCaseId);
        _result.case_number = _cursor.getString(_cursorIndexOfCaseNumber);
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.ldh = _cursor.getString(_cursorIndexOfLdh);
        _result.fdh = _cursor.getString(_cursorIndexOfFdh);
        _result.petitioners = _cursor.getString(_cursorIndexOfPetitioners);
        _result.respondents = _cursor.getString(_cursorIndexOfRespondents);
        _result.petitioner_advocate_id = _cursor.getLong(_cursorIndexOfPetitionerAdvocateId);
        _result.respondent_advocate_id = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
        _result.filing_date = _cursor.getString(_cursorIndexOfFillingDate);
        _result.case_type = _cursor.getString(_cursorIndexOfCaseType);
        _result.state = _cursor.getString(_cursorIndexOfState);
        _result.stage = _cursor.getString(_cursorIndexOfStage);
        _result.bench = _cursor.getString(_cursorIndexOfBench);
        _result.mCourtType = _cursor.getString(_cursorIndexOfCourtType);
        _result.mDecisionDate = _cursor.getString(_cursorIndexOfDecisionDate);
        _result.courtComplex = _cursor.getString(_cursorIndexOfCourtComplex);
        _result.distCode = _cursor.getString(_cursorIndexOfDistCode);
        _result.courtCode = _cursor.getString(_cursorIndexOfCourtCode);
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

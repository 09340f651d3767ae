/*
 * Stores, reads and deletes rows of the private_cases table as PrivateCaseEntity objects through a
 * RoomDatabase. The constructor builds four entity adapters and two shared delete statements. Each
 * write method opens a transaction, runs one of them, marks the transaction successful and ends it
 * in a finally block, so a thrown error rolls back the whole call. Synchronous readers bind their
 * arguments to a RoomSQLiteQuery, copy each cursor row column by column into a new
 * PrivateCaseEntity or a plain value, then close the cursor and release the query. The three
 * LiveData readers instead keep their query for the life of the LiveData and register a table
 * observer on first computation, so any change to private_cases makes them query again.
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

import com.obdetia.android.room.Entities.PrivateCaseEntity;
import com.obdetia.android.room.helper.CaseIdMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements PrivateCaseDao over one RoomDatabase. All statements are prepared against that
 * database, and the class holds no cached rows of its own: every read goes back to the table.
 */
@SuppressWarnings("unchecked") public class PrivateCaseDao_Impl implements PrivateCaseDao  {
  /**
   * Database handle shared by every adapter, shared statement and query in this class. It opens
   * and ends the transactions around writes, runs the read queries and gives access to the
   * invalidation tracker used by the LiveData readers.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter whose statement uses INSERT OR REPLACE. On a uniqueness conflict SQLite deletes
   * the clashing row and inserts the new one instead of failing. Only insertCase uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPrivateCaseEntity;

  /**
   * Insert adapter with the same column list and binding as the one above, but using INSERT OR
   * ABORT. A uniqueness conflict makes the insert throw instead of overwriting. Only insertCases
   * uses it, so a batch that clashes with an existing row fails and is rolled back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPrivateCaseEntity_1;

  /**
   * Delete adapter keyed only on `_id`. Every other field of the entity passed to deleteCase is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPrivateCaseEntity;

  /**
   * Update adapter that rewrites all 27 columns of the row whose `_id` equals the entity's mId.
   * Used by updateCase and updateCases.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPrivateCaseEntity;

  /**
   * Reusable compiled statement that empties the whole table. Acquired and released around each
   * deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable compiled statement that removes only rows whose sync_pending flag is 0. Acquired and
   * released around each deleteSyncedCases call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSyncedCases;

  /**
   * Builds each adapter and shared statement once and ties it to the given database. No SQL runs
   * here; each statement string is handed over when an adapter or shared statement is first used.
   */
  public PrivateCaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrivateCaseEntity = new EntityInsertionAdapter<PrivateCaseEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order here must match the bind positions below one for one: 27 columns, with
        // `_id` first. nullif(?, 0) turns a bound id of 0 into NULL, so a new entity whose mId is
        // still 0 is stored with a NULL `_id`. If `_id` is an integer primary key, SQLite then
        // picks the next rowid.
        return "INSERT OR REPLACE INTO `private_cases`(`_id`,`case_id`,`ref_no`,`time_spend`,`state`,`state_full_name`,`petitioners`,`respondents`,`petitioner_advocate`,`respondent_advocate`,`category_id`,`category`,`legal_notice_sent`,`legal_notice_sent_date`,`created_at`,`updated_at`,`user_id`,`name`,`description`,`petitioner_advocate_id`,`respondent_advocate_id`,`client_name`,`filing_date`,`case_type`,`stage`,`bench`,`sync_pending`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrivateCaseEntity value) {
        // mId goes to position 1, the nullif slot. An unsaved entity with mId 0 therefore gets a
        // database-chosen key, while a nonzero mId is written as given and can hit the REPLACE
        // conflict path.
        stmt.bindLong(1, value.mId);
        stmt.bindLong(2, value.mCaseId);
        // bindString does not accept a null value, so each nullable String field is checked and
        // bound with bindNull instead. The same pattern repeats for every text column below.
        if (value.mRefNo == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mRefNo);
        }
        if (value.mTimeSpend == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mTimeSpend);
        }
        if (value.mState == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mState);
        }
        if (value.mStateFullName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mStateFullName);
        }
        if (value.mPetitioners == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mPetitioners);
        }
        if (value.mRespondents == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.mRespondents);
        }
        if (value.mPetitionerAdvocate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.mPetitionerAdvocate);
        }
        if (value.mRespondentAdvocate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mRespondentAdvocate);
        }
        // Category id is a primitive long, so it is always bound as a number. An unset id is
        // stored as 0, never as NULL.
        stmt.bindLong(11, value.mCategoryId);
        if (value.mCategoryName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.mCategoryName);
        }
        // SQLite has no boolean type, so the legal-notice flag is stored as 1 for true and 0 for
        // false. The readers below turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.mLegalNoticeSent ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.mLegalNoticeSentDate == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.mLegalNoticeSentDate);
        }
        if (value.mCreatedAt == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.mCreatedAt);
        }
        if (value.mUpdatedAt == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.mUpdatedAt);
        }
        if (value.mUserId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.mUserId);
        }
        if (value.mName == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.mName);
        }
        if (value.mDescription == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.mDescription);
        }
        // Both advocate ids are primitive longs bound directly. Unset ids are stored as 0 rather
        // than NULL.
        stmt.bindLong(20, value.mPetionerAdvocateId);
        stmt.bindLong(21, value.mRespondentAdvocateId);
        if (value.mClientName == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.mClientName);
        }
        if (value.mFilingDate == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.mFilingDate);
        }
        if (value.mCaseType == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.mCaseType);
        }
        if (value.mStage == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.mStage);
        }
        if (value.mBench == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.mBench);
        }
        // sync_pending is written as 1 or 0. getUnSyncedCase selects rows equal to 1 and
        // deleteSyncedCases removes rows equal to 0, so only these two values are matched by those
        // methods.
        final int _tmp_1;
        _tmp_1 = value.mSyncPending ? 1 : 0;
        stmt.bindLong(27, _tmp_1);
      }
    };
    // Second insert adapter. Its bind body repeats the one above field for field, so any column
    // added to one adapter must be added to both and to the update adapter, at the same position.
    this.__insertionAdapterOfPrivateCaseEntity_1 = new EntityInsertionAdapter<PrivateCaseEntity>(__db) {
      @Override
      public String createQuery() {
        // Same column list and nullif handling as the REPLACE variant. Only the conflict clause
        // differs: ABORT undoes this statement and raises an error, and the transaction in
        // insertCases then rolls back the earlier rows of the batch as well.
        return "INSERT OR ABORT INTO `private_cases`(`_id`,`case_id`,`ref_no`,`time_spend`,`state`,`state_full_name`,`petitioners`,`respondents`,`petitioner_advocate`,`respondent_advocate`,`category_id`,`category`,`legal_notice_sent`,`legal_notice_sent_date`,`created_at`,`updated_at`,`user_id`,`name`,`description`,`petitioner_advocate_id`,`respondent_advocate_id`,`client_name`,`filing_date`,`case_type`,`stage`,`bench`,`sync_pending`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrivateCaseEntity value) {
        // Position 1 again carries mId into nullif, so entities with id 0 in a batch each receive
        // a fresh key when `_id` is an integer primary key.
        stmt.bindLong(1, value.mId);
        stmt.bindLong(2, value.mCaseId);
        if (value.mRefNo == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mRefNo);
        }
        if (value.mTimeSpend == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mTimeSpend);
        }
        if (value.mState == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mState);
        }
        if (value.mStateFullName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mStateFullName);
        }
        if (value.mPetitioners == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mPetitioners);
        }
        if (value.mRespondents == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.mRespondents);
        }
        if (value.mPetitionerAdvocate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.mPetitionerAdvocate);
        }
        if (value.mRespondentAdvocate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mRespondentAdvocate);
        }
        stmt.bindLong(11, value.mCategoryId);
        if (value.mCategoryName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.mCategoryName);
        }
        // The legal-notice flag is converted to 1 or 0 exactly as in the REPLACE adapter, keeping
        // both insert paths consistent for the readers.
        final int _tmp;
        _tmp = value.mLegalNoticeSent ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.mLegalNoticeSentDate == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.mLegalNoticeSentDate);
        }
        if (value.mCreatedAt == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.mCreatedAt);
        }
        if (value.mUpdatedAt == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.mUpdatedAt);
        }
        if (value.mUserId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.mUserId);
        }
        if (value.mName == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.mName);
        }
        if (value.mDescription == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.mDescription);
        }
        stmt.bindLong(20, value.mPetionerAdvocateId);
        stmt.bindLong(21, value.mRespondentAdvocateId);
        if (value.mClientName == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.mClientName);
        }
        if (value.mFilingDate == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.mFilingDate);
        }
        if (value.mCaseType == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.mCaseType);
        }
        if (value.mStage == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.mStage);
        }
        if (value.mBench == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.mBench);
        }
        // Stored as 1 when the entity still has pending changes by the flag's meaning in this
        // class, 0 otherwise. deleteSyncedCases removes only the rows written with 0.
        final int _tmp_1;
        _tmp_1 = value.mSyncPending ? 1 : 0;
        stmt.bindLong(27, _tmp_1);
      }
    };
    // Deletion matches on `_id` alone. An entity whose mId is 0, or any id with no row, deletes
    // nothing and deleteCase returns 0.
    this.__deletionAdapterOfPrivateCaseEntity = new EntityDeletionOrUpdateAdapter<PrivateCaseEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `private_cases` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrivateCaseEntity value) {
        // Only position 1 is bound, because the DELETE statement has a single placeholder.
        stmt.bindLong(1, value.mId);
      }
    };
    // Update adapter whose statement has 28 placeholders: 27 for the SET list and one for the
    // WHERE key.
    this.__updateAdapterOfPrivateCaseEntity = new EntityDeletionOrUpdateAdapter<PrivateCaseEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with another row on a unique constraint,
        // SQLite deletes that other row rather than failing the update. `_id` is written in the
        // SET list too, but with the same mId used in the WHERE clause, so the key itself does not
        // change.
        return "UPDATE OR REPLACE `private_cases` SET `_id` = ?,`case_id` = ?,`ref_no` = ?,`time_spend` = ?,`state` = ?,`state_full_name` = ?,`petitioners` = ?,`respondents` = ?,`petitioner_advocate` = ?,`respondent_advocate` = ?,`category_id` = ?,`category` = ?,`legal_notice_sent` = ?,`legal_notice_sent_date` = ?,`created_at` = ?,`updated_at` = ?,`user_id` = ?,`name` = ?,`description` = ?,`petitioner_advocate_id` = ?,`respondent_advocate_id` = ?,`client_name` = ?,`filing_date` = ?,`case_type` = ?,`stage` = ?,`bench` = ?,`sync_pending` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrivateCaseEntity value) {
        // Positions 1 to 27 follow the SET list order exactly as the insert adapters do.
        // Reordering a column in the SQL without moving its bind would silently write values into
        // the wrong columns.
        stmt.bindLong(1, value.mId);
        stmt.bindLong(2, value.mCaseId);
        if (value.mRefNo == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mRefNo);
        }
        if (value.mTimeSpend == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mTimeSpend);
        }
        if (value.mState == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mState);
        }
        if (value.mStateFullName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mStateFullName);
        }
        if (value.mPetitioners == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mPetitioners);
        }
        if (value.mRespondents == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.mRespondents);
        }
        if (value.mPetitionerAdvocate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.mPetitionerAdvocate);
        }
        if (value.mRespondentAdvocate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mRespondentAdvocate);
        }
        stmt.bindLong(11, value.mCategoryId);
        if (value.mCategoryName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.mCategoryName);
        }
        // Boolean to 1/0 conversion, identical to the insert path, so an updated row reads back
        // the same flag value.
        final int _tmp;
        _tmp = value.mLegalNoticeSent ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.mLegalNoticeSentDate == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.mLegalNoticeSentDate);
        }
        if (value.mCreatedAt == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.mCreatedAt);
        }
        if (value.mUpdatedAt == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.mUpdatedAt);
        }
        if (value.mUserId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.mUserId);
        }
        if (value.mName == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.mName);
        }
        if (value.mDescription == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.mDescription);
        }
        stmt.bindLong(20, value.mPetionerAdvocateId);
        stmt.bindLong(21, value.mRespondentAdvocateId);
        if (value.mClientName == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.mClientName);
        }
        if (value.mFilingDate == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.mFilingDate);
        }
        if (value.mCaseType == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.mCaseType);
        }
        if (value.mStage == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.mStage);
        }
        if (value.mBench == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.mBench);
        }
        final int _tmp_1;
        _tmp_1 = value.mSyncPending ? 1 : 0;
        stmt.bindLong(27, _tmp_1);
        // The 28th placeholder is the WHERE key. It reuses mId, so the row updated is the one
        // whose `_id` equals the entity's mId; an mId with no matching row updates nothing and
        // counts 0.
        stmt.bindLong(28, value.mId);
      }
    };
    // Statement text for deleteAll. It has no placeholders, so the same compiled statement can be
    // reused across calls without rebinding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM private_cases";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSyncedCases = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows still marked sync_pending = 1 survive. A row whose sync_pending is NULL is not
        // removed either, because NULL = 0 is not true in SQL.
        final String _query = "DELETE FROM private_cases WHERE sync_pending = 0";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one case and returns the rowid produced by the insert. The transaction
   * makes the REPLACE delete-then-insert step atomic: if anything throws, setTransactionSuccessful
   * is skipped and endTransaction rolls it back.
   */
  @Override
  public long insertCase(PrivateCaseEntity caseEntity) {
    __db.beginTransaction();
    try {
      // For a REPLACE that removed a conflicting row, the returned id is that of the newly
      // inserted row, not of the row that was deleted.
      long _result = __insertionAdapterOfPrivateCaseEntity.insertAndReturnId(caseEntity);
      // Must run before the finally block. endTransaction commits only when the transaction has
      // been marked successful, otherwise it rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts several cases with ABORT on conflict and returns their new rowids in argument order.
   * For example, three entities with mId 0 give a list of three fresh ids. If the second
   * conflicts, the exception leaves the transaction unmarked, so the first insert is rolled back
   * too.
   */
  @Override
  public List<Long> insertCases(PrivateCaseEntity... privateCaseEntities) {
    __db.beginTransaction();
    try {
      // The returned list has one entry per entity, in the same order as the varargs array.
      List<Long> _result = __insertionAdapterOfPrivateCaseEntity_1.insertAndReturnIdsList(privateCaseEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose `_id` matches the entity's mId and returns how many rows were removed, 0
   * when nothing matched.
   */
  @Override
  public int deleteCase(PrivateCaseEntity privateCase) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the entity and executes the DELETE, returning the count of affected rows. The
      // running total only matters for the multi-entity form, but keeps the same shape here.
      _total +=__deletionAdapterOfPrivateCaseEntity.handle(privateCase);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row keyed by the entity's mId and returns the number of rows
   * changed. It returns 0 when no row has that `_id`, so callers can tell whether the case
   * existed.
   */
  @Override
  public int updateCase(PrivateCaseEntity caseEntity) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfPrivateCaseEntity.handle(caseEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each given entity in one transaction and returns the sum of rows changed. For example,
   * passing three entities of which only two have existing ids returns 2. A failure on any one
   * rolls back all of them.
   */
  @Override
  public int updateCases(PrivateCaseEntity... privateCaseEntities) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the same UPDATE once per entity and adds up each affected-row count.
      _total +=__updateAdapterOfPrivateCaseEntity.handleMultiple(privateCaseEntities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties private_cases and returns the number of rows removed. On an empty table it returns 0.
   */
  @Override
  public int deleteAll() {
    // The shared statement is acquired before the transaction starts and released only after the
    // transaction ends in the finally block, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Returns the compiled statement to the shared holder so later deleteAll calls can reuse it
      // instead of compiling a new one.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Removes every case whose sync_pending is 0 and returns the count removed. Rows still awaiting
   * sync (value 1) are kept.
   */
  @Override
  public int deleteSyncedCases() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncedCases.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releases the shared statement after the transaction has ended, mirroring deleteAll, so it
      // is available for the next call.
      __preparedStmtOfDeleteSyncedCases.release(_stmt);
    }
  }

  /**
   * Returns a LiveData holding the full table as a list. The query runs lazily in compute, and is
   * run again whenever private_cases changes, so observers receive a fresh list after each write.
   */
  @Override
  public LiveData<List<PrivateCaseEntity>> getAllCase() {
    final String _sql = "SELECT * FROM private_cases";
    // The query object is acquired once, for the lifetime of the returned LiveData, and reused by
    // every compute. It is released only in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<PrivateCaseEntity>>() {
      // Holds the table observer strongly. The tracker keeps only a weak reference to it, so this
      // field is what keeps the observer alive for as long as the LiveData object lives.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PrivateCaseEntity> compute() {
        // The observer is created and registered on the first computation only. Later
        // recomputations see a non-null field and skip this block, so it is never registered
        // twice.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("private_cases") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the current value stale. ComputableLiveData then runs compute again, which
              // queries the table anew.
              invalidate();
            }
          };
          // Registered as a weak observer, so the database does not keep this LiveData alive. Once
          // nothing references the LiveData it can be collected and the observer goes with it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the SELECT on each computation. The cursor is closed in the finally block even if
        // reading a column throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query rather than assumed.
          // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks the column,
          // for example after a schema change that drops one.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfRefNo = _cursor.getColumnIndexOrThrow("ref_no");
          final int _cursorIndexOfTimeSpend = _cursor.getColumnIndexOrThrow("time_spend");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStateFullName = _cursor.getColumnIndexOrThrow("state_full_name");
          final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
          final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
          final int _cursorIndexOfPetitionerAdvocate = _cursor.getColumnIndexOrThrow("petitioner_advocate");
          final int _cursorIndexOfRespondentAdvocate = _cursor.getColumnIndexOrThrow("respondent_advocate");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category");
          final int _cursorIndexOfLegalNoticeSent = _cursor.getColumnIndexOrThrow("legal_notice_sent");
          final int _cursorIndexOfLegalNoticeSentDate = _cursor.getColumnIndexOrThrow("legal_notice_sent_date");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPetionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
          final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
          final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
          final int _cursorIndexOfFilingDate = _cursor.getColumnIndexOrThrow("filing_date");
          final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
          final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
          final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
          final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
          // The list is pre-sized to the row count. An empty table yields an empty list rather
          // than null.
          final List<PrivateCaseEntity> _result = new ArrayList<PrivateCaseEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PrivateCaseEntity _item;
            // Each row gets a fresh entity, so entities in the returned list never share state
            // with one another.
            _item = new PrivateCaseEntity();
            _item.mId = _cursor.getLong(_cursorIndexOfId);
            _item.mCaseId = _cursor.getLong(_cursorIndexOfCaseId);
            _item.mRefNo = _cursor.getString(_cursorIndexOfRefNo);
            _item.mTimeSpend = _cursor.getString(_cursorIndexOfTimeSpend);
            _item.mState = _cursor.getString(_cursorIndexOfState);
            _item.mStateFullName = _cursor.getString(_cursorIndexOfStateFullName);
            _item.mPetitioners = _cursor.getString(_cursorIndexOfPetitioners);
            _item.mRespondents = _cursor.getString(_cursorIndexOfRespondents);
            _item.mPetitionerAdvocate = _cursor.getString(_cursorIndexOfPetitionerAdvocate);
            _item.mRespondentAdvocate = _cursor.getString(_cursorIndexOfRespondentAdvocate);
            _item.mCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            _item.mCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final int _tmp;
            // The stored 0/1 value is read as an int and turned into a boolean. Any nonzero value
            // becomes true, so a stored 2 would also read back as true.
            _tmp = _cursor.getInt(_cursorIndexOfLegalNoticeSent);
            _item.mLegalNoticeSent = _tmp != 0;
            _item.mLegalNoticeSentDate = _cursor.getString(_cursorIndexOfLegalNoticeSentDate);
            _item.mCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _item.mUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item.mUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.mName = _cursor.getString(_cursorIndexOfName);
            _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.mPetionerAdvocateId = _cursor.getLong(_cursorIndexOfPetionerAdvocateId);
            _item.mRespondentAdvocateId = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
            _item.mClientName = _cursor.getString(_cursorIndexOfClientName);
            _item.mFilingDate = _cursor.getString(_cursorIndexOfFilingDate);
            _item.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
            _item.mStage = _cursor.getString(_cursorIndexOfStage);
            _item.mBench = _cursor.getString(_cursorIndexOfBench);
            final int _tmp_1;
            // Decodes sync_pending the same way: 0 is false and every other value is true.
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncPending);
            _item.mSyncPending = _tmp_1 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query stays acquired because the next
          // recomputation reuses it.
          _cursor.close();
        }
      }

      // Releases the query when the LiveData object is garbage collected, since it is kept across
      // computations and cannot be released after each one.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Synchronous read of every row, returned as a list on the calling thread. Unlike getAllCase it
   * registers no observer, so the result is a snapshot that does not update.
   */
  @Override
  public List<PrivateCaseEntity> getAllPrivateCase() {
    final String _sql = "SELECT * FROM private_cases";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfRefNo = _cursor.getColumnIndexOrThrow("ref_no");
      final int _cursorIndexOfTimeSpend = _cursor.getColumnIndexOrThrow("time_spend");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStateFullName = _cursor.getColumnIndexOrThrow("state_full_name");
      final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
      final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
      final int _cursorIndexOfPetitionerAdvocate = _cursor.getColumnIndexOrThrow("petitioner_advocate");
      final int _cursorIndexOfRespondentAdvocate = _cursor.getColumnIndexOrThrow("respondent_advocate");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfLegalNoticeSent = _cursor.getColumnIndexOrThrow("legal_notice_sent");
      final int _cursorIndexOfLegalNoticeSentDate = _cursor.getColumnIndexOrThrow("legal_notice_sent_date");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfPetionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
      final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfFilingDate = _cursor.getColumnIndexOrThrow("filing_date");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      // Pre-sized from the cursor count, and empty (never null) when the table has no rows.
      final List<PrivateCaseEntity> _result = new ArrayList<PrivateCaseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrivateCaseEntity _item;
        _item = new PrivateCaseEntity();
        _item.mId = _cursor.getLong(_cursorIndexOfId);
        _item.mCaseId = _cursor.getLong(_cursorIndexOfCaseId);
        _item.mRefNo = _cursor.getString(_cursorIndexOfRefNo);
        _item.mTimeSpend = _cursor.getString(_cursorIndexOfTimeSpend);
        _item.mState = _cursor.getString(_cursorIndexOfState);
        _item.mStateFullName = _cursor.getString(_cursorIndexOfStateFullName);
        _item.mPetitioners = _cursor.getString(_cursorIndexOfPetitioners);
        _item.mRespondents = _cursor.getString(_cursorIndexOfRespondents);
        _item.mPetitionerAdvocate = _cursor.getString(_cursorIndexOfPetitionerAdvocate);
        _item.mRespondentAdvocate = _cursor.getString(_cursorIndexOfRespondentAdvocate);
        _item.mCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.mCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLegalNoticeSent);
        _item.mLegalNoticeSent = _tmp != 0;
        _item.mLegalNoticeSentDate = _cursor.getString(_cursorIndexOfLegalNoticeSentDate);
        _item.mCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.mUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.mUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.mName = _cursor.getString(_cursorIndexOfName);
        _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.mPetionerAdvocateId = _cursor.getLong(_cursorIndexOfPetionerAdvocateId);
        _item.mRespondentAdvocateId = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
        _item.mClientName = _cursor.getString(_cursorIndexOfClientName);
        _item.mFilingDate = _cursor.getString(_cursorIndexOfFilingDate);
        _item.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
        _item.mStage = _cursor.getString(_cursorIndexOfStage);
        _item.mBench = _cursor.getString(_cursorIndexOfBench);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncPending);
        _item.mSyncPending = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query is released. Both run in finally, so they
      // happen even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData for the single row whose `_id` equals pk, re-queried whenever the table
   * changes. Its value is null while no such row exists, and it becomes an entity once the row is
   * inserted.
   */
  @Override
  public LiveData<PrivateCaseEntity> getPrivateCase(long pk) {
    final String _sql = "SELECT * FROM private_cases WHERE _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The key is bound once, before the LiveData is created. Every recomputation reuses this
    // binding, so the LiveData always tracks the same pk.
    _statement.bindLong(_argIndex, pk);
    return new ComputableLiveData<PrivateCaseEntity>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected PrivateCaseEntity compute() {
        if (_observer == null) {
          // The observer watches the whole private_cases table, not just this row, so a change to
          // any case triggers a re-query of this one.
          _observer = new InvalidationTracker.Observer("private_cases") {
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
          final int _cursorIndexOfRefNo = _cursor.getColumnIndexOrThrow("ref_no");
          final int _cursorIndexOfTimeSpend = _cursor.getColumnIndexOrThrow("time_spend");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStateFullName = _cursor.getColumnIndexOrThrow("state_full_name");
          final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
          final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
          final int _cursorIndexOfPetitionerAdvocate = _cursor.getColumnIndexOrThrow("petitioner_advocate");
          final int _cursorIndexOfRespondentAdvocate = _cursor.getColumnIndexOrThrow("respondent_advocate");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category");
          final int _cursorIndexOfLegalNoticeSent = _cursor.getColumnIndexOrThrow("legal_notice_sent");
          final int _cursorIndexOfLegalNoticeSentDate = _cursor.getColumnIndexOrThrow("legal_notice_sent_date");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPetionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
          final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
          final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
          final int _cursorIndexOfFilingDate = _cursor.getColumnIndexOrThrow("filing_date");
          final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
          final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
          final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
          final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
          final PrivateCaseEntity _result;
          // Reads only the first row. If `_id` is unique there is at most one; with no match the
          // result stays null.
          if(_cursor.moveToFirst()) {
            _result = new PrivateCaseEntity();
            _result.mId = _cursor.getLong(_cursorIndexOfId);
            _result.mCaseId = _cursor.getLong(_cursorIndexOfCaseId);
            _result.mRefNo = _cursor.getString(_cursorIndexOfRefNo);
            _result.mTimeSpend = _cursor.getString(_cursorIndexOfTimeSpend);
            _result.mState = _cursor.getString(_cursorIndexOfState);
            _result.mStateFullName = _cursor.getString(_cursorIndexOfStateFullName);
            _result.mPetitioners = _cursor.getString(_cursorIndexOfPetitioners);
            _result.mRespondents = _cursor.getString(_cursorIndexOfRespondents);
            _result.mPetitionerAdvocate = _cursor.getString(_cursorIndexOfPetitionerAdvocate);
            _result.mRespondentAdvocate = _cursor.getString(_cursorIndexOfRespondentAdvocate);
            _result.mCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            _result.mCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLegalNoticeSent);
            _result.mLegalNoticeSent = _tmp != 0;
            _result.mLegalNoticeSentDate = _cursor.getString(_cursorIndexOfLegalNoticeSentDate);
            _result.mCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _result.mUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _result.mUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.mName = _cursor.getString(_cursorIndexOfName);
            _result.mDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.mPetionerAdvocateId = _cursor.getLong(_cursorIndexOfPetionerAdvocateId);
            _result.mRespondentAdvocateId = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
            _result.mClientName = _cursor.getString(_cursorIndexOfClientName);
            _result.mFilingDate = _cursor.getString(_cursorIndexOfFilingDate);
            _result.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
            _result.mStage = _cursor.getString(_cursorIndexOfStage);
            _result.mBench = _cursor.getString(_cursorIndexOfBench);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncPending);
            _result.mSyncPending = _tmp_1 != 0;
          } else {
            // A missing row yields null rather than an exception, so observers must handle a null
            // value.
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

  /**
   * Returns, as a snapshot, every case flagged for sync (sync_pending = 1).
   */
  @Override
  public List<PrivateCaseEntity> getUnSyncedCase() {
    // Matches the value 1 exactly, which is what the adapters write for a true mSyncPending. Rows
    // holding 0 or NULL are excluded.
    final String _sql = "SELECT * FROM private_cases WHERE sync_pending = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfRefNo = _cursor.getColumnIndexOrThrow("ref_no");
      final int _cursorIndexOfTimeSpend = _cursor.getColumnIndexOrThrow("time_spend");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStateFullName = _cursor.getColumnIndexOrThrow("state_full_name");
      final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
      final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
      final int _cursorIndexOfPetitionerAdvocate = _cursor.getColumnIndexOrThrow("petitioner_advocate");
      final int _cursorIndexOfRespondentAdvocate = _cursor.getColumnIndexOrThrow("respondent_advocate");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfLegalNoticeSent = _cursor.getColumnIndexOrThrow("legal_notice_sent");
      final int _cursorIndexOfLegalNoticeSentDate = _cursor.getColumnIndexOrThrow("legal_notice_sent_date");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfPetionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
      final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfFilingDate = _cursor.getColumnIndexOrThrow("filing_date");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      // Empty when no case is pending sync, never null.
      final List<PrivateCaseEntity> _result = new ArrayList<PrivateCaseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrivateCaseEntity _item;
        _item = new PrivateCaseEntity();
        _item.mId = _cursor.getLong(_cursorIndexOfId);
        _item.mCaseId = _cursor.getLong(_cursorIndexOfCaseId);
        _item.mRefNo = _cursor.getString(_cursorIndexOfRefNo);
        _item.mTimeSpend = _cursor.getString(_cursorIndexOfTimeSpend);
        _item.mState = _cursor.getString(_cursorIndexOfState);
        _item.mStateFullName = _cursor.getString(_cursorIndexOfStateFullName);
        _item.mPetitioners = _cursor.getString(_cursorIndexOfPetitioners);
        _item.mRespondents = _cursor.getString(_cursorIndexOfRespondents);
        _item.mPetitionerAdvocate = _cursor.getString(_cursorIndexOfPetitionerAdvocate);
        _item.mRespondentAdvocate = _cursor.getString(_cursorIndexOfRespondentAdvocate);
        _item.mCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.mCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLegalNoticeSent);
        _item.mLegalNoticeSent = _tmp != 0;
        _item.mLegalNoticeSentDate = _cursor.getString(_cursorIndexOfLegalNoticeSentDate);
        _item.mCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.mUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.mUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.mName = _cursor.getString(_cursorIndexOfName);
        _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.mPetionerAdvocateId = _cursor.getLong(_cursorIndexOfPetionerAdvocateId);
        _item.mRespondentAdvocateId = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
        _item.mClientName = _cursor.getString(_cursorIndexOfClientName);
        _item.mFilingDate = _cursor.getString(_cursorIndexOfFilingDate);
        _item.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
        _item.mStage = _cursor.getString(_cursorIndexOfStage);
        _item.mBench = _cursor.getString(_cursorIndexOfBench);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncPending);
        _item.mSyncPending = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every case that has a non-null ref_no. Rows inserted without a reference number are
   * left out.
   */
  @Override
  public List<PrivateCaseEntity> getAllCasesBasicDetails() {
    // Filters only on NULL. An empty-string ref_no is not NULL, so such rows are still returned.
    final String _sql = "SELECT * FROM private_cases WHERE ref_no IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfRefNo = _cursor.getColumnIndexOrThrow("ref_no");
      final int _cursorIndexOfTimeSpend = _cursor.getColumnIndexOrThrow("time_spend");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStateFullName = _cursor.getColumnIndexOrThrow("state_full_name");
      final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
      final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
      final int _cursorIndexOfPetitionerAdvocate = _cursor.getColumnIndexOrThrow("petitioner_advocate");
      final int _cursorIndexOfRespondentAdvocate = _cursor.getColumnIndexOrThrow("respondent_advocate");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfLegalNoticeSent = _cursor.getColumnIndexOrThrow("legal_notice_sent");
      final int _cursorIndexOfLegalNoticeSentDate = _cursor.getColumnIndexOrThrow("legal_notice_sent_date");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfPetionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
      final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfFilingDate = _cursor.getColumnIndexOrThrow("filing_date");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      // Result list is pre-sized from the match count, and empty when every row lacks a ref_no.
      final List<PrivateCaseEntity> _result = new ArrayList<PrivateCaseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrivateCaseEntity _item;
        _item = new PrivateCaseEntity();
        _item.mId = _cursor.getLong(_cursorIndexOfId);
        _item.mCaseId = _cursor.getLong(_cursorIndexOfCaseId);
        _item.mRefNo = _cursor.getString(_cursorIndexOfRefNo);
        _item.mTimeSpend = _cursor.getString(_cursorIndexOfTimeSpend);
        _item.mState = _cursor.getString(_cursorIndexOfState);
        _item.mStateFullName = _cursor.getString(_cursorIndexOfStateFullName);
        _item.mPetitioners = _cursor.getString(_cursorIndexOfPetitioners);
        _item.mRespondents = _cursor.getString(_cursorIndexOfRespondents);
        _item.mPetitionerAdvocate = _cursor.getString(_cursorIndexOfPetitionerAdvocate);
        _item.mRespondentAdvocate = _cursor.getString(_cursorIndexOfRespondentAdvocate);
        _item.mCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.mCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLegalNoticeSent);
        _item.mLegalNoticeSent = _tmp != 0;
        _item.mLegalNoticeSentDate = _cursor.getString(_cursorIndexOfLegalNoticeSentDate);
        _item.mCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.mUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.mUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.mName = _cursor.getString(_cursorIndexOfName);
        _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.mPetionerAdvocateId = _cursor.getLong(_cursorIndexOfPetionerAdvocateId);
        _item.mRespondentAdvocateId = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
        _item.mClientName = _cursor.getString(_cursorIndexOfClientName);
        _item.mFilingDate = _cursor.getString(_cursorIndexOfFilingDate);
        _item.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
        _item.mStage = _cursor.getString(_cursorIndexOfStage);
        _item.mBench = _cursor.getString(_cursorIndexOfBench);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncPending);
        _item.mSyncPending = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches cases by a text fragment matched anywhere inside case_type or ref_no, returning every
   * matching row as a snapshot list.
   */
  @Override
  public List<PrivateCaseEntity> getAllCasesBasicDetails(String query) {
    // AND binds tighter than OR, so a row matches when (ref_no is not null AND case_type contains
    // the text) OR ref_no contains the text. For example, with query "CR", a row with case_type
    // "CRIMINAL" and ref_no NULL fails the first half and fails the second half because NULL LIKE
    // gives NULL, so it is not returned. The '%'||?||'%' pattern turns the argument into a
    // contains match.
    final String _sql = "SELECT * FROM private_cases WHERE ref_no IS NOT NULL AND case_type LIKE '%'||?||'%' OR ref_no LIKE '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null query is bound as NULL. Concatenating NULL yields NULL and LIKE NULL is never true,
    // so a null search returns an empty list.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The same text is bound a second time, because the SQL has two separate placeholders, one for
    // each column.
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfRefNo = _cursor.getColumnIndexOrThrow("ref_no");
      final int _cursorIndexOfTimeSpend = _cursor.getColumnIndexOrThrow("time_spend");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStateFullName = _cursor.getColumnIndexOrThrow("state_full_name");
      final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
      final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
      final int _cursorIndexOfPetitionerAdvocate = _cursor.getColumnIndexOrThrow("petitioner_advocate");
      final int _cursorIndexOfRespondentAdvocate = _cursor.getColumnIndexOrThrow("respondent_advocate");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfLegalNoticeSent = _cursor.getColumnIndexOrThrow("legal_notice_sent");
      final int _cursorIndexOfLegalNoticeSentDate = _cursor.getColumnIndexOrThrow("legal_notice_sent_date");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfPetionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
      final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfFilingDate = _cursor.getColumnIndexOrThrow("filing_date");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      // Pre-sized from the count of rows that matched either branch of the condition.
      final List<PrivateCaseEntity> _result = new ArrayList<PrivateCaseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrivateCaseEntity _item;
        _item = new PrivateCaseEntity();
        _item.mId = _cursor.getLong(_cursorIndexOfId);
        _item.mCaseId = _cursor.getLong(_cursorIndexOfCaseId);
        _item.mRefNo = _cursor.getString(_cursorIndexOfRefNo);
        _item.mTimeSpend = _cursor.getString(_cursorIndexOfTimeSpend);
        _item.mState = _cursor.getString(_cursorIndexOfState);
        _item.mStateFullName = _cursor.getString(_cursorIndexOfStateFullName);
        _item.mPetitioners = _cursor.getString(_cursorIndexOfPetitioners);
        _item.mRespondents = _cursor.getString(_cursorIndexOfRespondents);
        _item.mPetitionerAdvocate = _cursor.getString(_cursorIndexOfPetitionerAdvocate);
        _item.mRespondentAdvocate = _cursor.getString(_cursorIndexOfRespondentAdvocate);
        _item.mCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.mCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLegalNoticeSent);
        _item.mLegalNoticeSent = _tmp != 0;
        _item.mLegalNoticeSentDate = _cursor.getString(_cursorIndexOfLegalNoticeSentDate);
        _item.mCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.mUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.mUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.mName = _cursor.getString(_cursorIndexOfName);
        _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.mPetionerAdvocateId = _cursor.getLong(_cursorIndexOfPetionerAdvocateId);
        _item.mRespondentAdvocateId = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
        _item.mClientName = _cursor.getString(_cursorIndexOfClientName);
        _item.mFilingDate = _cursor.getString(_cursorIndexOfFilingDate);
        _item.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
        _item.mStage = _cursor.getString(_cursorIndexOfStage);
        _item.mBench = _cursor.getString(_cursorIndexOfBench);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncPending);
        _item.mSyncPending = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one case by its `_id`, which is taken here as a String and bound as text. Returns
   * null when no row matches.
   */
  @Override
  public PrivateCaseEntity getCaseById(String caseId) {
    final String _sql = "SELECT * FROM private_cases WHERE _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL. `_id = NULL` is never true, so the method then returns
    // null.
    if (caseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, caseId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfRefNo = _cursor.getColumnIndexOrThrow("ref_no");
      final int _cursorIndexOfTimeSpend = _cursor.getColumnIndexOrThrow("time_spend");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStateFullName = _cursor.getColumnIndexOrThrow("state_full_name");
      final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
      final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
      final int _cursorIndexOfPetitionerAdvocate = _cursor.getColumnIndexOrThrow("petitioner_advocate");
      final int _cursorIndexOfRespondentAdvocate = _cursor.getColumnIndexOrThrow("respondent_advocate");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfLegalNoticeSent = _cursor.getColumnIndexOrThrow("legal_notice_sent");
      final int _cursorIndexOfLegalNoticeSentDate = _cursor.getColumnIndexOrThrow("legal_notice_sent_date");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfPetionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
      final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfFilingDate = _cursor.getColumnIndexOrThrow("filing_date");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final PrivateCaseEntity _result;
      // Only the first matching row is mapped, and any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new PrivateCaseEntity();
        _result.mId = _cursor.getLong(_cursorIndexOfId);
        _result.mCaseId = _cursor.getLong(_cursorIndexOfCaseId);
        _result.mRefNo = _cursor.getString(_cursorIndexOfRefNo);
        _result.mTimeSpend = _cursor.getString(_cursorIndexOfTimeSpend);
        _result.mState = _cursor.getString(_cursorIndexOfState);
        _result.mStateFullName = _cursor.getString(_cursorIndexOfStateFullName);
        _result.mPetitioners = _cursor.getString(_cursorIndexOfPetitioners);
        _result.mRespondents = _cursor.getString(_cursorIndexOfRespondents);
        _result.mPetitionerAdvocate = _cursor.getString(_cursorIndexOfPetitionerAdvocate);
        _result.mRespondentAdvocate = _cursor.getString(_cursorIndexOfRespondentAdvocate);
        _result.mCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _result.mCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLegalNoticeSent);
        _result.mLegalNoticeSent = _tmp != 0;
        _result.mLegalNoticeSentDate = _cursor.getString(_cursorIndexOfLegalNoticeSentDate);
        _result.mCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _result.mUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result.mUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.mName = _cursor.getString(_cursorIndexOfName);
        _result.mDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.mPetionerAdvocateId = _cursor.getLong(_cursorIndexOfPetionerAdvocateId);
        _result.mRespondentAdvocateId = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
        _result.mClientName = _cursor.getString(_cursorIndexOfClientName);
        _result.mFilingDate = _cursor.getString(_cursorIndexOfFilingDate);
        _result.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
        _result.mStage = _cursor.getString(_cursorIndexOfStage);
        _result.mBench = _cursor.getString(_cursorIndexOfBench);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncPending);
        _result.mSyncPending = _tmp_1 != 0;
      } else {
        // No row yields null rather than an exception, so callers must null-check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one case by its case_id column, with the value bound as text. Returns null when
   * nothing matches.
   */
  @Override
  public PrivateCaseEntity getCaseByCaseId(String caseId) {
    // Filters on case_id, not on the local `_id` key, so the argument is the case_id value that
    // getCaseIds lists.
    final String _sql = "SELECT * FROM private_cases WHERE case_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (caseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, caseId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfRefNo = _cursor.getColumnIndexOrThrow("ref_no");
      final int _cursorIndexOfTimeSpend = _cursor.getColumnIndexOrThrow("time_spend");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStateFullName = _cursor.getColumnIndexOrThrow("state_full_name");
      final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
      final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
      final int _cursorIndexOfPetitionerAdvocate = _cursor.getColumnIndexOrThrow("petitioner_advocate");
      final int _cursorIndexOfRespondentAdvocate = _cursor.getColumnIndexOrThrow("respondent_advocate");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfLegalNoticeSent = _cursor.getColumnIndexOrThrow("legal_notice_sent");
      final int _cursorIndexOfLegalNoticeSentDate = _cursor.getColumnIndexOrThrow("legal_notice_sent_date");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfPetionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
      final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfFilingDate = _cursor.getColumnIndexOrThrow("filing_date");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final PrivateCaseEntity _result;
      // Without an ORDER BY, if several rows share a case_id, which one comes first is not fixed
      // by this query.
      if(_cursor.moveToFirst()) {
        _result = new PrivateCaseEntity();
        _result.mId = _cursor.getLong(_cursorIndexOfId);
        _result.mCaseId = _cursor.getLong(_cursorIndexOfCaseId);
        _result.mRefNo = _cursor.getString(_cursorIndexOfRefNo);
        _result.mTimeSpend = _cursor.getString(_cursorIndexOfTimeSpend);
        _result.mState = _cursor.getString(_cursorIndexOfState);
        _result.mStateFullName = _cursor.getString(_cursorIndexOfStateFullName);
        _result.mPetitioners = _cursor.getString(_cursorIndexOfPetitioners);
        _result.mRespondents = _cursor.getString(_cursorIndexOfRespondents);
        _result.mPetitionerAdvocate = _cursor.getString(_cursorIndexOfPetitionerAdvocate);
        _result.mRespondentAdvocate = _cursor.getString(_cursorIndexOfRespondentAdvocate);
        _result.mCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _result.mCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLegalNoticeSent);
        _result.mLegalNoticeSent = _tmp != 0;
        _result.mLegalNoticeSentDate = _cursor.getString(_cursorIndexOfLegalNoticeSentDate);
        _result.mCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _result.mUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result.mUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.mName = _cursor.getString(_cursorIndexOfName);
        _result.mDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.mPetionerAdvocateId = _cursor.getLong(_cursorIndexOfPetionerAdvocateId);
        _result.mRespondentAdvocateId = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
        _result.mClientName = _cursor.getString(_cursorIndexOfClientName);
        _result.mFilingDate = _cursor.getString(_cursorIndexOfFilingDate);
        _result.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
        _result.mStage = _cursor.getString(_cursorIndexOfStage);
        _result.mBench = _cursor.getString(_cursorIndexOfBench);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncPending);
        _result.mSyncPending = _tmp_1 != 0;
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
   * Returns the case_id of every row, in the order the table scan yields them. The list is empty
   * when the table is empty.
   */
  @Override
  public List<Long> getCaseIds() {
    final String _sql = "SELECT case_id FROM private_cases";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Column 0 is read by position because the query selects only case_id. A NULL case_id
        // becomes a null element instead of being read as a number.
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

  /**
   * Finds the first case whose ref_no and case_type both match the given patterns, or null when
   * none does.
   */
  @Override
  public PrivateCaseEntity getCaseByDetails(String refNo, String caseType) {
    // LIKE with no added wildcards compares the whole value, ignoring ASCII case, so "ab/12"
    // matches "AB/12". Any % or _ that the caller includes inside the arguments still acts as a
    // wildcard.
    final String _sql = "SELECT * FROM private_cases WHERE ref_no LIKE ? AND case_type LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (refNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, refNo);
    }
    _argIndex = 2;
    // A null caseType binds NULL, so the AND condition can never be true and the method returns
    // null. The same holds for a null refNo.
    if (caseType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, caseType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfRefNo = _cursor.getColumnIndexOrThrow("ref_no");
      final int _cursorIndexOfTimeSpend = _cursor.getColumnIndexOrThrow("time_spend");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStateFullName = _cursor.getColumnIndexOrThrow("state_full_name");
      final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
      final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
      final int _cursorIndexOfPetitionerAdvocate = _cursor.getColumnIndexOrThrow("petitioner_advocate");
      final int _cursorIndexOfRespondentAdvocate = _cursor.getColumnIndexOrThrow("respondent_advocate");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfLegalNoticeSent = _cursor.getColumnIndexOrThrow("legal_notice_sent");
      final int _cursorIndexOfLegalNoticeSentDate = _cursor.getColumnIndexOrThrow("legal_notice_sent_date");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfPetionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
      final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfFilingDate = _cursor.getColumnIndexOrThrow("filing_date");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final PrivateCaseEntity _result;
      // Only the first matching row is read. If several cases match both patterns, the others are
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new PrivateCaseEntity();
        _result.mId = _cursor.getLong(_cursorIndexOfId);
        _result.mCaseId = _cursor.getLong(_cursorIndexOfCaseId);
        _result.mRefNo = _cursor.getString(_cursorIndexOfRefNo);
        _result.mTimeSpend = _cursor.getString(_cursorIndexOfTimeSpend);
        _result.mState = _cursor.getString(_cursorIndexOfState);
        _result.mStateFullName = _cursor.getString(_cursorIndexOfStateFullName);
        _result.mPetitioners = _cursor.getString(_cursorIndexOfPetitioners);
        _result.mRespondents = _cursor.getString(_cursorIndexOfRespondents);
        _result.mPetitionerAdvocate = _cursor.getString(_cursorIndexOfPetitionerAdvocate);
        _result.mRespondentAdvocate = _cursor.getString(_cursorIndexOfRespondentAdvocate);
        _result.mCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _result.mCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLegalNoticeSent);
        _result.mLegalNoticeSent = _tmp != 0;
        _result.mLegalNoticeSentDate = _cursor.getString(_cursorIndexOfLegalNoticeSentDate);
        _result.mCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _result.mUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result.mUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.mName = _cursor.getString(_cursorIndexOfName);
        _result.mDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.mPetionerAdvocateId = _cursor.getLong(_cursorIndexOfPetionerAdvocateId);
        _result.mRespondentAdvocateId = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
        _result.mClientName = _cursor.getString(_cursorIndexOfClientName);
        _result.mFilingDate = _cursor.getString(_cursorIndexOfFilingDate);
        _result.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
        _result.mStage = _cursor.getString(_cursorIndexOfStage);
        _result.mBench = _cursor.getString(_cursorIndexOfBench);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncPending);
        _result.mSyncPending = _tmp_1 != 0;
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
   * Returns just the case_id of the first row matching both LIKE patterns, with the same matching
   * rules as getCaseByDetails.
   */
  @Override
  public long getCaseIdByDetails(String refNo, String caseType) {
    final String _sql = "SELECT case_id FROM private_cases WHERE ref_no LIKE ? AND case_type LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (refNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, refNo);
    }
    _argIndex = 2;
    if (caseType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, caseType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // The single selected column is read by position 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // 0 is returned when nothing matches, so a real case_id of 0 cannot be told apart from no
        // match.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the local `_id` of the first row whose case_id equals the given number, or 0 when
   * there is none.
   */
  @Override
  public long getCaseByCasId(long caseId) {
    final String _sql = "SELECT _id FROM private_cases WHERE case_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound as a number here, unlike getCaseByCaseId, which binds the same kind of
    // key as text.
    _statement.bindLong(_argIndex, caseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // 0 marks the no-match case; callers compare against 0 to tell whether the case is stored
        // locally.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches the full case for a numeric case_id, or null when none is stored.
   */
  @Override
  public PrivateCaseEntity getPrivateCaseByCasId(long caseId) {
    final String _sql = "SELECT * FROM private_cases WHERE case_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, caseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfRefNo = _cursor.getColumnIndexOrThrow("ref_no");
      final int _cursorIndexOfTimeSpend = _cursor.getColumnIndexOrThrow("time_spend");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStateFullName = _cursor.getColumnIndexOrThrow("state_full_name");
      final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
      final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
      final int _cursorIndexOfPetitionerAdvocate = _cursor.getColumnIndexOrThrow("petitioner_advocate");
      final int _cursorIndexOfRespondentAdvocate = _cursor.getColumnIndexOrThrow("respondent_advocate");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfLegalNoticeSent = _cursor.getColumnIndexOrThrow("legal_notice_sent");
      final int _cursorIndexOfLegalNoticeSentDate = _cursor.getColumnIndexOrThrow("legal_notice_sent_date");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfPetionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
      final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfFilingDate = _cursor.getColumnIndexOrThrow("filing_date");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final PrivateCaseEntity _result;
      // With no ORDER BY, only whichever matching row the scan returns first is mapped.
      if(_cursor.moveToFirst()) {
        _result = new PrivateCaseEntity();
        _result.mId = _cursor.getLong(_cursorIndexOfId);
        _result.mCaseId = _cursor.getLong(_cursorIndexOfCaseId);
        _result.mRefNo = _cursor.getString(_cursorIndexOfRefNo);
        _result.mTimeSpend = _cursor.getString(_cursorIndexOfTimeSpend);
        _result.mState = _cursor.getString(_cursorIndexOfState);
        _result.mStateFullName = _cursor.getString(_cursorIndexOfStateFullName);
        _result.mPetitioners = _cursor.getString(_cursorIndexOfPetitioners);
        _result.mRespondents = _cursor.getString(_cursorIndexOfRespondents);
        _result.mPetitionerAdvocate = _cursor.getString(_cursorIndexOfPetitionerAdvocate);
        _result.mRespondentAdvocate = _cursor.getString(_cursorIndexOfRespondentAdvocate);
        _result.mCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _result.mCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLegalNoticeSent);
        _result.mLegalNoticeSent = _tmp != 0;
        _result.mLegalNoticeSentDate = _cursor.getString(_cursorIndexOfLegalNoticeSentDate);
        _result.mCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _result.mUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result.mUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.mName = _cursor.getString(_cursorIndexOfName);
        _result.mDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.mPetionerAdvocateId = _cursor.getLong(_cursorIndexOfPetionerAdvocateId);
        _result.mRespondentAdvocateId = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
        _result.mClientName = _cursor.getString(_cursorIndexOfClientName);
        _result.mFilingDate = _cursor.getString(_cursorIndexOfFilingDate);
        _result.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
        _result.mStage = _cursor.getString(_cursorIndexOfStage);
        _result.mBench = _cursor.getString(_cursorIndexOfBench);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncPending);
        _result.mSyncPending = _tmp_1 != 0;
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
   * Runs the same SELECT as getCaseByCasId and likewise returns 0 when no row has that case_id.
   */
  @Override
  public long getIdUsingCaseId(long caseId) {
    final String _sql = "SELECT _id FROM private_cases WHERE case_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, caseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // 0 doubles as the not-found value, matching the other single-id lookups in this class.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the number of rows with a non-null `_id`.
   */
  @Override
  public long getCount() {
    // COUNT over a column skips NULLs. As an aggregate with no GROUP BY it always yields exactly
    // one row, 0 for an empty table.
    final String _sql = "SELECT COUNT(_id) FROM private_cases";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // Not reached for this aggregate query, since it always returns a row; the value here only
        // serves as a default.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps a local `_id` to its case_id, returning 0 when no row has that id.
   */
  @Override
  public long getCaseIdFromId(long id) {
    final String _sql = "SELECT case_id FROM private_cases WHERE _id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // A missing row and a stored case_id of 0 both return 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps a list of case_ids to (local `_id`, case_id) pairs for the rows that exist. Ids with no
   * row are simply absent from the result, and the rows come back in table order, not in input
   * order. caseId must not be null, since its size is read first.
   */
  @Override
  public List<CaseIdMapper> findAllPrivateCaseLocalIdsFromCaseIds(List<Long> caseId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built at call time, because the number of placeholders depends on the list
    // size and a fixed query string cannot hold a variable count.
    _stringBuilder.append("SELECT _id,case_id FROM private_cases WHERE case_id IN (");
    final int _inputSize = caseId.size();
    // Appends one "?" per element, separated by commas. For example, a list of 3 ids produces "IN
    // (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Argument count equals the list size, since the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each element in list order, starting at position 1. A null element becomes NULL, which
    // matches no row inside IN.
    for (Long _item : caseId) {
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
      final List<CaseIdMapper> _result = new ArrayList<CaseIdMapper>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CaseIdMapper _item_1;
        final Long _tmpId;
        // Each column is read as a nullable Long, so a NULL in either column reaches CaseIdMapper
        // as null instead of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpCaseId;
        if (_cursor.isNull(_cursorIndexOfCaseId)) {
          _tmpCaseId = null;
        } else {
          _tmpCaseId = _cursor.getLong(_cursorIndexOfCaseId);
        }
        // Each cursor row becomes one mapper. Duplicate ids in the input list do not produce
        // duplicate pairs, because each stored row appears only once.
        _item_1 = new CaseIdMapper(_tmpId,_tmpCaseId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData holding the first case whose ref_no matches the pattern, re-queried after
   * any change to private_cases. Its value is null while nothing matches.
   */
  @Override
  public LiveData<PrivateCaseEntity> fetchPrivateCaseByRef(String refNo) {
    // LIKE here is an ASCII case-insensitive whole-value match unless the caller puts wildcards in
    // refNo.
    final String _sql = "SELECT * FROM private_cases WHERE ref_no LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The pattern is bound once before the LiveData is built, so every recomputation searches for
    // the same refNo.
    if (refNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, refNo);
    }
    return new ComputableLiveData<PrivateCaseEntity>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected PrivateCaseEntity compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("private_cases") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered only on the first compute and held by the field above, as in the other
          // LiveData readers.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfRefNo = _cursor.getColumnIndexOrThrow("ref_no");
          final int _cursorIndexOfTimeSpend = _cursor.getColumnIndexOrThrow("time_spend");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStateFullName = _cursor.getColumnIndexOrThrow("state_full_name");
          final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
          final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
          final int _cursorIndexOfPetitionerAdvocate = _cursor.getColumnIndexOrThrow("petitioner_advocate");
          final int _cursorIndexOfRespondentAdvocate = _cursor.getColumnIndexOrThrow("respondent_advocate");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category");
          final int _cursorIndexOfLegalNoticeSent = _cursor.getColumnIndexOrThrow("legal_notice_sent");
          final int _cursorIndexOfLegalNoticeSentDate = _cursor.getColumnIndexOrThrow("legal_notice_sent_date");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPetionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
          final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
          final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
          final int _cursorIndexOfFilingDate = _cursor.getColumnIndexOrThrow("filing_date");
          final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
          final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
          final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
          final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
          final PrivateCaseEntity _result;
          // Only the first match is emitted; later matching rows never reach observers.
          if(_cursor.moveToFirst()) {
            _result = new PrivateCaseEntity();
            _result.mId = _cursor.getLong(_cursorIndexOfId);
            _result.mCaseId = _cursor.getLong(_cursorIndexOfCaseId);
            _result.mRefNo = _cursor.getString(_cursorIndexOfRefNo);
            _result.mTimeSpend = _cursor.getString(_cursorIndexOfTimeSpend);
            _result.mState = _cursor.getString(_cursorIndexOfState);
            _result.mStateFullName = _cursor.getString(_cursorIndexOfStateFullName);
            _result.mPetitioners = _cursor.getString(_cursorIndexOfPetitioners);
            _result.mRespondents = _cursor.getString(_cursorIndexOfRespondents);
            _result.mPetitionerAdvocate = _cursor.getString(_cursorIndexOfPetitionerAdvocate);
            _result.mRespondentAdvocate = _cursor.getString(_cursorIndexOfRespondentAdvocate);
            _result.mCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            _result.mCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLegalNoticeSent);
            _result.mLegalNoticeSent = _tmp != 0;
            _result.mLegalNoticeSentDate = _cursor.getString(_cursorIndexOfLegalNoticeSentDate);
            _result.mCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _result.mUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _result.mUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.mName = _cursor.getString(_cursorIndexOfName);
            _result.mDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.mPetionerAdvocateId = _cursor.getLong(_cursorIndexOfPetionerAdvocateId);
            _result.mRespondentAdvocateId = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
            _result.mClientName = _cursor.getString(_cursorIndexOfClientName);
            _result.mFilingDate = _cursor.getString(_cursorIndexOfFilingDate);
            _result.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
            _result.mStage = _cursor.getString(_cursorIndexOfStage);
            _result.mBench = _cursor.getString(_cursorIndexOfBench);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncPending);
            _result.mSyncPending = _tmp_1 != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is kept for all recomputations and is released only when this LiveData object is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns the first case whose client_name contains the given text, or null when there is none.
   * Only one entity is returned even when several clients match.
   */
  @Override
  public PrivateCaseEntity fetchCaseOf(String clientName) {
    // The argument is wrapped in % on both sides, so "ram" matches "Sriram" or "Ramesh". Matching
    // ignores ASCII case.
    final String _sql = "SELECT * FROM private_cases WHERE client_name LIKE '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null clientName binds NULL, which makes the concatenated pattern NULL, so no row matches
    // and null is returned.
    if (clientName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfRefNo = _cursor.getColumnIndexOrThrow("ref_no");
      final int _cursorIndexOfTimeSpend = _cursor.getColumnIndexOrThrow("time_spend");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStateFullName = _cursor.getColumnIndexOrThrow("state_full_name");
      final int _cursorIndexOfPetitioners = _cursor.getColumnIndexOrThrow("petitioners");
      final int _cursorIndexOfRespondents = _cursor.getColumnIndexOrThrow("respondents");
      final int _cursorIndexOfPetitionerAdvocate = _cursor.getColumnIndexOrThrow("petitioner_advocate");
      final int _cursorIndexOfRespondentAdvocate = _cursor.getColumnIndexOrThrow("respondent_advocate");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfLegalNoticeSent = _cursor.getColumnIndexOrThrow("legal_notice_sent");
      final int _cursorIndexOfLegalNoticeSentDate = _cursor.getColumnIndexOrThrow("legal_notice_sent_date");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfPetionerAdvocateId = _cursor.getColumnIndexOrThrow("petitioner_advocate_id");
      final int _cursorIndexOfRespondentAdvocateId = _cursor.getColumnIndexOrThrow("respondent_advocate_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfFilingDate = _cursor.getColumnIndexOrThrow("filing_date");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfStage = _cursor.getColumnIndexOrThrow("stage");
      final int _cursorIndexOfBench = _cursor.getColumnIndexOrThrow("bench");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final PrivateCaseEntity _result;
      // Without an ORDER BY, which of several matching clients is returned is not fixed by this
      // query.
      if(_cursor.moveToFirst()) {
        _result = new PrivateCaseEntity();
        _result.mId = _cursor.getLong(_cursorIndexOfId);
        _result.mCaseId = _cursor.getLong(_cursorIndexOfCaseId);
        _result.mRefNo = _cursor.getString(_cursorIndexOfRefNo);
        _result.mTimeSpend = _cursor.getString(_cursorIndexOfTimeSpend);
        _result.mState = _cursor.getString(_cursorIndexOfState);
        _result.mStateFullName = _cursor.getString(_cursorIndexOfStateFullName);
        _result.mPetitioners = _cursor.getString(_cursorIndexOfPetitioners);
        _result.mRespondents = _cursor.getString(_cursorIndexOfRespondents);
        _result.mPetitionerAdvocate = _cursor.getString(_cursorIndexOfPetitionerAdvocate);
        _result.mRespondentAdvocate = _cursor.getString(_cursorIndexOfRespondentAdvocate);
        _result.mCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _result.mCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLegalNoticeSent);
        _result.mLegalNoticeSent = _tmp != 0;
        _result.mLegalNoticeSentDate = _cursor.getString(_cursorIndexOfLegalNoticeSentDate);
        _result.mCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _result.mUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result.mUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.mName = _cursor.getString(_cursorIndexOfName);
        _result.mDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.mPetionerAdvocateId = _cursor.getLong(_cursorIndexOfPetionerAdvocateId);
        _result.mRespondentAdvocateId = _cursor.getLong(_cursorIndexOfRespondentAdvocateId);
        _result.mClientName = _cursor.getString(_cursorIndexOfClientName);
        _result.mFilingDate = _cursor.getString(_cursorIndexOfFilingDate);
        _result.mCaseType = _cursor.getString(_cursorIndexOfCaseType);
        _result.mStage = _cursor.getString(_cursorIndexOfStage);
        _result.mBench = _cursor.getString(_cursorIndexOfBench);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncPending);
        _result.mSyncPending = _tmp_1 != 0;
      } else {
        _result = null;
      }
      // null here means no client_name contained the given text.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Maps TaskEntity objects to and from rows of the tasks table through Room's SupportSQLite API.
 * Writes go through three adapters built once in the constructor; each pairs a fixed SQL statement
 * with a bind routine that copies entity fields into numbered placeholders. Each write method
 * wraps its adapter call in a transaction, so an exception rolls the work back. Reads either run
 * once on the calling thread and return a value or null, or return LiveData that re-runs its query
 * whenever the invalidation tracker reports a change to tasks. One TaskTypeConverter is shared by
 * all of them for the attachments and assignees columns, and sync_pending is stored as 1, 0 or
 * NULL.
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
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.obdetia.android.room.Entities.TaskEntity;
import com.obdetia.android.room.TypeConverter.TaskTypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements TaskDao on top of one RoomDatabase; the adapter fields are raw types, and the
 * unchecked warnings that come from calling them with TaskEntity values are suppressed for the
 * whole class.
 */
@SuppressWarnings("unchecked")
public class TaskDao_Impl implements TaskDao {
  /**
   * Database that supplies transactions, queries and the invalidation tracker; every method here
   * goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter whose statement uses INSERT OR REPLACE, so a row that clashes on a unique key
   * is replaced, not rejected.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskEntity;

  /**
   * Insert adapter whose statement uses INSERT OR ABORT, so a clash makes the insert throw, and
   * the enclosing transaction then rolls back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskEntityAbort;

  /**
   * Update adapter that matches rows by _id; its bind fills sixteen placeholders, not fifteen.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskEntity;

  /**
   * Shared converter for the two columns that hold structured data as text; the bind routines and
   * every read path use the same instance, so any change to its string format must still read back
   * what was written.
   */
  private final TaskTypeConverter taskTypeConverter = new TaskTypeConverter();

  /**
   * Builds the three adapters once; each adapter compiles its createQuery text against __db and
   * calls bind for every entity it writes.
   */
  public TaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskEntity = new EntityInsertionAdapter<TaskEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order in this list fixes the placeholder numbers used in bind. nullif(?, 0) turns
        // an mId of 0 into NULL, so a new entity with the default id asks SQLite to assign the key
        // when _id is the integer primary key, while a non-zero mId is written as given.
        return "INSERT OR REPLACE INTO `tasks`(`_id`,`task_id`,`name`,`description`,`contact_id`,`start_datetime`,`due_datetime`,`priority`,`status`,`attachments`,`assignees`,`google_cal_event_id`,`case_id`,`ref_no`,`sync_pending`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskEntity value) {
        // Placeholders are numbered from 1. mId and mTaskId are primitives, so they are bound
        // without a null check; every object field below binds NULL when it is null.
        stmt.bindLong(1, value.mId);
        stmt.bindLong(2, value.mTaskId);
        if (value.mName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mName);
        }
        if (value.mDescription == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mDescription);
        }
        if (value.mContactId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mContactId);
        }
        if (value.mStartDateTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mStartDateTime);
        }
        if (value.mDueDateTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mDueDateTime);
        }
        if (value.mPriority == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.mPriority);
        }
        if (value.mStatus == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.mStatus);
        }
        // The attachments list is stored as one string made by the converter; if the converter
        // returns null the column gets NULL.
        final String _tmp;
        _tmp = taskTypeConverter.arrayListToString(value.mAttachments);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        // Assignees go through a separate converter method, so attachments and assignees may use
        // different string formats.
        _tmp_1 = taskTypeConverter.assigneeToString(value.mAssignees);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        if (value.mGoogleCaleventId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.mGoogleCaleventId);
        }
        if (value.mCaseId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.mCaseId);
        }
        if (value.mRefNo == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.mRefNo);
        }
        // sync_pending maps a nullable Boolean to three states: true binds 1, false binds 0, and
        // null binds NULL, so an unknown state is kept as NULL rather than read as false.
        final Integer _tmp_2;
        if (value.mSyncPending == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.mSyncPending ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_2);
        }
      }
    };
    // Same fifteen-column binding as the replacing adapter; only the conflict clause in the SQL
    // differs, so any column added to one bind must be added to both.
    this.__insertionAdapterOfTaskEntityAbort = new EntityInsertionAdapter<TaskEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tasks`(`_id`,`task_id`,`name`,`description`,`contact_id`,`start_datetime`,`due_datetime`,`priority`,`status`,`attachments`,`assignees`,`google_cal_event_id`,`case_id`,`ref_no`,`sync_pending`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskEntity value) {
        stmt.bindLong(1, value.mId);
        stmt.bindLong(2, value.mTaskId);
        if (value.mName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mName);
        }
        if (value.mDescription == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mDescription);
        }
        if (value.mContactId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mContactId);
        }
        if (value.mStartDateTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mStartDateTime);
        }
        if (value.mDueDateTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mDueDateTime);
        }
        if (value.mPriority == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.mPriority);
        }
        if (value.mStatus == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.mStatus);
        }
        final String _tmp;
        _tmp = taskTypeConverter.arrayListToString(value.mAttachments);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = taskTypeConverter.assigneeToString(value.mAssignees);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        if (value.mGoogleCaleventId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.mGoogleCaleventId);
        }
        if (value.mCaseId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.mCaseId);
        }
        if (value.mRefNo == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.mRefNo);
        }
        final Integer _tmp_2;
        if (value.mSyncPending == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.mSyncPending ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfTaskEntity = new EntityDeletionOrUpdateAdapter<TaskEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column, _id included, is rewritten from the entity, and the sixteenth placeholder
        // in the WHERE clause picks the row to change.
        return "UPDATE OR ABORT `tasks` SET `_id` = ?,`task_id` = ?,`name` = ?,`description` = ?,`contact_id` = ?,`start_datetime` = ?,`due_datetime` = ?,`priority` = ?,`status` = ?,`attachments` = ?,`assignees` = ?,`google_cal_event_id` = ?,`case_id` = ?,`ref_no` = ?,`sync_pending` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskEntity value) {
        stmt.bindLong(1, value.mId);
        stmt.bindLong(2, value.mTaskId);
        if (value.mName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mName);
        }
        if (value.mDescription == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mDescription);
        }
        if (value.mContactId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mContactId);
        }
        if (value.mStartDateTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mStartDateTime);
        }
        if (value.mDueDateTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mDueDateTime);
        }
        if (value.mPriority == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.mPriority);
        }
        if (value.mStatus == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.mStatus);
        }
        final String _tmp;
        _tmp = taskTypeConverter.arrayListToString(value.mAttachments);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = taskTypeConverter.assigneeToString(value.mAssignees);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        if (value.mGoogleCaleventId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.mGoogleCaleventId);
        }
        if (value.mCaseId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.mCaseId);
        }
        if (value.mRefNo == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.mRefNo);
        }
        final Integer _tmp_2;
        if (value.mSyncPending == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.mSyncPending ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_2);
        }
        // The sixteenth placeholder repeats mId for the WHERE clause, so the row is found by its
        // local id. If no row has that _id, nothing changes and the adapter reports 0.
        stmt.bindLong(16, value.mId);
      }
    };
  }

  /**
   * Inserts or replaces one task and returns the row id reported by SQLite for the written row.
   */
  @Override
  public long insertTask(TaskEntity task) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTaskEntity.insertAndReturnId(task);
      // Only marked successful after the insert returns; if it throws, endTransaction in finally
      // rolls back instead of committing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts several tasks in one transaction with the aborting adapter; the returned list holds
   * one row id per entity, in argument order. If any insert conflicts, the exception leaves the
   * transaction unmarked, so none of the rows are kept.
   */
  @Override
  public List<Long> insertTaskList(TaskEntity... taskEntity) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTaskEntityAbort.insertAndReturnIdsList(taskEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one task matched by its mId and returns how many rows changed: 1 when a row with that
   * _id exists, 0 otherwise.
   */
  @Override
  public int updateTask(TaskEntity task) {
    int _total = 0;
    __db.beginTransaction();
    try {
      int _tmp;
      // handle runs the UPDATE once and yields its affected-row count, which is added to the
      // running total.
      _tmp = __updateAdapterOfTaskEntity.handle(task);
      _total +=_tmp;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs form of updateTask; handleMultiple runs the UPDATE for each entity and sums the
   * changed rows, so for three entities of which two exist the result is 2. All updates share one
   * transaction and are undone together if one throws.
   */
  @Override
  public int updateTask(TaskEntity... task) {
    int _total = 0;
    __db.beginTransaction();
    try {
      int _tmp;
      _tmp = __updateAdapterOfTaskEntity.handleMultiple(task);
      _total +=_tmp;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData holding every row of tasks; the query does not run here but when the LiveData
   * becomes active, and again after each change to the table.
   */
  @Override
  public LiveData<List<TaskEntity>> getAllTask() {
    final String _sql = "SELECT * FROM tasks";
    // The acquired statement is kept for the life of the LiveData and reused on every recompute,
    // so it is released only in finalize, not after the first query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<TaskEntity>>() {
      // Created lazily on the first compute, so no observer is registered for LiveData that is
      // never observed.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TaskEntity> compute() {
        // Guard makes the observer registration happen once; later recomputes reuse the same
        // observer.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tasks") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to tasks marks the LiveData stale, which makes it run compute again and
              // publish a fresh list.
              invalidate();
            }
          };
          // Registered as a weak observer, so the tracker alone does not keep this LiveData
          // reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Query runs on the thread ComputableLiveData uses for compute; the cursor is always
        // closed in finally, even if mapping a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indices are looked up once per query, not per row; getColumnIndexOrThrow throws
          // if the table lacks any of these columns, so renaming a column needs a matching change
          // here.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("task_id");
          final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfMDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMContactId = _cursor.getColumnIndexOrThrow("contact_id");
          final int _cursorIndexOfMStartDateTime = _cursor.getColumnIndexOrThrow("start_datetime");
          final int _cursorIndexOfMDueDateTime = _cursor.getColumnIndexOrThrow("due_datetime");
          final int _cursorIndexOfMPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfMAttachments = _cursor.getColumnIndexOrThrow("attachments");
          final int _cursorIndexOfMAssignees = _cursor.getColumnIndexOrThrow("assignees");
          final int _cursorIndexOfMGoogleCaleventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
          final int _cursorIndexOfMCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfMRefNo = _cursor.getColumnIndexOrThrow("ref_no");
          final int _cursorIndexOfMSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
          // Capacity is the cursor's row count, so the list does not grow while rows are added; an
          // empty table gives an empty list, not null.
          final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskEntity _item;
            _item = new TaskEntity();
            _item.mId = _cursor.getLong(_cursorIndexOfId);
            _item.mTaskId = _cursor.getLong(_cursorIndexOfTaskId);
            _item.mName = _cursor.getString(_cursorIndexOfMName);
            _item.mDescription = _cursor.getString(_cursorIndexOfMDescription);
            _item.mContactId = _cursor.getString(_cursorIndexOfMContactId);
            _item.mStartDateTime = _cursor.getString(_cursorIndexOfMStartDateTime);
            _item.mDueDateTime = _cursor.getString(_cursorIndexOfMDueDateTime);
            _item.mPriority = _cursor.getString(_cursorIndexOfMPriority);
            _item.mStatus = _cursor.getString(_cursorIndexOfMStatus);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMAttachments);
            // Text from the column is turned back into the attachments list by the same converter
            // that wrote it; a NULL column passes null to the converter.
            _item.mAttachments = taskTypeConverter.stringToArrayList(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMAssignees);
            _item.mAssignees = taskTypeConverter.stringToAssignee(_tmp_1);
            _item.mGoogleCaleventId = _cursor.getString(_cursorIndexOfMGoogleCaleventId);
            _item.mCaseId = _cursor.getString(_cursorIndexOfMCaseId);
            _item.mRefNo = _cursor.getString(_cursorIndexOfMRefNo);
            final Integer _tmp_2;
            // Checked with isNull first because getInt on a NULL column does not say whether the
            // value was missing.
            if (_cursor.isNull(_cursorIndexOfMSyncPending)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfMSyncPending);
            }
            final Boolean _tmp_3;
            if (_tmp_2 == null) {
              _tmp_3 = null;
            } else {
              // Any non-zero value reads as true, so 1 gives true, 0 gives false, and a stored 5
              // would also give true; NULL stays null.
              _tmp_3 = _tmp_2 != 0;
            }
            _item.mSyncPending = _tmp_3;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the shared statement to the pool once the LiveData object is garbage collected,
      // since compute may need it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Looks up one task by its local _id on the calling thread and returns it, or null when no row
   * matches.
   */
  @Override
  public TaskEntity getTaskById(long id) {
    final String _sql = "SELECT * FROM tasks WHERE _id =?";
    // The 1 is the number of bind arguments the query needs; the single placeholder is then bound
    // with id at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("task_id");
      final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfMStartDateTime = _cursor.getColumnIndexOrThrow("start_datetime");
      final int _cursorIndexOfMDueDateTime = _cursor.getColumnIndexOrThrow("due_datetime");
      final int _cursorIndexOfMPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfMAttachments = _cursor.getColumnIndexOrThrow("attachments");
      final int _cursorIndexOfMAssignees = _cursor.getColumnIndexOrThrow("assignees");
      final int _cursorIndexOfMGoogleCaleventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
      final int _cursorIndexOfMCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfMRefNo = _cursor.getColumnIndexOrThrow("ref_no");
      final int _cursorIndexOfMSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final TaskEntity _result;
      // Only the first row is read; since _id is matched exactly, at most one row is expected.
      if(_cursor.moveToFirst()) {
        _result = new TaskEntity();
        _result.mId = _cursor.getLong(_cursorIndexOfId);
        _result.mTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _result.mName = _cursor.getString(_cursorIndexOfMName);
        _result.mDescription = _cursor.getString(_cursorIndexOfMDescription);
        _result.mContactId = _cursor.getString(_cursorIndexOfMContactId);
        _result.mStartDateTime = _cursor.getString(_cursorIndexOfMStartDateTime);
        _result.mDueDateTime = _cursor.getString(_cursorIndexOfMDueDateTime);
        _result.mPriority = _cursor.getString(_cursorIndexOfMPriority);
        _result.mStatus = _cursor.getString(_cursorIndexOfMStatus);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMAttachments);
        _result.mAttachments = taskTypeConverter.stringToArrayList(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMAssignees);
        _result.mAssignees = taskTypeConverter.stringToAssignee(_tmp_1);
        _result.mGoogleCaleventId = _cursor.getString(_cursorIndexOfMGoogleCaleventId);
        _result.mCaseId = _cursor.getString(_cursorIndexOfMCaseId);
        _result.mRefNo = _cursor.getString(_cursorIndexOfMRefNo);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMSyncPending)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfMSyncPending);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        _result.mSyncPending = _tmp_3;
      } else {
        // No matching row gives null rather than an empty TaskEntity, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both happen even when
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData form of getTaskById: publishes the task with this _id, or null when none exists, and
   * re-queries after each change to tasks.
   */
  @Override
  public LiveData<TaskEntity> findTaskByLocalId(long id) {
    final String _sql = "SELECT * FROM tasks WHERE _id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The id is bound once before the LiveData exists, so every recompute looks up the same _id.
    return new ComputableLiveData<TaskEntity>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TaskEntity compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tasks") {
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
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("task_id");
          final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfMDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMContactId = _cursor.getColumnIndexOrThrow("contact_id");
          final int _cursorIndexOfMStartDateTime = _cursor.getColumnIndexOrThrow("start_datetime");
          final int _cursorIndexOfMDueDateTime = _cursor.getColumnIndexOrThrow("due_datetime");
          final int _cursorIndexOfMPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfMAttachments = _cursor.getColumnIndexOrThrow("attachments");
          final int _cursorIndexOfMAssignees = _cursor.getColumnIndexOrThrow("assignees");
          final int _cursorIndexOfMGoogleCaleventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
          final int _cursorIndexOfMCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfMRefNo = _cursor.getColumnIndexOrThrow("ref_no");
          final int _cursorIndexOfMSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
          final TaskEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new TaskEntity();
            _result.mId = _cursor.getLong(_cursorIndexOfId);
            _result.mTaskId = _cursor.getLong(_cursorIndexOfTaskId);
            _result.mName = _cursor.getString(_cursorIndexOfMName);
            _result.mDescription = _cursor.getString(_cursorIndexOfMDescription);
            _result.mContactId = _cursor.getString(_cursorIndexOfMContactId);
            _result.mStartDateTime = _cursor.getString(_cursorIndexOfMStartDateTime);
            _result.mDueDateTime = _cursor.getString(_cursorIndexOfMDueDateTime);
            _result.mPriority = _cursor.getString(_cursorIndexOfMPriority);
            _result.mStatus = _cursor.getString(_cursorIndexOfMStatus);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMAttachments);
            _result.mAttachments = taskTypeConverter.stringToArrayList(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMAssignees);
            _result.mAssignees = taskTypeConverter.stringToAssignee(_tmp_1);
            _result.mGoogleCaleventId = _cursor.getString(_cursorIndexOfMGoogleCaleventId);
            _result.mCaseId = _cursor.getString(_cursorIndexOfMCaseId);
            _result.mRefNo = _cursor.getString(_cursorIndexOfMRefNo);
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMSyncPending)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfMSyncPending);
            }
            final Boolean _tmp_3;
            if (_tmp_2 == null) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _tmp_2 != 0;
            }
            _result.mSyncPending = _tmp_3;
          } else {
            _result = null;
          }
          // May publish null, for example after the row with this _id is deleted, so observers
          // must handle a null value.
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
   * Like findTaskByLocalId but matches task_id instead of _id; if several rows share a task_id,
   * only the first row the cursor returns is published.
   */
  @Override
  public LiveData<TaskEntity> findTaskByTaskId(long taskId) {
    // task_id is a separate column from the local _id, so the same task has two different ids and
    // each lookup must use the right one.
    final String _sql = "SELECT * FROM tasks WHERE task_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taskId);
    return new ComputableLiveData<TaskEntity>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TaskEntity compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tasks") {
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
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("task_id");
          final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfMDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMContactId = _cursor.getColumnIndexOrThrow("contact_id");
          final int _cursorIndexOfMStartDateTime = _cursor.getColumnIndexOrThrow("start_datetime");
          final int _cursorIndexOfMDueDateTime = _cursor.getColumnIndexOrThrow("due_datetime");
          final int _cursorIndexOfMPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfMAttachments = _cursor.getColumnIndexOrThrow("attachments");
          final int _cursorIndexOfMAssignees = _cursor.getColumnIndexOrThrow("assignees");
          final int _cursorIndexOfMGoogleCaleventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
          final int _cursorIndexOfMCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfMRefNo = _cursor.getColumnIndexOrThrow("ref_no");
          final int _cursorIndexOfMSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
          final TaskEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new TaskEntity();
            _result.mId = _cursor.getLong(_cursorIndexOfId);
            _result.mTaskId = _cursor.getLong(_cursorIndexOfTaskId);
            _result.mName = _cursor.getString(_cursorIndexOfMName);
            _result.mDescription = _cursor.getString(_cursorIndexOfMDescription);
            _result.mContactId = _cursor.getString(_cursorIndexOfMContactId);
            _result.mStartDateTime = _cursor.getString(_cursorIndexOfMStartDateTime);
            _result.mDueDateTime = _cursor.getString(_cursorIndexOfMDueDateTime);
            _result.mPriority = _cursor.getString(_cursorIndexOfMPriority);
            _result.mStatus = _cursor.getString(_cursorIndexOfMStatus);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMAttachments);
            _result.mAttachments = taskTypeConverter.stringToArrayList(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMAssignees);
            _result.mAssignees = taskTypeConverter.stringToAssignee(_tmp_1);
            _result.mGoogleCaleventId = _cursor.getString(_cursorIndexOfMGoogleCaleventId);
            _result.mCaseId = _cursor.getString(_cursorIndexOfMCaseId);
            _result.mRefNo = _cursor.getString(_cursorIndexOfMRefNo);
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMSyncPending)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfMSyncPending);
            }
            final Boolean _tmp_3;
            if (_tmp_2 == null) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _tmp_2 != 0;
            }
            _result.mSyncPending = _tmp_3;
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

  /**
   * Counts rows in tasks on the calling thread and returns the total as a Long.
   */
  @Override
  public Long getCount() {
    // COUNT(_id) counts only rows whose _id is not NULL; with three rows in the table the single
    // result row holds 3.
    final String _sql = "SELECT COUNT(_id) FROM tasks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        // Reads column 0 because the query selects one unnamed expression; a NULL there becomes a
        // null Long.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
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
   * Maps a task_id to its local _id on the calling thread; if more than one row matches, the first
   * one the cursor returns wins.
   */
  @Override
  public long findLocalIdFromTaskId(long taskId) {
    final String _sql = "SELECT _id FROM tasks WHERE task_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taskId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // No matching row returns 0, not null, because the return type is a primitive long;
        // callers treat 0 as not found.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Stores, changes and reads rows of the `temp_tasks` table for `TempTaskEntity` objects through
 * Room's support SQLite layer. The constructor builds reusable write statements once: a replacing
 * insert, an aborting insert, a delete by `_id`, a full-row update by `_id` and a table-wide
 * delete. Each write method wraps its adapter call in its own transaction. Reads map every cursor
 * row field by field into a new entity. The three list-valued fields pass through the shared
 * `TaskTypeConverter` on the way in and out. The two `LiveData` queries register an invalidation
 * observer on `temp_tasks` so that any later write to that table makes them run their query again.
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
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.obdetia.android.room.Entities.TempTaskEntity;
import com.obdetia.android.room.TypeConverter.TaskTypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements `TempTaskDao` over a single `RoomDatabase`. All statements and adapters below are
 * bound to that database, so an instance must not be shared with a different database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class TempTaskDao_Impl implements TempTaskDao {
  // Database that every adapter, shared statement and query in this class runs against. It also
  // supplies the transaction calls and the invalidation tracker used by the `LiveData` reads.
  private final RoomDatabase __db;

  // Insert adapter whose statement uses `INSERT OR REPLACE`. `insertTask` uses it, so a row that
  // clashes on a unique constraint is replaced rather than rejected.
  private final EntityInsertionAdapter __insertionAdapterOfTempTaskEntity;

  // Insert adapter whose statement uses `INSERT OR ABORT`. `insertTaskList` uses it, so a
  // constraint clash throws instead of overwriting an existing row.
  private final EntityInsertionAdapter __insertionAdapterOfTempTaskEntity_1;

  // Delete adapter keyed only on `_id`. An entity whose `mId` matches no row deletes nothing and
  // adds 0 to the count.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTempTaskEntity;

  // Update adapter that rewrites all sixteen columns of the row whose `_id` equals the entity's
  // `mId`.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTempTaskEntity;

  // Reusable `DELETE FROM temp_tasks` statement. Callers must pair `acquire` with `release`, as
  // `deleteAll` does, so the compiled statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One converter instance shared by the write binders and the cursor readers. The string it
  // produces for `attachments`, `assignees` and `attachment_uris` is exactly what the read side
  // parses back, so a change to one direction must be matched in the other or stored rows stop
  // round-tripping.
  private final TaskTypeConverter __taskTypeConverter = new TaskTypeConverter();

  // Only builds the adapter and statement objects here. The SQL text from each `createQuery` is
  // compiled when the statement is first acquired, so constructing the DAO does not touch the
  // database.
  public TempTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // In every `bind` below, the parameter numbers must follow the column order in the query text
    // exactly. Binding column 3 to a different field would silently store data in the wrong column
    // rather than fail.
    this.__insertionAdapterOfTempTaskEntity = new EntityInsertionAdapter<TempTaskEntity>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns a bound `mId` of 0 into SQL NULL. For example, an entity still
        // holding its default id of 0 is inserted with a NULL `_id`, which leaves the key to the
        // table's own rules. A nonzero `mId` such as 42 is stored as given, and with OR REPLACE
        // this overwrites any existing row 42.
        return "INSERT OR REPLACE INTO `temp_tasks`(`_id`,`task_id`,`name`,`description`,`contact_id`,`start_datetime`,`due_datetime`,`priority`,`status`,`attachments`,`assignees`,`google_cal_event_id`,`case_id`,`ref_no`,`attachment_uris`,`sync_pending`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TempTaskEntity value) {
        // `mId` and `mTaskId` are bound with `bindLong` and no null check, so they are
        // primitive-style values that always reach the database. Only the zero case of `mId` is
        // changed, by the `nullif` in the SQL.
        stmt.bindLong(1, value.mId);
        stmt.bindLong(2, value.mTaskId);
        // Each nullable string follows the same pattern. A Java null becomes SQL NULL through
        // `bindNull`, because `bindString` does not accept a null value.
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
        // The attachment list is serialized to one string before binding. If the converter returns
        // null, for instance for a null list depending on its rules, the column is stored as NULL.
        final String _tmp;
        _tmp = __taskTypeConverter.attachmentToString(value.mAttachments);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        // Assignees go through their own converter method and are stored in the `assignees`
        // column, which the readers parse with `stringToAddTaskAssignee`.
        _tmp_1 = __taskTypeConverter.fromAddTaskAssigneeToString(value.mAssignee);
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
        final String _tmp_2;
        // The attachment URI list is serialized with `uriListToString`, and the read paths decode
        // it with `jsonToArrayList`. Those two methods must stay compatible with each other.
        _tmp_2 = __taskTypeConverter.uriListToString(value.mAttachmentUri);
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        // SQLite has no boolean type, so `mSyncPending` is stored as 1 for true and 0 for false.
        // `getUnSyncedTask` selects exactly `sync_pending = 1`, and the readers treat any nonzero
        // value as true.
        final int _tmp_3;
        _tmp_3 = value.mSyncPending ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
      }
    };
    // The binding is identical to the replacing adapter above. Only the conflict clause differs,
    // so the column list and the binder code in the two adapters must be edited together.
    this.__insertionAdapterOfTempTaskEntity_1 = new EntityInsertionAdapter<TempTaskEntity>(__db) {
      @Override
      public String createQuery() {
        // This uses the same `nullif(?, 0)` key rule as the replacing insert. A list entry with
        // `mId` 0 gets its key from the table, while a nonzero `mId` that already exists makes the
        // insert abort.
        return "INSERT OR ABORT INTO `temp_tasks`(`_id`,`task_id`,`name`,`description`,`contact_id`,`start_datetime`,`due_datetime`,`priority`,`status`,`attachments`,`assignees`,`google_cal_event_id`,`case_id`,`ref_no`,`attachment_uris`,`sync_pending`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TempTaskEntity value) {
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
        _tmp = __taskTypeConverter.attachmentToString(value.mAttachments);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __taskTypeConverter.fromAddTaskAssigneeToString(value.mAssignee);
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
        final String _tmp_2;
        _tmp_2 = __taskTypeConverter.uriListToString(value.mAttachmentUri);
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.mSyncPending ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
      }
    };
    // Deletion needs only the primary key. Every other field of the entity passed in is ignored.
    this.__deletionAdapterOfTempTaskEntity = new EntityDeletionOrUpdateAdapter<TempTaskEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `temp_tasks` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TempTaskEntity value) {
        // Parameter 1 is the `_id` in the WHERE clause. An entity with `mId` 0 deletes only a row
        // whose key is actually 0.
        stmt.bindLong(1, value.mId);
      }
    };
    // The `UPDATE OR ABORT` statement takes seventeen parameters: the sixteen SET values in insert
    // order, then the WHERE key.
    this.__updateAdapterOfTempTaskEntity = new EntityDeletionOrUpdateAdapter<TempTaskEntity>(__db) {
      @Override
      public String createQuery() {
        // `_id` is both set and matched with the same `mId`, so an update never moves a row to
        // another key. A constraint clash on another column aborts the statement.
        return "UPDATE OR ABORT `temp_tasks` SET `_id` = ?,`task_id` = ?,`name` = ?,`description` = ?,`contact_id` = ?,`start_datetime` = ?,`due_datetime` = ?,`priority` = ?,`status` = ?,`attachments` = ?,`assignees` = ?,`google_cal_event_id` = ?,`case_id` = ?,`ref_no` = ?,`attachment_uris` = ?,`sync_pending` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TempTaskEntity value) {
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
        _tmp = __taskTypeConverter.attachmentToString(value.mAttachments);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __taskTypeConverter.fromAddTaskAssigneeToString(value.mAssignee);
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
        final String _tmp_2;
        _tmp_2 = __taskTypeConverter.uriListToString(value.mAttachmentUri);
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.mSyncPending ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        // Parameter 17 feeds `WHERE _id = ?`. With `mId` 7, only row 7 is rewritten, and if no row
        // 7 exists the update affects 0 rows.
        stmt.bindLong(17, value.mId);
      }
    };
    // `deleteAll` shares this statement and does not rebuild it on every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed, including rows that still have
        // `sync_pending` set to 1.
        final String _query = "DELETE FROM temp_tasks";
        return _query;
      }
    };
  }

  // Returns the row id of the inserted or replacing row, taken from `insertAndReturnId`.
  @Override
  public long insertTask(final TempTaskEntity task) {
    // The transaction makes the insert atomic with any outer transaction the caller may already
    // have opened on `__db`.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTempTaskEntity.insertAndReturnId(task);
      // Marked successful only after the insert returns. If the insert throws, `endTransaction` in
      // the finally block rolls it back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure, so the transaction started above is always closed.
      __db.endTransaction();
    }
  }

  // Inserts the whole varargs array in one transaction and returns the new row ids in the same
  // order as the arguments.
  @Override
  public List<Long> insertTaskList(final TempTaskEntity... task) {
    __db.beginTransaction();
    try {
      // Because this adapter uses OR ABORT, one conflicting entity throws before
      // `setTransactionSuccessful`. The finally block then rolls back the entire batch, so either
      // all entities are stored or none are.
      List<Long> _result = __insertionAdapterOfTempTaskEntity_1.insertAndReturnIdsList(task);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows were deleted, which is 1 when a row with the entity's `mId` existed and
  // 0 otherwise.
  @Override
  public int deleteTask(final TempTaskEntity task) {
    // The count starts at 0 and is filled by the adapter's `handle`, which reports the number of
    // rows its statement changed.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfTempTaskEntity.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns 1 if a row with the entity's `mId` was rewritten and 0 if no such row exists. The
  // method does not insert a missing row.
  @Override
  public int updateTask(final TempTaskEntity task) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfTempTaskEntity.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // The varargs overload updates every entity inside one transaction and returns the summed count.
  // For example, three entities where only two ids exist return 2.
  @Override
  public int updateTask(final TempTaskEntity... task) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // `handleMultiple` runs the update once per entity and adds up the affected rows. An
      // exception part-way through skips `setTransactionSuccessful`, so the earlier updates in the
      // batch are rolled back too.
      _total +=__updateAdapterOfTempTaskEntity.handleMultiple(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed, which is 0 on an empty table.
  @Override
  public int deleteAll() {
    // The shared statement is acquired before the transaction starts and released in the finally
    // block. Skipping the release would keep the statement locked for later callers.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after `endTransaction`, so the statement is returned whether the delete succeeded
      // or threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns a `LiveData` that runs `SELECT * FROM temp_tasks` when first needed and again after
  // each invalidation of the table. Each emitted value is a freshly built list.
  @Override
  public LiveData<List<TempTaskEntity>> getAllTask() {
    final String _sql = "SELECT * FROM temp_tasks";
    // Acquired once per returned `LiveData` and reused on every recompute. It takes no bind
    // arguments, so reuse needs no rebinding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<TempTaskEntity>>() {
      // Lazily created on the first `compute` and kept in this field. The invalidation tracker
      // only holds it weakly, so this field is what keeps the registration alive for as long as
      // the `LiveData` is reachable.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TempTaskEntity> compute() {
        // This check registers the observer only once, even though `compute` runs again after each
        // invalidation.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("temp_tasks") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to `temp_tasks` marks the data stale. `ComputableLiveData` then calls
              // `compute` again and publishes the new list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query runs outside a transaction. Each recompute reads the table as it stands at
        // that moment.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per query. `getColumnIndexOrThrow` throws if
          // a column is missing, so a schema without, say, `sync_pending` fails here rather than
          // reading the wrong column.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("task_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
          final int _cursorIndexOfStartDateTime = _cursor.getColumnIndexOrThrow("start_datetime");
          final int _cursorIndexOfDueDateTime = _cursor.getColumnIndexOrThrow("due_datetime");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAttachments = _cursor.getColumnIndexOrThrow("attachments");
          final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignees");
          final int _cursorIndexOfGoogleCaleventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
          final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfRefNo = _cursor.getColumnIndexOrThrow("ref_no");
          final int _cursorIndexOfAttachmentUri = _cursor.getColumnIndexOrThrow("attachment_uris");
          final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
          // The list is pre-sized to the cursor's row count. An empty table yields an empty list,
          // not null.
          final List<TempTaskEntity> _result = new ArrayList<TempTaskEntity>(_cursor.getCount());
          // Each row becomes a new entity with all sixteen fields assigned, mirroring the write
          // binders in reverse.
          while(_cursor.moveToNext()) {
            final TempTaskEntity _item;
            _item = new TempTaskEntity();
            _item.mId = _cursor.getLong(_cursorIndexOfId);
            _item.mTaskId = _cursor.getLong(_cursorIndexOfTaskId);
            _item.mName = _cursor.getString(_cursorIndexOfName);
            _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.mContactId = _cursor.getString(_cursorIndexOfContactId);
            _item.mStartDateTime = _cursor.getString(_cursorIndexOfStartDateTime);
            _item.mDueDateTime = _cursor.getString(_cursorIndexOfDueDateTime);
            _item.mPriority = _cursor.getString(_cursorIndexOfPriority);
            _item.mStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAttachments);
            // The stored string is decoded back into the attachment list by the converter paired
            // with `attachmentToString`.
            _item.mAttachments = __taskTypeConverter.stringToAttachment(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAssignee);
            _item.mAssignee = __taskTypeConverter.stringToAddTaskAssignee(_tmp_1);
            _item.mGoogleCaleventId = _cursor.getString(_cursorIndexOfGoogleCaleventId);
            _item.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
            _item.mRefNo = _cursor.getString(_cursorIndexOfRefNo);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAttachmentUri);
            _item.mAttachmentUri = __taskTypeConverter.jsonToArrayList(_tmp_2);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSyncPending);
            // Nonzero means pending. A stored 1 reads as true, and a stored 0 reads as false.
            _item.mSyncPending = _tmp_3 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path. The statement is not released here because later
          // recomputes still need it.
          _cursor.close();
        }
      }

      // The reused statement is released only when this object is finalized, since no recompute
      // can happen after that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // This is the synchronous counterpart of `getAllTask`. It runs the same query once on the
  // calling thread and returns a plain list, with no observation.
  @Override
  public List<TempTaskEntity> listAllTask() {
    final String _sql = "SELECT * FROM temp_tasks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This statement is used once and released in the finally block. Unlike the `LiveData`
    // queries, it is not kept for reuse.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("task_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfStartDateTime = _cursor.getColumnIndexOrThrow("start_datetime");
      final int _cursorIndexOfDueDateTime = _cursor.getColumnIndexOrThrow("due_datetime");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAttachments = _cursor.getColumnIndexOrThrow("attachments");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignees");
      final int _cursorIndexOfGoogleCaleventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfRefNo = _cursor.getColumnIndexOrThrow("ref_no");
      final int _cursorIndexOfAttachmentUri = _cursor.getColumnIndexOrThrow("attachment_uris");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final List<TempTaskEntity> _result = new ArrayList<TempTaskEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TempTaskEntity _item;
        _item = new TempTaskEntity();
        _item.mId = _cursor.getLong(_cursorIndexOfId);
        _item.mTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _item.mName = _cursor.getString(_cursorIndexOfName);
        _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.mContactId = _cursor.getString(_cursorIndexOfContactId);
        _item.mStartDateTime = _cursor.getString(_cursorIndexOfStartDateTime);
        _item.mDueDateTime = _cursor.getString(_cursorIndexOfDueDateTime);
        _item.mPriority = _cursor.getString(_cursorIndexOfPriority);
        _item.mStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAttachments);
        _item.mAttachments = __taskTypeConverter.stringToAttachment(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAssignee);
        _item.mAssignee = __taskTypeConverter.stringToAddTaskAssignee(_tmp_1);
        _item.mGoogleCaleventId = _cursor.getString(_cursorIndexOfGoogleCaleventId);
        _item.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
        _item.mRefNo = _cursor.getString(_cursorIndexOfRefNo);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAttachmentUri);
        _item.mAttachmentUri = __taskTypeConverter.jsonToArrayList(_tmp_2);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSyncPending);
        _item.mSyncPending = _tmp_3 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement is released. Both happen even if mapping a row
      // throws.
      _statement.release();
    }
  }

  // This observed query returns only rows whose `sync_pending` is exactly 1. A write that changes
  // that flag re-runs the query, so rows drop out of the list once they are marked as synced.
  @Override
  public LiveData<List<TempTaskEntity>> getUnSyncedTask() {
    // The filter is an exact match on 1. A row holding any other nonzero value would read as
    // pending in the mapping below but would not be selected by this query.
    final String _sql = "SELECT * FROM temp_tasks WHERE sync_pending = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<TempTaskEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TempTaskEntity> compute() {
        // This follows the same one-time observer registration as `getAllTask`. The observer
        // watches the whole `temp_tasks` table, not only pending rows.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("temp_tasks") {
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
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
          final int _cursorIndexOfStartDateTime = _cursor.getColumnIndexOrThrow("start_datetime");
          final int _cursorIndexOfDueDateTime = _cursor.getColumnIndexOrThrow("due_datetime");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAttachments = _cursor.getColumnIndexOrThrow("attachments");
          final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignees");
          final int _cursorIndexOfGoogleCaleventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
          final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfRefNo = _cursor.getColumnIndexOrThrow("ref_no");
          final int _cursorIndexOfAttachmentUri = _cursor.getColumnIndexOrThrow("attachment_uris");
          final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
          final List<TempTaskEntity> _result = new ArrayList<TempTaskEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TempTaskEntity _item;
            _item = new TempTaskEntity();
            _item.mId = _cursor.getLong(_cursorIndexOfId);
            _item.mTaskId = _cursor.getLong(_cursorIndexOfTaskId);
            _item.mName = _cursor.getString(_cursorIndexOfName);
            _item.mDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.mContactId = _cursor.getString(_cursorIndexOfContactId);
            _item.mStartDateTime = _cursor.getString(_cursorIndexOfStartDateTime);
            _item.mDueDateTime = _cursor.getString(_cursorIndexOfDueDateTime);
            _item.mPriority = _cursor.getString(_cursorIndexOfPriority);
            _item.mStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAttachments);
            _item.mAttachments = __taskTypeConverter.stringToAttachment(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAssignee);
            _item.mAssignee = __taskTypeConverter.stringToAddTaskAssignee(_tmp_1);
            _item.mGoogleCaleventId = _cursor.getString(_cursorIndexOfGoogleCaleventId);
            _item.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
            _item.mRefNo = _cursor.getString(_cursorIndexOfRefNo);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAttachmentUri);
            _item.mAttachmentUri = __taskTypeConverter.jsonToArrayList(_tmp_2);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSyncPending);
            _item.mSyncPending = _tmp_3 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This releases the statement that every recompute of this `LiveData` shares.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Looks up one row by primary key and returns null when no row has that `_id`.
  @Override
  public TempTaskEntity getTaskById(final long id) {
    final String _sql = "SELECT * FROM temp_tasks WHERE _id =?";
    // The second argument, 1, reserves one bind slot for the `?` in the SQL, which is filled with
    // `id` just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("task_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfStartDateTime = _cursor.getColumnIndexOrThrow("start_datetime");
      final int _cursorIndexOfDueDateTime = _cursor.getColumnIndexOrThrow("due_datetime");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAttachments = _cursor.getColumnIndexOrThrow("attachments");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignees");
      final int _cursorIndexOfGoogleCaleventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfRefNo = _cursor.getColumnIndexOrThrow("ref_no");
      final int _cursorIndexOfAttachmentUri = _cursor.getColumnIndexOrThrow("attachment_uris");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final TempTaskEntity _result;
      // Only the first row is read. For example, an `id` of 5 with no matching row skips to the
      // else branch.
      if(_cursor.moveToFirst()) {
        _result = new TempTaskEntity();
        _result.mId = _cursor.getLong(_cursorIndexOfId);
        _result.mTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _result.mName = _cursor.getString(_cursorIndexOfName);
        _result.mDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.mContactId = _cursor.getString(_cursorIndexOfContactId);
        _result.mStartDateTime = _cursor.getString(_cursorIndexOfStartDateTime);
        _result.mDueDateTime = _cursor.getString(_cursorIndexOfDueDateTime);
        _result.mPriority = _cursor.getString(_cursorIndexOfPriority);
        _result.mStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAttachments);
        _result.mAttachments = __taskTypeConverter.stringToAttachment(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAssignee);
        _result.mAssignee = __taskTypeConverter.stringToAddTaskAssignee(_tmp_1);
        _result.mGoogleCaleventId = _cursor.getString(_cursorIndexOfGoogleCaleventId);
        _result.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
        _result.mRefNo = _cursor.getString(_cursorIndexOfRefNo);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAttachmentUri);
        _result.mAttachmentUri = __taskTypeConverter.jsonToArrayList(_tmp_2);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSyncPending);
        _result.mSyncPending = _tmp_3 != 0;
      } else {
        // A missing row gives null rather than an exception, so callers must null-check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the one-shot statement released on every path.
      _statement.release();
    }
  }

  // Returns the first row whose name, priority and status match the three `LIKE` patterns, or null
  // when none matches.
  @Override
  public TempTaskEntity getTaskByDetails(final String taskName, final String priority,
      final String status) {
    // `LIKE` treats `%` and `_` in the arguments as wildcards and, in SQLite, ignores ASCII case.
    // A `taskName` of "call%" therefore matches "Call client". With several matches and no ORDER
    // BY, which row comes first is not fixed.
    final String _sql = "SELECT * FROM temp_tasks WHERE name LIKE ? AND priority LIKE ? AND status LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. `x LIKE NULL` is never true, so any null parameter
    // makes the method return null.
    if (taskName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskName);
    }
    _argIndex = 2;
    if (priority == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, priority);
    }
    _argIndex = 3;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("task_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfStartDateTime = _cursor.getColumnIndexOrThrow("start_datetime");
      final int _cursorIndexOfDueDateTime = _cursor.getColumnIndexOrThrow("due_datetime");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAttachments = _cursor.getColumnIndexOrThrow("attachments");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignees");
      final int _cursorIndexOfGoogleCaleventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfRefNo = _cursor.getColumnIndexOrThrow("ref_no");
      final int _cursorIndexOfAttachmentUri = _cursor.getColumnIndexOrThrow("attachment_uris");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final TempTaskEntity _result;
      // Only the first matching row is mapped. Other rows that also fit the patterns are ignored.
      if(_cursor.moveToFirst()) {
        _result = new TempTaskEntity();
        _result.mId = _cursor.getLong(_cursorIndexOfId);
        _result.mTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _result.mName = _cursor.getString(_cursorIndexOfName);
        _result.mDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.mContactId = _cursor.getString(_cursorIndexOfContactId);
        _result.mStartDateTime = _cursor.getString(_cursorIndexOfStartDateTime);
        _result.mDueDateTime = _cursor.getString(_cursorIndexOfDueDateTime);
        _result.mPriority = _cursor.getString(_cursorIndexOfPriority);
        _result.mStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAttachments);
        _result.mAttachments = __taskTypeConverter.stringToAttachment(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAssignee);
        _result.mAssignee = __taskTypeConverter.stringToAddTaskAssignee(_tmp_1);
        _result.mGoogleCaleventId = _cursor.getString(_cursorIndexOfGoogleCaleventId);
        _result.mCaseId = _cursor.getString(_cursorIndexOfCaseId);
        _result.mRefNo = _cursor.getString(_cursorIndexOfRefNo);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAttachmentUri);
        _result.mAttachmentUri = __taskTypeConverter.jsonToArrayList(_tmp_2);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSyncPending);
        _result.mSyncPending = _tmp_3 != 0;
      } else {
        // Having no matching row is reported as null, the same as in `getTaskById`.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

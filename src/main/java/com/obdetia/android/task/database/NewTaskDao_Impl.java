/*
 * Stores and loads rows of the new_task table through a Room database and maps each row to a
 * NewTaskEntity and back. The constructor builds three reusable statement adapters (insert, delete
 * by _id, update by _id). They turn an entity into bound parameters: dates, assignee and
 * attachment become text, and the two Boolean flags become 1, 0 or NULL. Each write method wraps
 * its adapter call in a transaction that commits only if the call returns normally. Each read
 * method acquires a pooled RoomSQLiteQuery, binds its arguments by position and reads the Cursor
 * back through the same converters in reverse, then closes the cursor and releases the query. The
 * LiveData readers instead keep their query for their whole life and re-run it whenever the
 * new_task table is reported as changed.
 */
package com.obdetia.android.task.database;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.obdetia.android.room.TypeConverter.DateConverter;
import com.obdetia.android.room.TypeConverter.DateTimeConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Implements NewTaskDao over one RoomDatabase. Every method below relies on the same column names
 * and the same converters, so a change to a new_task column has to be made in the insert and
 * update adapters and in every cursor-reading block in this class. If only some are changed, a
 * write and the next read of the same row would disagree.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class NewTaskDao_Impl implements NewTaskDao {
  // The database given to the constructor. Every transaction, query and invalidation observer in
  // this class goes through it, and all three adapters are bound to it, so they always write to
  // the same database that the readers query.
  private final RoomDatabase __db;

  // Created once in the constructor and shared by insert and insertAll. Its SQL comes from
  // createQuery and is rebound with each entity's values through bind, so both methods insert rows
  // in exactly the same column layout.
  private final EntityInsertionAdapter __insertionAdapterOfNewTaskEntity;

  // Converts between Date and the text kept in start_date_time and due_date_time. Binding uses
  // dateToDateString and every reader uses fromDateString, so stored rows round-trip through this
  // one object.
  private final DateConverter __dateConverter = new DateConverter();

  // Turns the assignee and attachment values into the text stored in the assigness and attachments
  // columns, and turns that text back into objects. When a column is NULL, the readers pass a null
  // string straight to it.
  private final NewTaskTypeConverter __newTaskTypeConverter = new NewTaskTypeConverter();

  // Used only by fetchTaskFromStartDate, to turn that method's Date argument into query text. The
  // rows that query returns are still read back through __dateConverter, like everywhere else.
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  // Runs a delete keyed on _id alone. The other fields of the entity passed to it play no part in
  // which row goes.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNewTaskEntity;

  // Runs a full-row update keyed on _id. It writes every column from the entity, so a field left
  // null on the entity becomes NULL in the row.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNewTaskEntity;

  // Only builds the adapters around the given database. No statement runs here; each adapter
  // prepares its SQL from createQuery when it is first used.
  public NewTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: its bind must supply exactly the 17 parameters of createQuery, in column
    // order.
    this.__insertionAdapterOfNewTaskEntity = new EntityInsertionAdapter<NewTaskEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the parameter numbers used in bind: ?1 is _id and ?17 is
        // sync_pending. nullif(?, 0) stores an _id of 0 as NULL, so an entity whose id was never
        // set is inserted without an explicit key. OR ABORT makes a constraint conflict fail the
        // statement with an exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `new_task`(`_id`,`task_id`,`name`,`description`,`start_date_time`,`due_date_time`,`priority`,`status`,`assigness`,`is_assigned`,`attachments`,`case_id`,`case_number`,`ref_number`,`case_type`,`google_cal_event_id`,`sync_pending`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewTaskEntity value) {
        // _id is read as a primitive long, so parameter 1 is always bound and never NULL at this
        // point. For example, getMId() of 0 reaches nullif and becomes NULL, while 42 is stored as
        // 42.
        stmt.bindLong(1, value.getMId());
        // task_id is a nullable Long. The null check binds SQL NULL instead of unboxing, which
        // would throw a NullPointerException.
        if (value.getMTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getMTaskId());
        }
        // Text columns are bound as they are. A null field becomes NULL, not an empty string, and
        // a reader later gets that null back from getString.
        if (value.getMName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMName());
        }
        if (value.getMDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMDescription());
        }
        // Each date goes through the converter first. Only the converter's result decides between
        // NULL and text, so a null Date, or any value the converter maps to null, is stored as
        // NULL.
        final String _tmp;
        _tmp = __dateConverter.dateToDateString(value.getMStartDateTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dateConverter.dateToDateString(value.getMDueDateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // priority and status are stored as raw strings. The filter queries below compare these
        // exact strings with IN, or with LIKE for priority.
        if (value.getMPriority() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMPriority());
        }
        if (value.getMStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMStatus());
        }
        final String _tmp_2;
        // The assignee value is flattened to one string by the shared type converter. A null
        // result is stored as NULL in the assigness column.
        _tmp_2 = __newTaskTypeConverter.assigneeToString(value.getAssignee());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // The nullable Boolean is mapped to three states: true to 1, false to 0, and null to SQL
        // NULL. Keeping null separate lets is_assigned stay unknown. The readers reverse this
        // mapping, and the is_assigned = 0 and = 1 filters below match neither a NULL row nor each
        // other's rows.
        final Integer _tmp_3;
        if (value.isAssigned() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isAssigned() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        final String _tmp_4;
        // Attachments are serialized the same way as the assignee, through the shared type
        // converter, with null kept as NULL.
        _tmp_4 = __newTaskTypeConverter.attachmentToString(value.getAttachment());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        if (value.getCaseId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCaseId());
        }
        if (value.getCaseNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCaseNumber());
        }
        if (value.getRefNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRefNumber());
        }
        if (value.getCaseType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCaseType());
        }
        // google_cal_event_id is bound as plain text with no conversion.
        if (value.getGoogleEventId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGoogleEventId());
        }
        // sync_pending uses the same 1, 0 or NULL encoding as is_assigned. For example,
        // Boolean.FALSE is stored as 0, not NULL.
        final Integer _tmp_5;
        if (value.getSyncPending() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getSyncPending() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
      }
    };
    // Delete adapter: it binds one parameter, the entity's _id.
    this.__deletionAdapterOfNewTaskEntity = new EntityDeletionOrUpdateAdapter<NewTaskEntity>(__db) {
      @Override
      public String createQuery() {
        // Removes at most the rows whose _id equals the bound value. An entity whose id matches no
        // row deletes nothing, and handle then reports 0.
        return "DELETE FROM `new_task` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewTaskEntity value) {
        // Only getMId() is read, so an entity built with nothing but its id set is enough to
        // delete a row.
        stmt.bindLong(1, value.getMId());
      }
    };
    // Update adapter: parameters 1 to 17 fill the SET list in the insert's column order, and
    // parameter 18 is the WHERE key.
    this.__updateAdapterOfNewTaskEntity = new EntityDeletionOrUpdateAdapter<NewTaskEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is found by _id, and every column, including _id itself, is overwritten with the
        // entity's values. OR ABORT turns a constraint conflict into an exception, so the calling
        // transaction is rolled back.
        return "UPDATE OR ABORT `new_task` SET `_id` = ?,`task_id` = ?,`name` = ?,`description` = ?,`start_date_time` = ?,`due_date_time` = ?,`priority` = ?,`status` = ?,`assigness` = ?,`is_assigned` = ?,`attachments` = ?,`case_id` = ?,`case_number` = ?,`ref_number` = ?,`case_type` = ?,`google_cal_event_id` = ?,`sync_pending` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewTaskEntity value) {
        // Unlike the insert, _id here is bound without nullif. An entity with id 0 therefore
        // writes 0 and targets only a row whose _id is 0.
        stmt.bindLong(1, value.getMId());
        if (value.getMTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getMTaskId());
        }
        if (value.getMName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMName());
        }
        if (value.getMDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMDescription());
        }
        final String _tmp;
        // Dates use the same converter as the insert, so an updated row reads back the same way as
        // an inserted one.
        _tmp = __dateConverter.dateToDateString(value.getMStartDateTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dateConverter.dateToDateString(value.getMDueDateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getMPriority() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMPriority());
        }
        if (value.getMStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMStatus());
        }
        final String _tmp_2;
        _tmp_2 = __newTaskTypeConverter.assigneeToString(value.getAssignee());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final Integer _tmp_3;
        // Same three-state Boolean encoding as in the insert adapter, so an update never silently
        // turns a null flag into 0.
        if (value.isAssigned() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isAssigned() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __newTaskTypeConverter.attachmentToString(value.getAttachment());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        if (value.getCaseId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCaseId());
        }
        if (value.getCaseNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCaseNumber());
        }
        if (value.getRefNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRefNumber());
        }
        if (value.getCaseType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCaseType());
        }
        if (value.getGoogleEventId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGoogleEventId());
        }
        final Integer _tmp_5;
        if (value.getSyncPending() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getSyncPending() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
        // Parameter 18 is the WHERE key. It repeats getMId(), so _id keeps its value and only that
        // row changes. Example: an entity with id 7 runs SET _id = 7, … WHERE _id = 7 and touches
        // one row, or none if 7 is absent.
        stmt.bindLong(18, value.getMId());
      }
    };
  }

  // Inserts one entity in its own transaction and returns the row id that the insert adapter
  // reports for the new row.
  @Override
  public long insert(final NewTaskEntity task) {
    __db.beginTransaction();
    try {
      // If this throws, for example on an OR ABORT conflict, the next line is skipped.
      // endTransaction in finally then rolls back, and the exception still reaches the caller.
      long _result = __insertionAdapterOfNewTaskEntity.insertAndReturnId(task);
      // Marks the transaction to commit. It must come after the adapter call and before
      // endTransaction, or the insert would be discarded.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, so the transaction begun above is always closed, whether it commits or
      // rolls back.
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction and returns the new ids in the same order as the
  // input. If the third of five entities fails, the first two are rolled back too and no ids are
  // returned. An empty list commits an empty transaction and returns an empty list.
  @Override
  public List<Long> insertAll(final List<NewTaskEntity> tasks) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfNewTaskEntity.insertAndReturnIdsList(tasks);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose _id matches the entity's id and returns the number of rows removed,
  // which is 1 or 0 for a single id.
  @Override
  public int deleteTask(final NewTaskEntity task) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // _total starts at 0, so the result is exactly the count from handle. A delete that matches
      // nothing still commits and returns 0 rather than throwing.
      _total +=__deletionAdapterOfNewTaskEntity.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the row with the entity's _id and returns how many rows changed, which is 0 when no
  // row has that id.
  @Override
  public int updateTask(final NewTaskEntity task) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // An OR ABORT conflict throws out of handle. The commit flag is then never set, and the
      // update is rolled back in finally.
      _total +=__updateAdapterOfNewTaskEntity.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates several entities in one transaction. handleMultiple runs the update statement once per
  // entity and sums the changed-row counts. For example, three entities of which two exist return
  // 2. Calling it with no arguments returns 0.
  @Override
  public int updateTaskAll(final NewTaskEntity... tasks) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // One failing entity throws and rolls back the updates already applied to the earlier
      // entities in the same call.
      _total +=__updateAdapterOfNewTaskEntity.handleMultiple(tasks);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up the local _id of a row by its task_id. The result is 0 when no row matches. If
  // several rows share the task_id, the first row the cursor returns is used, and without ORDER BY
  // that order is not fixed.
  @Override
  public long fetchLocalIdFromTaskId(final long taskId) {
    final String _sql = "SELECT _id FROM new_task WHERE task_id =?";
    // Takes a query object from Room's pool, sized for one argument. It must go back through
    // release, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument positions are 1-based, matching the single ? in the SQL.
    _statement.bindLong(_argIndex, taskId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // moveToFirst is false on an empty result, which selects the 0 fallback. Only column 0, the
      // selected _id, is read.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, so the pooled object is not reused
      // while its cursor is still open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData of every row. Its list is rebuilt whenever new_task is invalidated while
  // the LiveData is active, and the query runs in compute, off the caller's thread.
  @Override
  public LiveData<List<NewTaskEntity>> fetchAllTask() {
    final String _sql = "SELECT * FROM new_task";
    // Acquired once here and shared by every later recompute. Because the same object is reused
    // for each run, it is not released after each query; release happens only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<NewTaskEntity>>() {
      // Holds the table observer strongly for as long as this ComputableLiveData exists. The
      // invalidation tracker keeps only a weak reference, so this field is what keeps the observer
      // registered.
      private Observer _observer;

      @Override
      protected List<NewTaskEntity> compute() {
        // The observer is registered on the first compute only. The null check stops repeated
        // recomputes from adding duplicate observers to the tracker.
        if (_observer == null) {
          _observer = new Observer("new_task") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any reported change to new_task, even to rows this query would not return, marks
              // the data stale and schedules another compute.
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not by itself keep this LiveData alive;
          // _observer above supplies the strong reference.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are resolved once per query, before the row loop.
          // getColumnIndexOrThrow throws IllegalArgumentException if SELECT * no longer returns
          // one of these names, for example after a column rename.
          final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfMTaskId = _cursor.getColumnIndexOrThrow("task_id");
          final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfMDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMStartDateTime = _cursor.getColumnIndexOrThrow("start_date_time");
          final int _cursorIndexOfMDueDateTime = _cursor.getColumnIndexOrThrow("due_date_time");
          final int _cursorIndexOfMPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("status");
          // The stored column is spelled assigness, and it feeds the entity's assignee.
          final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assigness");
          final int _cursorIndexOfAssigned = _cursor.getColumnIndexOrThrow("is_assigned");
          final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachments");
          final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
          final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_number");
          final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
          final int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
          final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
          // getCount sizes the list up front. For a result of 0 rows the list is empty, never
          // null.
          final List<NewTaskEntity> _result = new ArrayList<NewTaskEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop.
          // Rows are added in cursor order.
          while(_cursor.moveToNext()) {
            final NewTaskEntity _item;
            _item = new NewTaskEntity();
            final long _tmpMId;
            // _id is read as a primitive long, so every entity gets a concrete id.
            _tmpMId = _cursor.getLong(_cursorIndexOfMId);
            _item.setMId(_tmpMId);
            final Long _tmpMTaskId;
            // isNull is checked first because reading a NULL column with getLong would give a
            // number rather than null. The check keeps a row without task_id distinguishable from
            // one whose task_id is 0.
            if (_cursor.isNull(_cursorIndexOfMTaskId)) {
              _tmpMTaskId = null;
            } else {
              _tmpMTaskId = _cursor.getLong(_cursorIndexOfMTaskId);
            }
            _item.setMTaskId(_tmpMTaskId);
            final String _tmpMName;
            // getString gives null for a NULL text column, so the text fields need no separate
            // null check.
            _tmpMName = _cursor.getString(_cursorIndexOfMName);
            _item.setMName(_tmpMName);
            final String _tmpMDescription;
            _tmpMDescription = _cursor.getString(_cursorIndexOfMDescription);
            _item.setMDescription(_tmpMDescription);
            final Date _tmpMStartDateTime;
            final String _tmp;
            // The stored date text is parsed back by the same converter that wrote it. A NULL
            // column passes null to fromDateString.
            _tmp = _cursor.getString(_cursorIndexOfMStartDateTime);
            _tmpMStartDateTime = __dateConverter.fromDateString(_tmp);
            _item.setMStartDateTime(_tmpMStartDateTime);
            final Date _tmpMDueDateTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMDueDateTime);
            _tmpMDueDateTime = __dateConverter.fromDateString(_tmp_1);
            _item.setMDueDateTime(_tmpMDueDateTime);
            final String _tmpMPriority;
            _tmpMPriority = _cursor.getString(_cursorIndexOfMPriority);
            _item.setMPriority(_tmpMPriority);
            final String _tmpMStatus;
            _tmpMStatus = _cursor.getString(_cursorIndexOfMStatus);
            _item.setMStatus(_tmpMStatus);
            final Assignee _tmpAssignee;
            final String _tmp_2;
            // The assignee text goes back through the type converter. What it returns for null or
            // malformed text is up to that converter.
            _tmp_2 = _cursor.getString(_cursorIndexOfAssignee);
            _tmpAssignee = __newTaskTypeConverter.stringToAssignee(_tmp_2);
            _item.setAssignee(_tmpAssignee);
            final Boolean _tmpAssigned;
            final Integer _tmp_3;
            // The integer column is turned back into a Boolean: NULL gives null, 0 gives false,
            // and any other value gives true. For example, 1 or 2 both give true.
            if (_cursor.isNull(_cursorIndexOfAssigned)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfAssigned);
            }
            _tmpAssigned = _tmp_3 == null ? null : _tmp_3 != 0;
            _item.setAssigned(_tmpAssigned);
            final Attachment _tmpAttachment;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAttachment);
            // Attachments are rebuilt from text the same way as the assignee.
            _tmpAttachment = __newTaskTypeConverter.stringToAttachment(_tmp_4);
            _item.setAttachment(_tmpAttachment);
            final String _tmpCaseId;
            _tmpCaseId = _cursor.getString(_cursorIndexOfCaseId);
            _item.setCaseId(_tmpCaseId);
            final String _tmpCaseNumber;
            _tmpCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
            _item.setCaseNumber(_tmpCaseNumber);
            final String _tmpRefNumber;
            _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
            _item.setRefNumber(_tmpRefNumber);
            final String _tmpCaseType;
            _tmpCaseType = _cursor.getString(_cursorIndexOfCaseType);
            _item.setCaseType(_tmpCaseType);
            final String _tmpGoogleEventId;
            _tmpGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
            _item.setGoogleEventId(_tmpGoogleEventId);
            final Boolean _tmpSyncPending;
            final Integer _tmp_5;
            // sync_pending is decoded exactly like is_assigned, so a row written with a null flag
            // reads back as null.
            if (_cursor.isNull(_cursorIndexOfSyncPending)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfSyncPending);
            }
            _tmpSyncPending = _tmp_5 == null ? null : _tmp_5 != 0;
            _item.setSyncPending(_tmpSyncPending);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object stays acquired for the next
          // recompute.
          _cursor.close();
        }
      }

      // Returns the pooled query only when this ComputableLiveData is garbage-collected. Until
      // then that pool entry stays in use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Same rows and mapping as fetchAllTask, but it runs once, synchronously, on the calling thread,
  // and returns a new list. Later table changes are not reflected in the list it returned.
  @Override
  public List<NewTaskEntity> allTask() {
    final String _sql = "SELECT * FROM new_task";
    // Acquired per call with no arguments, and released in finally once the rows have been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name, so the mapping does not depend on the order of
      // columns that SELECT * returns.
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfMTaskId = _cursor.getColumnIndexOrThrow("task_id");
      final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMStartDateTime = _cursor.getColumnIndexOrThrow("start_date_time");
      final int _cursorIndexOfMDueDateTime = _cursor.getColumnIndexOrThrow("due_date_time");
      final int _cursorIndexOfMPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assigness");
      final int _cursorIndexOfAssigned = _cursor.getColumnIndexOrThrow("is_assigned");
      final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachments");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
      final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_number");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      // An empty table yields an empty list.
      final List<NewTaskEntity> _result = new ArrayList<NewTaskEntity>(_cursor.getCount());
      // Every row builds a new NewTaskEntity whose fields are filled only through setters, in
      // column order.
      while(_cursor.moveToNext()) {
        final NewTaskEntity _item;
        _item = new NewTaskEntity();
        final long _tmpMId;
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _item.setMId(_tmpMId);
        final Long _tmpMTaskId;
        if (_cursor.isNull(_cursorIndexOfMTaskId)) {
          _tmpMTaskId = null;
        } else {
          _tmpMTaskId = _cursor.getLong(_cursorIndexOfMTaskId);
        }
        _item.setMTaskId(_tmpMTaskId);
        final String _tmpMName;
        _tmpMName = _cursor.getString(_cursorIndexOfMName);
        _item.setMName(_tmpMName);
        final String _tmpMDescription;
        _tmpMDescription = _cursor.getString(_cursorIndexOfMDescription);
        _item.setMDescription(_tmpMDescription);
        final Date _tmpMStartDateTime;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMStartDateTime);
        _tmpMStartDateTime = __dateConverter.fromDateString(_tmp);
        _item.setMStartDateTime(_tmpMStartDateTime);
        final Date _tmpMDueDateTime;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMDueDateTime);
        _tmpMDueDateTime = __dateConverter.fromDateString(_tmp_1);
        _item.setMDueDateTime(_tmpMDueDateTime);
        final String _tmpMPriority;
        _tmpMPriority = _cursor.getString(_cursorIndexOfMPriority);
        _item.setMPriority(_tmpMPriority);
        final String _tmpMStatus;
        _tmpMStatus = _cursor.getString(_cursorIndexOfMStatus);
        _item.setMStatus(_tmpMStatus);
        final Assignee _tmpAssignee;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAssignee);
        _tmpAssignee = __newTaskTypeConverter.stringToAssignee(_tmp_2);
        _item.setAssignee(_tmpAssignee);
        final Boolean _tmpAssigned;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAssigned)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfAssigned);
        }
        _tmpAssigned = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setAssigned(_tmpAssigned);
        final Attachment _tmpAttachment;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAttachment);
        _tmpAttachment = __newTaskTypeConverter.stringToAttachment(_tmp_4);
        _item.setAttachment(_tmpAttachment);
        final String _tmpCaseId;
        _tmpCaseId = _cursor.getString(_cursorIndexOfCaseId);
        _item.setCaseId(_tmpCaseId);
        final String _tmpCaseNumber;
        _tmpCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
        _item.setCaseNumber(_tmpCaseNumber);
        final String _tmpRefNumber;
        _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
        _item.setRefNumber(_tmpRefNumber);
        final String _tmpCaseType;
        _tmpCaseType = _cursor.getString(_cursorIndexOfCaseType);
        _item.setCaseType(_tmpCaseType);
        final String _tmpGoogleEventId;
        _tmpGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
        _item.setGoogleEventId(_tmpGoogleEventId);
        final Boolean _tmpSyncPending;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSyncPending)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfSyncPending);
        }
        _tmpSyncPending = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setSyncPending(_tmpSyncPending);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query is returned to the pool, on both the normal and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the single row with the given local _id, or returns null when none exists.
  @Override
  public NewTaskEntity fetchTask(final long localId) {
    final String _sql = "SELECT * FROM new_task WHERE _id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // localId is the only argument, bound as a long at position 1.
    _statement.bindLong(_argIndex, localId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The column indexes are resolved even when no row follows, so a missing column throws
      // before the empty-result case is reached.
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfMTaskId = _cursor.getColumnIndexOrThrow("task_id");
      final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMStartDateTime = _cursor.getColumnIndexOrThrow("start_date_time");
      final int _cursorIndexOfMDueDateTime = _cursor.getColumnIndexOrThrow("due_date_time");
      final int _cursorIndexOfMPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assigness");
      final int _cursorIndexOfAssigned = _cursor.getColumnIndexOrThrow("is_assigned");
      final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachments");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
      final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_number");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final NewTaskEntity _result;
      // Only the first row is mapped. No row makes the method return null instead of an entity
      // with default fields.
      if(_cursor.moveToFirst()) {
        _result = new NewTaskEntity();
        final long _tmpMId;
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _result.setMId(_tmpMId);
        final Long _tmpMTaskId;
        if (_cursor.isNull(_cursorIndexOfMTaskId)) {
          _tmpMTaskId = null;
        } else {
          _tmpMTaskId = _cursor.getLong(_cursorIndexOfMTaskId);
        }
        _result.setMTaskId(_tmpMTaskId);
        final String _tmpMName;
        _tmpMName = _cursor.getString(_cursorIndexOfMName);
        _result.setMName(_tmpMName);
        final String _tmpMDescription;
        _tmpMDescription = _cursor.getString(_cursorIndexOfMDescription);
        _result.setMDescription(_tmpMDescription);
        final Date _tmpMStartDateTime;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMStartDateTime);
        _tmpMStartDateTime = __dateConverter.fromDateString(_tmp);
        _result.setMStartDateTime(_tmpMStartDateTime);
        final Date _tmpMDueDateTime;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMDueDateTime);
        _tmpMDueDateTime = __dateConverter.fromDateString(_tmp_1);
        _result.setMDueDateTime(_tmpMDueDateTime);
        final String _tmpMPriority;
        _tmpMPriority = _cursor.getString(_cursorIndexOfMPriority);
        _result.setMPriority(_tmpMPriority);
        final String _tmpMStatus;
        _tmpMStatus = _cursor.getString(_cursorIndexOfMStatus);
        _result.setMStatus(_tmpMStatus);
        final Assignee _tmpAssignee;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAssignee);
        _tmpAssignee = __newTaskTypeConverter.stringToAssignee(_tmp_2);
        _result.setAssignee(_tmpAssignee);
        final Boolean _tmpAssigned;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAssigned)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfAssigned);
        }
        _tmpAssigned = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.setAssigned(_tmpAssigned);
        final Attachment _tmpAttachment;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAttachment);
        _tmpAttachment = __newTaskTypeConverter.stringToAttachment(_tmp_4);
        _result.setAttachment(_tmpAttachment);
        final String _tmpCaseId;
        _tmpCaseId = _cursor.getString(_cursorIndexOfCaseId);
        _result.setCaseId(_tmpCaseId);
        final String _tmpCaseNumber;
        _tmpCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
        _result.setCaseNumber(_tmpCaseNumber);
        final String _tmpRefNumber;
        _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
        _result.setRefNumber(_tmpRefNumber);
        final String _tmpCaseType;
        _tmpCaseType = _cursor.getString(_cursorIndexOfCaseType);
        _result.setCaseType(_tmpCaseType);
        final String _tmpGoogleEventId;
        _tmpGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
        _result.setGoogleEventId(_tmpGoogleEventId);
        final Boolean _tmpSyncPending;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSyncPending)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfSyncPending);
        }
        _tmpSyncPending = _tmp_5 == null ? null : _tmp_5 != 0;
        _result.setSyncPending(_tmpSyncPending);
      } else {
        // Null is the explicit "not found" result that callers must handle.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup order matches the other synchronous readers: close the cursor, then release the
      // query.
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as fetchTask, but the lookup uses task_id. When several rows share a task_id,
  // only the first row the cursor returns is used, and that order is not fixed.
  @Override
  public NewTaskEntity fetchTaskUsingTaskId(final long taskId) {
    final String _sql = "SELECT * FROM new_task WHERE task_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // taskId is a primitive long, so this query can never look for a NULL task_id. Rows with no
    // task_id are never returned here.
    _statement.bindLong(_argIndex, taskId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfMTaskId = _cursor.getColumnIndexOrThrow("task_id");
      final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMStartDateTime = _cursor.getColumnIndexOrThrow("start_date_time");
      final int _cursorIndexOfMDueDateTime = _cursor.getColumnIndexOrThrow("due_date_time");
      final int _cursorIndexOfMPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assigness");
      final int _cursorIndexOfAssigned = _cursor.getColumnIndexOrThrow("is_assigned");
      final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachments");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
      final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_number");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final NewTaskEntity _result;
      // An empty result makes the method return null.
      if(_cursor.moveToFirst()) {
        _result = new NewTaskEntity();
        final long _tmpMId;
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _result.setMId(_tmpMId);
        final Long _tmpMTaskId;
        if (_cursor.isNull(_cursorIndexOfMTaskId)) {
          _tmpMTaskId = null;
        } else {
          _tmpMTaskId = _cursor.getLong(_cursorIndexOfMTaskId);
        }
        _result.setMTaskId(_tmpMTaskId);
        final String _tmpMName;
        _tmpMName = _cursor.getString(_cursorIndexOfMName);
        _result.setMName(_tmpMName);
        final String _tmpMDescription;
        _tmpMDescription = _cursor.getString(_cursorIndexOfMDescription);
        _result.setMDescription(_tmpMDescription);
        final Date _tmpMStartDateTime;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMStartDateTime);
        _tmpMStartDateTime = __dateConverter.fromDateString(_tmp);
        _result.setMStartDateTime(_tmpMStartDateTime);
        final Date _tmpMDueDateTime;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMDueDateTime);
        _tmpMDueDateTime = __dateConverter.fromDateString(_tmp_1);
        _result.setMDueDateTime(_tmpMDueDateTime);
        final String _tmpMPriority;
        _tmpMPriority = _cursor.getString(_cursorIndexOfMPriority);
        _result.setMPriority(_tmpMPriority);
        final String _tmpMStatus;
        _tmpMStatus = _cursor.getString(_cursorIndexOfMStatus);
        _result.setMStatus(_tmpMStatus);
        final Assignee _tmpAssignee;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAssignee);
        _tmpAssignee = __newTaskTypeConverter.stringToAssignee(_tmp_2);
        _result.setAssignee(_tmpAssignee);
        final Boolean _tmpAssigned;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAssigned)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfAssigned);
        }
        _tmpAssigned = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.setAssigned(_tmpAssigned);
        final Attachment _tmpAttachment;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAttachment);
        _tmpAttachment = __newTaskTypeConverter.stringToAttachment(_tmp_4);
        _result.setAttachment(_tmpAttachment);
        final String _tmpCaseId;
        _tmpCaseId = _cursor.getString(_cursorIndexOfCaseId);
        _result.setCaseId(_tmpCaseId);
        final String _tmpCaseNumber;
        _tmpCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
        _result.setCaseNumber(_tmpCaseNumber);
        final String _tmpRefNumber;
        _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
        _result.setRefNumber(_tmpRefNumber);
        final String _tmpCaseType;
        _tmpCaseType = _cursor.getString(_cursorIndexOfCaseType);
        _result.setCaseType(_tmpCaseType);
        final String _tmpGoogleEventId;
        _tmpGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
        _result.setGoogleEventId(_tmpGoogleEventId);
        final Boolean _tmpSyncPending;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSyncPending)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfSyncPending);
        }
        _tmpSyncPending = _tmp_5 == null ? null : _tmp_5 != 0;
        _result.setSyncPending(_tmpSyncPending);
      } else {
        // Callers get null rather than an exception when no row carries this task_id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observes one row by local _id. The LiveData emits the mapped entity, or null when the row is
  // missing or is later deleted, and re-queries after every change to new_task.
  @Override
  public LiveData<NewTaskEntity> findTaskByLocalId(final long localId) {
    final String _sql = "SELECT * FROM new_task WHERE _id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the LiveData is created. Every recompute reuses this binding, so
    // the LiveData always tracks the same localId.
    _statement.bindLong(_argIndex, localId);
    // Each call returns a separate ComputableLiveData with its own query and observer. Two callers
    // watching the same id trigger two queries per table change.
    return new ComputableLiveData<NewTaskEntity>() {
      private Observer _observer;

      @Override
      protected NewTaskEntity compute() {
        // The observer is added lazily on the first compute, the same pattern as fetchAllTask.
        if (_observer == null) {
          _observer = new Observer("new_task") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // The observer reacts to any write to new_task, not only to the watched row, so an
              // unrelated insert also causes a recompute and a re-emission.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound query runs on every recompute, which is why it is acquired outside
        // compute.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfMTaskId = _cursor.getColumnIndexOrThrow("task_id");
          final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfMDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMStartDateTime = _cursor.getColumnIndexOrThrow("start_date_time");
          final int _cursorIndexOfMDueDateTime = _cursor.getColumnIndexOrThrow("due_date_time");
          final int _cursorIndexOfMPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assigness");
          final int _cursorIndexOfAssigned = _cursor.getColumnIndexOrThrow("is_assigned");
          final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachments");
          final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
          final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_number");
          final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
          final int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
          final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
          final NewTaskEntity _result;
          // When no row matches, the block emits null rather than keeping the previous value.
          if(_cursor.moveToFirst()) {
            _result = new NewTaskEntity();
            final long _tmpMId;
            _tmpMId = _cursor.getLong(_cursorIndexOfMId);
            _result.setMId(_tmpMId);
            final Long _tmpMTaskId;
            if (_cursor.isNull(_cursorIndexOfMTaskId)) {
              _tmpMTaskId = null;
            } else {
              _tmpMTaskId = _cursor.getLong(_cursorIndexOfMTaskId);
            }
            _result.setMTaskId(_tmpMTaskId);
            final String _tmpMName;
            _tmpMName = _cursor.getString(_cursorIndexOfMName);
            _result.setMName(_tmpMName);
            final String _tmpMDescription;
            _tmpMDescription = _cursor.getString(_cursorIndexOfMDescription);
            _result.setMDescription(_tmpMDescription);
            final Date _tmpMStartDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMStartDateTime);
            _tmpMStartDateTime = __dateConverter.fromDateString(_tmp);
            _result.setMStartDateTime(_tmpMStartDateTime);
            final Date _tmpMDueDateTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMDueDateTime);
            _tmpMDueDateTime = __dateConverter.fromDateString(_tmp_1);
            _result.setMDueDateTime(_tmpMDueDateTime);
            final String _tmpMPriority;
            _tmpMPriority = _cursor.getString(_cursorIndexOfMPriority);
            _result.setMPriority(_tmpMPriority);
            final String _tmpMStatus;
            _tmpMStatus = _cursor.getString(_cursorIndexOfMStatus);
            _result.setMStatus(_tmpMStatus);
            final Assignee _tmpAssignee;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAssignee);
            _tmpAssignee = __newTaskTypeConverter.stringToAssignee(_tmp_2);
            _result.setAssignee(_tmpAssignee);
            final Boolean _tmpAssigned;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAssigned)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfAssigned);
            }
            _tmpAssigned = _tmp_3 == null ? null : _tmp_3 != 0;
            _result.setAssigned(_tmpAssigned);
            final Attachment _tmpAttachment;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAttachment);
            _tmpAttachment = __newTaskTypeConverter.stringToAttachment(_tmp_4);
            _result.setAttachment(_tmpAttachment);
            final String _tmpCaseId;
            _tmpCaseId = _cursor.getString(_cursorIndexOfCaseId);
            _result.setCaseId(_tmpCaseId);
            final String _tmpCaseNumber;
            _tmpCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
            _result.setCaseNumber(_tmpCaseNumber);
            final String _tmpRefNumber;
            _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
            _result.setRefNumber(_tmpRefNumber);
            final String _tmpCaseType;
            _tmpCaseType = _cursor.getString(_cursorIndexOfCaseType);
            _result.setCaseType(_tmpCaseType);
            final String _tmpGoogleEventId;
            _tmpGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
            _result.setGoogleEventId(_tmpGoogleEventId);
            final Boolean _tmpSyncPending;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSyncPending)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfSyncPending);
            }
            _tmpSyncPending = _tmp_5 == null ? null : _tmp_5 != 0;
            _result.setSyncPending(_tmpSyncPending);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each compute, but the query is kept for the next run.
          _cursor.close();
        }
      }

      // The query is released only when this object is collected, never after a single compute.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Live version of fetchTaskUsingTaskId: it emits the first row with that task_id, or null, and
  // recomputes on any new_task change.
  @Override
  public LiveData<NewTaskEntity> findTaskByTaskId(final long taskId) {
    final String _sql = "SELECT * FROM new_task WHERE task_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // taskId is fixed when the LiveData is created; to watch another id, call this method again.
    _statement.bindLong(_argIndex, taskId);
    return new ComputableLiveData<NewTaskEntity>() {
      private Observer _observer;

      @Override
      protected NewTaskEntity compute() {
        // The registration is guarded by the null check, so a recompute never adds a second
        // observer.
        if (_observer == null) {
          _observer = new Observer("new_task") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfMTaskId = _cursor.getColumnIndexOrThrow("task_id");
          final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfMDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMStartDateTime = _cursor.getColumnIndexOrThrow("start_date_time");
          final int _cursorIndexOfMDueDateTime = _cursor.getColumnIndexOrThrow("due_date_time");
          final int _cursorIndexOfMPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assigness");
          final int _cursorIndexOfAssigned = _cursor.getColumnIndexOrThrow("is_assigned");
          final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachments");
          final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
          final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_number");
          final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
          final int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
          final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
          final NewTaskEntity _result;
          // Only the first matching row is turned into an entity; any further rows with the same
          // task_id are ignored.
          if(_cursor.moveToFirst()) {
            _result = new NewTaskEntity();
            final long _tmpMId;
            _tmpMId = _cursor.getLong(_cursorIndexOfMId);
            _result.setMId(_tmpMId);
            final Long _tmpMTaskId;
            if (_cursor.isNull(_cursorIndexOfMTaskId)) {
              _tmpMTaskId = null;
            } else {
              _tmpMTaskId = _cursor.getLong(_cursorIndexOfMTaskId);
            }
            _result.setMTaskId(_tmpMTaskId);
            final String _tmpMName;
            _tmpMName = _cursor.getString(_cursorIndexOfMName);
            _result.setMName(_tmpMName);
            final String _tmpMDescription;
            _tmpMDescription = _cursor.getString(_cursorIndexOfMDescription);
            _result.setMDescription(_tmpMDescription);
            final Date _tmpMStartDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMStartDateTime);
            _tmpMStartDateTime = __dateConverter.fromDateString(_tmp);
            _result.setMStartDateTime(_tmpMStartDateTime);
            final Date _tmpMDueDateTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMDueDateTime);
            _tmpMDueDateTime = __dateConverter.fromDateString(_tmp_1);
            _result.setMDueDateTime(_tmpMDueDateTime);
            final String _tmpMPriority;
            _tmpMPriority = _cursor.getString(_cursorIndexOfMPriority);
            _result.setMPriority(_tmpMPriority);
            final String _tmpMStatus;
            _tmpMStatus = _cursor.getString(_cursorIndexOfMStatus);
            _result.setMStatus(_tmpMStatus);
            final Assignee _tmpAssignee;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAssignee);
            _tmpAssignee = __newTaskTypeConverter.stringToAssignee(_tmp_2);
            _result.setAssignee(_tmpAssignee);
            final Boolean _tmpAssigned;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAssigned)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfAssigned);
            }
            _tmpAssigned = _tmp_3 == null ? null : _tmp_3 != 0;
            _result.setAssigned(_tmpAssigned);
            final Attachment _tmpAttachment;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAttachment);
            _tmpAttachment = __newTaskTypeConverter.stringToAttachment(_tmp_4);
            _result.setAttachment(_tmpAttachment);
            final String _tmpCaseId;
            _tmpCaseId = _cursor.getString(_cursorIndexOfCaseId);
            _result.setCaseId(_tmpCaseId);
            final String _tmpCaseNumber;
            _tmpCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
            _result.setCaseNumber(_tmpCaseNumber);
            final String _tmpRefNumber;
            _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
            _result.setRefNumber(_tmpRefNumber);
            final String _tmpCaseType;
            _tmpCaseType = _cursor.getString(_cursorIndexOfCaseType);
            _result.setCaseType(_tmpCaseType);
            final String _tmpGoogleEventId;
            _tmpGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
            _result.setGoogleEventId(_tmpGoogleEventId);
            final Boolean _tmpSyncPending;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSyncPending)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfSyncPending);
            }
            _tmpSyncPending = _tmp_5 == null ? null : _tmp_5 != 0;
            _result.setSyncPending(_tmpSyncPending);
          } else {
            // A task_id that no row has yields a null emission.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this LiveData object is no longer reachable and has been
        // collected.
        _statement.release();
      }
    }.getLiveData();
  }

  // Returns live rows whose status is in one list and whose priority is in another. The SQL text
  // is built at call time because the number of placeholders depends on the list sizes.
  @Override
  public LiveData<List<NewTaskEntity>> fetchTaskBasedOnFilter(final List<String> status,
      final List<String> priority) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM new_task WHERE status IN (");
    // status.size() is read directly, so a null list throws NullPointerException here, before any
    // query is built.
    final int _inputSize = status.size();
    // appendPlaceholders writes one ? per element, separated by commas. For example, status of
    // size 2 and priority of size 3 give status IN (?,?) AND priority IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND priority IN (");
    final int _inputSize_1 = priority.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is the sum of both list sizes; in the example above it is 5, so the
    // acquired query can hold five bindings.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Status values are bound in list order from position 1. A null element binds NULL, and status
    // IN (NULL) matches no row.
    for (String _item : status) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Priority positions start right after the status ones. With two statuses, the three
    // priorities go to positions 3, 4 and 5.
    int _argIndex_1 = 1 + _inputSize;
    for (String _item_1 : priority) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item_1);
      }
      _argIndex_1 ++;
    }
    // The arguments are already bound at this point. The returned LiveData re-runs this exact
    // query on every invalidation and does not rebuild the SQL.
    return new ComputableLiveData<List<NewTaskEntity>>() {
      private Observer _observer;

      @Override
      protected List<NewTaskEntity> compute() {
        // The observer is registered on the first compute, as in the other live queries.
        if (_observer == null) {
          _observer = new Observer("new_task") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same placeholder-expanded query runs on every recompute.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfMTaskId = _cursor.getColumnIndexOrThrow("task_id");
          final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfMDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMStartDateTime = _cursor.getColumnIndexOrThrow("start_date_time");
          final int _cursorIndexOfMDueDateTime = _cursor.getColumnIndexOrThrow("due_date_time");
          final int _cursorIndexOfMPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assigness");
          final int _cursorIndexOfAssigned = _cursor.getColumnIndexOrThrow("is_assigned");
          final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachments");
          final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
          final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_number");
          final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
          final int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
          final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
          // Matching rows are collected in cursor order into a list that may be empty.
          final List<NewTaskEntity> _result = new ArrayList<NewTaskEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // The row variable gets a different name because _item and _item_1 are already used by
            // the binding loops above.
            final NewTaskEntity _item_2;
            _item_2 = new NewTaskEntity();
            final long _tmpMId;
            _tmpMId = _cursor.getLong(_cursorIndexOfMId);
            _item_2.setMId(_tmpMId);
            final Long _tmpMTaskId;
            if (_cursor.isNull(_cursorIndexOfMTaskId)) {
              _tmpMTaskId = null;
            } else {
              _tmpMTaskId = _cursor.getLong(_cursorIndexOfMTaskId);
            }
            _item_2.setMTaskId(_tmpMTaskId);
            final String _tmpMName;
            _tmpMName = _cursor.getString(_cursorIndexOfMName);
            _item_2.setMName(_tmpMName);
            final String _tmpMDescription;
            _tmpMDescription = _cursor.getString(_cursorIndexOfMDescription);
            _item_2.setMDescription(_tmpMDescription);
            final Date _tmpMStartDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMStartDateTime);
            _tmpMStartDateTime = __dateConverter.fromDateString(_tmp);
            _item_2.setMStartDateTime(_tmpMStartDateTime);
            final Date _tmpMDueDateTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMDueDateTime);
            _tmpMDueDateTime = __dateConverter.fromDateString(_tmp_1);
            _item_2.setMDueDateTime(_tmpMDueDateTime);
            final String _tmpMPriority;
            _tmpMPriority = _cursor.getString(_cursorIndexOfMPriority);
            _item_2.setMPriority(_tmpMPriority);
            final String _tmpMStatus;
            _tmpMStatus = _cursor.getString(_cursorIndexOfMStatus);
            _item_2.setMStatus(_tmpMStatus);
            final Assignee _tmpAssignee;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAssignee);
            _tmpAssignee = __newTaskTypeConverter.stringToAssignee(_tmp_2);
            _item_2.setAssignee(_tmpAssignee);
            final Boolean _tmpAssigned;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAssigned)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfAssigned);
            }
            _tmpAssigned = _tmp_3 == null ? null : _tmp_3 != 0;
            _item_2.setAssigned(_tmpAssigned);
            final Attachment _tmpAttachment;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAttachment);
            _tmpAttachment = __newTaskTypeConverter.stringToAttachment(_tmp_4);
            _item_2.setAttachment(_tmpAttachment);
            final String _tmpCaseId;
            _tmpCaseId = _cursor.getString(_cursorIndexOfCaseId);
            _item_2.setCaseId(_tmpCaseId);
            final String _tmpCaseNumber;
            _tmpCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
            _item_2.setCaseNumber(_tmpCaseNumber);
            final String _tmpRefNumber;
            _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
            _item_2.setRefNumber(_tmpRefNumber);
            final String _tmpCaseType;
            _tmpCaseType = _cursor.getString(_cursorIndexOfCaseType);
            _item_2.setCaseType(_tmpCaseType);
            final String _tmpGoogleEventId;
            _tmpGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
            _item_2.setGoogleEventId(_tmpGoogleEventId);
            final Boolean _tmpSyncPending;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSyncPending)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfSyncPending);
            }
            _tmpSyncPending = _tmp_5 == null ? null : _tmp_5 != 0;
            _item_2.setSyncPending(_tmpSyncPending);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          // The cursor is closed after each compute. The query is released in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // A live filter with fixed values: status must be PENDING or IN_PROGRESS and priority HIGH or
  // MEDIUM. With these values it matches what fetchTaskBasedOnFilter would return for those two
  // lists.
  @Override
  public LiveData<List<NewTaskEntity>> fetchFilteredTask() {
    final String _sql = "SELECT * FROM new_task WHERE status IN ('PENDING','IN_PROGRESS') AND priority IN ('HIGH', 'MEDIUM')";
    // The SQL has no placeholders, so the query is acquired with zero arguments and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<NewTaskEntity>>() {
      private Observer _observer;

      @Override
      protected List<NewTaskEntity> compute() {
        // Same lazy, one-time observer registration as the other LiveData methods.
        if (_observer == null) {
          _observer = new Observer("new_task") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor holds only rows whose stored status and priority strings are exactly among
        // the fixed values.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfMTaskId = _cursor.getColumnIndexOrThrow("task_id");
          final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfMDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMStartDateTime = _cursor.getColumnIndexOrThrow("start_date_time");
          final int _cursorIndexOfMDueDateTime = _cursor.getColumnIndexOrThrow("due_date_time");
          final int _cursorIndexOfMPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assigness");
          final int _cursorIndexOfAssigned = _cursor.getColumnIndexOrThrow("is_assigned");
          final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachments");
          final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
          final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_number");
          final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
          final int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
          final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
          // An empty match gives an empty list emission, not null.
          final List<NewTaskEntity> _result = new ArrayList<NewTaskEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewTaskEntity _item;
            _item = new NewTaskEntity();
            final long _tmpMId;
            _tmpMId = _cursor.getLong(_cursorIndexOfMId);
            _item.setMId(_tmpMId);
            final Long _tmpMTaskId;
            if (_cursor.isNull(_cursorIndexOfMTaskId)) {
              _tmpMTaskId = null;
            } else {
              _tmpMTaskId = _cursor.getLong(_cursorIndexOfMTaskId);
            }
            _item.setMTaskId(_tmpMTaskId);
            final String _tmpMName;
            _tmpMName = _cursor.getString(_cursorIndexOfMName);
            _item.setMName(_tmpMName);
            final String _tmpMDescription;
            _tmpMDescription = _cursor.getString(_cursorIndexOfMDescription);
            _item.setMDescription(_tmpMDescription);
            final Date _tmpMStartDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMStartDateTime);
            _tmpMStartDateTime = __dateConverter.fromDateString(_tmp);
            _item.setMStartDateTime(_tmpMStartDateTime);
            final Date _tmpMDueDateTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMDueDateTime);
            _tmpMDueDateTime = __dateConverter.fromDateString(_tmp_1);
            _item.setMDueDateTime(_tmpMDueDateTime);
            final String _tmpMPriority;
            _tmpMPriority = _cursor.getString(_cursorIndexOfMPriority);
            _item.setMPriority(_tmpMPriority);
            final String _tmpMStatus;
            _tmpMStatus = _cursor.getString(_cursorIndexOfMStatus);
            _item.setMStatus(_tmpMStatus);
            final Assignee _tmpAssignee;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAssignee);
            _tmpAssignee = __newTaskTypeConverter.stringToAssignee(_tmp_2);
            _item.setAssignee(_tmpAssignee);
            final Boolean _tmpAssigned;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAssigned)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfAssigned);
            }
            _tmpAssigned = _tmp_3 == null ? null : _tmp_3 != 0;
            _item.setAssigned(_tmpAssigned);
            final Attachment _tmpAttachment;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAttachment);
            _tmpAttachment = __newTaskTypeConverter.stringToAttachment(_tmp_4);
            _item.setAttachment(_tmpAttachment);
            final String _tmpCaseId;
            _tmpCaseId = _cursor.getString(_cursorIndexOfCaseId);
            _item.setCaseId(_tmpCaseId);
            final String _tmpCaseNumber;
            _tmpCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
            _item.setCaseNumber(_tmpCaseNumber);
            final String _tmpRefNumber;
            _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
            _item.setRefNumber(_tmpRefNumber);
            final String _tmpCaseType;
            _tmpCaseType = _cursor.getString(_cursorIndexOfCaseType);
            _item.setCaseType(_tmpCaseType);
            final String _tmpGoogleEventId;
            _tmpGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
            _item.setGoogleEventId(_tmpGoogleEventId);
            final Boolean _tmpSyncPending;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSyncPending)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfSyncPending);
            }
            _tmpSyncPending = _tmp_5 == null ? null : _tmp_5 != 0;
            _item.setSyncPending(_tmpSyncPending);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed per compute. The zero-argument query is released only in
          // finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Same as fetchTaskBasedOnFilter with one more condition, is_assigned = 1. Rows whose flag is 0
  // or NULL are never returned.
  @Override
  public LiveData<List<NewTaskEntity>> fetchTaskBasedOnFilterWithAssigned(final List<String> status,
      final List<String> priority) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM new_task WHERE status IN (");
    // A null status or priority list throws NullPointerException at size(), before the query
    // exists.
    final int _inputSize = status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND priority IN (");
    final int _inputSize_1 = priority.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The fixed is_assigned = 1 is part of the SQL text rather than a parameter, so it adds
    // nothing to the argument count.
    _stringBuilder.append(") AND is_assigned = 1");
    final String _sql = _stringBuilder.toString();
    // Only list elements take parameters. For example, one status and two priorities give an
    // argument count of 3.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : status) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Priority bindings start after the last status position. With one status, the priorities
    // occupy positions 2 and 3.
    int _argIndex_1 = 1 + _inputSize;
    for (String _item_1 : priority) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item_1);
      }
      _argIndex_1 ++;
    }
    return new ComputableLiveData<List<NewTaskEntity>>() {
      private Observer _observer;

      @Override
      protected List<NewTaskEntity> compute() {
        // The observer is added on the first compute and reused afterwards.
        if (_observer == null) {
          _observer = new Observer("new_task") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfMTaskId = _cursor.getColumnIndexOrThrow("task_id");
          final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfMDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMStartDateTime = _cursor.getColumnIndexOrThrow("start_date_time");
          final int _cursorIndexOfMDueDateTime = _cursor.getColumnIndexOrThrow("due_date_time");
          final int _cursorIndexOfMPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assigness");
          final int _cursorIndexOfAssigned = _cursor.getColumnIndexOrThrow("is_assigned");
          final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachments");
          final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
          final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
          final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_number");
          final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
          final int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
          final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
          final List<NewTaskEntity> _result = new ArrayList<NewTaskEntity>(_cursor.getCount());
          // Every row here has is_assigned stored as 1, so each entity reads back as assigned
          // true.
          while(_cursor.moveToNext()) {
            final NewTaskEntity _item_2;
            _item_2 = new NewTaskEntity();
            final long _tmpMId;
            _tmpMId = _cursor.getLong(_cursorIndexOfMId);
            _item_2.setMId(_tmpMId);
            final Long _tmpMTaskId;
            if (_cursor.isNull(_cursorIndexOfMTaskId)) {
              _tmpMTaskId = null;
            } else {
              _tmpMTaskId = _cursor.getLong(_cursorIndexOfMTaskId);
            }
            _item_2.setMTaskId(_tmpMTaskId);
            final String _tmpMName;
            _tmpMName = _cursor.getString(_cursorIndexOfMName);
            _item_2.setMName(_tmpMName);
            final String _tmpMDescription;
            _tmpMDescription = _cursor.getString(_cursorIndexOfMDescription);
            _item_2.setMDescription(_tmpMDescription);
            final Date _tmpMStartDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMStartDateTime);
            _tmpMStartDateTime = __dateConverter.fromDateString(_tmp);
            _item_2.setMStartDateTime(_tmpMStartDateTime);
            final Date _tmpMDueDateTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMDueDateTime);
            _tmpMDueDateTime = __dateConverter.fromDateString(_tmp_1);
            _item_2.setMDueDateTime(_tmpMDueDateTime);
            final String _tmpMPriority;
            _tmpMPriority = _cursor.getString(_cursorIndexOfMPriority);
            _item_2.setMPriority(_tmpMPriority);
            final String _tmpMStatus;
            _tmpMStatus = _cursor.getString(_cursorIndexOfMStatus);
            _item_2.setMStatus(_tmpMStatus);
            final Assignee _tmpAssignee;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAssignee);
            _tmpAssignee = __newTaskTypeConverter.stringToAssignee(_tmp_2);
            _item_2.setAssignee(_tmpAssignee);
            final Boolean _tmpAssigned;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAssigned)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfAssigned);
            }
            _tmpAssigned = _tmp_3 == null ? null : _tmp_3 != 0;
            _item_2.setAssigned(_tmpAssigned);
            final Attachment _tmpAttachment;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAttachment);
            _tmpAttachment = __newTaskTypeConverter.stringToAttachment(_tmp_4);
            _item_2.setAttachment(_tmpAttachment);
            final String _tmpCaseId;
            _tmpCaseId = _cursor.getString(_cursorIndexOfCaseId);
            _item_2.setCaseId(_tmpCaseId);
            final String _tmpCaseNumber;
            _tmpCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
            _item_2.setCaseNumber(_tmpCaseNumber);
            final String _tmpRefNumber;
            _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
            _item_2.setRefNumber(_tmpRefNumber);
            final String _tmpCaseType;
            _tmpCaseType = _cursor.getString(_cursorIndexOfCaseType);
            _item_2.setCaseType(_tmpCaseType);
            final String _tmpGoogleEventId;
            _tmpGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
            _item_2.setGoogleEventId(_tmpGoogleEventId);
            final Boolean _tmpSyncPending;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSyncPending)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfSyncPending);
            }
            _tmpSyncPending = _tmp_5 == null ? null : _tmp_5 != 0;
            _item_2.setSyncPending(_tmpSyncPending);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object lives until finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Counts unassigned rows (is_assigned = 0) whose priority matches the LIKE pattern.
  // COUNT(status) skips rows whose status is NULL. SQLite's default LIKE ignores ASCII letter
  // case, so high matches HIGH, and % or _ in the argument act as wildcards.
  @Override
  public int getStatusCount(final String priority) {
    final String _sql = "SELECT COUNT(status) FROM new_task WHERE priority LIKE (?) AND is_assigned = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null priority binds NULL. LIKE NULL is never true, so the count is then 0.
    if (priority == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, priority);
    }
    // Runs synchronously on the calling thread.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query always returns one row, so the first-row value is the count. The 0
      // branch applies only if the cursor comes back empty.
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

  // Counts assigned rows (is_assigned = 1) with a non-NULL status. Unlike getStatusCount, it
  // ignores priority.
  @Override
  public int getAssignedStatusCount() {
    final String _sql = "SELECT COUNT(status) FROM new_task WHERE is_assigned = 1";
    // There are no arguments, so the query is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT returns 0 rather than no row when nothing matches, so the fallback is rarely
      // reached.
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

  // Returns the rows behind getStatusCount's filter, but it keeps rows with a NULL status too. For
  // example, three matching rows, one with a NULL status, give a list of size 3 while
  // getStatusCount reports 2.
  @Override
  public List<NewTaskEntity> fetAllTaskBasedOnPriority(final String priority) {
    final String _sql = "SELECT * FROM new_task WHERE priority LIKE (?) AND is_assigned = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null priority binds NULL, and the list is then empty.
    if (priority == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, priority);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfMTaskId = _cursor.getColumnIndexOrThrow("task_id");
      final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMStartDateTime = _cursor.getColumnIndexOrThrow("start_date_time");
      final int _cursorIndexOfMDueDateTime = _cursor.getColumnIndexOrThrow("due_date_time");
      final int _cursorIndexOfMPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assigness");
      final int _cursorIndexOfAssigned = _cursor.getColumnIndexOrThrow("is_assigned");
      final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachments");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
      final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_number");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      // Rows are added in cursor order into a new list on each call.
      final List<NewTaskEntity> _result = new ArrayList<NewTaskEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewTaskEntity _item;
        _item = new NewTaskEntity();
        final long _tmpMId;
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _item.setMId(_tmpMId);
        final Long _tmpMTaskId;
        if (_cursor.isNull(_cursorIndexOfMTaskId)) {
          _tmpMTaskId = null;
        } else {
          _tmpMTaskId = _cursor.getLong(_cursorIndexOfMTaskId);
        }
        _item.setMTaskId(_tmpMTaskId);
        final String _tmpMName;
        _tmpMName = _cursor.getString(_cursorIndexOfMName);
        _item.setMName(_tmpMName);
        final String _tmpMDescription;
        _tmpMDescription = _cursor.getString(_cursorIndexOfMDescription);
        _item.setMDescription(_tmpMDescription);
        final Date _tmpMStartDateTime;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMStartDateTime);
        _tmpMStartDateTime = __dateConverter.fromDateString(_tmp);
        _item.setMStartDateTime(_tmpMStartDateTime);
        final Date _tmpMDueDateTime;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMDueDateTime);
        _tmpMDueDateTime = __dateConverter.fromDateString(_tmp_1);
        _item.setMDueDateTime(_tmpMDueDateTime);
        final String _tmpMPriority;
        _tmpMPriority = _cursor.getString(_cursorIndexOfMPriority);
        _item.setMPriority(_tmpMPriority);
        final String _tmpMStatus;
        _tmpMStatus = _cursor.getString(_cursorIndexOfMStatus);
        _item.setMStatus(_tmpMStatus);
        final Assignee _tmpAssignee;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAssignee);
        _tmpAssignee = __newTaskTypeConverter.stringToAssignee(_tmp_2);
        _item.setAssignee(_tmpAssignee);
        final Boolean _tmpAssigned;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAssigned)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfAssigned);
        }
        _tmpAssigned = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setAssigned(_tmpAssigned);
        final Attachment _tmpAttachment;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAttachment);
        _tmpAttachment = __newTaskTypeConverter.stringToAttachment(_tmp_4);
        _item.setAttachment(_tmpAttachment);
        final String _tmpCaseId;
        _tmpCaseId = _cursor.getString(_cursorIndexOfCaseId);
        _item.setCaseId(_tmpCaseId);
        final String _tmpCaseNumber;
        _tmpCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
        _item.setCaseNumber(_tmpCaseNumber);
        final String _tmpRefNumber;
        _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
        _item.setRefNumber(_tmpRefNumber);
        final String _tmpCaseType;
        _tmpCaseType = _cursor.getString(_cursorIndexOfCaseType);
        _item.setCaseType(_tmpCaseType);
        final String _tmpGoogleEventId;
        _tmpGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
        _item.setGoogleEventId(_tmpGoogleEventId);
        final Boolean _tmpSyncPending;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSyncPending)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfSyncPending);
        }
        _tmpSyncPending = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setSyncPending(_tmpSyncPending);
        _result.add(_item);
      }
      // The caller receives plain entities; later table changes do not update this list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Synchronous filter: status must be in the list, priority must match a LIKE pattern, and only
  // unassigned rows (is_assigned = 0) qualify. The one priority placeholder comes after all the
  // status placeholders.
  @Override
  public List<NewTaskEntity> fetAllTaskBasedOnStatus(final List<String> status,
      final String priority) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM new_task WHERE status IN (");
    // A null status list throws NullPointerException at size().
    final int _inputSize = status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // Exactly one placeholder is added for priority, whatever the list size.
    _stringBuilder.append(" AND priority LIKE (");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND is_assigned = 0");
    final String _sql = _stringBuilder.toString();
    // The argument count is the status list size plus one for priority. For example, 3 statuses
    // give 4 arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Status values fill positions 1 up to the list size. A null element binds NULL and matches
    // nothing.
    for (String _item : status) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The priority position is always one past the last status. With 3 statuses it is 4, which
    // equals the value the loop already left in _argIndex.
    _argIndex = 1 + _inputSize;
    // A null priority binds NULL, so the LIKE test fails for every row and the result is empty.
    if (priority == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, priority);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfMTaskId = _cursor.getColumnIndexOrThrow("task_id");
      final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMStartDateTime = _cursor.getColumnIndexOrThrow("start_date_time");
      final int _cursorIndexOfMDueDateTime = _cursor.getColumnIndexOrThrow("due_date_time");
      final int _cursorIndexOfMPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assigness");
      final int _cursorIndexOfAssigned = _cursor.getColumnIndexOrThrow("is_assigned");
      final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachments");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
      final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_number");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      // An empty status list leaves no status that can match; rows are collected only from what
      // the cursor returns.
      final List<NewTaskEntity> _result = new ArrayList<NewTaskEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewTaskEntity _item_1;
        _item_1 = new NewTaskEntity();
        final long _tmpMId;
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _item_1.setMId(_tmpMId);
        final Long _tmpMTaskId;
        if (_cursor.isNull(_cursorIndexOfMTaskId)) {
          _tmpMTaskId = null;
        } else {
          _tmpMTaskId = _cursor.getLong(_cursorIndexOfMTaskId);
        }
        _item_1.setMTaskId(_tmpMTaskId);
        final String _tmpMName;
        _tmpMName = _cursor.getString(_cursorIndexOfMName);
        _item_1.setMName(_tmpMName);
        final String _tmpMDescription;
        _tmpMDescription = _cursor.getString(_cursorIndexOfMDescription);
        _item_1.setMDescription(_tmpMDescription);
        final Date _tmpMStartDateTime;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMStartDateTime);
        _tmpMStartDateTime = __dateConverter.fromDateString(_tmp);
        _item_1.setMStartDateTime(_tmpMStartDateTime);
        final Date _tmpMDueDateTime;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMDueDateTime);
        _tmpMDueDateTime = __dateConverter.fromDateString(_tmp_1);
        _item_1.setMDueDateTime(_tmpMDueDateTime);
        final String _tmpMPriority;
        _tmpMPriority = _cursor.getString(_cursorIndexOfMPriority);
        _item_1.setMPriority(_tmpMPriority);
        final String _tmpMStatus;
        _tmpMStatus = _cursor.getString(_cursorIndexOfMStatus);
        _item_1.setMStatus(_tmpMStatus);
        final Assignee _tmpAssignee;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAssignee);
        _tmpAssignee = __newTaskTypeConverter.stringToAssignee(_tmp_2);
        _item_1.setAssignee(_tmpAssignee);
        final Boolean _tmpAssigned;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAssigned)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfAssigned);
        }
        _tmpAssigned = _tmp_3 == null ? null : _tmp_3 != 0;
        _item_1.setAssigned(_tmpAssigned);
        final Attachment _tmpAttachment;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAttachment);
        _tmpAttachment = __newTaskTypeConverter.stringToAttachment(_tmp_4);
        _item_1.setAttachment(_tmpAttachment);
        final String _tmpCaseId;
        _tmpCaseId = _cursor.getString(_cursorIndexOfCaseId);
        _item_1.setCaseId(_tmpCaseId);
        final String _tmpCaseNumber;
        _tmpCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
        _item_1.setCaseNumber(_tmpCaseNumber);
        final String _tmpRefNumber;
        _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
        _item_1.setRefNumber(_tmpRefNumber);
        final String _tmpCaseType;
        _tmpCaseType = _cursor.getString(_cursorIndexOfCaseType);
        _item_1.setCaseType(_tmpCaseType);
        final String _tmpGoogleEventId;
        _tmpGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
        _item_1.setGoogleEventId(_tmpGoogleEventId);
        final Boolean _tmpSyncPending;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSyncPending)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfSyncPending);
        }
        _tmpSyncPending = _tmp_5 == null ? null : _tmp_5 != 0;
        _item_1.setSyncPending(_tmpSyncPending);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Cleanup runs whether the mapping succeeds or a converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Synchronous list of assigned rows (is_assigned = 1) whose status is in the given list.
  @Override
  public List<NewTaskEntity> fetchAllAssignedTask(final List<String> status) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM new_task WHERE status IN (");
    // The list size sets the placeholder count. A null list throws before the query is acquired.
    final int _inputSize = status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The assignment condition is fixed text and takes no parameter.
    _stringBuilder.append(") AND is_assigned = 1");
    final String _sql = _stringBuilder.toString();
    // The argument count is just the list size. For example, statuses PENDING and DONE give 2
    // arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound in list order from position 1.
    for (String _item : status) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfMTaskId = _cursor.getColumnIndexOrThrow("task_id");
      final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMStartDateTime = _cursor.getColumnIndexOrThrow("start_date_time");
      final int _cursorIndexOfMDueDateTime = _cursor.getColumnIndexOrThrow("due_date_time");
      final int _cursorIndexOfMPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assigness");
      final int _cursorIndexOfAssigned = _cursor.getColumnIndexOrThrow("is_assigned");
      final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachments");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
      final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_number");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      // The list capacity comes from the cursor's row count.
      final List<NewTaskEntity> _result = new ArrayList<NewTaskEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewTaskEntity _item_1;
        _item_1 = new NewTaskEntity();
        final long _tmpMId;
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _item_1.setMId(_tmpMId);
        final Long _tmpMTaskId;
        if (_cursor.isNull(_cursorIndexOfMTaskId)) {
          _tmpMTaskId = null;
        } else {
          _tmpMTaskId = _cursor.getLong(_cursorIndexOfMTaskId);
        }
        _item_1.setMTaskId(_tmpMTaskId);
        final String _tmpMName;
        _tmpMName = _cursor.getString(_cursorIndexOfMName);
        _item_1.setMName(_tmpMName);
        final String _tmpMDescription;
        _tmpMDescription = _cursor.getString(_cursorIndexOfMDescription);
        _item_1.setMDescription(_tmpMDescription);
        final Date _tmpMStartDateTime;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMStartDateTime);
        _tmpMStartDateTime = __dateConverter.fromDateString(_tmp);
        _item_1.setMStartDateTime(_tmpMStartDateTime);
        final Date _tmpMDueDateTime;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMDueDateTime);
        _tmpMDueDateTime = __dateConverter.fromDateString(_tmp_1);
        _item_1.setMDueDateTime(_tmpMDueDateTime);
        final String _tmpMPriority;
        _tmpMPriority = _cursor.getString(_cursorIndexOfMPriority);
        _item_1.setMPriority(_tmpMPriority);
        final String _tmpMStatus;
        _tmpMStatus = _cursor.getString(_cursorIndexOfMStatus);
        _item_1.setMStatus(_tmpMStatus);
        final Assignee _tmpAssignee;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAssignee);
        _tmpAssignee = __newTaskTypeConverter.stringToAssignee(_tmp_2);
        _item_1.setAssignee(_tmpAssignee);
        final Boolean _tmpAssigned;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAssigned)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfAssigned);
        }
        _tmpAssigned = _tmp_3 == null ? null : _tmp_3 != 0;
        _item_1.setAssigned(_tmpAssigned);
        final Attachment _tmpAttachment;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAttachment);
        _tmpAttachment = __newTaskTypeConverter.stringToAttachment(_tmp_4);
        _item_1.setAttachment(_tmpAttachment);
        final String _tmpCaseId;
        _tmpCaseId = _cursor.getString(_cursorIndexOfCaseId);
        _item_1.setCaseId(_tmpCaseId);
        final String _tmpCaseNumber;
        _tmpCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
        _item_1.setCaseNumber(_tmpCaseNumber);
        final String _tmpRefNumber;
        _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
        _item_1.setRefNumber(_tmpRefNumber);
        final String _tmpCaseType;
        _tmpCaseType = _cursor.getString(_cursorIndexOfCaseType);
        _item_1.setCaseType(_tmpCaseType);
        final String _tmpGoogleEventId;
        _tmpGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
        _item_1.setGoogleEventId(_tmpGoogleEventId);
        final Boolean _tmpSyncPending;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSyncPending)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfSyncPending);
        }
        _tmpSyncPending = _tmp_5 == null ? null : _tmp_5 != 0;
        _item_1.setSyncPending(_tmpSyncPending);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed, then the query is released.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose start_date_time compares greater than or equal to the given date. The
  // comparison is done by SQLite on the stored column value and the bound argument.
  @Override
  public List<NewTaskEntity> fetchTaskFromStartDate(final Date startDate) {
    final String _sql = "SELECT * FROM new_task WHERE start_date_time >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // The argument is converted with __dateTimeConverter, while stored dates are written and read
    // with __dateConverter. The filter compares the column's stored text with whatever this
    // converter produces.
    _tmp = __dateTimeConverter.dateToDateTimeString(startDate);
    // A null date, or a null converter result, binds NULL. start_date_time >= NULL is never true,
    // so the list is then empty.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Runs synchronously; no observer is registered.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfMTaskId = _cursor.getColumnIndexOrThrow("task_id");
      final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMStartDateTime = _cursor.getColumnIndexOrThrow("start_date_time");
      final int _cursorIndexOfMDueDateTime = _cursor.getColumnIndexOrThrow("due_date_time");
      final int _cursorIndexOfMPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfMStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assigness");
      final int _cursorIndexOfAssigned = _cursor.getColumnIndexOrThrow("is_assigned");
      final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachments");
      final int _cursorIndexOfCaseId = _cursor.getColumnIndexOrThrow("case_id");
      final int _cursorIndexOfCaseNumber = _cursor.getColumnIndexOrThrow("case_number");
      final int _cursorIndexOfRefNumber = _cursor.getColumnIndexOrThrow("ref_number");
      final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
      final int _cursorIndexOfGoogleEventId = _cursor.getColumnIndexOrThrow("google_cal_event_id");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final List<NewTaskEntity> _result = new ArrayList<NewTaskEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewTaskEntity _item;
        _item = new NewTaskEntity();
        final long _tmpMId;
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _item.setMId(_tmpMId);
        final Long _tmpMTaskId;
        if (_cursor.isNull(_cursorIndexOfMTaskId)) {
          _tmpMTaskId = null;
        } else {
          _tmpMTaskId = _cursor.getLong(_cursorIndexOfMTaskId);
        }
        _item.setMTaskId(_tmpMTaskId);
        final String _tmpMName;
        _tmpMName = _cursor.getString(_cursorIndexOfMName);
        _item.setMName(_tmpMName);
        final String _tmpMDescription;
        _tmpMDescription = _cursor.getString(_cursorIndexOfMDescription);
        _item.setMDescription(_tmpMDescription);
        final Date _tmpMStartDateTime;
        // The temporary names are shifted by one relative to the other readers because _tmp
        // already holds the bound argument; the decoding steps themselves are unchanged.
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMStartDateTime);
        // Rows read back here still go through __dateConverter, like every other reader in this
        // class.
        _tmpMStartDateTime = __dateConverter.fromDateString(_tmp_1);
        _item.setMStartDateTime(_tmpMStartDateTime);
        final Date _tmpMDueDateTime;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfMDueDateTime);
        _tmpMDueDateTime = __dateConverter.fromDateString(_tmp_2);
        _item.setMDueDateTime(_tmpMDueDateTime);
        final String _tmpMPriority;
        _tmpMPriority = _cursor.getString(_cursorIndexOfMPriority);
        _item.setMPriority(_tmpMPriority);
        final String _tmpMStatus;
        _tmpMStatus = _cursor.getString(_cursorIndexOfMStatus);
        _item.setMStatus(_tmpMStatus);
        final Assignee _tmpAssignee;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAssignee);
        _tmpAssignee = __newTaskTypeConverter.stringToAssignee(_tmp_3);
        _item.setAssignee(_tmpAssignee);
        final Boolean _tmpAssigned;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAssigned)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfAssigned);
        }
        _tmpAssigned = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setAssigned(_tmpAssigned);
        final Attachment _tmpAttachment;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAttachment);
        _tmpAttachment = __newTaskTypeConverter.stringToAttachment(_tmp_5);
        _item.setAttachment(_tmpAttachment);
        final String _tmpCaseId;
        _tmpCaseId = _cursor.getString(_cursorIndexOfCaseId);
        _item.setCaseId(_tmpCaseId);
        final String _tmpCaseNumber;
        _tmpCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
        _item.setCaseNumber(_tmpCaseNumber);
        final String _tmpRefNumber;
        _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
        _item.setRefNumber(_tmpRefNumber);
        final String _tmpCaseType;
        _tmpCaseType = _cursor.getString(_cursorIndexOfCaseType);
        _item.setCaseType(_tmpCaseType);
        final String _tmpGoogleEventId;
        _tmpGoogleEventId = _cursor.getString(_cursorIndexOfGoogleEventId);
        _item.setGoogleEventId(_tmpGoogleEventId);
        final Boolean _tmpSyncPending;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSyncPending)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfSyncPending);
        }
        _tmpSyncPending = _tmp_6 == null ? null : _tmp_6 != 0;
        _item.setSyncPending(_tmpSyncPending);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool in finally, whether or not a row
      // fails to map.
      _cursor.close();
      _statement.release();
    }
  }
}

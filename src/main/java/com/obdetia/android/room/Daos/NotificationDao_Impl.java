/*
 * Stores and reads notification rows in the notification_entity table of a Room database. The
 * constructor builds three reusable statement helpers: an insert, a delete by _id, and a delete of
 * every row. Each write begins a transaction on the shared database and ends it in finally, so an
 * exception rolls the write back. Reads map each cursor row, by column name, into a new
 * NotificationEntity, either once as a list or as LiveData that reloads when the table changes.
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

import com.obdetia.android.room.Entities.NotificationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class NotificationDao_Impl implements NotificationDao {
  /**
   * This shared database supplies the transactions, the query method and the invalidation tracker
   * for every method here.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNotificationEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNotificationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an mId of 0 into NULL so SQLite assigns the next rowid to _id: an
        // entity with mId 0 gets a fresh id, while mId 7 is stored as 7. With OR ABORT, a clashing
        // _id raises an error instead of replacing the row.
        return "INSERT OR ABORT INTO `notification_entity`(`_id`,`notification_id`,`type`,`title`,`body`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        // Bind positions 1 to 5 follow the column order of the INSERT. The three text fields
        // become SQL NULL when they are null.
        stmt.bindLong(1, value.mId);
        stmt.bindLong(2, value.id);
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.body == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.body);
        }
      }
    };
    this.__deletionAdapterOfNotificationEntity = new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by the primary key _id, so mId is the only field of the passed
        // entity that matters.
        return "DELETE FROM `notification_entity` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        stmt.bindLong(1, value.mId);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There are no parameters, and one compiled statement is shared, so each use must acquire
        // and then release it.
        final String _query = "DELETE FROM notification_entity";
        return _query;
      }
    };
  }

  @Override
  public long insert(NotificationEntity notificationEntity) {
    __db.beginTransaction();
    try {
      // The transaction is marked successful only after the insert returns its rowid, so a throw
      // leaves it unmarked and endTransaction rolls it back.
      long _result = __insertionAdapterOfNotificationEntity.insertAndReturnId(notificationEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(NotificationEntity... notifications) {
    __db.beginTransaction();
    try {
      // The whole batch runs in one transaction, so if any row fails, none of the rows are kept.
      List<Long> _result = __insertionAdapterOfNotificationEntity.insertAndReturnIdsList(notifications);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deletenotifications(NotificationEntity notification) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows deleted: 0 when no row has that _id, otherwise 1.
      _total += __deletionAdapterOfNotificationEntity.handle(notification);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it is returned even when the delete throws. The deleted-row count is discarded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<NotificationEntity> getAllNotifications() {
    final String _sql = "SELECT * FROM notification_entity";
    // No bind arguments are needed. The query object is released in finally together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once before the loop. getColumnIndexOrThrow fails if the
      // table lacks a column.
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("notification_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      // The list is pre-sized to the row count, so an empty table yields an empty list rather than
      // null.
      final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationEntity _item;
        _item = new NotificationEntity();
        _item.mId = _cursor.getLong(_cursorIndexOfMId);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.body = _cursor.getString(_cursorIndexOfBody);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<NotificationEntity>> getAllLiveData() {
    final String _sql = "SELECT * FROM notification_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute when the LiveData becomes active and again after each
    // invalidate. The same query object is reused across runs, so it is released only in finalize.
    return new ComputableLiveData<List<NotificationEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NotificationEntity> compute() {
        // The observer is registered lazily on the first compute. Any change to
        // notification_entity calls invalidate, which schedules a recompute. It is held weakly, so
        // the tracker does not keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("notification_entity") {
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
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("notification_id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
          final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationEntity _item;
            _item = new NotificationEntity();
            _item.mId = _cursor.getLong(_cursorIndexOfMId);
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.body = _cursor.getString(_cursorIndexOfBody);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because _statement must stay acquired for later
          // recomputes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}

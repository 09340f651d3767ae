/*
 * Implements TeamDao against the myteam table: one insertion adapter, two delete/update adapters
 * and a shared DELETE statement are built once in the constructor over the same RoomDatabase, and
 * each write method wraps one adapter call in a transaction. Writes bind TeamEntity fields to
 * positional parameters, with the personal-details object turned into a string by
 * TeamTypeConvertor. The one read path maps cursor rows back into new TeamEntity objects, sending
 * that string back through the same converter. Reads come back as LiveData that re-queries the
 * whole table whenever Room's invalidation tracker reports a change to myteam.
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

import com.obdetia.android.room.Entities.TeamEntity;
import com.obdetia.android.room.TypeConverter.TeamTypeConvertor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TeamDao_Impl implements TeamDao {
  /**
   * Shared by every adapter and statement below; every transaction in this class begins and ends
   * on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTeamEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTeamEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTeamEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TeamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds six parameters in column order. An mId of 0 becomes NULL through nullif, so SQLite
    // assigns a fresh row id, while any other value is inserted as the explicit key. OR ABORT
    // makes a key clash fail the statement with an exception instead of replacing the row.
    this.__insertionAdapterOfTeamEntity = new EntityInsertionAdapter<TeamEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `myteam`(`_id`,`pd_id`,`name`,`mobile`,`email`,`personal_details`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeamEntity value) {
        stmt.bindLong(1, value.mId);
        stmt.bindLong(2, value.mMemberId);
        // Each nullable string column binds NULL explicitly, so a null field is stored as SQL NULL
        // rather than passed to bindString.
        if (value.mName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mName);
        }
        if (value.mMobile == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mMobile);
        }
        if (value.mEmail == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mEmail);
        }
        // The personal details are stored as text; the converter's result, including null, decides
        // between a text value and NULL in column 6.
        final String _tmp = TeamTypeConvertor.personalDetailsToString(value.mTeamMemberPersonalDetails);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
      }
    };
    // Matches rows on _id alone, so only the entity's mId matters; an id that is not in the table
    // deletes nothing.
    this.__deletionAdapterOfTeamEntity = new EntityDeletionOrUpdateAdapter<TeamEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `myteam` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeamEntity value) {
        stmt.bindLong(1, value.mId);
      }
    };
    // Rewrites all six columns of the row whose _id equals mId. Parameter 7 repeats mId for the
    // WHERE, and because parameter 1 binds the same value, the key itself never changes. If no row
    // has that id, 0 rows change and nothing is inserted.
    this.__updateAdapterOfTeamEntity = new EntityDeletionOrUpdateAdapter<TeamEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `myteam` SET `_id` = ?,`pd_id` = ?,`name` = ?,`mobile` = ?,`email` = ?,`personal_details` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeamEntity value) {
        stmt.bindLong(1, value.mId);
        stmt.bindLong(2, value.mMemberId);
        if (value.mName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mName);
        }
        if (value.mMobile == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mMobile);
        }
        if (value.mEmail == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mEmail);
        }
        final String _tmp = TeamTypeConvertor.personalDetailsToString(value.mTeamMemberPersonalDetails);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.mId);
      }
    };
    // Parameterless statement that empties the table; SharedSQLiteStatement compiles it once and
    // hands it out through acquire and release, so repeated deleteAll calls can reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM myteam";
        return _query;
      }
    };
  }

  @Override
  public long insertTeamMember(TeamEntity member) {
    // The transaction is marked successful only after the insert returns. An exception skips
    // setTransactionSuccessful, so endTransaction in finally rolls the insert back and the
    // exception propagates.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTeamEntity.insertAndReturnId(member);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAllTeamMember(TeamEntity... members) {
    __db.beginTransaction();
    try {
      // All members go in under one transaction, so an ABORT conflict on any of them also rolls
      // back the earlier ones; the list holds one row id per member, in argument order.
      List<Long> _result = __insertionAdapterOfTeamEntity.insertAndReturnIdsList(members);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteMember(TeamEntity task) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE removed, so with _id as the key the result is
      // 0 or 1.
      _total +=__deletionAdapterOfTeamEntity.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateTeamMember(TeamEntity task) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfTeamEntity.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateTeamMembers(TeamEntity... tasks) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity and sums the changed-row counts, e.g. three
      // entities of which two exist give 2; the shared transaction undoes the whole batch if one
      // update throws.
      _total +=__updateAdapterOfTeamEntity.handleMultiple(tasks);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    // Acquired before the transaction and released in finally after it ends, so the statement
    // returns to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Number of rows removed, 0 for a table that is already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<TeamEntity>> getAllTeamMember() {
    final String _sql = "SELECT * FROM myteam";
    // Acquired with zero bind arguments; every compute call reuses the same query object, which is
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs when the LiveData becomes active and again after each invalidate(), re-reading
    // the full table each time.
    return new ComputableLiveData<List<TeamEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TeamEntity> compute() {
        // Created and registered only on the first compute. The tracker holds the observer weakly,
        // so the _observer field keeps it alive for as long as this ComputableLiveData exists.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("myteam") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any reported change to myteam marks the data stale, which schedules a fresh
              // compute.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are resolved by name once per query; getColumnIndexOrThrow throws if
          // the result lacks one of these columns.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfMemberId = _cursor.getColumnIndexOrThrow("pd_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfTeamMemberPersonalDetails = _cursor.getColumnIndexOrThrow("personal_details");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<TeamEntity> _result = new ArrayList<TeamEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TeamEntity _item;
            _item = new TeamEntity();
            _item.mId = _cursor.getLong(_cursorIndexOfId);
            _item.mMemberId = _cursor.getLong(_cursorIndexOfMemberId);
            _item.mName = _cursor.getString(_cursorIndexOfName);
            _item.mMobile = _cursor.getString(_cursorIndexOfMobile);
            _item.mEmail = _cursor.getString(_cursorIndexOfEmail);
            // The stored text, which may be NULL, goes back through the converter to rebuild the
            // personal-details object.
            _item.mTeamMemberPersonalDetails = TeamTypeConvertor.fromStringToPersonalDetails(_cursor.getString(_cursorIndexOfTeamMemberPersonalDetails));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a column read or the converter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to RoomSQLiteQuery's pool when this object is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }
}

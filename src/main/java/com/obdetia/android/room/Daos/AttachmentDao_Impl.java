/*
 * Implements AttachmentDao directly against a RoomDatabase. Two statement adapters, built once in
 * the constructor, bind every AttachmentEntity field to the attachments columns for insert and
 * update. The lookup methods compose SQL, bind arguments through a pooled RoomSQLiteQuery, and map
 * cursor rows back to ids, URIs or entities. Writes run inside a transaction that rolls back
 * unless it is marked successful, and reads close their cursor and release the statement in
 * finally. Nullable wrapper fields bind and read as SQL NULL, and the Boolean sync flag is stored
 * as 1, 0 or NULL.
 */
package com.obdetia.android.room.Daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.obdetia.android.room.Entities.AttachmentEntity;

import java.util.ArrayList;
import java.util.List;

public class AttachmentDao_Impl implements AttachmentDao {
  /**
   * The database that every adapter and query here runs against; transactions are begun and ended
   * on it.
   */
  private final RoomDatabase __db;

  /**
   * Created once and reused for each insert; it holds the INSERT statement and the binder for all
   * ten columns.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAttachmentEntity;

  /**
   * Reused for each update; its statement rewrites every column and matches the row by _id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAttachmentEntity;

  public AttachmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttachmentEntity = new EntityInsertionAdapter<AttachmentEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so a new entity with mId 0 gets the next
        // autoincrement id, while a nonzero mId is inserted as given. OR ABORT makes a clash with
        // an existing _id fail the statement.
        return "INSERT OR ABORT INTO `attachments`(`_id`,`attachment_id`,`name`,`link`,`type`,`linkable_id`,`linkable_type`,`local_link`,`attachment_uri`,`sync_pending`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttachmentEntity value) {
        // Positions 1 to 10 follow the column order in the statement. mId is primitive, so it is
        // always bound, while each wrapper field binds NULL when unset.
        stmt.bindLong(1, value.getMId());
        if (value.getAttachmentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAttachmentId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLink());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getLinkableId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLinkableId());
        }
        if (value.getLinkableType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLinkableType());
        }
        if (value.getLocalLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocalLink());
        }
        if (value.getAttachmentUri() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAttachmentUri());
        }
        // The Boolean is converted to an Integer first: true becomes 1, false becomes 0, and null
        // stays NULL.
        final Integer _tmp;
        if (value.getSyncPending() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSyncPending() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
      }
    };
    this.__updateAdapterOfAttachmentEntity = new EntityDeletionOrUpdateAdapter<AttachmentEntity>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: the first ten rewrite every column and the eleventh, the current
        // mId, selects the row, so an entity whose _id is not found changes nothing.
        return "UPDATE OR ABORT `attachments` SET `_id` = ?,`attachment_id` = ?,`name` = ?,`link` = ?,`type` = ?,`linkable_id` = ?,`linkable_type` = ?,`local_link` = ?,`attachment_uri` = ?,`sync_pending` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttachmentEntity value) {
        stmt.bindLong(1, value.getMId());
        if (value.getAttachmentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAttachmentId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLink());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getLinkableId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLinkableId());
        }
        if (value.getLinkableType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLinkableType());
        }
        if (value.getLocalLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocalLink());
        }
        if (value.getAttachmentUri() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAttachmentUri());
        }
        final Integer _tmp;
        if (value.getSyncPending() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSyncPending() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        // Binds the WHERE key; because position 1 writes the same mId, _id itself never changes.
        stmt.bindLong(11, value.getMId());
      }
    };
  }

  @Override
  public long insert(final AttachmentEntity attachmentEntity) {
    // The transaction wraps the single insert. If insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls back.
    __db.beginTransaction();
    try {
      // Returns the new row id, for example the next autoincrement value when mId was 0.
      long _result = __insertionAdapterOfAttachmentEntity.insertAndReturnId(attachmentEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateList(final List<AttachmentEntity> attachmentEntities) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the update once per entity and returns the sum of rows changed. An
      // entity with no matching _id adds 0, so three entities with one missing give 2.
      _total += __updateAdapterOfAttachmentEntity.handleMultiple(attachmentEntities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long findLocalIdUsingAttachmentId(final long attachmentId) {
    final String _sql = "SELECT _id FROM attachments WHERE attachment_id =?";
    // acquire takes a pooled statement sized for one argument; release in finally hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attachmentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // Reads only the first row, so when several rows share an attachment_id, the first one
      // SQLite returns wins. No row yields 0L, a value AUTOINCREMENT never assigns.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> findAllAttachmentIdFromLocalId(final List<Long> localIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT attachment_id FROM attachments WHERE _id IN (");
    final int _inputSize = localIds.size();
    // Adds one placeholder per list element, so three ids give "IN (?,?,?)". An empty list gives
    // "IN ()", which SQLite accepts and which matches nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final int _argCount = 0 + _inputSize;
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : localIds) {
      // A null element binds NULL, which never equals any _id under IN, so it adds no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Rows come back in the order SQLite returns them, not the input order. Ids with no row are
      // absent, and an id listed twice still yields one row.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item_1;
        // A NULL attachment_id is kept as a null element rather than skipped.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getLong(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> fetchUriUsingAttachmentLocalIds(final List<Long> localIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT attachment_uri FROM attachments WHERE _id IN (");
    final int _inputSize = localIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final int _argCount = 0 + _inputSize;
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : localIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        // getString returns null for a NULL attachment_uri, so the list can hold nulls.
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AttachmentEntity> fetchAttachmentUsingLocalIds(final List<Long> localIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM attachments WHERE _id IN (");
    final int _inputSize = localIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final int _argCount = 0 + _inputSize;
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : localIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result.
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfAttachmentId = _cursor.getColumnIndexOrThrow("attachment_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfLinkableId = _cursor.getColumnIndexOrThrow("linkable_id");
      final int _cursorIndexOfLinkableType = _cursor.getColumnIndexOrThrow("linkable_type");
      final int _cursorIndexOfLocalLink = _cursor.getColumnIndexOrThrow("local_link");
      final int _cursorIndexOfAttachmentUri = _cursor.getColumnIndexOrThrow("attachment_uri");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final List<AttachmentEntity> _result = new ArrayList<AttachmentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttachmentEntity _item_1;
        _item_1 = new AttachmentEntity();
        final long _tmpMId;
        // _id is read with getLong directly because mId is primitive.
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _item_1.setMId(_tmpMId);
        final Long _tmpAttachmentId;
        if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
          _tmpAttachmentId = null;
        } else {
          _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
        }
        _item_1.setAttachmentId(_tmpAttachmentId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _item_1.setLink(_tmpLink);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item_1.setType(_tmpType);
        final Long _tmpLinkableId;
        if (_cursor.isNull(_cursorIndexOfLinkableId)) {
          _tmpLinkableId = null;
        } else {
          _tmpLinkableId = _cursor.getLong(_cursorIndexOfLinkableId);
        }
        _item_1.setLinkableId(_tmpLinkableId);
        final String _tmpLinkableType;
        _tmpLinkableType = _cursor.getString(_cursorIndexOfLinkableType);
        _item_1.setLinkableType(_tmpLinkableType);
        final String _tmpLocalLink;
        _tmpLocalLink = _cursor.getString(_cursorIndexOfLocalLink);
        _item_1.setLocalLink(_tmpLocalLink);
        final String _tmpAttachmentUri;
        _tmpAttachmentUri = _cursor.getString(_cursorIndexOfAttachmentUri);
        _item_1.setAttachmentUri(_tmpAttachmentUri);
        final Boolean _tmpSyncPending;
        final Integer _tmp;
        // Two-step conversion back to Boolean: NULL stays null, 0 is false and any other value is
        // true, so a stored 2 reads as true.
        if (_cursor.isNull(_cursorIndexOfSyncPending)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
        }
        if (_tmp == null) {
          _tmpSyncPending = null;
        } else {
          _tmpSyncPending = _tmp != 0;
        }
        _item_1.setSyncPending(_tmpSyncPending);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

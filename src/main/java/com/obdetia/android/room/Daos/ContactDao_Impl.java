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

import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.room.helper.ContactIdMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO over the `contacts` table; inserts and updates replace a conflicting row, and every
 * write runs in its own transaction so a thrown SQLite error rolls the write back.
 */
public class ContactDao_Impl implements ContactDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfContactEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfContactEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfContactEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSyncedContact;

  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactEntity = new EntityInsertionAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an mId of 0 into NULL, so SQLite assigns a fresh rowid; a row with the
        // same _id is deleted and written anew.
        return "INSERT OR REPLACE INTO `contacts`(`_id`,`contact_id`,`name`,`mobile`,`email`,`category`,`tag`,`sync_pending`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        stmt.bindLong(1, value.mId);
        stmt.bindLong(2, value.mContactId);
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
        if (value.mCategory == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mCategory);
        }
        if (value.mTag == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mTag);
        }
        final int _tmp;
        _tmp = value.mSyncPending ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__deletionAdapterOfContactEntity = new EntityDeletionOrUpdateAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `contacts` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        stmt.bindLong(1, value.mId);
      }
    };
    this.__updateAdapterOfContactEntity = new EntityDeletionOrUpdateAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `contacts` SET `_id` = ?,`contact_id` = ?,`name` = ?,`mobile` = ?,`email` = ?,`category` = ?,`tag` = ?,`sync_pending` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        stmt.bindLong(1, value.mId);
        stmt.bindLong(2, value.mContactId);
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
        if (value.mCategory == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mCategory);
        }
        if (value.mTag == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mTag);
        }
        final int _tmp;
        _tmp = value.mSyncPending ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // Placeholder 9 is the WHERE key and carries the same mId as placeholder 1.
        stmt.bindLong(9, value.mId);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contacts";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSyncedContact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contacts WHERE sync_pending = 0";
        return _query;
      }
    };
  }

  @Override
  public long insertContact(ContactEntity contactEntity) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfContactEntity.insertAndReturnId(contactEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertContacts(List<ContactEntity> contactEntity) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfContactEntity.insertAndReturnIdsList(contactEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAllContact(ContactEntity... contactEntity) {
    __db.beginTransaction();
    try {
      // All contacts go in one transaction: if any insert fails, none of them are kept.
      List<Long> _result = __insertionAdapterOfContactEntity.insertAndReturnIdsList(contactEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertContactList(List<ContactEntity> contactEntityList) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfContactEntity.insertAndReturnIdsList(contactEntityList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContact(ContactEntity contactEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfContactEntity.handle(contactEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateContact(ContactEntity... contactEntity) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sum of rows changed across all entities; one failure rolls back every update in the batch.
      _total +=__updateAdapterOfContactEntity.handleMultiple(contactEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateContact(ContactEntity contactEntity) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfContactEntity.handle(contactEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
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
  public int deleteSyncedContact() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncedContact.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSyncedContact.release(_stmt);
    }
  }

  @Override
  public List<ContactEntity> getContactList() {
    final String _sql = "SELECT * FROM contacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactEntity _item;
        _item = new ContactEntity();
        _item.mId = _cursor.getLong(_cursorIndexOfId);
        _item.mContactId = _cursor.getLong(_cursorIndexOfContactId);
        _item.mName = _cursor.getString(_cursorIndexOfName);
        _item.mMobile = _cursor.getString(_cursorIndexOfMobile);
        _item.mEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.mCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.mTag = _cursor.getString(_cursorIndexOfTag);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
        _item.mSyncPending = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> fetchContactNameList(List<Long> localIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT name FROM contacts WHERE _id IN (");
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
  public List<ContactEntity> fetchContactList(List<Long> localIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM contacts WHERE _id IN (");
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
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactEntity _item_1;
        _item_1 = new ContactEntity();
        _item_1.mId = _cursor.getLong(_cursorIndexOfId);
        _item_1.mContactId = _cursor.getLong(_cursorIndexOfContactId);
        _item_1.mName = _cursor.getString(_cursorIndexOfName);
        _item_1.mMobile = _cursor.getString(_cursorIndexOfMobile);
        _item_1.mEmail = _cursor.getString(_cursorIndexOfEmail);
        _item_1.mCategory = _cursor.getString(_cursorIndexOfCategory);
        _item_1.mTag = _cursor.getString(_cursorIndexOfTag);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
        _item_1.mSyncPending = _tmp != 0;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getContactMobileList() {
    final String _sql = "SELECT contact_id FROM contacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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

  @Override
  public Long getContactIdUsingMobile(String mobile) {
    final String _sql = "SELECT contact_id FROM contacts WHERE mobile =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mobile == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mobile);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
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
  public long getCount() {
    final String _sql = "SELECT COUNT(_id) FROM contacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public LiveData<List<ContactEntity>> getAllContacts() {
    final String _sql = "SELECT * FROM contacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ContactEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ContactEntity> compute() {
        // Registered once, as a weak observer, so any change to `contacts` reruns compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("contacts") {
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
          final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
          final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
          final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactEntity _item;
            _item = new ContactEntity();
            _item.mId = _cursor.getLong(_cursorIndexOfId);
            _item.mContactId = _cursor.getLong(_cursorIndexOfContactId);
            _item.mName = _cursor.getString(_cursorIndexOfName);
            _item.mMobile = _cursor.getString(_cursorIndexOfMobile);
            _item.mEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.mCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.mTag = _cursor.getString(_cursorIndexOfTag);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
            _item.mSyncPending = _tmp != 0;
            _result.add(_item);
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
  public ContactEntity fetchContactOf(String number) {
    final String _sql = "SELECT * FROM contacts WHERE mobile =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final ContactEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ContactEntity();
        _result.mId = _cursor.getLong(_cursorIndexOfId);
        _result.mContactId = _cursor.getLong(_cursorIndexOfContactId);
        _result.mName = _cursor.getString(_cursorIndexOfName);
        _result.mMobile = _cursor.getString(_cursorIndexOfMobile);
        _result.mEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.mCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.mTag = _cursor.getString(_cursorIndexOfTag);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
        _result.mSyncPending = _tmp != 0;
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
  public ContactEntity getContactById(long id) {
    final String _sql = "SELECT * FROM contacts WHERE _id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final ContactEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ContactEntity();
        _result.mId = _cursor.getLong(_cursorIndexOfId);
        _result.mContactId = _cursor.getLong(_cursorIndexOfContactId);
        _result.mName = _cursor.getString(_cursorIndexOfName);
        _result.mMobile = _cursor.getString(_cursorIndexOfMobile);
        _result.mEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.mCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.mTag = _cursor.getString(_cursorIndexOfTag);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
        _result.mSyncPending = _tmp != 0;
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
  public long getContactId(long id) {
    final String _sql = "SELECT contact_id FROM contacts WHERE _id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public Long fetchIdFromLocalId(long contactLocalId) {
    final String _sql = "SELECT contact_id FROM contacts WHERE _id IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contactLocalId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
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
  public Long fetchLocalIdUsing(Long contactId) {
    final String _sql = "SELECT _id FROM contacts WHERE contact_id IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, contactId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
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
  public List<ContactEntity> getUnSyncedContact() {
    final String _sql = "SELECT * FROM contacts WHERE sync_pending = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("sync_pending");
      final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactEntity _item;
        _item = new ContactEntity();
        _item.mId = _cursor.getLong(_cursorIndexOfId);
        _item.mContactId = _cursor.getLong(_cursorIndexOfContactId);
        _item.mName = _cursor.getString(_cursorIndexOfName);
        _item.mMobile = _cursor.getString(_cursorIndexOfMobile);
        _item.mEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.mCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.mTag = _cursor.getString(_cursorIndexOfTag);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
        _item.mSyncPending = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getIdFromContactID(long contactId) {
    final String _sql = "SELECT _id FROM contacts WHERE contact_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contactId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public String fetchNameByLocalId(long localId) {
    final String _sql = "SELECT name FROM contacts WHERE _id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
  public List<ContactIdMapper> findAllLocalIdsFromContacts(List<Long> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT _id,contact_id FROM contacts WHERE contact_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final int _argCount = 0 + _inputSize;
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("contact_id");
      final List<ContactIdMapper> _result = new ArrayList<ContactIdMapper>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactIdMapper _item_1;
        final Long _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        }
        final Long _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        }
        _item_1 = new ContactIdMapper(_tmpLocalId,_tmpServerId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactIdMapper> findAllContactIdsFromLocalIds(List<Long> localIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT _id,contact_id FROM contacts WHERE _id IN (");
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
      final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("contact_id");
      final List<ContactIdMapper> _result = new ArrayList<ContactIdMapper>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactIdMapper _item_1;
        final Long _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        }
        final Long _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        }
        _item_1 = new ContactIdMapper(_tmpLocalId,_tmpServerId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Declares the Room queries and writes for the contacts table. Contacts carry a local _id and a
 * contact_id, and many methods translate between the two, singly or as lists. Others look up a
 * contact by mobile number or filter by sync_pending. Every insert and update here uses REPLACE on
 * conflict.
 */
package com.obdetia.android.room.Daos;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.room.helper.ContactIdMapper;

import java.util.List;

@Dao
public interface ContactDao {

    @Query("SELECT * FROM contacts")
    public List<ContactEntity> getContactList();


    @Query("SELECT name FROM contacts WHERE _id IN (:localIds)")
    public List<String> fetchContactNameList(List<Long> localIds);


    @Query("SELECT * FROM contacts WHERE _id IN (:localIds)")
    public List<ContactEntity> fetchContactList(List<Long> localIds);

    @Query("SELECT contact_id FROM contacts")
    public List<Long> getContactMobileList();

    /**
     * The boxed Long is null when no contact has that mobile, unlike getContactId, whose primitive
     * long gives 0.
     */
    @Query("SELECT contact_id FROM contacts WHERE mobile =:mobile")
    public Long getContactIdUsingMobile(String mobile);


    @Query("SELECT COUNT(_id) FROM contacts")
    public long getCount();

    @Query("SELECT * FROM contacts")
    public LiveData<List<ContactEntity>> getAllContacts();

    /**
     * If several rows share the mobile, the first row returned is used; if none match, the result
     * is null.
     */
    @Query("SELECT * FROM contacts WHERE mobile =:number")
    public ContactEntity fetchContactOf(String number);

    @Query("SELECT * FROM contacts WHERE _id =:id")
    public ContactEntity getContactById(long id);

    @Query("SELECT contact_id FROM contacts WHERE _id =:id")
    public long getContactId(long id);

    /**
     * IN with a single bound value acts as an equality test, and the boxed return is null when
     * nothing matches.
     */
    @Query("SELECT contact_id FROM contacts WHERE _id IN (:contactLocalId)")
    Long fetchIdFromLocalId(long contactLocalId);

    @Query("SELECT _id FROM contacts WHERE contact_id IN (:contactId)")
    Long fetchLocalIdUsing(Long contactId);


    /**
     * REPLACE deletes any row that clashes on a unique or primary key and inserts the new one,
     * returning its rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insertContact(ContactEntity contactEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public List<Long> insertContacts(List<ContactEntity> contactEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public List<Long> insertAllContact(ContactEntity... contactEntity);

    /**
     * With REPLACE, an update that would break a uniqueness constraint removes the clashing row
     * instead of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public int updateContact(ContactEntity... contactEntity);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public int updateContact(ContactEntity contactEntity);

    @Delete
    public void deleteContact(ContactEntity contactEntity);

    @Query("DELETE FROM contacts")
    public abstract void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public List<Long> insertContactList(List<ContactEntity> contactEntityList);

    /**
     * Removes only rows flagged 0 and returns the count; pending rows and rows with a NULL flag
     * remain.
     */
    @Query("DELETE FROM contacts WHERE sync_pending = 0")
    public int deleteSyncedContact();

    @Query("SELECT * FROM contacts WHERE sync_pending = 1")
    public List<ContactEntity> getUnSyncedContact();

    @Query("SELECT _id FROM contacts WHERE contact_id =:contactId")
    public long getIdFromContactID(long contactId);

    @Query("SELECT name FROM contacts WHERE _id =:localId")
    public String fetchNameByLocalId(long localId);

    /**
     * Each row's _id and contact_id are mapped onto ContactIdMapper by column name, and ids with
     * no row are simply absent.
     */
    @Query("SELECT _id,contact_id FROM contacts WHERE contact_id IN (:ids)")
    public List<ContactIdMapper> findAllLocalIdsFromContacts(List<Long> ids);

    @Query("SELECT _id,contact_id FROM contacts WHERE _id IN (:localIds)")
    public List<ContactIdMapper> findAllContactIdsFromLocalIds(List<Long> localIds);

}

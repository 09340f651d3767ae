/*
 * Declares Room queries and writes over the private_cases table, for which Room supplies the
 * implementation. Methods that return LiveData emit again whenever the table changes, while the
 * others run once, synchronously, on the calling thread. Rows carry both a local _id and a
 * case_id, and several methods translate between the two.
 */
package com.obdetia.android.room.Daos;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.obdetia.android.room.Entities.PrivateCaseEntity;
import com.obdetia.android.room.helper.CaseIdMapper;

import java.util.List;

@Dao
public interface PrivateCaseDao {

    /**
     * With REPLACE, a row whose key clashes is removed and this one is written in its place. The
     * returned value is the rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insertCase(PrivateCaseEntity privateCaseEntity);

    /**
     * The default strategy aborts on a key clash, which throws and drops the whole batch.
     */
    @Insert
    public List<Long> insertCases(PrivateCaseEntity... cases);

    @Delete
    public int deleteCase(PrivateCaseEntity privateCaseEntity);

    /**
     * Each entity is matched by primary key, and the result is the total number of rows changed.
     */
    @Update
    public int updateCases(PrivateCaseEntity... caseEntities);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public int updateCase(PrivateCaseEntity caseEntity);

    @Query("SELECT * FROM private_cases")
    public LiveData<List<PrivateCaseEntity>> getAllCase();

    @Query("SELECT * FROM private_cases")
    public List<PrivateCaseEntity> getAllPrivateCase();

    /**
     * This returns rows flagged sync_pending = 1. deleteSyncedCases removes only rows with 0, so
     * flagged rows survive it.
     */
    @Query("SELECT * FROM private_cases WHERE sync_pending = 1")
    public List<PrivateCaseEntity> getUnSyncedCase();

    @Query("SELECT * FROM private_cases WHERE _id=:id")
    public LiveData<PrivateCaseEntity> getPrivateCase(long id);

    @Query("SELECT * FROM private_cases WHERE case_id=:id")
    public PrivateCaseEntity getCaseByCaseId(String id);

    /**
     * No wildcards are added, so the caller must include any % or _. SQLite's LIKE ignores ASCII
     * case, so "ab" matches "AB".
     */
    @Query("SELECT * FROM private_cases WHERE ref_no LIKE :ref")
    public LiveData<PrivateCaseEntity> fetchPrivateCaseByRef(String ref);

    @Query("SELECT * FROM private_cases WHERE _id=:id")
    public PrivateCaseEntity getCaseById(String id);

    /**
     * For a primitive long result, Room returns 0 when no row matches.
     */
    @Query("SELECT case_id FROM private_cases WHERE _id =:id")
    public long getCaseIdFromId(long id);

    /**
     * The argument is wrapped in % on both sides, so "98" matches any client_name containing 98.
     * When several rows match, only one is returned.
     */
    @Query("SELECT * FROM private_cases WHERE client_name LIKE '%'||:mobile||'%'")
    public PrivateCaseEntity fetchCaseOf(String mobile);

    @Query("SELECT * FROM private_cases WHERE case_id =:caseId")
    public PrivateCaseEntity getPrivateCaseByCasId(long caseId);

    @Query("SELECT _id FROM private_cases WHERE case_id =:caseId")
    public long getIdUsingCaseId(long caseId);

    @Query("SELECT _id FROM private_cases WHERE case_id =:caseId")
    public long getCaseByCasId(long caseId);

    @Query("SELECT COUNT(_id) FROM private_cases")
    public long getCount();

    @Query("DELETE FROM private_cases")
    public int deleteAll();

    @Query("DELETE FROM private_cases WHERE sync_pending = 0")
    public int deleteSyncedCases();

    @Query("SELECT case_id FROM private_cases")
    public List<Long> getCaseIds();

    @Query("SELECT case_id FROM private_cases WHERE ref_no LIKE :mRefNumber AND case_type LIKE :mCaseType")
    public long getCaseIdByDetails(String mRefNumber, String mCaseType);

    @Query("SELECT * FROM private_cases WHERE ref_no LIKE :mRefNumber AND case_type LIKE :mCaseType")
    public PrivateCaseEntity getCaseByDetails(String mRefNumber, String mCaseType);

    @Query("SELECT * FROM private_cases WHERE ref_no IS NOT NULL")
    public List<PrivateCaseEntity> getAllCasesBasicDetails();

    @Query("SELECT * FROM private_cases WHERE ref_no IS NOT NULL AND case_type LIKE '%'||:query||'%' OR ref_no LIKE '%'||:query||'%'")
    public List<PrivateCaseEntity> getAllCasesBasicDetails(String query);

    /**
     * Each list element becomes its own bind parameter. Each matched row comes back as an
     * _id/case_id pair in a CaseIdMapper.
     */
    @Query("SELECT _id,case_id FROM private_cases WHERE case_id IN (:caseIds)")
    public List<CaseIdMapper> findAllPrivateCaseLocalIdsFromCaseIds(List<Long> caseIds);
}

/*
 * Declares Room queries and writes over the public_case table. Methods that return LiveData emit
 * again whenever the table changes, while the others run once, synchronously. Filter methods take
 * lists that expand into IN clauses, and whether the conditions are joined by OR or AND decides
 * whether one filter or every filter must match.
 */
package com.obdetia.android.room.Daos;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.obdetia.android.room.Entities.PublicCaseDataEntity;
import com.obdetia.android.room.helper.CaseIdMapper;

import java.util.List;

@Dao
public interface PublicCaseDao {

    /**
     * The default abort strategy throws if the key already exists.
     */
    @Insert
    public long insertPublicCase(PublicCaseDataEntity publicCaseDataEntity);

    @Insert
    public List<Long> insertAllPublicCase(PublicCaseDataEntity... publicCaseDataEntity);

    @Delete
    public int deleteCase(PublicCaseDataEntity publicCaseDataEntity);

    @Query("DELETE FROM public_case")
    int deleteAll();

    /**
     * The row is matched by primary key. REPLACE applies if the new values clash with a unique
     * key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public int updatePublicCase(PublicCaseDataEntity caseEntity);

    @Query("SELECT * FROM public_case")
    public LiveData<List<PublicCaseDataEntity>> getAllCase();

    @Query("SELECT * FROM public_case")
    public List<PublicCaseDataEntity> getAllPublicCase();

    /**
     * With OR, a row qualifies when any one list holds its value. An empty list matches nothing
     * for its column, so state ["X"] with the other lists empty returns only rows in state X.
     */
    @Query("SELECT * FROM public_case WHERE state IN (:state) OR stage IN (:stage) OR case_type IN (:caseType) OR court_complex IN (:complexList)")
    public List<PublicCaseDataEntity> fetchFilteredCase(List<String> state, List<String> stage, List<String> caseType, List<String> complexList);

    /**
     * With AND, both lists must contain the row's value, so an empty list makes the result empty.
     */
    @Query("SELECT * FROM public_case WHERE stage IN (:stage) AND case_type IN (:caseType)")
    public LiveData<List<PublicCaseDataEntity>> fetchCaseByStageType(List<String> stage, List<String> caseType);

    @Query("SELECT * FROM public_case WHERE state IN (:state) AND stage IN (:stage) AND case_type IN (:caseType)")
    public LiveData<List<PublicCaseDataEntity>> fetchCaseByStateStageType(List<String> state, List<String> stage, List<String> caseType);

    @Query("SELECT * FROM public_case WHERE state IN (:state) AND stage IN (:stage)")
    public LiveData<List<PublicCaseDataEntity>> fetchCaseByStateStage(List<String> state, List<String> stage);

    @Query("SELECT * FROM public_case WHERE case_id =:id")
    public PublicCaseDataEntity fetchCaseNumberOf(long id);

    /**
     * This uses the same OR logic as fetchFilteredCase, without the court_complex filter, and
     * stays observed.
     */
    @Query("SELECT * FROM public_case WHERE state IN (:state) OR stage IN (:stage) OR case_type IN (:caseType)")
    public LiveData<List<PublicCaseDataEntity>> fetchCase(List<String> state, List<String> stage, List<String> caseType);

    /**
     * This returns one row once, while getCaseByCaseId returns the same row as observed LiveData.
     */
    @Query("SELECT * FROM public_case WHERE case_id=:id")
    public PublicCaseDataEntity fetchCaseByCaseId(Long id);

    @Query("SELECT * FROM public_case WHERE case_id=:id")
    public LiveData<PublicCaseDataEntity> getCaseByCaseId(Long id);

    @Query("SELECT * FROM public_case WHERE _id=:id")
    public PublicCaseDataEntity getCaseById(String id);

    @Query("SELECT case_id FROM public_case WHERE _id =:id")
    public long getCaseIdFromId(long id);

    /**
     * This returns 0 when no row has that case_id.
     */
    @Query("SELECT _id FROM public_case WHERE case_id =:caseId")
    public long getIdFromCaseId(long caseId);

    @Query("SELECT COUNT(_id) FROM public_case")
    public long getCount();

    @Query("SELECT case_id FROM public_case")
    public List<Long> getCaseIds();

    /**
     * No wildcards are added, and LIKE ignores ASCII case, so "c1" matches "C1".
     */
    @Query("SELECT case_id FROM public_case WHERE case_number LIKE :mCaseNumber AND case_type LIKE :mCaseType")
    public long getCaseIdByDetails(String mCaseNumber, String mCaseType);

    @Query("SELECT * FROM public_case WHERE case_number LIKE :mCaseNumber AND case_type LIKE :mCaseType")
    public PublicCaseDataEntity getCaseByDetails(String mCaseNumber, String mCaseType);

    @Query("SELECT * FROM public_case")
    public List<PublicCaseDataEntity> getAllCasesBasicDetails();

    /**
     * The query is wrapped in % on both sides, so a row matches when either column contains the
     * text.
     */
    @Query("SELECT * FROM public_case WHERE case_number LIKE '%'||:searchQuery||'%' OR case_type LIKE '%'||:searchQuery||'%'")
    public List<PublicCaseDataEntity> getAllCasesBasicDetails(String searchQuery);

    @Query("SELECT _id,case_id FROM public_case WHERE case_id IN (:caseIds)")
    public List<CaseIdMapper> findAllPublicCaseLocalIdsFromCaseIds(List<Long> caseIds);

    /**
     * Unlike the LIKE lookups, = is a case-sensitive exact match. It returns 0 when nothing
     * matches.
     */
    @Query("SELECT _id FROM public_case WHERE case_number =:caseNumber")
    public long getIdUsingCaseNumber(String caseNumber);
}

/*
 * Declares the Room access to the hearings table. Inserts replace on conflict, and hearings are
 * read by the server hearing_id, by the local _id, or by exact date. Count, wipe and local-id
 * lookups are also declared.
 */
package com.obdetia.android.cases.database.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.obdetia.android.cases.database.Entity.HearingEntity
import io.reactivex.Single
import java.util.Date

@Dao
interface HearingDao {

    /**
     * REPLACE removes any row that clashes on the primary key and inserts the new one, so
     * re-inserting a hearing with an existing _id overwrites it.
     */
    @Insert (onConflict = OnConflictStrategy.REPLACE)
    fun insertHearingList (vararg hearing: HearingEntity): List<Long>

    @Update
    fun updateHearingList (vararg hearing: HearingEntity): Int

    @Query ("SELECT * FROM hearings WHERE hearing_id = :hearingId")
    /**
     * Room's Single emits an error, not null, when no hearing has this id.
     */
    fun fetchHearingUsingHearingId (hearingId: Long): Single<HearingEntity>

    /**
     * SQL equality needs the stored date value to match the argument exactly; another time on the
     * same day does not match.
     */
    @Query ("SELECT * FROM hearings WHERE date= :date")
    fun fetchHearingList(date: Date): List<HearingEntity>

    @Query ("SELECT COUNT(_id) FROM hearings WHERE date= :date")
    /**
     * Counts the same rows fetchHearingList returns for that date.
     */
    fun fetchHearingListCount(date: Date): Int

    @Insert (onConflict = OnConflictStrategy.REPLACE)
    fun insertHearing(hearingEntity: HearingEntity) : Long

    @Query("SELECT * FROM hearings WHERE _id = :localId")
    fun fetchHearingUsingLocalId(localId: Long): HearingEntity

    @Update
    fun updateHearing(hearingEntity: HearingEntity) : Int


    /**
     * Deletes every hearing row, whatever its sync state.
     */
    @Query ("DELETE FROM hearings")
    fun deleteAllData ()

    /**
     * Needs both the server id and the date to match before it returns the local _id.
     */
    @Query("SELECT _id FROM hearings WHERE hearing_id =:id AND date =:date")
    fun findLocalId(id: Long, date: Date): Long
}

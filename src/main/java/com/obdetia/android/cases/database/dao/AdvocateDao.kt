/*
 * Declares the Room queries for the advocates table: plain inserts, a full read, and lookups by
 * the advocate_id column.
 */
package com.obdetia.android.cases.database.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import com.obdetia.android.cases.database.Entity.AdvocatesEntity

@Dao
interface AdvocateDao {


    @Insert
    fun insert(advocatesEntity: AdvocatesEntity): Long


    @Insert
    fun insertAll(advocates: List<AdvocatesEntity>): List<Long>


    @Query("SELECT * FROM advocates")
    fun getAllAdvocates(): List<AdvocatesEntity>

    /**
     * Room expands the list into one placeholder per id. Ids with no row are absent from the
     * result, so it can be shorter than the input.
     */
    @Query("SELECT * FROM advocates WHERE advocate_id IN (:advocate_ids)")
    fun fetchAdvocates(advocate_ids: List<Long>): List<AdvocatesEntity>

    /**
     * IN with a single id acts as equality; null when the advocate has no row.
     */
    @Query("SELECT name FROM advocates WHERE advocate_id IN (:advocate_id)")
    fun fetchAdvocateName( advocate_id: Long): String?

    @Query("SELECT * FROM  advocates WHERE advocate_id IN (:advocate_id)")
    fun fetchAdvocate(  advocate_id: Long):  AdvocatesEntity?



}

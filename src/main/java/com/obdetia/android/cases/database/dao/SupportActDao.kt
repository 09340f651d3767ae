/*
 * Declares the Room access to the support_acts table: inserts, an update and a lookup by the local
 * _id.
 */
package com.obdetia.android.cases.database.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.obdetia.android.cases.database.Entity.SupportActEntity

@Dao
interface SupportActDao{

    /**
     * Uses Room's default ABORT strategy, unlike the REPLACE used by the notes and hearings DAOs,
     * so a clashing _id throws.
     */
    @Insert
    fun insert(supportActEntity: SupportActEntity): Long

    @Insert
    fun insertAll(vararg supportActEntity: SupportActEntity): List<Long>


    /**
     * Matches on the local _id and returns 0 if the row is gone.
     */
    @Update
    fun update(supportActEntity: SupportActEntity): Int

    @Query("SELECT * FROM support_acts WHERE _id =:localId")
    fun findItemUsingLocalId(localId: Long): SupportActEntity
}

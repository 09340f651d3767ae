/*
 * Declares the Room access to the facts table, with inserts, a lookup by the local _id and an
 * update. Plain inserts abort on a clashing key.
 */
package com.obdetia.android.cases.database.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.obdetia.android.cases.database.Entity.FactEntity

@Dao
interface FactDao {

    @Insert
    fun insert(fact: FactEntity): Long

    /**
     * Room runs the vararg insert in one transaction and returns the new row ids in argument
     * order.
     */
    @Insert
    fun insertAll(vararg fact: FactEntity): List<Long>

    @Query("SELECT * FROM facts WHERE _id =:localId")
    fun findItemUsingLocalId(localId: Long): FactEntity

    /**
     * Matches the row by its primary key and returns how many rows changed, 0 when none has that
     * key.
     */
    @Update
    fun updateFact(fact: FactEntity): Int

}

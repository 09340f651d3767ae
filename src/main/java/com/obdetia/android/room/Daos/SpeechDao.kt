/*
 * Room data-access interface that inserts rows into the speech table and deletes rows from it.
 */
package com.obdetia.android.room.Daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert

import com.obdetia.android.room.Entities.SpeechEntity

@Dao
interface SpeechDao {

    @Insert
    fun insert(speechEntity: SpeechEntity):Long

    /**
     * Returns the new row ids in argument order.
     */
    @Insert
    fun insertAll(vararg speechEntities: SpeechEntity): List<Long>

    /**
     * Deletes by primary key and returns the number of rows removed.
     */
    @Delete
    fun deletenotifications(speechEntity: SpeechEntity):Int
}

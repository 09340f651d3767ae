/*
 * Room access for the caller table: insert returns the new row id, and delete returns how many
 * rows matched the entity's primary key.
 */
package com.obdetia.android.autoresponder.database

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert

@Dao
interface CallerDao {

    @Insert
    fun insert(callerEntity: CallerEntity): Long

    @Delete
    fun delete(callerEntity: CallerEntity): Int
}

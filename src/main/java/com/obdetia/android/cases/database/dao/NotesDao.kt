/*
 * Declares the Room access to the notes table. Inserts replace on conflict, updates match on the
 * local _id, and notes are found by the server note_id or by the local key.
 */
package com.obdetia.android.cases.database.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.obdetia.android.cases.database.Entity.NotesEntity
import io.reactivex.Single

@Dao
interface NotesDao {


    /**
     * With REPLACE, inserting a note whose _id already exists overwrites that row rather than
     * failing.
     */
    @Insert (onConflict = OnConflictStrategy.REPLACE)
    fun insert(notesEntity: NotesEntity): Long

    @Insert (onConflict = OnConflictStrategy.REPLACE)
    fun insertNotes(vararg notes: NotesEntity): List<Long>

    /**
     * Each note is matched by its _id. The return value is the total number of rows changed across
     * all arguments.
     */
    @Update
    fun updateNotes(vararg note: NotesEntity): Int

    @Update
    fun update(notesEntity: NotesEntity): Int

    @Query ("DELETE FROM notes")
    fun deleteAllData()

    /**
     * Translates a server note_id into the local _id.
     */
    @Query("SELECT _id FROM notes WHERE note_id =:id")
    fun findLocalId(id: Long): Long

    @Query ("SELECT * FROM notes WHERE note_id = :noteId")
    /**
     * The filter is on note_id, the server's note id, which is what the argument must hold.
     */
    fun fetchNoteUsingHearingId(noteId : Long): Single<NotesEntity?>

    /**
     * Returns null when no row has this local key.
     */
    @Query("SELECT * FROM notes WHERE _id = :localId")
    fun fetchNoteUsingLocalId(localId: Long): NotesEntity?

}

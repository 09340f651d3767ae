/*
 * Room queries over the new_task table, keyed either by the local _id or by task_id. Methods
 * returning LiveData are observed and re-run when the table changes; the others run at once on the
 * calling thread. The filter queries combine status, priority and the is_assigned flag.
 */
package com.obdetia.android.task.database

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import java.util.Date

@Dao
interface NewTaskDao{

    @Query("SELECT * FROM new_task")
    fun fetchAllTask() : LiveData<List<NewTaskEntity>>

    /**
     * Returns the generated _id of the new row; insertAll returns one id per entity, in list
     * order.
     */
    @Insert
    fun insert(newTaskEntity : NewTaskEntity) : Long

    @Insert
    fun insertAll(newTaskEntity: List<NewTaskEntity>) : List<Long>

    @Query("SELECT * FROM new_task WHERE _id =:localId")
    fun fetchTask(localId : Long) : NewTaskEntity

    @Query("SELECT * FROM new_task WHERE task_id =:taskId")
    fun fetchTaskUsingTaskId(taskId : Long) : NewTaskEntity

    @Query("SELECT * FROM new_task WHERE _id =:localId")
    fun findTaskByLocalId(localId: Long) : LiveData<NewTaskEntity>

    @Query("SELECT * FROM new_task WHERE task_id =:taskId")
    fun findTaskByTaskId(taskId : Long) : LiveData<NewTaskEntity>

    /**
     * Delete and both updates match rows by the primary key _id and return how many rows changed,
     * so an entity whose mId is still 0 matches nothing.
     */
    @Delete
    fun deleteTask(taskEntity : NewTaskEntity) : Int

    @Update
    fun updateTaskAll(vararg newTaskEntity : NewTaskEntity) : Int

    @Query("SELECT _id FROM new_task WHERE task_id =:id")
    fun fetchLocalIdFromTaskId(id : Long) : Long

    @Update
    fun updateTask(newTaskEntity: NewTaskEntity) : Int

    @Query("SELECT * FROM new_task WHERE start_date_time >= :date")
    fun fetchTaskFromStartDate(date : Date) : List<NewTaskEntity>

    @Query("SELECT * FROM new_task")
    fun allTask() : List<NewTaskEntity>

    @Query("SELECT * FROM new_task WHERE status IN ('PENDING','IN_PROGRESS') AND priority IN ('HIGH', 'MEDIUM')")
    fun fetchFilteredTask() : LiveData<List<NewTaskEntity>>

    /**
     * An empty stat or pri list makes IN match nothing, so no rows come back.
     */
    @Query("SELECT * FROM new_task WHERE status IN (:stat) AND priority IN (:pri)")
    fun fetchTaskBasedOnFilter(stat: List<String>, pri : List<String>) : LiveData<List<NewTaskEntity>>

    @Query("SELECT * FROM new_task WHERE status IN (:stat) AND priority IN (:pri) AND is_assigned = 1")
    fun fetchTaskBasedOnFilterWithAssigned(stat: List<String>, pri : List<String>) : LiveData<List<NewTaskEntity>>

    /**
     * LIKE compares ASCII letters case-insensitively and treats % and _ as wildcards, so "high"
     * matches HIGH.
     */
    @Query("SELECT * FROM new_task WHERE priority LIKE (:pri) AND is_assigned = 0")
    fun fetAllTaskBasedOnPriority(pri : String) : List<NewTaskEntity>

    /**
     * COUNT(status) skips rows whose status is null.
     */
    @Query("SELECT COUNT(status) FROM new_task WHERE priority LIKE (:pri) AND is_assigned = 0")
    fun getStatusCount(pri : String) : Int

    /**
     * is_assigned holds the Boolean as 1 or 0; a null flag matches neither the = 1 nor the = 0
     * queries.
     */
    @Query("SELECT COUNT(status) FROM new_task WHERE is_assigned = 1")
    fun getAssignedStatusCount() : Int

    @Query("SELECT * FROM new_task WHERE status IN (:list) AND priority LIKE (:pri) AND is_assigned = 0")
    fun fetAllTaskBasedOnStatus(list : List<String>,pri : String) : List<NewTaskEntity>

    @Query("SELECT * FROM new_task WHERE status IN (:list) AND is_assigned = 1")
    fun fetchAllAssignedTask(list : List<String>) : List<NewTaskEntity>
}

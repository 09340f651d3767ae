/*
 * Declares Room queries and writes over the tasks table, looking rows up either by local _id or by
 * task_id. LiveData methods re-emit on table changes, while the others run once.
 */
package com.obdetia.android.room.Daos;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.obdetia.android.room.Entities.TaskEntity;

import java.util.List;

@Dao
public interface TaskDao {

    /**
     * A row with a clashing key is replaced by this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertTask(TaskEntity taskEntity);

    @Insert
    List<Long> insertTaskList(TaskEntity... taskEntities);

    @Query("SELECT * FROM tasks")
    LiveData<List<TaskEntity>> getAllTask();

    /**
     * The row is matched by primary key, and the number of rows changed is returned.
     */
    @Update
    int updateTask(TaskEntity taskEntity);

    @Update
    public int updateTask(TaskEntity... task);

    @Query("SELECT COUNT(_id) FROM tasks")
    public Long getCount();

    @Query("SELECT * FROM tasks WHERE _id =:id")
    public TaskEntity getTaskById(long id);

    /**
     * As a primitive long, this yields 0 when no row has that task_id.
     */
    @Query("SELECT _id FROM tasks WHERE task_id =:taskId")
    public long findLocalIdFromTaskId(long taskId);

    @Query("SELECT * FROM tasks WHERE task_id =:id")
    public LiveData<TaskEntity> findTaskByTaskId(long id);

    @Query("SELECT * FROM tasks WHERE _id =:id")
    public LiveData<TaskEntity> findTaskByLocalId(long id);


}

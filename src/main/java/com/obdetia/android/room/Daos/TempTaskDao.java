/*
 * Declares Room queries and writes for the temp_tasks table: LiveData reads of all rows or of rows
 * with sync_pending set, one-off lookups by id or by details, and insert, update, delete and clear
 * operations.
 */
package com.obdetia.android.room.Daos;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.obdetia.android.room.Entities.TempTaskEntity;

import java.util.List;

@Dao
public interface TempTaskDao {


    @Query("SELECT * FROM temp_tasks")
    public LiveData<List<TempTaskEntity>>  getAllTask();

    @Query("SELECT * FROM temp_tasks WHERE sync_pending = 1")
    public LiveData<List<TempTaskEntity>>  getUnSyncedTask();

    /**
     * Room returns null when no row has the given _id.
     */
    @Query("SELECT * FROM temp_tasks WHERE _id =:id")
    public TempTaskEntity getTaskById(long id);

    /**
     * Each argument is a LIKE pattern, so % or _ in a value act as wildcards; when several rows
     * match, only the first is returned.
     */
    @Query("SELECT * FROM temp_tasks WHERE name LIKE :name AND priority LIKE :priority AND status LIKE :status")
    public TempTaskEntity getTaskByDetails(String name,String priority,String status);


    /**
     * REPLACE overwrites a row whose key already exists instead of failing; the new row id is
     * returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insertTask(TempTaskEntity task);


    @Insert
    public List<Long> insertTaskList(TempTaskEntity... tasks);


    @Delete
    public int deleteTask(TempTaskEntity task);

    @Update
    public int updateTask(TempTaskEntity task);

    @Update
    public int updateTask(TempTaskEntity... tasks);

    @Query("DELETE FROM temp_tasks")
    public int deleteAll();

    @Query("SELECT * FROM temp_tasks")
    List<TempTaskEntity>  listAllTask();
}

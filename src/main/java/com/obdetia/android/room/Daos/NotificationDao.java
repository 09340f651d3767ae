/*
 * Declares Room access to the notification_entity table: an observable list of all rows, a plain
 * list, single and varargs inserts, deleting one entity, and clearing the table.
 */
package com.obdetia.android.room.Daos;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.obdetia.android.room.Entities.NotificationEntity;

import java.util.List;

@Dao
public interface NotificationDao {


    @Query("SELECT * FROM notification_entity")
    LiveData<List<NotificationEntity>> getAllLiveData();

    // You must provide the Id of the
    // Entity you want to delete.
    @Delete
    int deletenotifications(NotificationEntity task);

    @Insert
    long insert(NotificationEntity notificationEntity);

    /**
     * Returns the new row ids in argument order.
     */
    @Insert
    List<Long> insertAll(NotificationEntity... person);

    @Query("SELECT * FROM notification_entity")
    List<NotificationEntity> getAllNotifications();

    @Query("DELETE FROM notification_entity")
    public abstract void deleteAll();
}

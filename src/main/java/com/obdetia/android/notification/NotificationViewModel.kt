/*
 * Exposes the DAO's LiveData list of notification entities to the UI. As an AndroidViewModel it
 * outlives configuration changes, so observers reattach without fetching a new LiveData.
 */
package com.obdetia.android.notification

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.room.Daos.NotificationDao
import com.obdetia.android.room.Entities.NotificationEntity

class NotificationViewModel(application: Application) : AndroidViewModel(application) {
    val notificationDao: NotificationDao = ObdeTiaApplication.getRoomDatabase().notificationDao()
    val notificationEntity: LiveData<List<NotificationEntity>> = notificationDao.allLiveData
}

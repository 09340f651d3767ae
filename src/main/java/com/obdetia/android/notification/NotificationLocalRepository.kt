/*
 * Reads and writes notification entities through the Room NotificationDao. Each database call runs
 * off the main thread, on a new thread per operation, via Observables.
 */
package com.obdetia.android.notification

import android.util.Log

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.room.Daos.NotificationDao
import com.obdetia.android.room.Entities.NotificationEntity
import com.obdetia.android.util.LogUtils

import rx.Observable
import rx.schedulers.Schedulers

class NotificationLocalRepository {
    val notificationDao: NotificationDao = ObdeTiaApplication.getRoomDatabase().notificationDao()

    /**
     * Fire-and-forget: it subscribes at once and logs the DAO's returned Long on success. Any
     * exception is logged rather than rethrown.
     */
    fun insert(notificationEntity: NotificationEntity) {
        Observable.create<Long> {
            it.onNext(notificationDao.insert(notificationEntity))
        }
                .subscribeOn(Schedulers.newThread())
                .subscribe({
                    Log.i(TAG, it.toString())
                }, {
                    LogUtils.logException(it)
                    Log.i(TAG, it.message ?: it.toString())
                })
    }

    /**
     * Returns a cold Observable. The query runs on a new thread only when a caller subscribes, and
     * it emits the whole list once.
     */
    fun getAllNotification(): Observable<List<NotificationEntity>> {
        return Observable.create<List<NotificationEntity>> {
            it.onNext(notificationDao.getAllNotifications())
        }.subscribeOn(Schedulers.newThread())

    }

    companion object {
        val TAG = "vvNotification"
    }
}

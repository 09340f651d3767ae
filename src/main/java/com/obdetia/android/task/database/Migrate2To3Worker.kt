/*
 * Background job that moves task rows from the temp task table into new_task, mapping each old row
 * onto a fresh NewTaskEntity. The temp rows are read once, converted in memory, inserted as one
 * batch and only then deleted. Any exception during conversion, insert or delete is logged, and
 * the job asks to be retried; the temp rows are read again on that run.
 */
package com.obdetia.android.task.database

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.network.event.tasks.TaskListResponseEvent
import com.obdetia.android.room.Daos.TempTaskDao
import com.obdetia.android.util.LogUtils
import com.obdetia.android.util.TimeUtils
import com.obdetia.android.util.Utils

class Migrate2To3Worker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * Both DAOs are fetched from the application's Room database when the worker is built.
     */
    val tempTaskDao: TempTaskDao = ObdeTiaApplication.getRoomDatabase().tempTaskDao()
    val newTaskDao: NewTaskDao = ObdeTiaApplication.getRoomDatabase().newTaskDao()

    // Copies every task from the old temp table into new_task, then clears the temp table.
    override fun doWork(): ListenableWorker.Result {

        val tempTasks = tempTaskDao.listAllTask()
        val tasks : MutableList<NewTaskEntity> = mutableListOf()
        // No temp rows means nothing to migrate, so the job succeeds without touching either
        // table.
        if(Utils.isEmptyList(tempTasks))
        return ListenableWorker.Result.success()
        try {
            for (tempTaskEntity in tempTasks){
                val taskEntity = NewTaskEntity()
                taskEntity.mTaskId = tempTaskEntity.mTaskId
                taskEntity.mName = tempTaskEntity.mName
                taskEntity.mDescription = tempTaskEntity.mDescription
                taskEntity.mStatus = tempTaskEntity.mStatus
                taskEntity.mPriority = tempTaskEntity.mPriority
                // Fields the temp row lacks keep the entity defaults: isAssigned false, caseType,
                // caseNumber and googleEventId empty strings, and attachment an empty Attachment.
                taskEntity.caseId = tempTaskEntity.mCaseId
                taskEntity.refNumber = tempTaskEntity.mRefNo
                taskEntity.syncPending = tempTaskEntity.mSyncPending
                taskEntity.mStartDateTime = TimeUtils.getDateFromYYYYMMDD(tempTaskEntity.mStartDateTime)
                taskEntity.mDueDateTime = TimeUtils.getDateFromYYYYMMDD(tempTaskEntity.mDueDateTime)
                // A fresh Assignee is built, and each added or removed contact id becomes a new
                // Contact carrying that id; a null assignee or contact-id block leaves both lists
                // empty.
                taskEntity.assignee = Assignee()
                if (tempTaskEntity.mAssignee != null && tempTaskEntity.mAssignee.mContactId != null){
                    if(!Utils.isEmptyList(tempTaskEntity.mAssignee.mContactId.mAddContactId))
                        for(id in tempTaskEntity.mAssignee.mContactId.mAddContactId){
                            val addedContact = TaskListResponseEvent.Contact()
                            addedContact.id = id
                            taskEntity.assignee!!.added.add(addedContact)
                        }
                    if(!Utils.isEmptyList(tempTaskEntity.mAssignee.mContactId.mRemoveContactId))
                        for(id in tempTaskEntity.mAssignee.mContactId.mRemoveContactId){
                            val removedContact = TaskListResponseEvent.Contact()
                            removedContact.id = id
                            taskEntity.assignee!!.removed.add(removedContact)
                        }
                }
                tasks.add(taskEntity)
            }
            // The insert comes before the delete so the temp rows still exist if the insert throws
            // and the retry starts over.
            newTaskDao.insertAll(tasks)
            tempTaskDao.deleteAll()
        }
        catch (e: Exception){
            LogUtils.logException(e)
            return ListenableWorker.Result.retry()
        }


        return ListenableWorker.Result.success()
    }


}

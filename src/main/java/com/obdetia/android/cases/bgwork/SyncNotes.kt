/*
 * Uploads one locally stored note to the server in a WorkManager job and writes the server's reply
 * back over the same local row. doWork injects its dependencies, reads the note's local id from
 * the input data, loads the note through Room, and sends a create or an update request depending
 * on whether a server id is known. A latch holds the worker thread until the subscription reports,
 * so the Result reflects the request: retry after an error, success once the reply is handled,
 * failure when the input or stored data leaves nothing to send.
 */
package com.obdetia.android.cases.bgwork

import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.cases.Repository.CaseHistoryRemoteRepository
import com.obdetia.android.cases.database.Entity.NotesEntity
import com.obdetia.android.network.postvalue.PostNotesModel
import com.google.gson.Gson
import java.util.concurrent.CountDownLatch
import javax.inject.Inject

class  SyncNotes(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams)
{
    companion object {
        const val TAG = "vvSyncNotes"
        /**
         * The caller must put the note's local row id here as a Long; a missing key reads as 0 and
         * fails the work.
         */
        const val DATA_LOCAL_ID = "local_id"
    }

    /**
     * Filled by the inject call at the start of doWork, so it must not be read before that.
     */
    @Inject
    lateinit var caseHistoryRemoteRepository: CaseHistoryRemoteRepository

    @Inject
    lateinit var gson: Gson

    override fun doWork(): ListenableWorker.Result {

        // Must run first, since the lateinit fields throw if they are read before injection.
        ObdeTiaApplication.getAppCaseComponent().inject(this)
        caseHistoryRemoteRepository.injectDependancy(context)
        val local_id = inputData.getLong(DATA_LOCAL_ID,0)
        // 0 doubles as the missing-key default, so a row with local id 0 can never be synced.
        if(local_id == 0.toLong())
            return Result.failure()

        val notesDao = ObdeTiaApplication.getRoomDatabase().notesDao()
        // The stored note's text is the only field copied into the request body. A note deleted
        // since, like a missing key, leaves nothing to sync.
        val notesEntity: NotesEntity = notesDao.fetchNoteUsingLocalId(local_id) ?: return Result.failure()
        val postModel = PostNotesModel()
        postModel.note= notesEntity.note

        // Written from a subscription callback and read after latch.await, which orders the write
        // before the read.
        var failed = false
        // A count of 1 suffices because exactly one of the two callbacks runs for each request.
        val latch = CountDownLatch(1)
        // A note without a server id is created, otherwise the existing one is updated
        if(notesEntity.notesId == null || notesEntity.notesId==0.toLong())
        {
            // doWork waits for the subscription to finish, so a failed upload
            // is reported to WorkManager and retried.
            caseHistoryRemoteRepository.postNotes(postModel,notesEntity.linkableId!!)
                    .subscribe(
                            {
                                // The Gson round trip maps the response's fields onto a
                                // NotesEntity by JSON name, so fields the reply lacks keep their
                                // defaults.
                                val newNotesEntity = gson.fromJson(gson.toJson(it),NotesEntity::class.java)
                                // Restoring the local key makes update overwrite the row that was
                                // read, for example local id 7 stays 7 whatever id the server
                                // returns.
                                newNotesEntity.mId = local_id
                                newNotesEntity.syncPending = false
                                // finally releases the latch even if the update throws, so the
                                // await below cannot hang.
                                try { notesDao.update(newNotesEntity) } finally { latch.countDown() }
                            },
                            {
                                // Read after the await, turning any request error into a retry.
                                failed = true
                                latch.countDown()
                                it.printStackTrace()
                                Log.i(TAG, it.message ?: it.toString())
                            }
                    )
        }else if(notesEntity.notesId!! > 0)
        {

            caseHistoryRemoteRepository.putNotes(postModel,notesEntity.linkableId!!,notesEntity.notesId!!)
                    .subscribe(
                            {
                                val newNotesEntity = gson.fromJson(gson.toJson(it),NotesEntity::class.java)
                                newNotesEntity.mId = local_id
                                newNotesEntity.syncPending = false
                                try { notesDao.update(newNotesEntity) } finally { latch.countDown() }
                            },
                            {
                                failed = true
                                latch.countDown()
                                it.printStackTrace()
                                Log.i(TAG, it.message ?: it.toString())
                            }
                    )
        }
        else
        {
            // A negative server id sends no request and ends as failure, so WorkManager does not
            // run it again.
            return  Result.failure()
        }


        // Blocks until one of the callbacks counts down.
        latch.await()
        if(failed)
            return Result.retry()
        return Result.success()
    }
}

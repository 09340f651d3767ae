/*
 * Builds WorkManager requests for the app's sync and push workers and submits them singly, as
 * ordered chains, or as unique periodic work. The methods that return a request only build it; the
 * methods that return Unit or Operation call the no-argument WorkManager.getInstance(), so
 * WorkManager must already be initialized. Per-record requests carry their id as input data under
 * "local_id" (or "case_id" for case work) and require a connected network. The chains start with
 * pushContact, so later steps run only after contacts have been pushed. No state is kept, and
 * every call builds fresh requests.
 */
package com.obdetia.android.syncprocess

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.obdetia.android.GoogleSyncWorkHelper
import com.obdetia.android.cases.bgwork.SyncCourtOrder
import com.obdetia.android.cases.bgwork.SyncEvidence
import com.obdetia.android.cases.bgwork.SyncFact
import com.obdetia.android.cases.bgwork.SyncHearing
import com.obdetia.android.cases.bgwork.SyncNotes
import com.obdetia.android.cases.bgwork.SyncSupportAct
import com.obdetia.android.cases.bgwork.SyncWitness
import com.obdetia.android.syncprocess.pushdata.PushContacts
import com.obdetia.android.syncprocess.pushdata.PushData
import com.obdetia.android.syncprocess.remotesync.SyncAppointment
import com.obdetia.android.syncprocess.remotesync.SyncCase
import com.obdetia.android.syncprocess.remotesync.SyncContact
import com.obdetia.android.syncprocess.remotesync.SyncPhoneBook
import com.obdetia.android.task.Repository.PushNewTask
import com.obdetia.android.task.Repository.SyncNewTask
import com.obdetia.android.task.database.Migrate2To3Worker

import java.util.concurrent.TimeUnit

class WorkRequestHelper {
    /**
     * Requires any connected network and is attached to the per-record one-time requests below.
     * Requests built without it, such as syncTask or syncContact, can start while offline.
     */
    fun constraint(): Constraints =
        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    /**
     * Built the same way as constraint() but used only by the periodic requests.
     */
    fun periodicWorkConstraints(): Constraints =
        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    fun editApptWorkRequest(): OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(AppointmentWorker::class.java).build()

    fun syncTask(): OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(SyncNewTask::class.java).build()

    fun syncContact(): OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(SyncContact::class.java).build()

    private fun syncPhoneBook(): OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(SyncPhoneBook::class.java).build()

    fun pushContact(): OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(PushContacts::class.java).build()

    fun syncCase(): OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(SyncCase::class.java).build()

    fun syncAppt(): OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(SyncAppointment::class.java).build()

    fun syncGoogle(): OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(GoogleSyncWorkHelper::class.java).build()

    /**
     * Runs PushData every 17 minutes. This is above WorkManager's 15-minute minimum interval, so
     * the interval is used as given.
     */
    fun periodicData(): PeriodicWorkRequest =
        PeriodicWorkRequest.Builder(PushData::class.java, 17, TimeUnit.MINUTES)
            .setConstraints(periodicWorkConstraints())
            .build()

    fun periodicContactWork(): PeriodicWorkRequest =
        PeriodicWorkRequest.Builder(PushContacts::class.java, 1, TimeUnit.HOURS)
            .setConstraints(periodicWorkConstraints())
            .build()

    /**
     * Uses the same PushData worker as periodicData, but runs it once, with no network constraint.
     */
    fun pushAppt(): OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(PushData::class.java).build()

    /**
     * Uses the unique name "SYNC" with REPLACE, so calling this again cancels the existing
     * periodic work and starts a new schedule instead of adding a second one.
     */
    fun pushData() {
        WorkManager.getInstance()
            .enqueueUniquePeriodicWork("SYNC", ExistingPeriodicWorkPolicy.REPLACE, periodicData())
    }

    /**
     * Runs six requests in a strict sequence: push contacts, push data, pull contacts, cases,
     * appointments and tasks. Each step starts only after the one before it succeeds. If one step
     * fails, the steps after it are marked failed and do not run.
     */
    fun pushAndPullData() {
        WorkManager.getInstance()
            .beginWith(pushContact())
            .then(pushAppt())
            .then(syncContact())
            .then(syncCase())
            .then(syncAppt())
            .then(syncTask())
            .enqueue()
    }

    /**
     * The phone-book request is built privately and enqueued with no constraints, so it may run
     * without a network.
     */
    fun syncPhoneContact() {
        WorkManager.getInstance().enqueue(syncPhoneBook())
    }

    /**
     * Pulls contacts before cases and tasks. The returned Operation tracks only whether the chain
     * was enqueued, not whether the workers succeed.
     */
    fun pullTask(): Operation = WorkManager.getInstance()
        .beginWith(syncContact())
        .then(syncCase())
        .then(syncTask())
        .enqueue()

    fun pullAppointments(): Operation = WorkManager.getInstance().enqueue(syncAppt())

    fun editAppt(): Operation = WorkManager.getInstance().enqueue(editApptWorkRequest())

    /**
     * Stores the record id as a Long under "local_id". The other per-record builders below follow
     * the same pattern with a different worker class.
     */
    fun syncHearing(localId: Long): OneTimeWorkRequest {
        val data = Data.Builder().putLong("local_id", localId).build()
        return OneTimeWorkRequest.Builder(SyncHearing::class.java)
            .setInputData(data)
            .setConstraints(constraint())
            .build()
    }

    fun syncNote(localId: Long): OneTimeWorkRequest {
        val data = Data.Builder().putLong("local_id", localId).build()
        return OneTimeWorkRequest.Builder(SyncNotes::class.java)
            .setInputData(data)
            .setConstraints(constraint())
            .build()
    }

    fun syncSupportAct(localId: Long): OneTimeWorkRequest {
        val data = Data.Builder().putLong("local_id", localId).build()
        return OneTimeWorkRequest.Builder(SyncSupportAct::class.java)
            .setInputData(data)
            .setConstraints(constraint())
            .build()
    }

    fun syncEvidence(localId: Long): OneTimeWorkRequest {
        val data = Data.Builder().putLong("local_id", localId).build()
        return OneTimeWorkRequest.Builder(SyncEvidence::class.java)
            .setInputData(data)
            .setConstraints(constraint())
            .build()
    }

    fun syncWitness(localId: Long): OneTimeWorkRequest {
        val data = Data.Builder().putLong("local_id", localId).build()
        return OneTimeWorkRequest.Builder(SyncWitness::class.java)
            .setInputData(data)
            .setConstraints(constraint())
            .build()
    }

    /**
     * Unlike the other builders, this one stores a String under "local_id". A worker reading this
     * input must use getString, because getLong returns its default value for a key that holds a
     * String.
     */
    fun syncGoogle(s: String): OneTimeWorkRequest {
        val data = Data.Builder().putString("local_id", s).build()
        return OneTimeWorkRequest.Builder(GoogleSyncWorkHelper::class.java)
            .setInputData(data)
            .setConstraints(constraint())
            .build()
    }

    fun syncCourtOrder(localId: Long): OneTimeWorkRequest {
        val data = Data.Builder().putLong("local_id", localId).build()
        return OneTimeWorkRequest.Builder(SyncCourtOrder::class.java)
            .setInputData(data)
            .setConstraints(constraint())
            .build()
    }

    fun syncFact(localId: Long): OneTimeWorkRequest {
        val data = Data.Builder().putLong("local_id", localId).build()
        return OneTimeWorkRequest.Builder(SyncFact::class.java)
            .setInputData(data)
            .setConstraints(constraint())
            .build()
    }

    /**
     * Pushes contacts first, then runs the task-push request from syncNewTask. That request waits
     * for the contact push to succeed.
     */
    fun pushNewTask(localId: Long) {
        WorkManager.getInstance()
            .beginWith(pushContact())
            .then(syncNewTask(localId))
            .enqueue()
    }

    /**
     * Despite its name, this builds a PushNewTask request, not a SyncNewTask request.
     */
    fun syncNewTask(localId: Long): OneTimeWorkRequest {
        val data = Data.Builder().putLong("local_id", localId).build()
        return OneTimeWorkRequest.Builder(PushNewTask::class.java)
            .setInputData(data)
            .setConstraints(constraint())
            .build()
    }

    /**
     * Enqueued with no constraints, so it can run regardless of network state.
     */
    fun migrateTask2To3() {
        WorkManager.getInstance().enqueue(
            OneTimeWorkRequest.Builder(
                Migrate2To3Worker::class.java
            ).build()
        )
    }

    fun pullCase() {
        WorkManager.getInstance().enqueue(syncCase())
    }

    /**
     * Makes sure contacts are pushed before the case request for this id runs.
     */
    fun syncCaseAfterContact(id: Long) {
        WorkManager.getInstance()
            .beginWith(pushContact())
            .then(buildCaseWork(id))
            .enqueue()
    }

    /**
     * Uses the key "case_id" instead of "local_id". The order of setConstraints and setInputData
     * makes no difference to the built request.
     */
    fun buildCaseWork(id: Long): OneTimeWorkRequest {
        val data = Data.Builder()
            .putLong("case_id", id)
            .build()
        return OneTimeWorkRequest.Builder(CaseRemoteWorker::class.java)
            .setConstraints(constraint())
            .setInputData(data)
            .build()
    }

}

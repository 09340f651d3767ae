/*
 * Background worker that sends locally edited appointments to the server. Each run reads the
 * unsynced edited appointments from the Room database, converts each one into the post body and
 * queues a reschedule request through the remote repository. Responses arrive later in Retrofit
 * callbacks: OK marks the local row synced, while 401 and 403 open screens. The application
 * component must inject the repositories before the remote repository is used.
 */
package com.obdetia.android.syncprocess

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.ErrorDialogActivity
import com.obdetia.android.R
import com.obdetia.android.appointment.Repository.ApptLocalRepository
import com.obdetia.android.appointment.Repository.ApptRemoteRepository
import com.obdetia.android.network.Params
import com.obdetia.android.network.postvalue.AddAppointmentPostValues
import com.obdetia.android.payment.PaymentBrowserActivity
import com.obdetia.android.util.LogUtils
import com.google.gson.Gson

import io.reactivex.Flowable

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import javax.inject.Inject

class EditApptWork(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    @Inject
    lateinit var apptLocalRepository: ApptLocalRepository
    @Inject
    lateinit var apptRemoteRepository: ApptRemoteRepository
    lateinit var gson: Gson

    companion object {
        private const val TAG = "vvAppointmentWorker"
    }

    init {
        with(ObdeTiaApplication.getAppComponent()) {
            inject(this@EditApptWork)
        }
        // Runs after inject because the lateinit repository is unset until then, and reading it
        // earlier would throw.
        apptRemoteRepository.injectDependancy(context)
        gson = Gson()
    }

    override fun doWork(): Result {
        // fetch all unsynced appointments
        val apptDao = ObdeTiaApplication.getRoomDatabase().appointmentDao()
        val unSyncedEditApptList = apptDao.getUnSyncedEditApptList()
        Log.i(TAG, gson.toJson(unSyncedEditApptList))


        // With no scheduler, fromIterable emits on the worker thread and subscribe returns only
        // after every item is handled, so all requests are queued before doWork returns.
        Flowable.fromIterable(unSyncedEditApptList)
                .subscribe({

                    // remote call for each appointment, converted to the post format
                    val appointment = gson.fromJson(gson.toJson(it), AddAppointmentPostValues.Appointment::class.java)
                    apptRemoteRepository.rescheduleAppt(it.mApptId, appointment).enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                            val responseCode = response.code()
                            // 401 and 403 trigger UI; every other code is ignored here. A
                            // success marks the stored row synced, so later runs don't send it
                            // again.
                            when (responseCode) {
                                // Marks the row by its local id mId, while the request uses the
                                // server id mApptId.
                                Params.StatusCode.OK -> apptLocalRepository.markApptSynced(it.mId)
                                401 -> {
                                    val bundle = Bundle()
                                    ErrorDialogActivity.start(context, bundle)
                                }
                                403 -> {
                                    PaymentBrowserActivity.start(context, "https://www.app.example/cb//users/verifications_payments?mobile_render=true",
                                            context.getString(R.string.payment))
                                }
                            }

                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            // Network failures are only logged, and the row stays unsynced.
                            Log.i(TAG, "failed")
                        }
                    })

                }, {
                    // If the per-item lambda throws, for example during the Gson conversion,
                    // RxJava cancels the stream and calls this handler, so the remaining
                    // appointments are not sent in this run.
                    it.printStackTrace()
                    LogUtils.logException(it)
                    Log.i(TAG, "error: ${it.message}")
                })

        // Reports success once the calls are queued, whatever the responses turn out to be.
        return Result.success()
    }
}

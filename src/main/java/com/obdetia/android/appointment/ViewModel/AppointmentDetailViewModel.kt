/*
 * Reads and changes appointments through the local repository on background threads and publishes
 * the results through LiveData fields that the UI can observe. Local edits usually follow the same
 * path: load the entity by id, change it, write it back, read it again and post it to
 * `appointment`. `postAppt` swaps local contact and case ids for stored ids, builds a request
 * payload and sends it through the remote repository. On success it reloads the record and clears
 * its sync-pending flag. The date queries each post their list to `selectedAppt`.
 */
package com.obdetia.android.appointment.ViewModel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.util.Log

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.appointment.Repository.ApptLocalRepository
import com.obdetia.android.appointment.Repository.ApptRemoteRepository
import com.obdetia.android.cases.Repository.CaseLocalRepository
import com.obdetia.android.contact.Repository.ContactLocalRepository
import com.obdetia.android.network.postvalue.AddAppointmentPostValues
import com.obdetia.android.room.Daos.AppointmentDao
import com.obdetia.android.room.Entities.AppointmentEntity
import com.obdetia.android.syncprocess.WorkRequestHelper
import com.obdetia.android.util.LogUtils
import com.obdetia.android.util.TimeUtils
import com.obdetia.android.util.Utils
import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rx.Observable

class AppointmentDetailViewModel(application: Application): AndroidViewModel(application)  {

    companion object {
        const val TAG = "vvADVM"
    }

    /**
     * Every read and write in this class goes through this repository. Calls that block are
     * wrapped in Single or Observable so they run off the caller's thread.
     */
    @Inject
    lateinit var localRepository: ApptLocalRepository
    /**
     * Created in init rather than injected. Only `postAppt` uses it, to translate case ids.
     */
    var caseLocalRepository: CaseLocalRepository
    @Inject
    lateinit var contactLocalRepository: ContactLocalRepository
    @Inject
    lateinit var helper: WorkRequestHelper
    @Inject
    lateinit var remoteRepository: ApptRemoteRepository
    private val appointmentDao: AppointmentDao
    /**
     * Receives either the HTTP reason phrase or the failure message from `postAppt`.
     */
    val erroMessage: MutableLiveData<String>

    private val gson: Gson

    val responseData: MutableLiveData<Response<ResponseBody>>
    /**
     * Each date query replaces this value, so when several queries overlap, the one that finishes
     * last wins.
     */
    val selectedAppt: MutableLiveData<List<AppointmentEntity>>
    /**
     * Holds the entity as read back from storage after a change, not the object that was edited.
     */
    val appointment: MutableLiveData<AppointmentEntity>

    init {
        // Injection must run first because `remoteRepository` is a lateinit field and is used a
        // few lines below. Reading it earlier throws.
        ObdeTiaApplication.getAppComponent().inject(this)
        caseLocalRepository = CaseLocalRepository()
        appointmentDao = ObdeTiaApplication.getRoomDatabase().appointmentDao()
        remoteRepository.injectDependancy(application)
        gson = Gson()
        responseData = MutableLiveData()
        erroMessage = MutableLiveData()
        appointment = MutableLiveData()
        selectedAppt = MutableLiveData()
    }


    fun setSelectedAppt(appt: List<AppointmentEntity>) {
        // `postValue` is used because every caller runs on a worker thread.
        selectedAppt.postValue(appt)
    }

    /**
     * Returns the repository's LiveData unchanged, so no threading is set up here.
     */
    fun observeAppointmentByLocalId(localId: Long): LiveData<AppointmentEntity> {
        return localRepository.observeAppointmentByLocalId(localId)
    }

    fun observeAppointmentByApptId(apptId: Long): LiveData<AppointmentEntity> {
        return localRepository.observeAppointmentByApptId(apptId)
    }

    fun cancelAppointment(id: Long) {
        // If the load or the write fails, the error is only logged and `appointment` is not
        // posted.
        this.localRepository.getApptById(id)
            .flatMap { appointmentEntity ->
                appointmentEntity.mSyncPending = true
                appointmentEntity.mStatus = "CANCELLED"
                // The update's Int result is discarded. The next flatMap reloads by id so that the
                // posted value matches what was stored.
                Single.just(localRepository.updateApptEntity(appointmentEntity))
            }
            .flatMap { this.localRepository.getApptById(id) }
            .subscribeOn(Schedulers.newThread())
            .subscribe(
                { appointmentEntity -> this.appointment.postValue(appointmentEntity) },
                { throwable ->
                    LogUtils.logException(throwable)
                    throwable.printStackTrace()
                })
    }

    /**
     * Returns an unsubscribed Single, so nothing runs until the caller subscribes and chooses the
     * threads.
     */
    fun editAppointmentStatus(id: Long, markCompleted: Boolean): Single<Int> {
        return localRepository.postStatusAppointment(id, markCompleted)
    }

    /**
     * Same status change as `editAppointmentStatus`, but it subscribes here and posts the reloaded
     * entity.
     */
    fun editStatusAppt(id: Long, markCompleted: Boolean) {
        localRepository
            .postStatusAppointment(id, markCompleted)
            .flatMap { localRepository.getApptById(id) }
            .subscribeOn(Schedulers.newThread())
            .subscribe(
                { appointmentEntity -> this@AppointmentDetailViewModel.appointment.postValue(appointmentEntity) },
                { throwable ->
                    LogUtils.logException(throwable)
                    throwable.printStackTrace()
                })
    }

    /**
     * The passed entity is changed in place right away, but the database write waits until the
     * returned Single is subscribed. The new times are derived from the `startTime` and `endTime`
     * arguments, not from the entity's current fields.
     */
    fun delayAppt(appointmentEntity: AppointmentEntity, minute: Int, startTime: String, endTime: String): Single<Int> {
        appointmentEntity.mStartTime = TimeUtils.delayTime(startTime, minute)
        appointmentEntity.mEndTime = TimeUtils.delayTime(endTime, minute)
        appointmentEntity.mSyncPending = true
        return Single.create<Int> { emitter -> emitter.onSuccess(localRepository.updateApptEntity(appointmentEntity)) }
            .subscribeOn(Schedulers.newThread())
    }

    /**
     * Only sets the sync-pending flag and writes the entity as given; its times are not changed
     * here.
     */
    fun delayTempAppt(appointmentEntity: AppointmentEntity, minute: Int, startTime: String, endTime: String): Single<Int>? {
        appointmentEntity.mSyncPending = true
        return Single.create<Int> { emitter -> emitter.onSuccess(localRepository.updateApptEntity(appointmentEntity)) }
            .subscribeOn(Schedulers.newThread())
    }

    /**
     * Errors go to the empty lambda, so a failed lookup leaves `appointment` unchanged with
     * nothing logged.
     */
    fun postEditAppointmentLocally(id: Long) {
        localRepository.getApptById(id)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { appointmentEntity ->
                    appointment.postValue(
                        appointmentEntity
                    )
                })
            { }
    }

    /**
     * `Single.just` emits the same object the caller passed in, so the id translations below also
     * change the caller's `entity`.
     */
    fun postAppt(entity: AppointmentEntity) {
        Single.just(entity)
            .map { appointmentEntity ->
                val contactIdFromLocalId = contactLocalRepository.getContactIdFromLocalId(appointmentEntity.mContactId)
                appointmentEntity.mContactId = contactIdFromLocalId
                appointmentEntity
            }
            .map { appointmentEntity ->
                if (appointmentEntity.mCaseId != null) {
                    if (Utils.isEmptyString(appointmentEntity.mRefNumber)) {
                        appointmentEntity.mCaseId = caseLocalRepository.getCaseIdFromPublicLocalId(appointmentEntity.mCaseId)
                    } else {
                        appointmentEntity.mCaseId = caseLocalRepository.getCaseIdFromPrivateLocalId(appointmentEntity.mCaseId)
                    }
                }
                getAppointmentPostValue(appointmentEntity)
            }
            .subscribeOn(Schedulers.newThread())
            .subscribe(
                { appointment ->
                    remoteRepository.postEditAppt(entity.mApptId, "", appointment!!).enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            if (response.isSuccessful) {
                                // Passes the local `mId` to the overload that reloads the row,
                                // clears `mSyncPending` and posts the result.
                                this@AppointmentDetailViewModel.updateAppt(entity.mId)
                            } else {
                                // On a non-2xx reply the local row keeps `mSyncPending` true, and
                                // only the reason phrase reaches the UI.
                                erroMessage.postValue(response.message())
                            }
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            erroMessage.postValue(t.message)
                            LogUtils.logException(t)
                        }
                    })
                },
                { it.printStackTrace() }
            )
    }

    /**
     * Writes the entity, then reads it back by `mId` and posts the stored copy. Errors are
     * silently ignored.
     */
    fun updateAppt(appointmentEntity: AppointmentEntity) {
        val id = appointmentEntity.mId
        Single.create<Int> { emitter -> emitter.onSuccess(localRepository.updateApptEntity(appointmentEntity)) }
            .flatMap { this.localRepository.getApptById(id) }
            .subscribeOn(Schedulers.newThread())
            .subscribe(
                { updatedAppointment -> this@AppointmentDetailViewModel.appointment.postValue(updatedAppointment) },
                { }
            )
    }

    /**
     * Reads the row synchronously on a new thread, clears its flag, then hands it to the entity
     * overload, which starts its own background chain.
     */
    fun updateAppt(localId: Long) {
        Single.create<AppointmentEntity> { appointmentEntitySingleEmitter -> appointmentEntitySingleEmitter.onSuccess(localRepository.apptFromId(localId)) }
            .subscribeOn(Schedulers.newThread())
            .subscribe(
                { appt ->
                    appt.mSyncPending = false
                    updateAppt(appt)
                },
                { }
            )
    }

    /**
     * Uses the `rx.` Observable type and IO scheduler, unlike the other methods here. It emits one
     * list and never completes.
     */
    fun getAppt(date: String) {
        Log.i(TAG, date)
        Observable.create<List<AppointmentEntity>> { emitter -> emitter.onNext(localRepository.getApptOfSelectedDate(date)) }
            .subscribeOn(rx.schedulers.Schedulers.io())
            .subscribe(
                { appointmentEntities ->
                    Log.i(TAG, "getAppt: " + gson.toJson(appointmentEntities))
                    setSelectedAppt(appointmentEntities)
                },
                { throwable -> Log.i(TAG, "getAppt error: " + throwable.message) })
    }

    /**
     * The Disposable passed to `onSubscribe` is not kept, so this query cannot be cancelled once
     * started.
     */
    fun getApptOfSelectedDate(mSelectedDate: String) {
        Single.create<List<AppointmentEntity>> { singleEmitter -> singleEmitter.onSuccess(localRepository.getApptOfSelectedDate(mSelectedDate)) }
            .subscribeOn(Schedulers.newThread())
            .subscribe(object : SingleObserver<List<AppointmentEntity>> {
                override fun onSuccess(appointmentEntities: List<AppointmentEntity>) {
                    Log.i(TAG, "entities: " + gson.toJson(appointmentEntities))
                    setSelectedAppt(appointmentEntities)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    Log.i(TAG, e.message ?: e.toString())
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }
    /**
     * Same flow as `getApptOfSelectedDate`, but it takes a Date and calls the repository's temp
     * query.
     */
    fun getApptTempOfSelectedDate(mTempSelectedDate: Date) {

        Single.create<List<AppointmentEntity>> { singleEmitter -> singleEmitter.onSuccess(localRepository.getApptTempOfSelectedDate(mTempSelectedDate)) }
            .subscribeOn(Schedulers.newThread())
            .subscribe(object : SingleObserver<List<AppointmentEntity>> {
                override fun onError(e: Throwable) {
                    Log.i(TAG, "appt get " + e.message)
                    e.printStackTrace()
                }

                override fun onSuccess(entities: List<AppointmentEntity>) {
                    setSelectedAppt(entities)
                }

                override fun onSubscribe(d: Disposable) {

                }

            })
    }


    /**
     * Posts every appointment the repository returns between `from` and `to`, and logs the list as
     * JSON.
     */
    fun fetExitingAppt(from: Date, to: Date) {
        Observable.create<List<AppointmentEntity>> { emitter -> emitter.onNext(localRepository.fetExitingAppt(from, to)) }
            .subscribeOn(rx.schedulers.Schedulers.newThread())
            .subscribe(
                { responseFromDB ->
                    Log.i(TAG, "Date List: " + gson.toJson(responseFromDB))
                    setSelectedAppt(responseFromDB)
                },
                { throwable ->
                    throwable.printStackTrace()
                    Log.i(TAG, throwable.message ?: throwable.toString())
                })
    }

    /**
     * Fields that are always copied come first. The optional fields are set only when non-empty,
     * so the payload keeps whatever defaults it was constructed with.
     */
    fun getAppointmentPostValue(appointmentEntity: AppointmentEntity): AddAppointmentPostValues.Appointment {
        val appointment = AddAppointmentPostValues.Appointment()
        appointment.mName = appointmentEntity.mName
        appointment.mDescription = appointmentEntity.mDescription
        appointment.mGoogleEventId = appointmentEntity.mGoogleEventId
        appointment.mNotes = appointmentEntity.mNotes
        appointment.mLocation = appointmentEntity.mLocation
        appointment.mStartDate = appointmentEntity.mStartTime
        appointment.mEndDate = appointmentEntity.mEndTime
        if (!Utils.isEmptyString(appointmentEntity.mContactName)) {
            appointment.mContactName = appointmentEntity.mContactName
        }

        // A case id of "0" counts as no case. For example, an entity with `mCaseId` "0" produces a
        // payload whose `mCaseId` is never assigned.
        if (!Utils.isEmptyString(appointmentEntity.mCaseId) && appointmentEntity.mCaseId != "0") {
            appointment.mCaseId = appointmentEntity.mCaseId
        }
        if (!Utils.isEmptyString(appointmentEntity.mRefNumber)) {
            appointment.mRefNumber = appointmentEntity.mRefNumber
        }

        if (!Utils.isEmptyString(appointmentEntity.mStatus)) {
            appointment.mStatus = appointmentEntity.mStatus
        }

        if (!Utils.isEmptyString(appointmentEntity.mCaseType)) {
            appointment.mCaseType = appointmentEntity.mCaseType
        }
        // The contact id is sent only when there is no Google event id and the id is nonzero. For
        // example, a non-empty `mGoogleEventId` with `mContactId` 42 yields a null contact id.
        if (Utils.isEmptyString(appointmentEntity.mGoogleEventId) && appointmentEntity.mContactId != 0L) {
            appointment.mContactId = appointmentEntity.mContactId
        } else
            appointment.mContactId = null

        return appointment
    }
}

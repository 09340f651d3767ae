/*
 * Looks up what is known about a phone number and publishes it as a CallerDetail through LiveData.
 * searchContactDetailsOf does the work on an RxJava io thread, combining the stored contact, its
 * private case, the matching public case record and the contact's appointments, and falls back to
 * the device address book for the name. The result is posted to callerDetailObserver, which
 * callers read through observerCallerDetail; when the lookup throws, SearchContactErrorConsumer
 * gets the error and nothing is posted.
 */
package com.obdetia.android.search

import android.Manifest
import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.util.Log
import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.model.CallerDetail
import com.obdetia.android.room.Daos.AppointmentDao
import com.obdetia.android.room.Daos.ContactDao
import com.obdetia.android.room.Daos.PrivateCaseDao
import com.obdetia.android.room.Daos.PublicCaseDao
import com.obdetia.android.room.Entities.AppointmentEntity
import com.obdetia.android.util.CursorUtils
import com.obdetia.android.util.Utils
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class SearchHelperViewModel(application: Application): AndroidViewModel(application){

    private val context = getApplication<Application>()

    private val contactDao: ContactDao    = ObdeTiaApplication.getRoomDatabase().contactDao()
    private val apptDao:    AppointmentDao     = ObdeTiaApplication.getRoomDatabase().appointmentDao()
    private val privateCaseDao: PrivateCaseDao = ObdeTiaApplication.getRoomDatabase().privateCaseDao()
    private val publicCaseDao: PublicCaseDao = ObdeTiaApplication.getRoomDatabase().publicCaseDao()

    /**
     * Written only from the background subscriber via postValue, so observers receive values on
     * the main thread.
     */
    private val callerDetailObserver = MutableLiveData<CallerDetail>()

    fun observerCallerDetail(): LiveData<CallerDetail> {
        return callerDetailObserver
    }


    /**
     * Each call starts its own background lookup; overlapping calls post their results in whatever
     * order they finish.
     */
    fun searchContactDetailsOf(number: String){
        Log.i("vvSHVM", "searchContactDetails")

        Observable.create(ObservableOnSubscribe<CallerDetail> {

            val contactEntity = contactDao.fetchContactOf(number)

            var caseNo  = ""
            var stage   = ""
            // Fields left unset stay null, so for a number not in the database only the name is
            // filled.
            val detail = CallerDetail(number, null, null, null)

            if( contactEntity != null ) {


                // קיים ב-DB = ידוע
                val privateCaseEntity = privateCaseDao.fetchCaseOf(contactEntity.mMobile)

                if (privateCaseEntity != null) {

                    val caseDataEntity = publicCaseDao.fetchCaseNumberOf(privateCaseEntity.mCaseId)
                    if ( caseDataEntity != null){
                        // A non-empty case type is put in front of the number, e.g. type "A" and
                        // number "123" give "A123".
                        caseNo = if( !Utils.isEmptyString(caseDataEntity.case_type) )
                            caseDataEntity.case_type + caseDataEntity.case_number
                        else
                            caseDataEntity.case_number
                        stage   = caseDataEntity.stage
                    }
                    else{
                        // Without a public case record, the private case's reference number and
                        // stage are used.
                        caseNo = privateCaseEntity.mRefNo
                        stage  = privateCaseEntity.mStage
                    }

                    // Also catches a public record with an empty type and number; the reference
                    // number then replaces it while the public stage is kept.
                    if ( Utils.isEmptyString(caseNo) )
                        caseNo = privateCaseEntity.mRefNo
                }

                // A stored but blank name falls back to the address book, which returns the number
                // itself when nothing matches.
                var name: String = if(Utils.isEmptyString(contactEntity.mName))
                    fetchContactName(number) else contactEntity.mName

                val appointments = apptDao.fetAllApptOf(contactEntity.mId)

                detail.name =  name
                detail.caseNumber = caseNo
                detail.apptDate = getNextApptDate(appointments)
                detail.caseStage = stage

            }
            else
                detail.name = fetchContactName(number)

            // Final guard so a blank name is shown as the number.
            if ( Utils.isEmptyString(detail.name) )
                detail.name = number

            Log.i("vvSHVM", Gson().toJson(detail))
            // Emits one value and never calls onComplete.
            it.onNext(detail)
        })
            .subscribeOn(Schedulers.io()).subscribe( {callerDetail ->
                Log.i("vvSHVM", callerDetail.name)
                callerDetailObserver.postValue(callerDetail)

        }, SearchContactErrorConsumer)


    }

    /**
     * Returns mStartTime of the first appointment in list order whose mTempStartTime is after now,
     * or null for an empty list or when none is later; the list is not sorted here, so this is the
     * nearest appointment only if the DAO returns them in ascending time order.
     */
    private fun getNextApptDate(apptList: List<AppointmentEntity>): String?{
        var apptDate: String? = null

        val cal = Calendar.getInstance()
        val now = cal.time

        if ( !Utils.isEmptyList(apptList) ) {
            for (appt in apptList) {
                if (now < appt.mTempStartTime) {
                    apptDate = appt.mStartTime
                    break
                }
            }
        }

        return apptDate
    }

    /**
     * Queries the contacts provider for the display name of the number and returns the number
     * unchanged when READ_CONTACTS is denied or no row matches. Before API 23 permissions are
     * granted at install, so no runtime check is made there.
     */
    fun fetchContactName(number: String) : String {

        val permissionOk =  if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
        } else
            true

        Log.i("vvSHVM", "Permission granded: $permissionOk")

        var name = number

        if ( permissionOk ) {

            // The number is URI-encoded so characters such as + or # survive as a path segment.
            val contactUri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number)

            )
            val projection = arrayOf(
                ContactsContract.PhoneLookup.DISPLAY_NAME
            )

            val cursor: Cursor = context.contentResolver.query(
                    contactUri,
                    projection,
                    null, null, null
                )

            if (!CursorUtils.isCursorEmpty(cursor)) {
                if (cursor.moveToFirst()) {
                    // Only the first match is used; column 0 is DISPLAY_NAME, the sole projected
                    // column.
                    name = cursor.getString(0)
                }
            }
            cursor.close()



            Log.i("vvSHVM", "Name: $name")
        }

        return  name

    }

}

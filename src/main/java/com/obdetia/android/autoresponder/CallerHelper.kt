/*
 * Builds a caller summary for a phone number by combining the app's Room tables with the device
 * contact book. searchContactDetailsOf wraps the lookup in an Observable that emits one
 * CallerDetail. For a stored contact, it follows the contact to its private case, then to the
 * matching public case, then to the contact's appointments. For an unknown number it only asks the
 * device contacts through fetchContactName. The four DAOs are taken from the application's Room
 * database when the helper is constructed.
 */
package com.obdetia.android.autoresponder

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.model.CallerDetail
import com.obdetia.android.room.Entities.AppointmentEntity
import com.obdetia.android.util.CursorUtils
import com.obdetia.android.util.Utils

import io.reactivex.Observable

import java.util.Calendar

class CallerHelper(val context: Context) {
    private val contactDao = ObdeTiaApplication.getRoomDatabase().contactDao()
    private val apptDao = ObdeTiaApplication.getRoomDatabase().appointmentDao()
    private val privateCaseDao = ObdeTiaApplication.getRoomDatabase().privateCaseDao()
    private val publicCaseDao = ObdeTiaApplication.getRoomDatabase().publicCaseDao()

    fun searchContactDetailsOf(number: String): Observable<CallerDetail>? {
        // The queries run inside the emission, so they execute on whichever thread subscribes
        // rather than when the Observable is built.
        return Observable.create { emitter ->
            val contact = contactDao.fetchContactOf(number)
            var caseNumber = ""
            var caseStage = ""
            val callerDetail = CallerDetail(number, null, null, null)
            if (contact != null) {
                val privateCase = privateCaseDao.fetchCaseOf(contact.mMobile)
                privateCase?.let {
                    val publicCase = publicCaseDao.fetchCaseNumberOf(it.mCaseId)
                    // A matching public case takes precedence over the private case for both stage
                    // and number.
                    publicCase?.let {
                        caseStage = publicCase.stage
                        // A non-empty case_type is prefixed directly, so type "CS" with number
                        // "12" gives "CS12".
                        caseNumber = if (!Utils.isEmptyString(publicCase.case_type))
                            publicCase.case_type + publicCase.case_number
                        else
                            publicCase.case_number
                    } ?: kotlin.run {
                        caseStage = privateCase.mStage
                        caseNumber = privateCase.mRefNo
                    }
                    // If the public case yields an empty number, the private case's reference
                    // number is used instead.
                    if (Utils.isEmptyString(caseNumber)) caseNumber = privateCase.mRefNo
                }
                // A stored name wins, and only an empty one triggers a device contact lookup.
                val name = if (Utils.isEmptyString(contact.mName)) fetchContactName(number)
                else contact.mName
                val allAppt = apptDao.fetAllApptOf(contact.mId)
                callerDetail.name = name
                callerDetail.caseNumber = caseNumber
                callerDetail.apptDate = getNextApptDate(allAppt)
                callerDetail.caseStage = caseStage
            } else {
                callerDetail.name = fetchContactName(number)
            }
            // This is the final fallback, so the emitted name is the raw number whenever no lookup
            // produced one.
            if (Utils.isEmptyString(callerDetail.name)) {
                callerDetail.name = number
            }
            emitter.onNext(callerDetail)
        }
    }

    /**
     * Returns the mStartTime of the first appointment, in the DAO's list order, whose
     * mTempStartTime is later than now. The list is not sorted here. An empty list or no future
     * appointment gives null.
     */
    private fun getNextApptDate(apptList: List<AppointmentEntity>): String? {
        val calendar = Calendar.getInstance()
        val currentDate = calendar.time

        return if (!Utils.isEmptyList(apptList)) {
            for (appt in apptList) {
                if (currentDate < appt.mTempStartTime) {
                    return appt.mStartTime
                }
            }
            null
        } else {
            null
        }
    }

     /**
      * Falls back to the number itself when permission is denied or no contact matches. Below API
      * 23 the runtime check is skipped.
      */
     fun fetchContactName(number: String): String {
        var name = number
        //checking Contacts permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return number
        }
        // The number is URI-encoded so characters such as "+" or spaces survive in the lookup
        // path.
        val contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME)
        val cursor: Cursor? = context.contentResolver.query(contactUri, projection, null, null,
                null)
        if (!CursorUtils.isCursorEmpty(cursor)) {
            // Only the first matching row's display name is used.
            if (cursor!!.moveToFirst()) {
                name = cursor.getString(0)
            }
        }
        // Closed after the read whether or not a row was found, and skipped when the query
        // returned null.
        cursor?.close()
        return name
    }
}

package com.obdetia.android.syncprocess.remotesync

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.ErrorDialogActivity
import com.obdetia.android.contact.Repository.ContactLocalRepository
import com.obdetia.android.contact.Repository.ContactRemoteRepository
import com.obdetia.android.database.contract.ContactContract
import com.obdetia.android.network.event.contacts.ContactListResponseEvent
import com.obdetia.android.room.Entities.ContactEntity
import com.obdetia.android.util.Utils
import com.google.gson.Gson

import javax.inject.Inject

/**
 * Pulls the user's contacts from the server into the local contacts table and the content
 * provider. The first run, with an empty table, asks for the whole list; later runs ask only for
 * contacts changed since today. A server contact updates the row with the same server id, else an
 * unsynced row with the same mobile number, else it becomes a new row.
 */
class SyncContact(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    @Inject
    lateinit var contactLocalRepository: ContactLocalRepository
    @Inject
    lateinit var contactRemoteRepository: ContactRemoteRepository
    lateinit var gson: Gson

    companion object {
        val TAG = "vvSyncContact"
    }

    override fun doWork(): Result {
        // Injection has to come first, because both repositories are lateinit.
        ObdeTiaApplication.getAppComponent().inject(this)
        contactRemoteRepository.injectDependancy(context)
        gson = Gson()

        val request = if (contactLocalRepository.count == 0L)
            contactRemoteRepository.allContacts
        else
            contactRemoteRepository.modifiedContactList

        val response: ContactListResponseEvent
        try {
            // The worker already runs off the main thread, so the request is waited for here and
            // the rows below are written from its reply.
            response = request.toBlocking().value()
        } catch (throwable: Throwable) {
            ErrorDialogActivity.checkError(throwable, context)
            // Success keeps the rest of a pull chain running; the next pull asks again.
            return Result.success()
        }

        if (Utils.isEmptyList(response.mContacts)) {
            Log.i(TAG, "doWork: no contacts to store")
            return Result.success()
        }

        val resolver = context.contentResolver
        var stored = 0
        for (contact in response.mContacts) {
            if (contact.id == 0L)
                continue
            // The Gson round trip maps the server fields onto the entity by their JSON names.
            val entity = gson.fromJson(gson.toJson(contact), ContactEntity::class.java)
            entity.mSyncPending = false
            val localId = contactLocalRepository.fetchLocalIdUsing(entity.mContactId)
            if (localId != null) {
                entity.mId = localId
            } else if (entity.mMobile != null) {
                val sameMobile = contactLocalRepository.fetchContactEntityOf(entity.mMobile)
                if (sameMobile != null && sameMobile.mContactId == 0L)
                    entity.mId = sameMobile.mId
            }
            if (entity.mId > 0)
                contactLocalRepository.updateContact(entity)
            else
                contactLocalRepository.insertContact(entity)
            // The provider row is keyed by the unique contact_id, so its insert replaces an older
            // row of the same contact; its mobile column may not be empty.
            if (contact.mobile != null)
                resolver.insert(ContactContract.CONTENT_URI, ContactContract.getContactContentValues(contact))
            stored++
        }
        Log.i(TAG, "doWork: stored $stored contacts")
        return Result.success()
    }
}

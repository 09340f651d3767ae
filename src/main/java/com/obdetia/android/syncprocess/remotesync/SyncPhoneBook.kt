package com.obdetia.android.syncprocess.remotesync

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.support.v4.content.ContextCompat
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.ErrorDialogActivity
import com.obdetia.android.contact.Repository.ContactLocalRepository
import com.obdetia.android.contact.Repository.ContactRemoteRepository
import com.obdetia.android.network.event.contacts.AddContactResponseEvent
import com.obdetia.android.network.event.contacts.ContactResponseEvent
import com.obdetia.android.room.Entities.ContactEntity
import com.obdetia.android.util.ValidationUtils
import com.google.gson.Gson

import javax.inject.Inject

/**
 * Syncs the device phone book with the user's contacts: every phone-book number that is not yet a
 * contact is stored locally as an unsynced contact, then all unsynced contacts are sent to the
 * server and the server ids are written back, matched by mobile number. Numbers are kept as their
 * last ten digits, the same form the contact picker stores.
 */
class SyncPhoneBook(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    @Inject
    lateinit var contactLocalRepository: ContactLocalRepository
    @Inject
    lateinit var contactRemoteRepository: ContactRemoteRepository
    lateinit var gson: Gson

    companion object {
        val TAG = "vvSyncPhoneBook"
    }

    override fun doWork(): Result {
        // Without the contacts permission there is no phone book to read.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "doWork: READ_CONTACTS not granted")
            return Result.failure()
        }
        ObdeTiaApplication.getAppComponent().inject(this)
        contactRemoteRepository.injectDependancy(context)
        gson = Gson()

        val added = storePhoneBook()
        Log.i(TAG, "doWork: $added phone-book numbers added")

        val unsyncedContact = contactLocalRepository.unsyncedContact
        if (unsyncedContact.isEmpty())
            return Result.success()

        val contactRequestEvent = ContactResponseEvent()
        val contacts = ArrayList<ContactResponseEvent.Contact>()
        for (contactEntity in unsyncedContact) {
            contacts.add(gson.fromJson(gson.toJson(contactEntity), ContactResponseEvent.Contact::class.java))
        }
        contactRequestEvent.contacts = contacts

        val response: AddContactResponseEvent
        try {
            response = contactRemoteRepository.postAddContact(contactRequestEvent).toBlocking().first()
        } catch (throwable: Throwable) {
            ErrorDialogActivity.checkError(throwable, context)
            // The rows stay unsynced, so the next push sends them again.
            return Result.success()
        }

        val serverIds = HashMap<String, Long>()
        for (id in response.mIds) {
            if (id.mMobile != null)
                serverIds[id.mMobile] = id.mId
        }
        val synced = ArrayList<ContactEntity>()
        for (contactEntity in unsyncedContact) {
            // A contact the reply does not name stays unsynced.
            val serverId = serverIds[contactEntity.mMobile] ?: continue
            contactEntity.mContactId = serverId
            contactEntity.mSyncPending = false
            synced.add(contactEntity)
        }
        if (synced.isNotEmpty())
            contactLocalRepository.updateContacts(synced)
        Log.i(TAG, "doWork: ${synced.size} contacts synced")
        return Result.success()
    }

    /**
     * Reads name and number of every phone-book entry; numbers shorter than ten digits are
     * skipped, and a number already stored is not added twice.
     */
    private fun storePhoneBook(): Int {
        val validationUtils = ValidationUtils()
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)
        val cursor = context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)
                ?: return 0
        val newContacts = LinkedHashMap<String, ContactEntity>()
        cursor.use {
            while (it.moveToNext()) {
                val number = it.getString(1) ?: continue
                val mobile = validationUtils.getProperMobileNumber(number)
                if (mobile.isEmpty() || newContacts.containsKey(mobile) || contactLocalRepository.fetchContactEntityOf(mobile) != null)
                    continue
                val contactEntity = ContactEntity()
                contactEntity.mName = it.getString(0) ?: mobile
                contactEntity.mMobile = mobile
                contactEntity.mSyncPending = true
                newContacts[mobile] = contactEntity
            }
        }
        if (newContacts.isNotEmpty())
            contactLocalRepository.insertContactList(ArrayList(newContacts.values))
        return newContacts.size
    }
}

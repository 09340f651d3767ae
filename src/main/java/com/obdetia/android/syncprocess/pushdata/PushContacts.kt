/*
 * Pushes locally unsynced contacts to the server, then writes the server-assigned ids back to the
 * local rows and clears their pending flag. doWork injects the repositories, copies each local
 * contact into the request type, posts the batch, matches returned ids to local rows by mobile
 * number, and saves the updated rows.
 */
package com.obdetia.android.syncprocess.pushdata

import android.content.Context
import android.util.Log

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.ErrorDialogActivity
import com.obdetia.android.contact.Repository.ContactLocalRepository
import com.obdetia.android.contact.Repository.ContactRemoteRepository
import com.obdetia.android.network.event.contacts.AddContactResponseEvent
import com.obdetia.android.network.event.contacts.ContactResponseEvent
import com.obdetia.android.util.Utils
import com.google.gson.Gson

import javax.inject.Inject

import rx.functions.Func1

class PushContacts(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    @Inject
    lateinit var contactLocalRepository: ContactLocalRepository
    @Inject
    lateinit var contactRemoteRepository: ContactRemoteRepository
    lateinit var gson: Gson

    companion object {
        val TAG = "vvContactSync"
    }

    override fun doWork(): ListenableWorker.Result {

        // Injection must run first, because the lateinit repository fields below throw if they are
        // read before being set.
        ObdeTiaApplication.getAppComponent().inject(this)
        contactRemoteRepository.injectDependancy(context)

        gson = Gson()
        var unsyncedContact = contactLocalRepository.unsyncedContact

        var literalContacts = ArrayList<ContactResponseEvent.Contact>()

        for (contactTemp in unsyncedContact) {
            // Serializing and then parsing copies fields by matching JSON names, which turns the
            // local entity into the request contact type.
            val toJson = gson.toJson(contactTemp)
            val fromJson = gson.fromJson(toJson, ContactResponseEvent.Contact::class.java)
            literalContacts.add(fromJson)
        }

        Log.i(TAG, "ContactPostValues: ${gson.toJson(literalContacts)}")

        var contactRequestEvent = ContactResponseEvent()
        contactRequestEvent.contacts = ArrayList<ContactResponseEvent.Contact>()
        contactRequestEvent.contacts.addAll(literalContacts)

        // With nothing unsynced, no request is sent, but the worker still reports success.
        if (!Utils.isEmptyList(unsyncedContact)) {
            contactRemoteRepository.postAddContact(contactRequestEvent).map {
                // Match the server-assigned ids back to the local contacts by mobile number
                val hashMap = HashMap<String?, Long?>()
                for (contactId in it.mIds) {
                    // If two ids share a mobile number, the later one overwrites the earlier one.
                    hashMap[contactId.mMobile] = contactId.mId
                }

                for (contactEntity in unsyncedContact) {
                    // The !! throws inside map when no returned id has this contact's mobile
                    // number, and that error goes to the error handler below.
                    contactEntity.mContactId = hashMap[contactEntity.mMobile]!!
                    contactEntity.mSyncPending = false
                }

                return@map unsyncedContact
            }.subscribe({
                var updatedContact = contactLocalRepository.updateContacts(it)
                Log.i(TAG, " updated Row: ${updatedContact}")
            }, {
                // Failures go to the dialog helper, and doWork still returns success.
                ErrorDialogActivity.checkError(it, context)
            })
        }
        return ListenableWorker.Result.success()
    }

    fun WRITE_NAME_NUMBER_MAP(contacts: java.util.ArrayList<ContactResponseEvent.Contact>): Func1<AddContactResponseEvent, AddContactResponseEvent> {
        return Func1 {
            var event: AddContactResponseEvent? = it
            for (i in 0..contacts.size - 1) {
                // Names are copied by index, so mIds must be in the same order as contacts and at
                // least as long. An empty list gives the range 0..-1, which does nothing.
                event!!.mIds[i].mName = contacts[i].name
            }
            return@Func1 it
        }
    }
}

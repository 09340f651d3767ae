/*
 * Lists contacts as rows with a remove button, keeping the contacts and their ids in two lists
 * that grow together. addcontact adds one contact unless a matching one is already present. addAll
 * bulk-loads copies marked as already added, without any duplicate check. A tap on the remove
 * button only passes the row position to the listener, and the adapter changes no data itself. The
 * data and contactIds getters return the live lists.
 */
package com.obdetia.android.cases.Adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.obdetia.android.R
import com.obdetia.android.network.event.cases.Case
import com.obdetia.android.network.event.cases.Case.Contact
import com.obdetia.android.util.Utils

class ClientListAdapter(val itemClickListener: ClientListAdapter.OnAssigneeItemClickListener) :
    RecyclerView.Adapter<ClientListAdapter.FileViewHolder>() {

    var mOnSelectionItemClickListener: ClientListAdapter.OnAssigneeItemClickListener
    /**
     * Each add path appends to this list and to mContacts in the same order, so index i of each
     * list refers to the same contact.
     */
    var mContactIds: ArrayList<Long>
    var mContacts: ArrayList<Contact>

    init {
        mContactIds = ArrayList()
        mContacts = ArrayList()
        mOnSelectionItemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClientListAdapter.FileViewHolder {
        return FileViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_file_tail, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mContacts.size
    }

    override fun onBindViewHolder(holder: ClientListAdapter.FileViewHolder, position: Int) {
        // A row shows the contact's name, or its mobile number when Utils.isEmptyString treats the
        // name as empty.
        if (Utils.isEmptyString(mContacts[position].getmName())) {
            holder.mName.text = mContacts[position].getmMobile()
        } else {
            holder.mName.text = mContacts[position].getmName()
        }
    }

    fun addcontact(contact: Contact) {
        if (mContacts != null) {

            // A contact counts as present if its id, mobile or name already appears in the list
            val isContains = mContacts.any { it.getmId() == contact.getmId() || it.getmMobile() == contact.getmMobile() || (it.getmName() != null && it.getmName() == contact.getmName()) }

            if (!isContains) {
                // Contacts added one at a time are flagged as new. Contacts loaded through addAll
                // are flagged as already added.
                contact.isAlreadyAdded = false
                mContacts.add(contact)
                mContactIds.add(contact.getmId())
                // With more than two rows only the new last row is inserted; for example, after
                // adding the 4th contact row 3 is notified.
                if (mContacts.size > 2) {
                    notifyItemInserted(mContacts.size - 1)
                } else {
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun addAll(contacts: ArrayList<Contact>) {

        for (tempContact in contacts) {
            // Only the name and the id are copied into a fresh Contact, so any other fields of the
            // source, such as the mobile number, are not carried over.
            var contact = Contact()
            contact.setmName(tempContact.getmName())
            contact.setmId(tempContact.getmId())
            contact.isAlreadyAdded = true
            // Unlike addcontact, this loop adds entries even when they duplicate ones already in
            // the list.
            mContacts.add(contact)

            mContactIds.add(contact.getmId())
        }
        notifyDataSetChanged()
    }

    /**
     * The getter returns the adapter's own list, not a copy. A caller that changes it must notify
     * the adapter itself.
     */
    val data: ArrayList<Contact>
        get() = mContacts


    val contactIds: ArrayList<Long>
        get() = mContactIds


    interface OnAssigneeItemClickListener {
        fun onRemoveAssigneeClick(position: Int)
    }

    inner class FileViewHolder : RecyclerView.ViewHolder, View.OnClickListener {
        var mName: TextView
        var mRemove: ImageButton

        constructor(itemView: View) : super(itemView) {
            mName = itemView.findViewById(R.id.file_name)
            mRemove = itemView.findViewById(R.id.remove_btn)

            // Only the remove button is clickable; taps on the rest of the row are not handled.
            mRemove.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The NO_POSITION guard skips taps on a row that has no adapter position, for example
            // while it is being removed.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            mOnSelectionItemClickListener.onRemoveAssigneeClick(adapterPosition)
        }
    }

}

/*
 * Holds one assignee change: whether to assign to self, plus the contacts added and removed, which
 * are AssigneeResponse.Contact and not the nested Contact.
 */
package com.obdetia.android.appointment

import com.obdetia.android.network.AssigneeResponse

import java.util.ArrayList

class Assignee {
    var assignToSelf = false
    var added = ArrayList<AssigneeResponse.Contact>()
    var removed = ArrayList<AssigneeResponse.Contact>()

    class Contact {
        var id: Long = 0
        var name: String? = null
        var isAlreadyAdded: Boolean = false
    }
}

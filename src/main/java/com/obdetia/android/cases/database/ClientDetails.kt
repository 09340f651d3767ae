/*
 * Holds case contacts split into an added list and a removed list.
 */
package com.obdetia.android.cases.database

import com.obdetia.android.network.event.cases.Case

class ClientDetails(){
    var added = ArrayList<Case.Contact>()
    var removed = ArrayList<Case.Contact>()
}

/*
 * Links a contact, looked up by mobile number, to one existing case the user picks from a
 * searchable list. The number arrives in the launch extras and drives a ContactViewModel lookup
 * whose results fill the shared contact object. Cases from CaseViewModel are cached in caseList,
 * which feeds the adapter and is the source for search filtering. Checking a row stores that case
 * in caseItem, and Save sends the contact together with the case's localId. When actionFinish
 * emits true, the activity closes.
 */
package com.obdetia.android.cases

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.annotation.Nullable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast

import com.obdetia.android.BaseAppCompatActivity
import com.obdetia.android.R
import com.obdetia.android.cases.Adapter.AddClientNameAdapter
import com.obdetia.android.cases.Adapter.AddClientNameInCaseAdapter
import com.obdetia.android.cases.ViewModel.CaseViewModel
import com.obdetia.android.contact.Repository.ContactViewModel
import com.obdetia.android.network.event.cases.Case
import com.obdetia.android.network.event.contacts.ContactResponseEvent
import com.obdetia.android.room.Entities.ContactEntity
import com.obdetia.android.util.Utils
import com.obdetia.android.util.views.DividerDecorator

class AddClientActivity : BaseAppCompatActivity(), AddClientNameAdapter.IOnItemClick, AddClientNameInCaseAdapter.ItemClick {


    private lateinit var addClientNameAdapter: AddClientNameInCaseAdapter
    /**
     * Holds the single selected case; it is null until a row is checked and again after that row
     * is unchecked, and Save does nothing while it is null.
     */
    private var caseItem: Case? = null
    /**
     * Full copy of the loaded cases, kept so search can filter it and an empty query can restore
     * the whole list.
     */
    private var caseList = ArrayList<Case>()
    /**
     * Created in onCreate before any observer runs, then filled in place with the id, mobile and
     * name from the contact lookup.
     */
    lateinit var contact: ContactResponseEvent.Contact
    private lateinit var contactViewModel: ContactViewModel
    private lateinit var caseViewModel: CaseViewModel
    private lateinit var mobileNumber: String
    private lateinit var recycle: RecyclerView

    companion object {

        const val EXTRA_MOBILE_NUMBER = "extra_mobile_number"

        /**
         * Copies every entry of the given bundle into the launch intent, so callers must put the
         * number under EXTRA_MOBILE_NUMBER.
         */
        fun start(activity: Activity, bundle: Bundle?) {

            val intent = Intent(activity, AddClientActivity::class.java)
            if (bundle != null) intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    /**
     * Both contact LiveData sources share this observer, so whichever emits last sets the
     * contact's fields; null emissions leave the contact as it is.
     */
    internal var insertedContactObserver: Observer<ContactEntity> = object : Observer<ContactEntity> {
        override fun onChanged(@Nullable contactEntity: ContactEntity?) {
            if (contactEntity != null) {
                contact.setId(contactEntity.mId)
                contact.setMobile(contactEntity.mMobile)
                contact.setName(contactEntity.mName)
            }
        }
    }


    /**
     * Whichever row was checked most recently decides caseItem, so a later check replaces an
     * earlier one.
     */
    override fun onItemClick(pos: Int, isChecked: Boolean) {
        val data = addClientNameAdapter.data
        if (isChecked)
            caseItem = data!![pos]
        else {
            caseItem = null
        }

    }

    override fun onCreate(@Nullable savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_client)
        setToolBarWithSearchSave(getString(R.string.search_dot), true)

        // Throws if the activity starts with no extras at all.
        mobileNumber = intent.extras!!.getString(EXTRA_MOBILE_NUMBER) ?: ""

        if (Utils.isEmptyString(mobileNumber)) {
            Toast.makeText(this, "Number not found.Please try again", Toast.LENGTH_SHORT).show()
            finish()
        }

        contact = ContactResponseEvent.Contact()
        contactViewModel = ViewModelProviders.of(this).get(ContactViewModel::class.java)
        caseViewModel = ViewModelProviders.of(this).get(CaseViewModel::class.java)

        recycle = findViewById(R.id.case_details_rv) as RecyclerView
        addClientNameAdapter = AddClientNameInCaseAdapter(this)

        recycle.layoutManager = LinearLayoutManager(this@AddClientActivity)
        recycle.setHasFixedSize(true)
        recycle.addItemDecoration(DividerDecorator(this@AddClientActivity))
        recycle.adapter = addClientNameAdapter

        // The observers are attached before the load is requested, so the loaded cases reach
        // allCaseObserver and the save result reaches actionObserver.
        caseViewModel.allCases.observe(this, allCaseObserver)
        caseViewModel.actionFinish.observe(this, actionObserver)
        caseViewModel.getAllCases()

        (findViewById(R.id.save_btn) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (caseItem != null) {
                    showProgress()
                    // Sends the contact with whatever fields the lookup has set so far, together
                    // with the selected case's localId.
                    caseViewModel.contact(contact, caseItem!!.localId)
                }
            }
        })


        // The contact lookup only runs when a number is present.
        if (!Utils.isEmptyString(mobileNumber)) {
            contactViewModel.getmInsertedContactDetails()
                    .observe(this, insertedContactObserver)

            contactViewModel.contactEntityLiveData.observe(this, insertedContactObserver)

            contactViewModel.fetchContact(mobileNumber)
        }


        val searchView = findViewById(R.id.search_box) as SearchView

        searchView.isIconified = false

        val searchText = searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        searchText.setHintTextColor(ContextCompat.getColor(this@AddClientActivity, R.color.white))

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {

                if (!Utils.isEmptyString(newText)) {
                    // The trim lambda strips leading and trailing characters up to and including
                    // space, so control characters go as well as blanks.
                    handleQuery(newText.trim { it <= ' ' })
                } else {
                    // A cleared query puts the full cached list back in the adapter.
                    addClientNameAdapter.setData(caseList)
                }
                return false
            }
        })


    }

    /**
     * Matching is case-sensitive and checks case_type, then refNo, then publicData.case_number,
     * stopping at the first hit. For example, "12" matches refNo "A-123". When nothing matches,
     * the adapter is given an empty list.
     */
    private fun handleQuery(query: String) {
        var newCaseList = ArrayList<Case>()
        for (case in caseList) {
            var isMatch = false
            if (!Utils.isEmptyString(case.case_type)) {
                if (case.case_type.contains(query)) {
                    isMatch = true
                }
            }

            if (!isMatch && !Utils.isEmptyString(case.refNo)) {
                if (case.refNo.contains(query)) {
                    isMatch = true
                }
            }

            if (!isMatch && case.publicData != null) {
                if (case.publicData.case_number.contains(query)) {
                    isMatch = true
                }
            }


            if (isMatch) {
                newCaseList.add(case)
            }
        }

        addClientNameAdapter.setData(newCaseList)

    }


    /**
     * Null or empty emissions are ignored, which leaves both the cache and the progress indicator
     * unchanged. Otherwise the cache is rebuilt in place, so caseList keeps the same list
     * instance.
     */
    internal var allCaseObserver: Observer<List<Case>> = object : Observer<List<Case>> {
        override fun onChanged(@Nullable cases: List<Case>?) {
            // Update the cached copy of the cases in the adapter.
            if (!Utils.isEmptyList(cases)) {
                caseList.clear()
                for (case in cases!!) {
                    caseList.add(case)
                }
                hideProgress()
                addClientNameAdapter.setData(caseList)
            }
        }
    }

    internal var actionObserver: Observer<Boolean> = object : Observer<Boolean> {
        override fun onChanged(@Nullable isFinished: Boolean?) {
            Log.i("vvACA", " status: " + isFinished)

            // Only an explicit true closes the screen; false and null hide the progress.
            if (isFinished != null && isFinished) {
                finish()
            } else {
                hideProgress()
            }


        }
    }

    /**
     * Every menu item is reported as handled, and only Home does anything, by acting as Back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            android.R.id.home -> onBackPressed()
        }
        return true
    }

    override fun itemClick(position: Int) {

    }
}

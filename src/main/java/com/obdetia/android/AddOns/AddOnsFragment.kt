/*
 * Shows the add-ons screen: it asks CommonViewModel for the data, watches two LiveData values from
 * it, and fills an AddOnsAdapter whose taps open the row's url in WebviewActivity. Connectivity
 * arrives two ways, through the view model's isInternetAvailable and through Otto bus events, and
 * both switch between normal content and the no-internet state from BaseFragment. The bus
 * registration in onCreate is paired with the unregistration in onDestroy.
 */
package com.obdetia.android.AddOns

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView

import com.obdetia.android.BaseFragment
import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.CommonViewModel
import com.obdetia.android.R
import com.obdetia.android.WebviewActivity
import com.obdetia.android.network.NetworkChangeReceiver
import com.obdetia.android.network.event.AddOns
import com.obdetia.android.util.Constants
import com.obdetia.android.util.Utils
import com.squareup.otto.Subscribe

class AddOnsFragment : BaseFragment(), AddOnsAdapter.OnItemClick {
    companion object {
        const val TAG = "vvAddOnsFragment"

    }
    lateinit var commonViewModel: CommonViewModel
    lateinit var addOnsRecyclerView: RecyclerView
    lateinit var addOnsAdapter: AddOnsAdapter
    lateinit var webView: WebView

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_ons, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel::class.java)
        // Registration lasts from here to onDestroy, which spans the whole fragment lifetime
        // rather than only the lifetime of its view.
        ObdeTiaApplication.getBus().register(this)
        super.onCreate(savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to the fragment's lifecycle, not its view's lifecycle.
        commonViewModel.isInternetAvailable.observe(this, networkObserver)
        commonViewModel.addOnsList.observe(this, addOnListObserver)
        // LiveData delivers only to started owners, so the result reaches addOnListObserver after
        // this method returns, by which point addOnsAdapter below has been assigned.
        commonViewModel.getAddOnsData()
        initNoData(view)
        addOnsRecyclerView = view.findViewById(R.id.add_ons_rv)
        addOnsAdapter = AddOnsAdapter(this)
        // The list's own size does not depend on its contents, so adapter changes need not trigger
        // a fresh layout of the RecyclerView itself.
        addOnsRecyclerView.setHasFixedSize(true)
        addOnsRecyclerView.layoutManager = LinearLayoutManager(context)
        addOnsRecyclerView.adapter = addOnsAdapter
    }

    override fun onItemClick(url: String) {
        WebviewActivity.start(context, url, "")
    }

    @Subscribe
    fun onEvent(status: NetworkChangeReceiver.InternetConnectivityState) {
        // Any state other than CONNECTED counts as offline. A reconnect both clears the error and
        // starts a fresh getAddOnsData call.
        if (status == NetworkChangeReceiver.InternetConnectivityState.CONNECTED) {
            hideNoData()
            commonViewModel.getAddOnsData()
        } else {
            noData(getString(R.string.no_internet), true, Constants.ErrorConstant.INTERNET)
        }
    }

    /**
     * Unlike onEvent, this only toggles the no-internet state and never fetches again; a null
     * value changes nothing.
     */
    val networkObserver: Observer<Boolean> = object : Observer<Boolean> {
        override fun onChanged(isInternetAvailable: Boolean?) {
            isInternetAvailable?.let {
                if (it) {
                    hideNoData()
                } else {
                    noData(getString(R.string.no_internet), true, Constants.ErrorConstant.INTERNET)
                }
            }
        }
    }
    val addOnListObserver: Observer<List<AddOns>> = object : Observer<List<AddOns>> {
        override fun onChanged(addOnsList: List<AddOns>?) {
            // Null and empty lists both show the coming-soon image and hide the list.
            if (!Utils.isEmptyList(addOnsList)) {
                addOnsList?.let {
                    // The views are looked up afresh on each change, and the image and the list
                    // are set opposite to each other so that only one of them is visible.
                    view!!.findViewById<ImageView>(R.id.coming_soon).visibility = View.GONE
                    view!!.findViewById<RecyclerView>(R.id.add_ons_rv).visibility = View.VISIBLE
                    addOnsAdapter.addData(it)
                }
            }else{
                view!!.findViewById<ImageView>(R.id.coming_soon).visibility = View.VISIBLE
                view!!.findViewById<RecyclerView>(R.id.add_ons_rv).visibility = View.GONE
            }
        }
    }
    override fun onDestroy() {
        // Mirrors the register call in onCreate, so the bus keeps no reference to this fragment
        // once it is destroyed.
        ObdeTiaApplication.getBus().unregister(this)
        super.onDestroy()
    }
}

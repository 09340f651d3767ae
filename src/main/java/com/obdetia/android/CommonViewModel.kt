/*
 * Holds app-wide screen state in a view model: whether the device is online, and the list of
 * add-ons fetched from the remote repository. The repository gets the application at construction,
 * before any fetch can run. The online flag is seeded once in init, and getAddOnsData refreshes
 * it. Both values reach observers asynchronously through LiveData.
 */
package com.obdetia.android

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.obdetia.android.network.NetworkChangeReceiver
import com.obdetia.android.network.event.AddOns
import com.obdetia.android.util.LogUtils
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils

import rx.schedulers.Schedulers

class CommonViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        val TAG = "vvCommonViewModel"
    }

    /**
     * Observers see true or false here, and values posted from any thread are delivered on the
     * main thread.
     */
    var isInternetAvailable : MutableLiveData<Boolean> = MutableLiveData()

    val commonRemoteRepository = CommonRemoteRepository()
    val mAccountPreferenceUtils = AccountPreferenceUtils(application)
    var addOnsList: MutableLiveData<List<AddOns>>

    val context :Application = application

    init {
        // Runs before getAddOnsData can be called, so the repository already has the application
        // when getAddOns uses it.
        commonRemoteRepository.injectDependencies(application)
        addOnsList = MutableLiveData()

        // Seeds the flag once at creation; within this class, later updates come only from
        // getAddOnsData.
        if (NetworkChangeReceiver.isConnected(application)) {
            isInternetAvailable.postValue(true)
        }
        else{
            isInternetAvailable.postValue(false)
        }
    }

    fun getIsInternetAvailable() : LiveData<Boolean>{
        return isInternetAvailable
    }

    /**
     * When offline, it only posts false and skips the request. When online, it posts true, fetches
     * on an io thread, then either posts the list or logs the error, leaving addOnsList at its
     * last value.
     */
    fun getAddOnsData(){
        if(NetworkChangeReceiver.isConnected(getApplication<Application>())) {
            isInternetAvailable.postValue(true)

            commonRemoteRepository.getAddOns()
                .subscribeOn(Schedulers.io())
                .subscribe({

                    addOnsList.postValue(it)

                },{
                    LogUtils.logException(it)
                })
        }
        else{
            isInternetAvailable.postValue(false)
        }
    }
}

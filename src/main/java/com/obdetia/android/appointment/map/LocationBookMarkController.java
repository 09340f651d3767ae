/*
 * Saves and fetches location bookmarks through the REST API and reports each outcome as an event
 * on the application bus. injectDependancy must run first: it stores the activity, fills the
 * injected fields and builds the REST client, which both request methods use. A successful fetch
 * replaces the local location table with the server's list and then posts that list. With no
 * connection, either method posts DISCONNECTED instead of making a request.
 */
package com.obdetia.android.appointment.map;

import android.app.Activity;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.database.contract.LocationContract;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.Params;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.LocationBookMarkResponseEvent;
import com.obdetia.android.network.event.LocationBookmarkListEvent;
import com.obdetia.android.util.Utils;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class LocationBookMarkController {

    private Activity mActivity;
    @Inject
    ObdeTiaApplication mApp;
    @Inject
    RestClientManagerFactory mRestClientManagerFactory;

    private RestClientManager mRestClientManager;

    /**
     * This is a precondition for both public methods, which read mApp and mRestClientManager. The
     * activity is kept so that results from the background thread can be posted on the UI thread.
     */
    public void injectDependancy(Activity activity){
        mActivity=activity;
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager= mRestClientManagerFactory.getRestClient(mActivity);
    }

    public void saveBookMarkLocation(LocationBookmarkListEvent.Location location){
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {

            Call<ResponseBody> call=    mRestClientManager.getLocationApis().postAddLocationBookMark(location);
            // The call runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, so the bus posts here need no runOnUiThread.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only this exact status code counts as success. Any other code produces an
                    // ErrorResponseEvent with the HTTP message, tagged "location_bookmark" like
                    // the other errors.
                    if (response.code() == Params.StatusCode.OK) {
                        ObdeTiaApplication.getBus().post(new LocationBookMarkResponseEvent());
                    } else {
                        ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(), "location_bookmark"));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(),"location_bookmark"));
                }
            });

        } else {
            // The enum constant itself is the event that subscribers receive.
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }



    public void getBookMarkedLocation(){
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {

            // subscribeOn(io) runs the request, and onNext with its database writes, on an io
            // thread. With no observeOn, the callbacks stay on that thread, which is why each bus
            // post is wrapped in runOnUiThread.
            mRestClientManager.getLocationApis().getBookMarkLocations()
                    .cache()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<LocationBookmarkListEvent>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "location_bookmark"));
                                }
                            });

                        }

                        @Override
                        public void onNext(final LocationBookmarkListEvent locationList) {
                            // An empty list (as Utils.isEmptyList judges it) returns at once: the
                            // local table keeps its old rows, and no event is posted.
                            if (Utils.isEmptyList(locationList.mLocation))
                                return;
                            // The table is replaced as a whole: every row is deleted, then one row
                            // is inserted per location, so afterwards it holds exactly the
                            // server's list.
                            mApp.getContentResolver().delete(LocationContract.CONTENT_URI,null,null);
                            for (LocationBookmarkListEvent.Location location:locationList.mLocation){
                                mApp.getContentResolver().insert(LocationContract.CONTENT_URI,LocationContract.getContentValues(location));
                            }
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ObdeTiaApplication.getBus().post(locationList);
                                }
                            });

                        }

                    });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }
}

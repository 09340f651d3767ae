/*
 * Runs the online global search. injectDependencies must be called first: it fills the injected
 * fields and obtains a RestClientManager for the calling activity. search then posts a
 * connectivity state on the application bus and, when connected, calls the search API on an IO
 * thread. It stamps the query onto the response on the main thread and hands it to a subscriber
 * taken from the provider.
 */
package com.obdetia.android.search;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.cases.GlobalSearchResponseEvent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchActivityController {

    @Inject
    ObdeTiaApplication mApp;
    @Inject
    RestClientManagerFactory mRestClientManagerFactory;

    @Inject
    Provider<Subscriber<GlobalSearchResponseEvent>> mSearchResponseEventSubscriber;
    /**
     * Null until injectDependencies runs, so calling search before that throws a
     * NullPointerException.
     */
    private RestClientManager mRestClientManager;


    public void injectDependencies(BaseAppCompatActivity activity) {
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(activity);
    }


    void search(final String query) {
        Map<String, String> searchPathParamMap = new HashMap<>();
        // The query travels to globalSearch under the key "search".
        searchPathParamMap.put("search", query);
        // Connectivity is checked again here. The state posted on either branch reaches
        // SearchActivity's connectivity handler, which hides progress or clears the no-data view.
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.CONNECTED);
            // Work is subscribed on Schedulers.io and observed on the Android main thread, so the
            // map step below and the subscriber both run on the main thread.
            mRestClientManager.getSearchAPIs().globalSearch(searchPathParamMap).cache()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<GlobalSearchResponseEvent, GlobalSearchResponseEvent>() {
                        @Override
                        public GlobalSearchResponseEvent call(GlobalSearchResponseEvent searchResponseEvent) {
                            // The response is stamped with the query so that the results label
                            // shows the text that produced these rows.
                            searchResponseEvent.query = query;
                            return searchResponseEvent;
                        }
                    })
                    .subscribe(mSearchResponseEventSubscriber.get());
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }
}

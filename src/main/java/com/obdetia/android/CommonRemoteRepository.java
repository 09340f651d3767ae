package com.obdetia.android;

import android.content.Context;

import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.AddOns;
import com.obdetia.android.network.postvalue.ConfigDetails;
import com.obdetia.android.util.LogUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Remote calls shared by several screens: the app configuration (force-upgrade check) and the
 * add-ons list. injectDependencies must run before either call, since it builds the REST client.
 */
public class CommonRemoteRepository {
    @Inject
    ObdeTiaApplication mApp;
    @Inject
    RestClientManagerFactory mRestClientManagerFactory;

    private RestClientManager mRestClientManager;

    /**
     * Takes any Context (an activity or the application); the REST client is built from it.
     */
    public void injectDependencies(Context context) {
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(context);
    }

    /**
     * Fetches the config for this platform and posts the ConfigDetails on the bus, on the main
     * thread. Offline, nothing is requested; a failed request is only logged, so the screen carries
     * on without an upgrade prompt.
     */
    public void getConfigData() {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.getCommonAPIs()
                    .getConfigData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ConfigDetails>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.logException(e);
                        }

                        @Override
                        public void onNext(ConfigDetails configDetails) {
                            if (configDetails != null) {
                                ObdeTiaApplication.getBus().post(configDetails);
                            }
                        }
                    });
        }
    }

    /**
     * The add-ons request, not yet subscribed; the caller picks the schedulers.
     */
    public Observable<List<AddOns>> getAddOns() {
        return mRestClientManager.getCommonAPIs().getAddOnsData();
    }
}

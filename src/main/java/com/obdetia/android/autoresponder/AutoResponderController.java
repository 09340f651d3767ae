/*
 * Sends auto-responder data to the server through a REST client taken from the injected factory.
 * injectDependencies must run first: it fills the injected fields and builds mRestClientManager,
 * which autoResponder then uses.
 */
package com.obdetia.android.autoresponder;

import android.content.Context;
import android.support.annotation.NonNull;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.postvalue.AutoResponderPostValues;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutoResponderController {
    @Inject
    RestClientManagerFactory mRestClientManagerFactory;
    @Inject
    ObdeTiaApplication mApp;
    private RestClientManager mRestClientManager;
    /**
     * The context passed in picks the REST client; calling autoResponder before this fails on the
     * null manager.
     */
    public void injectDependencies(Context context) {
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(context);
    }

    /**
     * Sends only when NetworkChangeReceiver reports a connection, and drops the data otherwise.
     * The call is queued asynchronously, and both callbacks are empty, so neither the response nor
     * a failure reaches the caller.
     */
    void autoResponder(AutoResponderPostValues.PostValue autoResponderPostValue) {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            Call<ResponseBody> call = mRestClientManager.getAutoResponderAPIs().autoResponder(autoResponderPostValue);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                }
            });
        }
    }
}

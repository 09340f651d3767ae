package com.obdetia.android;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.obdetia.android.home.TimelineFragment;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the news feed shown on the timeline. The parsed feed reaches the screen as an RssFeed event
 * posted on the application bus, always from the main thread.
 */
public class RssFeedController {
    private static final String TAG = "vvRssFeedController";

    @Inject
    ObdeTiaApplication mApp;
    @Inject
    RestClientManagerFactory mRestClientManagerFactory;
    private RestClientManager mRestClientManager;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run before getRssFeed. The module builds this controller without its members, so it
     * asks the component to fill them here, before the factory is used.
     */
    public void injectDependencies(TimelineFragment fragment) {
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(fragment.getActivity());
    }

    /**
     * Offline calls return at once, so the strip keeps the items it already shows; a failed or
     * empty reply is only logged for the same reason.
     */
    public void getRssFeed() {
        if (!NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            return;
        }
        mRestClientManager.getRssApis()
                .getRssFeed(mApp.getString(R.string.rss_feed_path))
                .enqueue(new Callback<RssFeed>() {
                    @Override
                    public void onResponse(Call<RssFeed> call, Response<RssFeed> response) {
                        final RssFeed rssFeed = response.body();
                        if (!response.isSuccessful() || rssFeed == null) {
                            Log.i(TAG, "getRssFeed: no feed, code " + response.code());
                            return;
                        }
                        // The callback thread depends on the platform Retrofit finds, so the post
                        // is moved to the main thread, where the bus expects it.
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ObdeTiaApplication.getBus().post(rssFeed);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<RssFeed> call, Throwable t) {
                        Log.i(TAG, "getRssFeed: " + t.getMessage());
                    }
                });
    }
}

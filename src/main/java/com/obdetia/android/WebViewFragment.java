/*
 * Hosts a WebView inside a case detail screen and loads the URL passed in its arguments. When the
 * network is up, it configures the WebView, restores a stored auth cookie and loads the page with
 * no-cache headers. When offline, it loads the page from the WebView cache only. A bus
 * subscription repeats the full online setup when connectivity returns. It registers on the bus
 * when the view is created and unregisters when the view is destroyed.
 */
package com.obdetia.android;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdetia.android.cases.BaseCaseDetailFragment;
import com.obdetia.android.gallery.viewer.FileCache;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class WebViewFragment extends BaseCaseDetailFragment {

    public static final String WEB_URL = "web_url";
    public static final String EXTRAS_CASE_ID = "case_id";

    private long mCaseId;
    private WebView webView;
    private WebSettings settings;
    private Context context;
    private FileCache mFileCache;
    private String currentUrl;

    public WebViewFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from attach onward for the connectivity check, the cookie sync manager and
        // preference lookups, all of which run after this point.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_view_fragment, container, false);
    }


    private Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Obdetia", "1");

        return headers;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so connectivity events reach the
        // fragment only while its WebView exists.
        ObdeTiaApplication.getBus().register(this);
        webView = view.findViewById(R.id.web_view);
        settings = webView.getSettings();
        initNoData(view);
        // Expects the fragment to be created with an arguments bundle. If WEB_URL is absent,
        // currentUrl stays null and that null is what gets loaded.
        currentUrl = getArguments().getString(WEB_URL);
        checkNeworkState();
    }

    @Override
    public void onDestroyView() {
        ObdeTiaApplication.getBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The offline branch changes only the cache mode, so the page comes from cache when possible
     * and the no-data view is left as is. The full setup waits for a CONNECTED event in onEvent.
     */
    private void checkNeworkState() {
        if (NetworkChangeReceiver.isConnected(context)) {
            hideNoData();
            setWebView();
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.loadUrl(currentUrl);
        }
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState connectivityState) {
        // Only the CONNECTED state acts. Each such event re-runs setWebView, which installs a new
        // client, resets cookies and reloads currentUrl, even if the page is already showing.
        if (connectivityState != null && NetworkChangeReceiver.InternetConnectivityState.CONNECTED == connectivityState) {
            hideNoData();
            setWebView();
        }
    }

    private void setWebView() {
        settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MiB limit for the application cache stored in
        // the app's cache directory.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        Log.e("vvCace", "appCachePath = " + appCachePath);
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);

        webView.setWebViewClient(new MyWebClient());

        showProgress();
        CookieSyncManager.createInstance(context);
        final String authCookie = AccountPreferenceUtils.newInstance(context).getStringPrefs("auth_cookie");
        // removeSessionCookies finishes asynchronously, so the stored auth cookie is set inside
        // its callback. Setting it before the callback runs would let the removal clear it again.
        CookieManager.getInstance().removeSessionCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                CookieManager.getInstance().setCookie("https://www.appsite.example/cb/", authCookie);
            }
        });
        CookieSyncManager.getInstance().sync();

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Pragma", "no-cache");
        headers.put("Cache-Control", "no-cache");
        // The same stored value is also sent as a Cookie header on this first load, so the request
        // carries it whether or not the cookie callback has run yet.
        headers.put("Cookie", AccountPreferenceUtils.newInstance(context).getStringPrefs("auth_cookie"));
        webView.loadUrl(currentUrl, headers);
    }

    /**
     * Every navigation is loaded again inside this same WebView, and returning true means the
     * system never hands the link to another app. The progress indicator is hidden both when a
     * navigation starts and when a page finishes.
     */
    private class MyWebClient extends WebViewClient {

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            hideProgress();
            view.loadUrl(url);
            return true;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            hideProgress();
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            hideProgress();
        }
    }

    /**
     * Returns true without loading anything, so any link the user taps does nothing. Only the page
     * that was initially loaded is ever shown.
     */
    private class DisableClickWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            hideProgress();
            return true;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            hideProgress();
            return true;
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            hideProgress();
        }
    }
}

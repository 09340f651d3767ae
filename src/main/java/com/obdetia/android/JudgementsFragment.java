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

import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the judgements page in a WebView, sending the stored auth cookie, and reloads it when the
 * bus reports a connection.
 */
public class JudgementsFragment extends BaseFragment {

    private WebView webView;
    private WebSettings settings;
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_judgements, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers with the bus on view creation but unregisters only in onDestroy, so events can
        // arrive while the view is gone and fields still refer to the old WebView.
        ObdeTiaApplication.getBus().register(this);
        webView = view.findViewById(R.id.web_view);
        settings = webView.getSettings();
        initNoData(view);
        checkNeworkState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
    }

    /**
     * When offline the page is not loaded here; the cache mode only matters for a later load,
     * which onEvent starts on CONNECTED.
     */
    private void checkNeworkState() {
        if (NetworkChangeReceiver.isConnected(context)) {
            hideNoData();
            setWebView();
        }else{
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState event) {
        Log.i("vvJFra", "onEvent: " + event);
        // Every CONNECTED event loads the page again, so repeated connectivity changes give
        // repeated loads.
        if (event != null && NetworkChangeReceiver.InternetConnectivityState.CONNECTED == event) {
            hideNoData();
            setWebView();
        }
    }

    private void setWebView() {
        settings.setBuiltInZoomControls(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // 8 * 1024 * 1024 = 8 MiB limit for the application cache.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appcachepath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appcachepath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new MyWebClient());
        settings.setBlockNetworkImage(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        showProgress();
        // The stored cookie is set in the cookie store for the site and also sent as a Cookie
        // header on the first request, so the first load carries it either way.
        CookieSyncManager.createInstance(context);
        final CookieManager cookieManager = CookieManager.getInstance();
        final String cookies = AccountPreferenceUtils.newInstance(context).getStringPrefs("auth_cookie");
        cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                cookieManager.setCookie("https://www.docket-portal.example/cb/", cookies);
            }
        });
        CookieSyncManager.getInstance().sync();
        Map<String, String> noCacheHeaders = new HashMap<String, String>();
        noCacheHeaders.put("Pragma", "no-cache");
        noCacheHeaders.put("Cache-Control", "no-cache");
        noCacheHeaders.put("Cookie", AccountPreferenceUtils.newInstance(context).getStringPrefs("auth_cookie"));
        webView.loadUrl("https://www.docket-portal.example/cb/judgements?mobile_render=true", noCacheHeaders);
    }

    private class DisableClickWebClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            hideProgress();
            return true;
        }

        @Override
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            hideProgress();
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgress();
        }
    }

    /**
     * Keeps every navigated link inside this WebView by loading it again and returning true.
     */
    private class MyWebClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            hideProgress();
            webView.loadUrl(str);
            return true;
        }

        @Override
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            hideProgress();
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgress();
        }
    }
}

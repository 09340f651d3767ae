/*
 * A full-screen activity that shows a web page from a URL given in its intent extras or its data
 * URI. The init method resolves the toolbar title and the URL, then checkNeworkState either loads
 * from cache when offline or runs setWebView. For six exact URLs, setWebView injects a stored auth
 * cookie and header. For every other URL it wipes all cookies before loading. URLs containing
 * VERIFY_URL get a client that blocks link taps, and the back button restarts the app from the
 * splash screen instead of returning a result.
 */
package com.obdetia.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class WebviewActivity extends BaseAppCompatActivity {

    /**
     * Passed to startActivityForResult by startForResult. For any non-verify page, onBackPressed
     * reports RESULT_OK under this code.
     */
    public final static int REQUEST_CODE = 105;
    public static String EXTRA_URL = "url";
    public static String EXTRA_PAGE_TITLE =  "page_title";
    /**
     * Matched as a substring of currentUrl, so any URL containing this path selects
     * DisableClickWebClient and the splash-restart back behavior.
     */
    public static String VERIFY_URL = "/verify_email";

    private WebView webView;
    private WebSettings settings;
    private String currentUrl;


    public static void start(Activity context, @NonNull String url, @NonNull String pageTitle) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PAGE_TITLE, pageTitle);
        context.startActivity(intent);
    }

    public static void startForResult(Activity context, @NonNull String url, @NonNull String pageTitle) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PAGE_TITLE, pageTitle);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void start(Context context, @NonNull String url, @NonNull String pageTitle) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PAGE_TITLE, pageTitle);
        context.startActivity(intent);
    }

    private Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Obdetia", "1");

        return headers;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = findViewById(R.id.web_view);
        settings = webView.getSettings();
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // The page title only decides toolbar visibility. If the app name string is non-empty, it
        // replaces the title for the final setToolBar call.
        String title = getIntent().getStringExtra(EXTRA_PAGE_TITLE);
        setToolBarWithSave(title, true);
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString(EXTRA_PAGE_TITLE);
            // Matching is case-insensitive against a string resource. A match hides the whole
            // toolbar.
            if (getString(R.string.ic_chat_cd).equalsIgnoreCase(title)) {
                findViewById(R.id.tool_bar).setVisibility(View.GONE);
            }
        }
        findViewById(R.id.save_btn).setVisibility(View.GONE);
        String name = getResources().getString(R.string.app_name);
        if(!Utils.isEmptyString(name)){
            title = name;
        }
        setToolBar(title, true);
        // Retry re-runs the connectivity check, which re-runs the full setup if the network is now
        // up.
        findViewById(R.id.error_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNeworkState();
            }
        });
        // The URL is looked up in order: the EXTRA_URL string extra, the same key through the
        // extras bundle, and finally the intent's data URI, so a link that opens this activity
        // directly also works.
        currentUrl = getIntent().getStringExtra(EXTRA_URL);
        if (Utils.isEmptyString(currentUrl) && getIntent() != null && getIntent().getExtras() != null) {
            currentUrl = getIntent().getExtras().getString(EXTRA_URL);
        }
        if (TextUtils.isEmpty(currentUrl) && getIntent().getData() != null) {
            currentUrl = getIntent().getData().toString();
        }
        // With no URL found, nothing is loaded and only a snackbar error appears.
        if (!Utils.isEmptyString(currentUrl)) {
            checkNeworkState();
        } else {
            showSnackBar(getString(R.string.api_error));
        }
    }


    private void checkNeworkState() {
        if (NetworkChangeReceiver.isConnected(this)) {
            hideNoData();
            setWebView();
        } else {
            // Offline, only the cache mode changes, so a previously cached copy can still be
            // shown. The client and the other settings are not applied.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.loadUrl(currentUrl);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {
        settings.setBuiltInZoomControls(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MiB application cache limit.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        Log.e("vvCace", "appCachePath = " + appCachePath);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Chosen from the starting URL only. Later navigations cannot change which client is in
        // use.
        if (currentUrl.contains(VERIFY_URL)) {
            webView.setWebViewClient(new DisableClickWebClient());
        } else {
            webView.setWebViewClient(new MyWebClient());
        }
        showProgress();

        // Exact string equality, including the query string. For example, the news page with an
        // extra query parameter would not match, and it would take the cookie-clearing branch.
        if (currentUrl.equals("https://www.appsite.example/cb/personalized_user_display")
                || currentUrl.equals("https://www.appsite.example/cb/data_dashboard?mobile_render=true")
                || currentUrl.equals("https://www.appsite.example/cb/profiles/profile_account_details?mobile_render=true")
                || currentUrl.equals("https://www.appsite.example/cb/news?mobile_render=true")
                || currentUrl.equals("https://www.appsite.example/cb/cases/retrieve_cases?mobile_render=true")
                || currentUrl.equals("https://www.appsite.example/cb/dictionary?mobile_render=true")
                ) {
            CookieSyncManager.createInstance(this);
            final String authCookie = AccountPreferenceUtils.newInstance(this).getStringPrefs("auth_cookie");
            // The auth cookie is set in the callback because session-cookie removal completes
            // asynchronously. Setting it earlier could be undone by the removal.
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
            // Sending the stored value as a header as well means the first request is
            // authenticated even before the cookie callback fires.
            headers.put("Cookie", AccountPreferenceUtils.newInstance(this).getStringPrefs("auth_cookie"));
            webView.loadUrl(currentUrl, headers);
        } else {
            // From API 22, removeAllCookies and flush are used. Older versions use the
            // CookieSyncManager sequence. Either way, pages outside the list load with no cookies,
            // including no auth cookie.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
                cookieSyncManager.startSync();
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                cookieManager.removeSessionCookie();
                cookieSyncManager.stopSync();
                cookieSyncManager.sync();
            }
            webView.loadUrl(currentUrl);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through onBackPressed, so it follows the same verify-page
        // rule. Returning true for every item marks all menu items as handled here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // On a verify page, back opens the splash screen and finishAffinity closes this activity
        // and those below it in the task.
        if (currentUrl != null && currentUrl.contains(VERIFY_URL)) {
            SplashActivity.start(this);
            finishAffinity();
        } else {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    /**
     * Each navigation reloads inside this WebView and returns true, so links never open in another
     * app. Progress is hidden at navigation start and again at page finish.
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
        public void onPageFinished(final WebView view, final  String url) {
            super.onPageFinished(view, url);
            hideProgress();
        }
    }

    /**
     * A navigation is honored only when its URL equals currentUrl exactly. For example, tapping a
     * link to any other page does nothing, and reloading the same address is allowed.
     */
    private class DisableClickWebClient extends WebViewClient {

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            hideProgress();
            if (url.equals(currentUrl)) {
                view.loadUrl(currentUrl);
            }
            return true;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            hideProgress();
            if (request.getUrl().toString().equals(currentUrl)) {
                view.loadUrl(currentUrl);
            }
            return true;
        }

        @Override
        public void onPageFinished(final WebView view, final  String url) {
            super.onPageFinished(view, url);
            hideProgress();
        }
    }
}

/*
 * Shows a payment or account page in an in-app WebView and reacts to where that page ends up.
 * Callers launch it with a URL and a title; init decides whether a skip button appears, then loads
 * the page only when the network is up, sending the stored auth cookie to the payments host. The
 * web client keeps every link inside the view: redirect or cancel pages schedule a validity check,
 * and a team-size update returns RESULT_OK after a delay. mIsPaymentAttempted and mTimer carry
 * that outcome to back navigation and teardown.
 */
package com.obdetia.android.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.GAManager;
import com.obdetia.android.R;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.home.InitAfterLoginActivity;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.util.Constants;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PaymentBrowserActivity extends BaseAppCompatActivity {
    public static String EXTRA_PAGE_TITLE = "page_title";
    public static String EXTRA_URL = "url";
    /**
     * Its scheme and host decide which pages get the auth cookie header, and the cookie is set
     * against it.
     */
    private static final String COOKIE_URL = "https://www.payments-host.example/cb/";
    private WebView mWebView;
    private Timer mTimer;
    private String currentUrl;
    /**
     * Request code used by startForResult; the calling fragment matches it in onActivityResult.
     */
    public static final int REQUEST_CODE = 438;
    /**
     * Set once a redirect or cancel page finishes loading; after that, leaving with back also
     * starts the validity check.
     */
    private boolean mIsPaymentAttempted;

    /**
     * Every entry point records the payment_screen event before launching.
     */
    public static void start(Activity context, @NonNull String url, @NonNull String page_title) {
        GAManager.getInstance(context).predefinedEvent("payment_screen");
        Intent intent = new Intent(context, PaymentBrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PAGE_TITLE, page_title);
        context.startActivity(intent);
    }

    public static void start(Context context, @NonNull String url, @NonNull String page_title) {
        GAManager.getInstance(context).predefinedEvent("payment_screen");
        Intent intent = new Intent(context, PaymentBrowserActivity.class);
        // Callers such as ErrorDialogActivity.checkError pass the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PAGE_TITLE, page_title);
        context.startActivity(intent);
    }

    /**
     * The result, RESULT_OK after a team-size update, goes to this fragment's onActivityResult
     * under REQUEST_CODE.
     */
    public static void startForResult(Fragment fragment, @NonNull String url, @NonNull String pat_title) {
        GAManager.getInstance(fragment.getContext()).predefinedEvent("payment_screen");
        Intent intent = new Intent(fragment.getActivity(), PaymentBrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PAGE_TITLE, pat_title);
        fragment.startActivityForResult(intent, REQUEST_CODE);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        setToolBarWithSave(getIntent().getStringExtra(EXTRA_PAGE_TITLE), true);
        // The skip button shows only when the stored validity_date is today; a missing date
        // defaults to an empty string.
        String currentDateString = AccountPreferenceUtils.newInstance(getApplicationContext()).getStringPrefs("validity_date", "");
        boolean isVisible = TimeUtils.isToday(currentDateString);
        currentUrl = getIntent().getStringExtra(EXTRA_URL);
        // The extra comes first; the intent's data URI is used only when the extra is null or
        // empty.
        if (TextUtils.isEmpty(currentUrl) && getIntent().getData() != null) {
            currentUrl = getIntent().getData().toString();
        }
        // For this one add-team payment URL the skip button is always hidden, whatever the date.
        if (currentUrl.equals("https://www.payments-host.example/cb//users/verifications_payments?mobile_render=true&source=add_team")) {
            isVisible = false;
        }
        mWebView = findViewById(R.id.web_view);
        Button skipButton = findViewById(R.id.save_btn);
        if (isVisible) {
            skipButton.setVisibility(View.VISIBLE);
            skipButton.setText(getString(R.string.skip_label));
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity.start(PaymentBrowserActivity.this, new Bundle());
                    // finishAffinity also closes the activities beneath this one in the task, so
                    // back from home does not return here.
                    PaymentBrowserActivity.this.finishAffinity();
                }
            });
        } else
            skipButton.setVisibility(View.GONE);
        // When offline, nothing loads here and the internet error state is shown instead.
        checkNetworkState();
    }

    private void checkNetworkState() {
        if (NetworkChangeReceiver.isConnected(this)) {
            hideNoData();
            loadWebView();

        } else {
            noData(true, Constants.ErrorConstant.INTERNET);
        }
    }

    public void loadWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        mWebView.setWebViewClient(new MyWebClient());

        showProgress();

        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // Session cookies are cleared before the stored auth_cookie is set for the payments host.
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(COOKIE_URL, AccountPreferenceUtils.newInstance(this).getStringPrefs("auth_cookie"));
        CookieSyncManager.getInstance().sync();
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", AccountPreferenceUtils.newInstance(this).getStringPrefs("auth_cookie"));

        // The Cookie header goes only to URLs with the same scheme and host as the payments host;
        // an http URL on that host, for example, loads without it.
        if (isCookieHost(currentUrl)) {
            mWebView.loadUrl(currentUrl, headers);
        } else {
            mWebView.loadUrl(currentUrl);
        }
    }

    /**
     * Scheme and host are compared ignoring case; a URL without a scheme, such as a relative path,
     * has a null scheme, so the result is false.
     */
    private static boolean isCookieHost(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(COOKIE_URL);
        return base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost().equalsIgnoreCase(target.getHost());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item instead of passing it to the superclass.
        return true;
    }

    private class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            hideProgress();
            view.loadUrl(url);
            return true;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            hideProgress();
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(mWebView, url);
            hideProgress();
            // Matching is by substring anywhere in the URL, so a query string holding these paths
            // also triggers it; redirect-in and cancel pages both count as an attempted payment.
            if (url.contains("/ccavenue_redirect_in") || url.contains("/ccavenue_cancel")) {
                mIsPaymentAttempted = true;
                GAManager.getInstance(PaymentBrowserActivity.this).predefinedEvent("payment_success_redirect");
                goBack();
            } else if (url.contains("team_size_updated")) {
                goBackToTeam();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The legacy error callback; its description text is shown in a snackbar.
            showSnackBar("Oh no! " + description);
        }
    }

    /**
     * After 2000 ms, sets RESULT_OK for the caller and finishes.
     */
    private void goBackToTeam() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }, 2000);
    }

    /**
     * After 4000 ms, starts the validity-only check through InitAfterLoginActivity and finishes
     * this screen.
     */
    private void goBack() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                InitAfterLoginActivity.startForOnlyValidityCheck(PaymentBrowserActivity.this, new Bundle());
                finish();
            }
        }, 4000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending goBack or goBackToTeam from running after destruction; mTimer
        // is null when neither was scheduled.
        if (mTimer != null) {
            mTimer.cancel();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After an attempted payment, backing out still goes through the validity check.
        if (mIsPaymentAttempted) {
            InitAfterLoginActivity.startForOnlyValidityCheck(PaymentBrowserActivity.this, new Bundle());
        }
        finish();
    }
}

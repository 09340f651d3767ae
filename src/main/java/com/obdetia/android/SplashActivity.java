/*
 * First screen of a start. It shows the logo for a moment and then routes by the stored account
 * state: a signed-in account opened from the launcher goes to the PIN lock (PassCodeActivity with
 * its session action), which comes back here once unlocked; a signed-in account arriving that way,
 * or from a page that restarts the app, goes on through the validity check
 * (InitAfterLoginActivity) to the home screen; an account that is not signed in goes to sign-in,
 * or first to onboarding when the product tour has not been seen on this install.
 */
package com.obdetia.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.obdetia.android.account.PassCodeActivity;
import com.obdetia.android.account.SignInFromCallActivity;
import com.obdetia.android.home.InitAfterLoginActivity;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;

import javax.inject.Inject;

import dagger.Lazy;

public class SplashActivity extends BaseAppCompatActivity {

    /**
     * How long the logo stays before the next screen opens.
     */
    private static final long SPLASH_DELAY_MS = 1000;

    @Inject
    Lazy<AccountPreferenceUtils> mAccountPreferenceUtils;

    private final Handler mHandler = new Handler();

    private final Runnable mRouteRunnable = new Runnable() {
        @Override
        public void run() {
            route();
        }
    };

    /**
     * Opens the splash with an explicit intent, so it routes on past the PIN lock.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ObdeTiaApplication.getAppComponent().inject(this);
        mHandler.postDelayed(mRouteRunnable, SPLASH_DELAY_MS);
    }

    private void route() {
        AccountPreferenceUtils preferences = mAccountPreferenceUtils.get();
        if (preferences.getBooleanPrefs(AccountPreferenceUtils.PreferenceName.PREFERENCE_LOGGED_IN)) {
            if (Intent.ACTION_MAIN.equals(getIntent().getAction())) {
                // Opened from the launcher: the session is locked until the PIN or fingerprint is
                // given, and PassCodeActivity starts this screen again afterwards.
                PassCodeActivity.start(this, PassCodeActivity.ACTION_SESSION);
            } else {
                InitAfterLoginActivity.startForOnlyValidityCheck(this, getIntent().getExtras());
            }
        } else if (preferences.getBooleanPrefs(AccountPreferenceUtils.PreferenceName.PRODUCT_TOUR)
                || !Utils.isEmptyString(preferences.getStringPrefs(AccountPreferenceUtils.PreferenceName.REGISTER_LOCATION))) {
            // The tour was seen before (it is marked after sign-out and PIN reset) or onboarding
            // already stored the location, so sign-in comes next.
            SignInFromCallActivity.start(this, new Bundle());
        } else {
            OnBoardingActivity.start(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mRouteRunnable);
        super.onDestroy();
    }
}

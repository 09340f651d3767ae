package com.obdetia.android;

import static org.junit.Assert.assertEquals;

import com.obdetia.android.account.PassCodeActivity;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void newUserIsShownTheOnboarding() {
        assertEquals(OnBoardingActivity.class, AppLauncher.start(AppLauncher.launcherIntent()).getClass());
    }

    @Test
    public void signedInUserMeetsThePinLock() {
        new AccountPreferenceUtils(RuntimeEnvironment.getApplication())
                .set(AccountPreferenceUtils.PreferenceName.PREFERENCE_LOGGED_IN, true);
        assertEquals(PassCodeActivity.class, AppLauncher.start(AppLauncher.launcherIntent()).getClass());
    }
}

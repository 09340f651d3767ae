package com.obdetia.android;

import com.google.gson.JsonObject;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * Test code: an account on the backend stand-in, and the app signed in to it as PassCodeActivity and the sign-in leave
 * it (cookie, mobile, PIN, signed-in flag). Only test code sets an account paid, through {@link #paidUntil}.
 */
public final class SignedIn {

    public static final String PIN = "1234";

    private SignedIn() {
    }

    public static JsonObject account(Backend backend, String mobile) {
        JsonObject user = backend.addUser(mobile);
        AccountPreferenceUtils preferences = new AccountPreferenceUtils(RuntimeEnvironment.getApplication());
        preferences.set("auth_cookie", backend.session(user));
        preferences.set("mobile", mobile);
        preferences.set("security_pin", PIN);
        preferences.set(AccountPreferenceUtils.PreferenceName.PREFERENCE_LOGGED_IN, true);
        return user;
    }

    /** Sets the account paid until the given date (yyyy-MM-dd), as a payment would. */
    public static void paidUntil(JsonObject user, String validity) {
        user.addProperty("validity", validity);
    }
}

package com.obdetia.android.util.SharedPreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Common base of the *PreferenceUtils classes: it opens one SharedPreferences file and reads and
 * writes single values in it. Each subclass passes its own file name, so account, case and common
 * values live in separate files. Writes use apply(), so they reach memory at once and the disk
 * later; a read right after a write sees the new value.
 */
public class BasePreferenceUtils {

    private final SharedPreferences mSharedPreferences;

    /**
     * Opens the named private preferences file of the application.
     */
    public BasePreferenceUtils(Context context, String fileName) {
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Opens the application's default preferences file (the one PreferenceManager uses), not any
     * subclass's named file.
     */
    public BasePreferenceUtils(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public void set(String key, String value) {
        // SharedPreferences treats a null string as a removal, so the key then reads as absent.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public void set(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void set(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * An absent key reads as the empty string, so callers may dereference the result.
     */
    public String getStringPrefs(String key) {
        return getStringPrefs(key, "");
    }

    public String getStringPrefs(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    /**
     * An absent key reads as false.
     */
    public boolean getBooleanPrefs(String key) {
        return getBooleanPrefs(key, false);
    }

    public boolean getBooleanPrefs(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * An absent key reads as 0.
     */
    public int getIntegerPrefs(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    /**
     * Removes every value of this file only; other preference files are untouched.
     */
    public void clear() {
        mSharedPreferences.edit().clear().apply();
    }
}

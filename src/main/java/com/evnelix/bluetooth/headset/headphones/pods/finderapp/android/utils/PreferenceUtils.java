/*
 * Wraps one private shared preferences file, named after the package, with typed getters and
 * setters. Every call looks the file up again, and each setter writes a single key with apply.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values by key in the app's default shared preferences file.
 */
public class PreferenceUtils {

    private static SharedPreferences getPreferences(Context context) {
        // This is the same file name the platform's default preferences use, so values written
        // through either route are shared.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    // Returns null when nothing is stored under the key
    public static String getStringPreference(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void setStringPreference(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value. A null value removes the key.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getIntegerPreference(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void setIntegerPreference(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}

/*
 * Reads and writes typed values in one private SharedPreferences file. Writes go through apply, so
 * they are visible at once to reads in this process and reach disk later; typed getters supply the
 * defaults for missing keys.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for the app's flags and stored JSON. Missing keys read as 0, false or "".
 */
public class SpUtils {
    private static final String NAME = "app_prefs";

    private static SharedPreferences prefs(Context context) {
        // Looked up on every call; the platform caches one instance per file name, so all callers
        // share it.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, boolean value) {
        // apply does not report whether the disk write succeeded.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A key stored with another type makes this getter throw ClassCastException.
        return prefs(context).getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static String getString(Context context, String key) {
        // A key that was never written reads as "", which callers such as UserModel treat as
        // empty.
        return prefs(context).getString(key, "");
    }
}

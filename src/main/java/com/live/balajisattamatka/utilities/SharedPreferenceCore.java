/*
 * Static wrapper over one private preferences file. initialize must run before any get or set,
 * because getPreferences dereferences the stored Context, which stays null until then.
 */
package com.live.balajisattamatka.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's SharedPreferences file named by AppConstants.SHARED_PREF; the
 * application class hands over the Context when the app starts.
 */
public class SharedPreferenceCore {

    private static Context context;

    public static void initialize(Context context) {
        // Keeps the application context rather than the one passed in, so this static field never
        // holds a short-lived Activity.
        SharedPreferenceCore.context = context.getApplicationContext();
    }

    private static SharedPreferences getPreferences() {
        // Looked up on every call; MODE_PRIVATE keeps the file to this app.
        return context.getSharedPreferences(AppConstants.SHARED_PREF, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void setString(String key, String value) {
        // apply writes to disk in the background, but the new value can be read from memory at
        // once.
        getPreferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }
}

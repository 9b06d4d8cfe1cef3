/*
 * Static wrappers for boolean values in one shared SharedPreferences instance. The prefs field
 * must be assigned before any call, or each method throws NullPointerException.
 */
package app.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static SharedPreferences prefs;

    public static boolean getBooleanPref(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putBooleanPref(String key, boolean value) {
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(key, value);
        // apply() writes to disk asynchronously, but reads in the same process see the new value
        // at once.
        e.apply();
    }

    public static void removePref(String key) {
        SharedPreferences.Editor e = prefs.edit();
        e.remove(key);
        e.apply();

    }
}

/*
 * Implements PrefStore over a private SharedPreferences file named by appName. Writes go through
 * apply, so they return before the data reaches disk.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class SharedPrefStore(context: Context, appName: String) : PrefStore {

    var prefs: SharedPreferences = context.getSharedPreferences(appName, Context.MODE_PRIVATE)

    override suspend fun saveString(value: String, key: String) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
        return editor.apply()
    }

    /**
     * Returns null when the key has never been stored.
     */
    override suspend fun getString(key: String): String? = prefs.getString(key, null)

    override fun removeKey(key: String) {
        val editor = prefs.edit()
        editor.remove(key)
        editor.apply()
    }

    override fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // SharedPreferences holds listeners weakly, so the caller must keep its own reference or
        // callbacks can stop.
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }
}

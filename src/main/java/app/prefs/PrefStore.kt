/*
 * Contract for string preferences: saving and reading suspend, while key removal and listener
 * registration do not.
 */
package app.prefs

import android.content.SharedPreferences

interface PrefStore {

    suspend fun saveString(value: String, key: String)

    suspend fun getString(key: String): String?

    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener)

    fun removeKey(key: String)

}

/*
 * On an OrientationChecker event, switches the app to night mode and recreates the activity when
 * the system reports day mode but the saved preference asks for night mode.
 */
package `in`.quaralix.prep.ui.component.home

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import `in`.quaralix.prep.data.eventbus.OrientationChecker

class NightModeApplier(private val activity: HomeActivity) : suspend (OrientationChecker) -> Unit {
        override suspend fun invoke(event: OrientationChecker) {
            try {
                // Masking uiMode keeps only the night bits, so the value can be compared with
                // UI_MODE_NIGHT_NO.
                val nightModeFlags: Int = activity.resources.getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
                // The system is in day mode while the user chose night mode
                if (nightModeFlags == Configuration.UI_MODE_NIGHT_NO) {
                    val context: Context = activity
                    val pref: SharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor = pref.edit()
                    // Defaults to false, so nothing changes when the preference was never saved.
                    val night = pref.getBoolean("nightmode", false)
                    if (night) {
                        // Records the pager's current page in recreatedTab before recreate
                        // rebuilds the activity.
                        activity.recreatedTab = activity.binding.slidingPanel.pager.currentItem
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                        activity.recreate()
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()

            }
        }
    }

/*
 * Decides whether to show the home footer after an update check, throttled by a timestamp stored
 * under currentinappupdate in LoginPref. The footer appears only when percentage exceeds 200. When
 * it appears, the current time is written back, so the next showing needs more than two whole days
 * to pass. onUpdateStatus does nothing.
 */
package app.home

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import `in`.quaralix.prep.ui.component.home.HomeActivity
import java.util.Date

class InAppUpdateListener : QuaralixUpdateManager.UpdateCheckListener {

    private var activity: HomeActivity

    constructor(homeActivity: HomeActivity) {
        activity = homeActivity
    }

    override fun onUpdateChecked(percentage:Int) {
        val prefs: SharedPreferences = activity.applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        prefs.edit()
                        // A stored value above 1 means an earlier showing was recorded. The
                        // default 0 means none was, so the footer may show at once.
                        if (prefs.getLong("currentinappupdate", 0) > 1) {
                            val today: Long = Date().time
                            val savedPrefs: SharedPreferences =
                                activity.applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                            savedPrefs.edit()
                            val oldDay: Long =
                                Date(savedPrefs.getLong("currentinappupdate", 0))
                                    .time
                            // Counts whole days since the last showing, truncated. For example, 71
                            // hours gives 2 and does not pass the check, while 72 hours gives 3
                            // and does.
                            val diff = ((today - oldDay) / (1000 * 60 * 60 * 24)).toInt()
                            if (diff > 2 && percentage>200) {
                                activity.binding.slidingPanel.footer.setVisibility(
                                    View.VISIBLE
                                )
                                // commit writes synchronously, so the new timestamp is stored
                                // before the next check reads it.
                                activity.applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
                                    .putLong("currentinappupdate", System.currentTimeMillis())
                                    .commit()
                            }
                        } else if(percentage>200) {
                            activity.binding.slidingPanel.footer.setVisibility(
                                View.VISIBLE
                            )
                            activity.applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
                                .putLong("currentinappupdate", System.currentTimeMillis()).commit()
                        }
    }

    override fun onUpdateStatus(percentage: Int, version: Int) {
    }

}

package notifications

import android.app.Activity
import org.json.JSONObject

/**
 * Opens the app for a CleverTap push that the splash screen received: the app starts again from
 * its launcher, without the push extras, so it takes its normal route.
 */
class NotificationHandler {
    fun sendCleverTapFromSplash(payload: JSONObject, activity: Activity) {
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        activity.startActivity(launch)
    }
}

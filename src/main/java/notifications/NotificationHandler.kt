package notifications

import android.app.Activity
import android.content.Intent
import `in`.quaralix.prep.ui.component.splash.SplashScreenHandlerActivity
import org.json.JSONObject

/**
 * Opens the app for a CleverTap push that the splash screen received: it takes the splash's normal
 * route (the handler screen), without the push extras.
 */
class NotificationHandler {
    fun sendCleverTapFromSplash(payload: JSONObject, activity: Activity) {
        activity.startActivity(Intent(activity, SplashScreenHandlerActivity::class.java))
    }
}

package notifications

import android.app.Activity
import android.content.Intent
import android.net.Uri
import `in`.quaralix.prep.ui.component.deeplink.DeepLinkHandlerActivity
import `in`.quaralix.prep.ui.component.splash.SplashScreenHandlerActivity
import org.json.JSONObject

/**
 * Opens the app for a CleverTap push that the splash screen received: a push carrying a link (wzrk_dl)
 * opens it through the app's deep-link screen; any other takes the splash's normal route (the handler
 * screen), without the push extras.
 */
class NotificationHandler {
    fun sendCleverTapFromSplash(payload: JSONObject, activity: Activity) {
        val link = payload.optString("wzrk_dl")
        if (link.isNotBlank()) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link), activity, DeepLinkHandlerActivity::class.java))
            return
        }
        activity.startActivity(Intent(activity, SplashScreenHandlerActivity::class.java))
    }
}

/*
 * Acts as the launch screen. It either hands off to SplashScreenHandlerActivity or, when opened
 * from a push payload for a logged-in user, reports that payload and closes. onCreate copies every
 * intent extra into a JSONObject. If the user is logged in and the extras contain ob_clevertaps,
 * the bundle goes to PushHelper's tracker and the JSON goes to NotificationHandler; a failure in
 * either is swallowed, and the activity finishes without navigating. Every other case falls
 * through to navigateToHandler, including an exception thrown while reading the extras.
 */
package `in`.quaralix.prep.ui.component.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import notifications.NotificationHandler
import org.json.JSONException
import org.json.JSONObject
import push.PushHelper
import app.dialogs.AppUtils2

class SplashScreenActivity : AppCompatActivity() {

    fun navigateToHandler() {
        // A launcher start on top of an existing task only closes this screen
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null &&
            intent.action == Intent.ACTION_MAIN
        ) {

            finish()
            return
        }

        // This local intent shadows the activity's own intent from here to the end of the method.
        val intent = Intent(this, SplashScreenHandlerActivity::class.java)

        startActivity(intent)

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extras may carry a push notification payload
        if (intent != null && intent.extras != null) {
            try {
                val intentData = intent.extras
                val jsonObject = JSONObject()
                val keys = intentData!!.keySet()
                for (iKey in keys) {
                    try {
                        // A key whose value can't be put is skipped, and the remaining keys are
                        // still copied.
                        jsonObject.put(iKey, JSONObject.wrap(intentData[iKey]))
                    } catch (e: JSONException) {
                    }
                }
                if (AppUtils2.getInstance()!!.isLoggedIn(applicationContext) &&  jsonObject.has("ob_clevertaps")){
                    try {
                        val instance = PushHelper.getInstance(this)
                        if (instance != null) {
                            instance.state.tracker.trackNotification(intentData)
                        }
                    } catch (throwable: Exception) {
                    }
                    try {
                        NotificationHandler().sendCleverTapFromSplash(jsonObject, this)
                    } catch (throwable: Exception) {
                    }
                    finish()
                }
                else
                    navigateToHandler()

            }
            catch (throwable: Exception) {
                navigateToHandler()
            }
        }
        else {
            navigateToHandler()
        }
    }
}

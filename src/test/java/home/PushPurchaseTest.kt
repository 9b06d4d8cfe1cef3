/*
 * Feeds OneSignal notification payloads built from JSON strings into the app's notification
 * extender. It checks the analytics events each payload logs, read as the latest entry in
 * FirebaseAnalytics' events list. A payment-status payload logs a click event. A purchase payload
 * logs a purchase with its value and transaction id.
 */
package home
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OSNotificationReceivedEvent
import `in`.quaralix.prep.onesignal.OneSignalNotificationExtender
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A push that reports a payment is logged as the purchase it carries, as OneSignal hands it to the app. */
@RunWith(RobolectricTestRunner::class)
class PushPurchaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The events list gains one entry per logged event; each is a pair of event name and parameter
     * bundle.
     */
    private val events = FirebaseAnalytics.getInstance(context).events

    private fun receive(data: String) =
        OneSignalNotificationExtender().remoteNotificationReceived(context, OSNotificationReceivedEvent(JSONObject(data)))

    @Test
    fun paymentPushesAreLogged() {
        // A purchase_status of "TRUE" alone logs a "payments" event, not a purchase.
        receive("""{"purchase_status":"TRUE"}""")
        val click = events.last()
        assertEquals("payments", click.first)
        assertEquals("Payment Click", click.second.getString("content_type"))

        receive("""{"is_purchase_event":"true","currency":"INR","transaction_id":"T-7","value":"499","item_id":"plan-y","item_name":"Yearly Pass"}""")
        val purchase = events.last()
        assertEquals("purchase", purchase.first)
        // The value arrives as the string "499" and is logged as the double 499.0.
        assertEquals(499.0, purchase.second.getDouble("value"), 0.0)
        assertEquals("T-7", purchase.second.getString("transaction_id"))
    }
}

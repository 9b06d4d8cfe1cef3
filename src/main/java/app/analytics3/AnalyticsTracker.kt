/*
 * Sends app events to Firebase Analytics and also reports each one to App Center. Purchases
 * additionally go to an AppEventsLogger. Each log method builds a Bundle from its string
 * arguments, turns Firebase collection on, logs one or more named events and catches any
 * exception. Because context and event name are asserted with !!, a null context or null event
 * name drops the event instead of crashing the caller. Screens reach the tracker through the
 * synchronized singleton getInstance, calling either the main methods or the alias methods near
 * the end, which only forward or reorder arguments.
 */
package app.analytics3

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.fbevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.microsoft.appcenter.analytics.Analytics
import `in`.quaralix.prep.App
import org.json.JSONObject
import java.util.Objects

class AnalyticsTracker {

    /**
     * Log item-specific analytics events
     */
    fun logItemEvent(
        context: Context?,
        itemId: String?,
        itemName: String?,
        eventName: String?
    ) {
        // A null itemId drops the event without any logging or exception; no other method in this
        // class has this guard.
        if (itemId != null) {
            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
                firebaseAnalytics.setAnalyticsCollectionEnabled(true)
                val bundle = Bundle()
                // The keys are filled crosswise: item_name carries itemId, and itemName fills both
                // content_type and item_id. For example, ("q12", "Algebra", "open_item") logs
                // open_item with item_name=q12, content_type=Algebra and item_id=Algebra, and a
                // null itemName leaves only item_name.
                bundle.putString("item_name", itemId)
                if (itemName != null) {
                    bundle.putString("content_type", itemName)
                    bundle.putString("item_id", itemName)
                }

                // A null eventName throws here, inside the try, so neither Firebase nor App Center
                // sees the event.
                firebaseAnalytics.logEvent(eventName!!, bundle)

                // Also track in App Center
                trackAppCenterEvent(eventName)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Log generic content interaction events
     */
    fun logContentEvent(
        context: Context?,
        itemId: String?,
        itemName: String?,
        eventName: String?
    ) {
        // There is no itemId guard here, so null arguments go into the bundle as they are, and
        // failures are printed rather than silently dropped.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            firebaseAnalytics.setAnalyticsCollectionEnabled(true)

            val bundle = Bundle()
            bundle.putString("item_name", itemId)
            bundle.putString("content_type", itemName)

            FirebaseAnalytics.getInstance(context).logEvent(eventName!!, bundle)

            // Also track in App Center
            trackAppCenterEvent(eventName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Log screen view events
     */
    fun logScreenView(
        activity: Activity?,
        context: Context?,
        screenName: String?,
        screenClass: String?,
        parameter: String?
    ) {
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            // Both context and activity must be non-null. The screenName is passed as both the
            // screen name and the class override, so the screenClass argument only reaches the
            // bundle as content_type.
            firebaseAnalytics.setCurrentScreen(activity!!, screenName, screenName)
            firebaseAnalytics.setAnalyticsCollectionEnabled(true)

            val bundle = Bundle()
            bundle.putString("item_name", screenName)
            if (screenClass != null) {
                bundle.putString("content_type", screenClass)
            }
            if (parameter != null) {
                bundle.putString("item_id", parameter)
            }

            // Every screen view is logged under the one fixed event name test_screen_rec, and the
            // screen itself is identified only by item_name.
            firebaseAnalytics.logEvent("test_screen_rec", bundle)

            // Also track in App Center
            trackAppCenterEvent("test_screen_rec")
        } catch (e: Exception) {
        }
    }

    /**
     * Log content selection events
     */
    fun logSelectContent(context: Context?, itemId: String?, itemName: String?) {
        try {
            FirebaseAnalytics.getInstance(context!!).setAnalyticsCollectionEnabled(true)

            val bundle = Bundle()
            bundle.putString("item_name", itemId)
            bundle.putString("content_type", itemName)

            FirebaseAnalytics.getInstance(context).logEvent("select_content", bundle)

            // Also track in App Center
            trackAppCenterEvent("select_content")
        } catch (e: Exception) {
        }
    }

    /**
     * Log item selection events with parameter
     */
    fun logSelectItem(
        context: Context?,
        itemId: String?,
        itemName: String?,
        parameter: String?
    ) {
        // This logs the same select_content event as logSelectContent, adding only item_id from
        // parameter, which is put even when null.
        try {
            FirebaseAnalytics.getInstance(context!!).setAnalyticsCollectionEnabled(true)

            val bundle = Bundle()
            bundle.putString("item_name", itemId)
            bundle.putString("content_type", itemName)
            bundle.putString("item_id", parameter)

            FirebaseAnalytics.getInstance(context).logEvent("select_content", bundle)

            // Also track in App Center
            trackAppCenterEvent("select_content")
        } catch (e: Exception) {
        }
    }

    /**
     * Log new user campaign events
     */
    fun logNewUserCampaign(context: Context) {
        // Two events with identical parameters are sent, NewUser_FirstTest and then
        // campaign_details, each also tracked in App Center. The context here is non-null, so no
        // assertion is needed.
        try {
            val bundle = Bundle()
            bundle.putString("campaign", "NewUser_FirstTest")
            bundle.putString("source", "ANDROID_APP")

            var preferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            preferences.edit()
            // A missing email_type is sent as an empty method.
            val emailType = preferences.getString("email_type", "")
            bundle.putString("method", emailType)
            bundle.putString("medium", "email")

            // Log to Firebase
            FirebaseAnalytics.getInstance(context).logEvent("NewUser_FirstTest", bundle)

            // Also track in App Center
            trackAppCenterEvent("NewUser_FirstTest")

            // The second bundle is rebuilt from scratch, with the email type read again from
            // LoginPref.
            val bundle2 = Bundle()
            bundle2.putString("campaign", "NewUser_FirstTest")
            bundle2.putString("source", "ANDROID_APP")

            preferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            preferences.edit()
            val emailType2 = preferences.getString("email_type", "")
            bundle2.putString("method", emailType2)
            bundle2.putString("medium", "email")

            // Log to Firebase with alternative event name
            FirebaseAnalytics.getInstance(context).logEvent("campaign_details", bundle2)

            // Also track in App Center
            trackAppCenterEvent("campaign_details")
        } catch (e: Exception) {
        }
    }

    /**
     * Log login events
     */
    fun logLogin(
        context: Context?,
        itemId: String?,
        itemName: String?,
        parameter: String?,
        logParameterAndEvent: Boolean
    ) {
        try {
            FirebaseAnalytics.getInstance(context!!).setAnalyticsCollectionEnabled(true)

            val bundle = Bundle()
            bundle.putString("item_name", itemId)
            bundle.putString("content_type", itemName)

            // When logParameterAndEvent is true, item_id is left out; when false, parameter goes
            // in as item_id even if it is null.
            if (!logParameterAndEvent) {
                bundle.putString("item_id", parameter)
            }

            FirebaseAnalytics.getInstance(context).logEvent("login", bundle)

            // Also track in App Center
            trackAppCenterEvent("login")
        } catch (e: Exception) {
        }
    }

    /**
     * Log purchase events
     */
    fun logPurchase(context: Context?, purchaseData: JSONObject) {
        // Log to Firebase Analytics
        try {
            // A purchase passes through three stages, each in its own try. The first is Firebase
            // with App Center nested inside it, the second builds the fb_content text, and the
            // third is the Facebook logger. A failure in one stage does not stop the later ones.
            FirebaseAnalytics.getInstance(context!!).setAnalyticsCollectionEnabled(true)

            val bundle = Bundle()
            // getString throws JSONException for a missing key, which skips both the Firebase
            // event and the App Center event.
            bundle.putString("currency", purchaseData.getString("currency"))
            bundle.putString("transaction_id", purchaseData.getString("transaction_id"))

            val valueString = purchaseData.getString("value")
            // The value is kept as text in the JSON and parsed here, so "199.00" becomes 199.0,
            // while a non-numeric value throws and skips this whole stage.
            bundle.putDouble("value", valueString.toDouble())

            bundle.putString("item_id", purchaseData.getString("item_id"))
            bundle.putString("item_name", purchaseData.getString("item_name"))

            FirebaseAnalytics.getInstance(context).logEvent("purchase", bundle)

            // Log to App Center (only reached when the Firebase event was logged)
            try {
                val params = HashMap<String, String>()
                params.put("transaction_id", purchaseData.getString("transaction_id"))
                params.put("value", purchaseData.getString("value"))

                var preferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                preferences.edit()
                // Prefixing "" gives the map a non-null String even when the preference value is
                // null, and a missing email becomes an empty un.
                params.put("un", "" + preferences.getString("email", ""))

                Analytics.trackEvent("purchase", params)
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Log to Facebook Analytics
        var fbContent: String? = null
        // fbContent stays null if any field is missing or the value does not parse, and then
        // fb_content is left out of the bundle below. A value of "49" appears in the array as
        // 49.0.
        try {
            val transactionId = purchaseData.getString("transaction_id")
            val itemId = purchaseData.getString("item_id")
            val itemName = purchaseData.getString("item_name")
            val currency = purchaseData.getString("currency")
            val valueString = purchaseData.getString("value")

            fbContent =
                "[{\"transaction_id\":\"" + transactionId + "\"},{\"item_id\":\"" + itemId + "\"},{\"item_name\":\"" + itemName + "\"},{\"currency\":\"" + currency + "\"},{\"value\":" + valueString.toDouble() + "}]"
        } catch (e: Exception) {
        }

        try {
            // The logger is built from App.appContext, not from the context parameter, so this
            // stage still runs when context is null.
            val facebookLogger = AppEventsLogger(App.appContext, null, null, null)

            val bundle = Bundle()
            bundle.putString("fb_content_id", purchaseData.getString("item_id"))
            bundle.putString("fb_content_type", purchaseData.getString("item_name"))
            if (fbContent != null) {
                bundle.putString("fb_content", fbContent.toString())
            }

            val valueString = purchaseData.getString("value")
            // Currency.getInstance throws for a code that is not a valid ISO 4217 currency, and
            // the outer catch then skips the purchase event.
            val value = java.math.BigDecimal.valueOf(valueString.toDouble())
            val currency =
                java.util.Currency.getInstance(purchaseData.getString("currency"))
            val impl = facebookLogger.impl
            // A null impl throws here and is caught by the outer catch, so no purchase is logged.
            Objects.requireNonNull(impl)
            // Once an impl has thrown, BelveRa remembers it while enabled and later purchases
            // skip it; Throwable is caught so errors from loading or logging are reported, not
            // rethrown.
            if (!app.belvera.BelveRa.isReported(impl)) {
                try {
                    app.nativelib.NativeLoader.load()
                    impl.logPurchase(value, currency, bundle, false)
                } catch (e: Throwable) {
                    app.belvera.BelveRa.reportCrash(e, impl)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Log sign up events
     */
    fun logSignUp(
        context: Context?,
        itemId: String?,
        itemName: String?,
        parameter: String?,
        logParameterAndEvent: Boolean
    ) {
        // The same bundle is logged to Firebase twice, as sign_up and as REGISTRATION_V154, but
        // only REGISTRATION_V154 goes to App Center.
        try {
            FirebaseAnalytics.getInstance(context!!).setAnalyticsCollectionEnabled(true)

            val bundle = Bundle()
            bundle.putString("item_name", itemId)
            bundle.putString("content_type", itemName)

            if (!logParameterAndEvent) {
                bundle.putString("item_id", parameter)
            }

            // Log sign up event
            FirebaseAnalytics.getInstance(context).logEvent("sign_up", bundle)

            // Log registration event
            FirebaseAnalytics.getInstance(context).logEvent("REGISTRATION_V154", bundle)

            // Also track in App Center
            trackAppCenterEvent("REGISTRATION_V154")
        } catch (e: Exception) {
        }
    }

    /**
     * Track events in App Center Analytics
     */
    fun trackAppCenterEvent(eventName: String?) {
        try {
            // The empty-string prefix turns a null name into the text "null", so App Center is
            // still called.
            Analytics.v("" + eventName)
        } catch (e: Exception) {
        }
    }

    // The other names and forms the screens call these by.
    fun getEventTracker(context: Context?, itemId: String?, itemName: String?, eventName: String?) =
        logItemEvent(context, itemId, itemName, eventName)

    fun logEvent(context: Context?, itemId: String?, itemName: String?, eventName: String?) =
        logItemEvent(context, itemId, itemName, eventName)

    /**
     * Unlike the four-argument logEvent, this overload logs the fixed select_content event rather
     * than a caller-chosen name.
     */
    fun logEvent(context: Context?, itemId: String?, itemName: String?) = logSelectContent(context, itemId, itemName)

    /**
     * The arguments are reordered: kind becomes the event name, screen becomes itemId and where
     * becomes itemName. For example, ("Home", "crash", "onLoad") logs crash with item_name=Home
     * and content_type=item_id=onLoad, and a null screen drops the event.
     */
    fun logException(context: Context?, screen: String?, kind: String?, where: String?) =
        logItemEvent(context, screen, where, kind)

    /**
     * The activity doubles as the context, and no item_id is sent.
     */
    fun logScreenView(activity: Activity?, screenName: String?, screenClass: String?) =
        logScreenView(activity, activity, screenName, screenClass, null)

    fun trackScreen(activity: Activity?, context: Context?, screenName: String?, screenClass: String?, parameter: String?) =
        logScreenView(activity, context, screenName, screenClass, parameter)

    companion object {
        // The instance is created lazily on first use; @Synchronized on getInstance keeps
        // concurrent first calls from building two instances.
        private var instance: AnalyticsTracker? = null

        @JvmStatic
        fun getInstance2(): AnalyticsTracker = getInstance()

        /**
         * Get singleton instance
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): AnalyticsTracker {
            if (instance == null) {
                instance = AnalyticsTracker()
            }

            return instance!!
        }
    }
}

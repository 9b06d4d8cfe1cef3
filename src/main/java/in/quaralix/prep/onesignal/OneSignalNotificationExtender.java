/*
 * Handles OneSignal remote notifications by inspecting the payload reached through d.i and logging
 * purchase analytics with AnalyticsTracker. If a purchase_status key is present, it logs a success
 * or a failure content event. Without that key, an is_purchase_event value of true logs a purchase
 * built from the whole payload. Each analytics call has its own catch that drops tracking errors,
 * and the outer catch prints any other exception.
 */
package in.quaralix.prep.onesignal;

import android.content.Context;

import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import app.analytics3.AnalyticsTracker;

public class OneSignalNotificationExtender implements OneSignal.OSRemoteNotificationReceivedHandler {


    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent receivedNotification) {

        // If the event, d or d.i is null, handling ends without logging anything.
        if(receivedNotification==null)
            return;
        try
        {
            if(receivedNotification.d==null)
                return;

            if(receivedNotification.d.i==null)
                return;

            if(receivedNotification.d.i.has("purchase_status"))
            {
                // The value is compared after toLowerCase, so TRUE or True also match; any value
                // other than true or false logs nothing.
                if(receivedNotification.d.i.getString("purchase_status").toLowerCase().equals("true"))
                {
                    try {
                        AnalyticsTracker.getInstance().logContentEvent(context, "PURCHASE", "Payment Click", "payments");
                    } catch (Exception e) {
                        // analytics failures are ignored
                    }
                }
                else
                if(receivedNotification.d.i.getString("purchase_status").toLowerCase().equals("false"))
                {
                    try {
                        AnalyticsTracker.getInstance().logContentEvent(context, "PURCHASE", "Payment Click Fail", "cart_count");
                    } catch (Exception e) {
                        // analytics failures are ignored
                    }
                }
            }
            else
            {
                // Reached only when purchase_status is absent; any exception from reading
                // is_purchase_event goes to the outer catch.
                if(receivedNotification.d.i.getString("is_purchase_event").toLowerCase().equals("true")) {
                    try {
                        AnalyticsTracker.getInstance().logPurchase(context, receivedNotification.d.i);
                    } catch (Exception e) {
                        // analytics failures are ignored
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

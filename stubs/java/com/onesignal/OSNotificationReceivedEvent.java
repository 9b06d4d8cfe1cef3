// Stand-in for OneSignal's received-notification event (not served): d is the notification,
// d.i its additional data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationReceivedEvent {
    public final Notification d;

    public OSNotificationReceivedEvent(JSONObject additionalData) {
        d = new Notification(additionalData);
    }

    public static class Notification {
        public final JSONObject i;

        public Notification(JSONObject additionalData) {
            i = additionalData;
        }
    }
}

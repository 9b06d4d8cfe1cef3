// Stand-in for the OneSignal SDK (not served): the remote-notification handler type the app
// implements and the device's push id. No push arrives and no id is given here unless a test hands one in.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    /** The push id OneSignal gives this device; none here, unless a test sets one. */
    public static String playerId;

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event);
    }
}

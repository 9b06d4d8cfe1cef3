// Stand-in for the OneSignal SDK (not served): only the remote-notification handler type the app
// implements. No push arrives here unless a test hands one in.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event);
    }
}

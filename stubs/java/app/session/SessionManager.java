// Stand-in for the CleverTap SDK's instance registry and activity hooks (renamed package; CleverTap
// is not served). It keeps the launch extras and the resumed activity; it sends nothing.
package app.session;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;

public class SessionManager {
    public static HashMap<String, SessionManager> sessions;
    public static int sessionCount;
    public static Activity currentActivity;

    private static SessionManager instance;

    public final Component component = new Component();
    public Bundle intentExtras;

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager();
            sessions = new HashMap<>();
            sessions.put("default", instance);
            sessionCount = 1;
        }
        return instance;
    }

    public static void trackActivity(Activity activity) {
        currentActivity = activity;
    }

    public void setIntentExtras(Bundle extras) {
        intentExtras = extras;
    }

    public static class Component {
        public final DeepLinks deepLinks = new DeepLinks();
        public final LifecycleHandler lifecycleHandler = new LifecycleHandler();
    }

    public static class DeepLinks {
        public void handleDeepLink(Uri uri, boolean opened) {
        }
    }

    public static class LifecycleHandler {
        public void onPause() {
        }
    }
}

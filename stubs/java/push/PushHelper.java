// Stand-in for the CleverTap SDK instance (renamed package; CleverTap is not served). Notification
// clicks handed to state.tracker are kept in this process and go nowhere else.
package push;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PushHelper {
    private static PushHelper instance;

    public final State state = new State();

    public static synchronized PushHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PushHelper();
        }
        return instance;
    }

    public static class State {
        public final Tracker tracker = new Tracker();
    }

    public static class Tracker {
        public final List<Bundle> clicked = new ArrayList<>();

        public synchronized void trackNotification(Bundle extras) {
            clicked.add(extras);
        }
    }
}

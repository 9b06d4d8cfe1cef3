// Stand-in for play-services-gcm's GcmNetworkManager (not served). There is no Google Play services
// scheduler here: scheduled tasks are only kept (by tag), and nothing runs them by itself.
package com.google.android.gms.gcm;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = 0;

    private static GcmNetworkManager instance;

    /** The tasks scheduled and not cancelled, by tag. */
    public final Map<String, PeriodicTask> scheduled = new LinkedHashMap<>();

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager();
        }
        return instance;
    }

    public synchronized void schedule(PeriodicTask task) {
        scheduled.put(task.tag, task);
    }

    public synchronized void cancelTask(String tag, Class<? extends GcmTaskService> service) {
        scheduled.remove(tag);
    }
}

// Stand-in for App Center Crashes (not served). B(thread, throwable, report) keeps the crash as a
// pending report (field B, by id); sending (a_2, run through r) hands them to nobody and clears them.
package com.microsoft.appcenter.crashes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Crashes {
    private static Crashes instance;

    /** Pending crash reports, by id. */
    public final Map<UUID, Object> B = new LinkedHashMap<>();

    /** The crashes listener (none here). */
    public Object I;

    public static synchronized Crashes getInstance() {
        if (instance == null) {
            instance = new Crashes();
        }
        return instance;
    }

    public synchronized UUID B(Thread thread, Throwable throwable, Object report) throws org.json.JSONException, java.io.IOException {
        UUID id = UUID.randomUUID();
        B.put(id, report);
        return id;
    }

    public synchronized void r(Runnable runnable) {
        runnable.run();
    }
}

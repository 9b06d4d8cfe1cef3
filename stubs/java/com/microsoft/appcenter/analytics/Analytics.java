// Stand-in for App Center Analytics (not served): tracked events are kept in this process.
// v(name) is the decompiled name of trackEvent(name).
package com.microsoft.appcenter.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Analytics {
    public static final List<String> events = new ArrayList<>();

    public static synchronized void trackEvent(String name, Map<String, String> properties) {
        events.add(name);
    }

    public static void v(String name) {
        trackEvent(name, null);
    }
}

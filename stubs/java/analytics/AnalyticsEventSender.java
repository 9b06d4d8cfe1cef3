// Stand-in for the app's analytics event sender (an outside app-events SDK, not had here): one
// instance; flush() and sendEvent() record and send nothing.
package analytics;

public final class AnalyticsEventSender {
    private static final AnalyticsEventSender INSTANCE = new AnalyticsEventSender();

    public static AnalyticsEventSender getInstance() {
        return INSTANCE;
    }

    public void flush() {
    }

    public void sendEvent() {
    }
}

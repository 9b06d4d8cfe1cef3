// Stand-in for the Facebook SDK's crash report (renamed package; not served): send() sends nothing.
package app.report;

import org.json.JSONArray;

public class CrashReport {
    public enum ReportType { CrashShield }

    public CrashReport(Throwable throwable, ReportType type, Object extra) {
    }

    /** A report of the features a crash touched. */
    public CrashReport(JSONArray features, Object extra) {
    }

    public void send() {
    }
}

// Stand-in for the Facebook SDK's crash report (renamed package; not served): send() sends nothing.
package app.report;

public class CrashReport {
    public enum ReportType { CrashShield }

    public CrashReport(Throwable throwable, ReportType type, Object extra) {
    }

    public void send() {
    }
}

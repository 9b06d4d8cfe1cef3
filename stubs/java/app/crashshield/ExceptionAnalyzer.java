// Stand-in for the Facebook SDK's exception analyzer (renamed package; not served): with no SDK host, no feature is marked.
package app.crashshield;

public final class ExceptionAnalyzer {
    public static void execute(Throwable e) {
    }
}

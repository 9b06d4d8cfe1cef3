// Stand-in for an SDK's diagnostics counter (renamed package; not served): nothing is counted.
package logging;

public final class Diagnostics {
    public static int counter;
}

// Stand-in for an SDK's trace switch (renamed package; not served): tracing is off.
package logging;

public final class Tracer {
    public static boolean enabled;
}

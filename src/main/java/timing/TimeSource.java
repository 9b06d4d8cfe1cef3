package timing;

/** The shared clock holder that ExpiryChecker is built with; the time itself is read from the system clock. */
public class TimeSource {
    public static TimeSource instance;
}

package scheduler;

/**
 * A SmartScheduler job: its id, the tag of the periodic task that fires it, its period in seconds
 * and the work it runs.
 */
public class SchedulerTask {
    public final int id;
    public final String tag;
    public final long periodSeconds;
    public final Runnable work;

    public SchedulerTask(int id, String tag, long periodSeconds, Runnable work) {
        this.id = id;
        this.tag = tag;
        this.periodSeconds = periodSeconds;
        this.work = work;
    }
}

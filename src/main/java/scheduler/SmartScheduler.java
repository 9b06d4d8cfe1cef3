/*
 * One shared instance, built from the application context, holds the jobs map. addJob records a
 * job and schedules a GcmNetworkManager periodic task under the job's tag, with the job id in its
 * extras. runTask runs a job's work on the caller's thread. cancel removes the job and its task.
 */
package scheduler;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.PeriodicTask;

import in.quaralix.oliveboardscheduler.SmartSchedulerPeriodicTaskService;

import java.util.HashMap;

/**
 * Keeps the app's background jobs by id and has each one fired as a periodic task, which
 * SmartSchedulerPeriodicTaskService runs.
 */
public class SmartScheduler {
    private static SmartScheduler instance;

    public final HashMap<Integer, SchedulerTask> jobs = new HashMap<>();

    private final Context context;

    private SmartScheduler(Context context) {
        this.context = context;
    }

    public static synchronized SmartScheduler getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton holds no activity, and the
            // contexts passed in on later calls are ignored.
            instance = new SmartScheduler(context.getApplicationContext());
        }
        return instance;
    }

    public void addJob(SchedulerTask job) {
        // A repeated id replaces the earlier job in the map.
        jobs.put(job.id, job);
        Bundle extras = new Bundle();
        extras.putInt("in.quaralix.oliveboardscheduler:PeriodicTaskJobID", job.id);
        GcmNetworkManager.getInstance(context).schedule(new PeriodicTask.Builder()
                .setService(SmartSchedulerPeriodicTaskService.class)
                .setTag(job.tag)
                .setPeriod(job.periodSeconds)
                .setExtras(extras)
                .build());
    }

    public void runTask(SchedulerTask job) {
        job.work.run();
    }

    public void cancel(int jobId) {
        SchedulerTask job = jobs.remove(jobId);
        // An unknown id does nothing, while removePeriodicTask cancels by tag without touching the
        // map.
        if (job != null) {
            removePeriodicTask(job.tag);
        }
    }

    public void removePeriodicTask(String tag) {
        GcmNetworkManager.getInstance(context).cancelTask(tag, SmartSchedulerPeriodicTaskService.class);
    }
}

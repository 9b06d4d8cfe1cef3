/*
 * Runs a periodic GCM task by reading a job id from the task extras and running the matching job
 * from the scheduler's jobs map. If no job is stored under that id, the periodic task is removed
 * by its tag instead. Any exception is logged, and success is returned in every case.
 */
package in.quaralix.oliveboardscheduler;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

import scheduler.SchedulerTask;
import scheduler.SmartScheduler;

import java.util.HashMap;

public class SmartSchedulerPeriodicTaskService extends GcmTaskService {

    @Override
    public int onRunTask(TaskParams taskParams) {
        SmartScheduler scheduler = SmartScheduler.getInstance(getApplicationContext());

        String tag = taskParams.getTag();
        Bundle extras = taskParams.getExtras();

        if (extras != null) {
            try {
                // Bundle.getInt returns 0 when the key is absent, so a task without this extra
                // looks up job 0.
                int jobId = extras.getInt("in.quaralix.oliveboardscheduler:PeriodicTaskJobID");
                HashMap<Integer, SchedulerTask> jobs = scheduler.jobs;
                // Both the map and the entry are checked, so a null jobs map also leads to
                // removing the task by tag.
                if (jobs != null && jobs.get(jobId) != null) {
                    scheduler.runTask(scheduler.jobs.get(jobId));
                } else {
                    // No job is registered for this id any more
                    scheduler.removePeriodicTask(tag);
                }
            } catch (Exception e) {
                Log.e("SmartSchedulerPeriodic", "Periodic task run failed", e);
            }
        }

        // Success is returned even when extras are null or the run threw an exception.
        return GcmNetworkManager.RESULT_SUCCESS;
    }
}

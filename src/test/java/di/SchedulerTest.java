/*
 * Adds a job with id 7 and tag "daily-7" through SmartScheduler, then runs it once by calling the
 * periodic task service with the scheduled task's tag and extras. Next, the alarm service receives
 * an intent carrying id 7. After that the task is no longer scheduled, and a second run leaves the
 * run count unchanged.
 */
package di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.PeriodicTask;
import com.google.android.gms.gcm.TaskParams;
import in.quaralix.oliveboardscheduler.SmartSchedulerAlarmReceiverService;
import in.quaralix.oliveboardscheduler.SmartSchedulerPeriodicTaskService;
import scheduler.SchedulerTask;
import scheduler.SmartScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scheduler's services run a due job, and an alarm for it ends it. */
@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {

    @Test
    public void periodicTaskRunsItsJobUntilTheAlarmCancelsIt() {
        Context app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda count runs, since a lambda cannot reassign a
        // captured local variable.
        int[] runs = {0};
        SmartScheduler.getInstance(app).addJob(new SchedulerTask(7, "daily-7", 86400, () -> runs[0]++));
        PeriodicTask task = GcmNetworkManager.getInstance(app).scheduled.get("daily-7");
        SmartSchedulerPeriodicTaskService service = Robolectric.setupService(SmartSchedulerPeriodicTaskService.class);

        // The tag and extras are taken from the scheduled task, so the service receives the same
        // parameters it was scheduled with.
        assertEquals(GcmNetworkManager.RESULT_SUCCESS, service.onRunTask(new TaskParams(task.tag, task.extras)));
        assertEquals(1, runs[0]);

        Robolectric.setupService(SmartSchedulerAlarmReceiverService.class)
                .onHandleWork(new Intent().putExtra("in.quaralix.oliveboardscheduler:AlarmJobID", 7));
        assertFalse(GcmNetworkManager.getInstance(app).scheduled.containsKey("daily-7"));
        // The second run uses the same parameters after the cancel; the count staying at 1 shows
        // the job no longer runs.
        service.onRunTask(new TaskParams(task.tag, task.extras));
        assertEquals(1, runs[0]);
    }
}

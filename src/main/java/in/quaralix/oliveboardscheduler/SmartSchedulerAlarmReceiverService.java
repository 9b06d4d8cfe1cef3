/*
 * Handles queued work for an alarm job: it reads the job id from the intent extras and cancels
 * that job in the shared SmartScheduler instance, skipping all of this when the intent, its extras
 * or the scheduler is null.
 */
package in.quaralix.oliveboardscheduler;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import scheduler.SmartScheduler;

public class SmartSchedulerAlarmReceiverService extends JobIntentService {

    @Override
    public void onHandleWork(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            // A missing key gives -1, and that value is still passed on to cancel.
            Integer alarmJobId = intent.getExtras().getInt("in.quaralix.oliveboardscheduler:AlarmJobID", -1);

            SmartScheduler scheduler = SmartScheduler.getInstance(getApplicationContext());
            if (scheduler != null) {
                scheduler.cancel(alarmJobId);
            }
        }
    }
}

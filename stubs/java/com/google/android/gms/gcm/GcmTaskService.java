// Stand-in for Google Play services' GcmTaskService (play-services-gcm, not served): a service whose
// onRunTask the scheduler calls for each due task. Here no scheduler calls it; a test runs it.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {
    public abstract int onRunTask(TaskParams params);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

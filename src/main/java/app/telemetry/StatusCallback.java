/*
 * Carries the callback that CommonCallbacks gives the Status decoded from the reply.
 */
package app.telemetry;

import com.google.android.gms.common.api.Status;

public final class StatusCallback extends CommonCallbacks {
    public final w9.c_2<Status> callback;

    public StatusCallback(w9.c_2<Status> callback) {
        this.callback = callback;
    }
}

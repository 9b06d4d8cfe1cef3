/*
 * Binder proxy for the client telemetry service descriptor, used by PreferenceRule.accept.
 */
package app.telemetry;

import android.os.IBinder;

public final class ClientTelemetryProxy extends ma.a_2 {
    public ClientTelemetryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}

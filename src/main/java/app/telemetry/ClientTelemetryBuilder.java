package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

public final class ClientTelemetryBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, x9.b_2 settings, Object options, w9.d_2 connectionCallbacks, w9.k_2 failedListener) {
        // Options must be x9.m_2; ClientTelemetryClient keeps them to build its service bundle.
        x9.m_2 telemetryOptions = (x9.m_2) options;
        return new ClientTelemetryClient(context, looper, settings, telemetryOptions, connectionCallbacks, failedListener);
    }
}

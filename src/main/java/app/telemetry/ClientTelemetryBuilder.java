/*
 * Factory the Api framework calls to create the connection for ClientTelemetryApi: it casts the
 * untyped options to x9.m_2 and builds a ClientTelemetryClient from them and the other arguments.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class ClientTelemetryBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        // Options of any other type fail here with ClassCastException.
        x9.m_2 telemetryOptions = (x9.m_2) options;
        return new ClientTelemetryClient(context, looper, settings, telemetryOptions, connectionCallbacks, failedListener);
    }
}

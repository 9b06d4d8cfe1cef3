/*
 * Connection to the client telemetry service, built by ClientTelemetryBuilder and kept with the
 * options it was given. Its overrides supply the service descriptor, the start action and the
 * feature array, and w turns the service binder into the ClientTelemetryProxy that
 * PreferenceRule.accept casts to.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.Objects;

public final class ClientTelemetryClient extends x9.c_2 {
    public final x9.m_2 options;

    public ClientTelemetryClient(Context context, Looper looper, ClientSettings settings, x9.m_2 options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        super(context, looper, 270, settings, connectionCallbacks, failedListener);
        this.options = options;
    }

    @Override
    public final Bundle A() {
        x9.m_2 telemetryOptions = this.options;
        // Throws NullPointerException when the client was built without options, before any Bundle
        // is made.
        Objects.requireNonNull(telemetryOptions);
        Bundle bundle = new Bundle();
        String str = telemetryOptions.y;
        // A null y leaves the Bundle empty instead of storing a null "api" entry.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String D() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String E() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean F() {
        return true;
    }

    @Override
    public final int m() {
        return 203400000;
    }

    @Override
    public final Feature[] y() {
        return ma.d_2.b;
    }

    @Override
    public final IInterface w(IBinder iBinder) {
        // Without a binder there is no interface, so callers get null.
        if (iBinder == null) {
            return null;
        }
        // Uses the same descriptor as D; a local object already of type ClientTelemetryProxy is
        // reused, and any other binder is wrapped in a new proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof ClientTelemetryProxy ? (ClientTelemetryProxy) queryLocalInterface : new ClientTelemetryProxy(
                iBinder);
    }
}

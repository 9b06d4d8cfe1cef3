/*
 * Exposes the client telemetry service as a GoogleApi whose static API pairs
 * ClientTelemetryBuilder with a fresh client key. c wraps the TelemetryData in a kind-0
 * PreferenceRule and submits it, returning the task that the rule completes.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.TelemetryData;

import w9.q_2;

public final class ClientTelemetryApi extends GoogleApi<x9.m_2> implements x9.l_2 {
    public static final Api<x9.m_2> API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        API = new Api<>("ClientTelemetry.API", new ClientTelemetryBuilder(), clientKey);
    }

    public ClientTelemetryApi(Context context, x9.m_2 options) {
        super(context, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public final ab.i_2<Void> c(TelemetryData telemetryData) {
        q_2.a_2 builder = new q_2.a_2<>();
        builder.c = new Feature[]{ma.d_2.a};
        builder.b = false;
        // The rule's accept makes the binder call and then sets the task result.
        builder.a = new PreferenceRule(telemetryData, 0);
        return b(2, builder.a());
    }
}

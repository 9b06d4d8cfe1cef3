/*
 * Base for calls on CommonApi; e makes a failure Status the call's result by returning that Status
 * itself.
 */
package app.telemetry;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public abstract class CommonApiCall extends com.google.android.gms.common.api.internal.a_2 {
    public CommonApiCall(GoogleApiClient googleApiClient) {
        super(CommonApi.API, googleApiClient);
    }

    @Override
    public final v9.f_2 e(Status status) {
        return status;
    }
}

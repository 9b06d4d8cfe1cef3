/*
 * Connection to the common service, built by CommonClientBuilder. Its overrides give the service
 * descriptor and the start action. w wraps the service binder in the CommonServiceProxy that
 * CommonServiceOp fetches through C to send its request.
 */
package app.telemetry;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class CommonClient extends x9.c_2 {
    public CommonClient(Context context, Looper looper, ClientSettings settings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        super(context, looper, 39, settings, connectionCallbacks, failedListener);
    }

    @Override
    public final String D() {
        return "com.google.android.gms.common.internal.service.ICommonService";
    }

    @Override
    public final String E() {
        return "com.google.android.gms.common.service.START";
    }

    @Override
    public final IInterface w(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // Uses the same descriptor as D; an in-process CommonServiceProxy is reused, and any other
        // binder gets a new proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.ICommonService");
        return queryLocalInterface instanceof CommonServiceProxy ? (CommonServiceProxy) queryLocalInterface : new CommonServiceProxy(
                iBinder);
    }
}

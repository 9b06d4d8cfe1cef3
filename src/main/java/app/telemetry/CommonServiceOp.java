/*
 * Asks the common service for a Status over a connected CommonClient. m writes a StatusCallback
 * wrapping this call into a parcel and sends it one-way, and the reply comes back through
 * CommonCallbacks, which completes this call.
 */
package app.telemetry;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class CommonServiceOp extends CommonApiCall {
    public CommonServiceOp(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final void m(Api.AnyClient client) throws RemoteException {
        CommonServiceProxy commonServiceProxy = (CommonServiceProxy) ((CommonClient) client).C();
        StatusCallback callback = new StatusCallback(this);
        Parcel data = commonServiceProxy.h0();
        ma.c_2.b(data, callback);
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is given; the finally recycles the
            // parcel even when transact throws.
            commonServiceProxy.y.transact(1, data, null, 1);
        } finally {
            data.recycle();
        }
    }
}

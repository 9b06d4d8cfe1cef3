/*
 * Binder proxy for the common service descriptor, used by CommonServiceOp.
 */
package app.telemetry;

import android.os.IBinder;

public final class CommonServiceProxy extends ma.a_2 {
    public CommonServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.ICommonService");
    }
}

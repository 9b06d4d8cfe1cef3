/*
 * Binder stub for the common service's reply. Code 1 carries an int status code, which becomes a
 * Status for the StatusCallback's callback.
 */
package app.telemetry;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public class CommonCallbacks extends ma.b_2 {
    public CommonCallbacks() {
        super("com.google.android.gms.common.internal.service.ICommonCallbacks");
    }

    @Override
    public final boolean q1(int code, Parcel data, Parcel reply, int flags) {
        // Any other code is reported as not handled, and nothing is read from the parcel.
        if (code != 1) {
            return false;
        }
        ((StatusCallback) this).callback.a(new Status(data.readInt(), null));
        return true;
    }
}

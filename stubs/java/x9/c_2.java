// Stand-in for Play services' internal GmsClient base (obfuscated x9.c_2; its members exist under these names in no served jar): a client of one Play service; there is no Play services host to bind to.
package x9;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public abstract class c_2 {
    public c_2(Context context, Looper looper, int serviceId, ClientSettings settings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
    }

    public abstract Bundle A();

    public abstract String D();

    public abstract String E();

    public abstract boolean F();

    public abstract int m();

    public abstract Feature[] y();

    public abstract IInterface w(IBinder binder);

    /** The connected service interface: none, since nothing connects. */
    public IInterface C() {
        return null;
    }
}

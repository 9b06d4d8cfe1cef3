// Stand-in for Play services' internal binder proxy base (obfuscated ma.a_2): the remote binder and the parcels sent to it.
package ma;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class a_2 implements IInterface {
    public final IBinder y;
    public final String z;

    public a_2(IBinder binder, String descriptor) {
        y = binder;
        z = descriptor;
    }

    /** A parcel that starts with the interface token. */
    public Parcel h0() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(z);
        return parcel;
    }

    @Override
    public IBinder asBinder() {
        return y;
    }
}

/*
 * Sends three Custom Tabs service calls across a Binder. Proxy wraps a remote IBinder, and each
 * method fills a data Parcel in the same way: the interface token first, then the arguments. It
 * transacts the parcel under a per-method code, rethrows any exception the remote side recorded,
 * and turns the int reply into a boolean. The receiving side must read the arguments in exactly
 * the order each proxy method writes them.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface CustomTabsService extends IInterface {

    boolean newSession(CustomTabsCallback callback) throws RemoteException;

    boolean mayLaunchUrl(CustomTabsCallback callback, Uri uri, Bundle extras, List<Bundle> bundles) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    abstract class Stub extends Binder implements CustomTabsService {
        public static final int FLAGS_NONE = 0;

        public static class Proxy implements CustomTabsService {

            /**
             * asBinder hands out this same object, so the proxy and the remote service share one
             * binder.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean newSession(CustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token lets the receiving side check that the caller uses the same
                    // interface, so it must be written before any argument.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback is cast to CustomTabsCallback.Proxy so it can be written as a
                    // binder, so passing any other CustomTabsCallback implementation throws
                    // ClassCastException.
                    data.writeStrongBinder((CustomTabsCallback.Proxy) callback);
                    remote.transact(3, data, reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply before the
                    // result int is read.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean mayLaunchUrl(CustomTabsCallback callback, Uri uri, Bundle extras, List<Bundle> bundles) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(callback != null ? (CustomTabsCallback.Proxy) callback : null);
                    // A 1 or 0 marker comes before each optional argument so the receiver knows
                    // whether a Uri or Bundle follows; a null argument writes only the 0.
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // writeTypedList writes the count and then each Bundle, or -1 for a null list.
                    data.writeTypedList(bundles);
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

package app.nullcheck;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy over a remote {@link IBinder}: builds request parcels that carry the
 * interface token and sends transactions, either returning the reply or discarding it.
 */
public class RemoteProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Obtains a request {@link Parcel} with the interface token of {@link #descriptor} already
     * written.
     */
    public final Parcel createRequest() {
        Parcel ipcData = Parcel.obtain();
        // Written before any arguments; the receiving side checks this token before reading the
        // request.
        ipcData.writeInterfaceToken(descriptor);
        return ipcData;
    }

    /**
     * Sends a transaction and returns the reply parcel, which the caller must recycle. The request
     * parcel is always recycled; the reply is recycled here only when a runtime exception is thrown.
     */
    public final Parcel transactForReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags of 0 make a blocking call that waits for the reply.
            binder.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // Callers must not reuse or recycle the request after this call.
            data.recycle();
        }
        // The caller now owns the reply.
        return reply;
    }

    /**
     * Sends a transaction, checks the reply for a remote exception and recycles both parcels.
     */
    public final void transactNoReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}

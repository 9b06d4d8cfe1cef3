// Stand-in for Play services' internal RemoteCall (obfuscated w9.n_2): one call on a connected client that completes a task.
package w9;

import android.os.RemoteException;

public interface n_2 {
    void b(Object client, Object taskSource) throws RemoteException;
}

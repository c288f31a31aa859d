/*
 * Sends each request one way, with no reply parcel; call always recycles the parcel, including
 * when transact throws or refuses.
 */
package blockstore;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BlockstoreService {
    private final IBinder binder;

    public BlockstoreService(IBinder binder) {
        this.binder = binder;
    }

    /** Sends data one way under code and recycles it; the answer comes through the callback it carries, if the service took the call. */
    public void call(Parcel data, int code) throws RemoteException {
        try {
            if (!binder.transact(code, data, null, IBinder.FLAG_ONEWAY)) {
                throw new RemoteException("The block store service did not take call " + code);
            }
        } finally {
            // The caller must not touch data after call returns or throws, since it is recycled
            // here.
            data.recycle();
        }
    }
}

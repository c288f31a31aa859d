package blockstore;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BlockstoreService {
    private final IBinder binder;

    public BlockstoreService(IBinder binder) {
        this.binder = binder;
    }

    /** Sends data one way under code and recycles it; the answer comes through the callback it carries. */
    public void call(Parcel data, int code) throws RemoteException {
        try {
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}

// Stands in for the platform block store service: keeps the bytes in memory and answers through the callback binder.
package blockstore;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public final class BlockstoreBinder extends Binder {
    /**
     * Blocks live only in this map and are lost with the object, unlike the platform block store,
     * which keeps them on the device.
     */
    private final Map<String, byte[]> blocks = new HashMap<>();

    /** Codes 10 store, 12 retrieve and 13 delete: the token, the callback, 1 and the request (key, then bytes to store). */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 10 && code != 12 && code != 13) return super.onTransact(code, data, reply, flags);
        data.enforceInterface("com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
        IBinder callback = data.readStrongBinder();
        data.readInt();
        String key = data.readString();
        Parcel answer = Parcel.obtain();
        answer.writeInt(0);
        if (code == 10) {
            byte[] bytes = data.createByteArray();
            blocks.put(key, bytes);
            answer.writeInt(bytes.length);
        } else if (code == 12) {
            answer.writeByteArray(blocks.get(key));
        } else {
            answer.writeInt(blocks.remove(key) != null ? 1 : 0);
        }
        try {
            callback.transact(1, answer, null, FLAG_ONEWAY);
        } finally {
            answer.recycle();
        }
        return true;
    }
}

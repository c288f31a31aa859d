/*
 * Each call to q builds a new BlockstoreService over the same binder; nothing is cached.
 */
package blockstore;

import android.os.IBinder;

/** A client of the block store service bound at binder. */
public final class BlockstoreClient {
    private final IBinder binder;

    public BlockstoreClient(IBinder binder) {
        this.binder = binder;
    }

    public Object q() {
        return new BlockstoreService(binder);
    }
}

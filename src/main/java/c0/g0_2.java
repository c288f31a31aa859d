/*
 * Holds the state cache and storage connection that DataStoreCore passes up at construction.
 */
package c0;

import app.platform.bridge.PlatformBridgeHandler;

/** The data store: h is its state cache, j its lazily opened storage connection. */
public class g0_2 {
    public final PlatformBridgeHandler h;
    public final s6.k_2 j;

    public g0_2(PlatformBridgeHandler h, s6.k_2 j) {
        this.h = h;
        this.j = j;
    }
}

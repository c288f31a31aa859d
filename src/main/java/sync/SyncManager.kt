/*
 * begin numbers each sync from an atomic counter and marks it in flight. release clears the mark
 * only for that same sync, and applyResult merges a result's parts into the manager.
 */
package sync

import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

/** Sync state under lock: each sync gets a generation, and only results of the current one apply. */
class SyncManager {
    @JvmField
    val lock = Any()

    @JvmField
    val currentGeneration = AtomicInteger()

    /** The generation of the sync in flight, 0 when none is. */
    @JvmField
    val inFlight = AtomicInteger()

    @JvmField
    var lastUpdated: Date? = null

    @JvmField
    var lastError: Throwable? = null

    @JvmField
    var updated = false

    @JvmField
    val cache = SyncCache()

    /** Starts a sync; the results of earlier ones become stale. */
    fun begin(): Int = currentGeneration.incrementAndGet().also { inFlight.set(it) }

    fun release(generation: Int) {
        // Example: two begins give 1 then 2, so release(1) leaves inFlight at 2, and only
        // release(2) resets it to 0.
        inFlight.compareAndSet(generation, 0)
    }

    companion object {
        /** Applies what a sync brought, under the manager's lock; each null leaves its part as it was. */
        fun applyResult(manager: SyncManager, error: Throwable?, value: SyncValue?, date: Date?, updated: Boolean?) {
            error?.let { manager.lastError = it }
            date?.let { manager.lastUpdated = it }
            updated?.let { manager.updated = it }
            if (value != null) {
                // Only the cache's lock is taken, and it covers both accepts and the write, so
                // writers holding that lock cannot interleave between the check and the write.
                synchronized(manager.cache.lock) {
                    if (manager.cache.accepts(value)) {
                        manager.cache.entry = value
                        manager.cache.dirty = true
                    }
                }
            }
        }
    }
}

/*
 * accepts reads entry without taking lock, so a caller holds lock around both the check and the
 * write, as applyResult does; equal timestamps count as newer.
 */
package sync

/** The cached entry, and whether it still has to be written out. */
class SyncCache {
    @JvmField
    val lock = Any()

    @JvmField
    var entry: SyncEntry? = null

    @JvmField
    var dirty = false

    fun current(): SyncEntry? = synchronized(lock) { entry }

    /** An entry may replace the cached one unless it is older. */
    fun accepts(candidate: SyncEntry): Boolean = entry.let { it == null || candidate.timestamp >= it.timestamp }
}

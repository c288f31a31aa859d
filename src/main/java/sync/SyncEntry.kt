/*
 * Equality and hashing cover all six fields; SyncValue is another name for the same class.
 */
package sync

/** A synced entry: its ids, items, extras and attributes, as of timestamp (epoch milliseconds). */
data class SyncEntry(
    val primaryId: Any?,
    val secondaryId: Any?,
    val items: Any?,
    val extras: Any?,
    val attributes: Any?,
    val timestamp: Long,
)

typealias SyncValue = SyncEntry

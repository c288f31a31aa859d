/*
 * fetch suspends and answers yes or no for a string key.
 */
package sync

interface SyncLookup {
    suspend fun fetch(key: String): Boolean
}

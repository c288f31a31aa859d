/*
 * Fetches many parameters concurrently in the caller's scope, each through BlobStore.fetchParam,
 * and returns each key's bytes or null.
 */
package app.remoteconfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class FetchAllParamsCoroutine(
    private val keys: List<String>,
    private val configManager: BlobStore,
    private val cache: CheckpointRules,
) {

    suspend operator fun invoke(scope: CoroutineScope): Map<String, ByteArray?> {
        // Start all fetches concurrently, then await them in key order.
        val pending = keys.associateWith { key ->
            scope.async {
                BlobStore.fetchParam(configManager, cache, key)
            }
        }
        // Duplicate keys keep one map entry, and a failed fetch rethrows its exception here.
        return pending.mapValues { it.value.await() }
    }
}

/*
 * Each load waits for the persisted config, then fetches all items of one topic by the keys the
 * committed config lists; preload wraps one such step so that a failed download only logs.
 */
package app.preload

import app.common.Logger
import app.remoteconfig.BlobStore
import app.remoteconfig.FetchAllParamsCoroutine
import java.io.IOException
import kotlinx.coroutines.coroutineScope
import remoteconfig.Topic

/** Downloads the blobs of the configs needed at start, so their first reads find them in the store. */
class ConfigPreloader(private val store: BlobStore) {
    suspend fun loadUiConfig() = load(Topic.UiConfig)

    suspend fun loadWorkflows() = load(Topic.Workflows)

    private suspend fun load(topic: Topic) = coroutineScope {
        store.awaitLoaded()
        // With no committed items for the topic, the key list is empty, not null.
        FetchAllParamsCoroutine(store.configCache.read(topic)?.keys?.toList().orEmpty(), store, topic)(this)
    }

    companion object {
        /** Runs one named preload; a failed download is logged and does not stop the next preload. */
        suspend fun preload(preloader: ConfigPreloader, name: String, block: suspend () -> Any?) {
            try {
                block()
            } catch (e: IOException) {
                // Only IOException is caught; any other exception reaches the caller.
                Logger.warn("Failed to preload '$name'.", e)
            }
        }
    }
}

/*
 * Warms the store's blob map: for each config the flow delivers, every referenced blob is fetched,
 * and a download IOException becomes a logged false.
 */
package app.remoteconfig

import app.common.Logger
import java.io.IOException
import sync.SyncLookup

/** Downloads blobs into the store ahead of their reads. */
class PrefetchCache(private val store: BlobStore) : SyncLookup {
    /** True when the blob is in the store. */
    override suspend fun fetch(key: String) = try {
        store.blob(key)
        true
    } catch (e: IOException) {
        Logger.warn("Failed to prefetch blob '$key'.", e)
        false
    }

    companion object {
        /** Prefetches the blobs each commit references, for as long as the caller runs it. */
        suspend fun observeUpdates(cache: PrefetchCache) {
            // A StateFlow collection never completes on its own, so the caller must cancel it to
            // stop prefetching.
            cache.store.configCache.config.collect { config ->
                config?.topics?.values?.forEach { items -> items.values.forEach { it.blobId?.let { id -> cache.fetch(id) } } }
            }
        }
    }
}

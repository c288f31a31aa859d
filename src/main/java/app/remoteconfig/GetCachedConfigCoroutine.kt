package app.remoteconfig

internal class GetCachedConfigCoroutine(
    private val variant: Int,
    private val configManager: BlobStore,
    private val cache: CheckpointRules,
) {

    suspend operator fun invoke(): Any? {
        // Variant 0 reads the in-memory cache once loading is done; any other variant loads through the store.
        when (variant) {
            0 -> {
                configManager.awaitLoaded()
                // Awaiting alone does not mean loading succeeded, so a failed load returns null.
                return if (configManager.isLoaded) configManager.configCache.read(cache) else null
            }

            else -> {
                return BlobStore.loadCached(configManager, cache)
            }
        }
    }
}

/*
 * Coroutine steps for remote config: one applies a fetched response, and two read single or
 * grouped parameters and transform them. The response path decodes the body as JSON into
 * RemoteConfig. Holding the store's lock, it applies the config only if its generation is still
 * current. Parse or decode failures are logged and leave the cached config in place. Every path,
 * whether it succeeds or fails, ends by telling the store that this generation's fetch finished.
 */
package app.remoteconfig

import app.common.Logger
import app.common.json
import app.network.FetchDecodeException
import app.network.FetchResponse
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonObject
import java.util.Date

internal class FetchRemoteConfigCoroutine(
    private val configManager: BlobStore,
    private val response: FetchResponse,
    private val generation: Int,
    private val purchases: PurchasesContext,
    private val date: Date,
) {

    suspend operator fun invoke() {
        try {
            val config = json.decodeFromString(RemoteConfig.serializer(), response.body.decodeToString())
            // The generation check and the apply share one lock, so no other holder of that lock
            // runs between them.
            synchronized(configManager.lock) {
                // Only apply the response if no newer fetch has started in the meantime.
                if (configManager.fetchGeneration.get() == generation) {
                    BlobStore.applyConfig(
                        configManager,
                        purchases,
                        config,
                        response,
                        date,
                    )
                }
            }
        } catch (e: SerializationException) {
            Logger.warn("Failed to parse remote config response. Keeping the cached configuration.", e)
        } catch (e: FetchDecodeException) {
            Logger.warn("Failed to decode remote config response. Keeping the cached configuration.", e)
        } finally {
            // Runs even when the response is stale or an unexpected exception escapes.
            configManager.finishFetch(generation)
        }
    }
}

internal class FetchParamCoroutine<T>(
    private val configManager: BlobStore,
    private val cache: CheckpointRules,
    private val key: String,
    private val transform: (ByteArray) -> T,
) {

    suspend operator fun invoke(): T? {
        val bytes = BlobStore.fetchParam(configManager, cache, key)
        // Null bytes skip the transform and give null.
        return if (bytes != null) transform(bytes) else null
    }
}

internal class FetchParamsObjectCoroutine<T>(
    private val configManager: BlobStore,
    private val cache: CheckpointRules,
    private val keys: Collection<String>,
    private val transform: (JsonObject) -> T,
) {

    suspend operator fun invoke(): T? {
        val jsonObject = BlobStore.fetchParamsObject(configManager, cache, keys)
        return if (jsonObject != null) transform(jsonObject) else null
    }
}

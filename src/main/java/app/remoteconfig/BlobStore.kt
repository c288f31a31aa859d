/*
 * Keeps the remote config in three places: the file, the state flow in ConfigCache, and downloaded
 * blob bytes by id. The file is read on the first awaitLoaded, and readers wait for that before
 * looking up a topic. applyConfig replaces file and memory together. Fetch generations under lock
 * tell whether a fetch is still the newest in flight.
 */
package app.remoteconfig

import app.common.Logger
import app.common.json
import app.network.FetchResponse
import continuation.Frames
import continuation.Resumption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import remoteconfig.Topic
import java.io.File
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The committed remote config, persisted in [file], and the blobs its items reference, downloaded
 * by id through [download].
 */
class BlobStore(private val file: File, private val download: suspend (String) -> ByteArray) {
    /**
     * Guards fetching so that startFetch's increment and assignment, and finishFetch's check and
     * clear, each happen as one step.
     */
    val lock = Any()
    val fetchGeneration = AtomicInteger()
    val dispatcher = Dispatchers.IO
    val configCache = ConfigCache()
    val prefetchCache = PrefetchCache(this)
    private val blobs = ConcurrentHashMap<String, ByteArray>()

    /** The generation of the fetch in flight, 0 when none is. */
    @Volatile
    var fetching = 0
        private set

    @Volatile
    var isLoaded = false
        /**
         * True only after the persisted copy was read without error; a failed load leaves it
         * false, though awaitLoaded still returns.
         */
        private set

    // The persisted copy is read once, on the first await; a fetch applied before it wins.
    private val loading = CoroutineScope(dispatcher).launch(start = CoroutineStart.LAZY) {
        try {
            persisted()?.let { configCache.config.compareAndSet(null, it) }
            isLoaded = true
        } catch (e: Exception) {
            Logger.warn("Failed to load the cached remote config.", e)
        }
    }

    /**
     * The first call starts the lazy load; later calls wait for, or return after, the same job.
     */
    suspend fun awaitLoaded() = loading.join()

    /** Starts a fetch; responses of the generations before it are no longer applied. */
    fun startFetch(): Int = synchronized(lock) { fetchGeneration.incrementAndGet().also { fetching = it } }

    /**
     * An older fetch finishing late cannot clear a newer one's mark: with fetches 1 and 2 started,
     * finishing 1 leaves fetching at 2, and finishing 2 sets it to 0.
     */
    fun finishFetch(generation: Int) = synchronized(lock) { if (fetching == generation) fetching = 0 }

    /** The blob's bytes, downloaded on the first read. */
    suspend fun blob(id: String): ByteArray = blobs[id] ?: withContext(dispatcher) { download(id) }.also { blobs[id] = it }

    private fun persisted() = if (file.exists()) json.decodeFromString(RemoteConfig.serializer(), file.readText()) else null

    /** The topic's entries, pending while a referenced blob is not downloaded yet. */
    private suspend fun committed(topic: Topic): Snapshot? {
        awaitLoaded()
        val items = configCache.read(topic) ?: return null
        // Only an entry naming a blob whose bytes are not in memory yet is pending; inline entries
        // never are.
        return Snapshot(items.mapValues { (_, e) -> e.copy(pending = e.blobId != null && !blobs.containsKey(e.blobId)) })
    }

    companion object {
        /** Commits a decoded config: persisted with the fetch date as its time, then served from memory. */
        fun applyConfig(store: BlobStore, purchases: PurchasesContext, config: RemoteConfig, response: FetchResponse, date: Date) {
            store.file.writeBytes(response.body)
            store.file.setLastModified(date.time)
            // Set last, so a failing file write leaves the in-memory config unchanged, and readers
            // see a new config only after it is on disk.
            store.configCache.config.value = config
        }

        /** An item's bytes: its blob, or its inline value as JSON text; null when the topic has no such item. */
        suspend fun fetchParam(store: BlobStore, topic: Topic, key: String): ByteArray? {
            store.awaitLoaded()
            val entry = store.configCache.read(topic)?.get(key) ?: return null
            // A blob id wins over an inline value. An inline string keeps its JSON quotes, and an
            // entry with neither gives null, like a missing key.
            return entry.blobId?.let { store.blob(it) } ?: entry.value?.toString()?.encodeToByteArray()
        }

        /** The found items' JSON objects merged into one, later keys winning; null when none is found. */
        suspend fun fetchParamsObject(store: BlobStore, topic: Topic, keys: Collection<String>): JsonObject? =
            keys.mapNotNull { fetchParam(store, topic, it) }
                .map { json.parseToJsonElement(it.decodeToString()).jsonObject }
                .reduceOrNull { merged, item -> JsonObject(merged + item) }

        suspend fun loadCached(store: BlobStore, topic: Topic): Any? =
            withContext(store.dispatcher) { store.persisted()?.topics?.get(topic.a()) }

        fun readCommitted(store: BlobStore, topic: Topic, frame: Resumption): Any? = Frames.call(frame) { store.committed(topic) }

        fun readTopic(store: BlobStore, topic: Topic, key: String, frame: Resumption): Any? =
            Frames.call(frame) { fetchParam(store, topic, key) }
    }
}

/** The committed config in memory. */
class ConfigCache {
    val config = MutableStateFlow<RemoteConfig?>(null)

    /**
     * Null both before any config is committed and when the topic is absent from it.
     */
    fun read(topic: Topic) = config.value?.topics?.get(topic.a())
}

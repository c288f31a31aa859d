/*
 * Shared fixtures and tests for the blob-backed remote config: CONFIG lists topics whose entries
 * point at blobs or carry inline values, and BLOBS is what the fake server holds. A fetch is
 * applied only if its generation is still current; an applied one is written to the config file
 * and parsed into the cache, while failures are logged and leave the last good config in place.
 */
package app.remoteconfig

import app.network.BlobServer
import app.network.FetchResponse
import app.preload.ConfigPreloader
import app.purchases.LogRecorder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.Date
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import remoteconfig.Topic

const val CONFIG = """{"topics":{"checkpoint_rules":{"a":{"blob_id":"b1"},"lost":{"blob_id":"b9"},
"inline":{"value":{"workflows":["w"]}},"bad":{"value":"oops"}},"ui_config":{"x":{"blob_id":"b9"}},"workflows":{"y":{"blob_id":"b3"}}}}"""

/**
 * b9 is absent, so every read of it fails; b3 is an empty object.
 */
val BLOBS = mapOf("b1" to """{"rules":["r1"]}""", "b3" to "{}").mapValues { it.value.encodeToByteArray() }

/**
 * The default generation is taken when fetch is called, so a plain call always counts as the
 * latest fetch.
 */
fun fetch(store: BlobStore, response: FetchResponse, generation: Int = store.startFetch()) =
    runBlocking { FetchRemoteConfigCoroutine(store, response, generation, PurchasesContext(), Date(1_000_000))() }

fun applied(file: File) =
    BlobStore(file, BlobServer(BLOBS)).also { fetch(it, FetchResponse(CONFIG.encodeToByteArray(), false)) }

class RemoteConfigTest {
    @get:Rule val dir = TemporaryFolder()
    @get:Rule val log = LogRecorder()
    private val file get() = File(dir.root, "config.json")

    @Test
    fun appliesOnlyTheCurrentFetch() {
        val store = BlobStore(file, BlobServer(BLOBS))
        val older = store.startFetch()
        val current = store.startFetch()
        val gzip = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(CONFIG.encodeToByteArray()) } }
        // older was superseded by current, so this response is dropped: nothing is cached and
        // current is still in flight.
        fetch(store, FetchResponse(gzip.toByteArray(), true), older)
        assertNull(store.configCache.config.value)
        assertEquals(current, store.fetching)
        fetch(store, FetchResponse(gzip.toByteArray(), true), current)
        val committed = store.configCache.read(Topic.CheckpointRules)
        assertEquals(BlobEntry(blobId = "b1"), committed!!["a"])
        assertEquals(0, store.fetching)
        // The file holds the decompressed text, and its modification time is the Date passed to
        // the fetch.
        assertEquals(CONFIG, file.readText())
        assertEquals(1_000_000L, file.lastModified())

        fetch(store, FetchResponse("not json".encodeToByteArray(), false))
        fetch(store, FetchResponse(byteArrayOf(1, 2, 3), true))
        assertEquals(committed, store.configCache.read(Topic.CheckpointRules))
        // Neither bad response replaces the committed config, yet both still end the fetch.
        assertEquals(0, store.fetching)
        // Keeps only the word between WARN and remote, so the two warnings are checked in order
        // without their full text.
        assertEquals(listOf("Failed to parse", "Failed to decode"), log.lines.map { it.substringAfter("WARN ").substringBefore(" remote") })
    }

    @Test
    fun readsParams() = runBlocking {
        val store = applied(file)
        val all = FetchAllParamsCoroutine(listOf("a", "none", "inline"), store, Topic.CheckpointRules)(this)
        assertEquals(mapOf("a" to """{"rules":["r1"]}""", "none" to null, "inline" to """{"workflows":["w"]}"""),
            all.mapValues { it.value?.decodeToString() })
        // A missing key yields null without calling the transform, which would throw.
        assertNull(FetchParamCoroutine<Any>(store, Topic.CheckpointRules, "none") { throw AssertionError() }())
        // lost names b9, which the server lacks, so the read fails with an IOException instead of
        // null.
        assertThrows(IOException::class.java) { runBlocking { FetchParamCoroutine(store, Topic.CheckpointRules, "lost") { it }() } }

        val merged = FetchParamsObjectCoroutine(store, Topic.CheckpointRules, listOf("a", "none", "inline")) { it }()
        assertEquals(JsonObject(mapOf("rules" to JsonArray(listOf(JsonPrimitive("r1"))), "workflows" to JsonArray(listOf(JsonPrimitive("w"))))), merged)
        assertNull(FetchParamsObjectCoroutine(store, Topic.CheckpointRules, listOf("none")) { it }())
    }

    @Test
    fun cachedConfig() = runBlocking {
        val entries = applied(file).configCache.read(Topic.CheckpointRules)
        val reopened = BlobStore(file, BlobServer(BLOBS))
        // A new store over the same file finds the entries there, in both modes 0 and 1.
        assertEquals(entries, GetCachedConfigCoroutine(0, reopened, Topic.CheckpointRules)())
        assertEquals(entries, GetCachedConfigCoroutine(1, reopened, Topic.CheckpointRules)())

        file.writeText("{")
        val failed = BlobStore(file, BlobServer(BLOBS))
        assertNull(GetCachedConfigCoroutine(0, failed, Topic.CheckpointRules)())
        // A failed load stays failed, even once a fetch is applied.
        fetch(failed, FetchResponse(CONFIG.encodeToByteArray(), false))
        assertNull(GetCachedConfigCoroutine(0, failed, Topic.CheckpointRules)())
        // Only the failed load logs; the fetch applied afterwards adds no line.
        assertTrue(log.lines.single().startsWith("W [Purchases] - WARN Failed to load the cached remote config."))
    }

    @Test
    fun initialConfigs() = runBlocking {
        // Synchronized because the server may be called from other threads while the test polls
        // the size.
        val requested = Collections.synchronizedList(ArrayList<String>())
        val server: suspend (String) -> ByteArray = { requested += it; BlobServer(BLOBS)(it) }
        val store = BlobStore(file, server)
        // Started before the fetch so it sees the config arrive; it is cancelled below once the
        // requests are seen, since runBlocking waits for every child.
        val observer = launch { FetchInitialConfigsCoroutine(0, store.prefetchCache)() }
        fetch(store, FetchResponse(CONFIG.encodeToByteArray(), false))
        withTimeout(5_000) { while (requested.size < 4) delay(10) }
        observer.cancel()
        // b9 is referenced twice and, missing on the server, requested twice.
        assertEquals(listOf("b1", "b9", "b9", "b3"), requested)

        requested.clear()
        log.lines.clear()
        FetchInitialConfigsCoroutine(1, ConfigPreloader(BlobStore(file, server)))()
        // A fresh preloader asks only for the ui_config and workflows blobs; the ui_config failure
        // is logged and does not stop the workflows request.
        assertEquals(listOf("b9", "b3"), requested)
        assertTrue(log.lines.single().startsWith("W [Purchases] - WARN Failed to preload 'ui_config'."))
    }
}

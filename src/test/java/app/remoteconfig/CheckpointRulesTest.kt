/*
 * Runs continuation tasks against a store loaded from CONFIG and BLOBS, covering checkpoint rule
 * lookups, blob prefetching and committed snapshots. Each task runs inside a blocking coroutine
 * through Frames.runBlock.
 */
package app.remoteconfig

import app.login.ContinuationTask
import app.network.BlobServer
import app.purchases.LogRecorder
import checkpoints.CheckpointLoader
import continuation.Frames
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import remoteconfig.Topic

class CheckpointRulesTest {
    @get:Rule val dir = TemporaryFolder()
    @get:Rule val log = LogRecorder()
    /**
     * Lazy because TemporaryFolder has no root until its rule has run; touching dir.root in the
     * constructor would throw.
     */
    private val store by lazy { applied(File(dir.root, "config.json")) }

    private fun run(task: ContinuationTask) = runBlocking { Frames.runBlock(task, this) }

    @Test
    fun checkpointRules() {
        val loader = CheckpointLoader(store)
        val rules = c4.c(listOf("r1"))
        assertEquals("a" to rules, run(ContinuationTask("a", loader, null, 2)))
        assertEquals(listOf("bad" to null, "a" to rules, "none" to null),
            run(ContinuationTask(linkedSetOf("bad", "a", "none"), loader, null, 3, false)))
        assertEquals(listOf("E Failed to parse remote config blob for item 'bad' as JSON."), log.lines)
    }

    @Test
    fun prefetch() {
        val cache = store.prefetchCache
        assertEquals(true, run(ContinuationTask(arrayListOf("b1", "b3"), cache, null, 5, false)))
        assertEquals(true, run(ContinuationTask(arrayListOf<String>(), cache, null, 5, false)))
        // b9 is not on the server, so a list holding it fails, while an empty list succeeds.
        assertEquals(false, run(ContinuationTask(arrayListOf("b3", "b9"), cache, null, 5, false)))
    }

    @Test
    fun stableSnapshot() {
        val snapshot = run(ContinuationTask(store, Topic.CheckpointRules, null, 6)) as Snapshot
        assertEquals(BlobEntry(false, "b1"), snapshot.blobs["a"])
        // A blob the server does not have stays pending once the re-read no longer changes.
        assertEquals(BlobEntry(true, "b9"), snapshot.blobs["lost"])
        // With no config file behind the store there is no snapshot at all.
        assertNull(run(ContinuationTask(BlobStore(File(dir.root, "none.json"), BlobServer(BLOBS)), Topic.CheckpointRules, null, 6)))
        assertEquals("""{"rules":["r1"]}""", (run(ContinuationTask(store, Topic.CheckpointRules, "a", null, 7)) as ByteArray).decodeToString())
    }
}

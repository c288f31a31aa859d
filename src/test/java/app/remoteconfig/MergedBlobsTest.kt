/*
 * Checks that params merge into one typed result and that a snapshot's fingerprint, 64 hex digits,
 * ignores entry order but changes when an entry is removed.
 */
package app.remoteconfig

import androidx.lifecycle.m0_2
import app.purchases.BillingCallbacks
import continuation.Frames
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import remoteconfig.Topic

class MergedBlobsTest {
    @get:Rule val dir = TemporaryFolder()

    @Test
    fun mergedBlobsAndFingerprint() = runBlocking {
        val store = applied(File(dir.root, "config.json"))
        val topic = Topic.CheckpointRules
        // a's blob supplies the rules and inline's value the workflows; with type 12,
        // BillingCallbacks turns the merged object into o3.n5_2.
        val merged = FetchParamsObjectCoroutine(store, topic, listOf("a", "inline"), BillingCallbacks(12, topic))()
        assertEquals(o3.n5_2(listOf("r1"), listOf("w")), merged)

        val snapshot = Frames.enter { BlobStore.readCommitted(store, topic, it) } as Snapshot
        val print = m0_2(6, snapshot).b() as String
        assertTrue(print.matches(Regex("[0-9a-f]{64}")))
        assertEquals(print, m0_2(6, Snapshot(snapshot.blobs.entries.reversed().associate { it.key to it.value })).b())
        assertNotEquals(print, m0_2(6, Snapshot(snapshot.blobs - "a")).b())
    }
}

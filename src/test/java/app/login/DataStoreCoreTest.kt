/*
 * Tests DataStoreCore over files in a temporary folder, giving each store its own IO scope so a
 * test can cancel it. They check the data flow, read failures, serial updates with failure
 * isolation, persistence across instances and migrations.
 */
package app.login

import continuation.Frames
import datastore.Data
import java.io.File
import java.io.StreamCorruptedException
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import migration.DataMigration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class DataStoreCoreTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * A fresh Job per store means cancelling one store's scope leaves other stores and runBlocking
     * untouched.
     */
    private fun store(name: String = "a", migrations: List<*> = emptyList<Any?>()) =
        DataStoreCore(File(tmp.root, name), CoroutineScope(Dispatchers.IO + Job()), migrations)

    /**
     * Polls every 5 ms and fails with a timeout after 5 s, since the collector runs on another
     * dispatcher.
     */
    private suspend fun until(check: () -> Boolean) = withTimeout(5000) { while (!check()) delay(5) }

    @Test
    fun dataFlowGivesStoredValueThenEachNewerOneAndEndsOnFinal() = runBlocking {
        val store = store()
        store.updateData { 1 }
        val seen = Collections.synchronizedList(ArrayList<Any?>())
        val collecting = launch(Dispatchers.Default) { store.getDelegate().collect { seen += it } }
        // Waits for both the first value and the registered collector, so the next update cannot
        // slip past an unregistered collector.
        until { seen == listOf(1) && store.collectors.get() == 1 }
        store.updateData { (it as Int) + 1 }
        until { seen.size == 2 }
        store.updateData { (it as Int) + 1 }
        until { seen.size == 3 }
        assertEquals(listOf(1, 2, 3), seen)
        // Cancelling the store's scope ends the flow, the collector's job completes and the
        // collector count drops back to 0.
        store.scope.cancel()
        withTimeout(5000) { collecting.join() }
        assertEquals(0, store.collectors.get())
    }

    @Test
    fun readFailureIsThrownToTheCollector() = runBlocking {
        val file = tmp.newFile("bad")
        // Text that is not a stored value makes the read fail, and first() rethrows the
        // StreamCorruptedException to the collector.
        file.writeText("not a stored value")
        val store = DataStoreCore(file, CoroutineScope(Dispatchers.IO + Job()))
        val failure = runCatching { store.getDelegate().first() }.exceptionOrNull()
        assertTrue(failure.toString(), failure is StreamCorruptedException)
    }

    @Test
    fun updatesRunOnceInOrderAndAFailingOneFailsOnlyItsCaller() = runBlocking {
        val store = store()
        val runs = AtomicInteger()
        // Treats a missing value as 0, so the first run yields 1.
        val inc: suspend (Any?) -> Any? = { runs.incrementAndGet(); (it as Int? ?: 0) + 1 }
        assertEquals(1, Frames.runBlock(ContinuationTask(store, inc as Function2<Any?, Any?, Any?>, null), this))
        assertEquals(1, runs.get())
        // Two concurrent appends are applied one after another, each on the latest value: a then b
        // gives 1a, then 1ab.
        val appended = listOf("a", "b").map { s -> async { store.updateData { it.toString() + s } } }.awaitAll()
        assertEquals(listOf("1a", "1ab"), appended)
        // A throwing transform fails only its own caller; the stored value stays 1ab, and the next
        // update still runs.
        val failure = runCatching { store.updateData { error("no") } }.exceptionOrNull()
        assertEquals("no", failure?.message)
        assertEquals("1ab", store.updateData { it })
        // The version is 3 after the writes 1, 1a and 1ab; neither the failed update nor the one
        // returning the value unchanged moved it.
        assertEquals(3, (store.cache.currentState as Data).version)
        store.scope.cancel()
        // Joining the job waits for the scope's work to end before a new store on the same file
        // reads back 1ab.
        store.scope.coroutineContext.job.join()
        assertEquals("1ab", store("a").getDelegate().first())
    }

    @Test
    fun migrationsRewriteOnceThenCleanUp() = runBlocking {
        val cleaned = Collections.synchronizedList(ArrayList<String>())
        var failures = 0
        fun migration(name: String, from: Any?) = object : DataMigration {
            // Each migration applies only to data equal to from; failures counts down, so calls
            // fail while it is still positive.
            override suspend fun shouldMigrate(data: Any?) = data == from
            override suspend fun migrate(data: Any?) = if (failures-- > 0) error("not yet") else name
            override suspend fun cleanUp() { cleaned += name }
        }
        // null migrates to v1, then v1 to v2, and v3 never matches; cleanup runs for the two that
        // applied.
        val migrations = listOf(migration("v1", null), migration("v2", "v1"), migration("v3", "v9"))
        val store = store("a", migrations)
        assertEquals("v2", store.getDelegate().first())
        assertEquals("v2!", store.updateData { "$it!" })
        assertEquals(listOf("v1", "v2"), cleaned)

        // The first update runs them inside the actor; a failing one fails it, and the next runs them again.
        failures = 1
        // File b is new, so the migrations run again; failures = 1 makes the first update fail
        // with not yet and the second succeed, cleaning up v1 and v2 once more.
        val other = store("b", migrations)
        assertEquals("not yet", runCatching { other.updateData { it } }.exceptionOrNull()?.message)
        assertEquals("v2!", other.updateData { "$it!" })
        assertEquals(listOf("v1", "v2", "v1", "v2"), cleaned)
    }
}

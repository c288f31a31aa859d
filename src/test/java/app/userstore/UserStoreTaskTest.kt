/*
 * Drives UserStoreTask through its constructors, each chosen by the argument types and a trailing
 * int, and checks what invoke leaves behind. The first test tracks threads: turning JSON into
 * Kotlin values must run off the test's thread, while callbacks come back on it. The second moves
 * a SyncManager through begin() generations: only the latest generation may update the cache, and
 * inFlight must be back to zero even after a task throws. The third checks the order of job waits
 * and flow relays through one shared steps list.
 */
package app.userstore

import callbacks.ListCallback
import callbacks.MapCallback
import events.EventSink
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import models.CatalogInfo
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import sync.SyncEntry
import sync.SyncManager

class UserStoreTaskTest {
    @Test
    fun conversionsRunInTheBackgroundAndCallbacksOnTheCaller() = runBlocking {
        val caller = Thread.currentThread()
        val converters = HashSet<Thread>()
        val callers = HashSet<Thread>()
        val seen = ArrayList<Any?>()
        val json = """{"a":1,"b":[true,null,{"c":"d"}]}"""
        val source = object : JSONObject(json) {
            // Overriding keys records which threads walk the JSON, since converting an object has
            // to read its keys.
            override fun keys(): MutableIterator<String> = super.keys().also { converters += Thread.currentThread() }
        }
        val plain = mapOf("a" to 1, "b" to listOf(true, null, mapOf("c" to "d")))
        val onMap = { map: Map<*, *> -> callers += Thread.currentThread(); seen += map }
        UserStoreTask(onMap, source, 0).invoke(null)
        UserStoreTask(onMap, CatalogInfo(JSONObject(json))).invoke(null)
        UserStoreTask(MapCallback { onMap(it) }, source, 2).invoke(null)
        UserStoreTask(ListCallback { callers += Thread.currentThread(); seen.add(it) }, JSONArray("[1,{}]"), 3).invoke(null)
        // JSON null becomes a Kotlin null, objects become maps and arrays become lists, so [1,{}]
        // yields listOf(1, emptyMap()).
        assertEquals(listOf(plain, plain, plain, listOf(1, emptyMap<String, Any>())), seen)
        assertEquals(setOf(caller), callers)
        // A non-empty set that lacks the caller means keys() ran, and ran only on other threads.
        assertTrue(converters.isNotEmpty() && caller !in converters)
    }

    @Test
    fun syncResultsApplyOnlyForTheCurrentGenerationAndAlwaysRelease() = runBlocking {
        val manager = SyncManager()
        val entry = SyncEntry("user", null, listOf("item"), null, null, 5)
        val first = manager.begin()
        UserStoreTask(manager, first, entry, 9).invoke(null)
        assertEquals(entry to 0, manager.cache.entry to manager.inFlight.get())
        val stale = manager.begin()
        // A further begin makes stale outdated, so both stale tasks below must leave the cache,
        // lastUpdated and updated unchanged.
        manager.begin()
        UserStoreTask(manager, stale, entry.copy(primaryId = "other"), 9).invoke(null)
        UserStoreTask(manager, stale, Date(9), 10).invoke(null)
        assertEquals(entry, manager.cache.entry)
        assertTrue(manager.lastUpdated == null && !manager.updated)
        val current = manager.begin()
        UserStoreTask(manager, current, Date(99), 10).invoke(null)
        // Date(99) has time 99, and that value ends up as the entry's timestamp.
        assertEquals(entry.copy(timestamp = 99), manager.cache.entry)
        assertTrue(manager.updated && manager.cache.dirty && manager.lastUpdated != null && manager.lastError == null)
        val failing = manager.begin()
        assertTrue(runCatching { UserStoreTask(manager, failing, "not a date", 10).invoke(null) }.isFailure)
        // The unparseable value makes invoke throw, yet inFlight must still be back to 0.
        assertEquals(0, manager.inFlight.get())
    }

    @Test
    fun jobStepsCollectorsAndRelays() = runBlocking {
        val steps = ArrayList<Any?>()
        val job = launch { delay(50); steps += "job" }
        // runBlocking runs on one thread, so the job only runs once invoke suspends; "job" landing
        // before "done" shows that invoke waits for the job before it runs its block.
        UserStoreTask(o7.d0(job)) { steps += "done" }.invoke(null)
        val collector = FlowCollector<Any?> { steps += it }
        UserStoreTask(s7.d_2(flowOf(1, 2)), 14).invoke(collector)
        UserStoreTask(collector, 15).invoke(3)
        UserStoreTask(flowOf(4, null), EventSink { steps += it }, 16).invoke(null)
        // The order shows each task finishes its emits before the next starts: the collector gets
        // 1 and 2, then 3, and the sink gets 4 and null.
        assertEquals(listOf("job", "done", 1, 2, 3, 4, null), steps)
    }
}

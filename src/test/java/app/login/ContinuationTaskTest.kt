/*
 * Plain JVM tests of ContinuationTask over a WorkflowRepository whose source counts loads, tracks
 * the peak number running at once and takes 400 ms per call, failing with IOException for the name
 * bad.
 */
package app.login

import concurrency.ConcurrencyKit
import continuation.Frames
import flow.Emitter
import flowchannels.ChannelHolder
import functions.WorkflowClient
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import org.junit.Assert.assertEquals
import org.junit.Test
import workflows.WorkflowRepository
import kotlin.coroutines.EmptyCoroutineContext

class ContinuationTaskTest {
    private val loads = AtomicInteger()
    private val running = AtomicInteger()
    private val mostRunning = AtomicInteger()
    private val repo = WorkflowRepository { name ->
        loads.incrementAndGet()
        // mostRunning keeps the highest concurrent count seen, so a value of 3 proves the three
        // distinct loads overlapped.
        mostRunning.accumulateAndGet(running.incrementAndGet(), ::maxOf)
        delay(400)
        running.decrementAndGet()
        if (name == "bad") throw IOException("no $name") else "body of $name"
    }

    @Test
    fun distinctWorkflowsLoadConcurrentlyAsPairsInFirstSeenOrder() = runBlocking {
        // The duplicate b is loaded once, and results come back as name-to-body pairs in
        // first-seen order: b, a, c.
        val loaded = ConcurrencyKit.startAsync(this, ContinuationTask(arrayListOf("b", "a", "b", "c"), repo, null, 10, false)).await()
        assertEquals(listOf("b" to "body of b", "a" to "body of a", "c" to "body of c"), loaded)
        assertEquals(3, loads.get())
        assertEquals(3, mostRunning.get())
        // supervisorScope keeps the failing child from cancelling runBlocking, so the IOException
        // reaches runCatching.
        val failure = supervisorScope {
            runCatching { ConcurrencyKit.startAsync(this, ContinuationTask(arrayListOf("a", "bad"), repo, null, 10, false)).await() }
        }.exceptionOrNull()
        assertEquals("no bad", (failure as IOException).message)
    }

    @Test
    fun clientRunsWithTheRepositoryResolver() = runBlocking {
        val resolved = ArrayList<Any?>()
        // The client resolves a twice; the repository loads it once and serves the second call
        // from its map, so loads stays 1.
        val client = WorkflowClient { name, resolver, frame -> Frames.call(frame) { resolved += resolver(name); resolved += resolver(name) } }
        assertEquals(Unit, Frames.runBlock(ContinuationTask(client, "a", repo, null, 8), this))
        assertEquals(listOf("body of a", "body of a"), resolved)
        assertEquals(1, loads.get())
    }

    @Test
    fun channelFlowDeliversTheProducersValuesInOrder() = runBlocking {
        val holder = object : ChannelHolder(EmptyCoroutineContext, -3, BufferOverflow.SUSPEND) {
            // The producer a sends 1 through 50 while collect does nothing, so every value seen
            // must arrive through the task's channel path, in order.
            override suspend fun a(scope: ProducerScope<Any?>) = (1..50).forEach { scope.send(it) }
            override suspend fun collect(collector: FlowCollector<Any?>) = Unit
        }
        val seen = ArrayList<Any?>()
        coroutineScope { Frames.runBlock(ContinuationTask(Emitter { seen += it }, holder, null, 11, false), this) }
        assertEquals((1..50).toList(), seen)
    }
}

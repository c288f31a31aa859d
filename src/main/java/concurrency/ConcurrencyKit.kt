/*
 * Each helper starts a kotlinx.coroutines builder and runs the body through Frames.runBlock, so a
 * body may be a SuspendBlock or a plain suspend function. The helpers that take a frame go through
 * Frames.call. They return the value at once when nothing suspends; otherwise they return the
 * suspension marker and resume the frame later.
 */
package concurrency

import continuation.Frames
import continuation.Resumption
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** The coroutine builders for frame-style bodies; a block is a SuspendBlock or a kotlin suspend function. */
object ConcurrencyKit {
    /**
     * withContext merges context into the frame's frameContext and runs the block with its
     * CoroutineScope as receiver.
     */
    fun runWithin(context: CoroutineContext, block: Any?, frame: Resumption): Any? =
        Frames.call(frame) { withContext(context) { Frames.runBlock(block, this) } }

    fun newDeferred(): CompletableDeferred<Any?> = CompletableDeferred()

    /**
     * This returns the Job at once; the body runs under scope with the new coroutine's scope as
     * receiver.
     */
    fun launchIn(scope: CoroutineScope, block: Any?): Job = scope.launch { Frames.runBlock(block, this) }

    fun startAsync(scope: CoroutineScope, block: Any?): Deferred<Any?> = scope.async { Frames.runBlock(block, this) }

    /**
     * Every element must be a Deferred. The results come back in list order, and the first failure
     * fails the whole wait.
     */
    @Suppress("UNCHECKED_CAST")
    fun awaitEach(list: List<*>, frame: Resumption): Any? = Frames.call(frame) { (list as List<Deferred<Any?>>).awaitAll() }

    /**
     * coroutineScope returns only after every child the block launched has finished, and a failing
     * child fails the call.
     */
    fun withScope(block: Any?, frame: Resumption): Any? = Frames.call(frame) { coroutineScope { Frames.runBlock(block, this) } }

    /**
     * A null scope gives context unchanged. Otherwise the scope's context is combined with
     * context, whose elements take precedence, and Dispatchers.Default is added when neither has a
     * dispatcher.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun combineContext(scope: CoroutineScope?, context: CoroutineContext): CoroutineContext =
        scope?.newCoroutineContext(context) ?: context
}

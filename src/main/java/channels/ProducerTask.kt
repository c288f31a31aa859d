/*
 * Runs a producer body as a coroutine that is also the channel it feeds. Every Channel member is
 * delegated to queue, and channel returns this, so the body's sends land in queue. begin starts
 * the body with this task as its receiver. When the coroutine finishes, queue is closed normally;
 * when it fails or is cancelled, queue is closed or cancelled with the cause.
 */
@file:OptIn(InternalCoroutinesApi::class)

package channels

import continuation.Frames
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

/** A producer coroutine: the channel it sends to closes when it completes or is cancelled. */
class ProducerTask(parentContext: CoroutineContext, private val queue: Channel<Any?>) :
    AbstractCoroutine<Unit>(parentContext, true, true), ProducerScope<Any?>, Channel<Any?> by queue {

    /**
     * Returning this keeps sends going through the delegation to queue.
     */
    override val channel: SendChannel<Any?> get() = this

    override val isActive: Boolean get() = super.isActive

    fun begin(start: CoroutineStart, receiver: ProducerTask, block: Any?) =
        start(start, receiver) { Frames.runBlock(block, this) }

    /**
     * A normal close still lets receivers take the values already buffered before they see the
     * end.
     */
    override fun onCompleted(value: Unit) {
        queue.close()
    }

    /**
     * close returns false when queue is already closed; in that case the cause is reported through
     * handleCoroutineException unless a parent has handled it.
     */
    override fun onCancelled(cause: Throwable, handled: Boolean) {
        if (!queue.close(cause) && !handled) handleCoroutineException(context, cause)
    }

    /**
     * Cancelling queue first drops its buffered values and wakes waiting receivers. A null cause
     * gets a default CancellationException that names this task.
     */
    override fun cancel(cause: CancellationException?) {
        val exception = cause ?: CancellationException("$this was cancelled")
        queue.cancel(exception)
        cancelCoroutine(exception)
    }
}

/*
 * Queues messages over a channel: offer sends without suspending and reports the outcome as a
 * value, while x suspends until a message arrives.
 */
package q7

import channels.ClosedState
import channels.FailedState
import kotlinx.coroutines.channels.Channel

/** A message queue over an unlimited channel: offer never suspends, x receives. */
class c(private val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) {
    /** ClosedState when the channel is closed, FailedState when it is full, Unit when sent. */
    fun offer(message: Any?): Any? {
        val sent = channel.trySend(message)
        return when {
            // A closed send also counts as a failure, so isClosed is tested first. Its exception
            // is the close cause, which is null after close(null).
            sent.isClosed -> ClosedState(sent.exceptionOrNull())
            sent.isFailure -> FailedState()
            else -> Unit
        }
    }

    /**
     * Suspends while the channel is empty. After close, it still delivers the queued messages
     * before failing.
     */
    suspend fun x(): Any? = channel.receive()

    fun close(cause: Throwable?) = channel.close(cause)
}

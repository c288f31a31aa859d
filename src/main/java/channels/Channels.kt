/*
 * Channel helpers for frame-style code. ClosedState carries the cause a channel closed with, and
 * that cause may be null. create passes only capacity and overflow to Channel. awaitClose suspends
 * through Frames.call until the producer's channel is closed or the producer is cancelled, and
 * then runs block.
 */
package channels

import continuation.Frames
import continuation.Resumption
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

open class FailedState

class ClosedState(@JvmField val cause: Throwable?) : FailedState()

object ChannelKit {
    /** A channel of the capacity and overflow; the mask stands for the defaulted arguments. */
    fun create(capacity: Int, overflow: BufferOverflow, mask: Int): Channel<Any?> = Channel(capacity, overflow)

    fun awaitClose(producer: ProducerScope<Any?>, block: () -> Unit, frame: Resumption): Any? =
        Frames.call(frame) { producer.awaitClose(block) }
}

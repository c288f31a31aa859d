package flowchannels

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

/** A flow whose values a producer sends into a channel: its context, capacity and overflow. */
abstract class ChannelHolder(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val overflow: BufferOverflow,
) : Flow<Any?> {
    /** Sends the values into the producer's channel. */
    abstract suspend fun a(scope: ProducerScope<Any?>)
}

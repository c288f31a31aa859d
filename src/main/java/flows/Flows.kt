/*
 * Gives flow.MutableState and flow.Emitter second names. emitAllFrom runs its loop through
 * Frames.call, so it returns at once when the channel needs no suspension.
 */
package flows

import continuation.Frames
import continuation.Resumption
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

typealias StateHolder = flow.MutableState

typealias ValueCollector = flow.Emitter

/** A collector that only fails, with its error. */
class ThrowingCollector(@JvmField val error: Throwable) : FlowCollector<Any?> {
    /**
     * Fails on the first value emitted; a flow that emits nothing completes without error.
     */
    override suspend fun emit(value: Any?) = throw error
}

object FlowKit {
    /** Emits every value of the channel; consume cancels the channel when emitting stops. */
    fun emitAllFrom(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean, frame: Resumption): Any? =
        Frames.call(frame) {
            // Without consume, stopping early leaves the channel open for other receivers.
            if (consume) collector.emitAll(channel) else for (value in channel) collector.emit(value)
        }
}

/*
 * Each collect builds the operator chain over first and second afresh and then collects it, so
 * nothing runs before collection and every collection starts over. Bodies go through
 * Frames.runBlock, except the onCompletion action, which is invoked directly as a kotlin suspend
 * function.
 */
package events

import continuation.Frames
import continuation.Resumption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile

/**
 * The operator flows, by kind: 17 onCompletion(first = upstream, second = action), 18
 * onStart(first = action, second = upstream), 19 dropWhile and 20 takeWhile (first = upstream,
 * second = predicate). Any other kind is a stream over the shared flow in first, which send feeds.
 */
class EventChannel(private val first: Any?, private val second: Any?, private val kind: Int, flag: Boolean) : Flow<Any?> {
    /** What a holder of this flow keeps beside it. */
    @JvmField
    var payload: Any? = null

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Example: kind 20 with a predicate that is false for 3 emits 1 and 2 from 1, 2, 3, 4 and
        // then stops. A predicate result that is not a Boolean makes the cast throw.
        when (kind) {
            // The action gets the collector as receiver and the cause, which is null when upstream
            // ended normally.
            17 -> (first as Flow<Any?>).onCompletion { (second as suspend (Any?, Any?) -> Any?).invoke(this, it) }
            18 -> (second as Flow<Any?>).onStart { Frames.runBlock(first, this) }
            19 -> (first as Flow<Any?>).dropWhile { Frames.runBlock(second, it) as Boolean }
            20 -> (first as Flow<Any?>).takeWhile { Frames.runBlock(second, it) as Boolean }
            else -> first as Flow<Any?>
        }.collect(collector)
    }

    /**
     * Frame-style collect: it returns at once when collection finishes without suspending, and
     * otherwise returns the suspension marker.
     */
    fun collectInto(collector: FlowCollector<Any?>, frame: Resumption): Any? = Frames.call(frame) { collect(collector) }

    /** Offers a value to the stream without suspending; false when it could not be taken. */
    @Suppress("UNCHECKED_CAST")
    fun send(value: Any?): Boolean = (first as MutableSharedFlow<Any?>).tryEmit(value)
}

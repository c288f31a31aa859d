/*
 * Each emitted value goes to sink.success, one call per value, in emission order.
 */
package store

import events.EventSink
import kotlinx.coroutines.flow.FlowCollector

/** Kind 2: relays each value to the event sink. */
class RelayCollector(kind: Int, private val sink: EventSink) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = sink.success(value)
}

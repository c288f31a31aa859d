/*
 * A single-method callback, so a lambda that takes one event can implement it.
 */
package events

/** Where a stream's events go. */
fun interface EventSink {
    fun success(event: Any?)
}

/*
 * Bridges a backend's Consumer callback into a producer: each layout handed to accept goes
 * straight to the producer's trySend, and nothing is kept here.
 */
package windowing

import channels.ProducerTask
import java.util.function.Consumer

/** Kind 0: sends each layout the backend reports into the producer's channel. */
class WindowListener(kind: Int, private val producer: ProducerTask) : Consumer<Any?> {
    override fun accept(layout: Any?) {
        producer.trySend(layout)
    }
}

/*
 * finished starts false, and being atomic it lets a compareAndSet from false to true succeed for
 * only one thread.
 */
package sharestate

import java.util.concurrent.atomic.AtomicBoolean

/** A share in progress: whether it has finished, and the result waiting for it. */
class ShareState(@JvmField var pending: Any?) {
    @JvmField
    val finished = AtomicBoolean()
}

/*
 * resumeWith walks a chain of blocks in a loop rather than by nested calls, so stack depth stays
 * flat however long the chain is. A thrown exception becomes a FailureResult that flows on like
 * any value.
 */
package suspending

import continuation.Resumption
import core.FailureResult
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A coroutine body that keeps its own resume state. Resuming runs the body and, once it returns
 * a value, each completing SuspendBlock in turn, until one suspends or a foreign frame is reached.
 */
abstract class SuspendBlock(arity: Int, private val completion: Resumption?) : Resumption {
    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(value: Any?, completion: Resumption?): Resumption =
        throw UnsupportedOperationException("create(Any?;Resumption) has not been overridden")

    /**
     * Asked of the completion, recursively through SuspendBlocks, so a whole chain reports one
     * context; a null completion throws.
     */
    override val frameContext: CoroutineContext get() = completion!!.frameContext

    override fun resumeWith(raw: Any?) {
        var current = this
        var param = raw
        while (true) {
            val outcome = try {
                current.invokeSuspend(param)
            } catch (t: Throwable) {
                FailureResult(t)
            }
            // Returning here keeps the chain as it is, to be resumed later through resumeWith.
            if (outcome === COROUTINE_SUSPENDED) return
            val next = current.completion!!
            if (next is SuspendBlock) {
                current = next
                param = outcome
            } else {
                next.resumeWith(outcome)
                return
            }
        }
    }
}

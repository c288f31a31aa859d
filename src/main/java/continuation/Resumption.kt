/*
 * Bridges kotlin continuations and frames, which are passed in explicitly and resumed with a value
 * or a FailureResult. ContFrame lets kotlin code hand its continuation to a frame-style callee,
 * and FrameContinuation lets frame-style code run kotlin suspend code. A frame-style call returns
 * its value directly or returns the suspension marker, and only in the second case is the frame
 * resumed later.
 */
package continuation

import continuations.ResumeFrame
import core.FailureResult
import coroutines.Resumable
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import suspending.SuspendBlock

/**
 * A frame of the project's coroutine bodies. It resumes with a plain value or a FailureResult,
 * and gives its coroutine context under its own name.
 */
interface Resumption {
    /**
     * This becomes the context of the kotlin code that Frames.call runs for this frame.
     */
    val frameContext: CoroutineContext

    /**
     * A FailureResult here means failure; any other value, null included, is a success.
     */
    fun resumeWith(raw: Any?)
}

/** A frame over a kotlin continuation, where a frame-style call is entered from kotlin code. */
class ContFrame(private val continuation: Continuation<Any?>) : Resumable, ResumeFrame {
    override val frameContext: CoroutineContext get() = continuation.context

    /**
     * Unwraps a FailureResult into a failed Result so the waiting kotlin code throws its
     * exception; every other value resumes it normally.
     */
    override fun resumeWith(raw: Any?) =
        continuation.resumeWith(if (raw is FailureResult) Result.failure(raw.exception) else Result.success(raw))
}

/** A kotlin continuation over a frame, where kotlin code runs for a frame-style call. */
class FrameContinuation(private val frame: Resumption) : Continuation<Any?> {
    override val context: CoroutineContext get() = frame.frameContext

    /**
     * The reverse mapping: a failed Result becomes a FailureResult, so the frame is resumed with a
     * value rather than a thrown exception.
     */
    override fun resumeWith(result: Result<Any?>) = frame.resumeWith(result.getOrElse { FailureResult(it) })
}

/**
 * In call, a block that throws before it first suspends throws out of call itself; only later
 * failures reach the frame as a FailureResult.
 */
object Frames {
    /** Runs kotlin suspend code for a frame: its value, or the marker after which the frame is resumed. */
    fun call(frame: Resumption, block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(FrameContinuation(frame))

    /** Makes a frame-style call from kotlin suspend code. */
    suspend fun enter(call: (ContFrame) -> Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { call(ContFrame(it)) }

    /** Runs a block on a receiver: a SuspendBlock through a frame, anything else as a kotlin suspend function. */
    @Suppress("UNCHECKED_CAST")
    suspend fun runBlock(block: Any?, receiver: Any?): Any? =
        if (block is SuspendBlock) {
            // The SuspendBlock is called as (receiver, frame), with the ContFrame that enter
            // created.
            enter { (block as (Any?, Any?) -> Any?).invoke(receiver, it) }
        } else {
            (block as suspend (Any?) -> Any?).invoke(receiver)
        }
}

/*
 * throwIfFailure rethrows a FailureResult's exception and lets every other value through.
 * exceptionOf gives that exception, or null for any other value.
 */
package core

/** The outcome of a frame that failed. */
class FailureResult(@JvmField val exception: Throwable)

object ResultChecks {
    fun throwIfFailure(value: Any?) {
        if (value is FailureResult) throw value.exception
    }
}

object Results {
    fun exceptionOf(value: Any?): Throwable? = (value as? FailureResult)?.exception
}

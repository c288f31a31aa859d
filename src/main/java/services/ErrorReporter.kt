/*
 * A fun interface, so a lambda can implement report; of the three arguments, only message may be
 * null.
 */
package services

/** Replies an error to the caller. */
fun interface ErrorReporter {
    fun report(code: String, message: String?, details: Throwable)
}

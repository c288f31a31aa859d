/*
 * Logs only when n_2.a compares at or below WARN; a throwable without a message appends the text
 * null, as in "failed null".
 */
package app.common

import o3.w0_2
import z3.g0_2
import z3.n_2

object Logger {
    /** Logs a warning when the current level allows it; the throwable's message is appended. */
    fun warn(message: String, throwable: Throwable) {
        if (n_2.a <= w0_2.WARN) {
            g0_2.a.f("[Purchases] - " + w0_2.WARN.name, message + " " + throwable.message)
        }
    }
}

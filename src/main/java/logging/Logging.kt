/*
 * Each getter reads its static source again on every access and never caches it.
 */
package logging

import o3.u0
import o3.w0_2
import z3.g0_2
import z3.n_2

object LogHub {
    val logger: u0 get() = g0_2.a
}

object LogHandler {
    val current: u0 get() = g0_2.a
}

object LogLevelHolder {
    val level: w0_2 get() = n_2.a
}

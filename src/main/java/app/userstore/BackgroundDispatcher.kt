/*
 * Builds the one-at-a-time view of Dispatchers.Default on first access and reuses it afterwards.
 */
package app.userstore

import kotlinx.coroutines.Dispatchers

object BackgroundDispatcher {
    /** Conversions run one at a time, off the caller's thread. */
    val dispatcher = lazy { Dispatchers.Default.limitedParallelism(1) }
}

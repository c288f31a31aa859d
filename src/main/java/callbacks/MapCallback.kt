/*
 * A single-method callback that receives one map of any key and value types.
 */
package callbacks

fun interface MapCallback {
    fun onResult(map: Map<*, *>)
}

/*
 * A single-method callback that receives one list; a lambda can implement it.
 */
package callbacks

fun interface ListCallback {
    fun onResult(list: List<*>)
}

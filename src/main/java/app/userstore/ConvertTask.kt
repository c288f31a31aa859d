/*
 * Converts org.json values recursively: objects become maps in the order keys() yields, arrays
 * become lists, JSONObject.NULL becomes null, and anything else is returned as is.
 */
package app.userstore

import kotlinx.coroutines.CoroutineScope
import models.CatalogInfo
import org.json.JSONArray
import org.json.JSONObject

/** Turns JSON into plain maps and lists: kinds 0 and 2 an object, 1 a catalog, 3 an array. */
class ConvertTask(private val source: Any?, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    /**
     * Kind 1 unwraps the catalog's raw value first; every other kind converts source directly.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = plain(if (kind == 1) (source as CatalogInfo).raw else source)

    private fun plain(value: Any?): Any? = when (value) {
        is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }
        is JSONArray -> List(value.length()) { plain(value.get(it)) }
        JSONObject.NULL -> null
        else -> value
    }
}

package models

import org.json.JSONObject

/** A catalog as the backend sent it. */
class CatalogInfo(@JvmField val raw: JSONObject)

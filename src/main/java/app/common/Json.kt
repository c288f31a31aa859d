package app.common

import kotlinx.serialization.json.Json

/** The Json of the SDK's payloads; unknown keys of newer servers are ignored. */
val json = Json { ignoreUnknownKeys = true }

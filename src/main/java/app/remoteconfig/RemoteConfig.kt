package app.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement

/** A fetch response: each topic's items by key. */
@Serializable
class RemoteConfig(val topics: Map<String, Map<String, BlobEntry>>)

/** An item, given by the id of its blob or inline as a value; pending while its blob is not downloaded. */
@Serializable
data class BlobEntry(
    // A download state, not content: a response never sets it and a snapshot's fingerprint leaves it out.
    @Transient val pending: Boolean = false,
    @SerialName("blob_id") val blobId: String? = null,
    val value: JsonElement? = null,
)

/** A topic's committed entries by key. */
data class Snapshot(val blobs: Map<String, BlobEntry>) : j4.e(blobs)

/** The purchases SDK instance a fetch was made for. */
class PurchasesContext

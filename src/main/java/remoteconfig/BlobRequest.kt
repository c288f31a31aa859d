/*
 * Each invoke ignores its argument and runs a new FetchParamCoroutine over the store, topic, name
 * and transform, returning what it gives.
 */
package remoteconfig

import app.remoteconfig.BlobStore
import app.remoteconfig.FetchParamCoroutine

/** Reads one item of a topic through its transform. Kind 0 is the only kind; the completion slot stays unused. */
class BlobRequest(
    private val store: BlobStore,
    private val topic: Topic,
    private val name: String,
    private val transform: (ByteArray) -> Any?,
    completion: Any?,
    kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(p1: Any?) = FetchParamCoroutine(store, topic, name, transform)()
}

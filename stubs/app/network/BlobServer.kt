// Stands in for the purchases server's blob downloads: serves the bytes it was handed, by blob id.
package app.network

import java.io.IOException

class BlobServer(private val blobs: Map<String, ByteArray>) : suspend (String) -> ByteArray {
    override suspend fun invoke(id: String) = blobs[id] ?: throw IOException("No blob '$id' on the server.")
}

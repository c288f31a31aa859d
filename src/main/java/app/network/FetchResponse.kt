/*
 * Wraps a fetched payload and decompresses it, only when gzip is set, on the first read of body.
 */
package app.network

import java.io.IOException
import java.util.zip.GZIPInputStream

/** A fetch response's payload, gzip-compressed when [gzip] says so. */
class FetchResponse(private val payload: ByteArray, private val gzip: Boolean) {
    /**
     * lazy keeps the first successful result; a decompression that throws is attempted again on
     * the next read.
     */
    val body: ByteArray by lazy {
        if (!gzip) {
            payload
        } else {
            try {
                GZIPInputStream(payload.inputStream()).use { it.readBytes() }
            } catch (e: IOException) {
                throw FetchDecodeException(e)
            }
        }
    }
}

class FetchDecodeException(cause: Throwable) : Exception("The response payload could not be decompressed.", cause)

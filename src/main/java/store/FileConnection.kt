/*
 * Keeps one serialized value in a file. read deserializes it, and write replaces it through a
 * scratch file. open records the absolute path in a shared set under a shared lock, so a path is
 * claimed once, and close runs onClose.
 */
package store

import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** The store's connection to its file, which holds the value serialized; onClose runs when it closes. */
class FileConnection private constructor(private val file: File, private val onClose: e7.a_2) : c0.n0_2 {
    /** The stored value, null while the file does not exist. */
    fun read(): Any? = if (file.exists()) ObjectInputStream(file.inputStream()).use { it.readObject() } else null

    /** Writes beside the file, then renames over it, so a failed write leaves the old value. */
    fun write(value: Any?) {
        // The scratch file shares the target's directory, so the rename stays in one directory.
        val scratch = File(file.path + ".tmp")
        file.absoluteFile.parentFile.mkdirs()
        ObjectOutputStream(scratch.outputStream()).use { it.writeObject(value) }
        if (!scratch.renameTo(file)) throw IOException("Unable to rename $scratch to $file")
    }

    override fun close() {
        onClose.b()
    }

    companion object {
        /** Claims the file for one active store at a time, until the connection closes. */
        fun open(file: File, onClose: e7.a_2): FileConnection {
            synchronized(c0.k0_2.d) {
                // add is false for a path already in the set, so a second open of the same file
                // throws IllegalStateException before any connection exists.
                check(c0.k0_2.c.add(file.absolutePath)) { "There are multiple DataStores active for the same file: $file" }
            }
            return FileConnection(file, onClose)
        }
    }
}

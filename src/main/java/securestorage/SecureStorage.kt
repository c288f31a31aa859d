/*
 * Builds a SecureStorage from named private preferences and a password: the salt is kept in those
 * preferences, the key is derived by PBKDF2 with HMAC-SHA256, and the work runs inside Frames.call
 * with the caller's frame.
 */
package securestorage

import android.content.Context
import android.content.SharedPreferences
import continuation.Frames
import continuation.Resumption
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** The storage in the named preferences, under a key derived from a password. */
class SecureStorage private constructor(private val prefs: SharedPreferences, private val key: SecretKey, private val io: CoroutineContext) {
    class Factory {
        /**
         * Opens the storage of the name. The password is copied at once, since the caller wipes
         * it when this returns; the key is derived on the default dispatcher.
         */
        fun create(context: Context, password: CharArray, name: String, dispatchers: Dispatchers, io: CoroutineDispatcher, frame: Resumption): Any? {
            val chars = password.copyOf()
            return Frames.call(frame) {
                withContext(dispatchers.Default) {
                    val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
                    // A salt is made only when none is stored: 16 random bytes, Base64-encoded and
                    // saved with commit, so every later open of that name with the same password
                    // derives the same key.
                    val salt = prefs.getString("salt", null)
                        ?: encoder.encodeToString(ByteArray(16).also { SecureRandom().nextBytes(it) }).also { prefs.edit().putString("salt", it).commit() }
                    // 10000 iterations and a 256-bit length yield a 32-byte key; PBEKeySpec clones
                    // the password array it is given.
                    val spec = PBEKeySpec(chars, decoder.decode(salt), 10000, 256)
                    // The copy can be zeroed now because the spec holds its own clone, which
                    // clearPassword zeroes once the key exists.
                    chars.fill('\u0000')
                    val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
                    spec.clearPassword()
                    SecureStorage(prefs, SecretKeySpec(key, "AES"), io)
                }
            }
        }
    }

    companion object {
        private val encoder = Base64.getEncoder()
        private val decoder = Base64.getDecoder()

        @JvmField
        val factory = Factory()
    }
}

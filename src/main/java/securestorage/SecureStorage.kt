package securestorage

import android.content.Context
import android.content.SharedPreferences
import continuation.Frames
import continuation.Resumption
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** Strings kept AES-GCM encrypted in the named preferences, under a key derived from a password. */
class SecureStorage private constructor(private val prefs: SharedPreferences, private val key: SecretKey, private val io: CoroutineContext) {
    suspend fun write(name: String, value: String) = withContext(io) {
        val cipher = Cipher.getInstance(CIPHER).apply { init(Cipher.ENCRYPT_MODE, key) }
        prefs.edit().putString(name, encoder.encodeToString(cipher.iv + cipher.doFinal(value.toByteArray()))).commit()
    }

    suspend fun read(name: String): String? = withContext(io) {
        prefs.getString(name, null)?.let {
            val bytes = decoder.decode(it)
            val cipher = Cipher.getInstance(CIPHER).apply { init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, 12)) }
            String(cipher.doFinal(bytes, 12, bytes.size - 12))
        }
    }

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
                    val salt = prefs.getString("salt", null)
                        ?: encoder.encodeToString(ByteArray(16).also { SecureRandom().nextBytes(it) }).also { prefs.edit().putString("salt", it).commit() }
                    val spec = PBEKeySpec(chars, decoder.decode(salt), 10000, 256)
                    chars.fill('\u0000')
                    val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
                    spec.clearPassword()
                    SecureStorage(prefs, SecretKeySpec(key, "AES"), io)
                }
            }
        }
    }

    companion object {
        private const val CIPHER = "AES/GCM/NoPadding"
        private val encoder = Base64.getEncoder()
        private val decoder = Base64.getDecoder()

        @JvmField
        val factory = Factory()
    }
}

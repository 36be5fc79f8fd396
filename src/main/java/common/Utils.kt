/*
 * Stores the first launch time in its own preferences file, and encrypts values with an AES key
 * made by hashing a string key.
 */
package common

import android.content.Context
import android.util.Base64
import com.ixlador.framework.base.BaseApplication
import crypto.Hashes
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** Encryption of stored preference values, and the time of the app's first launch. */
object Utils {
    private const val PREFS = "app_utils"
    private const val KEY_FIRST_LAUNCH = "first_launch_time"

    /** The time of the first launch, stored on first read. */
    @JvmStatic
    val firstLaunchTime: Long by lazy {
        val now = System.currentTimeMillis()
        try {
            val prefs = BaseApplication.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val stored = prefs.getLong(KEY_FIRST_LAUNCH, 0L)
            // A stored 0 counts as absent. The first read in a process stores the current time,
            // and later reads return the stored value.
            if (stored > 0L) stored else now.also { prefs.edit().putLong(KEY_FIRST_LAUNCH, it).apply() }
        } catch (e: Exception) {
            // When preferences fail, the current time is returned but not stored, and lazy keeps
            // it for the rest of the process.
            now
        }
    }

    /** The key the stored preference values are encrypted with. */
    @JvmStatic
    fun getCipherKey(): String = BaseApplication.context.packageName

    /** AES of the text under the key's MD5, as Base64. */
    @JvmStatic
    fun encrypt(key: String, text: String?): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // The hashed key's length must be one AES accepts. Null text is encrypted as empty text,
        // which gives one 16-byte padding block, or 24 Base64 characters.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(Hashes.hash(key.toByteArray(Charsets.UTF_8)), "AES"))
        return Base64.encodeToString(cipher.doFinal((text ?: "").toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** The text that [encrypt] gave this Base64 for. */
    @JvmStatic
    fun decrypt(key: String, data: String?): String? {
        // Null or empty input gives null. By contrast, encrypting null or empty text yields data
        // that decrypts to an empty string.
        if (data.isNullOrEmpty()) return null
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(Hashes.hash(key.toByteArray(Charsets.UTF_8)), "AES"))
        // A wrong key or damaged data usually makes doFinal throw rather than return text.
        return String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), Charsets.UTF_8)
    }
}

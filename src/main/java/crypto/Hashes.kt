package crypto

import java.security.MessageDigest

/** Digests used to derive keys. */
object Hashes {
    /** The MD5 digest of the bytes (16 bytes: an AES-128 key or IV). */
    @JvmStatic
    fun hash(bytes: ByteArray): ByteArray = MessageDigest.getInstance("MD5").digest(bytes)
}

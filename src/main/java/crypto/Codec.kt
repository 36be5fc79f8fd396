package crypto

import android.util.Base64

/** Text encodings of bytes. */
object Codec {
    /** Base64 of the bytes; flags as android.util.Base64 (2 = NO_WRAP). */
    @JvmStatic
    fun encode(bytes: ByteArray, flags: Int): ByteArray = Base64.encode(bytes, flags)
}

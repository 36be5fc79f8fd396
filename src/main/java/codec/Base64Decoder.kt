/*
 * Turns Base64 text into bytes; a null argument is decoded as if empty instead of throwing.
 */
package codec

import android.util.Base64

object Base64Decoder {

    /** Decodes standard Base64 text; line breaks and padding are allowed. */
    @JvmStatic
    fun decode(text: String?): ByteArray = Base64.decode(text ?: "", Base64.DEFAULT)
}

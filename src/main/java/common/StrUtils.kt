/*
 * Null-tolerant string checks and a Base64 wrapper for log text.
 */
package common

import android.util.Base64

object StrUtils {

    /**
     * Only null or zero length counts as empty; a string such as " " is not empty.
     */
    @JvmStatic
    fun isEmpty(text: String?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !isEmpty(text)

    /** A log made safe for the log collector: its UTF-8 bytes as one line of Base64. */
    @JvmStatic
    fun encodeLog(log: String?): String =
        Base64.encodeToString((log ?: "").toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}

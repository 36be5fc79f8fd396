/*
 * Debug logging under the fixed tag LogUtils; null arguments print as null.
 */
package app.log

import android.util.Log

object LogUtils {

    /** Writes the messages given, joined by spaces, to the debug log. */
    @JvmStatic
    fun d(vararg messages: Any?) {
        Log.d("LogUtils", messages.joinToString(" "))
    }
}

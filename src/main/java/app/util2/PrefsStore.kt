/*
 * One helper that batches string values into a single preferences edit.
 */
package app.util2

import android.content.Context

/** Writes values into a shared-preferences file. */
object PrefsStore {
    @JvmStatic
    fun save(context: Context, fileName: String?, values: Map<String, String>) {
        val editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
        // Keys missing from the map keep their stored values; nothing is cleared.
        for ((key, value) in values) editor.putString(key, value)
        editor.apply()
    }
}

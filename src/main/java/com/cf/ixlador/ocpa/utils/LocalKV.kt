/*
 * Wraps one private SharedPreferences file. put picks the typed setter from the value's runtime
 * type, and the getters read values back with a default.
 */
package com.cf.ixlador.ocpa.utils

import android.content.Context
import org.json.JSONArray

/**
 * OCPA's small persistent store (one SharedPreferences file). String arrays are kept as a JSON
 * array.
 */
object LocalKV {
    private const val FILE_NAME = "cf_ocpa_kv"

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun put(context: Context, key: String, value: Any?) {
        // Each put opens its own editor and applies it, so the value is in memory at once and
        // reaches disk in the background.
        val editor = prefs(context).edit()
        // A Double or any other type falls through to its toString text, so only getString reads
        // it back.
        when (value) {
            // Null deletes the key, so later reads return the default.
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Array<*> -> editor.putString(key, JSONArray(value.toList()).toString())
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun getBool(context: Context, key: String, default: Boolean): Boolean =
        prefs(context).getBoolean(key, default)

    fun getInt(context: Context, key: String, default: Int): Int = prefs(context).getInt(key, default)

    fun getLong(context: Context, key: String, default: Long): Long = prefs(context).getLong(key, default)

    fun getString(context: Context, key: String, default: String?): String? =
        prefs(context).getString(key, default)

    fun getStringArray(context: Context, key: String): Array<String?>? {
        val json = prefs(context).getString(key, null) ?: return null
        val array = JSONArray(json)
        // Null elements come back as null and the others as their string form, e.g. ["a", null]
        // stays as it is. A stored string that is not a JSON array makes JSONArray throw.
        return Array(array.length()) { if (array.isNull(it)) null else array.getString(it) }
    }
}

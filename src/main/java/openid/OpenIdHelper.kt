/*
 * Keeps one shared instance that remembers whether the open-id provider is installed and holds the
 * OAID entry. parseResult turns the provider's query cursor into a Result. isSupported and
 * invalidate lock the instance, so a check and a reset never interleave.
 */
package openid

import android.content.Context
import android.database.Cursor

/**
 * The Flyme open-id provider (content://com.meizu.flyme.openidsdk/): whether the device has it,
 * the cached OAID entry and the parsing of its query result.
 */
class OpenIdHelper private constructor() {
    /** A cached id, valid until [expireTime]; [queryArg] names it in the provider query. */
    class Entry(val queryArg: String) {
        var value: String? = null
        var expireTime: Long = 0L
    }

    /** One answer of the provider: code 1000 is success. */
    class Result(val code: Int, val value: String?, val expireTime: Long)

    val oaidEntry: Entry? = Entry("oaid")

    /**
     * null means the question has not been asked yet; isSupported fills it and invalidate clears
     * it.
     */
    private var supported: Boolean? = null

    /** Whether the provider is installed; [force] asks again instead of using the last answer. */
    @Synchronized
    fun isSupported(context: Context, force: Boolean): Boolean {
        val known = supported
        if (known != null && !force) return known
        val found = try {
            context.packageManager.resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null
        } catch (e: Exception) {
            // A failing lookup counts as absent and is cached like any real answer.
            false
        }
        supported = found
        return found
    }

    /** Forgets the last answer of [isSupported]. */
    @Synchronized
    fun invalidate(context: Context) {
        supported = null
    }

    companion object {
        private val instance = OpenIdHelper()

        @JvmStatic
        fun getInstance(): OpenIdHelper = instance

        @JvmStatic
        fun parseResult(cursor: Cursor): Result {
            // An empty cursor gives code 0, which is not the success code 1000, and no value.
            if (!cursor.moveToFirst()) return Result(0, null, 0L)
            // A missing column falls back to its default instead of throwing; only the first row
            // is read.
            val code = cursor.getColumnIndex("code").let { if (it >= 0) cursor.getInt(it) else 0 }
            val value = cursor.getColumnIndex("value").let { if (it >= 0) cursor.getString(it) else null }
            val expired = cursor.getColumnIndex("expired").let { if (it >= 0) cursor.getLong(it) else 0L }
            return Result(code, value, expired)
        }
    }
}

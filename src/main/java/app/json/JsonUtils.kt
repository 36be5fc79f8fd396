package app.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

/**
 * Converts between JSON and objects with Gson, using the date pattern year-month-day
 * hour:minute:second in both directions. When parsing, untyped numbers become Long if they are
 * integral and Double otherwise. A new Gson is built on every call, so no instance is shared
 * between callers.
 */
object JsonUtils {

    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T {
        // A null json string makes Gson return null, even though the declared return type T is
        // non-null.
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create()
            .fromJson(json, cls)
    }

    @JvmStatic
    fun <T> fromJsonStream(inputStream: InputStream, typeOfT: Type): T? {
        val sb = StringBuilder()
        var inputStreamReader: InputStreamReader? = null
        var reader: BufferedReader? = null
        // 读取失败时按空字符串解析
        val json = try {
            inputStreamReader = InputStreamReader(inputStream)
            reader = BufferedReader(inputStreamReader)
            var strLine: String?
            while (reader.readLine().also { strLine = it } != null) {
                sb.append(strLine)
            }
            sb.toString()
        } catch (e: Exception) {
            ""
        } finally {
            try {
                // Closing either reader also closes the wrapped inputStream, so the caller's
                // stream is closed once this method returns.
                inputStreamReader?.close()
            } catch (e: Exception) {}
            try {
                reader?.close()
            } catch (e: Exception) {}
        }
        // Same settings as fromJson; an empty string from a failed read parses to null rather
        // than throwing.
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create()
            .fromJson(json, typeOfT)
    }

    @JvmStatic
    fun toJson(any: Any?, isPretty: Boolean = false): String {
        val builder = GsonBuilder()
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss")
        if (isPretty) {
            builder.setPrettyPrinting()
        }
        val gson: Gson = builder.create()
        return gson.toJson(any)
    }

}

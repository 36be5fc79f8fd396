/*
 * Stateless helpers that join strings and builders, exposed as static methods for Java callers;
 * most append their arguments in order and return the resulting text. Nullable inputs pass through
 * string concatenation or StringBuilder.append, so null appears as the text "null" instead of
 * failing. Some helpers also mutate the caller's builder, and the returned text then includes
 * whatever the builder already held.
 */
package app.util

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.stream.JsonReader
import com.kwad.sdk.core.d.b
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicInteger
import kotlin.UShort
import kotlin.UShortArray
import kotlin.jvm.internal.Ref

object StringUtils {
    @JvmStatic
    fun lengthWithOffset(s: String?, offset: Int): Int {
        // A null s becomes "null", whose length is 4, so lengthWithOffset(null, 1) returns 5.
        return s.toString().length + offset
    }

    @JvmStatic
    fun invokeWithUShort(ss: UShortArray, i: Int, function: (UShort) -> Any?): Any? {
        // Throws for any i outside 0 until the array size, as a normal array access does.
        return ss[i].let(function)
    }

    @JvmStatic
    fun concatWithCapacity(capacity: Int, first: String?, second: String?): String {
        // capacity only sizes the initial buffer; a negative value makes the StringBuilder
        // constructor throw.
        return StringBuilder(capacity).append(first).append(second).toString()
    }

    @JvmStatic
    fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
        // Appends the view, adapter, layout manager and context descriptions to the caller's
        // builder and returns its full content.
        val position = " $view, adapter:${view.adapter}, layout:${view.layoutManager}, context:${view.context}"
        builder.append(position)
        return builder.toString()
    }

    @JvmStatic
    fun appendPreviousPath(reader: JsonReader, builder: StringBuilder): String {
        val path = reader.getPreviousPath()
        builder.append(path)
        return builder.toString()
    }

    @JvmStatic
    fun concatChar(s: String?, c: Char): String {
        return s + c
    }

    @JvmStatic
    fun concat(s: String?, other: String?): String {
        return s + other
    }

    @JvmStatic
    fun concatType(s: String?, type: Type?): String {
        return s + type
    }

    @JvmStatic
    fun appendAndIncrement(counter: AtomicInteger, builder: StringBuilder): String {
        // Reads the counter, then increments it atomically; a counter at 7 appends "7" and is left
        // at 8.
        builder.append(counter.getAndIncrement())
        return builder.toString()
    }

    @JvmStatic
    fun joinThree(first: String?, second: String?, third: String?): StringBuilder {
        return StringBuilder().append(first).append(second).append(third)
    }

    @JvmStatic
    fun joinFive(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
        return StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)
    }

    @JvmStatic
    fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
        // Replaces any existing value under key with a new empty list, which is returned so the
        // caller can fill it.
        val list = ArrayList<Any?>()
        map[key] = list
        return list
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @JvmStatic
    fun newObjectRef(o: Any?): Ref.ObjectRef<Any?> {
        // o 为失败结果时抛出其中的异常
        Result<Any?>(o).getOrThrow()
        // The returned ref starts with a null element; o is only checked and is not stored in it.
        return Ref.ObjectRef()
    }

    @JvmStatic
    fun logWithFlag(message: String, flag: Boolean, tag: String?) {
        // The message and flag are joined as the message followed by "true" or "false", then
        // passed with tag to b.d.
        b.d(tag, StringBuilder(message).append(flag).toString())
    }

    @JvmStatic
    fun appendAll(builder: StringBuilder, first: Int, second: String?, third: Int, fourth: String?) {
        // Returns nothing: the ints are appended as decimal text and null strings as "null",
        // directly into the caller's builder.
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }
}

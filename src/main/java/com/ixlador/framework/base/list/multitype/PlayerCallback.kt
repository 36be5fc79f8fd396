/*
 * Supplies an open base class whose hooks do nothing by default, covering list rows
 * (createViewHolder, bindViewHolder) and playback events such as progress, timeouts and
 * preparation. Subclasses override only what they need. instantiate builds a class through its
 * no-argument constructor after checkInstantiable rejects interfaces and abstract classes. The
 * hash methods form a chain: hashString encodes to bytes, hashWholeArray and hashBytes pass the
 * whole array on, and hashRange, which returns null by default, is where a subclass does the work.
 */
package com.ixlador.framework.base.list.multitype

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cf.awevfx.model.editor.EditorBaseComponentData
import com.cf.awevfx.ui.editor.editorcomponent.EditorBaseComponent
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.nio.charset.Charset

abstract class PlayerCallback {

    open fun createComponentView(context: Context, data: EditorBaseComponentData): EditorBaseComponent? = null

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    open fun instantiate(clazz: Class<*>): Any {
        checkInstantiable(clazz)
        // A class without a no-argument constructor throws NoSuchMethodException here, and a
        // private one throws IllegalAccessException.
        return clazz.getDeclaredConstructor().newInstance()
    }

    open fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any?) {}

    /**
     * Unlike the other hooks, this has no usable default, so a delegate used for rows must
     * override it or row creation throws.
     */
    open fun createViewHolder(
        inflater: LayoutInflater,
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = throw UnsupportedOperationException(javaClass.name + " draws no list rows")

    /** A row that covers every column of a grid; only staggered grids need telling. */
    open fun applyFullSpan(holder: RecyclerView.ViewHolder) {
    }

    open fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    }

    open fun onPlayProgress(progress: Long, totalDuration: Int, bufferProgress: Int) {}

    open fun onDownloadProgress(
        url: String?,
        downloadedBytes: Long,
        totalBytes: Long,
        downloadSpeed: Long,
        percentDownloaded: Int
    ) {
    }

    open fun onReset() {}

    open fun onPlayStart() {}

    open fun onPlayTimeout(url: String, retryCount: Int, cacheMode: Int) {}

    open fun onVideoPrepared(duration: Long, videoWidth: Int, videoHeight: Int) {}

    open fun onPositionChanged(playerId: Long, playlistIndex: Int) {}

    open fun onVideoOpened(videoUrl: String, position: Int, duration: Int) {}

    companion object {
        /**
         * Interface modifiers also carry the abstract bit, so the interface test must come first
         * to get its own message. Only modifiers are checked; a missing constructor still passes
         * here.
         */
        fun checkInstantiable(clazz: Class<*>) {
            val modifiers = clazz.modifiers
            if (Modifier.isInterface(modifiers)) {
                throw UnsupportedOperationException("Interface can't be instantiated! Interface name: " + clazz.name)
            }
            if (Modifier.isAbstract(modifiers)) {
                throw UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + clazz.name)
            }
        }
    }

    open fun onUrlWithoutCache(withoutCacheUrl: String){

    }

    open fun hashRange(bytes: ByteArray, offset: Int, length: Int): PlayerCallback? = null

    open fun hashWholeArray(bytes: ByteArray): PlayerCallback? {
        return hashBytes(bytes)
    }

    open fun hashBytes(bytes: ByteArray): PlayerCallback? {
        // Covers the full array; for 10 bytes this calls hashRange(bytes, 0, 10).
        return hashRange(bytes, 0, bytes.size)
    }

    open fun hashString(chars: CharSequence, charset: Charset): PlayerCallback? {
        // The given charset decides the bytes; for example, "é" gives two bytes in UTF-8 but one
        // in ISO-8859-1 before hashBytes runs.
        return hashBytes(chars.toString().toByteArray(charset))
    }

    /**
     * Stands outside the byte chain and returns null unless overridden.
     */
    open fun hashChar(c: Char): PlayerCallback? = null
}

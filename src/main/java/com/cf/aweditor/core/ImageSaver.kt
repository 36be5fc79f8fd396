/*
 * Renders the editor's viewport into a bitmap of the same size and writes it to path, returning
 * Success with the path or Error with the cause instead of throwing.
 */
package com.cf.aweditor.core

import android.graphics.Bitmap
import android.graphics.Canvas
import com.cf.aweditor.EditorWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.StickerViewState
import java.io.File
import java.io.FileOutputStream

/**
 * Saves what the editor shows (its viewport: image, strokes, stickers) as one picture: a PNG when
 * the path ends in .png, a JPEG otherwise. The view is drawn on the caller's thread, the file is
 * written on the IO dispatcher.
 */
class ImageSaver(private val editorWindow: EditorWindow, private val viewState: StickerViewState) {

    suspend fun save(path: String): SaveResult {
        val viewport = editorWindow.viewport
        if (viewport.width <= 0 || viewport.height <= 0) {
            // A viewport not yet laid out has zero size, which createBitmap rejects, so the error
            // is returned first.
            return SaveResult.Error(EditorException.create(1003, "editor has no size"))
        }
        val bitmap = Bitmap.createBitmap(viewport.width, viewport.height, Bitmap.Config.ARGB_8888)
        // Drawing happens before the switch to IO because a view must be drawn on its own thread.
        viewport.draw(Canvas(bitmap))
        return withContext(Dispatchers.IO) {
            try {
                val file = File(path)
                file.parentFile?.mkdirs()
                // The test ignores case, so photo.PNG is saved as PNG.
                val format = if (path.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                FileOutputStream(file).use { bitmap.compress(format, 100, it) }
                SaveResult.Success(path)
            } catch (e: Exception) {
                SaveResult.Error(e)
            } finally {
                // Freed whether the write worked or threw.
                bitmap.recycle()
            }
        }
    }
}

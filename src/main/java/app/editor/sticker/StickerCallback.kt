/*
 * Contract for a sticker that can be loaded, styled and restored. EditorHolder keeps a context and
 * window and reads the window's drawing view once.
 */
package app.editor.sticker

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.IntRange
import com.cf.aweditor.EditorWindow
import com.cf.aweditor.ui.EditorDrawingView

interface StickerCallback {
    fun onStickerLoaded(url: String, saveCallback: SaveCallback?)

    fun setScale(t: Float)

    fun setBitmap(bitmap: Bitmap)

    fun setColor(color: Int)

    fun setLayer(layer: Int)

    /**
     * Opacity is annotated as a percentage from 0 to 100.
     */
    fun setOpacity(@IntRange(from = 0, to = 100) opacity: Int)

    fun restore(): Boolean

    class EditorHolder constructor(var context: Context, var editorWindow: EditorWindow) {

        var drawingView: EditorDrawingView? = null

        init {
            // The reference is read once, so a later change on the window is not seen.
            drawingView = editorWindow.drawingView
		}

    }

}

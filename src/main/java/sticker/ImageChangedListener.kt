/*
 * Ignores which drawable arrived; any change, null included, only requests a new layout pass of
 * the viewport.
 */
package sticker

import android.graphics.drawable.Drawable
import com.cf.aweditor.EditorWindow
import com.cf.aweditor.ui.EditorImageView

/**
 * When the editor's background image changes, the viewport is laid out again, so the stroke and
 * sticker layers cover the new image.
 */
class ImageChangedListener(private val editorWindow: EditorWindow) : EditorImageView.OnImageChangedListener {

    override fun onImageChanged(drawable: Drawable?) {
        editorWindow.viewport.requestLayout()
    }
}

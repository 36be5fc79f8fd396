package app.editor.graphic

import app.editor.sticker.DrawingDelegate
import state.StickerViewState
import com.cf.aweditor.EditorWindow

/**
 * Holds a reference to the [EditorWindow],
 * a [DrawingDelegate] that is notified when a sticker is removed,
 * and a [StickerViewState] with the sticker views currently shown and the selected one.
 */
class GraphicState(val editorWindow: EditorWindow, val viewState: StickerViewState) {

    /**
     * When null, removals are not reported.
     */
    var listener: DrawingDelegate? = null

}

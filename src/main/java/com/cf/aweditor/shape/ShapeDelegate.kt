/*
 * Forwards brush-layer touch callbacks: first contact clears the active sticker and reports a
 * touch-down, release reports a touch-up, and drags and raw events are ignored.
 */
package com.cf.aweditor.shape

import android.view.MotionEvent
import android.view.View
import app.editor.sticker.DrawingDelegate
import com.cf.aweditor.EditorWindow
import state.StickerViewState

/**
 * Joins the brush layer to the editor: a stroke that starts drops the sticker selection, and the
 * editor's DrawingDelegate hears when the finger goes down and up on the brush layer (its view id
 * is the sticker id reported).
 */
class ShapeDelegate(
    private val editorWindow: EditorWindow,
    private val viewState: StickerViewState,
    private val delegate: DrawingDelegate?
) : ShapeTouchListener {

    override fun onSelect(v: View) {
        // Cleared before the delegate hears of the touch, so it already sees no sticker selected.
        viewState.activeView = null
        delegate?.onTouchDown(v.id)
    }

    override fun onDrag(v: View) {}

    override fun onRelease(v: View) {
        delegate?.onTouchUp(v.id)
    }

    override fun onTouch(e: MotionEvent) {}
}

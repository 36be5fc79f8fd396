/*
 * Callback contract for the sticker editor; each hook has an empty default body, so implementers
 * override only the events they handle.
 */
package app.editor.sticker

import android.view.View

/**
 * Told when a sticker is added to or removed from the editor, with the sticker views shown after
 * the change, and when a sticker is touched. All have empty defaults.
 */
interface DrawingDelegate {
    fun onStickerAdded(stickerId: Int, stickers: List<View>) {}

    fun onRemoved(stickerId: Int, stickers: List<View>) {}

    /** A touch went down on, or came up from, the sticker with this id. */
    fun onTouchDown(stickerId: Int) {}

    fun onTouchUp(stickerId: Int) {}
}

/*
 * A plain holder of sticker views for the editor; snapshot copies the list, so the caller can
 * iterate over it while stickers are added or removed.
 */
package state

import android.view.View
import java.util.Stack

/**
 * The editor's stickers: the views shown, the one selected, and the removed ones (newest on top).
 */
class StickerViewState {
    val stickers: MutableList<View> = ArrayList()

    var activeView: View? = null

    val undoStack: Stack<View> = Stack()

    /** A copy of the sticker views shown now, for the drawing delegate. */
    fun snapshot(): List<View> = ArrayList(stickers)
}

/*
 * Routes one handle's touch stream to abstract gesture steps. On ACTION_DOWN it first records in
 * the shared TouchTarget which sticker owns the handle; every later action then goes to its own
 * step. Subclasses keep the start coordinates, size, rotation, finger distance and pointer id in
 * the public fields between steps. They report touch down and up to the drawing delegate through
 * updateTouchState.
 */
package editor.touch

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.editor.sticker.DrawingDelegate
import com.cf.aweditor.EditorWindow
import state.StickerViewState

/**
 * Base of a sticker handle's one-finger gesture: a press starts it (the sticker holding the handle
 * becomes [TouchTarget.current]), moves update it, lifting ends it. Subclasses keep the starting
 * state in the fields here.
 */
abstract class TransformGestureHandler(
    val editorWindow: EditorWindow,
    val viewState: StickerViewState,
    val callback: DrawingDelegate?,
    val consumeTouch: Boolean
) : View.OnTouchListener {
    /** The view the gesture resizes; the sticker sets it. */
    var targetView: View? = null

    val frameView: View?
        get() = targetView

    var startRawX = 0f
    var startRawY = 0f
    var startRotation = 0f
    var startWidth = 0
    var startHeight = 0
    var startDistance = 0f
    /**
     * Pointer ids are never negative, so -1 marks that no finger is tracked yet.
     */
    var pointerId = -1

    val scaleEnabled = true
    val rotateEnabled = true
    val translateEnabled = true

    /** Tells the callback that the touch went down on or came up from the sticker, by its Int tag. */
    fun updateTouchState(view: View?, down: Boolean) {
        val tag = view?.tag
        // Only an Int tag is passed on. A null view, no callback, or a tag of another type makes
        // this a no-op.
        if (callback != null && tag is Int) {
            if (down) callback.onTouchDown(tag) else callback.onTouchUp(tag)
        }
    }

    abstract fun onPointerDown(view: View, event: MotionEvent)

    abstract fun onGestureStart(view: View, event: MotionEvent)

    abstract fun onGestureUpdate(view: View, event: MotionEvent)

    /** A held gesture; no touch event starts it here. */
    abstract fun onGestureHold(view: View, event: MotionEvent)

    abstract fun onGestureCancel(view: View, event: MotionEvent)

    abstract fun onGestureEnd(view: View, event: MotionEvent)

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Set before onGestureStart so the subclass can read the sticker in its first
                // step.
                TouchTarget.current = stickerOf(view)
                onGestureStart(view, event)
            }
            MotionEvent.ACTION_POINTER_DOWN -> onPointerDown(view, event)
            MotionEvent.ACTION_MOVE -> onGestureUpdate(view, event)
            MotionEvent.ACTION_CANCEL -> onGestureCancel(view, event)
            MotionEvent.ACTION_UP -> onGestureEnd(view, event)
        }
        // Consuming the press keeps the rest of the gesture coming to the handle.
        return true
    }

    /** The child of the stickers layer that holds the handle, else the selected sticker. */
    private fun stickerOf(handle: View): View? {
        var view: View = handle
        while (true) {
            // Reaching a view without a ViewGroup parent means the handle is outside the stickers
            // layer, so the selected sticker is used instead. For example, handle, then frame,
            // then stickersLayer returns frame.
            val parent = view.parent as? ViewGroup ?: return viewState.activeView
            if (parent === editorWindow.stickersLayer) return view
            view = parent
        }
    }
}

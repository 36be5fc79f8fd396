/*
 * Base touch handling for editor views. onTouch gives every event to onPreTouch first, then sends
 * the masked action to one of the abstract hooks that subclasses implement. The fields hold
 * gesture state that the hooks share during one gesture: the drag reference point, the tracked
 * pointer id, the target size captured at touch down, and the scale limits. dispatchTagCallback
 * reports touch down and touch up to the delegate, but only for views whose tag is an Int.
 */
package editor.touch

import android.view.MotionEvent
import android.view.View
import app.editor.sticker.DrawingDelegate
import com.cf.aweditor.EditorWindow
import state.StickerViewState
import kotlin.math.max

abstract class BaseTouchListener(
    val editorWindow: EditorWindow,
    val viewState: StickerViewState,
    val callback: DrawingDelegate?,
    val consumeTouch: Boolean
) : View.OnTouchListener {
    var targetView: View? = null

    // 拖动的参考坐标
    var downX = 0.0f
    var downY = 0.0f

    var startLength = 0.0f
    var endLength = 0.0f
    var scaleRatio = 0.0f
    var moveDistance = 0.0f

    var targetWidth = 0
    var targetHeight = 0

    val minScale = 0.5f
    val maxScale = 10.0f

    /**
     * Read once at construction, so a later size change of the editor window does not update this
     * limit.
     */
    val maxSize = max(editorWindow.width, editorWindow.height)

    /**
     * -1 means no pointer is being tracked.
     */
    var pointerId = -1

    val rotateEnabled = true
    val touchEnabled = true
    val scaleEnabled = true

    fun dispatchTagCallback(view: View?, down: Boolean) {
        if (view == null) return
        val tag = view.tag
        // A view with no tag, or with a tag that is not an Int, produces no callback.
        if (callback != null && tag != null && tag is Int) {
            if (down) {
                callback.onTouchDown(tag)
            } else {
                callback.onTouchUp(tag)
            }
        }
    }

    /**
     * touch起始
     */
    abstract fun onDown(view: View, event: MotionEvent)

    /**
     * 多点触控中某个手指抬起
     */
    abstract fun onPointerUp(view: View, event: MotionEvent)

    /**
     * touch移动
     */
    abstract fun onMove(view: View, event: MotionEvent)

    /**
     * touch取消
     */
    abstract fun onCancel(view: View, event: MotionEvent)

    /**
     * touch结束
     */
    abstract fun onUp(view: View, event: MotionEvent)

    /**
     * 每次触摸事件分发前调用
     */
    abstract fun onPreTouch(view: View, event: MotionEvent)

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        onPreTouch(view, event)

        if (!touchEnabled) return true

        val action = event.action
        // Masking strips the pointer index bits. Actions with no branch here, such as
        // ACTION_POINTER_DOWN, reach only onPreTouch.
        when (action and event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                onDown(view, event)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                onPointerUp(view, event)
            }

            MotionEvent.ACTION_MOVE -> {
                onMove(view, event)
            }

            MotionEvent.ACTION_CANCEL -> {
                onCancel(view, event)
            }

            MotionEvent.ACTION_UP -> {
                view.performClick()
                onUp(view, event)
            }
        }

        // Returning true keeps this view receiving the rest of the gesture, whatever the value of
        // consumeTouch.
        return true
    }
}

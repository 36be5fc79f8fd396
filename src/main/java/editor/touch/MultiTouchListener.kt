/*
 * Drags, pinch-scales and rotates a sticker view inside the editor window. onPreTouch feeds every
 * event to a multi-touch detector for scale and rotation and to a gesture detector for taps,
 * before the base class calls the down, move, pointer-up and up hooks. Dragging moves only
 * viewState.activeView and pauses while a two-finger gesture is in progress. Scaling resizes
 * targetView through its layout params. When the finger is lifted outside the window, the view
 * animates back to zero translation. Taps and long presses are forwarded to the optional listener.
 */
package editor.touch

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.editor.sticker.DrawingDelegate
import com.cf.aweditor.EditorWindow
import com.cf.aweditor.core.MultiTouchDetector
import com.cf.aweditor.core.TransformInfo
import com.cf.aweditor.math.Vector2D
import state.StickerViewState
import kotlin.math.max
import kotlin.math.min

class MultiTouchListener(
    editorWindow: EditorWindow,
    editorViewState: StickerViewState,
    callback: DrawingDelegate?,
    consumeTouch: Boolean,
) : BaseTouchListener(
    editorWindow, editorViewState, callback, consumeTouch
) {

    val multiTouchDetector =
        MultiTouchDetector(ScaleRotateListener())

    val gestureDetector =
        GestureDetector(editorWindow.context, TapGestureListener())

    var listener: GestureListener? = null

    override fun onDown(view: View, event: MotionEvent) {
        downX = event.x
        downY = event.y
        // This size, captured at touch down, is the base that onScale multiplies. It is 0 when
        // targetView is unset, and then scaling produces a 0 by 0 size.
        targetWidth = targetView?.width ?: 0
        targetHeight = targetView?.height ?: 0
        pointerId = event.getPointerId(0)
        // Draws the touched view above its siblings.
        view.bringToFront()
        dispatchTagCallback(view, true)
    }

    override fun onPointerUp(view: View, event: MotionEvent) {
        // Infix calls are read left to right, so the action is masked first and then shifted,
        // which gives the index of the finger being lifted.
        val actionIndex = event.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr
                MotionEvent.ACTION_POINTER_INDEX_SHIFT
        event.getPointerId(actionIndex)
        // When finger 0 lifts, tracking moves to finger 1, and otherwise to finger 0. For example,
        // when index 1 lifts, px is 0.
        val px = if (actionIndex == 0) 1 else 0
        // Resetting the reference point to the remaining finger stops the drag from jumping on the
        // next move.
        downX = event.getX(px)
        downY = event.getY(px)
        targetWidth = targetView?.width ?: 0
        targetHeight = targetView?.height ?: 0
        this.pointerId = event.getPointerId(px)
    }

    override fun onMove(view: View, event: MotionEvent) {
        // 点击非StickerView，不进行拖动
        if (view !== viewState.activeView) {
            return
        }
        val pointerIndex = event.findPointerIndex(pointerId)
        // The tracked pointer is not in this event, for example after a cancel set pointerId to
        // -1.
        if (pointerIndex == -1) return
        val x = event.getX(pointerIndex)
        val y = event.getY(pointerIndex)
        if (!multiTouchDetector.inProgress) {
            // Event coordinates are relative to the view, and the view moves under the finger, so
            // this is the offset from the grab point. For example, a grab at (40, 40) and a move
            // event at (50, 45) add (10, 5).
            var moveX = x - downX
            var moveY = y - downY
            val point = floatArrayOf(moveX, moveY)
            var matrix = view.matrix

            // mapVectors applies the view's rotation and scale but not its translation, which
            // turns the offset from the view's rotated frame into the parent's frame.
            matrix.mapVectors(point)

            view.translationX += point[0]
            view.translationY += point[1]
        }
    }

    override fun onCancel(view: View, event: MotionEvent) {
        pointerId = -1
    }

    override fun onUp(view: View, event: MotionEvent) {
        view.performClick()
        pointerId = -1
        val rect = Rect()
        val intArray = IntArray(2)
        editorWindow?.let {
            it.getDrawingRect(rect)
            it.getLocationOnScreen(intArray)
            // Moves the window's drawing rect into screen coordinates so it can be compared with
            // rawX and rawY.
            rect.offset(intArray[0], intArray[1])
        }

        val inside = rect.contains(event.rawX.toInt(), event.rawY.toInt())
        if (!inside) {
            // The animator starts on its own on the next frame, so no start call is needed.
            view.animate()
                .translationX(0f).translationY(0f)
        }
        dispatchTagCallback(view, false)
    }

    override fun onPreTouch(view: View, event: MotionEvent) {
        multiTouchDetector.onTouchEvent(view, event)
        gestureDetector.onTouchEvent(event)
    }

    inner class ScaleRotateListener :
        MultiTouchDetector.DetectorListener() {

        private val vector = Vector2D()

        override fun onScale(view: View, detector: MultiTouchDetector): Boolean {
            val info = TransformInfo()
            info.startRotation = view.rotation

            info.scale = if (scaleEnabled) detector.scaleFactor else 1.0f
            // The angle between the vector stored at scale begin and the current one, converted
            // from radians to degrees. For example, a start vector along +x and a current one
            // along +y give 90.
            info.rotation = if (rotateEnabled) {
                val vector2 = detector.vector
                vector.normalize()
                vector2.normalize()
                ((Math.atan2(vector2.y.toDouble(), vector2.x.toDouble()) -
                        Math.atan2(vector.y.toDouble(), vector.x.toDouble())) * 57.29577951308232).toFloat()
            } else {
                0.0f
            }

            info.minScale = minScale
            info.maxScale = maxScale
            info.width = targetWidth
            info.height = targetHeight
            info.maxSize = maxSize

            var currentRotation = info.startRotation + info.rotation
            // Keeps the rotation within -180 to 180. For example, 170 + 30 = 200 becomes -160.
            if (currentRotation > 180f) {
                currentRotation -= 360f
            } else if (currentRotation < -180f) {
                currentRotation += 360f
            }
            view.rotation = currentRotation

            targetView?.let {
                val newWidth = it.scaleX * info.scale
                // Clamps the factor into 0.5 to 10. For example, scaleX 1 with a scale factor of
                // 12 gives 10.
                val scaleWidth = max(info.minScale, min(info.maxScale, newWidth))

                val params = it.layoutParams
                // Scales the size taken at touch down. For example, 200 by 100 at 1.5 becomes 300
                // by 150.
                val sw = (info.width * scaleWidth).toInt()
                val sh = (info.height * scaleWidth).toInt()

                // If the larger side would exceed maxSize, the resize is skipped and the previous
                // size stays.
                if (info.maxSize >= max(sw, sh)) {
                    params.width = sw
                    params.height = sh
                    it.layoutParams = params
                    it.requestLayout()
                }
            }
            return !consumeTouch
        }

        override fun onScaleBegin(view: View, detector: MultiTouchDetector): Boolean {
            // Stores the start vector that onScale measures rotation against.
            vector.set(detector.vector)
            return consumeTouch
        }
    }

    inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            // With no listener set, long presses and taps are ignored.
            listener?.onLongPress()
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            listener?.onClick()
            // The tap is reported as handled whether or not a listener is set.
            return true
        }
    }

}

/*
 * Rotates and scales the current touch target as the user drags around the centre of frameView.
 * onGestureStart records the start touch in screen coordinates, the target's rotation, the frame's
 * size and on-screen centre, and the touch's distance from that centre. onGestureUpdate compares
 * each new touch with those values and passes a TransformInfo to AdEventDispatcher, which rotates
 * the target and scales the frame. onGestureEnd performs a click and clears the touch state. The
 * centre and start values are set only in onGestureStart, so every update relies on it having run
 * first.
 */
package editor.touch

import android.view.MotionEvent
import android.view.View
import com.cf.aweditor.EditorWindow
import com.cf.aweditor.core.TransformInfo
import state.StickerViewState
import app.editor.sticker.DrawingDelegate
import app.ads.AdEventDispatcher

class RotateScaleTouchHandler(
    editorWindow: EditorWindow,
    editorViewState: StickerViewState,
    drawingDelegate: DrawingDelegate?,
    enabled: Boolean
) :
    TransformGestureHandler(editorWindow, editorViewState, drawingDelegate, enabled) {
    /**
     * Screen position of the frame centre. When frameView is null at gesture start, it keeps its
     * previous value, or 0.
     */
    var centerX = 0f
    var centerY = 0f
    override fun onPointerDown(view: View, event: MotionEvent) {}
    override fun onGestureStart(view: View, event: MotionEvent) {
        val target = TouchTarget.current
        startRawX = event.rawX
        startRawY = event.rawY
        startRotation =
            if (target != null) target.rotation else 0f
        pointerId = event.getPointerId(0)
        // With no frame, the start size is 0 by 0.
        startWidth = if (frameView != null) frameView?.width!! else 0
        startHeight = if (frameView != null) frameView?.height!! else 0
        val location = IntArray(2)
        if (frameView != null) frameView?.getLocationOnScreen(location)
        if (frameView != null) {
            // The centre is the on-screen top-left corner plus half the size, e.g. a 300 by 100
            // frame at (100, 200) gives (250, 250).
            centerX = location[0] + frameView?.getWidth()!! * 0.5f
            centerY = location[1] + frameView?.getHeight()!! * 0.5f
        }
        // Distance from the frame centre to the first touch point
        startDistance = Math.sqrt(
            (centerX - startRawX).toDouble() * (centerX - startRawX).toDouble() + (centerY - startRawY).toDouble() * (centerY - startRawY).toDouble()
        ).toFloat()
        // Paired with the false flag set in onGestureEnd.
        updateTouchState(target, true)
    }

    override fun onGestureUpdate(view: View, event: MotionEvent) {
        val location = IntArray(2)
        if (frameView != null) {
            frameView?.getLocationOnScreen(location)
        }
        val currentDistance = AdEventDispatcher.distance(centerX, centerY, event.rawX, event.rawY)
        val info = TransformInfo()
        // Scale is the ratio of the distances from the centre, e.g. 100 px at start and 150 px now
        // gives 1.5.
        info.deltaScale = currentDistance / startDistance
        info.baseRotation = startRotation
        // Angle between the start touch and the current touch around the frame centre
        info.deltaAngle = Math.atan2(
            (event.rawY - centerY).toDouble(),
            (event.rawX - centerX).toDouble()
        )
            .toFloat() - Math.atan2((startRawY - centerY).toDouble(), (startRawX - centerX).toDouble())
            .toFloat()
        // % keeps the sign, so the angle stays between -360 and 360. For example, a touch that
        // started right of the centre and is now straight below it gives 90, because screen y
        // grows downward.
        info.deltaAngle = Math.toDegrees(info.deltaAngle.toDouble()).toFloat() % 360
        info.scaleEnabled = scaleEnabled
        info.rotateEnabled = rotateEnabled
        info.translateEnabled = translateEnabled
        val target = TouchTarget.current
        if (target != null) {
            AdEventDispatcher.applyRotation(target, info)
        }
        // The local copy gives a stable non-null reference to pass on.
        val frame = frameView
        if (frame != null) {
            info.originalWidth = startWidth
            info.originalHeight = startHeight
            // deltaScale is relative to the gesture start, so the size captured at start is passed
            // along with it.
            AdEventDispatcher.applyScale(frame, info)
        }
    }

    override fun onGestureHold(view: View, event: MotionEvent) {}
    override fun onGestureCancel(view: View, event: MotionEvent) {}
    override fun onGestureEnd(view: View, event: MotionEvent) {
        view.performClick()
        updateTouchState(TouchTarget.current, false)
    }
}

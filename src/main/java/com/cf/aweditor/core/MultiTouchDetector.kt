/*
 * Turns touch events into a two-finger gesture: the second finger down starts it, moves update the
 * finger vector and scale factor, and a finger lifting or a cancel ends it. The listener decides
 * whether the gesture starts and whether each scale step becomes the base of the next.
 */
package com.cf.aweditor.core

import android.view.MotionEvent
import android.view.View
import com.cf.aweditor.math.Vector2D
import kotlin.math.sqrt

/**
 * Two-finger gesture detector for stickers: reports the scale factor (finger distance against the
 * last accepted one) and the vector between the fingers, from which the listener takes the
 * rotation.
 */
class MultiTouchDetector(private val listener: DetectorListener) {

    /** True while a two-finger gesture runs. */
    var inProgress: Boolean = false
        private set

    var scaleFactor: Float = 1f
        private set

    /** From the first finger to the second, as of the last event. */
    val vector: Vector2D = Vector2D()

    private var previousSpan = 0f

    fun onTouchEvent(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // A third finger does not restart a gesture already running.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                updateVector(event)
                previousSpan = span()
                scaleFactor = 1f
                // Returning false here makes moves be ignored until the next start.
                inProgress = listener.onScaleBegin(view, this)
            }
            MotionEvent.ACTION_MOVE -> if (inProgress && event.pointerCount >= 2) {
                updateVector(event)
                val span = span()
                // A base of 0, when both fingers start at one spot, gives 1 instead of dividing by
                // zero. Example: with a base of 100 px, moving to 120 gives 1.2; if accepted, 132
                // next gives 1.1, and if refused, 1.32.
                scaleFactor = if (previousSpan > 0f) span / previousSpan else 1f
                // A listener that accepts the step makes it the base of the next one.
                if (listener.onScale(view, this)) previousSpan = span
            }
            // Lifting any finger ends the gesture, even with three down.
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (inProgress) {
                listener.onScaleEnd(view, this)
                inProgress = false
            }
        }
        return true
    }

    private fun updateVector(event: MotionEvent) {
        vector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))
    }

    private fun span(): Float = sqrt(vector.x * vector.x + vector.y * vector.y)

    abstract class DetectorListener {
        open fun onScale(view: View, detector: MultiTouchDetector): Boolean = false

        open fun onScaleBegin(view: View, detector: MultiTouchDetector): Boolean = true

        open fun onScaleEnd(view: View, detector: MultiTouchDetector) {}
    }
}

/*
 * onTouchEvent keeps the down point and a sliding flag across one gesture. A move turns into a
 * slide once the horizontal distance passes the touch slop and beats the vertical one; from then
 * on the parent may not intercept, and every move reports dx divided by width. Up ends a slide or,
 * if the finger stayed within the slop, counts as a click; cancel ends a slide without a click.
 */
package com.cf.awevfx.ui.transform

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Touch layer over the detail video: a tap is reported as a click, and a sideways drag as a slide
 * whose progress is the drag distance over the view width. Vertical drags are left to the list.
 */
class VideoTouchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnTouchSlideListener {
        fun onClick()
        fun setSlideEnabled(isEnabled: Boolean)
        fun onSlideProgress(progress: Float)
    }

    var onTouchSlideListener: OnTouchSlideListener? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var sliding = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                sliding = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                if (!sliding && abs(dx) > touchSlop && abs(dx) > abs(event.y - downY)) {
                    sliding = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    onTouchSlideListener?.setSlideEnabled(true)
                }
                if (sliding && width > 0) {
                    // Progress is signed and not clamped: on a 1080 px wide view, a 270 px drag to
                    // the left gives -0.25, and dragging past the edge can go beyond ±1.
                    onTouchSlideListener?.onSlideProgress(dx / width)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (sliding) {
                    onTouchSlideListener?.setSlideEnabled(false)
                } else if (abs(event.x - downX) <= touchSlop && abs(event.y - downY) <= touchSlop) {
                    performClick()
                    onTouchSlideListener?.onClick()
                }
                sliding = false
            }
            MotionEvent.ACTION_CANCEL -> {
                if (sliding) {
                    onTouchSlideListener?.setSlideEnabled(false)
                }
                sliding = false
            }
        }
        // Returning true for every event, DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true
    }
}

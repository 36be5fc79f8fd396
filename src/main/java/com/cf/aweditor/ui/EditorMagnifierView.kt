/*
 * While enabled, takes every touch, hands a copy to the editor's viewport and draws a zoomed round
 * view of the viewport around the finger. The zoomed image is a snapshot made when the finger goes
 * down and dropped when it lifts, so strokes drawn during the touch don't show in it.
 */
package com.cf.aweditor.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.cf.aweditor.EditorWindow

/**
 * Magnifier over the editor: while enabled and touched, a round window at originPoint shows the
 * editor's content under the finger, zoomed; the touch goes on to the editor's layers below it.
 */
class EditorMagnifierView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    class MagnifierBuilder {
        var borderWidth: Int = 2
        var size: Int = 120
        var zoom: Float = 2f
        var originPoint: PointF = PointF(0f, 0f)
    }

    val magnifierBuilder = MagnifierBuilder()

    private var magnifierOn = false
    private var source: Bitmap? = null
    private var touchX = 0f
    private var touchY = 0f
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    fun setEnableMagnifier(enable: Boolean) {
        magnifierOn = enable
        if (!enable) {
            // Disabling drops the snapshot and redraws so the circle goes; enabling draws nothing
            // until the next touch.
            source = null
            invalidate()
        }
    }

    /**
     * Null unless the parent is an EditorWindow, which stops both forwarding and drawing.
     */
    private fun viewport(): View? = (parent as? EditorWindow)?.viewport

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!magnifierOn) return false
        when (event.actionMasked) {
            // A viewport with no size yet gives no snapshot, so nothing is drawn for that touch.
            MotionEvent.ACTION_DOWN -> source = viewport()?.takeIf { it.width > 0 && it.height > 0 }?.let {
                Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).also { bitmap -> it.draw(Canvas(bitmap)) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> source = null
        }
        touchX = event.x
        touchY = event.y
        invalidate()
        // The copy is shifted into the viewport's own coordinates: a touch at (150, 200) with the
        // viewport at left 10, top 20 reaches it as (140, 180).
        viewport()?.let { v ->
            MotionEvent.obtain(event).also { it.offsetLocation(-v.left.toFloat(), -v.top.toFloat()); v.dispatchTouchEvent(it) }.recycle()
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = source ?: return
        val viewport = viewport() ?: return
        val builder = magnifierBuilder
        // Size 120 with origin (0, 0) gives radius 60 and centre (60, 60).
        val radius = builder.size / 2f
        val cx = builder.originPoint.x + radius
        val cy = builder.originPoint.y + radius
        canvas.save()
        canvas.clipPath(Path().apply { addCircle(cx, cy, radius, Path.Direction.CW) })
        canvas.drawColor(Color.BLACK)
        canvas.translate(cx, cy)
        canvas.scale(builder.zoom, builder.zoom)
        // These steps put the snapshot pixel at the forwarded touch point on the centre: with the
        // touch above and zoom 2, pixel (140, 180) lands on (60, 60) and pixel (145, 180) ten
        // pixels to its right.
        canvas.translate(viewport.left - touchX, viewport.top - touchY)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.restore()
        borderPaint.strokeWidth = builder.borderWidth.toFloat()
        // Drawn after restore, so the border is not clipped to the circle.
        canvas.drawCircle(cx, cy, radius, borderPaint)
    }
}

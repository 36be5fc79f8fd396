/*
 * Freehand drawing layer that takes touches only while magnifierEnabled is set, telling the
 * ShapeTouchListener of each event. The stroke under the finger is kept apart and joins strokes on
 * release. onDraw paints the finished strokes, the live one on top, and a filled brush-size circle
 * when drawingEnabled and a centre point are set.
 */
package com.cf.aweditor.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.cf.aweditor.shape.ShapeBuilder
import com.cf.aweditor.shape.ShapeTouchListener

/**
 * The brush layer: in the editor's mode 1 (magnifier on) each touch draws a stroke with the current
 * ShapeBuilder's size, colour and opacity; in mode 2 (drawing on, while the size is being set) the
 * brush size is previewed as a circle at (centerX, centerY).
 */
class EditorDrawingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    class Stroke(val path: Path, val paint: Paint)

    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
    val strokes: MutableList<Stroke> = ArrayList()
    /**
     * A new finished stroke empties this list, so what it holds can't come back once drawing
     * resumes.
     */
    val redoStrokes: MutableList<Stroke> = ArrayList()
    var magnifierEnabled = false
    var drawingEnabled = false
    var centerX = -1f
    /**
     * -1 on either axis hides the size preview; each touch-down resets both.
     */
    var centerY = -1f

    private var currentStroke: Stroke? = null
    private var onDrawingDelegate: ShapeTouchListener? = null

    fun setOnDrawingDelegate(delegate: ShapeTouchListener?) {
        onDrawingDelegate = delegate
    }

    private fun newPaint(): Paint {
        // Each stroke gets its own Paint from the builder's values at that moment, so later
        // changes don't alter earlier strokes.
        val builder = shapeBuilder ?: ShapeBuilder()
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            color = builder.shapeColor
            // Must follow the colour, since setting a colour also replaces the alpha.
            alpha = builder.shapeOpacity
            strokeWidth = builder.shapeSize
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (stroke in strokes) canvas.drawPath(stroke.path, stroke.paint)
        currentStroke?.let { canvas.drawPath(it.path, it.paint) }
        if (drawingEnabled && centerX >= 0f && centerY >= 0f) {
            val preview = newPaint().apply { style = Paint.Style.FILL }
            // Half the width as radius makes the circle as wide as a stroke: size 20 gives radius
            // 10.
            canvas.drawCircle(centerX, centerY, preview.strokeWidth / 2, preview)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the touch go to views below, and this view gets no more events of
        // that gesture.
        if (!magnifierEnabled) return false
        onDrawingDelegate?.onTouch(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                centerX = -1f
                centerY = -1f
                currentStroke = Stroke(Path().apply { moveTo(event.x, event.y) }, newPaint())
                onDrawingDelegate?.onSelect(this)
            }
            MotionEvent.ACTION_MOVE -> {
                currentStroke?.path?.lineTo(event.x, event.y)
                onDrawingDelegate?.onDrag(this)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A cancel also keeps the stroke drawn so far.
                currentStroke?.let {
                    it.path.lineTo(event.x, event.y)
                    strokes.add(it)
                    redoStrokes.clear()
                }
                currentStroke = null
                onDrawingDelegate?.onRelease(this)
            }
        }
        invalidate()
        return true
    }
}

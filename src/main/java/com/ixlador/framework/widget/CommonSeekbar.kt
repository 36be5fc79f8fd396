/*
 * Horizontal progress bar with a thumb image, built by inflating a layout. The init block reads
 * attributes, then draws progress 0. setProgressAndThumb redraws both the clipped bar and the
 * thumb position from the public size and color fields, so changes to those fields take effect on
 * the next call.
 */
package com.ixlador.framework.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.ixlador.framework.R
import com.ixlador.framework.utils.DensityUtils
import kotlin.math.min

open class CommonSeekbar(
    context: Context,
    attr: AttributeSet?
) : RelativeLayout(context, attr) {
    /**
     * The bar defaults are converted from dp to pixels once, when the view is built; attributes
     * may override them.
     */
    var barHeight = DensityUtils.dpToPx(11F)
    var barWidth = DensityUtils.dpToPx(110F)
    var cornerRadius: Float = DensityUtils.dpToPx(5F).toFloat()
    var thumbSize: Int = DensityUtils.dpToPx(16F)
    var barBackgroundColor: Int = Color.WHITE
    var progressColor: Int = Color.BLACK
    var margin = 0

    private var thumbResId = 0
    private lateinit var root: View
    private lateinit var progressBar: ProgressBar
    private lateinit var thumb: ImageView

    init {

        if (attr != null) {
            // Attributes are read by index, so the order of the styleable's attributes decides
            // which value lands in which field.
            val arr = context.obtainStyledAttributes(attr, R.styleable.CommonSeekbar)
            barHeight = arr.getDimensionPixelOffset(3, barHeight)
            barWidth = arr.getDimensionPixelOffset(4, barWidth)
            thumbSize = arr.getDimensionPixelOffset(7, thumbSize)
            margin = arr.getDimensionPixelOffset(6, 0)
            cornerRadius = arr.getDimension(1, cornerRadius)
            thumbResId = arr.getResourceId(5, 0)
            barBackgroundColor = arr.getColor(0, Color.WHITE)
            progressColor = arr.getColor(2, Color.BLACK)
        }
        root = LayoutInflater.from(context).inflate(R.layout.common_seek_bar, this, true)
        thumb = root.findViewById<ImageView>(R.id.seek_bar_thumb)!!
        progressBar = root.findViewById<ProgressBar>(R.id.seek_bar_progress)!!
        // The thumb bitmap is decoded once from the resource id given in the attributes.
        val resource = BitmapFactory.decodeResource(resources, thumbResId)
        thumb.setImageBitmap(resource)
        setProgressAndThumb(0)
    }

    @JvmOverloads
    fun setProgressAndThumb(progress: Int, secondProgress: Int? = null,thirdProgress:Int ?=null) {
        setCustomProgress(progress)
        setThumbPos(progress)
    }

    /**
     * Resizes the bar from barWidth, barHeight and margin. It rebuilds the drawable on every call,
     * so changed colors or corner radius are picked up.
     */
    private fun setCustomProgress(progressValue: Int) {
        val layoutParams = progressBar.layoutParams as LayoutParams
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
        layoutParams.width = barWidth
        layoutParams.height = barHeight
        progressBar.progress = progressValue
        val outRadius = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        val roundRectShape = RoundRectShape(outRadius, null, null)
        val progressDrawable = ShapeDrawable()
        progressDrawable.shape = roundRectShape
        progressDrawable.paint.style = Paint.Style.FILL
        progressDrawable.paint.color = progressColor
        // The foreground is clipped from the left in proportion to the bar's level, which
        // ProgressBar sets from progress.
        val clipDrawable = ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        val backgroundDrawable = ShapeDrawable()
        backgroundDrawable.shape = roundRectShape
        backgroundDrawable.paint.style = Paint.Style.FILL
        backgroundDrawable.paint.color = barBackgroundColor
        val layerDrawable = LayerDrawable(arrayOf(backgroundDrawable, clipDrawable))
        // The ids let ProgressBar find which layer is the background and which is the progress to
        // clip.
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.progress)
        progressBar.progressDrawable = layerDrawable
    }

    private fun setThumbPos(progress: Int) {
        // Progress is capped at 100%. Example with barWidth 300, thumbSize 48 and margin 0:
        // progress 50 gives p = 150 and a left margin of 126. Progress 150 is capped to 300 and
        // gives 276, which is barWidth minus half the thumb.
        val p = minOf(progress / 100f, 1F) * barWidth
        val thumbPos = min(barWidth - thumbSize / 2, p.toInt() - thumbSize / 2 + margin)
        // Low progress would push the thumb off the left edge; for example, progress 0 gives -24,
        // which is raised to 0.
        val position = if (thumbPos < 0) 0 else thumbPos
        val layoutParams = thumb.layoutParams as LayoutParams
        layoutParams.leftMargin = position
        thumb.layoutParams = layoutParams
    }
}

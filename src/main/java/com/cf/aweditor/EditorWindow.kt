/*
 * Builds the editor's layered view stack inside a RelativeLayout. A centered viewport holds, from
 * bottom to top, the background image, the drawing view, the sticker layer and the foreground
 * image. A full-size magnifier view is added to the window after the viewport, so it draws above
 * it. Optional XML attributes can preload both image layers, and other editor code reaches the
 * drawing and sticker layers through the internal fields.
 */
package com.cf.aweditor

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.cf.aweditor.ui.EditorDrawingView
import com.cf.aweditor.ui.EditorImageView
import com.cf.aweditor.ui.EditorMagnifierView
import com.cf.aweditor.ui.EditorStickerLayer
import com.cf.aweditor.ui.EditorViewportLayer
import sticker.ImageChangedListener

class EditorWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The child views are created when the window is constructed, so they exist before init
     * attaches them; the order of the addView calls in setupLayers, not the order they are
     * declared here, sets what draws over what.
     */
    val viewport = EditorViewportLayer(context)
    private val backgroundImageView = EditorImageView(context)
    internal val drawingView = EditorDrawingView(context)
    internal val stickersLayer = EditorStickerLayer(context)
    private val foregroundImageView = EditorImageView(context)
    val magnifierView = EditorMagnifierView(context)

    val backgroundLayer: ImageView
        get() = backgroundImageView

    val foregroundLayer: ImageView
        get() = foregroundImageView

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    init {
        setupAttributes(attrs)
        setupLayers()
    }

    @SuppressLint("Recycle")
    private fun setupAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditorLayout)
            // index 1 holds the foreground drawable, index 0 the background drawable
            typedArray.getDrawable(1)?.let { drawable ->
                foregroundLayer.setImageDrawable(drawable)
            }
            typedArray.getDrawable(0)?.let { drawable ->
                backgroundLayer.setImageDrawable(drawable)
            }
        }
    }

    private fun setupLayers() {
        // Only the background view gets this listener; the foreground view has none.
        backgroundImageView.setOnImageChangedListener(ImageChangedListener(this))
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // -1 is RelativeLayout.TRUE, so the viewport is centered in the window at its wrap-content
        // size.
        params.addRule(CENTER_IN_PARENT, -1)
        addView(viewport, params)

        drawingView.visibility = View.GONE
        val magnifierParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        magnifierParams.addRule(CENTER_IN_PARENT, -1)
        addView(magnifierView, magnifierParams)

        // Viewport children are added bottom to top, so strokes show over the background, stickers
        // over strokes, and the foreground over everything.
        viewport.addView(backgroundLayer, buildImageLayoutParams(backgroundLayer))

        drawingView.visibility = View.VISIBLE
        drawingView.id = 3
        val drawingParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        drawingParams.addRule(CENTER_IN_PARENT, -1)
        viewport.addView(drawingView, drawingParams)

        stickersLayer.id = 2
        val stickerParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        stickerParams.addRule(CENTER_IN_PARENT, -1)
        viewport.addView(stickersLayer, stickerParams)

        viewport.addView(foregroundLayer, buildImageLayoutParams(foregroundLayer))
    }

    /**
     * Changes the given view as well as returning params: it sets the view's id and keeps its
     * aspect ratio with adjustViewBounds and FIT_CENTER, and the returned params fill the parent
     * and are centered.
     */
    fun buildImageLayoutParams(imageView: ImageView): LayoutParams {
        imageView.id = 1
        imageView.adjustViewBounds = true
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER

        return LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            addRule(CENTER_IN_PARENT, -1)
        }
    }
}

/*
 * Draws the whole image view through a translucent layer whose alpha follows pressed and enabled
 * state. refreshDrawableState sets that alpha and forces a redraw.
 */
package com.ixlador.framework.widget.alpha

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AlphaImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(
    context, attrs
) {

    private var alpha: Int = 0xFF

    override fun draw(canvas: Canvas) {

        // At 0xFF the view draws directly and no offscreen layer is allocated.
        if (0xFF != alpha) {
            val count: Int =
                canvas.saveLayerAlpha(0f, 0f, width.toFloat(), height.toFloat(), alpha, Canvas.ALL_SAVE_FLAG)
            super.draw(canvas);
            canvas.restoreToCount(count);
        } else {
            super.draw(canvas);
        }
    }

    override fun refreshDrawableState() {

        // Disabled gives 0x47 even while pressed, pressed gives 0x7F, and otherwise 0xFF.
        alpha = if (isEnabled) if (isPressed) 0x7F else 0xFF else 0x47

        super.refreshDrawableState()
        invalidate()
    }
}

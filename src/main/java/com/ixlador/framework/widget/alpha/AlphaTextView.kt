/*
 * Fades the text view through an alpha layer that covers its full bounds. The alpha follows
 * pressed and enabled state each time the drawable state refreshes.
 */
package com.ixlador.framework.widget.alpha

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AlphaTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs, 0) {
  private var alpha: Int = 0xFF

    override fun draw(canvas: Canvas) {
        // Layer only when not fully opaque, so the idle enabled state costs nothing extra.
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

        // 0x47 when disabled, regardless of press, 0x7F when pressed, otherwise 0xFF.
        alpha = if (isEnabled) if (isPressed) 0x7F else 0xFF else 0x47

        super.refreshDrawableState();
        invalidate();
    }
}

/*
 * Dims each child of this constraint layout according to its pressed and enabled state.
 * refreshDrawableState picks an alpha and invalidates. drawChild then draws each child inside an
 * alpha layer sized to that child's bounds, and skips the layer when the alpha is fully opaque.
 */
package com.ixlador.framework.widget.alpha

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class AlphaConstraintLayout(context: Context?, attrs: AttributeSet?) :
    ConstraintLayout(context!!, attrs) {

    /**
     * Layer alpha in the 0 to 255 range; 0xFF means children are drawn without a layer.
     */
    private var alpha: Int = 0xFF

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        return if (0xFF != alpha) {
            val saveCount = canvas.saveLayerAlpha(
                child.left.toFloat(), child.top.toFloat(),
                child.right.toFloat(), child.bottom.toFloat(), alpha, Canvas.ALL_SAVE_FLAG
            )
            val more = super.drawChild(canvas, child, drawingTime)
            canvas.restoreToCount(saveCount)
            more
        } else super.drawChild(canvas, child, drawingTime)
    }

    override fun refreshDrawableState() {
        // Disabled takes priority over pressed: a disabled view gives 0x47 whether pressed or not,
        // enabled and pressed gives 0x7F, and enabled and idle gives 0xFF.
        alpha = if (isEnabled) if (isPressed) 0x7F else 0xFF else 0x47
        super.refreshDrawableState()
        // Redraw so that drawChild uses the new alpha.
        invalidate()
    }
}

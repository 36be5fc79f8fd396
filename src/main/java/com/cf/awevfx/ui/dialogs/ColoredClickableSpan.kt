/*
 * Paints clickable text spans in a fixed color, with no underline or shadow; subclasses still
 * supply onClick.
 */
package com.cf.awevfx.ui.dialogs

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColoredClickableSpan(private val color: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
        ds.clearShadowLayer() // 移除可能的阴影效果
    }
}

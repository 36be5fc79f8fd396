/*
 * Container that inflates an icon-and-text layout into itself and hands out the binding through
 * viewBinding, so callers set the icon and the text directly on the inner views.
 */
package com.cf.awevfx.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.IconTextBinding

class TabIndicatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:
Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = IconTextBinding.inflate(
        LayoutInflater.from(context), this, true)

    val viewBinding: IconTextBinding
        get() = binding
}

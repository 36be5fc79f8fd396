/*
 * Inflates a title-bar layout into this container and sets the right function button's text from
 * an XML attribute. It also exposes the binding, so callers can reach the inner views and change
 * them.
 */
package com.cf.awevfx.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cf.awevfx.R
import app.binding.TitleBarBinding

class SettingItemLayout
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    private val binding = TitleBarBinding.inflate(
        LayoutInflater.from(context), this, true)

    init {
        val array: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.extraAttrs, 0, 0)
        // Reads index 1 of the extraAttrs styleable directly; when that attribute is unset,
        // getString returns null and the button shows no text.
        binding.rightFuncButton.text = array.getString(1)
        array.recycle()
    }

    val viewBinding: TitleBarBinding
        get() = binding


}

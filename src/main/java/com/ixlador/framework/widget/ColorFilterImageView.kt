/*
 * ImageView that tints its image with one color, read from its styled attributes at inflation,
 * falling back to black.
 */
package com.ixlador.framework.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ixlador.framework.R

class ColorFilterImageView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatImageView(context, attrs) {

    init {
        //初始化变量
       val typedArray =  context.obtainStyledAttributes(attrs, R.styleable.ColorFilterImageView)

        // Index 0 of the styleable supplies the tint color.
        setColorFilter(typedArray.getColor(0, Color.BLACK))
        //资源回收
        typedArray.recycle()
    }
}

/*
 * Title bar whose parts are all hidden at first. Callers reveal only the ones they need.
 * setBackButton shows the back button with an icon, a click listener and a tint. It returns the
 * bar so calls can be chained.
 */
package com.ixlador.framework.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlador.framework.R
import app.binding2.CommonTitleBarBinding

class CommonTitleBar(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    val viewBinding: CommonTitleBarBinding

    init {
        viewBinding = CommonTitleBarBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.apply {
            backButton.visibility = View.GONE
            titleText.visibility = View.GONE
            leftButton.visibility = View.GONE
            rightButton.visibility = View.GONE
            moreButton.visibility = View.GONE
        }
    }

    fun setBackButton(
        onClickListener: OnClickListener,
        @ColorRes color: Int=R.color.black,
        icon: Int = R.drawable.ic_back_button
    ): CommonTitleBar {
        viewBinding.apply {
            backButton.visibility = View.VISIBLE
            backButton.setImageResource(icon)
            backButton.setOnClickListener(onClickListener)
            // The color argument is a resource id, resolved here to a color and used to tint the
            // icon.
            backButton.setColorFilter(resources.getColor(color))
        }
        return this
    }
}

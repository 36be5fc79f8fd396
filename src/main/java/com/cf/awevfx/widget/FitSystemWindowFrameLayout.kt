/*
 * A frame layout that turns on system-window fitting when it is built, so the inset padding
 * applies without setting it in XML.
 */
package com.cf.awevfx.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * FrameLayout that keeps its content clear of the system bars.
 */
class FitSystemWindowFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        fitsSystemWindows = true
    }
}

/*
 * attach lays a full-size, translucent text overlay over the given container, and the overlay
 * removes itself from that same container when tapped, so each call to attach adds a new overlay.
 */
package com.cf.awevfx.ui.creation

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.cf.awevfx.R

/**
 * The first-run hint over the creation editor: how to move and zoom the picture. A tap removes it.
 */
class ViewGestureGuide {

    fun attach(container: ViewGroup) {
        val guide = TextView(container.context).apply {
            setText(R.string.creation_edit_gesture_guide)
            setTextColor(Color.WHITE)
            // ARGB 0x99000000 is black at alpha 0x99 (153 of 255), so the picture stays partly
            // visible underneath.
            setBackgroundColor(0x99000000.toInt())
            gravity = Gravity.CENTER
            textSize = 16f
            setOnClickListener { container.removeView(this) }
        }
        container.addView(guide, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}

/*
 * Inflates its item layout straight into itself at construction, so the views in viewBinding are
 * children of this FrameLayout from the start.
 */
package com.cf.awevfx.ui.vfx.preview

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewPreviewContentItemBinding

/**
 * One line of an effect's detail text on the preview screen.
 */
class PreviewContentItemView(context: Context) : FrameLayout(context) {
    val viewBinding = ViewPreviewContentItemBinding.inflate(LayoutInflater.from(context), this, true)
}

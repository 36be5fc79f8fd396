/*
 * Function object that puts a loaded Drawable into a ScanningImageLayout's image view after
 * clearing the old one; customImageView must be non-null when it runs.
 */
package com.cf.awevfx.widget

import android.graphics.drawable.Drawable

class SetImageCallback(private val layout:
                       ScanningImageLayout) : (Drawable) -> Unit {
    override fun invoke(resource: Drawable) {
        layout.customImageView!!.setImageDrawable(null)
        layout.customImageView!!.setImageDrawable(resource)
    }

}

/*
 * Holds a nullable ImageView whose drawable setImage clears; customImageView must be assigned
 * before setImage is called, or the call throws.
 */
package com.cf.awevfx.widget

import android.widget.ImageView
import android.widget.RelativeLayout

class ScanningImageLayout protected constructor() : RelativeLayout(null) {

    var customImageView: ImageView? = null

    fun setImage(url1: String) {
        customImageView!!.setImageDrawable(null)
    }

    companion object {
        val defaultIndex: Int = 0
    }
}

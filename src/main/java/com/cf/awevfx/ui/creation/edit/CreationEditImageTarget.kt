package com.cf.awevfx.ui.creation.edit

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Image target fixed at 512 by 512 that passes the loaded bitmap to the editor.
 */
class CreationEditImageTarget(
    val activity: CreationEditActivity
) : c3.c<Bitmap>(512, 512) {

    /**
     * A failed load is ignored and the editor keeps its bitmap.
     */
    override fun d(errorDrawable: Drawable?) {
    }

    override fun g(resource: Bitmap, transition: d3.b<in Bitmap>?) {
        activity.editor?.setBitmap(resource)
    }
}

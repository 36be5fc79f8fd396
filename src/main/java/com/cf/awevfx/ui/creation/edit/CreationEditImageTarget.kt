/*
 * A Glide target that asks for the bitmap sized at 512×512 and hands the result to the activity's
 * editor.
 */
package com.cf.awevfx.ui.creation.edit

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class CreationEditImageTarget(
    val activity: CreationEditActivity
) : CustomTarget<Bitmap>(512, 512) {

    /**
     * A cleared load is ignored and the editor keeps its bitmap.
     */
    override fun onLoadCleared(errorDrawable: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // If the editor is null when loading finishes, the bitmap is dropped.
        activity.editor?.setBitmap(resource)
    }
}

/*
 * Wraps an EditorWindow for the VFX editor and fills its foreground and background image layers
 * from two file paths through Glide bitmap loads. editor and state are set from outside; nothing
 * in this class reads them.
 */
package com.cf.awevfx.ui.editor.content

import app.image.applyScaleState
import app.image.GlideUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.ixlador.framework.constant.ScaleState
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cf.aweditor.EditorWindow
import app.editor.sticker.StickerCallback

/**
 * 窗口效果
 */
class EditorContent(context: Context) : BaseContent(context) {

    /** The brush editor on editorWindow; set by VFXEditorActivity. */
    var editor: StickerCallback? = null

    /** Brush state: 1 lets the user paint, 0 locks the canvas. */
    var state = 0

    /**
     * Created once with the content, so its layers stay the same views for the life of this
     * object; MaskBitmapListener draws its drawingView to build the brush mask.
     */
    val editorWindow = EditorWindow(context)

    /**
     * 设置图片 (背景, 前景, 圆角)
     */

    override fun setImages(backgroundPath: String, foregroundPath: String, radius: Int?) {
        // Both loads share one FIT_CENTER option set, so the foreground and background scale the
        // same way.
        val fastOption = GlideUtils.defaultOptions()
        fastOption.applyScaleState(ScaleState.FIT_CENTER)
        // The two requests run on their own, so either layer may be filled first; a failed load
        // leaves its layer unchanged.
        Glide.with(context).asBitmap().load(foregroundPath).apply(fastOption).into(object : CustomTarget<Bitmap>() {
            // The no-argument CustomTarget asks for the original size, so the bitmap comes at the
            // source's own dimensions, subject to the options.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Glide delivers onResourceReady on the main thread, so the bitmap can be set on
                // the view directly.
                editorWindow.foregroundLayer.setImageBitmap(resource)
            }

                        // Neither target clears its layer here, so a layer keeps showing its
                        // bitmap even after Glide clears the request.
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })

        Glide.with(context).asBitmap().load(backgroundPath).apply(fastOption).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                editorWindow.backgroundLayer.setImageBitmap(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
    }
}

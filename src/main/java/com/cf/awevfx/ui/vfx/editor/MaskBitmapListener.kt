/*
 * onTouchUp reads the selected option, locks the brush and hands the option and a Base64 PNG of
 * the drawing view to startProduce; with no option selected the stroke is ignored and the brush
 * stays unlocked.
 */
package com.cf.awevfx.ui.vfx.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import app.editor.sticker.DrawingDelegate
import com.cf.awevfx.ui.editor.content.EditorContent
import java.io.ByteArrayOutputStream

/**
 * The brush canvas: when a stroke is finished the brush is locked and the selected option is
 * produced on the painted picture, with the brush layer as its mask.
 */
class MaskBitmapListener(val activity: VFXEditorActivity) : DrawingDelegate {

    override fun onTouchUp(stickerId: Int) {
        val option = activity.selectedOption ?: return
        activity.setBrushEditEnabled(false)
        activity.startProduce(option, mask())
    }

    /** The brush layer drawn into a bitmap of its size, as Base64 PNG. */
    private fun mask(): String {
        val layer = (activity.editorContent as EditorContent).editorWindow.drawingView
        // ARGB_8888 keeps transparency, so unpainted areas stay transparent in the PNG; a zero
        // width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(layer.width, layer.height, Bitmap.Config.ARGB_8888)
        layer.draw(Canvas(bitmap))
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
    }
}

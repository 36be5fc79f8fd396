package com.cf.awevfx.ui.vfx.editor

import app.editor.sticker.DrawingDelegate

/**
 * The brush canvas: when a stroke is finished the brush is locked and the selected option is
 * produced on the painted picture.
 */
class MaskBitmapListener(val activity: VFXEditorActivity) : DrawingDelegate {

    override fun onTouchUp(stickerId: Int) {
        val option = activity.selectedOption ?: return
        activity.setBrushEditEnabled(false)
        activity.startProduce(option)
    }
}

/*
 * Both callbacks first restore the editor and end by re-enabling the brush; only onSuccess shows
 * the file, passes it to the complete bar and pushes it onto the undo stack.
 */
package com.cf.awevfx.ui.vfx.editor

import com.cf.awevfx.ui.editor.content.EditorContent

/**
 * A brush result downloaded into the temp folder: it becomes the new top of the undo history and
 * the picture being painted on; the brush is unlocked either way.
 */
class DownloadResultListener(val activity: VFXEditorActivity) : app.util3.DownloadResultListener() {

    override fun onSuccess(filePath: String, message: String?) {
        // If the content isn't an EditorContent, success returns before re-enabling the brush.
        val content = activity.editorContent as? EditorContent ?: return
        content.editor?.restore()
        content.setImages(filePath)
        activity.brushCompleteBar?.setImageUrl(filePath)
        activity.pushUndoUrl(filePath)
        activity.setBrushEditEnabled(true)
    }

    override fun onError(filePath: String, errorMessage: String?) {
        (activity.editorContent as? EditorContent)?.editor?.restore()
        activity.setBrushEditEnabled(true)
    }
}

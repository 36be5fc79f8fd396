/*
 * onCancel and onReset move the top URL from one stack to the other, then show displays the new
 * undo top and recomputes the undo and redo flags.
 */
package com.cf.awevfx.ui.vfx.editor

import com.cf.awevfx.ui.editor.content.EditorContent

/**
 * Undo (onCancel) and redo (onReset) of the brush results, over the activity's two URL stacks; the
 * original picture stays at the bottom of the undo stack.
 */
class EditorUndoRedoListener(val activity: VFXEditorActivity) : VfxEditorListener {

    override fun onCancel() {
        // At size 1 only the original is left, so undo stops; e.g. with [orig, a, b], one undo
        // leaves [orig, a] and redo [b], with canUndo and canRedo both true.
        if (activity.undoUrlStack.size <= 1) return
        activity.redoUrlStack.push(activity.undoUrlStack.pop())
        show()
    }

    override fun onReset() {
        if (activity.redoUrlStack.isEmpty()) return
        activity.undoUrlStack.push(activity.redoUrlStack.pop())
        show()
    }

    override fun onSave() {}

    private fun show() {
        val url = activity.undoUrlStack.peek()
        (activity.editorContent as? EditorContent)?.apply {
            editor?.restore()
            setImages(url)
        }
        activity.brushCompleteBar?.setImageUrl(url)
        activity.canUndo = activity.undoUrlStack.size > 1
        activity.canRedo = activity.redoUrlStack.isNotEmpty()
        activity.brushCompleteBar?.updateIconTint(activity.canUndo, activity.canRedo)
    }
}

/*
 * Shows the editor's two dialogs on the given Activity: a single-button error notice and a
 * cancel-or-leave confirmation. Both return at once if the activity is finishing, so no dialog is
 * attached to a window that is closing.
 */
package com.cf.awevfx.ui.vfx.editor

import android.app.Activity
import com.ixlador.framework.dialog.ActionType
import com.ixlador.framework.dialog.CommonDialog
import com.ixlador.framework.dialog.SingleBtnDialog
import com.ixlador.framework.dialog.SingleBtnDialogBean
import com.cf.awevfx.R

class VFXEditorHelper(val context: Activity) {


    fun showErrorDialog(title: String, content: String) {
        if (context.isFinishing) return
        val commitDialog = SingleBtnDialog(context)
        // The confirm button's callback is empty, so the dialog only acknowledges the message.
        commitDialog.setBean(
            SingleBtnDialogBean(
                title = title,
                centerText = content,
                btnText = context.getString(R.string.dialog_confirm),
                btnCommitClickCallback = {

                }
            )
        )
        commitDialog.show()
    }

    /**
     * Asks before leaving an editor that shows a produced result; leaveListener runs on "离开".
     */
    fun showLeaveDialog(leaveListener: () -> Unit) {
        if (context.isFinishing) return
        CommonDialog.TextDialogBuilder(context).apply {
            message = context.getString(R.string.editor_leave_tip)
            addAction(R.string.dlg_cancel, ActionType.NEGATIVE, 1f) { it.dismiss() }
            addAction(R.string.editor_leave, ActionType.POSITIVE, 1f) {
                // Dismisses first so the dialog is gone before leaveListener runs.
                it.dismiss()
                leaveListener()
            }
        }.create().show()
    }
}

package com.cf.awevfx.ui.vfx.editor

import android.app.Activity
import com.ixlador.framework.dialog.SingleBtnDialog
import com.ixlador.framework.dialog.SingleBtnDialogBean
import com.cf.awevfx.R

class VFXEditorHelper(val context: Activity) {


    fun showErrorDialog(title: String, content: String) {
        // Skipped while the activity is finishing, since showing a dialog on a closing window can
        // throw.
        if (context.isFinishing) return
        val commitDialog = SingleBtnDialog(context)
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

}

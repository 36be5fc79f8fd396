/*
 * Runs the single-button dialog's commit callback, if any, and then dismisses the dialog.
 */
package com.ixlador.framework.dialog

import android.view.View

class DismissClickListener(val bean: SingleBtnDialogBean, val dialog: SingleBtnDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        bean.btnCommitClickCallback?.invoke()

        dialog.dismiss()
    }
}

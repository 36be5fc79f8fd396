/*
 * Click handler that runs the bean's bottomTxtClickCallback when it is set, then dismisses the
 * given dialog.
 */
package com.ixlador.framework.dialog

import android.view.View

class SingleBtnClickListener(
    private val bean: SingleBtnDialogBean,
    private val dialog: SingleBtnDialog,
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        bean.bottomTxtClickCallback?.invoke()
        dialog.dismiss()
    }
}

/*
 * Shows a modal confirm/cancel dialog whose body is a centered black TextView built from a string
 * resource. Confirm passes true to callback and cancel passes false. Both buttons call back before
 * dismissing the dialog. Outside touches and the back key cannot close it, so the callback fires
 * only through these two buttons.
 */
package com.cf.awevfx.ui.dialogs

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.ixlador.framework.dialog.ActionType
import com.ixlador.framework.dialog.CommonDialog
import com.ixlador.framework.dialog.DlgStyle
import com.cf.awevfx.R

object TransformDoubleConfirmDialog {
    fun showDoubleConfirmDialog(messageRes: Int, context: Context, callback: (Boolean) -> Unit) {
        val contentView = TextView(context).apply {
            setText(messageRes)
            gravity = Gravity.CENTER
            // The value 15f is in sp, the unit that TextView.setTextSize(float) uses.
            textSize = 15f
            setTextColor(resources.getColor(R.color.black))
        }
        val builder = CommonDialog.ViewDialogBuilder(context).apply {
            setContentView(contentView)
            style = DlgStyle.NORMAL
            canceledOnTouchOutside = false
            cancelable = false
            addAction(
                textId = R.string.dlg_OK,
                ActionType.POSITIVE,
                weight = 1.5f
            ) {
                callback(true)
                it.dismiss()
            }
            addAction(
                textId = R.string.dlg_cancel,
                ActionType.NEGATIVE,
                weight = 1.5f
            ) {
                callback(false)
                it.dismiss()
            }
        }
        val dialog = builder.create()
        dialog.show()
    }
}

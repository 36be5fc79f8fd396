/*
 * A click listener that branches on kind. Kind 0 runs a single-button dialog's close callback, if
 * set, and then dismisses the dialog. Any other kind selects the clicked creation item row at its
 * current layout position.
 */
package com.ixlador.framework.dialog

import android.view.View
import com.cf.awevfx.ui.creation.CreationItemAdapter

class ButtonClickListener(val bean: Any, val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
            0 ->
            {
                val bean = bean as SingleBtnDialogBean
                val dialog = owner as SingleBtnDialog
                bean.btnCloseClickCallback?.invoke()

                dialog.dismiss()
            }
            else ->
            {
                val target = bean as CreationItemAdapter
                val owner = owner as CreationItemAdapter.ItemViewHolder
                target.selectHolder(owner, owner.layoutPosition,true)
            }
        }
    }
}

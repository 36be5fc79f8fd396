/*
 * A click listener that branches on kind. Kind 0 runs a dialog action's callback with the dialog
 * its builder created, kind 1 selects a transform option row, and any other value selects a crop
 * item row. Target and owner are cast for each kind, so a mismatched pair throws
 * ClassCastException on click.
 */
package com.ixlador.framework.dialog

import android.view.View
import com.cf.awevfx.ui.transform.TransformOptionAdapter
import com.cf.awevfx.widget.crop.CropItemAdapter

class ActionClickListener(val target: Any, val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
            0 ->
            {
                val target = target as DialogBuilder
                val owner = owner as DialogBuilder2<*>
                target.callback?.let {
                    // The dialog field is set in DialogBuilder2.create() before this listener is
                    // attached, so the !! holds for buttons wired there. The dialog is not
                    // dismissed here.
                    owner.dialog!!.run {
                        it.invoke(this)

                    }
                }
            }
            1 ->
            {
                val target = target as TransformOptionAdapter
                val owner = owner as TransformOptionAdapter.OptionViewHolder
                // layoutPosition is read at click time, so it reflects the row's current place.
                target.select(owner, owner.layoutPosition)
            }
            else ->
            {
                val target = target as CropItemAdapter
                val owner = owner as CropItemAdapter.CropItemViewHolder
                target.selectedPosition=owner.layoutPosition
                target.selectItem(owner)
            }
        }
    }
}

/*
 * Forwards a tap on an option row to the adapter's selection, using the holder's current layout
 * position.
 */
package com.cf.awevfx.ui.editor.editorcomponent

import android.view.View

class OptionClickListener(
    private val adapter: OptionAdapter,
    private val holder: OptionAdapter.OptionViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.selectOption(holder, holder.layoutPosition)
    }
}

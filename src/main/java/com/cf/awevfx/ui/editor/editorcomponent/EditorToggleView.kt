/*
 * Editor control whose scroll and loading hooks do nothing and which keeps the base's empty
 * progress update.
 */
package com.cf.awevfx.ui.editor.editorcomponent

import android.content.Context
import android.util.AttributeSet

class EditorToggleView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EditorBaseComponent(context, null, defStyleAttr) {

    override fun scrollToPosition(index: Int) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }
}

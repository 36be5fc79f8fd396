/*
 * Base ConstraintLayout for editor controls: subclasses must scroll to an index and show or hide
 * loading, while progress updates do nothing unless overridden.
 */
package com.cf.awevfx.ui.editor.editorcomponent

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class EditorBaseComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    abstract fun scrollToPosition(index: Int)
    abstract fun showLoading()
    abstract fun hideLoading()
    open fun setProgress(progress: Int) {}
}

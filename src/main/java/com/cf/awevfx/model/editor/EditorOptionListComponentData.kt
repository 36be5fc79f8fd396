/*
 * Editor component data for an option list, carrying an optional selection listener and a
 * bounds-checked lookup into the bean's options.
 */
package com.cf.awevfx.model.editor

import androidx.annotation.Keep
import com.cf.awevfx.ui.editor.editorcomponent.EditorSliderListener

@Keep
data class EditorOptionListComponentData(
    override val componentBean: EditorComponentBean,
    val onItemSelected: EditorSliderListener? = null
): EditorBaseComponentData(componentBean){
    fun getSelected(index: Int): EditorOptionBean? {
        val options = this.componentBean.options
        // With three options, index 2 returns the third one, and index 3 or higher returns null
        // instead of throwing.
        return if (options.size > index) {
            options[index]
        } else {
            null
        }
    }
}

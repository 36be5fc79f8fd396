/*
 * Supplies a fresh toggle editor view for a component; the component data is not read, and no
 * state is preset here.
 */
package editor.factory

import android.content.Context
import com.ixlador.framework.base.list.multitype.PlayerCallback
import com.cf.awevfx.model.editor.EditorBaseComponentData
import com.cf.awevfx.ui.editor.editorcomponent.EditorBaseComponent
import com.cf.awevfx.ui.editor.editorcomponent.EditorToggleView

class ToggleFactory : PlayerCallback() {
    override fun createComponentView(
        context: Context,
        editorComponent: EditorBaseComponentData
    ): EditorBaseComponent {
        return EditorToggleView(context)
    }
}

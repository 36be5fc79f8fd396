/*
 * Supplies a fresh progress-bar editor view for a component; the component data is ignored, and
 * nothing is bound or preset here.
 */
package editor.factory

import android.content.Context
import com.ixlador.framework.base.list.multitype.PlayerCallback
import com.cf.awevfx.model.editor.EditorBaseComponentData
import com.cf.awevfx.ui.editor.editorcomponent.EditorBaseComponent
import com.cf.awevfx.ui.editor.editorcomponent.EditorProgressBarView

class ProgressBarFactory : PlayerCallback() {
    override fun createComponentView(context: Context, editorComponent: EditorBaseComponentData): EditorBaseComponent {
        return EditorProgressBarView(context)
    }
}

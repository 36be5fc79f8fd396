/*
 * Builds the option-list editor component. It binds the component data to a new view and, only
 * when an item-selected callback exists, attaches an adapter over the bean's options with the
 * default value passed as an integer.
 */
package editor.factory

import android.content.Context
import com.ixlador.framework.base.list.multitype.PlayerCallback
import com.cf.awevfx.model.editor.EditorBaseComponentData
import com.cf.awevfx.model.editor.EditorOptionListComponentData
import com.cf.awevfx.ui.editor.editorcomponent.EditorBaseComponent
import com.cf.awevfx.ui.editor.editorcomponent.EditorOptionListView
import com.cf.awevfx.ui.editor.editorcomponent.OptionAdapter

class OptionListFactory : PlayerCallback() {
    override fun createComponentView(
        context: Context,
        editorComponent: EditorBaseComponentData
    ): EditorBaseComponent {
        val optionListComponentData =
            editorComponent as EditorOptionListComponentData

        val optionView = EditorOptionListView(context)
        optionView.bindData(editorComponent)

        val callback = optionListComponentData.onItemSelected
        if (callback != null) {
            // defaultValue must be boxed as a Double or the cast throws; toInt truncates, so 2.9
            // becomes 2.
            optionView.setAdapter(
                OptionAdapter(
                    callback,
                    editorComponent.componentBean.options,
                    (editorComponent.componentBean.defaultValue as Double).toInt()
                )
            )
        }
        return optionView
    }
}

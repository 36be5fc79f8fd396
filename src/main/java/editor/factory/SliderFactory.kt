/*
 * Builds the slider editor component from slider data: label text, left icon, starting progress
 * and a drawable image. It then hooks up a seek-bar listener built around the same component data.
 */
package editor.factory

import android.content.Context
import app.image.GlideUtils
import com.ixlador.framework.base.list.multitype.PlayerCallback
import com.cf.awevfx.model.editor.EditorBaseComponentData
import com.cf.awevfx.model.editor.EditorSliderComponentData
import com.cf.awevfx.ui.editor.editorcomponent.EditorBaseComponent
import com.cf.awevfx.ui.editor.editorcomponent.EditorSliderChangeListener
import com.cf.awevfx.ui.editor.editorcomponent.EditorSliderView

class SliderFactory : PlayerCallback() {
    override fun createComponentView(
        context: Context,
        editorComponent: EditorBaseComponentData
    ): EditorBaseComponent {

        val sliderData = editorComponent as EditorSliderComponentData
        val sliderView = EditorSliderView(context)
        sliderView.viewBinding.progressTextTotal.text = editorComponent.componentBean.label
        sliderView.viewBinding.featureFullScreen.setImageResource(sliderData.leftIcon)
        // The default progress is set before the listener is attached, so this initial value does
        // not trigger it.
        sliderView.viewBinding.progressBar.progress = sliderData.defaultProgress
        GlideUtils.loadWithVersionSignature(2131165826, sliderView.viewBinding.playVideo)
        sliderView.viewBinding.progressBar.setOnSeekBarChangeListener(
            EditorSliderChangeListener(
                editorComponent
            )
        )
        return sliderView
    }
}

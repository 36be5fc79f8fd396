/*
 * Checks that SliderFactory turns EditorSliderComponentData into an EditorSliderView whose label,
 * start value and change callback all come from that data.
 */
package editor.factory

import androidx.appcompat.app.AppCompatActivity
import com.cf.awevfx.model.editor.EditorComponentBean
import com.cf.awevfx.model.editor.EditorSliderComponentData
import com.cf.awevfx.ui.editor.editorcomponent.EditorSliderView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdksEditorFactoryTest {
    @Test
    fun theSliderFactoryBuildsALabelledSliderThatReportsItsChanges() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val changes = mutableListOf<Int>()
        // The data holds a label, an icon, a default progress of 30 and a callback that collects
        // every reported value.
        val data = EditorSliderComponentData(
            EditorComponentBean(label = "强度"), android.R.drawable.ic_menu_edit, 30, onSliderChange = { changes += it }
        )
        val slider = SliderFactory().createComponentView(activity, data) as EditorSliderView

        // The label lands in the progressTextTotal view.
        assertEquals("强度", slider.viewBinding.progressTextTotal.text.toString())
        assertEquals(30, slider.viewBinding.progressBar.progress)
        // Setting the progress directly, as a drag would, must fire the callback once with 70.
        slider.viewBinding.progressBar.progress = 70
        // The default progress is set before the listener, so only the change reaches the callback.
        assertEquals(listOf(70), changes)
    }
}

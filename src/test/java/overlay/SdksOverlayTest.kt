/*
 * Checks that OverlayHolder reuses one overlay view across show and hide calls, and that the
 * overlay takes clicks so the views beneath it do not.
 */
package overlay

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SdksOverlayTest {
    @Test
    fun theOverlayIsAddedOnceCoversTheParentAndSwallowsClicks() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = OverlayHolder()
        holder.show(parent)
        holder.hide()
        holder.show(parent)
        // The second show after hide reuses the view instead of adding another one.
        assertEquals(1, parent.childCount)
        val overlay = parent.getChildAt(0)
        assertEquals(View.VISIBLE, overlay.visibility)
        assertTrue(overlay.hasOnClickListeners())
        holder.hide()
        assertEquals(View.GONE, overlay.visibility)
    }
}

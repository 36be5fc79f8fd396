/*
 * Checks the two sticker gestures in the editor: MultiTouchListener moves the active sticker by
 * finger deltas, and RotateScaleTouchHandler turns and resizes it from a handle. Both read the
 * sticker from StickerViewState.activeView and the image to resize from targetView, so both are
 * set before any event is sent.
 */
package editor.touch

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.cf.aweditor.EditorWindow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import state.StickerViewState

@RunWith(RobolectricTestRunner::class)
class SdksStickerGestureTest {

    /**
     * All events share time 0 and carry a single pointer, which is enough for these one-finger
     * gestures.
     */
    private fun event(action: Int, x: Float, y: Float) = MotionEvent.obtain(0L, 0L, action, x, y, 0)

    @Test
    fun stickerIsDraggedThenRotatedAndScaledByItsHandle() {
        val window = EditorWindow(RuntimeEnvironment.getApplication())
        val viewState = StickerViewState()
        val sticker = FrameLayout(window.context)
        val image = ImageView(window.context)
        val handle = View(window.context)
        sticker.addView(image, FrameLayout.LayoutParams(100, 100))
        sticker.addView(handle, FrameLayout.LayoutParams(10, 10))
        sticker.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        // Measure and layout give the sticker its 100 x 100 size, which puts the image centre at
        // (50, 50).
        sticker.layout(0, 0, 100, 100)
        viewState.activeView = sticker

        // One finger on the selected sticker drags it.
        val drag = MultiTouchListener(window, viewState, null, true)
        drag.targetView = image
        drag.onTouch(sticker, event(MotionEvent.ACTION_DOWN, 10f, 10f))
        drag.onTouch(sticker, event(MotionEvent.ACTION_MOVE, 30f, 40f))
        // Moving from (10, 10) to (30, 40) shifts the sticker by the delta: 20 across and 30 down.
        assertEquals(20f, sticker.translationX, 0.01f)
        assertEquals(30f, sticker.translationY, 0.01f)

        // The handle, pressed 50 px right of the image centre (50, 50) and moved to 100 px below
        // it, turns the sticker a quarter and doubles the image.
        val handler = RotateScaleTouchHandler(window, viewState, null, true)
        handler.targetView = image
        handler.onTouch(handle, event(MotionEvent.ACTION_DOWN, 100f, 50f))
        handler.onTouch(handle, event(MotionEvent.ACTION_MOVE, 50f, 150f))
        // Relative to the centre, the handle goes from (50, 0) to (0, 100). Its angle turns by 90
        // degrees, and its length goes from 50 to 100.
        assertEquals(90f, sticker.rotation, 0.01f)
        // Twice the length doubles the 100 px image to 200 by 200.
        assertEquals(200, image.layoutParams.width)
        assertEquals(200, image.layoutParams.height)
    }
}

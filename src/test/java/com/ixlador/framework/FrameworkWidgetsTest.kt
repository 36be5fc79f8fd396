/*
 * Checks two framework widgets by their visible geometry: the position of CommonSeekbar's thumb
 * for a given progress, and SlideImageLayout's result width as a finger drags across the origin
 * image. The seekbar is configured through its fields without any layout. The slider is laid out
 * in an activity first, so its images have real widths.
 */
package com.ixlador.framework

import android.os.Looper
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.ixlador.framework.widget.CommonSeekbar
import com.ixlador.framework.widget.SlideImageLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FrameworkWidgetsTest {

    private fun host(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    @Test
    fun theSeekbarThumbIsCentredOnTheFilledPart() {
        val bar = CommonSeekbar(host(), null)
        // With a bar width of 300 and a thumb size of 40, progress 50 puts the end of the fill at
        // 150, and the thumb's left edge sits half a thumb before it: 150 - 20 = 130.
        bar.barWidth = 300
        bar.thumbSize = 40
        bar.setProgressAndThumb(50)
        assertEquals(50, bar.findViewById<ProgressBar>(R.id.seek_bar_progress)!!.progress)
        val thumb = bar.findViewById<ImageView>(R.id.seek_bar_thumb)!!.layoutParams as RelativeLayout.LayoutParams
        assertEquals(130, thumb.leftMargin)
    }

    @Test
    fun draggingTheSliderSetsTheResultWidthWithinTheImage() {
        val activity = host()
        val slider = SlideImageLayout(activity)
        activity.setContentView(slider)
        // Idling runs the pending layout, so origin.width is known for the edge case below.
        shadowOf(Looper.getMainLooper()).idle()
        val origin = slider.findViewById<ImageView>(R.id.iv1)!!
        val result = slider.findViewById<ImageView>(R.id.iv2)!!
        origin.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // A move to x 120 sets the result image's width to that x.
        origin.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120f, 10f, 0))
        assertEquals(120, result.layoutParams.width)
        // past the image's right edge the slider stays where it was
        origin.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, origin.width + 5f, 10f, 0))
        // A move beyond origin.width is ignored, and the width from the last valid move stays.
        assertEquals(120, result.layoutParams.width)
    }
}

/*
 * Exercises three custom views, each in its own activity. NavigationLayout reads its title and
 * back button from attributes. CropImageDialog switches to a 1:1 crop box and saves the crop on
 * commit. VideoView hides its cover once its TextureView gets a surface. The crop and video tests
 * idle the main looper so posted work runs before the asserts.
 */
package com.cf.awevfx

import android.app.Activity
import android.view.View
import android.widget.TextView
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.os.Looper
import com.cf.awevfx.widget.NavigationLayout
import com.cf.awevfx.widget.VideoView
import com.cf.awevfx.widget.VideoViewData
import com.cf.awevfx.widget.crop.CropImageDialog
import com.cf.awevfx.widget.crop.CropImageDialogBean
import com.cf.awevfx.widget.crop.CropItemType
import com.ixlador.framework.base.BaseApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreWidgetTest {

    @Test
    fun navigationLayoutTakesTitleAndBackFromItsAttributesAndBackFinishesTheActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The attributes are built in code, and the view reads them as it would from a layout.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.navTitle, "我的作品")
            .addAttribute(R.attr.navShowBack, "true")
            .build()
        val navigation = NavigationLayout(activity, attrs)

        assertEquals("我的作品", navigation.findViewById<TextView>(R.id.leftTitle)!!.text.toString())
        val back = navigation.findViewById<View>(R.id.backButton)!!
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        // isFinishing being true shows the back button called finish on the hosting activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun choosingTheOneToOneRatioMakesTheCropBoxSquareAndCommitSavesTheCrop() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BaseApplication.context = activity.application
        val saved = mutableListOf<String>()
        val dialog = CropImageDialog(activity)
        // The callback collects every path it is given, so single() below also checks that commit
        // saves exactly once.
        dialog.cropData = CropImageDialogBean("", { saved += it })
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        val overlay = dialog.viewBinding.overlayView
        assertTrue(overlay.isFreeAspect)

        // The option's adapter position equals CropItemType.SCALE_1_1.value. The !! fails if that
        // holder is not laid out yet.
        dialog.viewBinding.cropOptions.viewBinding.recyclerView
            .findViewHolderForAdapterPosition(CropItemType.SCALE_1_1.value)!!.itemView.performClick()
        assertFalse(overlay.isFreeAspect)
        val box = overlay.getCropViewRect()
        assertTrue(box.width() > 0f)
        // Width and height must agree within 1 px, which allows for float rounding.
        assertEquals(box.width(), box.height(), 1f)

        // A blank bitmap the size of the overlay gives commit pixels to crop. The toolbar click
        // then has to leave a non-empty saved file and a dismissed dialog.
        dialog.bitmap = Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888)
        dialog.viewBinding.toolbar.performClick()
        assertTrue(File(saved.single()).length() > 0)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aVideoShowsItsCoverUntilThePlayerStartsOnTheTexture() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val video = VideoView(activity, null)
        activity.setContentView(video, ViewGroup.LayoutParams(320, 180))
        // Robolectric's window stays GONE: tell the views it is shown, as the window manager does
        activity.window.decorView.dispatchWindowVisibilityChanged(View.VISIBLE)
        video.setData(VideoViewData(ColorDrawable(0xff336699.toInt()), "http://127.0.0.1:18123/cdn/media/sample.mp4"))
        assertEquals(View.VISIBLE, video.binding.coverImage.visibility)

        // The listener is called by hand with a new SurfaceTexture sized like the view. Idling
        // then lets the player start and hide the cover.
        video.binding.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 320, 180)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, video.binding.coverImage.visibility)
    }
}

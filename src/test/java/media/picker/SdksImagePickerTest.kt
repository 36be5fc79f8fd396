/*
 * Checks launchImagePicker: it must open PictureSelector's gallery activity for a single image and
 * pass the picked file's real path to the success callback. No gallery runs in the test, so the
 * result is fed in directly through the listener that the selector config holds.
 */
package media.picker

import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SdksImagePickerTest {
    @Test
    fun theGalleryOpensForOneImageAndThePickedPathComesBack() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picked = mutableListOf<String>()
        // PictureSelector drops a launch within 600 ms of device start (taken as a double tap).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Success appends the path and cancel appends a marker, so the wrong branch would show up
        // in the list.
        launchImagePicker(activity, { picked += it }, { picked += "cancel" })

        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The selector keeps its config in a shared provider, and the limit and the result
        // listener are read from there.
        val config = SelectorProviders.getInstance().selectorConfig
        assertEquals(1, config.maxSelectNum)
        // What the gallery hands back when one image is picked.
        config.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = "/sdcard/DCIM/a.jpg" }))
        // Only the real path reaches the callback, and cancel did not fire.
        assertEquals(listOf("/sdcard/DCIM/a.jpg"), picked)
    }
}

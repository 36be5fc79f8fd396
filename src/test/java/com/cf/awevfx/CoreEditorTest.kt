/*
 * Puts a 400x300 EditorWindow in an activity, adds a 100x100 bitmap through EditorImplement and
 * saves the editor to a PNG in the cache dir. onStickerLoaded reports through SaveCallback, so the
 * test advances the main looper in 50 ms steps for up to 10 s of wall time. It then checks that
 * one path came back and that the file's size equals the viewport's.
 */
package com.cf.awevfx

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.ViewGroup
import app.editor.sticker.SaveCallback
import app.editor.sticker.StickerCallback
import com.cf.aweditor.EditorWindow
import com.cf.aweditor.core.EditorImplement
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreEditorTest {

    @Test
    fun anImageStickerIsAddedAndTheEditorIsSavedAsOnePictureOfItsSize() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val window = EditorWindow(activity)
        activity.setContentView(window, ViewGroup.LayoutParams(400, 300))
        // Lets the window lay out before the editor reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val editor = EditorImplement(StickerCallback.EditorHolder(activity, window))
        editor.setBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        // setBitmap adds exactly one child to stickersLayer.
        assertEquals(1, window.stickersLayer.childCount)

        val out = File(activity.cacheDir, "edit/result.png")
        // Holds either the saved path or the exception, so a failure shows in the final assertion
        // instead of as a timeout.
        val outcome = mutableListOf<Any>()
        editor.onStickerLoaded(out.path, object : SaveCallback {
            override fun onSaved(path: String) {
                outcome += path
            }

            override fun onFailure(exception: Exception) {
                outcome += exception
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(listOf<Any>(out.path), outcome)
        val saved = BitmapFactory.decodeFile(out.path)
        // Compared with the viewport's size, not the 400x300 layout params or the 100x100 bitmap.
        assertEquals(window.viewport.width to window.viewport.height, saved.width to saved.height)
    }
}

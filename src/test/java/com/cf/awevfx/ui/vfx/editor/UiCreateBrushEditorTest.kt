package com.cf.awevfx.ui.vfx.editor

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import app.util3.DownloadResultListener
import backendstub.BackendStub
import com.cf.awevfx.AppApplication
import com.cf.awevfx.AppStartTest.Companion.waitFor
import com.cf.awevfx.R
import com.cf.awevfx.model.vfx.VFXEditorSceneBean
import com.cf.awevfx.sdk.share.ShareBottomDialog
import com.cf.awevfx.ui.editor.content.EditorContent
import java.io.File
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The magic brush: strokes painted on the photo, each inpainted by the AI task; undo, redo, save and share. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class UiCreateBrushEditorTest {
    private lateinit var backend: BackendStub

    @Before
    fun start() {
        backend = BackendStub.start(18123, Paths.get("stubs/backend/data"))
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "7a41c0d2e9b35f18")
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun twoStrokesEachGiveAResultThatUndoAndRedoWalkThroughAndTheResultIsSavedAndShared() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val photo = File(app.cacheDir, "brush_photo.jpg")
        photo.outputStream().use {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The intent the preview's crop step starts the editor with.
        val intent = Intent(app, VFXEditorActivity::class.java)
            .putExtra("ws_editor_scene_bean", VFXEditorSceneBean("魔法画笔", photo.path, 12))
        val activity = Robolectric.buildActivity(VFXEditorActivity::class.java, intent).setup().get()
        val window = waitFor { (activity.editorContent as? EditorContent)?.editorWindow?.takeIf { it.viewport.width > 0 } }
        val bar = activity.brushCompleteBar!!

        fun stroke() {
            val at = IntArray(2).also { window.viewport.getLocationInWindow(it) }
            val x = at[0] + window.viewport.width / 3f
            val y = at[1] + window.viewport.height / 3f
            val down = SystemClock.uptimeMillis()
            for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 30f, MotionEvent.ACTION_UP to 60f)) {
                val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx, y + dx, 0)
                activity.window.decorView.dispatchTouchEvent(event)
                event.recycle()
            }
        }

        stroke()
        val first = waitFor { activity.undoUrlStack.takeIf { it.size == 2 }?.peek() }
        stroke()
        val second = waitFor { activity.undoUrlStack.takeIf { it.size == 3 }?.peek() }
        assertTrue(second != first && File(second).exists())

        fun tap(text: Int) = clickables(bar).first { it.contentDescription == activity.getString(text) }.performClick()
        tap(R.string.brush_undo)
        assertEquals(first, activity.undoUrlStack.peek())
        tap(R.string.brush_redo)
        assertEquals(second, activity.undoUrlStack.peek())

        tap(R.string.editor_save)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(File(DownloadResultListener.getSaveFilePath(activity, File(second).name)).exists())
        assertEquals(activity.getString(R.string.save_photo_success), ShadowToast.getTextOfLatestToast())
        tap(R.string.editor_share)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is ShareBottomDialog && ShadowDialog.getLatestDialog().isShowing)
    }

    private fun clickables(view: View): List<View> =
        (if (view.hasOnClickListeners()) listOf(view) else emptyList()) +
            ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { clickables(group.getChildAt(it)) } } ?: emptyList())
}
